/*
 * Checks that the common web page action resolves, through the package manager, to
 * CommonWebViewActivity. Launching it with URL and title extras must show the title in the top bar
 * and attach a WebPageFragment with a view in the content layout. The SDK is started before each
 * case.
 */
package com.unicom.common.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.unicom.common.SdkInitializer;
import com.unicom.common.base.IntentActions;
import com.unicom.wotvvertical.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Before
    public void setUp() {
        SdkInitializer.getInstance().startSDK();
    }

    @Test
    public void theWebPageActionOpensThePageWithItsTitle() {
        Intent intent = new Intent(IntentActions.ACTION_COMMON_WEB_PAGE);
        // setPackage limits resolution to this app, so resolveActivity returns the app's own
        // manifest entry for the action.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(CommonWebViewActivity.PARAMS_URL, "http://tv.video.example/help.html");
        intent.putExtra(CommonWebViewActivity.PARAMS_TITLE, "帮助");
        // the action resolves to this screen, as the manifest declares it
        assertEquals(CommonWebViewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        // setup() takes the activity through create, start and resume, so the fragment transaction
        // has run and its view exists before the checks.
        ActivityController<CommonWebViewActivity> controller = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        CommonWebViewActivity activity = controller.get();
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.top_titleName)).getText().toString());
        // The fragment is looked up by its container id, which is where the page fragment is
        // placed.
        WebPageFragment page = (WebPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertNotNull(page);
        assertNotNull(page.getView());
    }
}
