/*
 * Covers a video question from recording to posting. The recording screen's button is tapped
 * twice, and the intent that screen starts is handed to the video question screen. A description
 * is typed and sent, and the test waits for that screen to finish before reading what FarmBackend
 * stored. The test writes eight bytes at the path taken from the intent, so the upload has a file
 * to send.
 */
package com.ralnozo.xfxc.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.expert.activity.MakeVideoActivity;
import com.ralnozo.xfxc.expert.activity.QuickAskVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoQuestionTest {

    /**
     * Sends a down event and then an up event at the same instant at point 0,0. The view receives
     * real touch events instead of a performClick call.
     */
    private static void tap(android.view.View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A recorded video goes to the video question screen, is uploaded and posted with the text. */
    @Test
    public void recordedVideoIsAsked() throws Exception {
        StubServer.start();
        FarmBackend.reset();
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
        MakeVideoActivity make = Robolectric.buildActivity(MakeVideoActivity.class).setup().get();
        ViewGroup recorder = (ViewGroup) make.findViewById(R.id.custom_service_detail_video_recored_continuous);
        // The second child of the recorder layout is used as the record button.
        android.view.View record = recorder.getChildAt(1);
        tap(record);
        tap(record);
        // After the two taps, the recording screen must have started QuickAskVideoActivity and
        // must be finishing.
        Intent ask = shadowOf(make).getNextStartedActivity();
        assertEquals(QuickAskVideoActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue(make.isFinishing());
        // The path extra names the file the question screen will upload; the test writes it here
        // so the upload has content.
        String path = ask.getStringExtra("path");
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }

        // The same intent is passed in, so the question screen receives the path extra.
        QuickAskVideoActivity question = Robolectric.buildActivity(QuickAskVideoActivity.class, ask).setup().get();
        ((EditText) question.findViewById(R.id.activity_ask_details_edit)).setText("看看这棵树的病");
        question.findViewById(R.id.activity_quick_ask_pic_tv_ok).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!question.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stored question must have cate 1 and a videoSrc ending in the written file's name,
        // which ties the upload to the post.
        assertEquals("1", FarmBackend.questions().get(0).getString("cate"));
        assertTrue(FarmBackend.questions().get(0).getString("videoSrc").endsWith(new File(path).getName()));
    }
}
