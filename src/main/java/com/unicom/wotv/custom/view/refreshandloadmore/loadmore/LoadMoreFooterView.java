/*
 * The factory gives a new FooterView on each call. Its init builds the TextView, adds it through
 * the host and sets the first text. Every show method and setFooterVisibility writes to that
 * TextView, so init must run before any of them.
 */
package com.unicom.wotv.custom.view.refreshandloadmore.loadmore;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The default footer: one line of text telling whether more can be loaded, is loading or is all
 * loaded; a click loads more.
 */
public class LoadMoreFooterView implements LoadMoreFactory {

    @Override
    public LoadMoreView madeLoadMoreView() {
        return new FooterView();
    }

    private static class FooterView implements LoadMoreView {

        private TextView footerView;

        @Override
        public void init(FooterHost footerHost, View.OnClickListener onClickLoadMoreListener) {
            footerView = new TextView(footerHost.getContext());
            footerView.setGravity(Gravity.CENTER);
            // 12dp of padding in pixels; at density 3 that is 36px on each side.
            int padding = (int) (12 * footerView.getResources().getDisplayMetrics().density);
            footerView.setPadding(padding, padding, padding, padding);
            footerView.setOnClickListener(onClickLoadMoreListener);
            // Added through the host before any text is set; showNormal then gives the footer its
            // starting text.
            footerHost.addFootView(footerView);
            showNormal();
        }

        @Override
        public void showNormal() {
            footerView.setText("点击加载更多");
        }

        @Override
        public void showLoading() {
            footerView.setText("正在加载...");
        }

        @Override
        public void showFail(Exception e) {
            // The exception is not used; any failure shows the same text.
            footerView.setText("加载失败，点击重新加载");
        }

        @Override
        public void showNomore() {
            footerView.setText("已经加载完毕");
        }

        @Override
        public void setFooterVisibility(boolean isVisible) {
            // GONE rather than INVISIBLE, so a disabled footer takes no space at the end of the
            // list.
            footerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
