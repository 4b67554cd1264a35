/*
 * Exercises the main screen's person-centre tab and the profile editor it opens, at a fixed phone
 * size. personTab builds the main activity, switches to the tab and waits for its rows. rowOf
 * finds a row in that list by its title. The tests seed the local play-history and collection
 * stores and check the list. They save a nickname and a sex through the editor and read what the
 * backend recorded, and they return a camera result to the editor to check the avatar upload.
 * Backend records are read at the last index, or counted before the action, so each test sees only
 * its own effect.
 */
package com.unicom.wotvvertical.ui.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.base.LoginType;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.cache.VideoCollectionStore;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.main.PortMainActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;
import com.unicom.wotvvertical.ui.person.personinfoeditor.PersonInfoEditorActivity;
import com.unicom.wotvvertical.ui.person.personitem.PersonItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.TvDetailsBackend;

/**
 * The person centre, the TV main screen's fourth tab, and the profile editor it opens. A phone's
 * height: the centre's list sits in a scroll view and lays out the rows that fit its height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class PersonCenterTest {

    /**
     * Builds the main activity and switches to tab index 3. It waits until the row adapter holds
     * more than five items, meaning the six server columns have arrived and not just an empty
     * adapter. It then idles again so the rows are laid out before callers search them.
     */
    static PortMainActivity personTab() throws Exception {
        PortMainActivity main = Robolectric.buildActivity(PortMainActivity.class).setup().get();
        // Runs the main looper's tasks due within one second so the tab bar is ready before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(3).performClick();
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.person_info_recyclerview);
        MediaDetailsTest.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 5);
        // A second idle lets the freshly filled list lay out its rows; a text search finds only
        // rows that exist as views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void theCentreShowsTheServersColumnsWithTheHistoryAndCollectionStores() throws Exception {
        MediaDetailsTest.signedIn("13600000002");
        // Both stores are emptied first so that records from earlier tests do not appear among the
        // poster names asserted below.
        new PlayRecordManager().deleteAllPlayRecord();
        new VideoCollectionStore().deleteAllRecord();
        PlayVideoRecord played = new PlayVideoRecord("p8series");
        played.setOrderId(1);
        played.setVideoName("三集剧");
        played.setVideoType("2");
        new PlayRecordManager().saveOrUpdateVideoRecord(RuntimeEnvironment.getApplication(), played);
        VideoCollectionRecord collected = new VideoCollectionRecord();
        collected.setCid("p8film");
        collected.setVideoName("试看影片");
        new VideoCollectionStore().saveOrUpdateVideoRecord(collected);

        PortMainActivity main = personTab();
        View rows = main.findViewById(R.id.person_info_recyclerview);
        // the columns the server configures, in its order (about only for app type 0001)
        assertEquals(List.of("会员管理", "我的收藏", "观看历史", "分享好友", "设置", "意见反馈"), MediaDetailsTest.texts(rows, R.id.person_info_item_name_tv));
        // The collected title comes before the played one in the centre's list.
        assertEquals(List.of("试看影片", "三集剧"), MediaDetailsTest.texts(rows, R.id.video_poster_name_tv));

        // The history row starts PersonItemActivity with type 3 and its own title, the same extras
        // PersonItemTest.page builds.
        rowOf(rows, "观看历史").performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonItemActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("itemType", -1));
        assertEquals("观看历史", page.getStringExtra("itemName"));
    }

    /**
     * Depth-first search over the view tree. It returns the first person_info_bar_layout whose
     * subtree shows the title, with children visited in layout order. It returns null when no bar
     * matches, so callers that click the result fail fast on a missing title.
     */
    static View rowOf(View view, String title) {
        if (view.getId() == R.id.person_info_bar_layout && MediaDetailsTest.texts(view, R.id.person_info_item_name_tv).contains(title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), title);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void anEditedNicknameIsSavedOnTheServerAndGreetsTheUser() throws Exception {
        MediaDetailsTest.signedIn("13600000003");
        // The login type is stored as the decimal string of LOGIN_TYPE_AUTH's ordinal before the
        // tab is built, so the centre reads it when it loads.
        AppManager.getInstance().getUser().setLoginType("" + LoginType.LOGIN_TYPE_AUTH.ordinal());
        PortMainActivity main = personTab();

        main.findViewById(R.id.person_info_item_avatar_iv).performClick();
        // The avatar click starts the editor for a result; the editor is then built from that
        // recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<PersonInfoEditorActivity> editor = Robolectric.buildActivity(PersonInfoEditorActivity.class, intent).setup();
        ((EditText) editor.get().findViewById(R.id.personinfo_edit_nickName)).setText("小沃");
        editor.get().findViewById(R.id.top_editor).performClick();
        MediaDetailsTest.until(() -> editor.get().isFinishing());
        // The last recorded profile is the one this save sent, and it carries the new nickname
        // together with the signed-in mobile.
        assertEquals("小沃", TvDetailsBackend.profiles.get(TvDetailsBackend.profiles.size() - 1).get("nickName"));
        assertEquals("13600000003", TvDetailsBackend.profiles.get(TvDetailsBackend.profiles.size() - 1).get("mobile"));

        // The editor is taken through pause, stop and destroy before the main activity's greeting
        // is read.
        editor.pause().stop().destroy();
        assertEquals("你好，小沃", ((TextView) main.findViewById(R.id.person_info_item_nick_name_tv)).getText().toString());
    }

    @Test
    public void theChosenSexIsSentWithTheProfile() throws Exception {
        MediaDetailsTest.signedIn("13600000003");
        // The stored sex starts as 女, so a "0" on the server can only come from the spinner choice
        // at position 0.
        AppManager.getInstance().getUser().setUserSex("女");
        PersonInfoEditorActivity editor = Robolectric.buildActivity(PersonInfoEditorActivity.class).setup().get();
        ((Spinner) editor.findViewById(R.id.personinfo_edit_sex)).setSelection(0);
        // Idling lets the spinner deliver its selection callback before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.top_editor).performClick();
        MediaDetailsTest.until(editor::isFinishing);
        // 男 is sent as 0
        assertEquals("0", TvDetailsBackend.profiles.get(TvDetailsBackend.profiles.size() - 1).get("sex"));
    }

    @Test
    public void aSmallPhotoFromTheCameraIsUploadedAsTheAvatar() throws Exception {
        MediaDetailsTest.signedIn("13600000003");
        // The camera permission is granted up front so choosing the camera item goes straight to
        // the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonInfoEditorActivity editor = Robolectric.buildActivity(PersonInfoEditorActivity.class).setup().get();
        editor.findViewById(R.id.person_info_item_avatar_iv).performClick();
        ArrayList<View> items = new ArrayList<>();
        // The avatar click shows a dialog; its item with the text 拍照 is found in the dialog's view
        // tree and clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(items, "拍照", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();

        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The editor names the output file in EXTRA_OUTPUT, and the test writes 2048 zero bytes
        // there so a small photo exists when the result comes back.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), new byte[2048]);
        // The count is taken before the result so the wait detects a new upload whatever earlier
        // tests left.
        int uploaded = TvDetailsBackend.avatars.size();
        // The result carries null data, so the editor must read the photo from the path it
        // supplied itself.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        MediaDetailsTest.until(() -> TvDetailsBackend.avatars.size() > uploaded);
    }
}
