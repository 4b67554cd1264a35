/*
 * Shows the user's personal center: an avatar and nickname header over a pull-to-zoom background,
 * with a list of info items supplied by a presenter. Loading runs either straight away in
 * onActivityCreated, when the uiType argument is false, or in initLazyLoad otherwise. Both paths
 * build the views and adapter before calling loadData. The presenter then calls showVideoList to
 * replace the shared items list and showRecords to refresh its collection and play-record entries,
 * always on the UI thread. EventBus events, subscribed between onCreate and onDestroy, refresh the
 * header or scroll to the top, and header clicks are routed by the stored login type.
 */
package com.unicom.wotvvertical.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.base.IntentActions;
import com.unicom.common.base.LoginType;
import com.unicom.common.event.IndexEvent;
import com.unicom.common.event.MessageHolder;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CircleImageView;
import com.unicom.wotv.custom.view.pullzoomview.PullZoomView;
import com.unicom.wotv.custom.view.pullzoomview.manager.ExpandLinearLayoutManager;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.PersonInfoItem;
import com.unicom.wotvvertical.model.network.PersonInfoCollectedRecord;
import com.unicom.wotvvertical.model.network.PersonInfoPlayRecord;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.login.bindaccount.BindAccountActivity;
import com.unicom.wotvvertical.ui.person.personinfoeditor.PersonInfoEditorActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 竖版个人中心
 */
public class PersonCenterFragment extends BaseMvpFragment<HistoryContract.HistoryView, PersonInfoPresenter> implements View.OnClickListener, HistoryContract.HistoryView {

    /**
     * Argument key for a boolean; when it is false the fragment loads in onActivityCreated, and
     * when it is absent or true loading is left to initLazyLoad.
     */
    public static final String UI_TYPE = "uiType";

    /**
     * 顶部背景
     **/
    PullZoomView pullZoomView;

    /**
     * 放置功能
     **/
    RecyclerView infoRecyclerView;

    ViewGroup avatarLayout;

    TextView nickNameView;

    CircleImageView avatarView;

    View changeScreenView;

    /**
     * Created in setupContent and shared with the items list, so it stays null until then; every
     * notify call checks for that.
     */
    private PersonInfoAdapter adapter;

    /**
     * Tag under which onDestroy saves any exception caught during list teardown.
     */
    private final String tag = PersonCenterFragment.class.getSimpleName();

    // 是否使用UI类型
    private boolean uiTypeFlag = true;

    //数据集合
    private List<PersonInfoItem> items = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call at the top of onDestroy, so both
        // subscriber methods only receive events during this span.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // A missing key keeps the default of true, which leaves loading to initLazyLoad.
            uiTypeFlag = getArguments().getBoolean(UI_TYPE, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_person_center;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // The steps are the same as in initLazyLoad, and the order matters: setupContent creates
        // the adapter before loadData, so presenter callbacks can notify it.
        if (!uiTypeFlag) {
            setupContent();
            setupScrollListeners();
            showLoadingDialog();
            mPresenter.loadData();
        }
    }

    @Override
    protected void initLazyLoad() {
        setupContent();
        setupScrollListeners();
        showLoadingDialog();
        mPresenter.loadData();
    }

    /**
     * Finds the header and list views in the inflated root. Only the avatar and the change-screen
     * icon get click listeners, and the icon is shown only when the app type equals "0001".
     */
    private void initViews() {
        //支持回弹
        pullZoomView = getRootView().findViewById(R2.Id.pull_zoom_view);
        infoRecyclerView = getRootView().findViewById(R2.Id.person_info_recyclerview);
        avatarLayout = getRootView().findViewById(R2.Id.person_info_avatar_layout);
        nickNameView = getRootView().findViewById(R2.Id.person_info_item_nick_name_tv);
        avatarView = getRootView().findViewById(R2.Id.person_info_item_avatar_iv);
        changeScreenView = getRootView().findViewById(R2.Id.person_info_item_change_screen_iv);
        changeScreenView.setOnClickListener(this);
        if ("0001".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            changeScreenView.setVisibility(View.VISIBLE);
        }else{
            changeScreenView.setVisibility(View.GONE);
        }
        avatarView.setOnClickListener(this);
    }


    /**
     * Both click targets use the same eligibility test: login type AUTH or AUTH_UPLOAD, or WEIXIN
     * with a non-empty phone. Login types are stored as enum ordinals in string form, hence the
     * ordinal() + "" comparisons. Eligible users switch layout or edit their profile. A WEIXIN
     * user without a phone is sent to account binding with tips shown. A BROWSE user is sent to
     * the login action flagged as a re-login. Any other login type does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R2.Id.person_info_item_change_screen_iv) {
            if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_AUTH.ordinal() + "") ||
                    AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_AUTH_UPLOAD.ordinal() + "") ||
                    (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_WEIXIN.ordinal() + "") &&
                            !TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())
                    )) {
                changeScreenDirection();
            } else {
                if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_WEIXIN.ordinal() + "")) {
                    Intent intent = new Intent(mContext, BindAccountActivity.class);
                    intent.putExtra("showTips", true);
                    mContext.startActivity(intent);
                } else if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_BROWSE.ordinal() + "")) {
                    Intent intent = new Intent(IntentActions.ACTION_PORT_APP_LOGIN);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);//添加为默认
                    intent.putExtra("isReLogin", true);//告知注销状态
                    startActivity(intent);
                }
            }
        } else if (view.getId() == R2.Id.person_info_item_avatar_iv) {
            if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_AUTH.ordinal() + "") ||
                    AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_AUTH_UPLOAD.ordinal() + "") ||
                    (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_WEIXIN.ordinal() + "") &&
                            !TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())
                    )) {
                // The request is started on the hosting activity with request code 1, so the
                // result is delivered to that activity rather than to this fragment.
                Intent intent = new Intent(mContext, PersonInfoEditorActivity.class);
                ((Activity) mContext).startActivityForResult(intent, 1);
            } else {
                if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_WEIXIN.ordinal() + "")) {
                    Intent intent = new Intent(mContext, BindAccountActivity.class);
                    intent.putExtra("showTips", true);
                    mContext.startActivity(intent);
                } else if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_BROWSE.ordinal() + "")) {
                    Intent intent = new Intent(IntentActions.ACTION_PORT_APP_LOGIN);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);//添加为默认
                    intent.putExtra("isReLogin", true);//告知注销状态
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Sizes the header from the screen width using a 16:9 ratio, sets up the list, fills in the
     * avatar and greeting, attaches the adapter, then configures zoom behaviour.
     */
    private void setupContent() {
        //背景高度
        ViewSizeUtils.widthFixed(avatarLayout, ScreenUtils.getScreenWidth(mContext), 16, 9);
        // 信息列表
        infoRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the enclosing PullZoomView does the scrolling rather than the
        // list.
        infoRecyclerView.setNestedScrollingEnabled(false);//禁止滑动
        infoRecyclerView.setLayoutManager(new ExpandLinearLayoutManager(mContext));
        //用户头像
        ImageLoader.getInstance().loadImageView(mContext, AppManager.getInstance().getUser().getUserAvatar(), avatarView, 1, 1, R2.Drawable2.z_person_info_avatar);
        //设置用户昵称
        if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserNickName())) {
            // The greeting is the resource prefix plus the nickname. When the nickname is empty,
            // only BROWSE users get the "游客" text; other login types keep whatever text the layout
            // holds.
            String nickName = getResources().getString(R2.StringRes.port_person_nick_name_hello) + AppManager.getInstance().getUser().getUserNickName();
            nickNameView.setText(nickName);
        } else {
            if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_BROWSE.ordinal() + "")) {
                String nickName = getResources().getString(R2.StringRes.port_person_nick_name_hello) + "游客";
                nickNameView.setText(nickName);
            }
        }
        //UI布局
        PersonInfoItemTypeSupport typeSupport = new PersonInfoItemTypeSupport();
        // The adapter holds this same items list, so the clear and addAll calls in showVideoList
        // change what it shows once it is notified.
        adapter = new PersonInfoAdapter(mContext, items, typeSupport);
        infoRecyclerView.setAdapter(adapter);


        pullZoomView.setIsParallax(false);//视差
        pullZoomView.setIsZoomEnable(true);//可扩展
        pullZoomView.setSensitive(1.5f);//敏感度
        pullZoomView.setZoomTime(500);//回弹耗时
    }

    private void setupScrollListeners() {
        pullZoomView.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onHeaderScroll(int currentY, int maxY) {

            }

            @Override
            public void onContentScroll(int l, int t, int oldl, int oldt) {

            }
        });

        pullZoomView.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom(int originHeight, int currentHeight) {

            }

            @Override
            public void onZoomFinish() {

            }
        });
    }

    /**
     * A null or empty list returns at once and keeps the previous items. Otherwise the replacement
     * and filtering are posted to the UI thread through the hosting activity.
     */
    @Override
    public void showVideoList(final List<PersonInfoItem> list) {
        if (!DeviceUtils.isListNotEmpty(list)) {
            return;
        }
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != items) {
                    items.clear();
                    items.addAll(list);
                    // 收藏记录中去掉类型为"6"的条目
                    int record = findCollectedRecordIndex();
                    if (record > -1) {
                        // The index only advances when nothing is removed, because remove shifts
                        // the later entries left. For types [6, 6, 1]: index 0 is removed twice,
                        // then "1" is kept and the loop ends. The record's own list is changed in
                        // place.
                        for (int i = 0; i < ((PersonInfoCollectedRecord) items.get(record)).getVideoCollectionRecords().size(); ) {
                            if ("6".equals(((PersonInfoCollectedRecord) items.get(record)).getVideoCollectionRecords().get(i).getVideoType())) {
                                ((PersonInfoCollectedRecord) items.get(record)).getVideoCollectionRecords().remove(i);
                            } else {
                                i++;
                            }
                        }
                    }
                }
                if (null != adapter) {
                    // A full refresh is needed because the whole list was replaced.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 更新头像与昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(MessageHolder event) {
        // The avatar is reloaded only for the "updateAvatar" message. The nickname is refreshed on
        // any non-null MessageHolder whenever a non-empty nickname is stored.
        if (null != event) {
            if (!TextUtils.isEmpty(event.getMessage()) && "updateAvatar".equals(event.getMessage())) {
                ImageLoader.getInstance().loadImageView(mContext, AppManager.getInstance().getUser().getUserAvatar(), avatarView, 1, 1, R2.Drawable2.z_person_info_avatar);
            }
            //设置用户昵称
            if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserNickName())) {
                String nickName = getResources().getString(R2.StringRes.port_person_nick_name_hello) + AppManager.getInstance().getUser().getUserNickName();
                nickNameView.setText(nickName);
            }
        }
    }

    /**
     * 菜单被点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(IndexEvent event) {
        // Only menu events of type 103 act; they return the page to the top.
        if (null != event && event.getType() == 103) {
            scrollToTop();
        }
    }

    /**
     * 切换UI布局
     */
    public void changeScreenDirection() {
        // Clears the port setting, starts the app-start action flagged as a screen change, resets
        // the change-direction flag, then finishes the hosting activity so the newly started
        // screen replaces it.
        AppManager.getInstance().getAppCommonConfig().setPortSetting(false);
        // 设置横竖屏
        Intent intent = new Intent(IntentActions.ACTION_APP_START);
        intent.putExtra("isChangeScreen", true);//是否切换屏幕
        intent.addCategory(Intent.CATEGORY_DEFAULT);//添加为默认
        startActivity(intent);
        AppManager.getInstance().setChangeDirection(false);
        ((Activity) mContext).finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching views that are about to be cleared.
        // Teardown failures are logged rather than thrown, so super.onDestroy still runs.
        EventBus.getDefault().unregister(this);
        try {
            items.clear();
            infoRecyclerView.clearFocus();
            infoRecyclerView.clearAnimation();
            infoRecyclerView.clearOnScrollListeners();
            infoRecyclerView.removeAllViewsInLayout();
            infoRecyclerView.removeAllViews();
            infoRecyclerView.clearDisappearingChildren();
            if (adapter != null) {
                // Notifying after the clear lets the adapter see an empty list before it is
                // detached.
                adapter.notifyDataSetChanged();
            }
            infoRecyclerView.setAdapter(null);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        super.onDestroy();
    }

    /**
     * Handles each section the same way: find its item, decide the refresh from the old and new
     * lists, then scroll to top. If the old list is non-empty, the section is replaced and only
     * that position is refreshed. If the old list is empty and the new one is not, the section is
     * filled and the whole list refreshed. If both are empty, nothing changes.
     */
    @Override
    public void showRecords(final List<PlayVideoRecord> playRecords, final List<VideoCollectionRecord> collectedRecords) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean addFlag = false;
                boolean clearFlag = false;
                // 收藏记录
                int record = findCollectedRecordIndex();
                if (record > -1) {
                    if (DeviceUtils.isListNotEmpty(((PersonInfoCollectedRecord) items.get(record)).getVideoCollectionRecords())) {
                        addFlag = false;
                    } else {
                        addFlag = true;
                        if (DeviceUtils.isListNotEmpty(collectedRecords)) {
                            clearFlag = false;
                        } else {
                            clearFlag = true;
                        }
                    }
                    if (!clearFlag) {
                        // Filters the list passed in by the caller in place, dropping type "6"
                        // entries as showVideoList does, before storing it in the collection item.
                        for (int i = 0; i < collectedRecords.size(); ) {
                            if ("6".equals(collectedRecords.get(i).getVideoType())) {
                                collectedRecords.remove(i);
                            } else {
                                i++;
                            }
                        }
                        ((PersonInfoCollectedRecord) items.get(record)).setVideoCollectionRecords(collectedRecords);
                        if (adapter != null && !clearFlag) {
                            if (addFlag) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemChanged(record);
                            }
                        }
                    }
                }

                // 播放记录DB
                addFlag = true;
                clearFlag = false;
                record = findPlayRecordIndex();
                if (record > -1) {
                    if (DeviceUtils.isListNotEmpty(((PersonInfoPlayRecord) items.get(record)).getPlayVideoRecords())) {
                        addFlag = false;
                    } else {
                        addFlag = true;
                        if (DeviceUtils.isListNotEmpty(playRecords)) {
                            clearFlag = false;
                        } else {
                            clearFlag = true;
                        }
                    }
                    if (!clearFlag) {
                        ((PersonInfoPlayRecord) items.get(record)).setPlayVideoRecords(playRecords);
                        if (adapter != null && !clearFlag) {
                            if (addFlag) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemChanged(record);
                            }
                        }
                    }
                }
                // Runs even when neither section item exists in the list.
                scrollToTop();
            }
        });

    }

    /**
     * 查找收藏记录数据
     *
     * @return 位置，未找到返回-1
     */
    private int findCollectedRecordIndex() {
        if (DeviceUtils.isListNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof PersonInfoCollectedRecord) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * 查找播放记录数据
     *
     * @return 位置，未找到返回-1
     */
    private int findPlayRecordIndex() {
        if (DeviceUtils.isListNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof PersonInfoPlayRecord) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }


    @Override
    protected void resumeRefresh() {
        super.resumeRefresh();
        // Asks the presenter to clear data only when more than one item is loaded; with zero or
        // one item nothing happens on resume.
        if (DeviceUtils.isListNotEmpty(items) && items.size() > 1 && null != mPresenter) {
            //交给Presenter去处理
            mPresenter.clearData();
        }
    }

    /**
     * 回归顶部
     */
    public void scrollToTop() {
        if (null != pullZoomView) {
            // Scrolling to (0, 0) brings the pull-zoom header fully back into view.
            pullZoomView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void reLogin(String loginType) {
        // Closes the loading dialog first so it does not stay open beneath the logout dialog.
        dismissDialog();
        showLogoutDialog(loginType);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    @Override
    public void showEmpty() {
        // Only closes the loading dialog; the items and the list are left as they were.
        dismissDialog();
    }
}
