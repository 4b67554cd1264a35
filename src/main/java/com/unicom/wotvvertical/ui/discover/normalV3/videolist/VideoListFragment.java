/*
 * Shows a vertical list of videos for one set, loaded through the presenter into a pull-to-refresh
 * layout with load-more paging. onCreateView finds the list, refresh layout and empty view,
 * onActivityCreated wires them, and initLazyLoad makes the first request once the style and set id
 * arguments are read. A first page or a refresh replaces the shared videos list through
 * showVideos, while load more appends to it through appendVideos, each followed by a notify call
 * to the adapter. Tapping a row opens that video with fixed detail params.
 */
package com.unicom.wotvvertical.ui.discover.normalV3.videolist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.animation.adapter.AnimationAdapter;
import com.unicom.wotv.custom.view.headerviewpager.HeaderViewPager2;
import com.unicom.wotv.custom.view.refreshandloadmore.DefaultPtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.discover.normalV3.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseMvpFragment<VideoListContract.VideoListView,VideoListPresenterImpl> implements HeaderViewPager2.ScrollableView,VideoListContract.VideoListView{

    RecyclerView recyclerView;
    VideoAdapter adapter;
    /**
     * Backing list given to VideoAdapter and read by position in the click handler; showVideos and
     * appendVideos change it in place and then notify the adapter.
     */
    ArrayList<Video> videos = new ArrayList<>();
    private VideoDetailsParams params;
    private HeaderAdapterWrapper wrapperAdapter;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Both are read from the "style" and "setId" arguments in initLazyLoad and passed to every
     * loadVideos call, so they stay null until the lazy load runs.
     */
    private String style;
    private String setId;
    private VideoNavigator navigator;
    private PortNotDataView noDataView;
    private final String tag =VideoListFragment.class.getSimpleName();

    @Override
    public void reLogin(String msg) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigator = new VideoNavigator(mContext);
        // The three setup calls use views found in onCreateView, which runs before
        // onActivityCreated, so those fields are already set here.
        setupRecyclerView();
        setupRefresh();
        setupEmptyView();
    }

    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();
        // getArguments() must be non-null here; a missing key gives null, which TextUtils.isEmpty
        // treats as empty.
        style = getArguments().getString("style");
        setId = getArguments().getString("setId");
        // Without both values no request is made and the list stays empty; a first load starts at
        // position 1 with isLoadMore false, so the presenter asks for 13 items.
        if(!TextUtils.isEmpty(style) && !TextUtils.isEmpty(setId)){
            showLoadingDialog();
            mPresenter.loadVideos(1,style,setId,false);
        }
    }

    private void setupRecyclerView(){
       // These params go with every item click, always with the menu id "look".
       params =  new VideoDetailsParams();
       params.setMenuId("look");
       // The adapter holds the videos list, an animation wrapper and a header wrapper are layered
       // over it, and the outermost wrapper is what the RecyclerView receives.
       adapter = new VideoAdapter(getActivity(),R2.Layout.discover_sub_column_content_list_item,videos);
       LinearLayoutManager manager = new LinearLayoutManager(getActivity());
       manager.setOrientation(LinearLayoutManager.VERTICAL);
       recyclerView.setLayoutManager(manager);
       AnimationAdapter animationAdapter = new AnimationAdapter(adapter);
       // Items animate only the first time they appear, using a 1000 ms overshoot.
       animationAdapter.setFirstOnly(true);
       animationAdapter.setDuration(1000);
       animationAdapter.setInterpolator(new OvershootInterpolator(1f));
       wrapperAdapter = new HeaderAdapterWrapper(animationAdapter);
       recyclerView.setAdapter(wrapperAdapter);
       wrapperAdapter.setOnItemClickListener(new HeaderAdapterWrapper.OnItemClickListener() {
           @Override
           public void onItemClick(HeaderAdapterWrapper adapter, RecyclerView.ViewHolder vh, int position) {

               // position is used directly as the index into videos.
               navigator.openVideoWithParams(videos.get(position),params);
           }
       });
    }

    private void setupRefresh(){
        refreshLayout.autoRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setResistance(3.5f);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new DefaultPtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                    // Pull to refresh reloads the first page, which showVideos then uses to
                    // replace the list.
                    mPresenter.loadVideos(1,style,setId,false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The next page starts one past the last loaded item: with 13 videos shown the
                // request starts at 14, and the presenter asks for 12 items because isLoadMore is
                // true.
                mPresenter.loadVideos(videos.size()+1,style,setId,true);
            }
        });
    }

    private void setupEmptyView(){
        noDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // Retry from the empty view repeats the first-page load under the same argument
                // check as initLazyLoad.
                if(!TextUtils.isEmpty(style) && !TextUtils.isEmpty(setId)){
                    showLoadingDialog();
                    mPresenter.loadVideos(1,style,setId,false);
                }
            }

            @Override
            public void onChangeNetWork() {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

         View view = super.onCreateView(inflater, container, savedInstanceState);
        // The list is looked up in the view returned by super, the refresh layout and empty view
        // through getRootView().
        recyclerView = (RecyclerView) view.findViewById(R2.Id.video_list);
        refreshLayout = (PtrClassicFrameLayout) getRootView().findViewById(R2.Id.discover_video_refresh_view);
        noDataView = (PortNotDataView) getRootView().findViewById(R2.Id.no_data);
         return view;
    }

    @Override
    public int getLayoutId() {
        return R2.Layout.discover_video_fragment;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void showVideos(List<Video> videos) {
        // The refresh indicator is stopped first, so it ends even when the result is empty.
        refreshLayout.refreshComplete();
        // On an empty result the current list is left as it is and only the empty view is shown;
        // load more is enabled only after a non-empty page.
        if(DeviceUtils.isListNotEmpty(videos)){
            if(noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
            // The list is cleared and refilled rather than replaced, because the click handler
            // reads this field and the adapter was given this instance.
            this.videos.clear();
            this.videos.addAll(videos);
            adapter.notifyDataSetChanged();
            refreshLayout.setLoadMoreEnable(true);
        }else{
            if(noDataView != null)
                noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
         dismissDialog();
    }

    @Override
    public void appendVideos(List<Video> videos) {
        // Any exception from the list or adapter update is logged to CrashLogger instead of being
        // thrown.
        try {
            if(DeviceUtils.isListNotEmpty(videos)){
                this.videos.addAll(videos);
                // The inserted range starts at the old size: 13 shown plus 12 new gives size 25,
                // so positions 13 through 24 are announced.
                adapter.notifyItemRangeInserted(this.videos.size()-videos.size(), videos.size());
                refreshLayout.loadMoreComplete(true);
            }else{
                refreshLayout.loadMoreComplete(false);
            }
        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(tag,e);
        }
    }

}
