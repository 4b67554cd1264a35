/*
 * Checks that a system link in AutoLinkTextView opens the work detail page with the signed-in
 * user's identity added to the URL. The test signs a user in, sets the link text, taps its first
 * clickable span, runs the main looper and reads the intent that was started.
 */
package com.ralnozo.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.work.WorkMainContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoLinkTextViewTest {

    @Test
    public void aTappedLinkOpensItsWorkPageForTheUser() {
        UserInfo user = new UserInfo();
        user.setID("10000");
        user.setLoginName("13800138000");
        user.setLoginToken("t1");
        // The query values added to the link come from this user: id, login name and login token.
        AccountSession.setLoginUser(user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoLinkTextView text = new AutoLinkTextView(activity);
        text.setSystemClickText("查看通知", activity, "http://api.app.example/pages/work.html?id=7");
        Spanned shown = (Spanned) text.getText();
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(text);
        // Runs work posted to the main thread, so the activity start caused by the click is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralnozo.xfxc.work.WorkMainDetail", page.getComponent().getClassName());
        // The link keeps its own query; loginUserID=10000, loginUserName=13800138000, the
        // enterprise value and token=t1 follow in that order.
        assertEquals("http://api.app.example/pages/work.html?id=7&loginUserID=10000&loginUserName=13800138000"
                + "&enterprise=" + WorkMainContainer.enterprise + "&token=t1", page.getStringExtra("loadUrl"));
    }
}
