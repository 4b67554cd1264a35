/*
 * Shows the VIP screen as one RecyclerView that switches between all operator products and the
 * user's own order records, driven by OrderPresenter. userInfoMode picks the mode; items is the
 * adapter's data source and is refilled from the cached productList or userOrderRecords, or from a
 * presenter request when that cache is empty. Startup calls checkPrivilegeUpdate, whose setLoading
 * answer leads to a download or a cache read of privileges, and showPrivileges then calls
 * refreshData for the first list load. The title toggle, pull-to-refresh, retry, re-login and
 * event-bus messages all reuse this refresh path.
 */
package com.unicom.wotvvertical.ui.person.personitem.order;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.event.OrderProductInfo;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.ProductBase;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.network.Privilege;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipOrderFragment extends BaseMvpFragment<VipContract.View2, OrderPresenter> implements View.OnClickListener, VipContract.View2 {

    ImageView itemIcon;
    TextView itemNameView;
    TextView orderTitleView;
    LinearLayout infoBarLayout;
    SwipeRefreshLayout refreshLayout;
    /**
     * 内容为空
     */
    PortNotDataView notDataView;
    RecyclerView recyclerView;

    public VipOrderAdapter adapter;
    private final String logTag = VipOrderFragment.class.getSimpleName();
    /**
     * The rows handed to the adapter; every mode switch clears it before refilling with products
     * or order records.
     */
    private ArrayList<ProductBase> items;
    /**
     * false shows all products, true shows the user's orders; flipped by the title click and set
     * by events and by re-login.
     */
    private boolean userInfoMode;
    /**
     * Last records from showOrders, kept so a mode switch can refill without a new request;
     * productList plays the same role for products.
     */
    private List<UserOrderRecord> userOrderRecords;
    private List<Product> productList;

    /**
     * Same list the adapter receives; whether it is non-empty decides if the last row uses the
     * bottom layout.
     */
    private ArrayList<Privilege> privileges;

    /**
     * Runs the delayed refresh for type 2 events; its callbacks are removed in onDestroyView.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personitem_vip_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views, adapter and listeners are set up before checkPrivilegeUpdate, because its chain
        // ends in callbacks that use refreshLayout, adapter and notDataView.
        super.onActivityCreated(savedInstanceState);
        checkNetworkStatus();
        bindViews();
        initRecyclerView();
        bindListeners();
        showLoadingDialog();
        if(mPresenter!=null) {
            mPresenter.checkPrivilegeUpdate();
        }
    }

    private void bindViews() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            bundle.getString("itemName");
        }
        itemIcon = (ImageView) getRootView().findViewById(R.id.port_person_info_item_icon_iv);
        itemNameView = (TextView) getRootView().findViewById(R.id.port_person_info_item_name_tv);
        orderTitleView = (TextView) getRootView().findViewById(R.id.port_select_order_title);
        infoBarLayout = (LinearLayout) getRootView().findViewById(R.id.person_info_bar_layout);
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) getRootView().findViewById(R.id.order_recycler_refresh_view);
        notDataView = (PortNotDataView) getRootView().findViewById(R.id.person_vip_not_data_view);
        orderTitleView.setOnClickListener(this);
    }
    private void initRecyclerView() {
        items = new ArrayList<>();//实例化adapter数据源
        userOrderRecords = new ArrayList<>();
        productList = new ArrayList<>();
        /**获取多条目数据源适配器*/
        adapter = new VipOrderAdapter(mContext, items, new MultiRecyclerViewAdapter.MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int itemType) {
                 // 类型1为普通条目，其余为底部布局
                if(itemType==1){
                    return R.layout.fragment_personitem_recycleview_item_vip_layout;
                }else {
                    return R.layout.fragement_personitem_vip_bottom_layout;
                }
            }
            @Override
            public int getItemViewType(int position, Object o) {
                // The last row is the bottom layout only when privileges are non-empty, matching
                // the blank entry the presenter appends in that case; with five items, positions 0
                // to 3 get type 1 and position 4 gets type 2.
                if(position==items.size()-1&&DeviceUtils.isListNotEmpty(privileges)) {
                    return 2;
                }
                return 1;
            }
        });
        final LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(mContext);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearlayoutmanager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.port_select_order_title){
           userInfoMode = !userInfoMode;
           refreshItems();
       }
    }

    /**
     * Clears and redraws the list before refilling, so rows from the other mode do not linger
     * while a request is pending, and swaps the two title texts to match the mode.
     */
    private void refreshItems() {
        if(DeviceUtils.isListNotEmpty(items)){
            items.clear();
        }
        notDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        if(userInfoMode){
            orderTitleView.setText(mContext.getString(R.string.order_see_all_info));
            itemNameView.setText(mContext.getString(R.string.order_user_info));
        }else {
            orderTitleView.setText(mContext.getString(R.string.order_see_user_info));
            itemNameView.setText(mContext.getString(R.string.order_all_info));
        }
        fillItems();
    }

    /**
     * Uses the cached list for the current mode when it has entries; otherwise asks the presenter,
     * whose callback refills items through showOrders or showProductsAndOrders.
     */
    private void fillItems() {
        if(userInfoMode){
            if(!DeviceUtils.isListNotEmpty(userOrderRecords)) {
                mPresenter.loadPrivileges();
            }else {
                try {
                    setItemVisible(View.GONE,false);
                    items.addAll(userOrderRecords);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(logTag,e);
                }
            }
        }else {
            if (!DeviceUtils.isListNotEmpty(productList)) {
                mPresenter.loadData();
            } else {
                try {
                    setItemVisible(View.GONE, false);;
                    items.addAll(productList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(logTag,e);
                }
            }
        }
    }

    @Override
    public void showLogoutDialog(String content) {
        super.showLogoutDialog(content);
        recyclerView.setVisibility(View.GONE);
        notDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProductsAndOrders(List<Product> data, List<UserOrderRecord> current) {
        // The product cache is updated even in orders mode, but items are rebuilt only while
        // products are on screen; an empty result shows the empty view with its retry button.
        dismissDialog();
        productList.clear();
        if(DeviceUtils.isListNotEmpty(data)){
            productList.addAll(data);
        }
        if(!userInfoMode) {
            if (DeviceUtils.isListNotEmpty(items)) {
                items.clear();
            }
            if (DeviceUtils.isListNotEmpty(productList)) {
                setItemVisible(View.GONE, false);
                items.addAll(productList);
            }else {
                setItemVisible(View.VISIBLE, true);
            }
            // Valid orders go to the adapter only when present, so an empty result keeps those set
            // earlier.
            if (DeviceUtils.isListNotEmpty(current)) {
                adapter.setOrders(current);
            }
        }
        if(recyclerView!=null&&adapter!=null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showOrders(List<UserOrderRecord> records, List<UserOrderRecord> valid) {
        // Mirrors showProductsAndOrders for order records, but an empty result shows the plain
        // empty text without a retry button, and valid orders are passed on even when empty or
        // null.
        dismissDialog();
        userOrderRecords.clear();
        if(DeviceUtils.isListNotEmpty(records)){
            userOrderRecords.addAll(records);
        }
        if(userInfoMode) {
            if (DeviceUtils.isListNotEmpty(items)) {
                items.clear();
            }
            if (DeviceUtils.isListNotEmpty(userOrderRecords)) {
                setItemVisible(View.GONE, false);
                items.addAll(userOrderRecords);
            }else {
                setItemVisible(View.VISIBLE, false);
            }
            if(adapter!=null){
                adapter.setOrders(valid);
            }
        }
        if(recyclerView!=null&&adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPrivileges(ArrayList<Privilege> privileges) {
        // privileges is stored before refreshData so getItemViewType sees it when the reloaded
        // list is drawn; nothing happens while the adapter does not exist.
        if(adapter!=null){
            adapter.addPrivileges(privileges);
            this.privileges = privileges;
            refreshData();
        }

    }

    @Override
    public void setItemVisible(int visible, boolean isShowReset) {
        // Nothing happens when notDataView already has the requested visibility; isShowReset only
        // matters when showing, choosing the tip with a retry button or the plain empty text.
        if (notDataView.getVisibility()!=visible){
            if (visible == View.GONE){
                notDataView.dismiss();
            }else {
                if (isShowReset) {
                    notDataView.setShowButton(true);//true 显示按钮
                    notDataView.show(getResources().getString(R.string.port_not_notdata_tips));
                } else {
                    notDataView.setShowButton(false);
                    notDataView.show("暂无数据~");//false 不显示按钮
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter's requests and its delayed valid-order query are cancelled so none of
        // their callbacks reach this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        if(mPresenter!=null) {
            mPresenter.httpClient.cancelRequest();
            if(mPresenter.handler!=null) {
                mPresenter.handler.removeCallbacksAndMessages(null);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending ten-second refresh posted for type 2 events.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                showLoadingDialog();
                notDataView.setVisibility(View.GONE);
                refreshData();
            }

            @Override
            public void onChangeNetWork() {

            }
        });
        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                // After a successful re-login the screen returns to product mode and reloads it.
                userInfoMode = false;
                refreshItems();
            }
        });
    }

    private void refreshData(){
        // Starts a reload of the current mode without using the cached lists; the refresh spinner
        // is stopped right away, not when data arrives.
        if(userInfoMode){
            mPresenter.loadPrivileges();
        }else {
            mPresenter.loadData();
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setLoading(boolean isloading) {
        // true starts the privilege download on the UI thread; false reads privileges from the
        // cache through loadOrders. Both the cache route and a download with non-empty text end in
        // showPrivileges.
        if(isloading){
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mPresenter.downloadPrivilegeFile();
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(logTag,e);
                    }
                }
            });
        }else{
            mPresenter.loadOrders();
        }
    }

    //接收event消息，刷新订购信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderProductsEvent(OrderProductInfo info){
        // Type 1 switches to orders mode at once; type 2 does the same after ten seconds; other
        // types are ignored.
        if(info!=null) {
            switch (info.getProductsType()){
                case 1:
                    userInfoMode = true;
                    refreshItems();
                    break;
                case 2://延时刷新
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    userInfoMode = true;
                                    refreshItems();
                                }
                            });
                        }
                    },10000L);
                    break;
            }

        }
    }

    @Override
    public void reLogin(String contentString) {
        // showLogoutDialog, overridden here, also hides the list and shows the empty view.
        dismissDialog();
        showLogoutDialog(contentString);
    }
}
