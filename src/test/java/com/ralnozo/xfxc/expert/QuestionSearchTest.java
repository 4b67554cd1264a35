/*
 * Drives the question search screen under Robolectric against StubServer and FarmBackend. Each
 * test seeds questions, logs in user 7 through AccountSession, types into the search box, and
 * polls the list adapter until the expected row count appears. Each test calls FarmBackend.reset
 * after starting the server, so questions seeded by other tests are cleared first. The wait loops
 * sleep and then drain the main looper, so results posted back to the main thread are delivered,
 * and they fail after ten seconds.
 */
package com.ralnozo.xfxc.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.expert.activity.AskExpertListDetailActivity;
import com.ralnozo.xfxc.expert.activity.QuestionSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionSearchTest {

    /** Typed words find the questions holding them; clearing the box empties the list without asking. */
    @Test
    public void typedWordsFindQuestions() throws Exception {
        StubServer.start();
        FarmBackend.reset();
        // Only the second question contains the search word 裂果, so exactly one row is expected.
        FarmBackend.addQuestion("8", "小麦倒伏怎么办？", "");
        FarmBackend.addQuestion("9", "葡萄裂果怎么防？", "");
        UserInfo user = new UserInfo();
        user.setID("7");
        // The user is set before the activity is built, so the screen starts logged in.
        AccountSession.setLoginUser(user);
        QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.question_search_edittext);
        ListView list = (ListView) search.findViewById(R.id.question_search_list);
        box.setText("裂果");
        long end = System.currentTimeMillis() + 10000;
        // The count must be exactly 1, so a search that matches too much also keeps looping until
        // the timeout assertion fails.
        while (list.getAdapter().getCount() != 1) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clicking row 0 stores the chosen question in the static field
        // AskExpertListDetailActivity.questionBaseInfo, which the assertion reads directly without
        // building the detail screen.
        list.performItemClick(null, 0, 0);
        assertEquals("葡萄裂果怎么防？", AskExpertListDetailActivity.questionBaseInfo.getQuestionContent());

        // The GetQuestionList call count is taken before clearing, so the assertion below can show
        // that a blank query sends no further request.
        int asked = StubServer.start().received("api.app.example", "/QuestionExpert/GetQuestionList").size();
        // A single space counts as empty: the list must be cleared at once, with no looper idling,
        // and the call count must stay the same.
        box.setText(" ");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(asked, StubServer.start().received("api.app.example", "/QuestionExpert/GetQuestionList").size());
    }

    /**
     * A query with an inner space must still find the one seeded question that contains both
     * parts.
     */
    @Test
    public void wordsWithASpaceFindTheirQuestion() throws Exception {
        StubServer.start();
        FarmBackend.reset();
        FarmBackend.addQuestion("8", "苹果 黑星病怎么治？", "");
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
        QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.question_search_list);
        ((EditText) search.findViewById(R.id.question_search_edittext)).setText("苹果 黑星");
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getCount() != 1) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
