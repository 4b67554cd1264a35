/*
 * Shows a filter screen for one menu: rows of selectable tags above a three-column grid of videos.
 * onCreate requests the tags; onTags turns them into tag rows at the start of items and then asks
 * for the first page of videos using the currently chosen rank and sort names. items therefore
 * holds tagCount tag rows followed by videos, and onFilterVideo, load more and OnItemSelected all
 * use tagCount to tell the two parts apart. The chosen names live in rankNames and sortNames, each
 * with a trailing space, and are joined into one space-separated string per request.
 */
package com.unicom.wotvvertical.ui.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.animation.adapter.AnimationAdapter;
import com.unicom.wotv.custom.view.refreshandloadmore.DefaultPtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.FilterTag;
import com.unicom.wotvvertical.model.network.FilterTagListData;
import com.unicom.wotvvertical.model.network.TagData;
import com.unicom.wotvvertical.model.network.TagSort;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;

import java.util.ArrayList;

public class FilterActivity extends MVPBaseActivity<FilterContract.FilterView,FilterPresenterImpl> implements TagRecyclerList.OnItemSelectedListener,FilterContract.FilterView {

    VideoNavigator navigator;
    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    private ImageView backButton;
    private TextView  titleView;
    private String tag =FilterActivity.class.getSimpleName();
    /**
     * Single adapter list: the first tagCount entries are FilterTagListData rows and the rest are
     * Video items.
     */
    private ArrayList<VideoShowConfig> items = new ArrayList<>();
    private VideoDetailsParams params;
    PortNotDataView noMoreView;
    /**
     * Selected name per sort row, in row order, each ending in a space so joinSortNames can
     * concatenate them.
     */
    ArrayList<String> sortNames = new ArrayList<>();
    /**
     * Selected rank name, held at index 0 when the tags include a rank row.
     */
    ArrayList<String> rankNames = new ArrayList<>();
    /**
     * Items requested per page; each load-more range spans this many positions.
     */
    private int pageSize = 12;
    /**
     * Number of tag rows at the front of items; raised by onTags and used to find where the videos
     * begin.
     */
    int tagCount = 0;
    PtrClassicFrameLayout refreshLayout;


    @Override
    public void reLogin(String msg) {
        // Closes the loading dialog before showing the logout dialog with the server message.
        dismissDialog();
        showLogoutDialog(msg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a "params" parcelable and a "menuName" extra; params.getMenuId()
        // is used for every request.
        params = getIntent().getParcelableExtra("params");
        String menuName = getIntent().getExtras().getString("menuName");
        recyclerView = (RecyclerView) findViewById(R2.Id.video_list);
        backButton = (ImageView) findViewById(R2.Id.back_btn);
        titleView = (TextView) findViewById(R2.Id.menuName);
        noMoreView = (PortNotDataView) findViewById(R2.Id.no_more_data);
        titleView.setText(menuName);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R2.Id.video_refresh_view);
        // The adapter is built before the tag request, so it exists by the time onTags notifies
        // it.
        setupRecyclerView();
        showLoadingDialog();
        mPresenter.loadTags(params.getMenuId());
        setupRefresh();
        setupListeners();
        // navigator is only read when a video cell is clicked.
        navigator =  new VideoNavigator(this);

    }

    @Override
    protected int getLayoutId() {
        return R2.Layout.activity_filter;
    }

    private void setupListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        noMoreView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // Retry asks for the tags again, and onTags in turn requests the videos.
                if(mPresenter != null && params != null){
                    showLoadingDialog();
                    mPresenter.loadTags(params.getMenuId());
                }
            }

            @Override
            public void onChangeNetWork() {

            }
        });

        // After a successful re-login, the tags are requested again, or the videos once the tag rows
        // are shown.
        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                if(tagCount > 0)
                    mPresenter.loadFilterVideos(false,params.getMenuId(),params.getMenuId(),joinRankNames(),joinSortNames(),1,pageSize);
                else
                    mPresenter.loadTags(params.getMenuId());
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

            }

            // Returning false disables pull to refresh, so this screen pages only through load
            // more.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if(mPresenter != null)
                    mPresenter.loadFilterVideos(true,params.getMenuId(),params.getMenuId(),joinRankNames(),joinSortNames(),items.size()-tagCount+1,items.size()-tagCount+pageSize);
            }
        });
    }

    private void setupRecyclerView() {

        // Maps each item to a row layout by its class: FilterTagListData gets the tag row layout
        // and Video the video cell.
        MultiRecyclerViewAdapter.MultiItemTypeSupport filterTag = new MultiRecyclerViewAdapter.MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int itemType) {

                // A tag row or a video cell; any other type gets layout id 0.
                switch (itemType){
                    case VideoShowConfig.FILTER_TAG_LIST:
                        return R2.Layout.filter_tag_list_layout;
                    case VideoShowConfig.SINGLE_VIDEO:
                        return R2.Layout.filter_video_item;
                    default:
                        break;
                }

                return 0;
            }

            @Override
            public int getItemViewType(int position, Object t) {
                return resolveItemType(position,(VideoShowConfig) t);
            }

            // Items that are neither Video nor FilterTagListData get type 0.
            public int resolveItemType(int position,VideoShowConfig t) {
                int type = 0;

                if (t instanceof Video){
                    type = VideoShowConfig.SINGLE_VIDEO;
                }else if (t instanceof FilterTagListData) {
                    type = VideoShowConfig.FILTER_TAG_LIST;
                }

                return type;
            }
        };

        adapter = new FilterAdapter(this,items,filterTag);

        // Three columns: a video takes one span, so three videos share a row, while tag rows and
        // any position past the end of items take all three.
        final  GridLayoutManager manager = new GridLayoutManager(this,3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int spanSize = 3;
                if(items.size() > position){
                    if(items.get(position) instanceof Video) {
                        spanSize = 1;
                    }else if (items.get(position) instanceof FilterTagListData) {
                        spanSize = 3;
                    }
                }
                return spanSize;
            }
        });
        adapter.setItemSelectedListener(this);
        // Items animate only on first appearance, using a 2000 ms overshoot; the header wrapper
        // sits outermost and is what the RecyclerView receives.
        AnimationAdapter wrapAdapter = new AnimationAdapter(adapter);
        wrapAdapter.setFirstOnly(true);
        wrapAdapter.setDuration(2000);
        wrapAdapter.setInterpolator(new OvershootInterpolator(1f));

        HeaderAdapterWrapper headerAdapterWrapper = new HeaderAdapterWrapper(wrapAdapter);

        headerAdapterWrapper.setHasStableIds(true);

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(6);
        recyclerView.setFocusable(false);
        headerAdapterWrapper.setOnItemClickListener(new HeaderAdapterWrapper.OnItemClickListener() {
            @Override
            public void onItemClick(HeaderAdapterWrapper adapter, RecyclerView.ViewHolder vh, int position) {
                // Only video cells open a detail page; tag choices arrive through OnItemSelected
                // instead.
                if(items.get(position) instanceof Video)
                    navigator.openVideoDetail((Video) items.get(position));
            }
        });
        recyclerView.setAdapter(headerAdapterWrapper);


    }

    @Override
    public void onTags(TagData tagDatas) {

        // The rank row's first selection is its first tag's name, put at the front of rankNames;
        // the row gets TYPE_NONE, which OnItemSelected uses to recognize rank changes.
        if(tagDatas != null && DeviceUtils.isListNotEmpty(tagDatas.getRank())){
            rankNames.add(0,tagDatas.getRank().get(0).getName() +" ");
            FilterTagListData filterTagListData = new FilterTagListData();
            filterTagListData.setTagType(TagRecyclerList.TYPE_NONE);
            filterTagListData.setTags(tagDatas.getRank());
            items.add(filterTagListData);
            tagCount++;
        }
        if(tagDatas != null && DeviceUtils.isListNotEmpty(tagDatas.getSorts())){
            ArrayList<TagSort> sorts = tagDatas.getSorts();
            for(int i =0; i<sorts.size();i++){
                // A tag carrying the sort's own name is put first in each sort's tag list, and
                // that name becomes the sort's first entry in sortNames; the received TagSort
                // lists are changed in place.
                sorts.get(i).getTags().add(0,new FilterTag(sorts.get(i).getName()));
                sortNames.add(i,sorts.get(i).getName() +" ");
                FilterTagListData filterTagListData = new FilterTagListData();
                filterTagListData.setTagType(TagRecyclerList.TYPE_SINGLE);
                filterTagListData.setTags(sorts.get(i).getTags());
                items.add(filterTagListData);
                tagCount++;
            }
        }

        // Videos are requested only when at least one tag row exists; with no tags the no-data
        // view is shown and no video request follows.
        if(items.size()>0){
            noMoreView.setVisibility(View.GONE);
            refreshLayout.setLoadMoreEnable(true);
            adapter.notifyDataSetChanged();

            // The first video page covers positions 1 to pageSize.
            if( mPresenter != null )
                mPresenter.loadFilterVideos(false,params.getMenuId(),params.getMenuId(),joinRankNames(),joinSortNames(),1,pageSize);
        }else{
            noMoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFilterVideo(ArrayList<Video> videos){
        // Closes the dialog opened by onCreate, a retry or a tag selection.
        dismissDialog();
        // drop the previously shown videos, keeping the tag rows
        int index = tagCount;
        // Removing at the same index until the list shrinks to tagCount deletes every video and
        // leaves the tag rows in place.
        while(index < items.size()){
            items.remove(index);
        }
        if(DeviceUtils.isListNotEmpty(videos)){
            refreshLayout.setLoadMoreEnable(true);
            items.addAll(videos);
        }else{
            // An empty result leaves only the tag rows and marks the refresh layout as having no
            // more data.
            refreshLayout.setNoMoreData();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreFilterVideo(ArrayList<Video> videos) {
        // Load-more pages are appended after the current videos; an empty page passes false to
        // loadMoreComplete.
        if(DeviceUtils.isListNotEmpty(videos)){
            items.addAll(videos);
            adapter.notifyDataSetChanged();
            refreshLayout.loadMoreComplete(true);
        }else{
            refreshLayout.loadMoreComplete(false);
        }
    }

    @Override
    public void onError(){
        // Errors only close the dialog, so the list keeps what it already showed.
        dismissDialog();
    }
    /**
     * Concatenates the entries and trims the final space: entries "A " and "B " give "A B", and an
     * empty list gives an empty string.
     */
    private String joinRankNames(){
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<rankNames.size();i++){
            sb.append(rankNames.get(i));
        }
        return  sb.toString().trim();

    }
    /**
     * Joins the sort selections in row order, in the same way as joinRankNames.
     */
    private String joinSortNames(){
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<sortNames.size();i++){
            sb.append(sortNames.get(i));
        }
        return  sb.toString().trim();
    }

    @Override
    public void OnItemSelected(int position, String name,int tagType) {

        // position is treated as the row in items. Sort rows follow the rank row, if present, so
        // the number of rank rows is subtracted to map a sort row to its entry in sortNames.
        if(TagRecyclerList.TYPE_NONE == tagType){
            // A rank choice replaces the entry at position; with a single rank row at the front of
            // items, that is index 0.
            rankNames.remove(position);
            rankNames.add(position,name+" ");
        }else{
            // Example: one rank row and two sort rows give tagCount 3 and two sortNames, so offset
            // is 1, and a choice in row 2 replaces sortNames entry 1.
            int offset = tagCount - sortNames.size();
            sortNames.remove(position-offset);
            sortNames.add(position-offset,name+" ");
        }
            // Any change reloads the first page with the new joined names, and onFilterVideo then
            // replaces the videos shown.
            if(mPresenter != null){
                showLoadingDialog();
                mPresenter.loadFilterVideos(false,params.getMenuId(),params.getMenuId(),joinRankNames(),joinSortNames(),1,pageSize);

            }

    }
}
