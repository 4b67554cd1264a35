/*
 * Checks the filter screen of a column. open() signs in, starts the filter activity with a menu id
 * and name as the column's button would, and waits for the tag request plus a second of settling.
 * pick() taps one tag in one row and waits the same way for the content request it causes. The
 * adapter holds three tag rows, then the videos, then a load-more footer. The tests check how
 * picked tags narrow and reorder the videos, and the empty view for a column with no rows. They
 * also decode each seekContent request's start and end to check that paging restarts after a tag
 * change.
 */
package com.unicom.wotvvertical.ui.filter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.auth.SignInTest;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.main.PortMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.TvConfigBackend;
import stub.StubServer;

/** The filter screen of a column: tag rows on top, the videos carrying the picked tags below. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Requests recorded earlier are counted first so that the wait below ends only on this
     * screen's own request for the tag rows.
     */
    private static FilterActivity open(String menuId, String menuName) throws Exception {
        int asked = StubServer.start().received("video.example", "/wovideo/video/1/querySeekFace").size();
        SignInTest.login("13800009999");
        // as a column's filter button opens it
        Intent intent = new Intent(AppManager.getInstance().getApplicationContext(), FilterActivity.class);
        VideoDetailsParams params = new VideoDetailsParams();
        params.setMenuId(menuId);
        intent.putExtra("params", params);
        intent.putExtra("menuName", menuName);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        // Waits for the tag request, then runs one more second so the response is shown before the
        // caller reads the list.
        PortMainTest.runUntil(() -> StubServer.start().received("video.example", "/wovideo/video/1/querySeekFace").size() > asked);
        PortMainTest.run(1000);
        return filter;
    }

    /** Taps tag number tag of row number row. */
    private static void pick(RecyclerView list, int row, int tag) throws Exception {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the row must be
        // on screen; each tag row holds its own horizontal list of tags.
        RecyclerView tags = (RecyclerView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tag_list);
        int asked = StubServer.start().received("video.example", "/wovideo/video/1/seekContent").size();
        tags.findViewHolderForAdapterPosition(tag).itemView.performClick();
        PortMainTest.runUntil(() -> StubServer.start().received("video.example", "/wovideo/video/1/seekContent").size() > asked);
        PortMainTest.run(1000);
    }

    /**
     * Reads the video title shown at the given adapter position; positions 0 to 2 are the tag
     * rows, so videos start at 3.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_poster_name_tv)).getText().toString();
    }

    @Test
    public void pickedTagsNarrowTheVideosAndAComboWithoutVideosLeavesOnlyTheTags() throws Exception {
        FilterActivity filter = open("movie", "电影");
        RecyclerView list = (RecyclerView) filter.findViewById(R.id.video_list);
        assertEquals("电影", ((TextView) filter.findViewById(R.id.menuName)).getText().toString());
        // a rank row and two sort rows above the videos, most watched first
        assertEquals("电影23", name(list, 3));

        // Row 1, tag 2 should leave nine videos.
        pick(list, 1, 2);     // 类型: 动作
        // the tag rows, the matching videos and the load-more footer
        assertEquals(3 + 9 + 1, list.getAdapter().getItemCount());
        pick(list, 2, 3);     // 地区: 美国
        // Adding row 2, tag 3 narrows the nine down to three, the first being "电影7".
        assertEquals(3 + 3 + 1, list.getAdapter().getItemCount());
        assertEquals("电影7", name(list, 3));
        // Row 0 changes only the order: the same three videos, now with "电影25" first.
        pick(list, 0, 1);     // 最新: newest first
        assertEquals("电影25", name(list, 3));
        pick(list, 2, 4);     // 地区: 日本, which no video has
        // No video matches, so only the three tag rows and the footer remain; the empty view stays
        // hidden because the tag rows are still there to pick from.
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, filter.findViewById(R.id.no_more_data).getVisibility());
    }

    @Test
    public void aColumnWithoutFilterRowsShowsTheEmptyView() throws Exception {
        FilterActivity filter = open("tvback", "回看");
        // A column without filter rows leaves the adapter at zero, and then the empty view is
        // shown.
        assertEquals(0, ((RecyclerView) filter.findViewById(R.id.video_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.no_more_data).getVisibility());
    }

    @Test
    public void theFirstPageComesOnceAndAScrollToItsEndBringsTheNext() throws Exception {
        // Counted before open() so that the initial page request is among those decoded below.
        int before = StubServer.start().received("video.example", "/wovideo/video/1/seekContent").size();
        FilterActivity filter = open("movie", "电影");
        RecyclerView list = (RecyclerView) filter.findViewById(R.id.video_list);
        // no tag picked: the tag rows, twelve of the column's 27 videos and the load-more footer
        assertEquals(3 + 12 + 1, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // After the scroll, a second page of 12 should bring the list to 24 videos.
        PortMainTest.runUntil(() -> list.getAdapter().getItemCount() == 3 + 24 + 1);
        List<String> windows = new ArrayList<>();
        List<StubServer.Request> asked = StubServer.start().received("video.example", "/wovideo/video/1/seekContent");
        for (StubServer.Request r : asked.subList(before, asked.size())) {
            windows.add(TvConfigBackend.decodeParams(r).get("start") + "-" + TvConfigBackend.decodeParams(r).get("end"));
        }
        // Exactly two requests: the first page 1-12 and the next 13-24, with no duplicate first
        // request.
        assertEquals(List.of("1-12", "13-24"), windows);
    }

    @Test
    public void afterAListComesToItsEndATagChangePagesTheNewList() throws Exception {
        FilterActivity filter = open("movie", "电影");
        RecyclerView list = (RecyclerView) filter.findViewById(R.id.video_list);
        // Nine videos fit on one page, so the scroll below asks for a page that comes back empty.
        pick(list, 1, 2);     // 类型: 动作, nine videos
        int asked = StubServer.start().received("video.example", "/wovideo/video/1/seekContent").size();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // the page after the ninth is empty: the list has come to its end
        PortMainTest.runUntil(() -> StubServer.start().received("video.example", "/wovideo/video/1/seekContent").size() > asked);
        PortMainTest.run(1000);
        // Back to the top so that tag row 1 is laid out again for pick().
        list.scrollToPosition(0);
        PortMainTest.run(1000);
        pick(list, 1, 0);     // 类型: all again
        // Clearing the tag must restart paging: the first 12 videos come back, and the scroll
        // below must load 13-24 even though the filtered list had already reached its end.
        assertEquals(3 + 12 + 1, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        PortMainTest.runUntil(() -> list.getAdapter().getItemCount() == 3 + 24 + 1);
    }
}
