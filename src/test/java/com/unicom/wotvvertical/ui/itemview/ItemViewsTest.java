/*
 * Checks the card views of the details page's list and two item views on their own, under a tall
 * w360dp-h2400dp screen so more of the list is laid out at once. The first test opens a details
 * page, waits for three news rows, then finds each card type's view with first() and reads its
 * texts through the MediaDetailsTest helpers. The replay test stores yesterday's programmes for
 * two channels through ProgramDataManager, binds one CardItem to a VideoListItemSeeBackItem twice
 * and checks which channel a programme tap reports. The last test checks that a BaseSliderView
 * given a drawable resource passes that resource to its own-load listener.
 */
package com.unicom.wotvvertical.ui.itemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unicom.common.SdkInitializer;
import com.unicom.common.cache.ProgramDataManager;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.LiveChannelProgramInfo;
import com.unicom.common.utils.DateUtils;
import com.unicom.wotv.custom.view.slider.types.BaseSlider;
import com.unicom.wotv.custom.view.slider.types.BaseSliderView;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The list items of the details page's card list (its cards from the card server: a row of
 * posters, a banner, a ranking, high marks and news headlines), each bound to its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ItemViewsTest {

    /**
     * Pre-order, depth-first search of the view tree for the first view of the type, the root
     * included. Children are visited in index order, and the result is null when nothing matches.
     */
    static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eachCardTypeShowsItsVideos() throws Exception {
        MediaDetailsTest.signedInOnWifi("13600000007");
        MediaDetailsActivity details = MediaDetailsTest.open("p8film", "试看影片");
        View list = details.findViewById(R.id.media_detials_content_recyclerview);
        // Three news rows are the wait's sign that the cards have bound.
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(list, R.id.news_txt).size() == 3);

        // Only the first four card titles are checked, and in this order.
        assertEquals(List.of("相关推荐", "排行榜", "高分", "新闻"), MediaDetailsTest.texts(list, R.id.subject_name_like_tv).subList(0, 4));
        assertEquals(List.of("推荐影片1", "推荐影片2", "推荐影片3", "推荐影片4", "推荐影片5", "推荐影片6"),
                MediaDetailsTest.texts(first(list, VideoListItemLandVideoRecyclerView.class), R.id.video_poster_name_tv));
        assertTrue(MediaDetailsTest.texts(first(list, VideoListItemCenterPosterBanner.class), R.id.video_poster_name_tv).contains("推荐影片1"));
        // the ranking shows the first three with their marks
        View ranking = first(list, VideoListItemRankingRecycleView.class);
        // The ranking shows only the first three films, each with its mark.
        assertEquals(List.of("推荐影片1", "推荐影片2", "推荐影片3"), MediaDetailsTest.texts(ranking, R.id.video_name));
        assertEquals(List.of("89分", "88分", "87分"), MediaDetailsTest.texts(ranking, R.id.mark));
        View highMarks = first(list, VideoListItemHighMarkRecycleview.class);
        // The high-mark card lists two films by their play counts.
        assertEquals(List.of("1000次播放", "2000次播放"), MediaDetailsTest.texts(highMarks, R.id.video_poster_desc_tv));
        assertEquals(List.of("新闻头条", "新闻头条", "新闻头条"), MediaDetailsTest.texts(list, R.id.news_txt));
    }

    /** One channel of a replay card, with one programme of yesterday kept in the programme store. */
    private static Video channelWithProgramme(String cid, String programme, List<LiveChannelProgramInfo> store) {
        Video channel = new Video();
        channel.setCid(cid);
        channel.setVideoName(cid);
        LiveChannelProgram program = new LiveChannelProgram();
        // The programme's cid is the channel cid with "-1" added.
        program.setCid(cid + "-1");
        program.setName(programme);
        LiveChannelProgramInfo info = new LiveChannelProgramInfo();
        // The store entry's id is the channel cid, which ties the programme list to that channel.
        info.setId(cid);
        // Wrapped in an ArrayList because List.of gives an immutable list.
        info.setLiveChannelPrograms(new ArrayList<>(List.of(program)));
        store.add(info);
        return channel;
    }

    @Test
    public void aReplayCardBoundAgainOpensTheChannelOfTheProgrammesShown() throws Exception {
        SdkInitializer.getInstance().startSDK();
        List<LiveChannelProgramInfo> store = new ArrayList<>();
        CardItem card = new CardItem();
        card.setContents(new ArrayList<>(List.of(channelWithProgramme("seeback1", "频道1 昨日节目", store),
                channelWithProgramme("seeback2", "频道2 昨日节目", store))));
        // Single-element arrays let the lambdas change a counter and record a value, since locals
        // captured by a lambda must be effectively final.
        final int[] done = new int[1];
        ProgramDataManager programs = new ProgramDataManager();
        programs.setonAsynTaskCallback(() -> done[0]++);
        // Inserts the store under yesterday's date (offset -1); the callback raises done once, and
        // the wait below blocks until it has.
        programs.asynInsertData(0, store, DateUtils.getDataToDay(System.currentTimeMillis(), -1));
        MediaDetailsTest.until(() -> done[0] == 1);

        // A plain Activity is enough to host the item view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoListItemSeeBackItem item = new VideoListItemSeeBackItem(activity);
        activity.setContentView(item);
        final Video[] opened = new Video[1];
        // Records the channel that is passed with the tapped programme.
        item.setProgramItemClickListener((channel, program) -> opened[0] = channel);
        item.setCardData(card);
        RecyclerView channels = (RecyclerView) item.findViewById(R.id.channel_list);
        // Waits for both channel rows before the second one is tapped.
        MediaDetailsTest.until(() -> channels.getChildCount() == 2);
        channels.getChildAt(1).performClick();
        // the list binds the card again when it scrolls back into view: the first channel's programmes show
        item.setCardData(card);
        View programList = item.findViewById(R.id.program_list);
        // After binding again, the programme list shows the first channel's programme.
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(programList, R.id.program_name1).equals(List.of("频道1 昨日节目")));
        programList.findViewById(R.id.program_layout1).performClick();
        // The opened channel must be the one whose programmes are shown, seeback1, not the last
        // tapped seeback2.
        assertEquals("seeback1", opened[0].getCid());
    }

    @Test
    public void aBannerSlideOfAnImageInTheAppIsHandedToTheBannersOwnLoader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseSliderView slide = new BaseSliderView(activity);
        // The image is set by resource id, not by URL, so onResLoadBySelf is the path under test.
        slide.image(R.drawable.album_ok_able);
        final int[] loaded = new int[1];
        slide.setImageLoadBySelfListener(new BaseSlider.ImageLoadBySelfListener() {
            @Override
            public void onImageLoadBySelf(String url, ImageView imageView) {
            }

            @Override
            public void onResLoadBySelf(int resId, ImageView imageView) {
                // Records the resource id that the slide hands over.
                loaded[0] = resId;
            }
        });
        // getView binds the slide, and that is when the image load is handed to the listener.
        slide.getView();
        assertEquals(R.drawable.album_ok_able, loaded[0]);
    }
}
