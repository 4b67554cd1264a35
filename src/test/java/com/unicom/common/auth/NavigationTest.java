package com.unicom.common.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.unicom.common.AppManager;
import com.unicom.common.base.IntentActions;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.receiver.OpenDetialsPageReceiver;
import com.unicom.common.webpage.CommonWebViewActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Where the lists' items, the search button and deep links lead. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Builds a video with the given content id and goToWhere, a video type of "0" and page style
     * 2.
     */
    private static Video video(String cid, int goToWhere) {
        Video video = new Video();
        video.setCid(cid);
        video.setVideoType("0");
        video.setGoToWhere(goToWhere);
        video.setPageStyle(2);
        return video;
    }

    @Test
    public void detailsLiveWebSearchAndDeepLinksOpenWhereTheCodeRoutesThem() throws Exception {
        StubServer.start();
        SignInTest.login("13400000001");
        // the person centre's switch to the landscape screens
        AppManager.getInstance().getAppCommonConfig().setPortSetting(false);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoNavigator navigator = new VideoNavigator(list);

        // goToWhere 1 opens the teleplay details action, with the content id inside a
        // VideoDetailsParams extra named params.
        navigator.openVideoDetail(video("tv-series", 1));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(IntentActions.ACTION_LAND_DETIALS_TELEPLAY, details.getAction());
        assertEquals("tv-series", ((VideoDetailsParams) details.getParcelableExtra("params")).getContentId());

        // goToWhere 2 opens the live action, with the content id passed as the channelId extra.
        navigator.openVideoDetail(video("channel-5", 2));
        Intent live = shadowOf(list).getNextStartedActivity();
        assertEquals(IntentActions.ACTION_LAND_DETIALS_LIVE, live.getAction());
        assertEquals("channel-5", live.getStringExtra("channelId"));

        // goToWhere 6 opens the video's H5 address in CommonWebViewActivity.
        Video page = video("page-1", 6);
        page.setH5("http://tv.example/event.html");
        navigator.openVideoDetail(page);
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://tv.example/event.html", web.getStringExtra("url"));

        navigator.openSearch();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(IntentActions.ACTION_PORT_APP_SEARCH, search.getAction());
        // The search intent's phone extra is the signed-in user's uid.
        assertEquals(AppManager.getInstance().getUser().getUid(), search.getStringExtra("phone"));

        // in the portrait setting, details and live open the app's own details page
        AppManager.getInstance().getAppCommonConfig().setPortSetting(true);
        // With the portrait setting on, the same live video opens MediaDetailsActivity by class.
        navigator.openVideoDetail(video("channel-5", 2));
        assertEquals(MediaDetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // another app opens a details page by broadcast
        new OpenDetialsPageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(OpenDetialsPageReceiver.ACTION_OPEN_DETAILS_PAGE, Uri.parse("wotv://details?contentId=movie-3&gotoWhere=1&videoType=0")));
        // The receiver starts the screen from the application context, so the start is read from
        // the application's shadow and the intent must carry FLAG_ACTIVITY_NEW_TASK.
        Intent linked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), linked.getComponent().getClassName());
        // The link's contentId query value becomes the params' content id.
        assertEquals("movie-3", ((VideoDetailsParams) linked.getParcelableExtra("params")).getContentId());
        assertTrue((linked.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
