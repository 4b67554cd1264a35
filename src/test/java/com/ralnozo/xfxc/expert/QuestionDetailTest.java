/*
 * Robolectric tests of the question detail screen against the stub backend. Setup logs in user "7"
 * and stores a question from user "8" with an empty expert id. open() hands over only the question
 * id in the screen's static field, so the content and praise count shown come from the backend.
 * The tests send an answer, praise the question, double-tap praise, and try to send a blank
 * answer, checking both the screen and the stored replies.
 */
package com.ralnozo.xfxc.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.expert.activity.AskExpertListDetailActivity;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    /**
     * The backend id of the question created in setUp. The hand-over in open() and the reply
     * lookups both use it.
     */
    private String questionId;

    @Before
    public void setUp() {
        StubServer.start();
        FarmBackend.reset();
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
        questionId = FarmBackend.addQuestion("8", "玉米叶子发黄怎么办？", "");
    }

    /**
     * Polls for up to ten seconds, sleeping 50 ms and idling the main looper between failed
     * checks.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private AskExpertListDetailActivity open() {
        // The question list hands the tapped question over in this static field.
        QuestionBaseInfo tapped = new QuestionBaseInfo();
        // Only the id is set, so the screen must fetch the question's text and praise count
        // itself.
        tapped.setQuestionID(questionId);
        AskExpertListDetailActivity.questionBaseInfo = tapped;
        return Robolectric.buildActivity(AskExpertListDetailActivity.class).setup().get();
    }

    /** The detail shows the question; an answer is sent, stored and listed; the question is praised. */
    @Test
    public void answerIsSentAndListedAndQuestionPraised() throws Exception {
        final AskExpertListDetailActivity detail = open();
        final TextView content = (TextView) detail.findViewById(R.id.question_content_text);
        // The content appears only after the screen has loaded it from the backend.
        waitFor(() -> "玉米叶子发黄怎么办？".equals(content.getText().toString()));

        ((EditText) detail.findViewById(R.id.ask_expert_list_detail_bottom_edit)).setText("可能缺氮，追施尿素。");
        detail.findViewById(R.id.ask_expert_list_detail_bottom_send).performClick();
        final ListView replies = (ListView) detail.findViewById(R.id.ask_expert_detail_list);
        waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
        List<JSONObject> stored = FarmBackend.replies(questionId);
        assertEquals("可能缺氮，追施尿素。", stored.get(0).getString("reqContent"));
        // The reply is stored as sent from the logged-in user, "7".
        assertEquals("7", stored.get(0).getString("reqFromUserId"));
        // The recipient is stored as "0" for this question, whose expert id is empty.
        assertEquals("0", stored.get(0).getString("reqToUserId"));

        detail.findViewById(R.id.question_praise_linearlayout).performClick();
        final TextView praise = (TextView) detail.findViewById(R.id.question_praise_text);
        waitFor(() -> "1".equals(praise.getText().toString()));
    }

    @Test
    public void doubleTapPraisesOnce() throws Exception {
        final AskExpertListDetailActivity detail = open();
        final TextView praise = (TextView) detail.findViewById(R.id.question_praise_text);
        // The praise count starts at "0" once the question has loaded. Waiting for it ensures both
        // taps come after loading.
        waitFor(() -> "0".equals(praise.getText().toString()));
        detail.findViewById(R.id.question_praise_linearlayout).performClick();
        detail.findViewById(R.id.question_praise_linearlayout).performClick();
        waitFor(() -> !"0".equals(praise.getText().toString()));
        // After the count changes, the test waits half a second and idles the looper, so a second
        // praise from the double tap would have shown by now.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", praise.getText().toString());
    }

    @Test
    public void emptyAnswerIsRefused() throws Exception {
        AskExpertListDetailActivity detail = open();
        ((EditText) detail.findViewById(R.id.ask_expert_list_detail_bottom_edit)).setText("   ");
        detail.findViewById(R.id.ask_expert_list_detail_bottom_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // The refused answer never reaches the backend.
        assertTrue(FarmBackend.replies(questionId).isEmpty());
    }
}
