/*
 * Shows a list of ten built-in videos and, through the shared ScreenCastController, lets the user
 * send a chosen video to a connected TV, run a search on the TV, or open a remote-control screen.
 * When the activity is created, views are bound, listeners attached, the connection is checked (a
 * dialog offers to connect if there is none) and the list is filled, in that order, because the
 * listeners and the fill use the views and adapter built in initViews. Connection state is read
 * fresh from ScreenCastController.getInstance().getHuaweiController() at each use rather than
 * cached. A receipt callback that only logs is registered on that controller when a search is sent
 * and on each resume while connected, and it is removed on destroy.
 */
package com.unicom.wotvvertical.ui.person.personitem.iptvcontents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.ott.sdk.xmpp.XMPPCallback;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.screencontroler.remotecontrolsdk.RemoteControlActivity;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.animation.adapter.AnimationAdapter;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnDialogItemClickListener;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.adapter.HeaderAdapterWrapper;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.model.network.VideoInfo;
import com.unicom.wotvvertical.ui.person.personitem.iptvcontents.control.ControlContentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

public class IptvContentsFragment extends BaseMvpFragment<IptvContentsContract.View, IptvContentsPresenter>
        implements IptvContentsContract.View {

    /**
     * Tag for the error-level log lines written by the receipt callback.
     */
    private final String logTag = IptvContentsFragment.class.getSimpleName();

    /**
     * These view fields stay null until initViews runs from onActivityCreated, so nothing may
     * touch them earlier.
     */
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    private HeaderAdapterWrapper wrapperAdapter;
    private View historyButton;
    private View collectedButton;
    private View searchLayout;
    private View remoteControlView;
    private EditText searchEdit;
    private PortNotDataView emptyView;

    /**
     * Backs the list adapter, and item clicks read from it by position; loadVideoData fills it.
     */
    private List<VideoInfo> videoList = new ArrayList<>();

    /**
     * Read from the fragment arguments; when false, the search bar is hidden and no editor
     * listener is attached.
     */
    private boolean isSearch;
    private VideoNavigator inputHelper;

    /**
     * This contract callback does nothing in this screen.
     */
    @Override
    public void reLogin(String message) {
    }

    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_iptv_contents;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no "isSearch" key, the flag stays false and the screen opens in
        // list-only mode.
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputHelper = new VideoNavigator(mContext);

        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initViews();
        initListeners();
        // Called only for its side effect: when there is no connection it shows the connect dialog
        // at once, and the returned boolean is ignored here.
        isRemoteConnected();
        loadVideoData();

    }

    /**
     * Returns true only when the controller exists and reports connected. Otherwise it shows the
     * connect dialog and returns false, so every caller that gets false has already prompted the
     * user.
     */
    private boolean isRemoteConnected() {
        if (ScreenCastController.getInstance().getHuaweiController() != null
                && ScreenCastController.getInstance().getHuaweiController().isConnected()) {
            return true;
        }
        AlertDialog2 alertDialog = new AlertDialog2(
                mContext.getString(R2.StringRes.play_video_tips_title),
                mContext.getString(R2.StringRes.control_not_connecting),
                mContext.getString(R2.StringRes.play_video_tips_ok),
                new String[]{mContext.getString(R2.StringRes.control_start_to_connect)},
                null,
                mContext, AlertDialog2.DialogType.Alert, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any position other than -1 is treated as the user choosing to connect; -1 leaves
                // the dialog without action.
                if (position != -1) {
                    // The controller is started only once, so a second tap does not restart it.
                    // The remote-control button is then given to it as the tip view before the
                    // cast action begins.
                    if (!ScreenCastController.getInstance().isStarted()) {
                        ScreenCastController.getInstance().start(mContext);
                    }
                    ScreenCastController
                            .getInstance()
                            .setTipView(remoteControlView);
                    ScreenCastController.getInstance().onCastClick();
                }
            }
        });
        alertDialog.show();
        return false;
    }

    private void initViews() {

        refreshLayout = (PtrClassicFrameLayout) getRootView().findViewById(R2.Id.video_refresh_view);
        recyclerView = (RecyclerView) getRootView().findViewById(R2.Id.content_recyclerview);
        historyButton = getRootView().findViewById(R2.Id.search_history_iv);
        collectedButton = getRootView().findViewById(R2.Id.search_collected_iv);
        searchLayout = getRootView().findViewById(R2.Id.video_search_layout);
        searchEdit = (EditText) getRootView().findViewById(R2.Id.search_edit_text);
        remoteControlView = getRootView().findViewById(R2.Id.video_details_remote_control_iv);
        // Keeps the field clickable so tapping it can focus it and bring up the keyboard, even
        // though the window mode hides the keyboard on entry.
        searchEdit.setClickable(true);

        emptyView = (PortNotDataView) getRootView().findViewById(R2.Id.video_not_data_view);
        if (!isSearch) {
            searchLayout.setVisibility(View.GONE);
        }

        // The adapters nest as VideoIntroAdapter inside AnimationAdapter inside
        // HeaderAdapterWrapper. The RecyclerView and the click listener use the outer wrapper, so
        // data changes must be reported through it.
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen item views ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(20);

        final VideoIntroAdapter videoIntroAdapter = new VideoIntroAdapter(mContext, videoList);
        AnimationAdapter animationAdapter = new AnimationAdapter(videoIntroAdapter);
        animationAdapter.setFirstOnly(false); // 每次加载都使用动画
        animationAdapter.setDuration(2000); // 设置动画时间
        animationAdapter.setInterpolator(new OvershootInterpolator(1f)); // 设置加载动画
        wrapperAdapter = new HeaderAdapterWrapper(animationAdapter);

        recyclerView.setAdapter(wrapperAdapter);

        // The remote-control button's click handler is always set. The button is shown here only if
        // already connected when the views are built. onResume later updates its visibility.
        remoteControlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RemoteControlActivity.class);
                intent.putExtra("isHuawei", true);
                mContext.startActivity(intent);
            }
        });
        if (ScreenCastController.getInstance().getHuaweiController() != null &&
                ScreenCastController.getInstance().getHuaweiController().isConnected()) {
            remoteControlView.setVisibility(View.VISIBLE);
            // Hands the controller this screen's context while it is already connected.
            ScreenCastController.getInstance().getHuaweiController().setContext(mContext);
        }
    }

    /**
     * Kept in a field so the same instance can be registered again and cleared on destroy.
     */
    private XMPPCallback receiptCallback;

    /**
     * Does nothing when there is no controller. Otherwise it builds the callback only if none
     * exists yet, then registers it on every call, so repeated calls reuse one instance.
     */
    private void bindReceiptCallback() {
        if (ScreenCastController.getInstance().getHuaweiController() != null) {
            if (receiptCallback == null) {
                receiptCallback = new XMPPCallback() {
                    @Override
                    public void onDeliveryReceiptReceived(Message receipt) {
                        // Both receipt paths only log the message body; a null message is skipped
                        // to avoid a NullPointerException.
                        if (receipt != null) {
                            LogUtil.error(logTag, "receipt.getBody():" + receipt.getBody());
                        }
                    }

                    @Override
                    public void onDeliveryReceiptTimeout(Message receiptTimeout) {
                        if (receiptTimeout != null) {
                            LogUtil.error(logTag, "receipt.getBody():" + receiptTimeout.getBody());
                        }
                    }
                };
            }
            ScreenCastController.getInstance().getHuaweiController().setXmppCallback(receiptCallback);
        }
    }

    private void initListeners() {
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two buttons pass different codes to the same navigator call and open
                // different person pages.
                inputHelper.openPersonItem(3);
            }
        });
        collectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputHelper.openPersonItem(2);
            }
        });
        // Load-more is turned off on the layout, though a listener is still set below.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.autoRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads no data. It only closes the refresh header after 1500 ms, posted
                // on the thread running this callback, which is the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 1500);
            }
        });

        //load more listener
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Like refresh, this adds no items and only reports load-more finished after 2000
                // ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.loadMoreComplete(true);
                    }
                }, 2000);
            }
        });

        wrapperAdapter.setOnItemClickListener(new HeaderAdapterWrapper.OnItemClickListener() {
            @Override
            public void onItemClick(HeaderAdapterWrapper adapter, RecyclerView.ViewHolder vh, int position) {
                // Opening a video requires a live connection. When there is none,
                // isRemoteConnected has already shown the connect dialog, so the tap opens
                // nothing.
                if (isRemoteConnected()) {
                    Intent intent = new Intent(mContext, ControlContentActivity.class);
                    // The adapter position is used directly as the list index; for example,
                    // tapping position 2 sends the third entry. The cast needs VideoInfo to
                    // implement Serializable, or it throws ClassCastException at run time.
                    intent.putExtra("data", (Serializable) videoList.get(position));
                    mContext.startActivity(intent);
                }
            }
        });

        // The search action is wired only in search mode, matching the search bar being visible
        // only then.
        if (isSearch) {
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled. Returning true consumes it,
                    // while any other action returns false and keeps its default behaviour.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //先隐藏键盘
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only when the input method reports active.
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        //执行搜索
                        doSearch();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Trims the input before both the empty check and the send, so "  abc " sends "abc" and an
     * all-space entry counts as empty.
     */
    private void doSearch() {
        if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            // This toast says the search is running and is shown before the connection check, so
            // it also appears when the search then fails for lack of a TV.
            ToastUtils.showPortToast(mContext, "正在搜索相关视频");
            if (ScreenCastController.getInstance().getHuaweiController() != null &&
                    ScreenCastController.getInstance().getHuaweiController().isConnected()) {
                // Registers the receipt logger before sending, so the delivery receipt or timeout
                // for this search is logged.
                bindReceiptCallback();
                ScreenCastController.getInstance().getHuaweiController().search(searchEdit.getText().toString().trim());
            } else {
                // With text but no connection, the user is told that searching needs a connected
                // TV.
                ToastUtils.showPortToast(mContext, "无法搜索，尚未连接电视机");
            }
        } else {
            // On empty input the user is asked to type something first, and nothing is sent.
            ToastUtils.showPortToast(mContext, "请先输入想要搜索的内容~");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection can change while the screen is away, for example during the connect flow,
        // so button visibility is worked out again on every resume.
        if (ScreenCastController.getInstance().getHuaweiController() != null 
                && ScreenCastController.getInstance().getHuaweiController().isConnected()) {
            remoteControlView.setVisibility(View.VISIBLE);
            // Clearing the field makes bindReceiptCallback build and register a new callback
            // instead of reusing the old instance.
            receiptCallback = null;
            bindReceiptCallback();
        } else {
            remoteControlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the callback from the shared controller so it no longer holds a reference to
        // this destroyed fragment. After that, the controller is released.
        receiptCallback = null;
        if (ScreenCastController.getInstance().getHuaweiController() != null) {
            ScreenCastController.getInstance().getHuaweiController().setXmppCallback(null);
        }
        // Done after the callback is unregistered, so the controller is released with no reference
        // back to this fragment.
        ScreenCastController.getInstance().release();
    }

    /**
     * Fills the list with ten fixed entries, clearing it first so a second call does not
     * duplicate any entry. The adapter is notified once, after all items are added.
     */
    private void loadVideoData() {
        videoList.clear();
        // Each entry uses video type "3" and an online date written as yyyyMMdd, such as
        // "20170526".
        VideoInfo detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00109470");
        detailNodeInfo.setIptvCode("23000022017090223571000720");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("加勒比海盗5死无对证-原声版");
        detailNodeInfo.setDescription("故事发生在《加勒比海盗3：世界的尽头》沉船湾之战20年后。 男孩亨利（布兰顿·思怀兹 Brenton Thwaites 饰）随英国海军出航寻找被聚魂棺诅咒的父亲“深海阎王”威尔·特纳（奥兰多·布鲁姆 Orlando Bloom 饰），却在百慕大三角遭遇被解封的亡灵萨拉查船长（哈维尔·巴登 Javier Bardem 饰）。");
        detailNodeInfo.setDirector("艾斯彭·山德伯格");
        detailNodeInfo.setActor("哈维尔·巴登 杰弗里·拉什 约翰尼·德普");
        detailNodeInfo.setSort("动作,奇幻");
        detailNodeInfo.setRegion("美国");
        detailNodeInfo.setOnlineTime("20170526");

        videoList.add(detailNodeInfo);

        // A new VideoInfo is created before each set of setters, so every list element is a
        // separate object and later setters do not overwrite earlier entries.
        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00109462");
        detailNodeInfo.setIptvCode("11000100000000010000000001080332");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("建军大业-国语版");
        detailNodeInfo.setDescription("1927年，北伐战争刚取得重大成果之际，国民党“右派”为夺权叛变革命，发动了疯狂的“清共”行动，短短数月，近31万进步同胞遭到残酷杀害，全国震惊，刚刚看到希望的中国即将再次陷入军阀混战和独裁专制的深渊。由于没有自己的武装力量，成立不足7年的中国共产党在国民党“右派”的疯 狂进攻下，几乎遭遇毁灭性打击。");
        detailNodeInfo.setDirector("刘伟强");
        detailNodeInfo.setActor("刘烨 朱亚文 黄志忠");
        detailNodeInfo.setSort("剧情,历史");
        detailNodeInfo.setRegion("中国");
        detailNodeInfo.setOnlineTime("20170727");

        videoList.add(detailNodeInfo);

        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00109465");
        detailNodeInfo.setIptvCode("11000100000000010000000001070417");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("掠夺者-原声版");
        detailNodeInfo.setDescription("当一家银行遭暴力抢劫后，所有证据都指向银行老板和他的高官客户。但随着FBI探员的深入调查和暴力抢劫案的继续，一场更大的阴谋渐渐浮现出来。");
        detailNodeInfo.setDirector("史蒂芬.C.米勒");
        detailNodeInfo.setActor("克里斯托弗·米洛尼 布鲁斯·威利斯 戴夫·巴蒂斯塔");
        detailNodeInfo.setSort("动作,犯罪");
        detailNodeInfo.setRegion("美国,加拿大");
        detailNodeInfo.setOnlineTime("20161223");

        videoList.add(detailNodeInfo);

        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00303392");
        detailNodeInfo.setIptvCode("11000100000000010000000001018100");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("摔跤吧爸爸-原声版");
        detailNodeInfo.setDescription("马哈维亚（阿米尔·汗 Aamir Khan 饰）曾经是一名前途无量的摔跤运动员，在放弃了职业生涯后，他最大的遗憾就是没有能够替国家赢得金牌。马哈维亚将这份希望寄托在了尚未出生的儿子身上，哪知道妻子接连给他生了两个女儿，取名吉塔（法缇玛·萨那·纱卡 Fatima Sana Shaikh 饰）和巴比塔（桑亚·玛荷塔 Sanya Malhotra 饰）。");
        detailNodeInfo.setDirector("涅提·蒂瓦里");
        detailNodeInfo.setActor("吉里什·库卡尼 桑亚·玛荷塔 沃泽伊拉·沃西姆 沙克希·坦沃 法缇玛·萨那·纱卡 苏哈妮·巴特纳格尔 里特维克·萨霍里 阿帕尔夏克提·库拉那 阿米尔·汗");
        detailNodeInfo.setSort("动作,剧情");
        detailNodeInfo.setRegion("印度");
        detailNodeInfo.setOnlineTime("20170505");

        videoList.add(detailNodeInfo);

        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00109450");
        detailNodeInfo.setIptvCode("11000100000000010000000001035016");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("明月几时有-国语版");
        detailNodeInfo.setDescription("故事发生在1940年代的香港，妙龄少女方兰（周迅饰）和母亲（叶德娴饰）一起过着相依为命的生活，两人将家中的二楼租住给了作家茅盾（郭涛饰）和其太太孔德沚（蒋雯丽饰）。方兰十分热爱矛盾的文字，在其中感受到了火热的革命热情和澎湃的民族气节，然而对于身边动荡的时局和紧张的政治氛围，方兰却知之甚少。");
        detailNodeInfo.setDirector("许鞍华");
        // The actor string is stored exactly as written, including repeated names and a
        // non-breaking space.
        detailNodeInfo.setActor("周迅 周迅 彭于晏 彭于晏\u00a0 霍建华 霍建华");
        // This entry separates genres with "|", while the others use ",", so anything splitting
        // the sort text sees two different formats.
        detailNodeInfo.setSort("历史|战争");
        detailNodeInfo.setRegion("中国大陆");
        detailNodeInfo.setOnlineTime("20170701");

        videoList.add(detailNodeInfo);

        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00287501");
        detailNodeInfo.setIptvCode("23000022017061410341910519");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("爵迹");
        detailNodeInfo.setDescription("传说中的奥汀大陆分为水、风、火、地四个国家，每个国家都有精通魂术的人，其中最厉害的七个被称为王爵。水国普通男孩麒零（陈学冬 饰）离奇地被七度王爵银尘（吴亦凡 饰）收为使徒，却无意中发现了上代一度王爵吉尔伽美什可能还活着的秘密，于是义无反顾的投入到追寻之中，而与此同时作为侵蚀者的王爵幽冥（陈伟霆 饰）、特蕾娅（郭采洁 饰）也收到了对银尘和鬼山莲泉（范冰冰 饰）等人的杀戮信息。一场王爵和使徒们为了真相和荣誉的战役一触即发。");
        detailNodeInfo.setDirector("郭敬明");
        detailNodeInfo.setActor("吴亦凡 范冰冰 郭采洁 陈伟霆 陈学冬");
        detailNodeInfo.setSort("动画,奇幻");
        detailNodeInfo.setRegion("中国");
        detailNodeInfo.setOnlineTime("20160929");

        videoList.add(detailNodeInfo);

        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00109478");
        detailNodeInfo.setIptvCode("11000100000000010000000000704986");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("破局");
        detailNodeInfo.setDescription("这是高见翔警官生命中最艰难的一天：母亲去世，工作遇阻，还在奔丧时意外撞死了一个人。他本以为可以瞒天过海，没想到一个惊天阴谋在前方等待，令他身陷迷局......");
        detailNodeInfo.setDirector("连奕琦");
        detailNodeInfo.setActor("刘涛 王千源 郭富城");
        detailNodeInfo.setSort("动作,犯罪");
        detailNodeInfo.setRegion("中国");
        detailNodeInfo.setOnlineTime("20170817");

        videoList.add(detailNodeInfo);

        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00109460");
        detailNodeInfo.setIptvCode("11000100000000010000000001084128");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("绣春刀2");
        detailNodeInfo.setDescription("明天启七年，北镇抚司锦衣卫沈炼（张震 饰）在一次扫除乱党任务中，为救画师北斋（杨幂 饰），将同僚凌云铠（武强 饰）灭口。此后一方面要摆脱来自陆文昭（张译 饰）、裴纶（雷佳音 饰）的质疑与调查，一方面又在神秘女子的要挟下放火烧了锦衣卫经历司。裹挟在乱世，沈炼与北斋情陷其中，却越陷越深。而在这一切的背后，巨大阴谋正暗中布局。众生如蝼蚁囿于修罗场，逆鳞之战，一触即发……");
        detailNodeInfo.setDirector("路阳");
        detailNodeInfo.setActor("张译 张震 杨幂");
        detailNodeInfo.setSort("动作,武侠");
        detailNodeInfo.setRegion("中国");
        detailNodeInfo.setOnlineTime("20170719");

        videoList.add(detailNodeInfo);

        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00109459");
        detailNodeInfo.setIptvCode("11000100000000010000000000683955");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("速度与激情8-国语版");
        detailNodeInfo.setDescription("多米尼克与莱蒂共度蜜月，布莱恩与米娅退出了赛车界，众人的生活渐趋平淡，而查理兹·塞隆饰演的神秘女子Cipher的出现却打乱了所有平静，令整个队伍卷入信任与背叛的危机，生死患难的情义面临瓦解崩溃，前所未有的灾难考验着飞车家族。");
        detailNodeInfo.setDirector("F·加里·格雷");
        detailNodeInfo.setActor("杰森·斯坦森 查理兹·塞隆 米歇尔·罗德里格兹 范·迪塞尔 道恩·强森");
        detailNodeInfo.setSort("动作,犯罪");
        detailNodeInfo.setRegion("美国");
        detailNodeInfo.setOnlineTime("20170414");

        videoList.add(detailNodeInfo);

        detailNodeInfo = new VideoInfo();
        detailNodeInfo.setIptvID("V96596cn00109477");
        detailNodeInfo.setIptvCode("11000100000000010000000000705143");
        detailNodeInfo.setVideoType("3");
        detailNodeInfo.setVideoName("银河护卫队-原声版");
        detailNodeInfo.setDescription("《复仇者联盟》级超级大片。小偷，树人，浣熊，杀手，疯子。5大非主流化身超级英雄。击败反派，拯救宇宙，上演不可思议的绝地大逆袭。美轮美奂的浩瀚星空，忍俊不俊的犀利吐槽。45亿票房超神作，打造漫威宇宙新纪元。");
        detailNodeInfo.setDirector("詹姆斯·古恩");
        detailNodeInfo.setActor("佐伊·索尔达娜 克里斯·普拉特 布莱德利·库珀 戴夫·巴蒂斯塔 范·迪塞尔");
        // This entry has a single sort value with no separator.
        detailNodeInfo.setSort("电影");
        detailNodeInfo.setRegion("美国");
        detailNodeInfo.setOnlineTime("20141010");

        videoList.add(detailNodeInfo);

        // Notifies through the header wrapper, the adapter attached to the RecyclerView, so the
        // nested adapters refresh together.
        wrapperAdapter.notifyDataSetChangedHF();
    }
}
