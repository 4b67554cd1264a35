/*
 * Pairs a video list view with its presenter: the presenter loads videos from a start position,
 * and the view replaces the list, appends a page or hides loading.
 */
package com.unicom.wotvvertical.ui.discover.normalV3.videolist;

import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class VideoListContract   {

    interface VideoListView extends MvpView{
     void showVideos(List<Video> videos);
     void appendVideos(List<Video> videos);
     void hideLoading();
    }
    interface VideoListPresenter extends Presenter<VideoListView> {
    void loadVideos(int start,String menuId,String setId,boolean isLoadMore);
    }
}
