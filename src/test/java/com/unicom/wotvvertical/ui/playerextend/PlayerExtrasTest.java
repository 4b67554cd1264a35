package com.unicom.wotvvertical.ui.playerextend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.SdkInitializer;
import com.unicom.common.AppManager;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.cache.ProgramDataManager;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import stub.StubServer;

/**
 * A live channel's page: its programme list (fetched by the page, or kept from the sign-in's
 * download), then beside the playing channel the programme and replay panel and the hot list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerExtrasTest {

    @Before
    public void noScheduleKeptForToday() throws Exception {
        // the programme store keeps each day's file once fetched: start from a day not fetched yet
        SdkInitializer.getInstance().startSDK();
        ProgramDataManager store = new ProgramDataManager();
        final int[] done = new int[1];
        store.setonAsynTaskCallback(() -> done[0]++);
        store.asynInsertData(0, new ArrayList<>(), DateUtils.getDataToDay(DateUtils.currentDate(), 0));
        store.asynInsertData(1, new ArrayList<>(), DateUtils.getDataToDay(DateUtils.currentDate(), 0));
        MediaDetailsTest.until(() -> done[0] == 2);
    }

    /** Opens a live channel's page the way the lists do, through the navigator. */
    private static MediaDetailsActivity openLive(String cid) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Video channel = new Video();
        channel.setCid(cid);
        channel.setVideoType("1");
        channel.setGoToWhere(2);
        new VideoNavigator(list).openVideoWithParams(channel, null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        MediaDetailsActivity details = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return details;
    }

    @Test
    public void aLiveChannelsProgrammesAndTheHotListOpenBesideThePlayer() throws Exception {
        MediaDetailsTest.signedInOnWifi("13600000006");
        MediaDetailsActivity details = openLive("cctv1");
        View page = details.findViewById(R.id.video_details_content_layout);
        // the day's programmes from the programme file
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(page, R.id.port_program_item_name).contains("CCTV-1 节目1"));
        assertEquals("CCTV-1", ((TextView) details.findViewById(R.id.media_detials_title_txt_tv)).getText().toString());

        EMVideoView player = (EMVideoView) details.findViewById(R.id.video_details_player);
        details.findViewById(R.id.video_details_port_play_iv).performClick();
        MediaDetailsTest.until(player::isPlaying);
        // the channel's edge address from the broadband CDN's dispatcher
        assertEquals("http://cdn.tv.example:8080/live/pltv/cctv1/index.m3u8?videoid=cctv1&spid=stub-free-spid&edge=1",
                player.getCurrentVideoSourceInfo().getVideoUrl());

        player.findViewById(com.devbrackets.android.exomedia.R.id.exomedia_controls_program).performClick();
        View programmes = details.findViewById(R.id.tv_back_to_see_layout);
        MediaDetailsTest.until(() -> programmes.getVisibility() == View.VISIBLE
                && MediaDetailsTest.texts(programmes, R.id.list_item_program_item_name_tv).contains("CCTV-1 节目1"));

        player.findViewById(com.devbrackets.android.exomedia.R.id.exomedia_controls_recommend).performClick();
        View hot = details.findViewById(R.id.tv_hot_recommend_layout);
        MediaDetailsTest.until(() -> hot.getVisibility() == View.VISIBLE);
        // its "all" tab lists the server's hot channels
        ViewGroup tabs = (ViewGroup) ((ViewGroup) details.findViewById(R.id.local_tv_recommend_layer_tabs)).getChildAt(0);
        assertEquals("全部", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(hot, R.id.list_item_player_recommend_name_tv).contains("频道1"));
    }

    @Test
    public void theSignInsProgrammeListHoldsTheCatalogsLiveChannels() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaDetailsTest.signedInOnWifi("13600000007");
        // the sign-in fetches the day's programme list from the config server into the store
        int api = AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0;
        String today = DateUtils.getDataToDay(DateUtils.currentDate(), 0);
        MediaDetailsTest.until(() -> new ProgramDataManager().queryProgramListByContentAndTime(api, today, "p8ch2").size() == 12);
        int asked = StubServer.start().received("eds.tv.example", "/service/").size();

        View page = openLive("p8ch2").findViewById(R.id.video_details_content_layout);
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(page, R.id.port_program_item_name).contains("频道2 节目1"));
        // the page's schedule comes from the store, with no fetch of its own
        assertEquals(asked, StubServer.start().received("eds.tv.example", "/service/").size());
    }
}
