/*
 * Declares the contract between the live details screen and its presenter: the presenter loads the
 * card list or a further slice of one card, and reports back through showCards, appendVideos,
 * showEmpty and the inherited MvpView callbacks.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.details;

import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.mvp.MvpView;

import java.util.List;

public class MediaDetailsLiveContract {

    interface View2 extends MvpView {
        void showVideos(List<? extends VideoShowConfig> contentList);

        void appendVideos(List<Video> appendList, String cardStyle);//加载更多

        void showEmpty(boolean isShow);//显示空页面

        /**
         * cardId and cardStyle name the card whose further content loadCardContent fetches.
         */
        void showCards(List<? extends VideoShowConfig> videoList, String cardId, String cardStyle);
    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {
        void loadCards(String scene, boolean isCache, String cid);

        void loadCardContent(String cardId, int start, int end, String cardStyle, String cid);
    }

}
