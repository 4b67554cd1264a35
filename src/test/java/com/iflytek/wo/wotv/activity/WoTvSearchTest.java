/*
 * Robolectric tests of the voice-search pages: each checks that an intent resolves to the expected
 * activity through the app's manifest, then drives that activity. One builds the portrait search
 * page and waits until its Weex bundle, served by StubServer, is rendered into the container.
 * Another removes a bundle so the result page opens the no-network page with request code 400,
 * whose back press finishes both. A third calls the registered event module as a page script
 * would, for speech input, a denied record permission and opening a page URL. find() walks a view
 * tree to reach widgets inside dialogs.
 */
package com.iflytek.wo.wotv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.wo.wotv.R;
import com.iflytek.wo.wotv.module.WXEventModule;
import com.ralnozo.network.Await;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.h;
import com.unicom.common.base.IntentActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.SdkBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WoTvSearchTest {

    /**
     * Host under which the server serves Weex bundles; bundle requests are counted by this host
     * and path.
     */
    private static final String HOST = "weex.voice.example";

    /** The intent VideoNavigator.openSearch() sends. */
    private static Intent openSearchIntent() {
        // The phone and mic extras are read back by the page through getPhone and isEnableMic.
        Intent intent = new Intent(IntentActions.ACTION_PORT_APP_SEARCH);
        intent.putExtra("enable_mic", true);
        intent.putExtra("phone", "13800000000");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    @Test
    public void searchIntentOpensPortraitPageThatRendersItsBundle() throws Exception {
        StubServer server = StubServer.start();
        // Serve a small bundle at the search page's path before the page asks for it.
        SdkBackend.bundles.put("search_p.js", "// search page");
        // Requests already made for this path, so the later check counts only this test's fetches.
        int before = server.received(HOST, "/wotv/search_p.js").size();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = openSearchIntent();
        assertEquals(WoTvSearchPActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // setup() runs the lifecycle through resume, which starts loading the bundle.
        final WoTvSearchPActivity page = Robolectric.buildActivity(WoTvSearchPActivity.class, intent).setup().get();
        final FrameLayout container = page.findViewById(R.id.container);
        // The rendered view is added asynchronously, so the test waits for exactly one child.
        Await.until(() -> container.getChildCount() == 1);
        // One render of the page is expected to fetch the bundle twice.
        assertEquals(before + 2, server.received(HOST, "/wotv/search_p.js").size());
        assertEquals("13800000000", page.getPhone());
        assertTrue(page.isEnableMic());
    }

    @Test
    public void missingBundleOpensNoNetworkPageAndBackClosesBoth() throws Exception {
        StubServer.start();
        // With no bundle for result.js the page's load fails.
        SdkBackend.bundles.remove("result.js");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("wotv_video://result?kw=film"));
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front as on a device where the user has already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(WoTvResultActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        final WoTvResultActivity page = Robolectric.buildActivity(WoTvResultActivity.class, view).setup().get();
        // The failure starts the no-network page for a result; the test waits until that start is
        // recorded.
        Await.until(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(400, next.requestCode);
        assertEquals(WoNonetActivity.class.getName(), next.intent.getComponent().getClassName());

        // The no-network page is built from the recorded intent; back sets result code 400, which
        // is handed to the result page, and that makes it finish.
        WoNonetActivity nonet = Robolectric.buildActivity(WoNonetActivity.class, next.intent).setup().get();
        nonet.onBackPressed();
        assertEquals(400, shadowOf(nonet).getResultCode());
        shadowOf(page).receiveResult(next.intent, shadowOf(nonet).getResultCode(), shadowOf(nonet).getResultIntent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void eventModuleHandsSpeechToScriptAndOpensPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WoTvSearchPActivity page = Robolectric.buildActivity(WoTvSearchPActivity.class, openSearchIntent()).setup().get();
        // as the page's script: the "event" module that the app registered, bound to the page
        WXEventModule module = (WXEventModule) WXSDKEngine.getModuleClass("event").newInstance();
        module.mWXSDKInstance = new h(page);

        // With record permission granted, listener opens a speech dialog whose text, once its
        // button is pressed, reaches the callback with the spaces removed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        final String[] heard = new String[1];
        module.listener(data -> heard[0] = (String) data);
        ViewGroup speech = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(speech, EditText.class).setText("我要 看 电影");
        find(speech, Button.class).performClick();
        assertEquals("我要看电影", heard[0]);

        // With the permission denied, the listener shows a dialog with the record-failed message
        // instead.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        module.listener(data -> heard[0] = "called");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.wotv_record_failed), message.getText().toString());

        // openURL puts the relative URL under the app's own scheme and package, keeps the query as
        // the data extra and passes on the phone from the page's intent.
        module.openURL("result_p?kw=film");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse("wotv_video://result_p?kw=film"), opened.getData());
        assertEquals(app.getPackageName(), opened.getPackage());
        assertEquals("kw=film", opened.getStringExtra("data"));
        assertEquals("13800000000", opened.getStringExtra("phone"));
        assertEquals(WoTvResultPActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    /**
     * Depth-first search that returns the first view of the given type, checking a view before its
     * children; null when there is none, so a missing widget fails the test with a
     * NullPointerException.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
