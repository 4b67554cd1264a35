/*
 * Declares the view and presenter contract for the media details screen: the presenter loads one
 * video's info by two string parameters, and the view is told to show data, an empty state, an
 * offline message or a no-data dialog, and to show or hide loading.
 */
package com.unicom.wotvvertical.ui.mediadetails;

import com.unicom.wotvvertical.model.network.VideoInfoData;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

public class MediaDetailsContract {

    interface MediaDetailsView extends MvpView {

        void showNotDataDialog();

        /**
         * Used for any response that is null or has a status the presenter does not handle.
         */
        void bindEmptyVideoView();

        void bindVideoInfoView(VideoInfoData djData);

        void showLoading();

        void dismissLoading();

        void videoOffLine(String msg);
    }

    interface MediaDetailsPresenter extends Presenter<MediaDetailsView> {

        void loadVideoInfo(String id, String columnId);

    }
}
