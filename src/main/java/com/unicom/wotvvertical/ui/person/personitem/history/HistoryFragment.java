/*
 * Shows play history in a RecyclerView, merging three sources into one records list that is shared
 * with HistoryAdapter. Local records come from HistoryPresenterImpl through showRecords. Records
 * from a card set arrive through the VideoListPresenterImpl callback and are kept in
 * cachedRecords, so each refresh appends them again. TV bookmarks from a connected screen-cast
 * controller either update matching rows or are inserted at the top. Edit mode lets taps mark
 * rows, and deleteSelected removes the marked rows from the screen and the cache, then has the
 * presenter delete them from storage and bookmarks.
 */
package com.unicom.wotvvertical.ui.person.personitem.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.screencontroler.model.Bookmark;
import com.unicom.common.screencontroler.session.ScreenControlClient;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.VideoInfo;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.index.videolist.VideoListPresenterImpl;
import com.unicom.wotvvertical.ui.person.personitem.iptvcontents.control.ControlContentActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseMvpFragment<HistoryContract.View2, HistoryPresenterImpl>
        implements View.OnClickListener, HistoryContract.View2 {

    private final String tag = HistoryFragment.class.getSimpleName();

    /**
     * Opens the records that are not IPTV bookmarks when they are tapped outside edit mode.
     */
    private VideoNavigator player;

    RecyclerView recyclerView;
    CardView editerLayout;
    TextView selectAllTv;
    View deleteTv;
    PortNotDataView notDataView;
    private HistoryAdapter adapter;
    /**
     * The same list instance is given to the adapter in initViews, and it is only changed in place
     * with clear, add and addAll, so the adapter always sees the current rows.
     */
    private List<PlayVideoRecord> records = new ArrayList<>();
    /**
     * Holds the records built from the card set. showRecords clears records on every load, so
     * without this cache those rows would vanish after the first refresh.
     */
    private ArrayList<PlayVideoRecord> cachedRecords = new ArrayList<>();
    /**
     * While true, row taps toggle selection instead of opening the video; setEditing keeps this
     * and the adapter's flag in step.
     */
    private boolean editing;
    /**
     * Starts false; selectAll passes it to setAllSelected, which stores its inverse, so taps
     * alternate between selecting and clearing every row.
     */
    private boolean allSelected;//全选状态
    private VideoListPresenterImpl videoListPresenter;

    public HistoryFragment() {
    }

    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_personitem_history_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("itemName");
        }
        // Created and attached here so it is ready before initLazyLoad calls loadCards; the
        // anonymous callback only acts on showCards.
        videoListPresenter = new VideoListPresenterImpl();
        videoListPresenter.attachView(new VideoListCallbackAdapter() {

            @Override
            public void showCards(List<CardItem> contents) {
                if (DeviceUtils.isListNotEmpty(contents)) {
                    // Only the card at index 1 is used, so a response with a single card adds
                    // nothing.
                    if (contents.size() > 1) {
                        List<Video> cards = contents.get(1).getContents();
                        if (DeviceUtils.isListNotEmpty(cards)) {
                            for (int i = 0; i < cards.size(); i++) {
                                PlayVideoRecord record = toPlayRecord(cards.get(i));
                                // The first video of the card carries the card name as infoDes,
                                // which the adapter shows as a header above that row.
                                if (i == 0) {
                                    record.setInfoDes(contents.get(1).getCardName());
                                }
                                // Each record goes into both lists: records for display now, and
                                // cachedRecords so that later calls to showRecords add it back.
                                cachedRecords.add(record);
                                records.add(record);
                            }
                            // Clears the no-data view if the list has rows; otherwise the no-data
                            // tip is shown.
                            if (DeviceUtils.isListNotEmpty(records)) {
                                if (recyclerView != null) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    if (notDataView != null) {
                                        notDataView.dismiss();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showNoData();
                            }
                        }
                    }
                }
            }

        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must exist before initListeners, which attaches listeners to the adapter and the
        // no-data view; the loading dialog is shown before refresh starts the query.
        player = new VideoNavigator(mContext);
        initViews();
        initListeners();
        showLoadingDialog();
        refresh();
    }

    private void initViews() {
        recyclerView = (RecyclerView) getRootView().findViewById(R2.Id.person_info_record_recyclerview);
        editerLayout = (CardView) getRootView().findViewById(R2.Id.person_info_record_editer_layout);
        selectAllTv = (TextView) getRootView().findViewById(R2.Id.person_info_record_select_all_tv);
        notDataView = (PortNotDataView) getRootView().findViewById(R2.Id.video_not_data_view);
        deleteTv = getRootView().findViewById(R2.Id.person_info_record_delete_tv);
        selectAllTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout has a fixed size and keeps up to 20 off-screen rows cached before recycling
        // them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter receives the records list itself rather than a copy of it, which is why the
        // other methods notify it after changing the list.
        adapter = new HistoryAdapter(mContext, records);
        recyclerView.setAdapter(adapter);
        notDataView.setShowButton(false);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R2.Id.person_info_record_select_all_tv) {//全选
            selectAll();

        } else if (v.getId() == R2.Id.person_info_record_delete_tv) {//删除
            deleteSelected();
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        // An empty list leaves the selection and the label unchanged. With allSelected false, the
        // first tap selects every row and sets allSelected to true; the next tap clears every row.
        if (DeviceUtils.isListNotEmpty(records)) {
            setAllSelected(allSelected);
        }
    }

    /**
     * 删除选中数据
     */
    public void deleteSelected() {
        // Splits records by their selected flag; nothing happens when the list is empty.
        List<PlayVideoRecord> unSelectList = new ArrayList<>();
        List<PlayVideoRecord> selectedList = new ArrayList<>();
        if (DeviceUtils.isListNotEmpty(records)) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).isSelected()) {
                    selectedList.add(records.get(i));
                } else {
                    unSelectList.add(records.get(i));
                }
            }
            if (DeviceUtils.isListNotEmpty(selectedList)) {
                // Rebuilds the shared list in place from the unselected rows, so the adapter keeps
                // the same list instance.
                records.clear();
                records.addAll(unSelectList);
                // Removes the deleted rows from the cache too, or the next showRecords would
                // append them again.
                cachedRecords.removeAll(selectedList);
                adapter.notifyDataSetChanged();
                // Deletion from storage and from bookmarks runs after the screen is updated; the
                // presenter receives only the selected records.
                mPresenter.deleteRecords(selectedList);
                if (!DeviceUtils.isListNotEmpty(unSelectList)) {
                    showNoData();
                }
            } else {
                // Shown when rows exist but none is selected, and nothing is deleted.
                ToastUtils.showPortToast(mContext, "请先至少选中一条记录~");
            }

        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Outside edit mode the position is checked against the list size before the
                // record is opened.
                if (!editing) {
                    if (DeviceUtils.isListNotEmpty(records) && (records.size() > pos)) {
                        // Rows with the IPTV bookmark cid open the control activity with a
                        // VideoInfo built from the record; every other row goes to the player.
                        if ("henan_iptv".equals(records.get(pos).getCid())) {
                            Intent intent = new Intent(mContext, ControlContentActivity.class);
                            intent.putExtra("data", toVideoInfo(records.get(pos)));
                            mContext.startActivity(intent);
                        } else {
                            player.openPlayRecord(records.get(pos));
                        }


                    }
                } else {
                    // In edit mode the tap flips the record's selected flag, and only that row is
                    // rebound to update its icon.
                    records.get(pos).setSelected(!records.get(pos).isSelected());
                    adapter.notifyItemChanged(pos);
                }
            }
        });

        // On retry the no-data view is hidden, the loading dialog is shown and the local records
        // are queried again; the network-change callback does nothing.
        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                checkNetworkStatus();
                notDataView.setVisibility(View.GONE);
                showLoadingDialog();
                mPresenter.loadRecords();
            }

            @Override
            public void onChangeNetWork() {
            }
        });

        // The bookmark callback is registered only if a screen-cast controller exists and is
        // connected when the listeners are set up.
        if (ScreenCastController.getInstance().getHuaweiController() != null) {
            if (ScreenCastController.getInstance().getHuaweiController().isConnected()) {
                ScreenCastController.getInstance().getHuaweiController().setContext(mContext);
                ScreenCastController.getInstance().getHuaweiController().setBookmarkCallback(new ScreenControlClient.BookmarkCallback() {
                    @Override
                    public void onFinish(List<Bookmark> bookmarks) {
                        // Bookmarks without a VOD are skipped; each one with a VOD makes the list
                        // visible again before it is merged.
                        for (int i = 0; i < bookmarks.size(); i++) {
                            if (bookmarks.get(i).getVOD() != null) {
                                if (recyclerView.getVisibility() == View.GONE) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    if (notDataView != null) {
                                        notDataView.dismiss();
                                    }
                                }
                                PlayVideoRecord isHas = null;
                                int pos = 0;
                                for (int j = 0; j < records.size(); j++) {
                                    // Looks for the first record whose cid equals the VOD media
                                    // code.
                                    if (records.get(j).getCid().equals(bookmarks.get(i).getVOD().getrMediaCode())) {
                                        isHas = records.get(j);
                                        pos = j;
                                        break;
                                    }
                                }
                                // A match is given the IPTV ID and code, which adds the bookmark
                                // suffix to its name and lets deleteRecords remove the bookmark;
                                // only that row is rebound.
                                if (isHas != null) {
                                    isHas.setIptvID(bookmarks.get(i).getVOD().getID());
                                    isHas.setIptvCode(bookmarks.get(i).getVOD().getCode());
                                    adapter.notifyItemChanged(pos);
                                } else {
                                    // Without a match, a new record with the IPTV cid is inserted
                                    // at the top, using the first poster if there is one and the
                                    // VOD name as both its name and its description.
                                    PlayVideoRecord record = new PlayVideoRecord();
                                    record.setCid("henan_iptv");
                                    if ((bookmarks.get(i).getVOD().getPicture() != null) && (bookmarks.get(i).getVOD().getPicture().getPosters().length > 0)) {
                                        record.setVideoPoster(bookmarks.get(i).getVOD().getPicture().getPosters()[0]);
                                    }
                                    record.setVideoDes(bookmarks.get(i).getVOD().getName());
                                    record.setVideoName(bookmarks.get(i).getVOD().getName());
                                    record.setIptvID(bookmarks.get(i).getVOD().getID());
                                    record.setIptvCode(bookmarks.get(i).getVOD().getCode());
                                    records.add(0, record);
                                    adapter.notifyItemInserted(0);
                                }
                            }

                        }
                    }
                });

            }
        }
    }

    /**
     * 切换编辑状态
     *
     * @param editing
     */
    public void setEditing(boolean editing) {
        // Both the fragment's flag and the adapter's flag are set. The null checks let this run
        // before initViews, and the list is rebound only when it has rows.
        this.editing = editing;
        if (editing) {
            if (editerLayout != null) {
                editerLayout.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.setEditing(true);
                if (DeviceUtils.isListNotEmpty(records)) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (editerLayout != null) {
                editerLayout.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setEditing(false);
                if (DeviceUtils.isListNotEmpty(records)) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Runs on the UI thread through the Activity, so mContext must be an Activity. Local records
     * go first and cached card records after them; for example, 3 local and 2 cached records give
     * 5 rows.
     */
    @Override
    public void showRecords(final List<PlayVideoRecord> recordList) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With false, showEmptyState only dismisses the loading dialog.
                showEmptyState(false);
                if (DeviceUtils.isListNotEmpty(recordList)) {
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    if (notDataView != null) {
                        notDataView.dismiss();
                    }
                    if (records != null) {
                        records.clear();
                        records.addAll(0, recordList);
                        if (DeviceUtils.isListNotEmpty(cachedRecords)) {
                            records.addAll(cachedRecords);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // With no local records the list is rebuilt from the cache alone, and then the
                    // no-data tip is shown.
                    records.clear();
                    records.addAll(cachedRecords);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    showNoData();
                }

                // Bookmark rows are not kept in cachedRecords, so each rebuild drops them;
                // querying again lets the bookmark callback merge them back in.
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    if (ScreenCastController.getInstance().getHuaweiController().isConnected()) {
                        ScreenCastController.getInstance().getHuaweiController().queryBookmarks();
                    }
                }
            }
        });

    }


    @Override
    public void showEmptyState(boolean visiable) {
        dismissDialog();
        // Only true hides the list and shows the empty view; both values dismiss the dialog.
        if (visiable) {
            recyclerView.setVisibility(View.GONE);
            notDataView.show();
        }

    }

    /**
     * 设置全选或全不选状态
     */
    private void setAllSelected(boolean selected) {
        // The argument is the current state, and each record is set to its opposite. The label is
        // switched, and allSelected stores the new state.
        for (int i = 0; i < records.size(); i++) {
            records.get(i).setSelected(!selected);
        }
        if (selected) {
            selectAllTv.setText(getResources().getString(R2.StringRes.port_record_editer_all));
        } else {
            selectAllTv.setText(getResources().getString(R2.StringRes.port_record_editer_all_not));
        }
        adapter.notifyDataSetChanged();
        allSelected = !selected;
    }

    /**
     * The null checks allow this to be called from callbacks that may arrive before initViews.
     */
    private void showNoData() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (notDataView != null) {
            notDataView.show(getResources().getString(R2.StringRes.port_not_notdata_history_tips));
        }
    }


    @Override
    public void onDestroy() {
        // Removes the bookmark callback and the context from the controller so it no longer calls
        // into this fragment. The try makes sure failures are logged through CrashLogger and
        // super.onDestroy still runs.
        try {
            if (ScreenCastController.getInstance().getHuaweiController() != null) {
                if (ScreenCastController.getInstance().getHuaweiController().isConnected()) {
                    ScreenCastController.getInstance().getHuaweiController().setBookmarkCallback(null);
                    ScreenCastController.getInstance().getHuaweiController().setContext(null);
                }
            }
            records.clear();
            recyclerView.clearFocus();
            recyclerView.clearAnimation();
            recyclerView.clearOnScrollListeners();
            recyclerView.removeAllViewsInLayout();
            recyclerView.removeAllViews();
            recyclerView.clearDisappearingChildren();
            adapter.notifyDataSetChanged();
            // The adapter is detached last, after the emptied list has been rebound.
            recyclerView.setAdapter(null);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        super.onDestroy();
    }

    @Override
    public void reLogin(String message) {
        dismissDialog();
        showLogoutDialog(message);
    }

    /**
     * initListeners attaches click listeners only to the views that initViews looked up.
     */
    public void setSelectAllTv(TextView selectAllTv) {
        this.selectAllTv = selectAllTv;
    }

    public void setDeleteTv(View deleteTv) {
        this.deleteTv = deleteTv;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        refresh();
    }

    /**
     * Does nothing before the presenter is attached. It runs on every onVisible and from
     * onActivityCreated.
     */
    public void refresh() {
        if (mPresenter != null) {
            LogUtil.error(tag, "刷新记录列表");
            // The label flags must be cleared before loading; otherwise a second load would show
            // neither the today header nor the earlier header.
            mPresenter.resetLabels();
            mPresenter.loadRecords();
        }
    }

    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();
        // The card set is loaded only when both setId and setType are non-empty, and the result
        // reaches showCards in the callback from onCreate.
        String setId = getArguments().getString("setId");
        String setType = getArguments().getString("setType");
        getArguments().getString("senceId");
        if (videoListPresenter != null && !TextUtils.isEmpty(setId) && !TextUtils.isEmpty(setType)) {
            videoListPresenter.loadCards(setType, setId, false, 0);
        }
    }

    /**
     * Copies the card fields into a record, using the screenshot URL as the poster. The copied cid
     * decides whether a tap opens the player or the control activity.
     */
    private PlayVideoRecord toPlayRecord(Video cards) {
        PlayVideoRecord record = new PlayVideoRecord();
        record.setVideoName(cards.getVideoName());
        record.setVideoDes(cards.getDescription());
        record.setVideoType(cards.getVideoType());
        record.setVideoPoster(cards.getScreenShotUrl());
        record.setPageStyle(cards.getPageStyle());
        record.setGoToWhere(cards.getGoToWhere());
        record.setCid(cards.getCid());
        return record;

    }

    /**
     * Only the IPTV ID, the IPTV code, the name and a fixed video type reach the control activity,
     * and the name also fills the description.
     */
    private VideoInfo toVideoInfo(PlayVideoRecord record) {
        VideoInfo video = new VideoInfo();
        video.setIptvID(record.getIptvID());
        video.setIptvCode(record.getIptvCode());
        video.setVideoType("3");
        video.setVideoName(record.getVideoName());
        video.setDescription(record.getVideoName());
        return video;

    }
}
