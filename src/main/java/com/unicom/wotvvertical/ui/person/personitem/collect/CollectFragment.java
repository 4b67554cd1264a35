/*
 * Lists the user's collected videos and lets the user open one, or switch to an edit mode where
 * rows can be ticked, selected in one go and deleted. On activity creation it builds the list,
 * shows a loading dialog and asks CollectPresenter to load records. The answer comes back in
 * showRecords, which refills the list and falls back to a no-data view when nothing is left.
 * Deletion removes ticked rows locally first, then hands them to the presenter to delete from
 * storage. Edit mode is switched from outside through setEditMode.
 */
package com.unicom.wotvvertical.ui.person.personitem.collect;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectFragment extends BaseMvpFragment<CollectContract.View2, CollectPresenter> implements View.OnClickListener, CollectContract.View2 {

    private final String logTag = CollectFragment.class.getSimpleName();

    RecyclerView recordList;
    CardView editorLayout;
    PortNotDataView emptyView;
    TextView selectAllText;
    View deleteButton;

    private CollectAdapter adapter;
    /**
     * Created once and handed to the adapter; later loads and deletes clear and refill this same
     * object and then notify the adapter, rather than assigning a new list.
     */
    private List<VideoCollectionRecord> records = new ArrayList<>();
    private VideoNavigator videoJumper;
    /**
     * Decides whether a row tap opens the video or toggles its tick.
     */
    private boolean editing;
    /**
     * Direction of the next select-all tap: false means tick every row, true means clear every
     * row. Only selectAllRecords changes it, so ticking rows by hand does not alter it.
     */
    private boolean selectAllState;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personitem_collect_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("itemName");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        videoJumper = new VideoNavigator(mContext);
        initViews();
        initListeners();
        // The loading dialog stays up until showEmptyView dismisses it at the start of
        // showRecords.
        showLoadingDialog();
        mPresenter.loadRecords();
    }

    private void initViews() {
        recordList = (RecyclerView) getRootView().findViewById(R.id.person_info_record_recyclerview);
        editorLayout = (CardView) getRootView().findViewById(R.id.person_info_record_editer_layout);
        emptyView = (PortNotDataView) getRootView().findViewById(R.id.video_not_data_view);
        selectAllText = (TextView) getRootView().findViewById(R.id.person_info_record_select_all_tv);
        deleteButton = getRootView().findViewById(R.id.person_info_record_delete_tv);
        selectAllText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(OrientationHelper.VERTICAL);
        recordList.setHasFixedSize(true);
        recordList.setItemViewCacheSize(20);
        recordList.setLayoutManager(llm);
        recordList.setNestedScrollingEnabled(false);
        adapter = new CollectAdapter(mContext, records);
        recordList.setAdapter(adapter);

        emptyView.setShowButton(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_info_record_select_all_tv) {
            selectAll();
        } else if (v.getId() == R.id.person_info_record_delete_tv) {
            deleteSelected();
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        if (DeviceUtils.isListNotEmpty(records)) {
            // Does nothing on an empty list, so the button text and state stay put.
            selectAllRecords(selectAllState);
        }
    }

    /**
     * 删除选中的收藏记录
     */
    public void deleteSelected() {
        // Splits the rows into ticked and unticked. With rows [A ticked, B, C ticked], the list
        // becomes [B], the adapter refreshes, A and C go to the presenter, and the no-data view
        // appears only if nothing remains. If no row is ticked, only a toast appears.
        List<VideoCollectionRecord> notDeleteRecords = new ArrayList<>();
        List<VideoCollectionRecord> deleteRecords = new ArrayList<>();
        if (DeviceUtils.isListNotEmpty(records)) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).isSelected()) {
                    deleteRecords.add(records.get(i));
                } else {
                    notDeleteRecords.add(records.get(i));
                }
            }
            if (DeviceUtils.isListNotEmpty(deleteRecords)) {
                records.clear();
                records.addAll(notDeleteRecords);
                adapter.notifyDataSetChanged();
                mPresenter.deleteRecords(deleteRecords);
                if (!DeviceUtils.isListNotEmpty(notDeleteRecords)) {
                    showNoData();
                }
            } else {
                ToastUtils.showPortToast(mContext, "请先至少选中一条记录~");
            }
        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside edit mode a tap opens the record's video, after checking the position is
                // within the list.
                if (!editing) {
                    if (DeviceUtils.isListNotEmpty(records)) {
                        if (records.size() > position) {
                            videoJumper.openCollectionRecord(records.get(position));
                        }
                    }
                } else {
                    // In edit mode a tap flips that row's selected flag and redraws just that row.
                    records.get(position).setSelected(!records.get(position).isSelected());
                    adapter.notifyItemChanged(position);
                }
            }
        });

        emptyView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // Retry hides the empty view, shows the loading dialog again and reloads from the
                // presenter.
                checkNetworkStatus();
                emptyView.setVisibility(View.GONE);
                showLoadingDialog();
                mPresenter.loadRecords();
            }

            @Override
            public void onChangeNetWork() {

            }
        });
    }

    /**
     * 编辑模式
     *
     * @param editing true 编辑
     */
    public void setEditMode(boolean editing) {
        // The flag is stored first so row taps follow the new mode at once; the null checks allow
        // calls before initViews has created the panel and adapter, and the redraw is skipped when
        // there are no rows.
        this.editing = editing;
        if (editing) {
            if (null != editorLayout) {
                editorLayout.setVisibility(View.VISIBLE);
            }
            if (null != adapter) {
                adapter.setEditing(true);
                if (DeviceUtils.isListNotEmpty(records)) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (null != editorLayout) {
                editorLayout.setVisibility(View.GONE);
            }
            if (null != adapter) {
                adapter.setEditing(false);
                if (DeviceUtils.isListNotEmpty(records)) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void showRecords(final List<VideoCollectionRecord> records) {
        // The presenter reaches this from the store's query callback, so the update is posted to
        // the UI thread through the hosting Activity; with no context nothing is shown.
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Called with false only to dismiss the loading dialog.
                    showEmptyView(false);
                    if (DeviceUtils.isListNotEmpty(records)) {
                        if (null != recordList) {
                            recordList.setVisibility(View.VISIBLE);
                        }
                        if (null != emptyView) {
                            emptyView.dismiss();
                        }
                        if (null != CollectFragment.this.records) {
                            CollectFragment.this.records.clear();
                            for (int i = 0; i < records.size(); i++) {
                                // Records whose video type is "6" are left out, so a non-empty
                                // reply made only of such records still ends in the no-data view
                                // below.
                                if (!"6".equals(records.get(i).getVideoType())) {
                                    CollectFragment.this.records.add(records.get(i));
                                }
                            }
                        }
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                        if (!DeviceUtils.isListNotEmpty(CollectFragment.this.records)) {
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }
                }
            });
        }
    }

    @Override
    public void showEmptyView(boolean isException) {
        dismissDialog();
        if (isException) {
            recordList.setVisibility(View.GONE);
            emptyView.show();
        }
    }

    /**
     * 全（反）选
     *
     * @param isSelectedAll true 全选
     */
    private void selectAllRecords(boolean isSelectedAll) {
        for (int i = 0; i < records.size(); i++) {
            // Each row gets the opposite of the argument: with false every row is ticked, the
            // label switches to the clear-all text and the state becomes true; the next call
            // reverses this.
            records.get(i).setSelected(!isSelectedAll);
        }
        if (isSelectedAll) {
            selectAllText.setText(getResources().getString(R.string.port_record_editer_all));
        } else {
            selectAllText.setText(getResources().getString(R.string.port_record_editer_all_not));
        }
        adapter.notifyDataSetChanged();
        selectAllState = !isSelectedAll;
    }

    /**
     * 没有数据显示
     */
    private void showNoData() {
        // Shows the collection-specific no-data message in place of the list; the null checks let
        // it run before the views are bound.
        if (null != recordList) {
            recordList.setVisibility(View.GONE);
        }
        if (null != emptyView) {
            emptyView.show(getResources().getString(R.string.port_not_notdata_collect_tips));
        }
    }

    @Override
    public void onDestroy() {
        // The teardown is wrapped so any failure is logged by CrashLogger and super.onDestroy
        // still runs; the list is cleared before the adapter is notified and detached.
        try {
            records.clear();
            recordList.clearFocus();
            recordList.clearAnimation();
            recordList.clearOnScrollListeners();
            recordList.removeAllViewsInLayout();
            recordList.removeAllViews();
            recordList.clearDisappearingChildren();
            adapter.notifyDataSetChanged();
            recordList.setAdapter(null);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        super.onDestroy();
    }

    @Override
    public void reLogin(String message) {
        // Closes any open dialog before showing the logout prompt with the given message.
        dismissDialog();
        showLogoutDialog(message);
    }
}
