/*
 * Hosts a portrait video details screen: a player area on top and, below it, an on-demand details
 * fragment or a live fragment chosen from the incoming parameters. Startup binds views and creates
 * helpers, then after 300 ms attaches the player controls, parses the intent and asks the
 * presenter for video info. bindVideoInfoView picks the episode and play record, then either
 * starts the order check or leaves the poster shown. Playback runs from the order check to
 * play-URL dispatch to the video view. EventBus events, including ones posted here, drive episode,
 * channel, program and share changes through shared fields such as currentVideo, liveVideo,
 * playRecord, episodeIndex and fullScreen.
 */
package com.unicom.wotvvertical.ui.mediadetails;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvezo.app.SdkTracker;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.devbrackets.android.exomedia.ui.widget.VideoControlsMobile;
import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.SdkModuleManager;
import com.unicom.common.auth.OrderChecker;
import com.unicom.common.auth.PlayUrlDispatcher;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.IntentActions;
import com.unicom.common.base.LoginType;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.Video;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.PermissionHelper;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ShareDialogHelper;
import com.unicom.common.utils.SpeedSDKAgentUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.OrderDialogViewPort;
import com.unicom.common.view.PlayerBottomRecommendPackage;
import com.unicom.common.view.PortNotDataView;
import com.unicom.common.view.ScreenControlView;
import com.unicom.common.webpage.CommonWebViewActivity;
import com.unicom.wotv.custom.permission.PermissionChecker;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnItemClickListener;
import com.unicom.wotv.custom.view.topsnackbar.TSnackbar;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.VideoInfo;
import com.unicom.wotvvertical.model.network.VideoInfoData;
import com.unicom.wotvvertical.model.network.VideoInfoEpisode;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.ui.login.bindaccount.BindAccountActivity;
import com.unicom.wotvvertical.ui.mediadetails.adapter.VodDetailsFragment;
import com.unicom.wotvvertical.ui.mediadetails.live.LiveFragment;
import com.unicom.wotvvertical.ui.multiscreen.SelectVideoActivity;
import com.unicom.wotvvertical.ui.playerextend.hot.PlayerHottestRecommendLayout;
import com.unicom.wotvvertical.ui.playerextend.programlist.PlayerBackToSeeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.cons.VideoCodec;
import mlab.android.speedvideo.sdk.cons.VideoProfile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dalsaria.metrics.PerformanceStats;

/**
 * Serves as the presenter's view and as the permission callback. The presenter is reached through
 * mPresenter and answers through bindVideoInfoView, bindEmptyVideoView, showNotDataDialog,
 * videoOffLine and reLogin.
 */
public class MediaDetailsActivity extends MVPBaseActivity<MediaDetailsContract.MediaDetailsView, VideoInfoPresenter> implements PermissionChecker.PermissionCallback, MediaDetailsContract.MediaDetailsView {

    /**
     * Keys for intent extras and fragment arguments. PROGRAM holds program JSON that is replayed
     * as a program-change event once video info arrives. PARAMS holds the VideoDetailsParams
     * parcel.
     */
    public static final String PROGRAM = "program";
    public static final String PARAMS = "params";

    private final String TAG = MediaDetailsActivity.class.getSimpleName();

    /**
     * Values used by contentType and getContentType2. TYPE_LIVE puts LiveFragment under the player
     * and TYPE_VOD puts VodDetailsFragment there.
     */
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_VOD = 2;
    /**
     * 免费试看时长上限(5分钟)
     */
    private static final int FREE_TIME_LIMIT_MS = 5 * 60 * 1000;
    /**
     * Turns millisecond durations into seconds, so 125000 ms gives 125. It is also the one-second
     * period of the alive report task.
     */
    private static final int ONE_SECOND_MS = 1000;

    /**
     * These views are found in bindViews and stay null until onCreate has run it, so every later
     * path that touches them depends on that order.
     */
    LinearLayout rootLayout;
    EMVideoView videoView;
    FrameLayout contentLayout;
    ImageView backBtn;
    FrameLayout playerRootLayout;
    ViewGroup changShiBottomLayout;
    ImageView posterIv;
    ImageView portPlayIv;
    ImageView controlTvBtn;
    ImageView changShiIv;
    PlayerBackToSeeLayout backToSeeLayout;
    PlayerHottestRecommendLayout hottestRecommendLayout;
    PortNotDataView notDataView;
    OrderDialogViewPort orderDialogView;
    View freeTipsLayout;
    TextView specialPackageTv;
    PlayerBottomRecommendPackage recommendPackageView;

    /**
     * Tip view handed to the cast controller. It is hidden again when the cast panel is closed or
     * exited.
     */
    private ImageView remoteControlIv;

    /**
     * Parameters of the content on screen. They are read once from the intent, then updated in
     * place by onNewIntent and by live channel changes. They drive getContentType2 and are stored
     * as JSON in the play record.
     */
    private VideoDetailsParams params;
    /**
     * Play record of the content or episode on screen, loaded from videoRecordDb. Its position is
     * the start point handed to URL dispatch, and savePlayRecord writes it back.
     */
    protected PlayVideoRecord playRecord;
    /**
     * Program JSON from the PROGRAM extra. onNewIntent clears it before parsing, so a program from
     * an earlier intent is not replayed for a new one.
     */
    private String programJson;
    /**
     * Video being shown. It is replaced when the content id changes and changed in place when an
     * episode is picked. Order checks and URL dispatch act on it unless liveVideo is set.
     */
    private Video currentVideo;

    private VideoInfo videoInfo;
    /**
     * Episode list from the latest video info, indexed by episodeIndex. bindVideoInfoView clears
     * and refills it.
     */
    private List<VideoInfoEpisode> episodes = new ArrayList<>();
    private VodDetailsFragment vodFragment;

    /**
     * Created in initDefaults and set to null in onDestroy. onCreate posts the delayed player
     * setup through it, so initDefaults must run before that post.
     */
    private UiMessageHandler handler;
    /**
     * Retry budget for retryPlay. Each successful prepare resets it to 1, a retry lowers it to 0,
     * and giving up sets it to -1.
     */
    private int retryCount = 1;
    private PermissionHelper permissionHelper;
    /**
     * True from a tracked start in onPrepared until stopPlayback. Seek, pause and resume reports
     * go to SdkTracker only while it is set.
     */
    private boolean bestvStarted = false;

    /**
     * Guards startBestvAlive. The flag is set before scheduling and nothing here clears it, so the
     * alive task is scheduled at most once per activity.
     */
    private boolean bestvTimerStarted = false;
    /**
     * Single-thread scheduler that runs aliveTask. stopBestvAlive shuts it down and drops it.
     */
    ScheduledExecutorService scheduler;
    private TimerTask aliveTask;

    /**
     * Created on the first showEpisodeLayer call and then reused. bindVideoInfoView and
     * episode-change events move its selected position.
     */
    private EpisodeAdapter episodeAdapter;
    private TextView episodeTitleTv;
    private TextView episodeNumberTv;
    /**
     * Created lazily by the share menu or by a share event, and pointed at currentVideo again
     * before each use.
     */
    private ShareDialogHelper shareUtils;

    /**
     * Closes any loading dialog, then shows the logout dialog with the presenter's message.
     */
    @Override
    public void reLogin(String message) {
        dismissDialog();
        showLogoutDialog(message);
    }

    /**
     * Only positive request codes are passed on, marking that request as granted in
     * permissionHelper. A code of zero or below is ignored.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode > 0) {
            if (permissionHelper != null) {
                permissionHelper.setPermissionSuccess(requestCode);
            }
        }
    }

    /**
     * Same rule as the granted case: a positive request code is marked as failed in
     * permissionHelper, and other codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode > 0) {
            if (permissionHelper != null) {
                permissionHelper.setPermissionFailure(requestCode);
            }
        }
    }

    /**
     * Passes the system result to PermissionChecker. Nothing happens when mContext is null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (null != mContext) {
            PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults, mContext);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_media_detials;
    }

    /**
     * The order matters: bindViews fills the view fields that initDefaults uses, and initDefaults
     * creates the handler that the delayed setup below is posted to.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        orderNavigator = new VideoNavigator(mContext);
        permissionHelper = new PermissionHelper(mContext);
        checkNetworkStatus();
        checkAuthentication();
        bindViews();
        initDefaults();
        // The SDK is initialised only if phone-state permission is already granted. Nothing
        // requests that permission here.
        if (PermissionChecker.hasPermissions(mContext, Manifest.permission.READ_PHONE_STATE)) {
            SdkModuleManager.getInstance().initBesTVSDK(AppManager.getInstance().getApplicationContext());
        }
        // Player setup and the first load wait 300 ms and run on the UI thread. onStart runs
        // before this and, with no source yet, shows the poster state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initPlayerAndLoad();
                    }
                });
            }
        }, 300);
    }


    /**
     * The controls are attached first because bindPlayerListeners and configureControls act only
     * when getVideoControls() is non-null. parseIntentParams must come before loadVideoInfo, since
     * it builds currentVideo from params.
     */
    private void initPlayerAndLoad() {
        videoView.setControls(new VideoControlsMobile(mContext));
        parseIntentParams(getIntent());
        bindPlayerListeners();
        configureControls();
        setupListeners();
        switchContentFragment();
        mPresenter.loadVideoInfo(currentVideo.getCid(), currentVideo.getVideoType());
        // For any app type other than "0004", the tips depend on the order checker's product
        // flags, as worked out in showChangShiTips.
        if(!"0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            showChangShiTips();
        }
    }

    /**
     * Prepares play-URL authentication. Default RrsInfo is loaded when none is present, and
     * authentication starts when play URLs cannot be fetched yet. Failures are only logged, so the
     * screen still opens.
     */
    protected void checkAuthentication() {
        if(AppManager.getInstance().getRrsInfo() == null) {
            AppManager.getInstance().getDefaultRrsInfo();
        }
        try {
            if(!AppManager.getInstance().getAuthentication().canGetPlayVideoUrl()) {
                AppManager.getInstance().getAuthentication().startAuthentication();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * Besides finding views, wires the header buttons and the two side panels. The play button
     * chooses between the H5 page, a direct order check and a mobile-data confirmation.
     */
    private void bindViews() {
        rootLayout = (LinearLayout) findViewById(R.id.video_details_root_layout);
        videoView = (EMVideoView) findViewById(R.id.video_details_player);
        contentLayout = (FrameLayout) findViewById(R.id.video_details_content_layout);
        backBtn = (ImageView) findViewById(R.id.video_details_back_btn);
        playerRootLayout = (FrameLayout) findViewById(R.id.video_details_player_root_layout);
        posterIv = (ImageView) findViewById(R.id.video_details_poster_iv);
        portPlayIv = (ImageView) findViewById(R.id.video_details_port_play_iv);
        notDataView = (PortNotDataView) findViewById(R.id.video_not_data_view);
        orderDialogView = (OrderDialogViewPort) findViewById(R.id.order_dialog_view);
        freeTipsLayout = findViewById(R.id.free_tips_layout);
        specialPackageTv = (TextView) findViewById(R.id.special_package);
        recommendPackageView = (PlayerBottomRecommendPackage) findViewById(R.id.player_bottom_recommend_package);
        controlTvBtn = (ImageView) findViewById(R.id.video_details_control_tv_btn);
        changShiIv = (ImageView) findViewById(R.id.video_details_changshi_iv);
        backToSeeLayout = (PlayerBackToSeeLayout)findViewById(R.id.tv_back_to_see_layout);
        hottestRecommendLayout = (PlayerHottestRecommendLayout)findViewById(R.id.tv_hot_recommend_layout);
        changShiBottomLayout = (ViewGroup) findViewById(R.id.video_details_changshi_bottom_layout);
        remoteControlIv = (ImageView) findViewById(R.id.video_details_remote_control_iv);

        backToSeeLayout.setOnBackClickListener(new PlayerBackToSeeLayout.OnBackClickListener() {
            @Override
            public void onClick() {
                toggleBackToSee();
            }
        });

        hottestRecommendLayout.setOnBackClickListener(new PlayerHottestRecommendLayout.OnBackClickListener() {
            @Override
            public void onClick() {
                toggleHottest();
            }
        });

        // 设置播放按钮监听
        portPlayIv.setClickable(true);
        portPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 视频类型为7时跳转到H5页面，其余按原流程播放
                if(null != currentVideo && "7".equals(currentVideo.getVideoType())) {
                    Intent intent =  new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("url", currentVideo.getH5());
                    intent.putExtra("title", currentVideo.getVideoName());
                    intent.putExtra("cid",currentVideo.getCid());
                    intent.putExtra("orientation", 1);//ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    intent.putExtra("can_swipe_back", false);
                    mContext.startActivity(intent);
                } else {
                    // Wi-Fi, or the player library's network check, skips the confirmation.
                    // Otherwise one dialog is built on the first tap and reused on later taps.
                    if (DeviceUtils.isUsingWifi(mContext) || com.devbrackets.android.exomedia.c.NetworkUtil.isUnicom234G(mContext)) {
                        checkOrderAndPlay();
                    } else {
                        if (alertDialog == null) {
                            alertDialog = new AlertDialog2(mContext.getString(R.string.play_video_tips_title),
                                    "当前处于流量播放，是否继续播放？",
                                    "取消",
                                    new String[]{"播放"},
                                    null,
                                    mContext, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Position -1 counts as dismissal. Any button index starts the
                                    // order check and sets the controls' description text.
                                    if (position != -1) {
                                        checkOrderAndPlay();
                                        videoView.getVideoControls().setDescription("流量播放");
                                    }
                                }
                            });
                            alertDialog.setCancelable(true);
                        }
                        alertDialog.show();
                    }
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the order panel. That stops playback and may ask the user to log in or bind a
        // phone number first.
        specialPackageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOrderPanel(true);
            }
        });
        controlTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreenControl();
            }
        });
    }

    /**
     * Locks portrait, sizes the player, creates the helpers the listeners rely on, loads a
     * placeholder poster and puts the screen in poster state.
     */
    private void initDefaults() {
        setSwipeBackEnable(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The 16:9 sizing from the screen width applies only while the screen is narrower than it
        // is tall, for example 1080 x 1920. Otherwise the player root keeps its inflated size.
        if (ScreenUtils.getScreenWidth(mContext) < ScreenUtils.getScreenHeight(mContext)) {
            ViewSizeUtils.widthFixed(playerRootLayout, ScreenUtils.getScreenWidth(mContext), 16, 9);
        }
        handler = new UiMessageHandler(mContext);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        videoUrlDispatcher = new PlayUrlDispatcher(mContext);
        // mPresenter must already exist here, because it supplies the HTTP client used by the
        // order checker.
        orderChecker = new OrderChecker(mPresenter.httpClient,mContext);
        videoRecordDb = new PlayRecordManager();
        speedSdkAgent = new SpeedSDKAgentUtils();
        ImageLoader.getInstance().loadResImage(mContext, posterIv, R.drawable.video_shot_bg, 480, 270);
        applyOrientationMode(true);
        // No look-back program is playing at start, so dispatch, definition changes and casting
        // use currentVideo.
        liveVideo = null;
    }

    private VideoNavigator orderNavigator;

    /**
     * Returns true when the params name a content id other than currentVideo's, or when no video
     * is loaded yet. In that case it saves the old record, announces the new params and rebuilds
     * currentVideo and playRecord. False means the same content, and the caller only resumes.
     */
    private boolean parseIntentParams(Intent intent) {
        boolean screen = false;
        // On the first call it reads the parcel, or parses a "data" string if there is none. Later
        // calls copy selected fields from the new parcel into the existing params object.
        if (params == null) {
            try {
                params = intent.getParcelableExtra(PARAMS);
            }catch(Exception e){
                CrashLogger.getInstance().saveCatchLog(TAG,e);
            }
            if (params == null) {
                params = new VideoDetailsParams();
                String data = getIntent().getStringExtra("data");
                if (!TextUtils.isEmpty(data)) {
                    LogUtil.e(TAG, "跳转到视频详情页！"+data);
                    // Example: data "x?id=1234&type=2" matches "id=1234". Its length 7 is more
                    // than 3, so substring(3) gives "1234". A bare "id=" has length 3 and is
                    // skipped.
                    Pattern p = Pattern.compile("id=(\\d*)");
                    Matcher m = p.matcher(data);
                    if (m.find() && m.group().length() > 3) {
                        String id = m.group().substring(3);
                        LogUtil.e(TAG, "影片的id:"+id);
                        params.setContentId(id);
                    }
                    Pattern p2 = Pattern.compile("type=(\\d*)");
                    Matcher m2 = p2.matcher(data);
                    // Same scheme for the type: "type=6" has length 6, more than 5, giving "6". A
                    // bare "type=" is skipped, so parseInt only sees a digit string.
                    if (m2.find() && m2.group().length() > 5) {
                        String type = m2.group().substring(5);
                        LogUtil.e(TAG, "影片的type:"+type);
                        // Type 6 gives videoType "1" with gotoWhere 2, the live page. Type 1 gives
                        // "3", 5 gives "4", 2 to 4 give "2", and any other value gives "0", all
                        // with gotoWhere 1, the on-demand page.
                        switch (Integer.parseInt(type)) {
                            case 1:
                                params.setVideoType("3");
                                params.setGotoWhere(1);
                                break;
                            case 2:
                                params.setVideoType("2");
                                params.setGotoWhere(1);
                                break;
                            case 3:
                                params.setVideoType("2");
                                params.setGotoWhere(1);
                                break;
                            case 4:
                                params.setVideoType("2");
                                params.setGotoWhere(1);
                                break;
                            case 5:
                                params.setVideoType("4");
                                params.setGotoWhere(1);
                                break;
                            case 6:
                                params.setVideoType("1");
                                params.setGotoWhere(2);
                                break;
                            default:
                                params.setVideoType("0");
                                params.setGotoWhere(1);
                                break;
                        }
                    }
                }
            }
        }else {
            // Only these six fields are copied. A missing parcel leaves params as it was, and the
            // content id check below then decides whether anything changed.
            VideoDetailsParams vdp = intent.getParcelableExtra(PARAMS);
            if(vdp != null){
                params.setColumnId(vdp.getColumnId());
                params.setMenuId(vdp.getMenuId());
                params.setGotoWhere(vdp.getGotoWhere());
                params.setContentId(vdp.getContentId());
                params.setEpisodeId(vdp.getEpisodeId());
                params.setVideoType(vdp.getVideoType());
            }
        }

        // savePlayRecord runs before currentVideo is replaced, so the outgoing record is saved
        // with the old player position. That call also resets the video view.
        if(currentVideo == null || !params.getContentId().equals(currentVideo.getCid())){
            savePlayRecord(false);
            // Fragments and this activity both receive the updated params. This activity's own
            // handler commits the speed session of the video being left.
            VideoChangeEvent videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_UPDATE_VIDEO_PARAMS);
            videoChangeEvent.setLivePage(getContentType2() == TYPE_LIVE);
            videoChangeEvent.setParams(params);
            EventBus.getDefault().post(videoChangeEvent);
            currentVideo = new Video();
            currentVideo.setCid(params.getContentId());
            currentVideo.setVideoType(params.getVideoType());
            if (!TextUtils.isEmpty(currentVideo.getCid())) {
                // With an empty content id, playRecord keeps its previous value.
                playRecord = videoRecordDb.queryLastPlayVideoRecord(currentVideo.getCid());
            }

            // onNewIntent cleared programJson, so only an intent that carries PROGRAM sets it
            // again.
            if (intent.hasExtra(PROGRAM)) {
                programJson = intent.getStringExtra(PROGRAM);
            }
            screen = true;
        }

        return screen;
    }

    /**
     * Same content: the current source resumes unless the cast panel is showing. It starts on
     * Wi-Fi or when network auto-link is on, and otherwise falls back to the poster. New content:
     * controls are reset, info is reloaded, the fragment is swapped, and the resume and
     * episode-seek flags are cleared.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setSwipeBackEnable(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        programJson = null;
        if (!parseIntentParams(intent)) {
            if (videoView != null && videoView.getCurrentVideoSourceInfo() != null && (screenControlView == null || !screenControlView.isShow())) {
                if (DeviceUtils.isUsingWifi(mContext)) {
                    videoView.start();
                } else if (AppManager.getInstance().getAppInfo().isNetworkAutoLink()) {
                    videoView.start();
                } else {
                    applyOrientationMode(true);
                }
            }
        } else {
            liveVideo = null;
            configureControls();
            mPresenter.loadVideoInfo(currentVideo.getCid(),currentVideo.getVideoType());
            switchContentFragment();
            resumeNeeded = false;
            needEpisodeSeek = false;
            super.onNewIntent(intent);
        }
    }

    /**
     * 设置状态栏透明
     */
    private void setStatusBarTransparent() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(mContext.getResources().getColor(R.color.transparent_bg));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG,e);
        }
    }

    private int contentType = -1;//-1  默认 2 点播 1 直播

    /**
     * Replaces the lower fragment only when the content type changes, and contentType starts at
     * -1, so the first call always commits. Each fragment is created once and reset on reuse.
     * commitAllowingStateLoss keeps the swap from throwing when it runs after state has been
     * saved, for example from onNewIntent.
     */
    private void switchContentFragment() {
        if (contentType == getContentType2()) {
            if (contentType == TYPE_VOD && vodFragment != null) {
                vodFragment.resetState();
            }
            return;
        }
        contentType = getContentType2();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (contentType == TYPE_LIVE) {
            if (liveFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(PARAMS, params);
                // The live fragment gets PARAMS and the program JSON only when it is first
                // created. A reused live fragment keeps its first arguments and only gets
                // resetCollection.
                bundle.putString(PROGRAM, programJson);
                liveFragment = new LiveFragment();
                liveFragment.setArguments(bundle);
            } else {
                liveFragment.resetCollection();
            }

            transaction.replace(R.id.video_details_content_layout, liveFragment);
            transaction.commitAllowingStateLoss();
        } else if (contentType == TYPE_VOD) {
            if (vodFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(PARAMS, params);
                vodFragment = new VodDetailsFragment();
                vodFragment.setArguments(bundle);
            } else {
                vodFragment.resetState();
            }
            transaction.replace(R.id.video_details_content_layout, vodFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * A positive gotoWhere decides the type: 2 gives live, and 1 or any other positive value gives
     * on-demand. Otherwise videoType "1" gives live. Null params give TYPE_VOD. Example: gotoWhere
     * 0 with videoType "1" gives TYPE_LIVE.
     */
    private int getContentType2() {
        int result = TYPE_VOD;
        if (params != null) {
            if (params.getGotoWhere() > 0) {
                if (2 == params.getGotoWhere()) {
                    result = TYPE_LIVE;
                } else {
                    result = TYPE_VOD;
                }
            } else {
                if ("1".equals(params.getVideoType())) {
                    result = TYPE_LIVE;
                } else {
                    result = TYPE_VOD;
                }
            }

        }
        return result;
    }

    /**
     * Rotation resizes the UI only while video is playing. onlyUi is true because the system has
     * already rotated, so no new orientation is requested. Cast discovery stops on every
     * configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 根据不同的屏幕方向重新设置宽高
        try {
            ScreenCastController.getInstance().stopDiscovery();
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (videoView != null && videoView.isPlaying()) {
                        setFullScreen(true, true);
                    }
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    if (videoView != null && videoView.isPlaying()) {
                        setFullScreen(false, true);
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG,e);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Whether the player fills the screen. Besides setFullScreen, it is set from
     * updateExpandStatus() results whenever full screen is left through the controls.
     */
    private boolean fullScreen = false;

    /**
     * 切换全屏/竖屏
     *
     * @param full   是否全屏
     * @param onlyUi 只更新界面状态，不设置屏幕方向
     */
    private void setFullScreen(boolean full, boolean onlyUi) {
        // The layout is applied only when the requested state differs from fullScreen and the
        // controls are not locked. With onlyUi false it also requests an orientation. With onlyUi
        // true it syncs the controls' expand state instead.
        if (videoView != null && videoView.getVideoControls() != null && (videoView.getVideoControls() == null || !videoView.getVideoControls().isLockView())) {
            if (fullScreen != full) {
                fullScreen = full;
                if (fullScreen) {
                    try {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(TAG,e);
                    }
                    // 设置全屏
                    if (!onlyUi) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        videoView.getVideoControls().updateExpandUIStatus(true);
                    }
                    // Live pages keep whatever title the channel or program change set.
                    if(getContentType2() != TYPE_LIVE) {
                        videoView.getVideoControls().setTitle(currentVideo.getVideoName());
                    }
                    videoView.getVideoControls().setBackButtonVisiable(true);
                    videoView.getVideoControls().setLockButtonVisiable(true);
                    videoView.getVideoControls().setDefinitionButtonVisiable(true);
                    videoView.getVideoControls().setVolumeControls(true);
                    videoView.getVideoControls().setBrightnessControls(true);
                    videoView.getVideoControls().setTextContainerControls(true);
                    ViewSizeUtils.widthFixed(playerRootLayout, -1, -1);
                    setSwipeBackEnable(false);
                    contentLayout.setVisibility(View.GONE);
                    backBtn.setVisibility(View.GONE);
                    controlTvBtn.setVisibility(View.GONE);
                    if (changShiTipsShown) {
                        changShiIv.setVisibility(View.GONE);
                    }
                    // Next and episode buttons appear only when there is more than one episode.
                    // The episode layer is built the first time full screen is entered with an
                    // empty layer.
                    if (DeviceUtils.isListNotEmpty(episodes) && episodes.size() > 1) {
                        videoView.getVideoControls().setNextButtonVisiable(true);
                        videoView.getVideoControls().setEpisodeButtonVisiable(true);
                        if(videoView.getVideoControls().getEpisodeLayerContent().getChildCount() <= 0) {
                            showEpisodeLayer();
                        }
                    } else {
                        videoView.getVideoControls().setNextButtonVisiable(false);
                        videoView.getVideoControls().setEpisodeButtonVisiable(false);
                    }
                    if (screenControlView != null) {
                        screenControlView.changeScreen(true);
                    }
                } else {
                    // Open side panels are hidden straight away, without their slide animation,
                    // before the portrait layout is restored.
                    if (backToSeeVisible) {
                        backToSeeVisible = false;
                        backToSeeLayout.setVisibility(View.GONE);
                    }
                    if (hottestVisible) {
                        hottestVisible = false;
                        hottestRecommendLayout.setVisibility(View.GONE);
                    }
                    try {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(TAG,e);
                    }
                    // 设置竖屏
                    if (!onlyUi) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        videoView.getVideoControls().updateExpandUIStatus(false);
                    }
                    videoView.getVideoControls().setTitle("");
                    videoView.getVideoControls().setBackButtonVisiable(false);
                    videoView.getVideoControls().setLockButtonVisiable(false);
                    videoView.getVideoControls().setVolumeControls(false);
                    videoView.getVideoControls().setBrightnessControls(false);
                    videoView.getVideoControls().setTextContainerControls(false);
                    videoView.getVideoControls().setDefinitionButtonVisiable(false);
                    // Back in portrait, the player root is sized from the screen width at 16:9
                    // again.
                    ViewSizeUtils.widthFixed(playerRootLayout, ScreenUtils.getScreenWidth(mContext), 16, 9);
                    setSwipeBackEnable(true);
                    contentLayout.setVisibility(View.VISIBLE);
                    backBtn.setVisibility(View.VISIBLE);
                    videoView.getVideoControls().setNextButtonVisiable(false);
                    videoView.getVideoControls().setEpisodeButtonVisiable(false);
                    // An episode layer left open is closed by toggling it through the controls.
                    if(videoView.getVideoControls().getIsShowEpisodeLayer()) {
                        videoView.getVideoControls().onEpisodeButtonClick();
                    }
                    // The cast button, and the changShi icon once shown, come back only while
                    // playing, since the poster state hides them.
                    if (videoView.isPlaying()) {
                        controlTvBtn.setVisibility(View.VISIBLE);
                        if (changShiTipsShown) {
                            changShiIv.setVisibility(View.VISIBLE);
                        }
                    }
                    if (screenControlView != null) {
                        screenControlView.changeScreen(false);
                    }
                }
            }
        }
    }


    /**
     * Resolves play URLs for currentVideo, liveVideo or a time-shift URL, and reports back through
     * the listener registered in setupListeners.
     */
    private PlayUrlDispatcher videoUrlDispatcher;

    /**
     * Wires the asynchronous results: URL dispatch, order checking, the bundle banner, the order
     * dialog, the error view and re-login. Must run after initDefaults, which creates the
     * dispatcher and the order checker.
     */
    private void setupListeners() {
        //添加播放地址回调通知
        videoUrlDispatcher.setOnCompleteListener(new PlayUrlDispatcher.OnCompleteListener() {
            // Gives the sources to the view and starts playback unless the app is in the
            // background. While the cast panel shows, local playback is skipped. If a definition
            // change came from the cast panel (seeking flag set), the new sources go to the cast
            // controller.
            @Override
            public void onSuccess(List<VideoSource2> datas, int position, int definition) {
                try {
                    if (videoView != null) {
                        if (getContentType2() == TYPE_LIVE && videoView.getVideoControls() != null) {
                            videoView.getVideoControls().resetPostion();
                        }
                        if (videoView.getVisibility() == View.GONE) {
                            videoView.setVisibility(View.VISIBLE); // 显示播放器
                        }
                        videoView.setVideoSourceInfos(datas,definition, currentVideo.getCid());
                        if (!DeviceUtils.isBackground(mContext)) {
                            setSwipeBackEnable(false); // 禁止返回
                            if (screenControlView != null && screenControlView.isShow()) {
                                if(ScreenCastController.getInstance().isSeeking()){
                                    ScreenCastController.getInstance().setSeeking(false);
                                    ScreenCastController.getInstance().setDefinitions(datas, definition);
                                }
                                return;
                            }
                            // The position comes from the play record, and 0 plays from the start.
                            if (position > 0) {
                                videoView.seekTo(position);
                            }
                            // Marks the start of init buffering for the speed agent. onPrepared
                            // later reports the measured buffer time.
                            speedSdkAgent.onInitBufferStart();
                            applyOrientationMode(false);
                            videoView.start(); // 开始播放
                        }
                    }
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                }
            }

            // Stops playback, leaves full screen and shows a dialog. A guest user whose message is
            // the re-click text is sent to login. For other users, confirming that same message
            // calls resetAuthentication.
            @Override
            public void onError(String errorCode, String message, String cid) {
                if (screenControlView != null && screenControlView.isShow()) {
                    ScreenCastController.getInstance().setSeeking(false);
                }
                stopPlayback();
                if(null != mContext) {
                    setSwipeBackEnable(true); // 允许返回
                    resetOrientation();
                    // 判断是否是游客登录后不能播放
                    if (AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_BROWSE.ordinal()) && "请重新点击播放".equals(message)) {
                        showLoginDialog("建议去登录哦~\n播放更流畅", 1, "去登录");
                    } else {
                        new AlertDialog2(mContext.getString(R.string.play_video_tips_title), message,
                                mContext.getString(R.string.ok), null, null, mContext,
                                AlertDialog2.DialogType.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if ("请重新点击播放".equals(message)) {
                                    AppManager.getInstance().getAuthentication().resetAuthentication();
                                }
                            }
                        }).show();
                    }
                }
            }

            // The dispatcher refused this video, so the poster state comes back.
            @Override
            public void onVideoShield() {
                applyOrientationMode(true);
            }
        });

        // 处理播放状态
        orderChecker.setOnRequestStatusListener(new OrderChecker.RequestStatusListener() {

            // Hides the play button and shows a loading dialog while the order check runs.
            @Override
            public void onBefore() {
                if (portPlayIv.getVisibility() == View.VISIBLE) {
                    portPlayIv.setVisibility(View.GONE);
                }
                showLoadingDialog();
            }

            // Check failures are logged, and shown as a toast only in debug builds. The user sees
            // the poster state again.
            @Override
            public void onError(String message) {
                dismissLoading();
                applyOrientationMode(true);
                LogUtil.e(TAG, message);
                if(LogUtil.DEBUG){
                    ToastUtils.showPortToast(mContext,message);
                }
            }

            // Stores the check results on currentVideo and clears any earlier trial limit. Free
            // content plays normally. Non-free content plays as a trial with a 300000 ms limit,
            // except videoType "1", which is stopped and the order panel opened. Both
            // isCheckFreeFlow branches take the same actions.
            @Override
            public void onPlay(boolean isCheckFreeFlow, boolean isCheckFreeContent, boolean isOrderSuccess) {
                LogUtil.e(TAG, "免流：" + isCheckFreeFlow + "内容免费：" + isCheckFreeContent);
                dismissLoading();
                if (currentVideo != null) {
                    currentVideo.setCheckedOrder(true);
                    currentVideo.setFreeFlow(isCheckFreeFlow);
                    currentVideo.setOrient(isOrderSuccess);
                    currentVideo.setFreeContent(isCheckFreeContent);
                }
                // A zero limit with a null listener removes any limit left from a previous trial.
                videoView.getVideoControls().setArriveFreeTimeLimitListener(0, null);
                if (isCheckFreeFlow) {
                    if (isCheckFreeContent) {
                        // 免流免费
                        startPlaybackUi();
                        trialPlaying = false;
                    } else {
                        // 免流试看
                        if(currentVideo != null && "1".equals(currentVideo.getVideoType())) {
                            replayFromStart();
                        }else {
                            videoView.getVideoControls().setArriveFreeTimeLimitListener(FREE_TIME_LIMIT_MS, new FreeTimeLimitHandler());
                            trialPlaying = true;
                            startPlaybackUi();
                        }
                    }
                } else {
                    // 流量
                    if (isCheckFreeContent) {
                        // 流量内容免费
                        startPlaybackUi();
                        trialPlaying = false;
                    } else {
                        // 流量试看
                        if(currentVideo != null && "1".equals(currentVideo.getVideoType())) {
                            replayFromStart();
                        }else {
                            videoView.getVideoControls().setArriveFreeTimeLimitListener(FREE_TIME_LIMIT_MS, new FreeTimeLimitHandler());
                            trialPlaying = true;
                            startPlaybackUi();
                        }
                    }
                }
            }

            // Only stores the products. The order panel shows them when toggleOrderPanel(true)
            // runs.
            @Override
            public void onShowCenterOrderDialog(List<Product> datas, boolean checkFreeFlow, boolean checkFreeContent) {
                products = datas;
            }

            // During a trial, the banner waits 300000 ms on the handler before replacing the free
            // tip. onDestroy removes the pending runnable. Outside a trial it shows at once, and
            // an empty list shows nothing.
            @Override
            public void onShowBottomOrderDialog(final List<Product> datas, boolean checkFreeFlow, boolean checkFreeContent) {
                if (DeviceUtils.isListNotEmpty(datas)) {
                    if (trialPlaying) {
                        // 试看时，等试看时长到了再显示推荐套餐
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                freeTipsLayout.setVisibility(View.GONE);
                                recommendPackageView.setPackageData(datas);
                                recommendPackageView.setVisibility(View.VISIBLE);
                            }
                        }, FREE_TIME_LIMIT_MS);
                    } else {
                        recommendPackageView.setPackageData(datas);
                        recommendPackageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // The tapped bundle is shown alone in the order dialog, and full screen is left so the
        // dialog is in portrait.
        recommendPackageView.setOrderClickListener(new PlayerBottomRecommendPackage.OnOrderClickListener() {
            @Override
            public void onOrderClickListener(Product product) {
                if (orderDialogView != null && product != null && currentVideo != null) {
                    List<Product> datas = new ArrayList<Product>();
                    datas.add(product);
                    orderDialogView.showPackageView(datas, currentVideo);
                    resetOrientation();
                }
            }
        });

        orderDialogView.setOrderDialogListener(new OrderDialogViewPort.OrderDialogListener() {
            @Override
            public void cancelOrder() {
                if (!videoView.isPlaying()) {
                    portPlayIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void orderSuccess() {
            }

            @Override
            public void checkMyOrder() {
                // Opens personal item 1 through the navigator. checkMorePackage goes to the same
                // place.
                orderNavigator.openPersonItem(1);
            }

            @Override
            public void checkMorePackage() {
                orderNavigator.openPersonItem(1);
            }
        });

        /**
         * 处理错误和空数据视图事件监听
         */
        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onChangeNetWork() {
            }

            // 重新加载影片信息
            @Override
            public void onTryAgain() {
                checkNetworkStatus();
                notDataView.setVisibility(View.GONE);
                showLoadingDialog();
                mPresenter.loadVideoInfo(currentVideo.getCid(),currentVideo.getVideoType());
            }

        });

        // After a successful re-login, video info is reloaded for the current content.
        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                if(mPresenter != null && currentVideo != null) {
                    mPresenter.loadVideoInfo(currentVideo.getCid(),currentVideo.getVideoType());
                }
            }
        });
    }

    /**
     * On an authentication change, the current source is invalidated and the view reset. Playback
     * is re-checked if it was playing; otherwise full screen is left.
     */
    @Override
    protected void onAnthenticationChangeListener() {
        super.onAnthenticationChangeListener();
        if (videoView != null) {
            LogUtil.e(TAG, "切换网络，重新获取播放地址");
            boolean isPlaying = videoView.isPlaying();
            videoView.pause();
            videoView.resetVideoSourceInfoValid();
            videoView.reset();
            applyOrientationMode(true);
            if (isPlaying) {
                checkOrderAndPlay();
            } else {
                if (fullScreen && videoView.getVideoControls() != null) {
                    fullScreen = videoView.getVideoControls().updateExpandStatus();
                }
            }
        }
    }

    /**
     * Entry point after an allowed order check: hides the play button, closes the order panel and
     * dispatches the selected episode's URL.
     */
    protected void startPlaybackUi() {
        if (currentVideo != null) {
            portPlayIv.setVisibility(View.GONE);
            toggleOrderPanel(false);
            dispatchCurrentEpisodeUrl();
        }
    }

    /**
     * (选集播放)调用播放接口获取对应索引的CID等信息
     */
    private void dispatchCurrentEpisodeUrl() {
        // Does nothing without episodes. It copies the episode's cid (when non-empty), super cid
        // and cp code onto currentVideo. It dispatches from 0 once after an intent-selected
        // episode, and from the record position otherwise.
        if (videoView != null && currentVideo != null && DeviceUtils.isListNotEmpty(episodes)) {
            VideoInfoEpisode episode = episodes.get(episodeIndex);
            posterIv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(episode.getCid())) {
                currentVideo.setCid(episode.getCid());
            }
            currentVideo.setSuperCid(episode.getSuperCid());
            cpCode = episode.getCpCode();
            if(needEpisodeSeek) {
                videoUrlDispatcher.dispatchVideoUrl(currentVideo, 0);
                needEpisodeSeek = false;
            }else {
                videoUrlDispatcher.dispatchVideoUrl(currentVideo, playRecord.getPlayPosition());
            }
        }
    }

    private void checkOrderAndPlay() {
        // Storage permission comes first; without it only the permission dialog is shown.
        // videoType "7" never goes through the order check.
        if (!permissionHelper.hasStoragePermissions()) {
            permissionHelper.showStoragePermissionDialog(getString(R.string.write_settings_storage));
        } else {
            if(currentVideo != null && !"7".equals(currentVideo.getVideoType()) && orderChecker != null) {
                orderChecker.startCheckOrder(currentVideo);
            }
        }
    }

    /**
     * 停止播放画面
     */
    protected void stopPlayback() {
        // Pauses and hides the player behind the poster, shows the play button and closes the
        // order panel. For the tracked provider with a cp code and an initialised SDK, it also
        // ends the tracker session.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        if(videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        if (posterIv != null) {
            posterIv.setVisibility(View.VISIBLE);
        }
        portPlayIv.setVisibility(View.VISIBLE);
        toggleOrderPanel(false);
        if(currentVideo != null && "BESTV".equals(currentVideo.getCp())&&!TextUtils.isEmpty(currentVideo.getCpCode())&& SdkTracker.hasInited()) {
            bestvStarted = false;
            LogUtil.e(TAG, "BesTV,VideoStop");
            SdkTracker.getInstance().VideoStop();
        }
    }

    /**
     * 切换海报/播放器显示及屏幕方向
     */
    private void applyOrientationMode(boolean portPaintType) {
        // false means play state: sensor orientation, player shown, poster and play button hidden,
        // cast button shown unless in full screen. true means poster state: full screen is left
        // through the controls (or portrait locked), poster and play button shown, player and cast
        // button hidden, swipe-back allowed.
        if (!portPaintType) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            posterIv.setVisibility(View.GONE);
            portPlayIv.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            if (!fullScreen) {
                controlTvBtn.setVisibility(View.VISIBLE);
                if (changShiTipsShown) {
                    changShiIv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if(fullScreen){
                if (fullScreen && videoView.getVideoControls() != null) {
                    fullScreen = videoView.getVideoControls().updateExpandStatus();
                }
            }else {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            posterIv.setVisibility(View.VISIBLE);
            portPlayIv.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            controlTvBtn.setVisibility(View.GONE);
            if (changShiTipsShown) {
                changShiIv.setVisibility(View.GONE);
            }
            setSwipeBackEnable(true);
        }
    }

    /**
     * Receives playback timing events. One session runs from onPrepared until commitSpeedSdk.
     */
    protected SpeedSDKAgentUtils speedSdkAgent;

    /**
     * 绑定播放器监听器
     */
    private void bindPlayerListeners() {
        // Registers every player and control callback once, during initPlayerAndLoad.
        // Control-related callbacks are skipped when no controls are attached.
        if (videoView != null) {
            if (videoView.getVideoControls() != null) {
                videoView.getVideoControls().setGoToOrderListener(new com.devbrackets.android.exomedia.b.GoToOrderListener() {
                    @Override
                    public void toOrder() {
                        orderNavigator.openPersonItem(4);
                    }
                });
            }
            videoView.setOnPreparedListener(new com.devbrackets.android.exomedia.listener.OnPreparedListener() {
                // With the cast panel open, the newly prepared source is paused locally and handed
                // to the cast controller with its position, duration and definition.
                @Override
                public void onPrepared() {
                    if (screenControlView != null && screenControlView.isShow() && videoView != null && videoView.getCurrentVideoSourceInfo() != null) {
                        videoView.pause();
                        ScreenCastController.getInstance().switchVideo(liveVideo != null ? liveVideo : currentVideo, videoView.getVideoSourceInfoList(), videoView.getVideoControls().getTitle(), videoView.getCurrentPosition(), videoView.getDuration(), videoView.getCurrentVideoSourceInfo().getVideoDefinition());
                    }

                    LogUtil.e(TAG, "播放器，初始化缓冲完成" + videoView.getInitBufferTime());
                    // A successful prepare clears the retry state and restores one retry.
                    playReady = false;
                    retryingPlayback = false;
                    retryCount = 1;//播放成功，重置重试次数
                    try {
                        speedSdkAgent.setRealInitBufferTime(videoView.getInitBufferTime());
                        VideoSource2 currentSource = videoView.getCurrentVideoSourceInfo();
                        if (currentSource != null) {
                            SVInitInfo info = new SVInitInfo();
                            info.setBitrate(currentSource.getVideoBitRate());
                            int dur = videoView.getDuration();
                            // Duration in seconds for the speed info: 125000 ms gives 125, and a
                            // zero or negative duration gives 0.
                            info.setDuration(dur > 0 ? dur / ONE_SECOND_MS : 0L);
                            info.setHeight(videoView.getVideoHeight());
                            info.setWidth(videoView.getVideoWidth());
                            // Size from bitrate and seconds: bitrate 800 and duration 125 give
                            // 800*125 = 100000, /8 = 12500, *1000 = 12500000.
                            info.setVideoSize((currentSource.getVideoBitRate() * info.getDuration()) / 8L * 1000L);
                            String url = currentSource.getVideoUrl();
                            if (!TextUtils.isEmpty(url)) {
                                info.setOriginalUrl(url);
                                // Any URL containing "m3u8" is reported as format "20", and every
                                // other URL as "1".
                                if (url.contains("m3u8")) {
                                    info.setVideoFormat("20");
                                } else {
                                    info.setVideoFormat("1");
                                }
                                speedSdkAgent.onPlayerRedirect(url);
                            }
                            info.setVideoCodec(VideoCodec.H264);
                            // Profile codes 2, 1 and 0 map to HIGH, MAIN and BASE. Any other code
                            // leaves the profile unset.
                            if (videoView.getVideoCodeProfile() == 2){
                                info.setVideoProfile(VideoProfile.HIGH);
                            }else if (videoView.getVideoCodeProfile() == 1){
                                info.setVideoProfile(VideoProfile.MAIN);
                            }else if (videoView.getVideoCodeProfile() == 0){
                                info.setVideoProfile(VideoProfile.BASE);
                            }

                            if (currentVideo != null) {
                                // Source type is "0" for videoType "1" and "1" for every other
                                // type.
                                info.setVideoSourceType("1".equals(currentVideo.getVideoType()) ? "0" : "1");
                                info.setContentID(currentVideo.getCid());
                                info.setContentName(currentVideo.getVideoName());
                            }
                            // A new speed session opens here. commitSpeedSdk closes it once, and
                            // stalling is reported only while it is open.
                            speedSdkCommitted = false;
                            info.setEPGDelay(epgDelay);
                            speedSdkAgent.onVideoInitInfo(info);
                        }

                        if (videoView != null && videoView.getCurrentVideoSourceInfo() != null) {
                            AppManager.getInstance().getUserActionDBHandler().recordInitVideoBufferTime(
                                    videoView.getInitBufferTime(),
                                    currentVideo,videoView.getCurrentVideoSourceInfo().getVideoUrl(),
                                    videoView.getHmsUrl(),
                                    videoView.getNetSpeed() + "",
                                    videoView.getStallingRtt(),
                                    videoView.getDbm(),
                                    DeviceUtils.getNetTypeName(mContext));
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(TAG,e);
                    }
                    // For the tracked provider with a cp code, starts the tracker session and the
                    // one-second alive reports.
                    if(currentVideo != null && "BESTV".equals(currentVideo.getCp())&&!TextUtils.isEmpty(cpCode)&& SdkTracker.hasInited()) {
                        bestvStarted = true;
                        LogUtil.e(TAG, "BesTV,VideoStart, fdn=" + currentVideo.getCpCode());
                        SdkTracker.getInstance().VideoStart(currentVideo.getCpCode(),videoView.getDuration(),videoView.getCurrentPosition());
                        startBestvAlive();
                    }
                }
            });
            videoView.setOnErrorListener(new com.devbrackets.android.exomedia.listener.OnErrorListener() {

                // When the error leaves the player stopped, the speed session is committed and
                // retryPlay(false, ...) takes the give-up branch: poster state plus a login hint
                // or a failure toast. The error is recorded with network details when a source is
                // set, and false is returned.
                @Override
                public boolean onError(Exception e, int what, int extra) {
                    LogUtil.e(TAG, "播放发生错误了。。。");
                    CrashLogger.getInstance().saveCatchLog(TAG, e);

                    if (!videoView.isPlaying()) {
                        commitSpeedSdk();
                        retryPlay(false, videoView.getCurrentPosition());
                    }
                    // A null exception is recorded with a fixed unknown-error text.
                    String errorMsg = (e != null ? e.getMessage() : "未知异常");

                    if (videoView != null && videoView.getCurrentVideoSourceInfo() != null) {
                        AppManager.getInstance().getUserActionDBHandler().recordPlayVideoErrorInfo(
                                errorMsg, currentVideo,
                                videoView.getCurrentVideoSourceInfo().getVideoUrl(),
                                videoView.getHmsUrl(),
                                videoView.getNetSpeed() + "",
                                videoView.getStallingRtt(),
                                videoView.getDbm(),
                                DeviceUtils.getNetTypeName(mContext));
                    }

                    return false;
                }
            });

            videoView.setOnCompletionListener(new com.devbrackets.android.exomedia.listener.OnCompletionListener() {
                // Position 0 is stored first so the record restarts from the beginning. Then the
                // session is committed, the poster shown and the next episode or video requested.
                @Override
                public void onCompletion() {
                    LogUtil.e(TAG, "播放完成！");
                    playRecord.setPlayPosition(0);
                    commitSpeedSdk();
                    stopPlayback();
                    onPlaybackComplete();
                }
            });
            // 缓存变化监听
            videoView.setOnBufferUpdateListener(new com.devbrackets.android.exomedia.b.OnBufferUpdateListener() {
                @Override
                public void onBufferingUpdate(@IntRange(from = 0, to = 100) int percent) {
                    LogUtil.e(TAG, "player,percent：" + percent);
                }
            });
            videoView.setVideoStallingListener(new com.devbrackets.android.exomedia.b.VideoStallingListener() {
                // Stalls are timed only after prepare and while the speed session is open, so
                // stalls after a commit are ignored.
                @Override
                public void onStallingStart() {
                    if (videoView.isPrepared()) {
                        if (!speedSdkCommitted) {
                            LogUtil.e("Stalling", "开始卡顿");
                            speedSdkAgent.onRebufferStart();
                        }
                    }
                }

                // Besides ending the rebuffer timing, the stall length is recorded in the user
                // action database with the URL and network details.
                @Override
                public void onStallingEnd(long stallingTime) {
                    if (videoView.isPrepared()) {
                        if (!speedSdkCommitted) {
                            LogUtil.e("Stalling", "卡顿结束时长：" + stallingTime);
                            speedSdkAgent.onRebufferEnd();
                            if (videoView != null && videoView.getCurrentVideoSourceInfo() != null) {
                                AppManager.getInstance().getUserActionDBHandler().recordVideoBufferTime(
                                        stallingTime,
                                        currentVideo,
                                        videoView.getCurrentVideoSourceInfo().getVideoUrl(),
                                        videoView.getHmsUrl(),
                                        videoView.getNetSpeed() + "",
                                        videoView.getStallingRtt(),
                                        videoView.getDbm(),
                                        DeviceUtils.getNetTypeName(mContext));
                            }
                        }
                    }
                }
            });

            if (videoView.getVideoControls() != null) {
                videoView.getVideoControls().setSeekListener(new com.devbrackets.android.exomedia.b.VideoControlsSeekListener() {

                    // Marks the seek start for the speed agent.
                    @Override
                    public boolean onSeekStarted() {
                        speedSdkAgent.onSeekStartEvent();
                        return false;
                    }

                    // Reports the seek end with the buffered duration, and sends a tracker seek
                    // only after a tracked start.
                    @Override
                    public boolean onSeekEnded(int updatePos) {
                        speedSdkAgent.onSeekEndEvent(updatePos, videoView.getBufferedDuration());
                        if(currentVideo != null && "BESTV".equals(currentVideo.getCp())&&!TextUtils.isEmpty(currentVideo.getCpCode())&& SdkTracker.hasInited()) {
                            if(bestvStarted) {
                                LogUtil.e(TAG, "BesTV,VideoSeek");
                                SdkTracker.getInstance().VideoSeek();
                            }
                        }
                        // For time-shift sources, a seek requests the stream again with an NPT
                        // offset counted back from the end. Example: a length of 3600000 ms and a
                        // seek to 3000000 give (3600000-3000000)/1000 = 600, so "&NPT=-600" is
                        // added. CDN type 1 goes through the dispatcher; any other type sets the
                        // path and starts directly.
                        if (!TextUtils.isEmpty(videoView.getCurrentVideoSourceInfo().getTimeShiftUrl())) {
                            int dur = (int) (videoView.getVideoControls().getDurationLength() - updatePos) / ONE_SECOND_MS;
                            String timeShiftUrl = videoView.getCurrentVideoSourceInfo().getTimeShiftUrl() + "&NPT=-" + dur;

                            if(videoView.getCurrentVideoSourceInfo() != null && videoView.getCurrentVideoSourceInfo().getCdnType() == 1) {
                                videoUrlDispatcher.dispatchTimeShiftUrl(currentVideo, timeShiftUrl,videoView.getCurrentVideoSourceInfo().getVideoDefinition());
                            }else {
                                videoView.setVideoPath(timeShiftUrl);
                                videoView.start();
                            }
                        }
                        return false;
                    }

                });

                videoView.getVideoControls().setOnControlTVListener(new com.devbrackets.android.exomedia.b.OnControlTVListener() {
                    @Override
                    public void onChange() {
                        showScreenControl();
                    }
                });

                videoView.getVideoControls().setButtonListener(new com.devbrackets.android.exomedia.b.VideoControlsButtonListener() {

                    // Reports pause or play taps to the speed agent together with the buffered
                    // duration.
                    @Override
                    public boolean onPlayPauseClicked(boolean currentlyPlaying) {
                        if (currentlyPlaying) {
                            LogUtil.e(TAG, "点击暂停！");
                            speedSdkAgent.onPauseBtnClickedEvent(videoView.getBufferedDuration());
                        } else {
                            LogUtil.e(TAG, "点击播放了！");
                            speedSdkAgent.onStartPlayBtnClickedEvent(videoView.getBufferedDuration());
                        }
                        return false;
                    }

                    @Override
                    public boolean onPreviousClicked() {
                        LogUtil.e(TAG, "onPreviousClicked");
                        return false;
                    }

                    @Override
                    public boolean onNextClicked() {
                        playNextEpisode();
                        return false;
                    }

                    @Override
                    public boolean onRewindClicked() {
                        LogUtil.e(TAG, "onRewindClicked");
                        return false;
                    }

                    @Override
                    public boolean onFastForwardClicked() {
                        LogUtil.e(TAG, "onFastForwardClicked");
                        return false;
                    }

                    // In full screen, the back button collapses the player through the controls.
                    @Override
                    public boolean onBackClicked() {
                        if (fullScreen) {
                            videoView.getVideoControls().updateExpandStatus();
                        }
                        return false;
                    }

                    // Locking pins the orientation to the current mode, either portrait or sensor
                    // landscape in full screen. Unlocking returns to sensor rotation.
                    @Override
                    public boolean onLockClicked(boolean isLocked) {
                        if (isLocked) {
                            if (!fullScreen) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                            ToastUtils.showPortToast(mContext, "锁定屏幕");
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            ToastUtils.showPortToast(mContext, "解锁屏幕");
                        }
                        return false;
                    }

                    // The only button handler that returns true. Passing onlyUi false makes
                    // setFullScreen request the orientation as well.
                    @Override
                    public boolean onExpandClicked(boolean isFull) {
                        setFullScreen(isFull, false);
                        return true;
                    }

                    @Override
                    public void onEpisodeButtonClick() {

                    }
                });

                videoView.getVideoControls().setOnDefinitionChangeListener(new com.devbrackets.android.exomedia.b.OnDefinitionChangeListener() {

                    // Changing the definition ends the current speed session before new URLs are
                    // fetched.
                    @Override
                    public void onBeforeChangeDefinition() {
                        LogUtil.e("SpeedSDKAgent", "切换清晰度");
                        commitSpeedSdk();
                    }

                    // Same three cases in all definition handlers. isDispatch only restarts buffer
                    // timing, plus an access-id log in debug. isDispatched re-dispatches the
                    // current episode URL. Otherwise the dispatcher fetches definition 1 (2 for
                    // high, 3 for super) for liveVideo when set, else currentVideo, at the current
                    // position.
                    @Override
                    public void onStandradClicked(boolean isDispatch,boolean isDispatched) {
                        if (isDispatch) {
                            speedSdkAgent.onInitBufferStart();
                            if (LogUtil.DEBUG) {
                                LogUtil.e("player", "当前播放地址accessID：" + videoView.getCurrentVideoSourceInfo().getAccessId());
                            }
                        } else if(isDispatched) {
                            dispatchCurrentEpisodeUrl();
                        }else {
                            if(liveVideo != null) {
                                videoUrlDispatcher.dispatchVideoUrlByChangeDefinition(videoView.getVideoSourceInfoList(), liveVideo, 1, videoView.getCurrentPosition());
                            }else {
                                videoUrlDispatcher.dispatchVideoUrlByChangeDefinition(videoView.getVideoSourceInfoList(), currentVideo, 1, videoView.getCurrentPosition());
                            }
                        }
                    }

                    @Override
                    public void onHighClicked(boolean isDispatch,boolean isDispatched) {
                        if (isDispatch) {
                            speedSdkAgent.onInitBufferStart();
                            if (LogUtil.DEBUG) {
                                LogUtil.e("player", "当前播放地址accessID：" + videoView.getCurrentVideoSourceInfo().getAccessId());
                            }
                        }  else if(isDispatched) {
                            dispatchCurrentEpisodeUrl();
                        }else {
                            if(liveVideo != null) {
                                videoUrlDispatcher.dispatchVideoUrlByChangeDefinition(videoView.getVideoSourceInfoList(), liveVideo, 2, videoView.getCurrentPosition());
                            }else {
                                videoUrlDispatcher.dispatchVideoUrlByChangeDefinition(videoView.getVideoSourceInfoList(), currentVideo, 2, videoView.getCurrentPosition());
                            }
                        }
                    }

                    @Override
                    public void onSuperClicked(boolean isDispatch,boolean isDispatched) {
                        if (isDispatch) {
                            speedSdkAgent.onInitBufferStart();
                            if (LogUtil.DEBUG) {
                                LogUtil.e("player", "当前播放地址accessID：" + videoView.getCurrentVideoSourceInfo().getAccessId());
                            }
                        } else if(isDispatched) {
                            dispatchCurrentEpisodeUrl();
                        }else {
                            if(liveVideo != null) {
                                videoUrlDispatcher.dispatchVideoUrlByChangeDefinition(videoView.getVideoSourceInfoList(), liveVideo, 3, videoView.getCurrentPosition());
                            }else {
                                videoUrlDispatcher.dispatchVideoUrlByChangeDefinition(videoView.getVideoSourceInfoList(), currentVideo, 3, videoView.getCurrentPosition());
                            }
                        }
                    }
                });

                videoView.getVideoControls().setVisibilityListener(new com.devbrackets.android.exomedia.b.VideoControlsVisibilityListener() {

                    // Swipe-back is blocked while the controls are visible, and the trial tip is
                    // hidden under them.
                    @Override
                    public void onControlsShown() {
                        setSwipeBackEnable(false);
                        if (trialPlaying && freeTipsLayout.getVisibility() != View.GONE) {
                            freeTipsLayout.setVisibility(View.GONE);
                        }
                    }

                    // Unless the controls are locked: sensor rotation comes back (left alone while
                    // the order dialog is visible) and swipe-back is allowed again. During an
                    // on-demand trial, the free tip returns only for videos longer than 300000 ms.
                    @Override
                    public void onControlsHidden() {
                        if (videoView == null || videoView.getVideoControls() == null || !videoView.getVideoControls()
                                .isLockView()) {
                            if (orderDialogView.getVisibility() != View.VISIBLE
                                    && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }
                            setSwipeBackEnable(true);
                            if (trialPlaying && freeTipsLayout.getVisibility() != View.VISIBLE && getContentType2() != TYPE_LIVE && videoView.getDuration() > FREE_TIME_LIMIT_MS) {
                                freeTipsLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                });
                // Each option opens the multi-screen selection through an implicit action with its
                // own type. A missing handler throws and is caught and logged.
                videoView.getVideoControls().setOnMutliScreenListener(new com.devbrackets.android.exomedia.b.OnMultiScreenListener() {
                    @Override
                    public void onMultiDifferScreenClick() {
                        try {
                            Intent intent = new Intent(IntentActions.ACTION_LAND_APP_MULTI_SCREEN_SELECT);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("type", SelectVideoActivity.TYPE_DOUBLE_DIFFER);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG,e);
                        }
                    }

                    @Override
                    public void onMultiDoubleScreenClick() {
                        try {
                            Intent intent = new Intent(IntentActions.ACTION_LAND_APP_MULTI_SCREEN_SELECT);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("type", SelectVideoActivity.TYPE_DOUBLE);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG,e);
                        }
                    }

                    @Override
                    public void onMultiFourScreenClick() {
                        try {
                            Intent intent = new Intent(IntentActions.ACTION_LAND_APP_MULTI_SCREEN_SELECT);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("type", SelectVideoActivity.TYPE_MULTI);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG,e);
                        }
                    }
                });

                // The share helper is created on first use and given currentVideo before sharing
                // to the chosen platform.
                videoView.getVideoControls().setOnShareMenuClickListener(new com.devbrackets.android.exomedia.b.OnShareMenuClickListener() {
                    @Override
                    public void onShared(int platform) {
                        if (shareUtils == null) {
                            shareUtils = new ShareDialogHelper(mContext, currentVideo, getShareAPI());
                        }
                        shareUtils.setVideo(currentVideo);
                        shareUtils.shareVideoMsg(true, null, platform);
                    }
                });
            }

            // When the on-screen controller hides, any open side panel, multi-screen layer or
            // share menu closes with it.
            videoView.setTouchScreenControllerShowListener(new EMVideoView.TouchScreenControllerShowListener() {
                @Override
                public void onControllerVisible(boolean isVisable) {
                    if (!isVisable) {
                        if (backToSeeVisible) {
                            toggleBackToSee();
                        }
                        if (hottestVisible) {
                            toggleHottest();
                        }
                        if (videoView.getVideoControls().isMutliScreenLayerVisiable()) {
                            videoView.getVideoControls().onMutliScreenClick();
                        }
                        if (videoView.getVideoControls().isShareMenuLayerVisiable()) {
                            videoView.getVideoControls().onShareMenuClick();
                        }
                    }
                }
            });

            videoView.setPlayerRedirectUrlListener(new EMVideoView.PlayerRedirectUrlListener() {
                @Override
                public void onPlayerRedirectUrl(String redirectUrl) {
                }
            });

            // Sends pause or resume to the tracker after a tracked start, then applies the
            // orientation for the current mode on every change. If a retry is pending and the flag
            // is false, the order check runs again.
            videoView.setPlayerStateListener(new EMVideoView.PlayerStateListener() {
                @Override
                public void onPlayerStateChange(boolean isPauseOrStart) {
                    if(currentVideo != null && "BESTV".equals(currentVideo.getCp())&&!TextUtils.isEmpty(currentVideo.getCpCode())&& SdkTracker.hasInited()) {
                        if(bestvStarted) {
                            if(isPauseOrStart) {
                                LogUtil.e(TAG, "BesTV,VideoPaused");
                                SdkTracker.getInstance().VideoPaused();
                            }else {
                                LogUtil.e(TAG, "BesTV,VideoResumed");
                                SdkTracker.getInstance().VideoResumed();
                            }

                        }
                    }

                    if(!fullScreen){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }else{
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }

                    if (retryingPlayback && !isPauseOrStart) {
                        retryingPlayback = false;
                        checkOrderAndPlay();
                    }
                }
            });
        }
    }

    /**
     * 配置播放按钮
     */
    private void configureControls() {
        // Puts the controls in portrait form, with only expand and seeking enabled. setFullScreen
        // turns the rest on and off later.
        if (videoView.getVideoControls() != null) {
            videoView.getVideoControls().setBackButtonVisiable(false);
            videoView.getVideoControls().setLockButtonVisiable(false);
            videoView.getVideoControls().setVolumeControls(false);
            videoView.getVideoControls().setBrightnessControls(false);
            videoView.getVideoControls().setTextContainerControls(false);
            videoView.getVideoControls().setDefinitionButtonVisiable(false);
            videoView.getVideoControls().setExpandButtonVisiable(true);
            videoView.getVideoControls().setSeekTouchable(true);
            videoView.getVideoControls().setEpisodeButtonVisiable(false);
            videoView.getVideoControls().setNextButtonVisiable(false);
            videoView.autoClearSurface(false);
        }
    }

    /**
     * Example: with 10 episodes at index 8, 9 > 8, so an event for index 9 with refresh type 4 is
     * posted. At index 9 the last-episode toast is shown. The switch itself happens in
     * onVideoDetailEvent.
     */
    protected void playNextEpisode() {
        if(episodes.size()-1 > episodeIndex) {
            VideoChangeEvent videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_EPISODE);
            videoChangeEvent.setEpisodePosition(this.episodeIndex +1);
            videoChangeEvent.setRefreshEpisodeType(4);
            EventBus.getDefault().post(videoChangeEvent);
        }else{
            ToastUtils.showToast(mContext,"已经是最后一集了啦~");
        }
    }

    /**
     * Builds the full-screen episode picker. A tapped cell posts a change event with refresh type
     * 3 and closes the layer. The adapter is reused, so only the first call passes episodeIndex to
     * its constructor.
     */
    private void showEpisodeLayer() {
        if (DeviceUtils.isListNotEmpty(episodes)) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.media_player_episode_layer_content, null);
            ImageView closeIv = (ImageView) v.findViewById(R.id.episode_layer_close_iv);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.getVideoControls().onEpisodeButtonClick();
                }
            });
            episodeTitleTv = (TextView) v.findViewById(R.id.episode_layer_title_tv);
            episodeNumberTv = (TextView) v.findViewById(R.id.episode_layer_number_tv);
            episodeTitleTv.setText(episodes.get(episodeIndex).getName());
            GridView episodeView = (GridView) v.findViewById(R.id.episode_layer_gridview);
            // The header shows the episode count; 24 episodes give "更新至24集".
            episodeNumberTv.setText("更新至" + episodes.size() + "集");
            if (episodeAdapter == null) {
                episodeAdapter = new EpisodeAdapter(mContext, episodes, episodeIndex);
            }
            episodeView.setAdapter(episodeAdapter);
            episodeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VideoChangeEvent videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_EPISODE);
                    videoChangeEvent.setEpisodePosition(position);
                    videoChangeEvent.setRefreshEpisodeType(3);
                    EventBus.getDefault().post(videoChangeEvent);
                    videoView.getVideoControls().onEpisodeButtonClick();
                }
            });
            v.setClickable(true);
            videoView.getVideoControls().setEpisodeLayerContent(v);
        }
    }

    /**
     * 保存播放记录
     */
    protected void savePlayRecord(boolean isAsync) {
        // Returns early for videoType "7", which skips the reset below. Otherwise durations and
        // position come from the player when it has a source. A position less than 5 from the end,
        // for example 119997 of 120000, is stored as 0. The video view is reset whether or not a
        // record exists, so callers also use this as a stop step.
        if (playRecord != null) {
            if (currentVideo != null && "7".equals(currentVideo.getVideoType())) {
                return;
            }
            if (videoView != null && videoView.getCurrentVideoSourceInfo() != null) {
                playRecord.setDuration(videoView.getPlayDuration());
                playRecord.setVideoDuration(videoView.getDuration());
                if (videoView.getDuration() > 0) {
                    if (videoView.getDuration() - videoView.getCurrentPosition() < 5) {
                        playRecord.setPlayPosition(0);
                    } else {
                        playRecord.setPlayPosition(videoView.getCurrentPosition());
                    }
                }
            }
            if (videoRecordDb != null && mContext != null) {
                if (isAsync) {
                    videoRecordDb.asynSaveOrUpdateVideoRecord(DeviceUtils.getAppVersionNameOnlyStatistics(mContext), playRecord);
                } else {
                    videoRecordDb.saveOrUpdateVideoRecord(mContext, playRecord);
                }
            }
        }
        videoView.reset();
    }

    /**
     * 处理播放结束
     */
    protected void onPlaybackComplete() {
        // Moves to the next episode while one remains, with no refresh type set on the event.
        // After the last episode, full screen is left and on-demand pages ask for the next video;
        // live pages stop there.
        LogUtil.e(TAG, "播放器完成，请求播放下一集");
        if (episodes.size() - 1 > episodeIndex) {
            VideoChangeEvent videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_EPISODE);
            videoChangeEvent.setEpisodePosition(episodeIndex + 1);
            EventBus.getDefault().post(videoChangeEvent);
        } else {
            if (fullScreen) {
                fullScreen = videoView.getVideoControls().updateExpandStatus();
            }
            if(getContentType2() == TYPE_VOD) {
                VideoChangeEvent videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_PLAY_NEXT_VIDEO);
                EventBus.getDefault().post(videoChangeEvent);
            }
        }
    }

    /**
     * Leaves full screen through the controls and locks portrait. Called before dialogs and the
     * order panel.
     */
    private void resetOrientation() {
        if (fullScreen) {
            fullScreen = videoView.getVideoControls().updateExpandStatus();
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 结束Activity
     */
    @Override
    public void finish() {
        if (contentType == TYPE_VOD && vodFragment != null) {
            if (!getSupportFragmentManager().beginTransaction().isEmpty()) {
                getSupportFragmentManager().beginTransaction().remove(vodFragment);
            }
        } else if (contentType == TYPE_LIVE) {
            if (!getSupportFragmentManager().beginTransaction().isEmpty()) {
                getSupportFragmentManager().beginTransaction().remove(liveFragment);
            }
        }

        super.finish();
    }

    /**
     * 处理ACTIVITY销毁工作
     */
    @Override
    protected void onDestroy() {
        // The order matters. Pending handler work (the delayed setup, the banner and the program
        // message) is removed first. savePlayRecord runs while the player still exists, because it
        // reads the player's position and resets it. The speed session is committed before the
        // agent is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().unregister(this);
        // 保存播放记录(异步)
        savePlayRecord(true);
        stopBestvAlive();
        commitSpeedSdk();
        if (speedSdkAgent != null) {
            speedSdkAgent.destroy();
        }
        // 取消HTTP请求
        if(mPresenter != null){
            // Cancels outstanding presenter requests so no result arrives for the torn-down views.
            mPresenter.httpClient.cancelRequest();
        }
        videoUrlDispatcher = null;
        orderDialogView.clear();
        orderDialogView = null;
        orderChecker = null;
        videoView.release();
        videoView.clearDisappearingChildren();
        videoView.destroyDrawingCache();
        videoView.clearAnimation();
        videoView = null;
        posterIv.setImageDrawable(null);
        posterIv = null;
        liveFragment = null;
        vodFragment = null;
        ScreenCastController.getInstance().release();
        super.onDestroy();
    }

    /**
     * 处理ACTIVITY停止时的工作(暂停播放)
     */
    @Override
    protected void onStop() {
        // Marks that onStart should try to resume, and pauses playback.
        super.onStop();
        resumeNeeded = true;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * 处理ACTIVITY显示时的工作
     */
    @Override
    protected void onStart() {
        // After a stop, playback resumes only if the URL is playable, the poster is hidden, the
        // source is free and the cast panel is not showing. With no source, or an unplayable one,
        // the poster comes back. On the first start (no stop yet), the poster state is shown and
        // the order panel closed.
        super.onStart();
        if (resumeNeeded) {
            if (videoView != null && videoView.getCurrentVideoSourceInfo() != null) {
                if (!videoView.getCurrentVideoSourceInfo().isPlayAbleUrl()) {
                    applyOrientationMode(true);
                } else if (posterIv.getVisibility() != View.VISIBLE && videoView.getCurrentVideoSourceInfo().isFree()) {
                    if(screenControlView != null && screenControlView.isShow()){
                        return;
                    }
                    applyOrientationMode(false);
                    videoView.start();
                }
            } else {
                applyOrientationMode(true);
            }
            resumeNeeded = false;
        } else {
            applyOrientationMode(true);
            toggleOrderPanel(false);
        }
    }

    /**
     * 处理ACTIVITY失去焦点时的工作
     */
    @Override
    protected void onPause() {
        // The stored position drops to 0 when the order panel was open, and is the current player
        // position otherwise.
        super.onPause();
        if (orderDialogView.getVisibility() == View.VISIBLE) {
            toggleOrderPanel(false);
            if (playRecord != null) {
                playRecord.setPlayPosition(0);
            }
        } else {
            if (playRecord != null) {
                playRecord.setPlayPosition(videoView.getCurrentPosition());
            }
        }

        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            // Reports the pause to the speed agent with the buffered duration.
            speedSdkAgent.onActivityPauseEvent(videoView.getBufferedDuration());
        }
    }

    /**
     * 处理ACTIVITY获取焦点时的工作
     */
    @Override
    protected void onResume() {
        // Fit-center scaling is applied again, and the cast controller's onStop runs each time the
        // screen comes back.
        super.onResume();
        videoView.setScaleType(ScaleType.FIT_CENTER);
        ScreenCastController.getInstance().onStop();
    }

    /**
     * 音量_调整
     *
     * @param tag        true表示加大音量，false表示降低音量
     * @param isTvScreen 是否调整投屏设备的音量
     */
    private void adjustVolume(boolean tag, boolean isTvScreen) {
        // Phone volume changes the music stream with the system UI and sound, then sets the
        // controls' volume bar to the new level. With isTvScreen, the cast device is asked
        // instead.
        if (tag) {
            if (!isTvScreen) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                if (videoView != null && videoView.getVideoControls() != null) {
                    videoView.getVideoControls().setSoundSeekBarProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }
            } else {
                ScreenCastController.getInstance().volumeUp();
            }
        } else {
            if (!isTvScreen) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                if (videoView != null && videoView.getVideoControls() != null) {
                    videoView.getVideoControls().setSoundSeekBarProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }
            } else {
                ScreenCastController.getInstance().volumeDown();
            }
        }
    }

    private AudioManager audioManager;
    /**
     * Set in onStop, used and cleared in onStart, and also cleared by a content change in
     * onNewIntent.
     */
    protected boolean resumeNeeded = false;
    protected boolean playReady = false;
    /**
     * Whether the current speed session has been committed. onPrepared clears it and
     * commitSpeedSdk sets it.
     */
    protected boolean speedSdkCommitted = false;
    /**
     * Decides free-flow, free-content and order state for currentVideo, and supplies the changShi
     * product flags.
     */
    protected OrderChecker orderChecker;
    protected PlayRecordManager videoRecordDb;
    /**
     * Index into episodes of the episode playing. It is chosen in bindVideoInfoView and changed
     * through TYPE_CHANGE_EPISODE events.
     */
    protected int episodeIndex = 0;
    /**
     * Set when the intent names an episode. The next episode dispatch then starts at 0 instead of
     * the record position, and the flag clears.
     */
    private boolean needEpisodeSeek = false;
    /**
     * Packages from the last centre order callback, shown by toggleOrderPanel(true).
     */
    protected List<Product> products = new ArrayList<>();
    /**
     * True while the current video plays under the trial limit. It delays the bundle banner and
     * controls when the free tip is shown.
     */
    private boolean trialPlaying = false;
    /**
     * Look-back program playing on a live page. When non-null, definition changes, casting and the
     * program message use it instead of currentVideo.
     */
    private Video liveVideo;
    /**
     * Provider code of the selected episode, checked before the tracker start in onPrepared.
     */
    protected String cpCode;
    private LiveFragment liveFragment;

    /**
     * Mobile-data confirmation dialog, built on the first play tap and then reused.
     */
    AlertDialog2 alertDialog;
    private long epgDelay;
    /**
     * True once a changShi snackbar has appeared. From then on, changShiIv follows the cast
     * button's visibility.
     */
    private boolean changShiTipsShown;

    /**
     * 监听按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while locked (with a toast) or in full screen (collapse). Otherwise the
        // activity finishes and the key still reaches super. Volume keys change phone volume and
        // are consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (videoView != null && videoView.getVideoControls() != null && videoView.getVideoControls().isLockView()) {
                    ToastUtils.showPortToast(mContext, "您已经锁定屏幕，请先解锁!");
                    return true;
                }
                if (fullScreen) {
                    fullScreen = videoView.getVideoControls().updateExpandStatus();
                    return true;
                }
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                adjustVolume(true, false);// true表示加大音量，false表示降低音量
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                adjustVolume(false, false);// true表示加大音量，false表示降低音量
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Schedules aliveTask every 1000 ms with no initial delay on a one-thread scheduler. The task
     * moves to the UI thread and reports the position only while playing past 0 for the tracked
     * provider.
     */
    private void startBestvAlive() {
        if(SdkTracker.hasInited()&&!bestvTimerStarted) {
            bestvTimerStarted = true;
            if(scheduler == null || aliveTask == null) {
                if(scheduler == null) {
                    scheduler = Executors.newScheduledThreadPool(1);
                }
                if(aliveTask == null) {
                    aliveTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (videoView != null && currentVideo != null && "BESTV".equals(currentVideo.getCp()) && !TextUtils.isEmpty(currentVideo.getCpCode()) && SdkTracker.hasInited()) {
                                        if (videoView.getCurrentPosition() > 0) {
                                            if (videoView.isPlaying()) {
                                                SdkTracker.getInstance().VideoAlive(videoView.getCurrentPosition());
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    };
                }
                try {
                    scheduler.scheduleWithFixedDelay(aliveTask, 0, ONE_SECOND_MS, TimeUnit.MILLISECONDS);
                }catch(Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                }

            }
        }

    }

    /**
     * Shuts the scheduler down, then cancels and drops the task. Called from onDestroy.
     */
    private void stopBestvAlive() {
        if(scheduler != null){
            scheduler.shutdown();
            if(aliveTask != null) {
                aliveTask.cancel();
                aliveTask = null;
            }
            scheduler = null;
        }
    }

    /**
     * Main-thread handler for every video change event, including those posted here: episode
     * changes, next video, program changes and updated params.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDetailEvent(VideoChangeEvent videoChangeEvent) {
        if (videoChangeEvent != null) {
            switch (videoChangeEvent.getOptionType()) {
                // Another video is about to load, so full screen is left first.
                case VideoChangeEvent.TYPE_PLAY_NEXT_VIDEO:
                    resetOrientation();
                    break;

                // Switches to the video in the event. Side panels close, the old record is saved
                // and the view reset. Live channels get the look-back program menu and updated
                // params. Then the order check runs.
                case VideoChangeEvent.TYPE_CHANGE:
                    if (hottestVisible) {
                        toggleHottest();
                    }
                    if (backToSeeVisible) {
                        toggleBackToSee();
                    }
                    if (videoChangeEvent.getVideo() != null && videoView.getVideoControls() != null) {
                        liveVideo = null;
                        currentVideo = videoChangeEvent.getVideo();
                        if (playRecord != null && playRecord.getCid().equals(currentVideo.getCid())) {
                            // 用户点击当前视频,不处理，避免重复获取播放地址
                            break;
                        }

                        savePlayRecord(false);
                        videoView.resetVideoSourceInfoValid();
                        videoView.reset();
                        videoView.getVideoControls().setTitle(currentVideo.getVideoName());
                        if (!fullScreen) {
                            videoView.getVideoControls().setTextContainerControls(false);
                        }
                        videoView.getVideoControls().setSeekTouchable(false);
                        if (liveFragment != null && getContentType2() == TYPE_LIVE) {
                            if ("1".equals(currentVideo.getVideoType())) {
                                backToSeeLayout.initViewPager(getSupportFragmentManager());
                                backToSeeLayout.updateContentId(currentVideo.getCid());
                                videoView.getVideoControls().setOnProgramMenuClickListener(new com.devbrackets.android.exomedia.b.OnProgramMenuClickListener() {
                                    @Override
                                    public void onProgramOpened() {
                                        toggleProgramMenu();
                                    }
                                });
                                ImageLoader.getInstance().loadImageView(mContext, currentVideo.getScreenShotUrl(), posterIv, 480, 270, R.drawable.video_shot_bg);
                                liveFragment.bindVideo(currentVideo);
                                // params follow the new channel, so later getContentType2 calls
                                // and the posted update see it.
                                params.setVideoType(currentVideo.getVideoType());
                                params.setGotoWhere(currentVideo.getGoToWhere());
                                params.setContentId(currentVideo.getCid());
                                VideoChangeEvent paramsEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_UPDATE_VIDEO_PARAMS);
                                paramsEvent.setLivePage(getContentType2() == TYPE_LIVE);
                                paramsEvent.setParams(params);
                                EventBus.getDefault().post(paramsEvent);
                            } else {
                                videoView.getVideoControls().setOnProgramMenuClickListener(null);
                            }
                        }
                        // The record is loaded for the new cid before the order check, so dispatch
                        // starts from its saved position.
                        playRecord = videoRecordDb.queryLastPlayVideoRecord(currentVideo.getCid());
                        checkOrderAndPlay();
                    }

                    break;
                // Ignored when there are no episodes or the position is out of range. The old
                // session is committed and the old record saved before episodeIndex changes, so
                // both belong to the previous episode.
                case VideoChangeEvent.TYPE_CHANGE_EPISODE:
                    if (DeviceUtils.isListNotEmpty(episodes) && videoChangeEvent.getEpisodePosition() < episodes.size() && videoView != null && videoView.getVideoControls() != null) {
                        commitSpeedSdk();
                        toggleOrderPanel(false);
                        applyOrientationMode(false);

                        savePlayRecord(false);
                        episodeIndex = videoChangeEvent.getEpisodePosition();
                        // Looks up the record for the new episode's order under the same content
                        // cid.
                        playRecord = videoRecordDb.queryPlayVideoRecord(playRecord, playRecord.getCid(), episodes.get(episodeIndex).getOrder());
                        if (!TextUtils.isEmpty(episodes.get(episodeIndex).getCid())) {
                            currentVideo.setCid(episodes.get(episodeIndex).getCid());
                        }
                        if (!TextUtils.isEmpty(episodes.get(episodeIndex).getName())) {
                            currentVideo.setVideoName(episodes.get(episodeIndex).getName());
                        }
                        currentVideo.setSuperCid(episodes.get(episodeIndex).getSuperCid());
                        cpCode = episodes.get(episodeIndex).getCpCode();
                        videoView.getVideoControls().setTitle(currentVideo.getVideoName());
                        if (!fullScreen) {
                            videoView.getVideoControls().setTextContainerControls(false);
                        }
                        // A video whose order is already checked goes straight to URL dispatch;
                        // otherwise the full check runs.
                        if (currentVideo.isCheckedOrder()) {
                            videoUrlDispatcher.dispatchVideoUrl(currentVideo, playRecord.getPlayPosition());
                        } else {
                            checkOrderAndPlay();
                        }
                        if (episodeAdapter != null) {
                            if (episodeTitleTv != null) {
                                episodeTitleTv.setText(episodes.get(episodeIndex).getName());
                            }
                            episodeAdapter.setSelectedPosition(episodeIndex);
                            episodeAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                // Plays a look-back program as liveVideo with videoType "6" and format "tvod". It
                // is marked as free content and keeps currentVideo's free-flow flag. Skipped when
                // the record already belongs to that program's cid.
                case VideoChangeEvent.TYPE_CHANGE_PROGRAM:
                    if (hottestVisible) {
                        toggleHottest();
                    }
                    if (backToSeeVisible) {
                        toggleBackToSee();
                    }
                    if (videoChangeEvent.getLiveChannelProgram() != null) {
                        commitSpeedSdk();
                        if (videoView.getVideoControls() != null && (playRecord == null || !playRecord.getCid().equals(videoChangeEvent.getLiveChannelProgram().getCid()))) {
                            savePlayRecord(false);
                            videoView.getVideoControls().setTitle(videoChangeEvent.getLiveChannelProgram().getName());
                            if (!fullScreen) {
                                videoView.getVideoControls().setTextContainerControls(false);
                            }
                            videoView.getVideoControls().setSeekTouchable(true);
                            toggleOrderPanel(false);
                            applyOrientationMode(false);
                            liveVideo = new Video();
                            liveVideo.setTimeShitCode("");
                            liveVideo.setCid(videoChangeEvent.getLiveChannelProgram().getCid());
                            liveVideo.setBusinessType(videoChangeEvent.getLiveChannelProgram().getBusinessType());
                            liveVideo.setContentType(videoChangeEvent.getLiveChannelProgram().getContentType());
                            liveVideo.setIdFlag(videoChangeEvent.getLiveChannelProgram().getIdflag());
                            liveVideo.setPlayType(videoChangeEvent.getLiveChannelProgram().getPlayType());
                            liveVideo.setSuperCid("");
                            liveVideo.setVideoType("6");
                            liveVideo.setTid(videoChangeEvent.getLiveChannelProgram().getTid());
                            liveVideo.setVideoName(videoChangeEvent.getLiveChannelProgram().getName());
                            liveVideo.setVideoFormat("tvod");
                            if (currentVideo != null) {
                                liveVideo.setFreeFlow(currentVideo.isFreeFlow());
                            }
                            liveVideo.setFreeContent(true);
                            // The program's record gives the start position, and its display
                            // fields are overwritten with the program's.
                            playRecord = videoRecordDb.queryLastPlayVideoRecord(liveVideo.getCid());
                            playRecord.setVideoType(liveVideo.getVideoType());
                            playRecord.setVideoName(liveVideo.getVideoName());
                            playRecord.setVideoDes(liveVideo.getDescription());
                            playRecord.setPageStyle(currentVideo.getPageStyle());
                            playRecord.setGoToWhere(currentVideo.getGoToWhere());
                            // Programs count as free, so no trial limit applies.
                            videoView.getVideoControls().setArriveFreeTimeLimitListener(0, null);
                            if (liveFragment != null && getContentType2() == TYPE_LIVE) {
                                liveFragment.setTitle(videoChangeEvent.getLiveChannelProgram().getName());
                                videoView.getVideoControls().setTitle(videoChangeEvent.getLiveChannelProgram().getName());
                            }
                            AppManager.getInstance().getUserActionDBHandler().clickVideo(liveVideo.getCid(), params.getColumnId(), "6", "", "", "");
                            videoUrlDispatcher.dispatchVideoUrl(liveVideo, playRecord.getPlayPosition());
                        }
                    }
                    break;
                case VideoChangeEvent.TYPE_COLSE_PROGRAM:
                    if (hottestVisible) {
                        toggleHottest();
                    }
                    if (backToSeeVisible) {
                        toggleBackToSee();
                    }
                    break;

                // The share helper is created once and pointed at currentVideo before it is shown.
                case VideoChangeEvent.TYPE_SHARE:
                    if(shareUtils == null) {
                        shareUtils = new ShareDialogHelper(mContext, currentVideo,getShareAPI());
                    }
                    shareUtils.setVideo(currentVideo);
                    if(shareUtils != null) {
                        shareUtils.show();
                    }
                    break;

                // Returns to the channel in currentVideo after a look-back. liveVideo is cleared
                // so dispatch targets the channel again. Skipped when the record already belongs
                // to that channel.
                case VideoChangeEvent.TYPE_CHANGE_LIVE:
                    if (hottestVisible) {
                        toggleHottest();
                    }
                    if (backToSeeVisible) {
                        toggleBackToSee();
                    }
                    if (videoView.getVideoControls() != null && currentVideo != null && (playRecord == null || !playRecord.getCid().equals(currentVideo.getCid()))) {
                        liveVideo = null;
                        savePlayRecord(false);
                        videoView.resetVideoSourceInfoValid();
                        videoView.reset();
                        videoView.getVideoControls().setTitle(currentVideo.getVideoName());
                        if (!fullScreen) {
                            videoView.getVideoControls().setTextContainerControls(false);
                        }
                        videoView.getVideoControls().setSeekTouchable(false);
                        if (liveFragment != null && getContentType2() == TYPE_LIVE) {
                            if (!TextUtils.isEmpty(currentVideo.getDescription())) {
                                liveFragment.setTitle(currentVideo.getDescription());
                            } else if (!TextUtils.isEmpty(currentVideo.getVideoName())) {
                                liveFragment.setTitle(currentVideo.getVideoName());
                            }
                        }
                        playRecord = videoRecordDb.queryLastPlayVideoRecord(currentVideo.getCid());
                        checkOrderAndPlay();
                    }

                    break;

                // Posted whenever params change, including from parseIntentParams here. It ends
                // the speed session of the video being left.
                case VideoChangeEvent.TYPE_UPDATE_VIDEO_PARAMS:
                    commitSpeedSdk();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 填充视频详情信息
     */
    @Override
    public void bindVideoInfoView(VideoInfoData berVideoInfo) {
        // Handles the presenter's result. It copies info onto currentVideo, refills episodes,
        // picks the episode and record, updates fragments and menus, then replays a program from
        // programJson or decides whether to auto-start. Exceptions are logged, leaving the screen
        // as far as it got.
        try {
            notDataView.dismiss();
            contentLayout.setVisibility(View.VISIBLE);
            if (berVideoInfo != null) {
                PerformanceStats.addVODDetailSuccessNum();
                videoInfo = berVideoInfo.getVideoInfo();
                videoInfo.cloneVideoInfo(currentVideo);
                episodes.clear();
                if (DeviceUtils.isListNotEmpty(videoInfo.getVideoInfoEpisodes())) {
                    episodes.addAll(videoInfo.getVideoInfoEpisodes());

                }

                ImageLoader.getInstance().loadImageView(mContext, currentVideo.getScreenShotUrl(), posterIv, 480, 270, R.drawable.video_shot_bg);

                updatePlayButtonImage();
                if (DeviceUtils.isListNotEmpty(episodes)) {
                    // A positive intent episodeId is looked up and forces a start from 0;
                    // otherwise the record's orderId is used. Both fall back to index 0.
                    int episodeId = params.getEpisodeId();
                    if(episodeId > 0) {
                        needEpisodeSeek = true;
                        episodeIndex = findEpisodeIndex(episodes, episodeId);
                    }else {
                        episodeIndex = findEpisodeIndex(episodes, playRecord.getOrderId());
                    }
                } else {
                    episodeIndex = 0;
                }
                // If the chosen episode's order still differs from the record's orderId, the first
                // episode whose ishuaxu is not "1" is used and its record loaded. Example: orderId
                // 3 with orders [1,2,3] keeps index 2. orderId 7 falls back to index 0, whose
                // order 1 differs, so that rule applies.
                if (episodes.size() > episodeIndex && episodes.get(episodeIndex).getOrder() != playRecord.getOrderId()) {
                    episodeIndex = findFirstPlayableEpisode(episodes);
                    playRecord = videoRecordDb.queryPlayVideoRecord(playRecord, playRecord.getCid(), episodes.get(episodeIndex).getOrder());
                    playRecord.setOrderId(episodes.get(episodeIndex).getOrder());
                }
                playRecord.setVideoName(currentVideo.getVideoName());
                playRecord.setVideoDes(currentVideo.getDescription());
                playRecord.setVideoType(currentVideo.getVideoType());
                playRecord.setVideoPoster(currentVideo.getScreenShotUrl());
                playRecord.setPageStyle(currentVideo.getPageStyle());
                playRecord.setGoToWhere(currentVideo.getGoToWhere());
                // params are stored as JSON in the record, next to the display fields set above.
                playRecord.setParamsJson(new Gson().toJson(params));


                // Only content with several episodes updates the episode layer, and only once that
                // layer exists.
                if (episodes.size() > 1) {
                    if (episodeNumberTv != null) {
                        episodeNumberTv.setText("更新至" + episodes.size() + "集");
                    }
                    if (episodeTitleTv != null) {
                        episodeTitleTv.setText(episodes.get(episodeIndex).getName());
                    }
                    if (episodeAdapter != null) {
                        episodeAdapter.setSelectedPosition(episodeIndex);
                        episodeAdapter.notifyDataSetChanged();
                    }
                }

                if (getContentType2() == TYPE_VOD) {
                    if (vodFragment != null) {
                        vodFragment.showVideoInfo(videoInfo, playRecord, episodes);
                    }
                } else if (getContentType2() == TYPE_LIVE) {
                    if(liveFragment != null) {
                        liveFragment.bindVideoInfo(videoInfo);
                    }
                }
                // Live channels (videoType "1") get the look-back and hottest menus on the
                // controls; every other type has both cleared.
                if (currentVideo != null && "1".equals(currentVideo.getVideoType())) {
                    backToSeeLayout.initViewPager(getSupportFragmentManager());
                    backToSeeLayout.updateContentId(currentVideo.getCid());
                    videoView.getVideoControls().setOnProgramMenuClickListener(new com.devbrackets.android.exomedia.b.OnProgramMenuClickListener() {
                        @Override
                        public void onProgramOpened() {
                            toggleProgramMenu();
                        }
                    });

                    hottestRecommendLayout.initViewPager(getSupportFragmentManager());
                    videoView.getVideoControls().setOnRecommendMenuClickListener(new com.devbrackets.android.exomedia.b.OnRecommendMenuClickListener() {
                        @Override
                        public void onClick() {
                            toggleHottest();
                        }
                    });
                }else {
                    videoView.getVideoControls().setOnProgramMenuClickListener(null);
                    videoView.getVideoControls().setOnRecommendMenuClickListener(null);
                }

                // A program from the intent is replayed through a TYPE_CHANGE_PROGRAM event
                // instead of auto-play.
                if (!TextUtils.isEmpty(programJson)) {
                    LiveChannelProgram liveChannelProgram = new Gson().fromJson(programJson, LiveChannelProgram.class);
                    VideoChangeEvent videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_PROGRAM);
                    videoChangeEvent.setLiveChannelProgram(liveChannelProgram);
                    EventBus.getDefault().post(videoChangeEvent);
                } else {
                    boolean useWifi = DeviceUtils.isUsingWifi(mContext);
                    // Auto-starts with Wi-Fi auto-link on Wi-Fi, with network auto-link off Wi-Fi,
                    // or while the cast panel shows. Otherwise the poster state waits for a tap.
                    if (AppManager.getInstance().getAppInfo().isWiFiAutoLink() && useWifi
                            || AppManager.getInstance().getAppInfo().isNetworkAutoLink() && !useWifi
                            || (screenControlView != null && screenControlView.isShow())) {
                        checkOrderAndPlay();
                    } else {
                        applyOrientationMode(true);
                    }
                }
            }
        }catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG,e);
        }
    }

    /**
     * Returns the first index whose order equals orderId and marks it selected. With no match it
     * marks and returns 0. The list must not be empty; bindVideoInfoView calls this only after
     * isListNotEmpty.
     */
    private int findEpisodeIndex(List<VideoInfoEpisode> list, int orderId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOrder() == orderId) {
                list.get(i).setSelected(true);
                return i;
            }
        }
        list.get(0).setSelected(true);
        return 0;
    }

    /**
     * Returns the first episode whose ishuaxu is not "1" and marks it selected. When every episode
     * has "1", it marks and returns 0. It is only called with a non-empty list.
     */
    private int findFirstPlayableEpisode(List<VideoInfoEpisode> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!"1".equals(list.get(i).getIshuaxu())) {
                list.get(i).setSelected(true);
                return i;
            }
        }
        list.get(0).setSelected(true);
        return 0;
    }

    @Override
    public void bindEmptyVideoView() {
        // With no info to bind, the player state is shown instead of the poster.
        applyOrientationMode(false);
    }

    @Override
    public void showNotDataDialog() {//显示出错视图
        // Hides the content fragment. The error view's retry reloads through onTryAgain.
        contentLayout.setVisibility(View.GONE);
        notDataView.show();
    }

    @Override
    public void videoOffLine(String message) {
        // Confirming the dialog finishes the activity; mContext is cast to Activity for that.
        new AlertDialog2(mContext.getString(R.string.play_video_tips_title),
                message,
                mContext.getString(R.string.ok),
                null,
                null,
                mContext,
                AlertDialog2.DialogType.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if(mContext != null) {
                            ((Activity)mContext).finish();
                        }
                    }
                }).show();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    /**
     * 停止播放并显示订购面板
     */
    private void replayFromStart() {
        // Used when a trial ends or a videoType "1" trial is refused. It seeks to 0 and cancels
        // the pending URL request before stopping, then opens the order panel.
        if (videoView != null) {
            videoView.seekTo(0);
        }
        if (videoUrlDispatcher != null) {
            videoUrlDispatcher.cancelHttp();
        }
        stopPlayback();
        toggleOrderPanel(true);
    }

    /**
     * show=true stops playback, then requires a logged-in user with a phone number. Guests get the
     * login dialog (type 1); the other checked login type without a phone gets the bind dialog
     * (type 2). Login types are compared as the string of the enum ordinal. show=false only hides
     * a visible panel.
     */
    private void toggleOrderPanel(boolean show) {
        if (show) {
            if (videoView != null && videoView.isPlaying()) {
                stopPlayback();
            }
            // 判断是否登录
            if (AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_BROWSE.ordinal()) || (AppManager.getInstance().getUser().getLoginType().equals(
                    "" + LoginType.LOGIN_TYPE_WEIXIN.ordinal()) && TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone()))) {
                if (AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_BROWSE.ordinal())) {
                    showLoginDialog("您尚未登录，请先登录", 1, "去登录");
                } else {// 需要绑定手机号码
                    showLoginDialog("您暂未绑定手机号码，\n请先绑定手机号", 2, "去绑定");
                }
            } else if (orderDialogView != null && DeviceUtils.isListNotEmpty(products) && currentVideo != null) {
                // Nothing is shown unless the centre order callback has stored products. When they
                // are shown, full screen is left and the cast button hidden.
                orderDialogView.showPackageView(products, currentVideo);
                resetOrientation();
                controlTvBtn.setVisibility(View.GONE);
                if (changShiTipsShown) {
                    changShiIv.setVisibility(View.GONE);
                }
            }
        } else {
            if (orderDialogView != null && orderDialogView.getVisibility() == View.VISIBLE) {
                orderDialogView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty positive label falls back to a string resource. Position -1 is ignored. Type 1
     * opens login through an implicit action with isReLogin, and any other type opens
     * BindAccountActivity.
     */
    private void showLoginDialog(String message, final int type, String positiveText) {
        if (mContext != null) {
            if (TextUtils.isEmpty(positiveText)) {
                positiveText = getString(R.string.play_video_to_setting);
            }
            AlertDialog2 dialog2 = new AlertDialog2("温馨提示",
                    message,
                    getString(R.string.play_video_tips_ok),
                    new String[]{positiveText},
                    null,
                    mContext,
                    AlertDialog2.DialogType.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != -1) {
                        if (type == 1) {
                            Intent intent = new Intent(IntentActions.ACTION_PORT_APP_LOGIN);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("isReLogin", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, BindAccountActivity.class);
                            intent.putExtra("showTips", true);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            dialog2.show();
        }
    }

    /**
     * 向测速SDK提交本次播放数据，只提交一次
     */
    private void commitSpeedSdk() {
        // Closes the current speed session once. The flag is set first, so a second call only
        // logs. With no current source nothing is reported, but the session still counts as
        // committed.
        try {
            if (speedSdkCommitted) {
                LogUtil.e("SpeedSDKAgent", "已经提交了");
            } else {
                LogUtil.e("SpeedSDKAgent", "isCommited设置为true");
                speedSdkCommitted = true;

                if (videoView != null && videoView.getCurrentVideoSourceInfo() != null) {
                    speedSdkAgent.onVideoComplete(videoView.getCurrentVideoSourceInfo().getAccessId(), currentVideo.getCid(), videoView.getBufferedDuration());
                } else {
                    LogUtil.e("SpeedSDKAgent", "没有调用speedSDKAgentUtils.onVideoComplete");
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG,e);
        }
    }

    /**
     * Set while a retry is running. onPlayerStateChange uses it to re-run the order check, and
     * onPrepared clears it.
     */
    private boolean retryingPlayback = false;

    /**
     * 处理重试
     */
    private void retryPlay(boolean isGetUrl, int position) {
        // With isGetUrl true and retryCount 1, the retry is spent (1 to 0). Then the same URL is
        // replayed at position, or the order re-checked if the URL is no longer playable, or the
        // poster and a toast are shown. With retryCount 0 or isGetUrl false, it gives up and sets
        // -1. With -1 and isGetUrl true, nothing happens.
        if (isGetUrl && retryCount != 0) {
            if (retryCount > 0) {
                retryCount--;
                retryingPlayback = true;
                if (posterIv.getVisibility() != View.VISIBLE && videoView != null && videoView.getVisibility() == View.VISIBLE && videoView.getCurrentVideoSourceInfo() != null) {
                    if (videoView.getCurrentVideoSourceInfo().isPlayAbleUrl()) {
                        savePlayRecord(false);
                        videoView.setVideoPath(videoView.getCurrentVideoSourceInfo().getVideoUrl());
                        if(position > 0) {
                            videoView.seekTo(position);
                        }
                        videoView.start();
                    } else {
                        checkOrderAndPlay();
                    }
                } else {
                    if (videoView != null) {
                        videoView.pause();
                    }
                    applyOrientationMode(true);
                    ToastUtils.showPortToast(mContext, "播放失败啦，请重试");
                }
            }
        } else {
            retryCount = -1;
            retryingPlayback = false;
            if (videoView != null) {
                videoView.pause();
            }
            applyOrientationMode(true);
            if (AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_BROWSE.ordinal())) {
                showLoginDialog("建议去登录哦~\n播放更流畅", 1, "去登录");
            } else {
                ToastUtils.showPortToast(mContext, "播放失败啦，请重试");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the cast controller.
        ScreenCastController.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    // 回看
    boolean backToSeeVisible = false;
    /**
     * Visibility state of the hottest recommendation panel, flipped by toggleHottest. Callers
     * check this flag, not the view.
     */
    boolean hottestVisible = false;

    /**
     * Flips the flag and slides the panel in or out over 500 ms.
     */
    private void toggleBackToSee(){
        backToSeeVisible = !backToSeeVisible;
        backToSeeLayout.startAnimation(new com.devbrackets.android.exomedia.ui.a.LeftSlideAnimation(backToSeeLayout, backToSeeVisible, 500));
    }

    /**
     * After opening, waits 500 ms (the slide length) and sends MSG_PROGRAM_ID, so the panel is
     * told which program is playing.
     */
    private void toggleProgramMenu() {
        toggleBackToSee();
        if(backToSeeVisible){
            handler.sendEmptyMessageDelayed(UiMessageHandler.MSG_PROGRAM_ID, 500);
        }
    }

    /**
     * Flips the flag and slides the hottest panel in from the right over 500 ms.
     */
    private void toggleHottest(){
        hottestVisible = !hottestVisible;
        hottestRecommendLayout.startAnimation(new com.devbrackets.android.exomedia.ui.a.RightSlideAnimation(hottestRecommendLayout, hottestVisible, 500));
    }

    // 投屏控制
    private ScreenControlView screenControlView;

    /**
     * Needs a source list, or shows a toast. Starts the cast controller once and pauses local
     * playback. The control view is created once and added only if no view with its tag is in the
     * player root. Then the current video, position, duration and volume are bound and device
     * selection opens.
     */
    private void showScreenControl() {
        if (!DeviceUtils.isListNotEmpty(videoView.getVideoSourceInfoList())) {
            ToastUtils.showPortToast(mContext, "请稍后重试");
        } else {
            if (!ScreenCastController.getInstance().isStarted()) {
                ScreenCastController.getInstance().start(mContext);
            }

            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
            if (screenControlView == null) {
                screenControlView = new ScreenControlView(mContext);
                if(fullScreen) {
                    screenControlView.changeScreen(fullScreen);
                }
                screenControlView.setVisibility(View.GONE);
                screenControlView.setTag("ScreenControlView");
            }
            if (playerRootLayout.findViewWithTag("ScreenControlView") == null) {
                playerRootLayout.addView(screenControlView);
            }
            screenControlView.setOnButtonClickListener(new ScreenControlView.ButtonClickListener() {
                @Override
                public void back() {
                    screenControlView.dismiss();
                    if (remoteControlIv.getVisibility() == View.VISIBLE) {
                        remoteControlIv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void start() {
                    ScreenCastController.getInstance().setPlayState(false);
                    vibrate();
                }

                @Override
                public void pause() {
                    ScreenCastController.getInstance().setPlayState(true);
                    vibrate();
                }

                @Override
                public void nextChannel() {
                }

                @Override
                public void expand(boolean isFull) {
                    if (isFull != fullScreen) {
                        fullScreen = videoView.getVideoControls().updateExpandStatus();
                    }
                }

                // Volume buttons on the cast panel change the cast device's volume.
                @Override
                public void voiceChange(boolean isUp) {
                    adjustVolume(isUp, true);
                    vibrate();
                }

                @Override
                public void seek(int pos) {
                    // Negative positions are ignored.
                    if (pos >= 0) {
                        ScreenCastController.getInstance().seek(pos);
                        vibrate();
                    }
                }

                @Override
                public void changeDefinition(int d) {
                    if(!ScreenCastController.getInstance().changeDefinition(d)){
                        if (videoView != null && videoView.getVideoControls() != null) {
                            switch (d) {
                                case 1:
                                    ScreenCastController.getInstance().setSeeking(true);
                                    videoView.getVideoControls().onStandardDefinitionClick();
                                    break;
                                case 2:
                                    ScreenCastController.getInstance().setSeeking(true);
                                    videoView.getVideoControls().onHighDefinitionClick();
                                    break;
                                case 3:
                                    ScreenCastController.getInstance().setSeeking(true);
                                    videoView.getVideoControls().onSuperDefinitionClick();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    vibrate();
                }

                @Override
                public void changeChannel() {
                }

                @Override
                public void changeDevice() {
                    ScreenCastController.getInstance().onCastClick();
                }

                @Override
                public void exit() {
                    if (remoteControlIv.getVisibility() == View.VISIBLE) {
                        remoteControlIv.setVisibility(View.GONE);
                    }
                    ScreenCastController.getInstance().release();
                }
            });

            if (videoView.getCurrentVideoSourceInfo() != null) {
                ScreenCastController.getInstance().bindControlView(screenControlView, currentVideo.getVideoName(), videoView.getCurrentPosition(), videoView.getDuration(),
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                ScreenCastController.getInstance().setVideo(liveVideo != null ? liveVideo : currentVideo, videoView.getVideoSourceInfoList(), videoView.getCurrentPosition(), videoView.getCurrentVideoSourceInfo().getVideoDefinition());
            }
            ScreenCastController.getInstance().setTipView(remoteControlIv);
            ScreenCastController.getInstance().onCastClick();
        }
    }

    /**
     * Looked up on the first vibrate call and then reused.
     */
    private Vibrator vibrator = null;

    /**
     * 手机震动
     */
    private void vibrate() {
        // Gives a 100 ms buzz as feedback for cast remote actions.
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        vibrator.vibrate(100);
    }


    private void showChangShiTips(){
        // Two product cases with their own text keys, TXT_CS_5/6 or TXT_CS_2/3. The first key
        // shows a snackbar over the player that hides the status bar while shown and restores it
        // on dismiss. The second key sets the player's free text. Empty texts are skipped, and
        // changShiTipsShown is set only when a snackbar appears.
        if(orderChecker.isOrderWuXianChangShiProduct()){
            String message = AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_CS_5");
            if(!TextUtils.isEmpty(message)) {
                TSnackbar snackbar = TSnackbar.make(playerRootLayout, message, 0);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.wotv_changshi_tips));
                snackbar.setCallback(new TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        try {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }

                    @Override
                    public void onShown(TSnackbar snackbar) {
                        super.onShown(snackbar);
                        try {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                });
                snackbar.show();
                changShiTipsShown = true;
            }
            String freeTips = AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_CS_6");
            if (!TextUtils.isEmpty(freeTips)) {
                videoView.setFreeText(freeTips);
                videoView.setChangShiText(true);
            }
        }else if(orderChecker.isOrderChangShiProduct()){
            String message = AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_CS_2");
            if(!TextUtils.isEmpty(message)) {
                TSnackbar snackbar = TSnackbar.make(playerRootLayout, message, 0);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.wotv_changshi_tips));
                snackbar.setCallback(new TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        try {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }

                    @Override
                    public void onShown(TSnackbar snackbar) {
                        super.onShown(snackbar);
                        try {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                });
                snackbar.show();
                changShiTipsShown = true;
            }
            String freeTips = AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_CS_3");
            if (!TextUtils.isEmpty(freeTips)) {
                videoView.setFreeText(freeTips);
                videoView.setChangShiText(true);
            }
        }

    }

    private void updatePlayButtonImage() {
        // For videoType "7", Wi-Fi gives play2. Off Wi-Fi, content with getIsCSContent "1" but no
        // changShi product gives play4 plus a bottom bar that opens item 4; with a product it
        // gives play3; other content gives play4. Other types get play_free2 on Wi-Fi or the
        // network check, else play2. Only the play4-with-bar case shows the bar.
        if(currentVideo != null) {
            if ("7".equals(currentVideo.getVideoType())) {
                if (DeviceUtils.isUsingWifi(mContext)) {
                    portPlayIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_local_iv_start_play2));
                    changShiBottomLayout.setVisibility(View.GONE);
                } else {
                    if ("1".equals(currentVideo.getIsCSContent())) {
                        if (!orderChecker.isOrderWuXianChangShiProduct() && !orderChecker.isOrderChangShiProduct()) {
                            portPlayIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_local_iv_start_play4));
                            changShiBottomLayout.setVisibility(View.VISIBLE);
                            changShiBottomLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderNavigator.openPersonItem(4);
                                }
                            });
                        }else{
                            portPlayIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_local_iv_start_play3));
                            changShiBottomLayout.setVisibility(View.GONE);
                        }
                    } else {
                        portPlayIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_local_iv_start_play4));
                        changShiBottomLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (DeviceUtils.isUsingWifi(mContext) || com.devbrackets.android.exomedia.c.NetworkUtil.isUnicom234G(mContext)) {
                    portPlayIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_local_iv_start_play_free2));
                } else {
                    portPlayIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_local_iv_start_play2));
                }
                changShiBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is a Handler Wrapper
     *
     */
    private static class UiMessageHandler extends Handler {
        /**
         * Message code for the delayed look-back program message sent by toggleProgramMenu.
         */
        static final int MSG_PROGRAM_ID = 110;

        /**
         * Holds the activity weakly, so a queued message does not keep it reachable. Messages that
         * arrive after it is collected are dropped.
         */
        private WeakReference<Context> activityRef;

        public UiMessageHandler(Context activity) {
            activityRef = new WeakReference<Context>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaDetailsActivity videoDetailsActivity = (MediaDetailsActivity) activityRef.get();
            if (videoDetailsActivity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_PROGRAM_ID:
                    // Posts TYPE_INIT_PROGRAM with liveVideo's cid, but only while a program with
                    // a cid is playing.
                    if(videoDetailsActivity.liveVideo != null && !TextUtils.isEmpty(videoDetailsActivity.liveVideo.getCid())) {
                        VideoChangeEvent videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_INIT_PROGRAM);
                        videoChangeEvent.setProgramId(videoDetailsActivity.liveVideo.getCid());
                        EventBus.getDefault().post(videoChangeEvent);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Registered with FREE_TIME_LIMIT_MS during trials. When the controls report the limit,
     * playback stops and the order panel opens.
     */
    private class FreeTimeLimitHandler implements com.devbrackets.android.exomedia.b.FreeTimeLimitListener {

        public FreeTimeLimitHandler() {
        }

        @Override
        public void onArriveFreeTimeLimitListener() {
            replayFromStart();
        }
    }
}
