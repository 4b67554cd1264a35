/*
 * Drives the multi-screen flow end to end under Robolectric, where started activities are only
 * recorded and never launched. A signed-in user on Wi-Fi starts a series playing, opens the
 * player's multi-screen menu and picks the double option. The test then builds the channel chooser
 * from the captured intent, picks two channels and confirms. It builds the two-screen activity
 * from the next captured intent. Each activity is built from the intent its predecessor recorded,
 * so the steps must run in this order; sign-in, opening, polling and text collection come from
 * MediaDetailsTest helpers.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Multi-screen from the player's menu: choose two channels, then both play side by side. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenTest {

    @Test
    public void twoChosenChannelsPlaySideBySide() throws Exception {
        // The sign-in runs before any activity is built, so every page that follows reads this
        // session.
        MediaDetailsTest.signedInOnWifi("13600000005");
        MediaDetailsActivity details = MediaDetailsTest.open("p8series", "三集剧");
        details.findViewById(R.id.video_details_port_play_iv).performClick();
        EMVideoView player = (EMVideoView) details.findViewById(R.id.video_details_player);
        // The multi-screen control is only clicked once the player reports playing; until polls
        // the condition.
        MediaDetailsTest.until(() -> player.isPlaying());
        // The first click opens the multi-screen menu, and the second picks its two-screen entry.
        player.findViewById(com.devbrackets.android.exomedia.R.id.exomedia_controls_multi_screen).performClick();
        player.findViewById(com.devbrackets.android.exomedia.R.id.exomedia_multi_screen_double).performClick();
        // Robolectric only records the start, so the intent is resolved through the package
        // manager to check that it targets the chooser.
        Intent choose = shadowOf(details).getNextStartedActivity();
        assertEquals(SelectVideoActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(choose, 0).activityInfo.name);

        // The chooser is built by hand from the recorded intent, so it receives exactly the extras
        // the player sent.
        SelectVideoActivity select = Robolectric.buildActivity(SelectVideoActivity.class, choose).setup().get();
        RecyclerView channels = (RecyclerView) select.findViewById(R.id.channel_list);
        MediaDetailsTest.until(() -> channels.getChildCount() == 4);
        assertEquals("频道1", MediaDetailsTest.texts(channels, R.id.channel_name).get(0));
        // Confirming with nothing chosen must start no activity, so the next recorded start stays
        // null.
        select.findViewById(R.id.ensure_btn).performClick();
        assertEquals(null, shadowOf(select).getNextStartedActivity());
        // Rows 0 and 2 are the first and third channels, which is why the URLs checked below
        // contain p8ch1 and p8ch3.
        channels.getChildAt(0).performClick();
        channels.getChildAt(2).performClick();
        // Two picks give two entries in the selected list, and the empty hint is then hidden.
        MediaDetailsTest.until(() -> ((RecyclerView) select.findViewById(R.id.video_selected_list)).getChildCount() == 2);
        assertEquals(View.GONE, select.findViewById(R.id.no_selected_video_view).getVisibility());
        select.findViewById(R.id.ensure_btn).performClick();

        // With two channels chosen, the confirm button now records the start of the two-screen
        // activity.
        Intent play = shadowOf(select).getNextStartedActivity();
        VideoDoubleScreenActivity screens = Robolectric.buildActivity(VideoDoubleScreenActivity.class, play).setup().get();
        EMVideoView left = (EMVideoView) screens.findViewById(R.id.em_video_view_1);
        EMVideoView right = (EMVideoView) screens.findViewById(R.id.em_video_view_2);
        MediaDetailsTest.until(() -> left.isPlaying() && right.isPlaying());
        // each plays its channel's live address from the CDN
        assertTrue(left.getCurrentVideoSourceInfo().getVideoUrl().contains("/live/pltv/p8ch1/"));
        assertTrue(right.getCurrentVideoSourceInfo().getVideoUrl().contains("/live/pltv/p8ch3/"));
    }
}
