/*
 * Checks the education screen that is reached from the index's education column. openEducation
 * signs in, opens the column, taps its no-data retry button to capture the EducationActivity
 * intent, builds that activity, checks the first two subject tabs and waits for at least five
 * cards in the shown subject's list. The tests then scroll that list to the end to load the next
 * window, and check the no-more footer and the first page kept in the JSON cache.
 */
package com.unicom.wotvvertical.ui.index.videolist.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.index.videolist.VideoListFragment;
import com.unicom.wotvvertical.ui.main.PortMainActivity;
import com.unicom.wotvvertical.ui.main.PortMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The education column: its own screen with a tab per subject and each subject's cards. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    /**
     * Searches depth-first like the replay test's helper, but here a match also needs the
     * user-visible hint set and an existing view. That picks the pager page on screen; other pages
     * of the same type are passed over and only their children are searched.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            Fragment found = type.isInstance(fragment) && fragment.getUserVisibleHint() && fragment.getView() != null
                    ? fragment : find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the education column's screen as the column's retry does; its first subject's cards. */
    private static RecyclerView openEducation(String phone) throws Exception {
        PortMainActivity main = PortMainTest.open(phone);
        PortMainTest.openColumn(main, "教育");
        PortMainTest.run(2000);
        // the column itself has no cards; its retry opens the education screen
        View column = find(main.getSupportFragmentManager().getFragments(), VideoListFragment.class).getView();
        // The retry button lives inside the no-data view that the column shows when it has no
        // cards.
        column.findViewById(R.id.video_not_data_view).findViewById(R.id.not_data_try_again_btn).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(EducationActivity.class.getName(), opened.getComponent().getClassName());

        // setup() creates and resumes the screen from the captured intent, and the fixed run of
        // 3000 lets its tabs and first subject load.
        EducationActivity education = Robolectric.buildActivity(EducationActivity.class, opened).setup().get();
        PortMainTest.run(3000);
        SmartTabLayout subjects = (SmartTabLayout) education.findViewById(R.id.viewpagertab);
        assertEquals("数学", ((TextView) subjects.getTabAt(0).findViewById(R.id.tab_name_tv)).getText().toString());
        assertEquals("英语", ((TextView) subjects.getTabAt(1).findViewById(R.id.tab_name_tv)).getText().toString());
        RecyclerView cards = (RecyclerView) find(education.getSupportFragmentManager().getFragments(),
                com.unicom.wotvvertical.ui.index.videolist.education.column.EducationFragment.class).getView().findViewById(R.id.page_recyclerview);
        // Waits for at least five items, the first window of the first subject.
        PortMainTest.runUntil(() -> cards.getAdapter().getItemCount() >= 5);
        return cards;
    }

    @Test
    public void theEducationColumnOpensItsScreenWithTheSubjectsAndTheirCards() throws Exception {
        RecyclerView cards = openEducation("13800006767");
        TextView title = null;
        // The loop has no bound: rows without a title view give null and the loop moves on, so it
        // stops at the first row that has one; if no row has one, getChildAt returns null and the
        // call throws.
        for (int i = 0; title == null; i++) {
            title = (TextView) cards.getChildAt(i).findViewById(R.id.subject_name_like_tv);
        }
        assertEquals("math卡片1", title.getText().toString());
    }

    @Test
    public void theEndOfASubjectsFirstFiveCardsLoadsTheNextWindowAndItsLastPageEndsWithTheNoMoreFooter() throws Exception {
        RecyclerView cards = openEducation("13800006768");
        int shown = cards.getAdapter().getItemCount();
        // Scrolling to the last item reaches the end of the list, which starts the load of the
        // next window.
        cards.smoothScrollToPosition(shown - 1);
        // math has eight cards: the three after the first five
        PortMainTest.runUntil(() -> cards.getAdapter().getItemCount() == shown + 3);

        // they are its last page: the no-more footer takes the loading footer's place
        cards.smoothScrollToPosition(shown + 2);
        PortMainTest.run(1000);
        ArrayList<View> texts = new ArrayList<>();
        // Looks for the no-more text only within the row at shown + 2, found through the layout
        // manager.
        cards.getLayoutManager().findViewByPosition(shown + 2).findViewsWithText(texts, "已经加载完毕", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        texts.clear();
        // Searches the whole list for the loading text; finding none shows the loading footer has
        // gone.
        cards.findViewsWithText(texts, "正在加载...", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, texts.size());
    }

    @Test
    public void theNextWindowOfASubjectLeavesItsKeptFirstPage() throws Exception {
        RecyclerView cards = openEducation("13800006769");
        int shown = cards.getAdapter().getItemCount();
        cards.smoothScrollToPosition(shown - 1);
        PortMainTest.runUntil(() -> cards.getAdapter().getItemCount() == shown + 3);
        PortMainTest.run(1000);
        // the cards kept for a first page that can't be had are still the first five
        String kept = new JsonCacheManager().queryCacheData(CacheKeys.getKey("http://tv.example:8090/video/video/1/queryCards",
                AppManager.getInstance().getUser().getUid(), "math"));
        // The cache key is built from the card query URL, the user's uid and the subject "math";
        // the kept data still holding the first card shows the next window did not overwrite the
        // first page.
        assertTrue(kept.contains("math卡片1"));
    }
}
