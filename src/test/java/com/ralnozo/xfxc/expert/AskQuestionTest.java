/*
 * Robolectric tests of posting questions to the farm question backend run by the stub server. Each
 * test starts the stub, empties the backend, logs in user "7" and clears the static new-question
 * flag. The tests then drive QuickAskPicAndTextActivity directly or through the experts list and
 * an expert's page, and read back what the backend stored. Work finishes after a delay, so waitFor
 * polls a condition for up to ten seconds, idling the main looper between checks.
 */
package com.ralnozo.xfxc.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.expert.activity.AskExpertListActivity;
import com.ralnozo.xfxc.expert.activity.ExpertDetailsActivity;
import com.ralnozo.xfxc.expert.activity.ExpertShowActivity;
import com.ralnozo.xfxc.expert.activity.QuickAskPicAndTextActivity;
import com.ralnozo.xfxc.selectphoto.activity.AlbumActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Before
    public void setUp() {
        StubServer.start();
        FarmBackend.reset();
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
        // The flag is cleared first, so that its being true at the end of the picture test proves
        // that posting set it.
        AskExpertListActivity.isNewQuestionAdd = false;
    }

    /**
     * Checks the condition before idling and fails once ten seconds have passed. Each round sleeps
     * 50 ms and then runs the main looper's queued work.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A question with a picture from the album: the picture is uploaded and the question posted. */
    @Test
    public void questionWithAPictureIsPosted() throws Exception {
        final QuickAskPicAndTextActivity ask = Robolectric.buildActivity(QuickAskPicAndTextActivity.class).setup().get();
        GridView grid = (GridView) ask.findViewById(R.id.activity_quick_ask_pic_grid);
        // Tile 0 of the empty grid is the add tile, and clicking it starts the album for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_image).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());

        // The album leaves the picked picture in the shared selection.
        File picture = new File(ask.getCacheDir(), "corn.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.setImagePath(picture.getPath());
        // The album hands its selection back in the static BitmapUtils.tempSelectBitmap list, not
        // in the result intent. The item is added before the result is delivered.
        BitmapUtils.tempSelectBitmap.add(item);
        // isTakePhoto=false tells the screen the result came from the album, so it reads the
        // shared selection.
        shadowOf(ask).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("isTakePhoto", false));
        // One picture plus the trailing add tile gives two grid items.
        assertEquals("the picture and the add tile", 2, grid.getAdapter().getCount());

        ((EditText) ask.findViewById(R.id.activity_ask_details_edit)).setText("玉米苗发红是什么原因？");
        ask.findViewById(R.id.activity_quick_ask_pic_tv_ok).performClick();
        waitFor(ask::isFinishing);
        JSONObject question = FarmBackend.questions().get(0);
        assertEquals("玉米苗发红是什么原因？", question.getString("Context"));
        // The picture is uploaded first, and the stored question carries the upload's address
        // under the stub's files path.
        assertTrue(question.getString("imgSrcs").startsWith("http://api.app.example/files/"));
        assertTrue(AskExpertListActivity.isNewQuestionAdd);
    }

    @Test
    public void doubleTapPostsTheQuestionOnce() throws Exception {
        QuickAskPicAndTextActivity ask = Robolectric.buildActivity(QuickAskPicAndTextActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.activity_ask_details_edit)).setText("玉米苗发红是什么原因？");
        ask.findViewById(R.id.activity_quick_ask_pic_tv_ok).performClick();
        ask.findViewById(R.id.activity_quick_ask_pic_tv_ok).performClick();
        waitFor(ask::isFinishing);
        // After the screen closes, the test waits another half second so a second post from the
        // double tap would have time to reach the stub.
        Thread.sleep(500);
        assertEquals(1, FarmBackend.questions().size());
    }

    @Test
    public void emptyQuestionIsRefused() {
        QuickAskPicAndTextActivity ask = Robolectric.buildActivity(QuickAskPicAndTextActivity.class).setup().get();
        // With no text, a toast refuses the question synchronously, and nothing is sent.
        ask.findViewById(R.id.activity_quick_ask_pic_tv_ok).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(FarmBackend.questions().isEmpty());
    }

    /** The experts list opens an expert, whose page asks him a question addressed to him. */
    @Test
    public void expertIsFoundAndAsked() throws Exception {
        FarmBackend.addExpert("21", "李专家", "果树栽培");
        FarmBackend.addExpert("22", "王专家", "水产养殖");
        ExpertShowActivity experts = Robolectric.buildActivity(ExpertShowActivity.class).setup().get();
        final ListView list = (ListView) experts.findViewById(R.id.activity_expert_show_list);
        // Both experts must be listed before filtering, so that the drop to one row proves the
        // filter worked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) experts.findViewById(R.id.activity_expert_show_edit)).setText("水产");
        experts.findViewById(R.id.activity_expert_show_btn).performClick();
        // "水产" matches only expert 22's field, "水产养殖", so one row remains.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Position 0 is the only remaining row, expert 22. The opened intent carries that id.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(experts).getNextStartedActivity();
        assertEquals("22", open.getStringExtra("id"));

        ExpertDetailsActivity details = Robolectric.buildActivity(ExpertDetailsActivity.class, open).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.activity_expert_details_tv_name);
        // The details screen loads the expert's name from the backend, so the test waits for it to
        // appear.
        waitFor(() -> "王专家".equals(name.getText().toString()));
        details.findViewById(R.id.activity_expert_details_relative_ask).performClick();
        // The ask button starts the question screen for a result. Building the question screen
        // from that intent carries the expert id through to the posted question.
        Intent ask = shadowOf(details).getNextStartedActivityForResult().intent;
        QuickAskPicAndTextActivity question = Robolectric.buildActivity(QuickAskPicAndTextActivity.class, ask).setup().get();
        ((EditText) question.findViewById(R.id.activity_ask_details_edit)).setText("鱼塘浮头怎么办？");
        question.findViewById(R.id.activity_quick_ask_pic_tv_ok).performClick();
        waitFor(question::isFinishing);
        assertEquals("22", FarmBackend.questions().get(0).getString("ExpertId"));
    }
}
