/*
 * Drives the feedback screen under Robolectric against the stub server. Each test logs in user 7,
 * fills the subject and text fields and clicks submit through submit(), then checks the latest
 * toast and the entries FarmBackend recorded. The send test has to poll, idling the main looper,
 * because the submit only completes after the stub server answers.
 */
package com.ralnozo.xfxc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity screen;

    @Before
    public void setUp() {
        // The server is started and FarmBackend reset before the activity is built, so feedback
        // left by an earlier test cannot satisfy the index-0 checks below.
        StubServer.start();
        FarmBackend.reset();
        UserInfo user = new UserInfo();
        user.setID("7");
        // The session user must exist before setup(), since the sent feedback is expected to carry
        // this ID as userid.
        AccountSession.setLoginUser(user);
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void submit(String title, String content) {
        ((EditText) screen.findViewById(R.id.activity_feedback_edit_1)).setText(title);
        ((EditText) screen.findViewById(R.id.activity_feedback_edit_2)).setText(content);
        screen.findViewById(R.id.activity_feedback_btn_submit).performClick();
    }

    /** Feedback reaches the server and the screen closes. */
    @Test
    public void feedbackIsSent() throws Exception {
        submit("播放卡顿", "直播频道经常卡住");
        // Polls for up to 10 s: each pass sleeps 50 ms, then idles the main looper so callbacks
        // posted back from the request run, and the screen finishing marks the end.
        long end = System.currentTimeMillis() + 10000;
        while (!screen.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("直播频道经常卡住", FarmBackend.feedback.get(0).get("content"));
        assertEquals("7", FarmBackend.feedback.get(0).get("userid"));
    }

    @Test
    public void emptySubjectOrTextIsRefused() {
        submit("", "内容");
        assertEquals("请输入您的主题！", ShadowToast.getTextOfLatestToast());
        submit("主题", "");
        assertEquals("请输入意见内容！", ShadowToast.getTextOfLatestToast());
        // Both refused submits must stop before anything reaches the backend.
        assertTrue(FarmBackend.feedback.isEmpty());
    }
}
