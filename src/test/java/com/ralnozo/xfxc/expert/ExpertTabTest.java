/*
 * Checks the question tab of MainActivity against the stub backend. Two questions are seeded, user
 * "7" is logged in and saved, and the tab is opened. The test waits until both questions are
 * listed, then clicks a question, the search button and the ask button's two dialog choices in
 * turn, checking which activity each click starts. The started() helper consumes one started
 * intent per call, so each click must be followed by exactly one started() call.
 */
package com.ralnozo.xfxc.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.expert.activity.AskExpertListDetailActivity;
import com.ralnozo.xfxc.expert.activity.MakeVideoActivity;
import com.ralnozo.xfxc.expert.activity.QuestionSearchActivity;
import com.ralnozo.xfxc.expert.activity.QuickAskPicAndTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExpertTabTest {

    private static String started(MainActivity main) {
        // Pops the next started intent, so it returns each started activity once and in order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The Q&A tab lists the questions, newest first, and opens a question, the search and both ways to ask. */
    @Test
    public void tabListsQuestionsAndOpensTheirScreens() throws Exception {
        StubServer.start();
        FarmBackend.reset();
        FarmBackend.addQuestion("8", "小麦倒伏怎么办？", "");
        FarmBackend.addQuestion("9", "葡萄裂果怎么防？", "");
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
        // The user is also saved to shared preferences, so MainActivity finds a logged-in user
        // when it is built.
        AccountSession.saveLoginUserToSharedPreferences(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.ask_expert_list);
        long end = System.currentTimeMillis() + 10000;
        // The list has a header, so the wrapped adapter's count of 2 means both seeded questions
        // have loaded.
        while (list.getAdapter() == null || ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() != 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clears activities started during setup, so started() sees only those caused by the
        // clicks below.
        shadowOf(main).clearNextStartedActivities();

        // Questions are listed newest first, so "葡萄裂果" (added second) is wrapped item 0. With the
        // header at position 0, it sits at list position 1.
        list.performItemClick(null, 1, 0);
        assertEquals(AskExpertListDetailActivity.class.getName(), started(main));
        // The tapped question is handed to the detail screen in its static questionBaseInfo field,
        // which is set before the screen is started.
        assertEquals("葡萄裂果怎么防？", AskExpertListDetailActivity.questionBaseInfo.getQuestionContent());

        main.findViewById(R.id.btn_search).performClick();
        assertEquals(QuestionSearchActivity.class.getName(), started(main));

        main.findViewById(R.id.ask_question_imageview).performClick();
        // The ask button opens a dialog offering a picture-and-text question or a video question.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.ask_expert_dialog_image).performClick();
        assertEquals(QuickAskPicAndTextActivity.class.getName(), started(main));
        // The ask button is clicked again, because choosing an option closes the dialog and the
        // video option needs a new one.
        main.findViewById(R.id.ask_question_imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ask_expert_dialog_video).performClick();
        assertEquals(MakeVideoActivity.class.getName(), started(main));
    }
}
