package com.unicom.wotv.custom.view.refreshandloadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFactory;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper;

/**
 * Pull-to-refresh frame (the ultra pull-to-refresh frame) with load-more for a RecyclerView
 * content whose adapter is a HeaderAdapterWrapper: once enabled, a footer from the footer factory
 * is added to the adapter, and a scroll that comes to rest at the last item asks the
 * OnLoadMoreListener for more until loadMoreComplete(false) or setNoMoreData says there is none.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    private boolean loadMoreEnable;
    private boolean hasMore = true;
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;
    private LoadMoreFactory footerFactory = new LoadMoreFooterView();
    private LoadMoreFactory.LoadMoreView loadMoreView;
    private HeaderAdapterWrapper footerAdapter;
    private View footerView;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPtrHandler(final PtrHandler handler) {
        super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Shows or hides the load-more footer; the first enabling adds it to the content's adapter.
     * Enabling lets loading go on again after a loadMoreComplete(false).
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        hasMore |= enable;
        if (enable && loadMoreView == null) {
            addFooter();
        }
        if (loadMoreView != null) {
            loadMoreView.setFooterVisibility(enable);
        }
    }

    /**
     * The factory that makes the footer; a footer already shown is replaced.
     */
    public void setFooterView(LoadMoreFactory factory) {
        footerFactory = factory;
        if (loadMoreView != null) {
            if (footerView != null) {
                footerAdapter.removeFooter(footerView);
            }
            loadMoreView = null;
            footerView = null;
            setLoadMoreEnable(loadMoreEnable);
        }
    }

    /**
     * Ends a load-more; with hasMore false the footer says there is nothing more and loading stops.
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (loadMoreView != null) {
            if (hasMore) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
    }

    public void setNoMoreData() {
        loadMoreComplete(false);
    }

    /**
     * Lets go of the content, the listener and the footer.
     */
    public void release() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
        onLoadMoreListener = null;
        loadMoreView = null;
        footerAdapter = null;
        footerView = null;
    }

    private void addFooter() {
        View content = getContentView();
        if (!(content instanceof RecyclerView)
                || !(((RecyclerView) content).getAdapter() instanceof HeaderAdapterWrapper)) {
            return;
        }
        recyclerView = (RecyclerView) content;
        footerAdapter = (HeaderAdapterWrapper) recyclerView.getAdapter();
        loadMoreView = footerFactory.madeLoadMoreView();
        loadMoreView.init(new LoadMoreFactory.FooterHost() {
            @Override
            public Context getContext() {
                return PtrFrameLayout.this.getContext();
            }

            @Override
            public View addFootView(int layoutId) {
                return addFootView(LayoutInflater.from(getContext()).inflate(layoutId, recyclerView, false));
            }

            @Override
            public View addFootView(View view) {
                footerView = view;
                footerAdapter.addFooter(view);
                return view;
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadMore() {
        if (loadMoreEnable && hasMore && !loadingMore && onLoadMoreListener != null && !isRefreshing()) {
            loadingMore = true;
            if (loadMoreView != null) {
                loadMoreView.showLoading();
            }
            onLoadMoreListener.loadMore();
        }
    }
}
