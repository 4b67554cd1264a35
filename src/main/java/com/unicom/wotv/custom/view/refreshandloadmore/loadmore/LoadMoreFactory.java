package com.unicom.wotv.custom.view.refreshandloadmore.loadmore;

import android.view.View;

/**
 * Makes the footer a load-more frame shows under its list.
 */
public interface LoadMoreFactory {

    LoadMoreView madeLoadMoreView();

    interface LoadMoreView {

        /**
         * Adds the footer through the host; a click on it should run onClickLoadMoreListener.
         */
        void init(FooterHost footerHost, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showLoading();

        void showFail(Exception e);

        void showNomore();

        void setFooterVisibility(boolean isVisible);
    }

    /**
     * Adds a footer view under the list and hands it back.
     */
    interface FooterHost {

        android.content.Context getContext();

        View addFootView(int layoutId);

        View addFootView(View view);
    }
}
