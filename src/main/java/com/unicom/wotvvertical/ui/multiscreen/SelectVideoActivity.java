/*
 * Lets the user pick a fixed number of videos for a split-screen player, then opens the player
 * screen that matches the requested layout. Column tabs come from a cached or freshly fetched menu
 * response and are interleaved into a three-wide grid. Tapping a tab either loads a whole column
 * into the channel grid, showing the cache first, or pages through the column in a pull-to-refresh
 * grid. Taps on either grid add or remove a video in the selected list, limited by maxSelect and
 * the user's order records, while selectedCidMap keeps the selected state by cid across reloads.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.auth.OrderChecker;
import com.unicom.common.base.BaseUmengActivity;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.StringCallback;
import com.unicom.wotv.custom.view.animation.adapter.AnimationAdapter;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.adapter.HeaderAdapterWrapper;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.callback.VideoDatasCallback;
import com.unicom.wotvvertical.model.network.AllMenusData;
import com.unicom.wotvvertical.model.network.Column;
import com.unicom.wotvvertical.model.network.Menu;
import com.unicom.wotvvertical.model.network.TVVideoDatas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Implements OnClickListener only for the back and confirm buttons wired in bindClickListeners;
 * taps on list items go through the adapters' own listeners.
 */
public class SelectVideoActivity extends BaseUmengActivity implements View.OnClickListener {

    /**
     * Used as the log tag and also passed to the HttpRequestHelper constructor in onCreate.
     */
    private final String tag = SelectVideoActivity.class.getSimpleName();

    private RecyclerView typeList;
    private RecyclerView channelList;
    private RecyclerView videoList;
    private RecyclerView selectedList;
    private TextView ensureButton;
    private ImageView backButton;
    private View errorLayout;
    private PtrClassicFrameLayout refreshLayout;
    private View noSelectedView;
    private TextView movieButton;
    private TextView teleplayButton;

    private ColumnAdapter columnAdapter;
    private VideoCardAdapter selectedAdapter;
    private HeaderAdapterWrapper videoAdapter;
    private VideoChannelAdapter channelAdapter;
    /**
     * Flat list of tab columns in three interleaved groups: index mod 3 gives 0 for content, 1 for
     * movie and 2 for teleplay, and empty Column placeholders pad the shorter groups.
     */
    private ArrayList<Column> columns = new ArrayList<>();
    /**
     * Paged results for movie and teleplay tabs, backing videoAdapter; load-more appends to it and
     * a refresh clears it first.
     */
    private ArrayList<Video> gridVideos = new ArrayList<>();
    /**
     * Videos the user has picked, in order; its size is compared with maxSelect, and the whole
     * list is passed to the player activity.
     */
    private  ArrayList<Video> selectedVideos = new ArrayList<>();
    /**
     * Full content of a content-group column, replaced wholesale by showChannelVideos on every
     * load.
     */
    private List<Video> channelVideos = new ArrayList<>();
    /**
     * Maps cid to Video for every pick, so reloaded lists can re-mark their items as selected and
     * the same cid is never added twice.
     */
    private Map<String, Video> selectedCidMap = new HashMap<>();

    //http请求帮助类
    private HttpRequestHelper httpClient;
    /**
     * Page sent with the next paged request; it is post-incremented as each request is built and
     * reset to 1 on refresh or on a column change.
     */
    private int nextPage = 1;
    /**
     * Nine items fill three rows of the three-span paged grid.
     */
    private int pageSize = 9;
    /**
     * Column currently paged in the grid, reused by the pull-to-refresh and load-more handlers,
     * which pass it back into getVideoFromRemote.
     */
    private String columnId;
    private String columnStyle;
    /**
     * Read from the "type" extra, defaulting to 0; 0 matches no TYPE constant, so maxSelect keeps
     * its default of 2 and the confirm button opens nothing.
     */
    private int screenType = 0;
    /**
     * Permits a single automatic retry of fetchColumnContent for the whole life of the activity,
     * because the first failure clears it and nothing sets it back.
     */
    private boolean retryOnError = true;
    /**
     * Both the cap on picks and the exact count the confirm button requires.
     */
    private int maxSelect = 2;
    /**
     * Index of the highlighted tab, kept so the next tap can clear its flag and redraw it.
     */
    private int selectedColumnIndex = 0;

    private JsonCacheManager cacheStore;

    /**
     * Records which grid is showing; deselectVideo uses it to choose the list in which to clear a
     * selected flag.
     */
    private boolean useChannelList = true;

    /**
     * The user's valid order records, loaded once in onCreate; canSelectVideo matches a video's
     * service ids against them.
     */
    private List<UserOrderRecord> validRecords = new ArrayList<>();

    // 屏幕类型
    public static final int TYPE_DOUBLE_DIFFER = 1;
    /**
     * Values expected in the "type" extra; each selects a limit in applyTypeLimit and a player
     * activity in startScreenActivity.
     */
    public static final int TYPE_DOUBLE = 2;
    public static final int TYPE_MULTI = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        typeList = (RecyclerView) findViewById(R.id.video_type_list);
        channelList = (RecyclerView) findViewById(R.id.channel_list);
        videoList = (RecyclerView) findViewById(R.id.video_list);
        selectedList = (RecyclerView) findViewById(R.id.video_selected_list);
        ensureButton = (TextView) findViewById(R.id.ensure_btn);
        backButton = (ImageView) findViewById(R.id.common_top_bar_back_iv);
        errorLayout = findViewById(R.id.video_data_errer_default_layout);
        noSelectedView = findViewById(R.id.no_selected_video_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.video_refresh_view);
        teleplayButton = (TextView) findViewById(R.id.teleplay_btn);
        movieButton = (TextView) findViewById(R.id.movie_btn);

        screenType = getIntent().getIntExtra("type", 0);
        //根据不同的屏幕分屏类型 判断可选视频的数量
        applyTypeLimit();
        cacheStore = new JsonCacheManager();
        httpClient = new HttpRequestHelper<>(tag);
        // If the query throws, the error is logged and validRecords stays empty, so canSelectVideo
        // refuses every video that carries a service id.
        try {
            List<UserOrderRecord> records = OrderChecker.queryUserValidRecord();
            if (DeviceUtils.isListNotEmpty(records)) {
                validRecords.addAll(records);
                // Empties the list returned by the query once its elements have been copied into
                // validRecords.
                records.clear();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        // initAdapters ends by loading the menus, so cacheStore, httpClient and validRecords must
        // already be set up here.
        initAdapters();
        bindClickListeners();
        setSwipeBackEnable(false);
    }

    /**
     * Double layouts allow two videos and the multi layout allows four; any other type keeps the
     * field's default of 2.
     */
    private void applyTypeLimit() {
        switch (screenType) {
            case TYPE_DOUBLE_DIFFER:
            case TYPE_DOUBLE:
                maxSelect = 2;
                break;
            case TYPE_MULTI:
                maxSelect = 4;
                break;
        }
    }


    private void initAdapters() {
        columnAdapter = new ColumnAdapter(this, R.layout
                .muti_screen_column_list_item, columns);
        columnAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Placeholder columns have no name, so taps on padding cells change nothing,
                    // including the highlight.
                    if (!TextUtils.isEmpty(columns.get(position).getColumn_name())) {
                        columns.get(selectedColumnIndex).setSelected(false);
                        columns.get(position).setSelected(true);
                        columnAdapter.notifyItemChanged(selectedColumnIndex);
                        columnAdapter.notifyItemChanged(position);

                        // The position mod 3 gives the group: content columns load a whole column
                        // into the channel grid, while movie and teleplay columns page through the
                        // refresh grid; for example, position 4 gives 4 % 3 = 1, the second movie
                        // column.
                        if (position % 3 == 0) {
                            loadColumnVideos(columns.get(position).getColumn_id(), columns.get
                                    (position).getColumn_style());
                            refreshLayout.setVisibility(View.GONE);
                            channelList.setVisibility(View.VISIBLE);
                            useChannelList = true;
                        } else if (position % 3 == 1) {
                            getVideoFromRemote(columns.get(position).getColumn_id(), columns.get
                                    (position).getColumn_style(), true);
                            channelList.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            useChannelList = false;
                        } else if (position % 3 == 2) {
                            getVideoFromRemote(columns.get(position).getColumn_id(), columns.get
                                    (position).getColumn_style(), true);
                            channelList.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            useChannelList = false;
                        }
                        // Stored after the load starts, so the next tap can un-highlight this tab.
                        selectedColumnIndex = position;
                    }
                } catch (Exception e) {
                    LogUtil.e(tag, e.toString());
                }
            }
        });
        // Three spans line up with the three interleaved groups, so each row shows one content,
        // one movie and one teleplay column.
        typeList.setLayoutManager(new GridLayoutManager(this, 3));
        typeList.setAdapter(columnAdapter);


        //初始化网格视频列表
        channelAdapter = new VideoChannelAdapter(this, R.layout
                .muti_screen_channel_list_item, channelVideos);
        channelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // A second tap on a selected item clears its flag and drops it from the
                    // selected list if its cid was recorded.
                    if (channelVideos.get(position).isSelected()) {
                        channelVideos.get(position).setSelected(false);
                        if (selectedCidMap.containsKey(channelVideos.get(position).getCid())) {
                            removeSelectedVideo(channelVideos.get(position).getCid());
                        }
                    } else {
                        // The limit is checked before order status, so a full selection shows the
                        // count message even for videos that also need an order.
                        if (selectedVideos.size() == maxSelect) {
                            Toast.makeText(SelectVideoActivity.this, "亲，只能选择" + maxSelect + "部影片！",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 判断当前视频 用户是否能观看
                        if (!canSelectVideo(channelVideos.get(position))) {
                            Toast.makeText(SelectVideoActivity.this, "亲，这部影片需要订购！",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        channelVideos.get(position).setSelected(true);
                        // The map check stops the same cid from entering the selected list twice
                        // when it was already picked from the other grid.
                        if (!selectedCidMap.containsKey(channelVideos.get(position).getCid
                                ())) {
                            selectedCidMap.put(channelVideos.get(position).getCid(), channelVideos.get(position));
                            addSelectedVideo(channelVideos.get(position));

                        }
                    }
                    // Only the tapped cell is redrawn; the early returns above skip this, since
                    // nothing changed.
                    channelAdapter.notifyItemChanged(position);
                } catch (Exception e) {
                    LogUtil.e(tag, e.toString());
                }
            }
        });
        // Four spans for the channel grid, unlike the three used by the paged grid.
        channelList.setLayoutManager(new GridLayoutManager(this, 4));
        channelList.setAdapter(channelAdapter);

        //初始化网格视频列表
        VideoGridAdapter videoGridAdapter = new VideoGridAdapter(this, R.layout.muti_screen_video_select_item, gridVideos);
        //设置动画效果
        AnimationAdapter adapter = new AnimationAdapter(videoGridAdapter);
        // Items animate only the first time they appear, not each time they scroll back into view.
        adapter.setFirstOnly(true);
        adapter.setDuration(1000);
        adapter.setInterpolator(new OvershootInterpolator(1f));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Any position past the last video takes a full row of three spans; with 9 videos,
                // positions 0 to 8 take one span each and position 9 takes three.
                return position > (gridVideos.size() - 1) ? 3 : 1;
            }
        });
        videoList.setLayoutManager(layoutManager);
        // The wrapper sits around the animation adapter, and all later change notifications for
        // the paged grid go through it.
        videoAdapter = new HeaderAdapterWrapper(adapter);
        videoAdapter.setOnItemClickListener(new HeaderAdapterWrapper.OnItemClickListener() {
            @Override
            public void onItemClick(HeaderAdapterWrapper parent, RecyclerView.ViewHolder holder, int position) {
                try {
                    // Same select and deselect rules as the channel grid, applied to the paged
                    // list.
                    if (gridVideos.get(position).isSelected()) {
                        gridVideos.get(position).setSelected(false);
                        if (selectedCidMap.containsKey(gridVideos.get(position).getCid())) {
                            removeSelectedVideo(gridVideos.get(position).getCid());
                        }
                    } else {
                        if (selectedVideos.size() == maxSelect) {
                            Toast.makeText(SelectVideoActivity.this, "亲，只能选择" + maxSelect + "部影片！",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!canSelectVideo(gridVideos.get(position))) {
                            Toast.makeText(SelectVideoActivity.this, "亲，这部影片需要订购！",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        gridVideos.get(position).setSelected(true);
                        if (!selectedCidMap.containsKey(gridVideos.get(position).getCid())) {
                            selectedCidMap.put(gridVideos.get(position).getCid(), gridVideos.get(position));
                            addSelectedVideo(gridVideos.get(position));
                        }
                    }
                    videoAdapter.notifyItemChanged(position);
                } catch (Exception e) {
                    LogUtil.e(tag, e.toString());
                }
            }
        });
        videoList.setAdapter(videoAdapter);

        //显示已经选择的视频列表
        selectedAdapter = new VideoCardAdapter(this, R.layout.muti_screen_selected_video, selectedVideos);
        selectedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // deselectVideo must run first: removeSelectedVideo takes the entry out of
                    // selectedVideos, and reading get(position) after that would return the next
                    // video or throw.
                    deselectVideo(selectedVideos.get(position).getCid());
                    removeSelectedVideo(selectedVideos.get(position).getCid());
                } catch (Exception e) {
                    LogUtil.e(tag, e.toString());
                }
            }
        });
        // Selected videos are stacked in a single vertical list.
        selectedList.setLayoutManager(new LinearLayoutManager(this));
        selectedList.setAdapter(selectedAdapter);

        //刷新控件监听
        if (refreshLayout != null) {
            refreshLayout.setLoadMoreEnable(true);
            refreshLayout.autoRefresh(false);
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Pull-to-refresh reloads page 1 of the current paged column; before any movie
                    // or teleplay tab is opened, columnId is null and the call does nothing.
                    getVideoFromRemote(columnId, columnStyle, true);
                }
            });

            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    // Load-more asks for nextPage of the same column, and the results are appended
                    // below the current ones.
                    getVideoFromRemote(columnId, columnStyle, false);
                }
            });
        }
        // Runs last so every adapter exists by the time parseMenus notifies the tab adapter and
        // loads the first column.
        loadMenus();
    }

    /**
     * 从缓存或远端获取栏目数据
     */
    private void loadMenus() {
        try {
            String[] names = null;
            String[] values = null;
            // The cache key combines the menu URL with the user's uid, and a cached body is parsed
            // with no network request.
            String data = cacheStore.queryCacheData(CacheKeys.getKey("http://tv.media.example:8090/tvvideo/3.0.0/start/queryMenus", AppManager
                    .getInstance().getUser().getUid()));
            if (!TextUtils.isEmpty(data)) {
                parseMenus(data);
            } else {
                // The extra form parameter is sent for one app type only; otherwise names and
                // values stay null.
                if ("0002".equals(AppManager.getInstance()
                        .getAppInfo().getAppType())) {
                    names = new String[]{"scene"};
                    values = new String[]{"cocojl"};
                }
                httpClient.post("http://tv.media.example:8090/tvvideo/3.0.0/start/queryMenus", names, values, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the error is only logged and the tab grid stays empty.
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                    @Override
                    public void onResponse(Object response, int i) {
                        // Only responses whose text contains a status of "0" are cached, but every
                        // response is passed to parseMenus, whose own catch absorbs parse
                        // failures.
                        if (cacheStore != null && response != null && ((String) response).contains("\"status\":\"0\"")) {
                            cacheStore.asynInsertData(CacheKeys.getKey("http://tv.media.example:8090/tvvideo/3.0.0/start/queryMenus",
                                    AppManager.getInstance().getUser().getUid()), (String) response);
                        }
                        parseMenus((String) response);

                    }
                });
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Sorts the menu response into content, movie and teleplay groups, interleaves them into
     * columns and loads the first column.
     */
    private void parseMenus(String data) {
        try {
            AllMenusData all = new Gson().fromJson(data, AllMenusData.class);
            ArrayList<Column> movieColumns = new ArrayList<>();
            ArrayList<Column> teleplayColumns = new ArrayList<>();
            ArrayList<Column> contentColumns = new ArrayList<>();

            ArrayList<Menu> menus = all.getMenus();

            for (int j = 0; j < menus.size(); j++) {
                // Menu "2" supplies the content group, "4" the movie group and "5" the teleplay
                // group; any other menu id is ignored in this pass.
                switch (menus.get(j).getMenuId()) {
                    case "2":
                        ArrayList<Column> columns = menus.get(j).getColumns();
                        //依次处理每个栏目，过滤掉不需要的栏目
                        for (int i = 0; i < columns.size(); i++) {
                            // Three specific column ids are left out of the content group.
                            if ("today".equals(columns.get(i).getColumn_id())) {
                                continue;
                            }
                            if ("rewatch".equals(columns.get(i).getColumn_id())) {
                                continue;
                            }
                            if ("20020".equals(columns.get(i).getColumn_id())) {
                                continue;
                            }
                            contentColumns.add(columns.get(i));
                        }
                        break;
                    case "4":
                        movieColumns.addAll(menus.get(j).getColumns());
                        break;
                    case "5":
                        teleplayColumns.addAll(menus.get(j).getColumns());
                        break;
                }
            }
            //如果电影或电视剧栏目没有获取到，则取前两个非"2"菜单的栏目代替
            if (!DeviceUtils.isListNotEmpty(movieColumns) || !DeviceUtils.isListNotEmpty(teleplayColumns)) {
                movieColumns.clear();
                teleplayColumns.clear();
                for (int j = 0; j < menus.size(); j++) {
                    if ("2".equals(menus.get(j).getMenuId())) {
                        continue;
                    }
                    if (!DeviceUtils.isListNotEmpty(movieColumns)) {
                        movieColumns.addAll(menus.get(j).getColumns());
                        teleplayButton.setText(menus.get(j).getMenuName());
                    } else if (!DeviceUtils.isListNotEmpty(teleplayColumns)) {
                        teleplayColumns.addAll(menus.get(j).getColumns());
                        movieButton.setText(menus.get(j).getMenuName());
                    }
                    // Stops as soon as both groups have columns, so later menus are not used.
                    if (DeviceUtils.isListNotEmpty(movieColumns) && DeviceUtils.isListNotEmpty(teleplayColumns)) {
                        break;
                    }
                }
            }

            // Every group is padded to the longest one; for example, 2 content, 3 movie and 1
            // teleplay give maxSize 3 and nine slots, in rows c0 m0 t0, c1 m1 blank, blank m2
            // blank.
            int maxSize = Math.max(Math.max(contentColumns.size(), movieColumns.size()), teleplayColumns.size());
            //获取到的每组栏目取最大的size，栏目不够的，采用空的Column占位
            for (int i = 0; i < maxSize * 3; i++) {
                switch (i % 3) {
                    case 0: //从内容栏目中取值
                        if (i / 3 < contentColumns.size()) {
                            columns.add(contentColumns.get(i / 3));
                        } else {
                            columns.add(new Column());
                        }
                        break;
                    case 1: //从电影栏目中取值
                        if (i / 3 < movieColumns.size()) {
                            columns.add(movieColumns.get(i / 3));
                        } else {
                            columns.add(new Column());
                        }
                        break;
                    case 2: //从电视剧栏目中取值
                        if (i / 3 < teleplayColumns.size()) {
                            columns.add(teleplayColumns.get(i / 3));
                        } else {
                            columns.add(new Column());
                        }
                        break;
                }
            }

            // Slot 0 is always a content slot, so the first load fills the channel grid, which
            // matches useChannelList starting as true.
            if (columns.size() > 0) {
                columns.get(0).setSelected(true);
                loadColumnVideos(columns.get(0).getColumn_id(), columns.get(0).getColumn_style());
            }
            // Columns are appended to the existing list without clearing it first.
            columnAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_top_bar_back_iv) {
            finish();
        } else if (v.getId() == R.id.ensure_btn) {
            //判断是否满足指定数量，若不足，提示用户
            if (maxSelect > selectedVideos.size()) {
                Toast.makeText(SelectVideoActivity.this, "亲!需要选择" + maxSelect + "部影片", Toast.LENGTH_SHORT).show();
            } else {
                startScreenActivity();
            }
        }
    }

    /**
     * Each branch puts selectedVideos into a Bundle under "params" and that Bundle under "data";
     * an unknown screenType leaves intent null and nothing starts. This activity is not finished,
     * so coming back shows the same picks.
     */
    private void startScreenActivity() {
        Intent intent = null;
        switch (screenType) {
            case TYPE_DOUBLE_DIFFER:
                intent = new Intent(this, VideoDoubleDifferScreenActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("params", selectedVideos);
                intent.putExtra("data", data);
                break;
            case TYPE_DOUBLE:
                intent = new Intent(this, VideoDoubleScreenActivity.class);
                Bundle data2 = new Bundle();
                data2.putSerializable("params", selectedVideos);
                intent.putExtra("data", data2);
                break;
            case TYPE_MULTI:
                intent = new Intent(this, VideoMultiScreenActivity.class);
                Bundle data3 = new Bundle();
                data3.putSerializable("params", selectedVideos);
                intent.putExtra("data", data3);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * 如果缓存存在则加载缓存，并从远端获取数据
     */
    private void loadColumnVideos(String columnId, String columnStyle) {
        // Shows the cached list at once, then the network response replaces it and refreshes the
        // cache.
        loadCachedChannelList(columnId, columnStyle);
        fetchColumnContent(columnId, columnStyle);
    }

    /**
     * 加载列表缓存
     */
    private boolean loadCachedChannelList(String columnId, String columnStyle) {
        // The cache key is the channel URL followed directly by columnId and columnStyle, the same
        // key handleDatas writes. Returns true only when a cached entry was found and shown.
        try {
            String data = cacheStore.queryCacheData("http://tv.media.example:8090/tvvideo/1.2.0/channelList" + columnId +
                    columnStyle);
            if (!TextUtils.isEmpty(data)) {
                TVVideoDatas datas = new Gson().fromJson(data, TVVideoDatas.class);
                showChannelVideos(datas);
                return true;
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        return false;
    }

    /**
     * 从远端获取视频
     */
    private void fetchColumnContent(String columnId, String columnStyle) {
        try {
            // Asks for page 1 with size 200, so the channel grid fetches a column in one request
            // and has no paging.
            String[] names = {"page", "size", "column_id",
                    "style"};
            String[] values = {"1", "200", columnId, columnStyle};
            httpClient.post("http://tv.media.example:8090/tvvideo/3.0.0/video/queryColumnContent", names, values,
                    new VideoDatasCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            LogUtil.e(tag, e.toString());
                            // Only the first failure in the activity's life triggers a retry;
                            // after that, failures are just logged.
                            if (retryOnError) {
                                retryOnError = false;
                                fetchColumnContent(columnId, columnStyle);
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            // The loading dialog brackets every request: it is shown in onBefore
                            // and dismissed in onAfter.
                            showLoadingDialog();
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            dismissDialog();
                        }

                        @Override
                        public void onResponse(Object object, int id) {
                            handleDatas((TVVideoDatas) object, id);
                        }

                        // Any non-null result is shown and re-serialized into the cache without
                        // checking its status, unlike the paged request.
                        public void handleDatas(TVVideoDatas datas, int id) {
                            if (datas != null) {
                                try {
                                    showChannelVideos(datas);
                                    String data = new Gson().toJson(datas);
                                    if (cacheStore != null) {
                                        cacheStore.asynInsertData("http://tv.media.example:8090/tvvideo/1.2.0/channelList" + columnId +
                                                columnStyle, data);
                                    }
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(tag, e);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Replaces the whole channel list and re-marks items whose cid is in selectedCidMap, so picks
     * stay highlighted after a reload.
     */
    private void showChannelVideos(TVVideoDatas datas) {
        if (datas != null) {
            channelVideos.clear();
            for (int i = 0; i < datas.getContent().size(); i++) {
                Video video = datas.getContent().get(i);
                if (selectedCidMap.containsKey(video.getCid())) {
                    video.setSelected(true);
                }
                channelVideos.add(video);
            }
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads one page of a column into the paged grid; refresh starts again from page 1 and
     * replaces the list, otherwise the page is appended. A null column id does nothing.
     */
    public void getVideoFromRemote(String newColumnId, final String newColumnStyle, final boolean refresh) {
        if (newColumnId != null) {
            if (refresh) {
                nextPage = 1;
            }
            // Switching columns also resets to page 1 and stores the column for the refresh and
            // load-more handlers.
            if (newColumnId != null && !newColumnId.equals(columnId)) {
                nextPage = 1;
                this.columnId = newColumnId;
                this.columnStyle = newColumnStyle;
            }
            String[] names = {"page", "size", "column_id", "style"};
            // nextPage is read and then incremented, so the first call sends "1" and the next
            // load-more sends "2".
            String[] values = {nextPage++ + "", pageSize + "", newColumnId, newColumnStyle};
            try {
                httpClient.post("http://tv.media.example:8090/tvvideo/3.0.0/video/queryColumnContent", names, values, new VideoDatasCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e(tag, e.toString());
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissDialog();
                        // Both completion calls run after every request, so whichever of the
                        // refresh header or load-more footer started is stopped, on success or
                        // failure.
                        refreshLayout.loadMoreComplete(true);
                        refreshLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(Object object, int id) {
                        handleDatas((TVVideoDatas) object, id);
                    }

                    public void handleDatas(TVVideoDatas datas, int id) {
                        try {
                            // Only responses with status "0" change the grid; anything else leaves
                            // the grid unchanged.
                            if (datas != null && "0".equals(datas.getStatus())) {
                                // An empty page means the column has no more data, shown as a
                                // toast without touching the list.
                                if (DeviceUtils.isListNotEmpty(datas.getContent())) {
                                    if (refresh) {
                                        gridVideos.clear();
                                    }
                                    for (int i = 0; i < datas.getContent().size(); i++) {
                                        Video video = datas.getContent().get(i);
                                        if (selectedCidMap.containsKey(video.getCid())) {
                                            video.setSelected(true);
                                        }
                                        gridVideos.add(video);
                                    }
                                    if (refresh) {
                                        videoAdapter.notifyDataSetChanged();
                                    } else {
                                        // The inserted range starts at the old end; for example,
                                        // adding 9 to 9 existing videos notifies positions 9 to
                                        // 17.
                                        videoAdapter.notifyItemRangeInserted(gridVideos.size() - datas.getContent().size
                                                (), datas.getContent().size());
                                    }
                                } else {
                                    Toast.makeText(SelectVideoActivity.this, getString(R.string.do_not_have_more_datas), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                });
            } catch (Exception e) {
                // The error layout is shown only when posting the request throws at once, not when
                // the request fails later.
                errorLayout.setVisibility(View.VISIBLE);
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }

    //添加选择的视频
    private void addSelectedVideo(Video video) {
        // A null video is not added, but the empty-state check below still runs.
        if (video != null) {
            selectedVideos.add(video);
            selectedAdapter.notifyItemInserted(selectedVideos.size() - 1);
        }

        // Hides the "nothing selected" view once there is at least one pick.
        if (selectedVideos.size() > 0) {
            noSelectedView.setVisibility(View.GONE);
        }
    }

    //移除已选择的视频
    private void removeSelectedVideo(String cid) {
        // Drops the cid from the map and the first matching entry from the selected list, then
        // shows the empty view when none are left; callers clear the item's selected flag
        // themselves.
        if (!TextUtils.isEmpty(cid)) {
            try {
                selectedCidMap.remove(cid);
                for (int i = 0; i < selectedVideos.size(); i++) {
                    if (cid.equals(selectedVideos.get(i).getCid())) {
                        selectedVideos.remove(i);
                        selectedAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
                if (selectedVideos.size() == 0) {
                    noSelectedView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    //取消视频选择
    private void deselectVideo(String cid) {
        // Searches only the grid currently shown, chosen by useChannelList, and clears the flag on
        // the first video with a matching cid.
        if (!TextUtils.isEmpty(cid)) {
            if (useChannelList) {
                for (int i = 0; i < channelVideos.size(); i++) {
                    if (cid.equals(channelVideos.get(i).getCid())) {
                        channelVideos.get(i).setSelected(false);
                        channelAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < gridVideos.size(); i++) {
                    if (cid.equals(gridVideos.get(i).getCid())) {
                        gridVideos.get(i).setSelected(false);
                        videoAdapter.notifyItemChanged(i);
                        break;
                    }
                }

            }
        }
    }

    /**
     * A video with no service ids is always allowed. Otherwise its ids are split on ";" and it is
     * allowed only if a non-empty id equals some record's contentServiceID; for example, ids "a;b"
     * with a record for "b" return true, while no records at all return false.
     */
    protected boolean canSelectVideo(Video selectedVideo) {
        if (selectedVideo == null) return false;
        if (!TextUtils.isEmpty(selectedVideo.getContentServiceIDs())) { //表示需要产品包订购
            try {
                String[] servicesIds = selectedVideo.getContentServiceIDs().split(";");
                if (DeviceUtils.isListNotEmpty(validRecords)) { //在订购成功的产品包中检索，如果存在，则表示已订购该产品包
                    for (int i = 0; i < servicesIds.length; i++) {
                        for (int j = 0; j < validRecords.size(); j++) {
                            if (!TextUtils.isEmpty(servicesIds[i]) && servicesIds[i].equals(validRecords.get(j).getContentServiceID())) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }
}
