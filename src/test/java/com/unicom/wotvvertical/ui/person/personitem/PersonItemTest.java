/*
 * Opens PersonItemActivity directly, with the same itemName and itemType extras the person centre
 * sends, and checks each page type. The types are 7 for feedback, 2 for collection, 3 for history,
 * 8 for about, 1 for VIP, 6 for settings and 5 for share. setUp signs in before every test. page
 * builds the activity, toast reads the app's own toast layout, and withText finds a view by its
 * exact text. Local stores are cleared and seeded per test. Backend effects are read from the
 * recorded lists at the index they had before the action, so earlier tests' entries do not
 * interfere.
 */
package com.unicom.wotvvertical.ui.person.personitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.common.AppManager;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.cache.VideoCollectionStore;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.TvDetailsBackend;

/** The pages the person centre's rows open in PersonItemActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonItemTest {

    @Before
    public void setUp() throws Exception {
        // The feedback test compares the sent userId with this signed-in user's login id.
        MediaDetailsTest.signedIn("13600000004");
    }

    /** The page as the person centre's row opens it. */
    static PersonItemActivity page(String name, int type) throws Exception {
        // The extra keys match those sent by the person centre's row click in PersonCenterTest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonItemActivity.class);
        intent.putExtra("itemName", name);
        intent.putExtra("itemType", type);
        PersonItemActivity page = Robolectric.buildActivity(PersonItemActivity.class, intent).setup().get();
        MediaDetailsTest.until(() -> true);
        return page;
    }

    /**
     * Returns null when no toast has been shown. Otherwise it reads toast_content inside the
     * toast's custom view, because these toasts show their text through the app's own layout.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    @Test
    public void anEmptySuggestionIsRefusedAndAWrittenOneSent() throws Exception {
        PersonItemActivity page = page("意见反馈", 7);
        EditText text = (EditText) page.findViewById(R.id.port_personitem_idear_ed);
        // Submitting an empty field only shows the advice-tips toast.
        page.findViewById(R.id.port_personitem_idear_submit).performClick();
        assertEquals(page.getString(R.string.person_info_advice_tips), toast());

        // The list's size before sending is where the new suggestion will be recorded.
        int sent = TvDetailsBackend.suggestions.size();
        text.setText("希望多些纪录片");
        page.findViewById(R.id.port_personitem_idear_submit).performClick();
        // The field is cleared once the submission succeeds, so an empty field marks completion.
        MediaDetailsTest.until(() -> text.getText().length() == 0);
        assertEquals("提交成功，感谢您的建议", toast());
        assertEquals("希望多些纪录片", TvDetailsBackend.suggestions.get(sent).getString("content"));
        assertEquals(AppManager.getInstance().getUser().getLoginId(), TvDetailsBackend.suggestions.get(sent).getString("userId"));
    }

    @Test
    public void theCollectionPageDeletesTheSelectedVideos() throws Exception {
        VideoCollectionStore store = new VideoCollectionStore();
        // The store is emptied so the seeded record is the only one; the empty-state check after
        // deleting depends on that.
        store.deleteAllRecord();
        VideoCollectionRecord collected = new VideoCollectionRecord();
        collected.setCid("p8film");
        collected.setVideoName("试看影片");
        store.saveOrUpdateVideoRecord(collected);

        PersonItemActivity page = page("我的收藏", 2);
        View list = page.findViewById(R.id.person_info_record_recyclerview);
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(list, R.id.port_person_item_recycle_video_name).contains("试看影片"));
        // The editor button enters edit mode, select-all marks every row, and delete removes them.
        page.findViewById(R.id.top_editor).performClick();
        page.findViewById(R.id.person_info_record_select_all_tv).performClick();
        page.findViewById(R.id.person_info_record_delete_tv).performClick();
        // The wait is on the store itself, so the deletion must reach local storage and not just
        // the list.
        MediaDetailsTest.until(() -> store.queryAllCollectionRecord().isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_not_data_view).getVisibility());
    }

    @Test
    public void theHistoryPageListsThePlaysAndDeletesThem() throws Exception {
        PlayRecordManager store = new PlayRecordManager();
        store.deleteAllPlayRecord();
        PlayVideoRecord played = new PlayVideoRecord("p8series");
        played.setOrderId(2);
        played.setVideoName("三集剧");
        played.setVideoType("2");
        store.saveOrUpdateVideoRecord(RuntimeEnvironment.getApplication(), played);

        PersonItemActivity page = page("观看历史", 3);
        View list = page.findViewById(R.id.person_info_record_recyclerview);
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(list, R.id.port_person_item_recycle_video_name).contains("三集剧"));
        page.findViewById(R.id.top_editor).performClick();
        page.findViewById(R.id.person_info_record_select_all_tv).performClick();
        page.findViewById(R.id.person_info_record_delete_tv).performClick();
        MediaDetailsTest.until(() -> store.queryAllPlayRecordData().isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_not_data_view).getVisibility());
    }

    @Test
    public void theAboutPageShowsTheVersionAndTheNewerOneOnTheServer() throws Exception {
        PersonItemActivity page = page("关于", 8);
        TextView update = (TextView) page.findViewById(R.id.person_info_item_tv);
        // The installed version shows at once, but the newer server version arrives
        // asynchronously, hence the wait on the update text.
        assertEquals("1.0（当前版本）", ((TextView) page.findViewById(R.id.person_info_item_version_tv)).getText().toString());
        MediaDetailsTest.until(() -> update.getText().length() > 0);
        assertEquals("最新版本：2.0.0", update.getText().toString());
        // Clicking the newer version opens a dialog.
        update.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theVipPageListsTheBillingProducts() throws Exception {
        PersonItemActivity page = page("会员管理", 1);
        View list = page.findViewById(R.id.recycler_view);
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(list, R.id.item_person_info_vip_discount_name).contains("影片包"));
        assertEquals("订购", MediaDetailsTest.texts(list, R.id.item_person_info_vip_button_buy).get(0));
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the given text, in
     * child order, or null. Partial matches do not count.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSettingsKeepTheAutoplayChoiceAndClearTheCache() throws Exception {
        // A 2048-byte file is placed in the "file" storage folder so clearing the cache has
        // something to remove; its absence is checked at the end.
        java.io.File cached = new java.io.File(com.unicom.common.utils.StorageManageUtils.getFileFolder("file"), "cached.mp4");
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        PersonItemActivity page = page("设置", 6);
        android.widget.Switch wifi = (android.widget.Switch) page.findViewById(R.id.setting_play_swb_wifi);
        // The switch is compared with the stored flag whatever its start value, and one click must
        // invert the stored value.
        boolean autoplay = AppManager.getInstance().getAppInfo().isWiFiAutoLink();
        assertEquals(autoplay, wifi.isChecked());
        wifi.performClick();
        assertEquals(!autoplay, AppManager.getInstance().getAppInfo().isWiFiAutoLink());

        TextView size = (TextView) page.findViewById(R.id.setting_space_size_tv);
        // The cache size is computed asynchronously, so the test waits for it before clearing.
        MediaDetailsTest.until(() -> size.getText().length() > 0);
        page.findViewById(R.id.setting_clear_swb).performClick();
        // Clearing asks for confirmation; the dialog's 确定 button is found by text and clicked.
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        MediaDetailsTest.until(() -> "成功删除".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful clear the size label is emptied.
        assertEquals("", size.getText().toString());
        assertTrue(!cached.exists());
    }

    @Test
    public void theSharePageHandsTheAppToTheShareSdk() throws Exception {
        PersonItemActivity page = page("分享好友", 5);
        // Tapping the WeChat button makes the share attempt report failure in a toast.
        page.findViewById(R.id.share_type_wx_btn).performClick();
        // the share SDK stand-in has no WeChat to hand on to
        assertEquals("WEIXIN 分享失败啦", toast());
    }
}
