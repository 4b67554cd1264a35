/*
 * The activity owns the videos list, and both the grid layout manager and the wrapped adapter read
 * that same list. The presenter's callbacks replace it, extend it, or end a load, and then notify
 * the header wrapper. The first load runs from onCreate behind a loading dialog. Later pages come
 * only from the load-more listener, which is switched on after a first page that has items.
 * Pull-to-refresh never starts.
 */
package com.unicom.wotvvertical.ui.columndetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.refreshandloadmore.DefaultPtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.ui.index.videolist.VideoListRecyclerView;
import com.unicom.wotvvertical.ui.itemview.BaseGridLayoutManager;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 合集详情页：a column's (or a card's) videos, opened by VideoNavigator.openColumnDetails and
 * openCardDetails with pageName, style, setId, total, menuId and, for a card, cardStyle and state.
 * The first video of the first page heads the list; scrolling to the end loads the next page.
 */
public class ColumnDetailsActivity extends MVPBaseActivity<ColumnDetailsContract.ColumnDetailsView, ColumnDetailsPresenter>
        implements ColumnDetailsContract.ColumnDetailsView {

    /**
     * Passed to both presenter calls as the column style.
     */
    private String style;
    private String setId;
    /**
     * Read only for card loads.
     */
    private String cardStyle;
    /**
     * Comes from the "state" extra; when that extra is absent it is false, so a column load is the
     * default.
     */
    private boolean isCard;
    /**
     * Final and only cleared or refilled, never replaced, so the layout manager and adapter that
     * were given it keep seeing the current items.
     */
    private final List<VideoShowConfig> videos = new ArrayList<>();
    private HeaderAdapterWrapper adapter;
    private PtrClassicFrameLayout refreshLayout;
    private PortNotDataView notDataView;

    @Override
    protected int getLayoutId() {
        return R2.Layout.activity_column_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the layout and creates and attaches mPresenter, so findViewById and load below work
        // only after this call.
        super.onCreate(savedInstanceState);
        style = getIntent().getStringExtra("style");
        setId = getIntent().getStringExtra("setId");
        cardStyle = getIntent().getStringExtra("cardStyle");
        isCard = getIntent().getBooleanExtra("state", false);
        VideoDetailsParams params = new VideoDetailsParams();
        // Only menuId is set; these params go to VideoListAdapter.
        params.setMenuId(getIntent().getStringExtra("menuId"));

        ((TextView) findViewById(R2.Id.top_titleName)).setText(getIntent().getStringExtra("pageName"));
        findViewById(R2.Id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        notDataView = (PortNotDataView) findViewById(R2.Id.video_not_data_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R2.Id.video_refresh_view);
        VideoListRecyclerView recyclerView = (VideoListRecyclerView) findViewById(R2.Id.page_recyclerview);
        BaseGridLayoutManager manager = new BaseGridLayoutManager(this);
        // Span sizes are worked out from the same list instance the adapter shows.
        manager.setCardSpanSizes(videos);
        recyclerView.setLayoutManager(manager);
        // Changes are announced through the wrapper's notifyDataSetChangedHF, not on the inner
        // adapter.
        adapter = new HeaderAdapterWrapper(new VideoListAdapter(this, videos, new VideoListItemTypeSupport(), params));
        recyclerView.setAdapter(adapter);

        refreshLayout.setPtrHandler(new DefaultPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always false, so pulling down never calls onRefreshBegin and its empty body
                // never matters.
                return false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The start is one past the items shown, live video included. Example: one live
                // video and 19 listed videos give size 20, so the next load starts at 21.
                load(videos.size() + 1, true);
            }
        });
        showLoadingDialog();
        // First load starts at 1 with more false; its result comes back through bindRefreshData.
        load(1, false);
    }

    /**
     * The two presenter methods take their arguments in different orders: setId comes first for
     * cards, and the start comes first for columns.
     */
    private void load(int start, boolean more) {
        if (isCard) {
            mPresenter.loadCardColumnVideos(setId, style, start, cardStyle, more);
        } else {
            mPresenter.loadColumnVideos(start, style, setId, more);
        }
    }

    @Override
    public void bindRefreshData(List<VideoShowConfig> list, Video liveVideo) {
        dismissDialog();
        // A first page replaces everything; a non-null live video is put ahead of the listed ones.
        videos.clear();
        if (liveVideo != null) {
            videos.add(liveVideo);
        }
        if (list != null) {
            videos.addAll(list);
        }
        adapter.notifyDataSetChangedHF();
        // With nothing to show, load more is left off, so the list cannot page.
        if (videos.isEmpty()) {
            notDataView.show();
        } else {
            notDataView.dismiss();
            refreshLayout.setLoadMoreEnable(true);
        }
    }

    @Override
    public void bindLoadMoreData(List<Video> list) {
        // A null or empty page calls loadMoreComplete(false); a page with items is appended and
        // passes true.
        if (DeviceUtils.isListNotEmpty(list)) {
            videos.addAll(list);
            adapter.notifyDataSetChangedHF();
            refreshLayout.loadMoreComplete(true);
        } else {
            refreshLayout.loadMoreComplete(false);
        }
    }

    @Override
    public void dismissLoadingDialog(boolean failed) {
        dismissDialog();
        // A failure passes true, as a page with items does; a non-failure call only closes the
        // dialog.
        if (failed) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void reLogin(String message) {
        dismissDialog();
        // Ends the loading dialog first, so only the logout dialog remains.
        showLogoutDialog(message);
    }
}
