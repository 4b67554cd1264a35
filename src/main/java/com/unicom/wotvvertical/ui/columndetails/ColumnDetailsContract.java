package com.unicom.wotvvertical.ui.columndetails;

import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

/**
 * Contract of the column details screen: the presenter loads a column's (or a card's) videos page
 * by page; the first page comes with its first video apart, the later pages as they are.
 */
public class ColumnDetailsContract {

    interface ColumnDetailsView extends MvpView {
        /**
         * The first page; both are null when nothing came, from the server or the cache.
         */
        void bindRefreshData(List<VideoShowConfig> videos, Video liveVideo);

        void bindLoadMoreData(List<Video> videos);

        /**
         * A request failed; failed is true then.
         */
        void dismissLoadingDialog(boolean failed);
    }

    interface ColumnDetailsPresenter extends Presenter<ColumnDetailsView> {
        void loadColumnVideos(int pageNum, String columnStyle, String cid, boolean isReflesh);

        void loadCardColumnVideos(String code, String columnStyle, int pageNum, String addParam, boolean isReflesh);
    }
}
