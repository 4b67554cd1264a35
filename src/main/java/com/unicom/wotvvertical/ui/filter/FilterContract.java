/*
 * Defines what the filter screen's presenter and view exchange: the presenter loads tag groups and
 * pages of filtered videos, and the view receives tags, a fresh or appended video list, or an
 * error.
 */
package com.unicom.wotvvertical.ui.filter;

import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.model.network.TagData;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.ArrayList;

public class FilterContract {
    interface FilterPresenter extends Presenter<FilterView> {
        void loadTags(String faceId);

        /**
         * In the implementation, loadType true sends results to onLoadMoreFilterVideo and false to
         * onFilterVideo.
         */
        void loadFilterVideos(boolean loadType, String setId, String faceId, String rankChoice, String sortChoice, int start, int end);
    }

    interface FilterView extends MvpView {
        void onTags(TagData data);

        void onFilterVideo(ArrayList<Video> videos);

        void onLoadMoreFilterVideo(ArrayList<Video> videos);

        void onError();
    }
}
