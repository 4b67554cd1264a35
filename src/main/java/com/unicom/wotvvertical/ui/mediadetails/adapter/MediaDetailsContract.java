/*
 * Groups the model-view-presenter pair for media details: a view that takes video or card item
 * lists and can show an empty state, and a presenter bound to that view that reports play records
 * and collection status.
 */
package com.unicom.wotvvertical.ui.mediadetails.adapter;

import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class MediaDetailsContract {

    /**
     * Package-private, like the presenter, so only types in this package can implement or use it.
     */
    interface MediaDetailsView extends MvpView {

        void setVideos(List<Video> videos, String cardName);

        void addVideos(List<Video> videos, String cardName);

        void setCardItems(List<CardItem> videos);

        void addCardItems(List<CardItem> videos);

        void showEmptyState();
    }

    /**
     * The Presenter type argument ties this presenter to MediaDetailsView.
     */
    interface MediaDetailsPresenter extends Presenter<MediaDetailsView> {

        void reportPlayRecord(String videoId, int currentPosition, int duration,
                String episodeId, String showType);

        void reportCollectStatus(String videoId, boolean isFavorites, String contentUUIT,
                int freeflag);

    }
}
