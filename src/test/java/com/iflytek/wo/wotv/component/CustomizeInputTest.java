/*
 * Checks how the registered "ifly_input" Weex component maps properties to the input method
 * options of its EditText host view. Built by reflection as the engine builds it, it starts
 * single-line; returnKeyType "search" sets the search action, an unknown value keeps the previous
 * action, and flagNoExtractUi adds its flag.
 */
package com.iflytek.wo.wotv.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomizeInputTest {

    @Test
    public void returnKeyTypeAndNoExtractUiSetImeOptions() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // made as the engine makes the "ifly_input" component that the app registered
        CustomizeInput input = (CustomizeInput) WXSDKEngine.getComponentClass("ifly_input")
                .getConstructor(WXSDKInstance.class, WXDomObject.class, com.taobao.weex.ui.component.WXVContainer.class, boolean.class)
                .newInstance(new WXSDKInstance(page), new WXDomObject(), null, false);
        assertEquals(1, input.getHostView().getMaxLines());

        input.setProperty("returnKeyType", "search");
        assertEquals(EditorInfo.IME_ACTION_SEARCH, input.getHostView().getImeOptions());
        input.setProperty("returnKeyType", "unknown");
        assertEquals(EditorInfo.IME_ACTION_SEARCH, input.getHostView().getImeOptions());
        input.setProperty("flagNoExtractUi", "TRUE");
        // The flag is ORed onto the existing action rather than replacing it.
        assertEquals(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI,
                input.getHostView().getImeOptions());
    }
}
