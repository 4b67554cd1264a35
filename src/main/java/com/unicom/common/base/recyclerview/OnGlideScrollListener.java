/*
 * Pauses Glide requests for the stored Context whenever the list starts dragging or flinging, and
 * resumes them once it settles to idle. clear() drops the Context so that later scroll-state
 * changes do nothing.
 */
package com.unicom.common.base.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 列表滑动时暂停图片加载，停止后恢复
 */
public class OnGlideScrollListener extends RecyclerView.OnScrollListener {

    private Context context;

    public OnGlideScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Once clear() has run, scroll changes no longer reach Glide.
        if (context == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(context).resumeRequests();
        } else {
            Glide.with(context).pauseRequests();
        }
    }

    /**
     * 释放对Context的引用
     */
    public void clear() {
        context = null;
    }
}
