/*
 * Tests the index's TV replay column under Robolectric. Each test signs a number in against the
 * stub server, deletes any kept day-program files, opens the replay column on the main screen and
 * waits for a new service request. The tests then find the shown fragments by type through nested
 * fragment managers and go from groups to a group's channels to a day's twelve programs, tapping
 * channels and day tabs. The program list views are held in locals, so later assertions read the
 * same list after other channels, groups, day tabs or pages have changed. A program tap is checked
 * through the MediaDetailsActivity intent it starts.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.unicom.common.auth.SignInTest;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.ChannelProgramsFragment;
import com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.channelprogramsdetail.a.ProgramFragment;
import com.unicom.wotvvertical.ui.main.PortMainActivity;
import com.unicom.wotvvertical.ui.main.PortMainTest;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import stub.StubServer;

/**
 * TV replay on the index: the channel groups, a group's channels, and a channel's programs of the
 * day, which open the channel's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TvBackToSeeTest {

    /**
     * Searches depth-first for a visible fragment of the given type, checking each fragment before
     * its children. A fragment of the right type that is not visible is passed over, but its
     * children are still searched. Returns null when nothing matches.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            Fragment found = type.isInstance(fragment) && fragment.isVisible() ? fragment
                    : find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads the text of the view with the given id in the row at an adapter position. The row must
     * already be bound; otherwise findViewHolderForAdapterPosition returns null and the call
     * throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Signs phone in and opens the index's replay column. */
    private static PortMainActivity openReplay(String phone) throws Exception {
        StubServer.start();
        SignInTest.login(phone);
        // no day's program file kept yet, as on a first use of the replay
        File[] kept = new File(StorageManageUtils.getFileFolder("file")).listFiles();
        // listFiles returns null when the folder does not exist, and the null check in the loop
        // treats that as nothing to delete.
        for (int i = 0; kept != null && i < kept.length; i++) {
            if (kept[i].getName().endsWith("program.txt")) {
                kept[i].delete();
            }
        }
        // Counts the requests the service host has received so far. The wait below needs a count
        // above this baseline, so requests made before the column opened do not satisfy it.
        int asked = StubServer.start().received("eds.tv.example", "/service/").size();
        PortMainActivity main = PortMainTest.start();
        PortMainTest.openColumn(main, "回看");
        PortMainTest.runUntil(() -> StubServer.start().received("eds.tv.example", "/service/").size() > asked);
        // Gives the replies a further fixed run of 2000 before any list is read.
        PortMainTest.run(2000);
        return main;
    }

    /**
     * Finds the list of the visible ProgramFragment and waits for 12 rows; one program every two
     * hours makes 24 / 2 = 12 for a day.
     */
    private static RecyclerView programs(PortMainActivity main) throws Exception {
        RecyclerView programs = (RecyclerView) find(main.getSupportFragmentManager().getFragments(), ProgramFragment.class)
                .getView().findViewById(R.id.port_program_recyclerView);
        PortMainTest.runUntil(() -> programs.getAdapter().getItemCount() == 12);
        return programs;
    }

    /** Opens the day tab of a group's channels page and waits for the day's programs' rows. */
    private static RecyclerView day(View channelsPage, int tab) throws Exception {
        ((SmartTabLayout) channelsPage.findViewById(R.id.viewpagertab)).getTabAt(tab).performClick();
        // The pager's adapter makes its pages lazily, so the page for the tab can be null, or can
        // have no view yet, until the click has been handled; that is the reason for the first
        // wait.
        FragmentPagerItemAdapter days = (FragmentPagerItemAdapter) ((ViewPager) channelsPage.findViewById(R.id.viewPager)).getAdapter();
        PortMainTest.runUntil(() -> days.getPage(tab) != null && days.getPage(tab).getView() != null);
        RecyclerView programs = (RecyclerView) days.getPage(tab).getView().findViewById(R.id.port_program_recyclerView);
        // Waits for all twelve programs and for at least one laid-out child, because text() needs
        // a bound view holder and not only an adapter count.
        PortMainTest.runUntil(() -> programs.getAdapter().getItemCount() == 12 && programs.getChildCount() > 0);
        return programs;
    }

    @Test
    public void groupsChannelsAndTodaysProgramsOfTheChosenChannel() throws Exception {
        PortMainActivity main = openReplay("13800003434");
        RecyclerView groups = (RecyclerView) find(main.getSupportFragmentManager().getFragments(), TvBackToSeeFragment.class)
                .getView().findViewById(R.id.tv_type_list);
        // The stub's groups come in this order: 央视 at position 0 and 卫视 at position 1.
        assertEquals("央视", text(groups, 0, R.id.type_name));
        assertEquals("卫视", text(groups, 1, R.id.type_name));
        View channelsPage = find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class).getView();
        RecyclerView channels = (RecyclerView) channelsPage.findViewById(R.id.column_list);
        assertEquals("CCTV-1", text(channels, 0, R.id.sub_column_name));
        SmartTabLayout days = (SmartTabLayout) channelsPage.findViewById(R.id.viewpagertab);
        // The day tabs run up to today at index 6; the later tests use tab 5 for yesterday and tab
        // 3 for three days back.
        assertEquals("今日", ((TextView) days.getTabAt(6)).getText().toString());

        // today's programs of the first channel, one every two hours
        RecyclerView programs = programs(main);
        // Row 0 is the day's first program, which starts at 00:00.
        assertEquals("CCTV-1 节目1", text(programs, 0, R.id.port_program_item_name));
        assertEquals("00:00", text(programs, 0, R.id.port_program_item_time));

        // Tapping the second channel refills the same RecyclerView that was found above, so the
        // wait can poll that list for the CCTV-5 prefix.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        PortMainTest.runUntil(() -> text(programs, 0, R.id.port_program_item_name).startsWith("CCTV-5"));
    }

    @Test
    public void aProgramOverOrOnAirOpensItsChannelsPage() throws Exception {
        PortMainActivity main = openReplay("13800003435");
        RecyclerView programs = programs(main);
        // the programs come back from the store, as after a restart of the app the same day
        DatabaseManager.getInstance().getDaoSession().getLiveChannelProgramDao().detachAll();
        // the second channel
        ((RecyclerView) find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class).getView()
                .findViewById(R.id.column_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The DAO's entities were detached above, so this channel's programs are built again from
        // the stored rows rather than taken from memory.
        PortMainTest.runUntil(() -> text(programs, 0, R.id.port_program_item_name).startsWith("CCTV-5"));
        // Drains the shadow's queue of started intents, so the next getNextStartedActivity returns
        // only what the program tap starts; the empty body is deliberate.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened before
        }
        // the day's first program, from midnight to two o'clock: over, or on air
        programs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), opened.getComponent().getClassName());
        VideoDetailsParams params = opened.getParcelableExtra("params");
        // The content id belongs to the chosen channel, not to the first channel that was shown on
        // opening.
        assertEquals("cctv5", params.getContentId());
        // The tap asks for goto target 2, the same value that the live card in the next test sets
        // with setGoToWhere(2).
        assertEquals(2, params.getGotoWhere());
    }

    @Test
    public void aLivePageOpenedMeanwhileLeavesTheChosenChannelsProgramsAndTaps() throws Exception {
        PortMainActivity main = openReplay("13800003436");
        RecyclerView programs = programs(main);
        ((RecyclerView) find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class).getView()
                .findViewById(R.id.column_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        PortMainTest.runUntil(() -> text(programs, 0, R.id.port_program_item_name).startsWith("CCTV-5"));

        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened before
        }
        // a live card opens the first channel's page, which is then closed
        Video live = new Video();
        // This Video is sent through VideoNavigator the way a live card is, so the details page it
        // opens is for the first channel, not for the one chosen in the replay.
        live.setCid("cctv1");
        live.setVideoType("1");
        live.setGoToWhere(2);
        new VideoNavigator(main).openVideoWithParams(live, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Builds the details activity from the captured intent, then runs it through pause, stop
        // and destroy; the assertions afterwards check that this round trip left the replay on
        // CCTV-5.
        ActivityController<MediaDetailsActivity> page = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup();
        PortMainTest.run(1000);
        page.pause().stop().destroy();
        PortMainTest.run(2000);

        // Still the second channel's programs in the list held since before the details page
        // opened.
        assertEquals("CCTV-5 节目1", text(programs, 0, R.id.port_program_item_name));
        programs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap still opens the chosen channel, cctv5.
        VideoDetailsParams params = shadowOf(main).getNextStartedActivity().getParcelableExtra("params");
        assertEquals("cctv5", params.getContentId());
    }

    @Test
    public void aProgramThatIsOverPlaysOnItsPage() throws Exception {
        // Called with the same number that openReplay signs in again below.
        MediaDetailsTest.signedInOnWifi("13800003436");
        PortMainActivity main = openReplay("13800003436");
        programs(main);
        // yesterday's programs, all over
        View channelsPage = find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class).getView();
        ((SmartTabLayout) channelsPage.findViewById(R.id.viewpagertab)).getTabAt(5).performClick();
        ViewPager days = (ViewPager) channelsPage.findViewById(R.id.viewPager);
        PortMainTest.run(1000);
        // Page 5 is yesterday's, taken from the pager adapter after the tab click and a fixed run
        // of 1000.
        RecyclerView programs = (RecyclerView) ((FragmentPagerItemAdapter) days.getAdapter()).getPage(5).getView()
                .findViewById(R.id.port_program_recyclerView);
        PortMainTest.runUntil(() -> programs.getAdapter().getItemCount() == 12);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened before
        }
        programs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Builds the details page from the intent that the tap on yesterday's first program
        // started.
        ActivityController<MediaDetailsActivity> page = Robolectric.buildActivity(MediaDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MediaDetailsActivity details = page.get();
        EMVideoView player = (EMVideoView) details.findViewById(R.id.video_details_player);
        // Polls the player until it reports that it is playing.
        PortMainTest.runUntil(player::isPlaying);
        // the program's address under its channel, signed by the broadband CDN's dispatcher
        String program = "cctv1_" + DateUtils.getDataToDay(DateUtils.currentDate(), -1) + "_0";
        // The program id joins the channel cid, yesterday's date from DateUtils (offset -1) and
        // index 0 for the first program, e.g. cctv1_<yesterday>_0; the same id appears both in the
        // path and as videoid.
        assertEquals("http://cdn.tv.example:8080/video/pltv/cctv1/" + program + "/index.m3u8?videoid=" + program
                + "&spid=stub-free-spid&edge=1", player.getCurrentVideoSourceInfo().getVideoUrl());
        // Tears the details page down so its player does not outlive the test.
        page.pause().stop().destroy();
    }

    @Test
    public void aDayTabOpenedAfterAChannelIsChosenListsAndOpensThatChannel() throws Exception {
        PortMainActivity main = openReplay("13800003437");
        RecyclerView today = programs(main);
        View channelsPage = find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class).getView();
        ((RecyclerView) channelsPage.findViewById(R.id.column_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        PortMainTest.runUntil(() -> text(today, 0, R.id.port_program_item_name).startsWith("CCTV-5"));

        // three days back: a page made after the tap
        RecyclerView programs = day(channelsPage, 3);
        // The page for tab 3 did not exist when CCTV-5 was tapped, yet it lists CCTV-5, so a day
        // page made later takes the channel that was already chosen.
        assertEquals("CCTV-5 节目1", text(programs, 0, R.id.port_program_item_name));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened before
        }
        programs.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoDetailsParams params = shadowOf(main).getNextStartedActivity().getParcelableExtra("params");
        assertEquals("cctv5", params.getContentId());
    }

    @Test
    public void aChannelTapInOneGroupLeavesTheOtherGroupsListsAndTaps() throws Exception {
        PortMainActivity main = openReplay("13800003438");
        RecyclerView cctv = programs(main);
        Fragment cctvPage = find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class);
        RecyclerView groups = (RecyclerView) find(main.getSupportFragmentManager().getFragments(), TvBackToSeeFragment.class)
                .getView().findViewById(R.id.tv_type_list);
        // 卫视, with 浙江卫视 chosen
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Changing group replaces the visible ChannelProgramsFragment; the wait compares by
        // identity against the 央视 page saved above.
        PortMainTest.runUntil(() -> find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class) != cctvPage);
        View wsPage = find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class).getView();
        RecyclerView wsChannels = (RecyclerView) wsPage.findViewById(R.id.column_list);
        // The new page's channel list fills after the page appears, so the test waits for row 1 to
        // be bound before tapping it.
        PortMainTest.runUntil(() -> wsChannels.findViewHolderForAdapterPosition(1) != null);
        wsChannels.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Opens today's tab (6) on the 卫视 page and waits for its programs.
        RecyclerView ws = day(wsPage, 6);
        PortMainTest.runUntil(() -> text(ws, 0, R.id.port_program_item_name).startsWith("浙江卫视"));

        // 央视 again, with CCTV-5 chosen
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((RecyclerView) cctvPage.getView().findViewById(R.id.column_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The 央视 page's today list, held as cctv since the start of the test, now shows CCTV-5.
        PortMainTest.runUntil(() -> text(cctv, 0, R.id.port_program_item_name).startsWith("CCTV-5"));

        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Back on 卫视, the test waits until the same list that was held as ws is shown again.
        PortMainTest.runUntil(ws::isShown);
        // The CCTV-5 tap in the other group has not changed the 卫视 list.
        assertEquals("浙江卫视 节目1", text(ws, 0, R.id.port_program_item_name));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened before
        }
        ws.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoDetailsParams params = shadowOf(main).getNextStartedActivity().getParcelableExtra("params");
        // The 卫视 tap opens 浙江卫视's content id.
        assertEquals("zhejiang", params.getContentId());
    }

    @Test
    public void todaysProgramsShowAgainAfterAFarDayTab() throws Exception {
        PortMainActivity main = openReplay("13800003439");
        programs(main);
        View channelsPage = find(main.getSupportFragmentManager().getFragments(), ChannelProgramsFragment.class).getView();
        // Moves to tab 3, three tabs away from today's tab 6.
        day(channelsPage, 3);
        // the pager keeps one page either side: today's goes once the scroll ends, which the screen's
        // frames move on (Robolectric draws none)
        ViewPager pager = (ViewPager) channelsPage.findViewById(R.id.viewPager);
        // computeScroll is called by hand on each poll to step the pager's scroller; once the
        // scroll ends, the pager drops pages outside its reach, so page 6 becomes null.
        PortMainTest.runUntil(() -> {
            pager.computeScroll();
            return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(6) == null;
        });
        // Going back to tab 6 makes a new page, which has to load the first channel's programs
        // again.
        RecyclerView today = day(channelsPage, 6);
        assertEquals("CCTV-1 节目1", text(today, 0, R.id.port_program_item_name));
    }
}
