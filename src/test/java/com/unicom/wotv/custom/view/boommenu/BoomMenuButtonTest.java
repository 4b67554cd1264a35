/*
 * Checks the floating menu button on the web page screen. The test opens the web view activity
 * with a URL, a title and a portrait orientation, clicks the menu button and lets the main looper
 * run. It then expects the latest popup window to be showing the scan, share, update and examine
 * entries. A depth-first text search locates each entry. Clicking the scan entry must close the
 * popup and start the scanner activity for a result with its common QR request code.
 */
package com.unicom.wotv.custom.view.boommenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.unicom.common.SdkInitializer;
import com.unicom.common.webpage.CommonWebViewActivity;
import com.unicom.common.webpage.ScanCodeActivity;
import com.unicom.wotvvertical.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BoomMenuButtonTest {

    /**
     * Walks the view tree depth-first and returns the first TextView whose text equals the given
     * string, or null when none matches. A ViewGroup's children are searched in index order.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWebPageMenuOpensItsButtonsAndTheScanButtonOpensTheScanner() {
        // Starts the SDK before the activity is built, since the activity is created right after
        // with no other setup.
        SdkInitializer.getInstance().startSDK();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra("url", "http://tv.example/h5/index.html");
        intent.putExtra("title", "活动");
        intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The lifecycle runs up to visible() so the button is attached to a shown window, which
        // the popup needs as an anchor.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).create().start().postCreate(null).visible().get();

        activity.findViewById(R.id.bmb).performClick();
        // Lets posted work on the main looper run, so the popup shown by the click exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View content = menu.getContentView();
        for (int text : new int[]{R.string.webview_boommenu_scan_text, R.string.webview_boommenu_share_text,
                R.string.webview_boommenu_update_text, R.string.webview_boommenu_examine_text}) {
            // isShown needs the label and every ancestor to be visible, so this proves that each
            // entry was really opened and not merely inflated.
            assertTrue(find(content, activity.getString(text)).isShown());
        }

        ((View) find(content, activity.getString(R.string.webview_boommenu_scan_text)).getParent()).performClick();
        assertFalse(menu.isShowing());
        // Robolectric records the start instead of launching it; the recorded intent and request
        // code identify what the scan entry asked for.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(ScanCodeActivity.COMMON_REQUEST_QR_CODE, started.requestCode);
    }
}
