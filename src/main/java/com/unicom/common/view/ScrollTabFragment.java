/*
 * Base fragment that holds a scroll-state listener set from outside and an int id. Its scroll
 * callbacks do nothing unless a subclass overrides them.
 */
package com.unicom.common.view;

import android.widget.AbsListView;

import com.unicom.common.base.BaseFragment;
import com.unicom.common.base.callback.ScrollStateListener;

public abstract class ScrollTabFragment extends BaseFragment implements ScrollStateListener {
    /**
     * Null until setScrollTabHolder is called; subclasses decide how to use it.
     */
    protected  ScrollStateListener scrollTabHolder;

    public void setScrollTabHolder(ScrollStateListener scrollTabHolder) {
        this.scrollTabHolder=scrollTabHolder;
    }
    /**
     * Stays 0 until setFragmentId is called.
     */
    private int fragmentId;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {

    }

    @Override
    public void onHeaderScroll(boolean isTop, int totalHeight, int scrollHeight) {

    }

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }
}
