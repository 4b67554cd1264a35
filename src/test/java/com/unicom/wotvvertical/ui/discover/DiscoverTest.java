/*
 * Checks the discover tab of the main screen. After signing in, the test switches to tab 1 and
 * waits for the banner request. It then finds the discover fragment's view by walking the fragment
 * tree. It expects three banners and two sub-columns, the first named "热门", and a video list whose
 * first page shows "电影1". Scrolling that list to its end should load more. The querySetContent
 * requests made since the test began are decoded into set id, start and count to check the paging
 * windows.
 */
package com.unicom.wotvvertical.ui.discover;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.main.PortMainActivity;
import com.unicom.wotvvertical.ui.main.PortMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.TvConfigBackend;
import stub.StubServer;

/** The discover tab: the banners, the sub-columns, and a sub-column's videos page by page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Breadth-first search over the fragment tree: the list grows with each fragment's children
     * while it is walked, so an index loop is used instead of an iterator. Returns the view of the
     * first fragment of the given type, or null.
     */
    private static View find(PortMainActivity main, Class<?> type) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return all.get(i).getView();
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    @Test
    public void bannersSubColumnsAndTheNextPageOfAColumn() throws Exception {
        // Requests recorded before this test are counted here so that only the new ones are
        // decoded below.
        int before = StubServer.start().received("media.example", "/vod/video/1/querySetContent").size();
        PortMainActivity main = PortMainTest.open("13800001212");
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        PortMainTest.runUntil(() -> StubServer.start().received("api.example", "/video/user/1/queryBanner").size() > 0);

        View discover = find(main, DiscoverFragment.class);
        RecyclerView banners = (RecyclerView) discover.findViewById(R.id.discover_push_recyclerview);
        RecyclerView columns = (RecyclerView) discover.findViewById(R.id.column_list);
        PortMainTest.runUntil(() -> banners.getAdapter().getItemCount() > 0 && columns.getAdapter().getItemCount() > 0);
        // The counts come from the stub backend's discover data: three banners and two
        // sub-columns.
        assertEquals(3, banners.getAdapter().getItemCount());
        assertEquals(2, columns.getAdapter().getItemCount());
        assertEquals("热门", ((TextView) columns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sub_column_name)).getText().toString());

        // the first column's page: thirteen of its fifteen videos, then the rest at its end
        RecyclerView videos = (RecyclerView) find(main, com.unicom.wotvvertical.ui.discover.normalV3.videolist.VideoListFragment.class)
                .findViewById(R.id.video_list);
        PortMainTest.runUntil(() -> videos.getAdapter().getItemCount() >= 13);
        assertEquals("电影1", ((TextView) videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discover_video_name)).getText().toString());
        // Scrolling to the last item reaches the list's end, which should ask for the remaining
        // videos.
        videos.smoothScrollToPosition(videos.getAdapter().getItemCount() - 1);
        PortMainTest.runUntil(() -> videos.getAdapter().getItemCount() >= 15);
        List<String> windows = new ArrayList<>();
        List<StubServer.Request> asked = StubServer.start().received("media.example", "/vod/video/1/querySetContent");
        for (StubServer.Request r : asked.subList(before, asked.size())) {
            Map<String, String> fields = TvConfigBackend.decodeParams(r);
            windows.add(fields.get("setId") + ":" + fields.get("start") + "+" + fields.get("count"));
        }
        // The second window starts at 14, right after the first 13, and asks for 12. Only the
        // first two requests are compared, so any later ones are ignored.
        assertEquals(List.of("hot:1+13", "hot:14+12"), windows.subList(0, 2));
    }
}
