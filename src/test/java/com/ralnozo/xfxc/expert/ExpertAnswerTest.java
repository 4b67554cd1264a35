/*
 * Robolectric tests of answering a question on ExpertResponseActivity when it is opened from the
 * "my questions" screen. Setup stores expert "21" and a question from user "7" addressed to that
 * expert, then keeps its id. Each test logs in a user, opens the question from one page of the
 * pager, and checks which answer controls that user sees. The expert path also sends an answer and
 * confirms the solved mark; the asker path only checks that both controls are hidden.
 */
package com.ralnozo.xfxc.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.expert.activity.ExpertResponseActivity;
import com.ralnozo.xfxc.expert.activity.MyQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExpertAnswerTest {

    /**
     * The backend id of the question created in setUp, used to read back its stored replies.
     */
    private String questionId;

    @Before
    public void setUp() {
        StubServer.start();
        FarmBackend.reset();
        FarmBackend.addExpert("21", "李专家", "果树栽培");
        questionId = FarmBackend.addQuestion("7", "苹果树烂根怎么治？", "21");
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

    /**
     * Only the user id is set. That id alone decides whether the response screen treats the viewer
     * as the expert or the asker.
     */
    private static void login(String id) {
        UserInfo user = new UserInfo();
        user.setID(id);
        AccountSession.setLoginUser(user);
    }

    /** Opens the question from the "my questions" page (0) or the "taken part" page (1). */
    private static Intent openFromMyQuestions(int page) throws Exception {
        // Page 0 lists the user's own questions and page 1 the questions they took part in. Expert
        // 21 finds the question on page 1 because it is addressed to him.
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        ViewPager pager = (ViewPager) mine.findViewById(R.id.pager);
        final ListView list = (ListView) pager.getChildAt(page).findViewById(R.id.my_question_list);
        // The list wraps its adapter with header views, so the wrapped count is the number of
        // questions. One means the question has loaded.
        waitFor(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        // With the header at position 0, position 1 is the first and only question.
        list.performItemClick(null, 1, 0);
        return shadowOf(mine).getNextStartedActivity();
    }

    /** The expert answers a question put to him and marks it solved. */
    @Test
    public void expertAnswersAndMarksSolved() throws Exception {
        login("21");
        Intent open = openFromMyQuestions(1);
        assertEquals(ExpertResponseActivity.class.getName(), open.getComponent().getClassName());
        ExpertResponseActivity answer = Robolectric.buildActivity(ExpertResponseActivity.class, open).setup().get();
        // The answer input is visible because the logged-in user, 21, is the expert the question
        // was put to.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.ask_expert_list_detail_bottom_input).getVisibility());

        ((EditText) answer.findViewById(R.id.ask_expert_list_detail_bottom_edit)).setText("挖开根部晾晒，灌根消毒。");
        answer.findViewById(R.id.ask_expert_list_detail_bottom_send).performClick();
        final ListView answers = (ListView) answer.findViewById(R.id.activity_expert_response_listView);
        waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getCount() == 1);
        // The stored reply records the answering expert's id, 21.
        assertEquals("21", FarmBackend.replies(questionId).get(0).getString("expertId"));

        answer.findViewById(R.id.activity_expert_response_img_solve).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Marking solved asks for confirmation first, and the dialog's right button confirms it.
        confirm.findViewById(R.id.dialog_right_btn).performClick();
        // Confirming sets the screen's result to RESULT_OK, which is reached only after the
        // backend call returns.
        waitFor(() -> shadowOf(answer).getResultCode() == Activity.RESULT_OK);
        assertEquals("1", FarmBackend.questions().get(0).getString("state"));
        // Once the question is solved (state "1"), the input is hidden so no further answers can
        // be sent.
        assertEquals(View.GONE, answer.findViewById(R.id.ask_expert_list_detail_bottom_input).getVisibility());
    }

    /** The asker opens his question on the same screen, but can't answer or mark it there. */
    @Test
    public void askerCanNotAnswerOrMarkSolved() throws Exception {
        login("7");
        Intent open = openFromMyQuestions(0);
        ExpertResponseActivity answer = Robolectric.buildActivity(ExpertResponseActivity.class, open).setup().get();
        // The asker, user 7, sees neither the answer input nor the solve button.
        assertEquals(View.GONE, answer.findViewById(R.id.ask_expert_list_detail_bottom_input).getVisibility());
        assertEquals(View.GONE, answer.findViewById(R.id.activity_expert_response_img_solve).getVisibility());
    }
}
