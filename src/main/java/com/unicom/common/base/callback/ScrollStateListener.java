/*
 * Callbacks that report list scrolling and the header's scroll position in a multi-page list with
 * a header.
 */
package com.unicom.common.base.callback;

import android.widget.AbsListView;

/**
 * 带头部的多页列表的滚动状态
 */
public interface ScrollStateListener {

    void adjustScroll(int scrollHeight);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    void onHeaderScroll(boolean isTop, int totalHeight, int scrollHeight);
}
