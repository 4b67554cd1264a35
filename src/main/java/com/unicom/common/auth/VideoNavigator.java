/*
 * Routes a tapped video, play or collection record, card, set, person-center item, search or web
 * link to the matching screen by starting Android intents. Most video entry points end in
 * jumpToVideoDetail, which picks a target from goToWhere, page style and the port-setting flag,
 * then adds a VideoDetailsParams extra and optional programme JSON, records a click and starts the
 * activity. goToWhere 3 and 4 take other paths: full-screen playback starts at once, while
 * order-checked titles run through OrderChecker, PlayUrlDispatcher and a VR tips dialog before a
 * VR page opens. The callbacks of that chain read the shared currentVideo field, which each jump
 * sets first.
 */
package com.unicom.common.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.base.IntentActions;
import com.unicom.common.cache.MsgDataStore;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.ProgramSkip;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.model.network.MessageListBean;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.SpeedSDKAgentUtils;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.VRTipsDialog;
import com.unicom.common.webpage.CommonWebViewActivity;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.ui.cache.CacheActivity;
import com.unicom.wotvvertical.ui.columndetails.ColumnDetailsActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;
import com.unicom.wotvvertical.ui.person.personitem.PersonItemActivity;

import java.io.File;
import java.util.List;

/**
 * 影片详情页打开
 */
public class VideoNavigator {

    /**
     * Tag used for both the crash log and logcat messages of this class.
     */
    private final String TAG = VideoNavigator.class.getSimpleName();
    /**
     * Set only by the three-argument constructor; when true, jumpToVideoDetail,
     * openVideoWithProgram and openFullScreen cast the context to Activity and finish it after a
     * successful start.
     */
    private boolean finishAfterJump = false;
    /**
     * Left null by the one-argument constructor, in which case goToWhere 4 videos only log an
     * error and open nothing.
     */
    private HttpRequestHelper networkRequest;
    private Context context;
    /**
     * Created once by prepareCallbacks and reused for every later order-checked video, together
     * with its listener.
     */
    private OrderChecker orderChecker;
    /**
     * Rebuilt on every order-checked open, so only the newest dispatcher's listener is live.
     */
    private PlayUrlDispatcher urlDispatcher;
    private VRTipsDialog vrDialog;
    /**
     * Created lazily by checkShieldMessage and kept for later calls.
     */
    private MsgDataStore shieldMessageQuery;
    /**
     * Last video routed by jumpToVideoDetail or openVideoWithProgram; the order and VR callbacks
     * read this field, not their captured argument, so a newer jump changes which video a pending
     * callback acts on.
     */
    private Video currentVideo;

    /**
     * Without a request helper, order-checked videos cannot be opened.
     */
    public VideoNavigator(Context context) {
        this.context = context;
    }

    public VideoNavigator(Context context, HttpRequestHelper helper) {
        this.context = context;
        this.networkRequest = helper;
    }

    public VideoNavigator(Context context, HttpRequestHelper helper, boolean finish) {
        this.context = context;
        this.networkRequest = helper;
        this.finishAfterJump = finish;
    }

    /**
     * No source tag, params or suffix, so jumpToVideoDetail builds the params extra from the
     * video's own fields.
     */
    public void openVideoDetail(Video video) {
        jumpToVideoDetail(video, null, null, null, null);
    }

    public void openVideoDetailWithColumn(Video video, String sourceTag, String columnId) {
        // Writes the column id into the caller's Video object, so the change stays visible to the
        // caller; sourceTag becomes both the menu id and the click tag.
        video.setColumnId(columnId);
        jumpToVideoDetail(video, sourceTag, null, null, null);
    }

    public void openVideoDetailWithSuffix(Video video, String sourceTag, String columnId, String suffix) {
        // Same as openVideoDetailWithColumn, with the suffix also passed to the click record.
        video.setColumnId(columnId);
        jumpToVideoDetail(video, sourceTag, null, null, suffix);
    }

    public void openVideoWithParams(Video video, VideoDetailsParams params) {
        // The params column id is used only when the video has none of its own, and the params
        // menu id is passed on as the source tag.
        if (params != null && TextUtils.isEmpty(video.getColumnId())) {
            video.setColumnId(params.getColumnId());
        }
        if (video == null || !isVideoShielded(video.getCid())) {
            // A shielded video shows the dialog from isVideoShielded and opens nothing.
            jumpToVideoDetail(video, params != null ? params.getMenuId() : null, null, null, null);
        }
    }

    /**
     * 影片屏蔽
     */
    private boolean isVideoShielded(String cid) {
        // A null or empty message means the video is not shielded.
        String shieldMessage = AppManager.getInstance().getTextInfoUtils().videoShield(cid);
        if (!TextUtils.isEmpty(shieldMessage)) {
            // Without a context no dialog is shown, but true is still returned, so the jump is
            // blocked without any feedback.
            if (context != null) {
                new AlertDialog2("(温馨提示)", shieldMessage, "知道啦"
                        , null, null, context, AlertDialog2.DialogType.Alert, null).show();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 影片是否为屏蔽消息
     *
     * @return 是否被屏蔽
     */
    @Deprecated
    private boolean checkShieldMessage(Video video) {
        // Created on first use and reused afterwards.
        if (shieldMessageQuery == null) {
            shieldMessageQuery = new MsgDataStore();
        }

        try {
            // Asks the store for the shield message valid at the current time.
            MessageListBean mInfo = shieldMessageQuery.queryMsgData(MsgDataStore.TYPE_MESSAGE_SHIELD, DateUtils.currentTimeMillis());
            if (mInfo != null && mInfo.getMsgData() != null) {
                String[] cid = mInfo.getMsgData().getCid();
                if (DeviceUtils.isArrayNotEmpty(cid)) {
                    if (!TextUtils.isEmpty(video.getCid())) {
                        //执行遍历
                        for (int i = 0; i < cid.length; i++) {
                            // Exact string comparison; the first matching cid shows the dialog and
                            // ends the scan.
                            if (video.getCid().equals(cid[i])) {
                                String text;
                                // Without an end value only the base text is shown; otherwise the
                                // base text, the opening text and the end value are joined in that
                                // order.
                                if (TextUtils.isEmpty(mInfo.getMsgEnd())) {
                                    text = context.getString(R2.StringRes.port_messageList_shield_text);
                                } else {
                                    text = context.getString(R2.StringRes.port_messageList_shield_text)
                                            + context.getString(R2.StringRes.port_messageList_shield_text_open)
                                            + mInfo.getMsgEnd();
                                }
                                new AlertDialog2(text
                                        , "知道啦"
                                        , context).show();
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or showing is logged and treated as not shielded.
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return false;
    }


    /**
     * 影片详情页
     * 根据gotowhere进行跳转对应页面
     */
    private void jumpToVideoDetail(Video video, String type, String columnId, VideoDetailsParams params, String suffix) {
        // Stays null for unhandled combinations, for example landscape goToWhere 1 with pageStyle
        // 5, in which case no page opens, no click is recorded and no speed event fires.
        Intent intent = null;
        // Set before branching because the order-check callbacks started from case 4 read it
        // later.
        currentVideo = video;
        // goToWhere picks the route: 1 detail page, 2 live, 3 full screen, 4 order check, 5
        // nothing, 6 web page; any other value leaves the intent null.
        switch (video.getGoToWhere()) {
            case 1:
                // In portrait builds every page style goes to the same native details activity.
                if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                    intent = new Intent(context, MediaDetailsActivity.class);
                } else {
                    // Landscape builds choose an implicit action by page style, for example
                    // pageStyle 6 shares the movie action with 3.
                    switch (video.getPageStyle()) {
                        case 7:
                            intent = new Intent(IntentActions.ACTION_LAND_DETIALS_TODAY_SHOW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                        // 电视剧
                        case 2:
                            intent = new Intent(IntentActions.ACTION_LAND_DETIALS_TELEPLAY);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                        // 电影
                        case 3:
                        case 6:
                            intent = new Intent(IntentActions.ACTION_LAND_DETIALS_MOVIE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                        // 艺术
                        case 4:
                            intent = new Intent(IntentActions.ACTION_LAND_DETIALS_ART);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                        // Any other page style leaves the intent null, so nothing happens.
                        default:
                            break;
                    }
                }
                break;
            // Returns before the params and click steps below; for this route the click is
            // recorded later by openVrPage.
            case 4://影片订购
                openWithOrderCheck(video);
                return;
            // The full-screen path records its own click and handles finishing itself.
            case 3://全屏播放
                openFullScreen(video);
                return;
            // Landscape live goes to openLiveDetail, which adds no params extra and records no
            // click.
            case 2: //直播
                if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                    intent = new Intent(context, MediaDetailsActivity.class);
                } else {
                    openLiveDetail(video);
                    return;
                }
                break;
            case 5:
                return;
            case 6: //h5

                // Portrait builds open pageStyle 11 in the native details page instead of the web
                // view.
                if (AppManager.getInstance().getAppCommonConfig().isPortSetting() && video.getPageStyle() == 11) {
                    intent = new Intent(context, MediaDetailsActivity.class);
                } else {
                    intent = new Intent(context, CommonWebViewActivity.class);
                    // The web page url comes from the video, and the screen orientation follows
                    // the port setting.
                    intent.putExtra("url", video.getH5());
                    if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                        intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                break;
        }

        if (intent != null) {
            // Reached only when a target was chosen, so the speed event is recorded for real jumps
            // only.
            SpeedSDKAgentUtils.onJumpToVideoDetail(context);
            VideoDetailsParams tempParams = new VideoDetailsParams();
            // Params restored from a record are copied field by field, so the video's own cid,
            // type and column do not enter the extra.
            if (params != null) {
                tempParams.setContentId(params.getContentId());
                tempParams.setVideoType(params.getVideoType());
                tempParams.setMenuId(params.getMenuId());
                tempParams.setColumnId(params.getColumnId());
                tempParams.setEpisodeId(params.getEpisodeId());
                tempParams.setGotoWhere(params.getGotoWhere());
            } else {
                // Without params the extra is built from the video, with the source tag stored as
                // the menu id.
                tempParams.setContentId(video.getCid());
                tempParams.setVideoType(video.getVideoType());
                tempParams.setMenuId(type);
                tempParams.setColumnId(video.getColumnId());
                tempParams.setGotoWhere(video.getGoToWhere());
                try {
                    // The episode id is set only for a numeric string; a value that passes the
                    // check but exceeds the int range makes Integer.valueOf throw, which is
                    // swallowed and leaves the episode unset.
                    if (!TextUtils.isEmpty(video.getEpisodeId()) && DeviceUtils.isNumBerStr(video.getEpisodeId())) {
                        tempParams.setEpisodeId(Integer.valueOf(video.getEpisodeId()));
                    }
                } catch (Exception e) {
                }
            }

            // The target page receives everything under the single "params" key.
            intent.putExtra("params", tempParams);

            //传递节目单相关信息
            LiveChannelProgram liveChannelProgram = new LiveChannelProgram();
            // Programme data is sent only when the video carries a ProgramSkip; its id is fixed at
            // 0, the tid comes from the video, and it travels as a JSON string under "program".
            try {
                ProgramSkip programSkip = video.getProgramSkip();
                if (programSkip != null) {
                    liveChannelProgram.setId(0L);
                    liveChannelProgram.setCid(programSkip.getCid());
                    liveChannelProgram.setIdflag(programSkip.getIdflag());
                    liveChannelProgram.setTid(video.getTid());
                    liveChannelProgram.setPlayType(programSkip.getPlayType());
                    liveChannelProgram.setBusinessType(programSkip.getBusinessType());
                    liveChannelProgram.setContentType(programSkip.getContentType());
                    liveChannelProgram.setName(programSkip.getName());
                    intent.putExtra("program", new Gson().toJson(liveChannelProgram));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //数据分析：点击记录
            if (!TextUtils.isEmpty(video.getColumnId())) {
                // The click uses the video's column id when set, otherwise the column id placed in
                // the params, which for restored records comes from the saved JSON.
                AppManager.getInstance().getUserActionDBHandler().clickVideo(video.getCid(), video.getColumnId(), video.getVideoType(), columnId, type, suffix);
            } else {
                AppManager.getInstance().getUserActionDBHandler().clickVideo(video.getCid(), tempParams.getColumnId(), video.getVideoType(), columnId, type, suffix);
            }

            //开启页面
            try {
                // An implicit action with no matching activity throws here and is logged; finish
                // is then skipped because it follows the start.
                context.startActivity(intent);
                if (finishAfterJump) {
                    ((Activity) context).finish();
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }

    }

    /**
     * Routes like jumpToVideoDetail but takes programme data from the caller instead of the
     * video's ProgramSkip, and has no source tag or params input.
     */
    public void openVideoWithProgram(Video video, LiveChannelProgram liveChannelProgram) {
        Intent intent = null;
        currentVideo = video;
        switch (video.getGoToWhere()) {
            case 1:
                if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                    intent = new Intent(context, MediaDetailsActivity.class);
                } else {
                    switch (video.getPageStyle()) {
                        case 7:
                            intent = new Intent(IntentActions.ACTION_LAND_DETIALS_TODAY_SHOW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                        // 电视剧
                        case 2:
                            intent = new Intent(IntentActions.ACTION_LAND_DETIALS_TELEPLAY);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                        // 电影
                        case 3:
                        case 6:
                            intent = new Intent(IntentActions.ACTION_LAND_DETIALS_MOVIE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                        // 艺术
                        case 4:
                            intent = new Intent(IntentActions.ACTION_LAND_DETIALS_ART);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 4://影片订购
                openWithOrderCheck(video);
                return;
            case 3://全屏播放
                openFullScreen(video);
                return;
            case 2: //直播
                if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                    intent = new Intent(context, MediaDetailsActivity.class);
                } else {
                    openLiveDetail(video);
                    return;
                }
                break;
            case 5:
                return;
            case 6: //h5
                if (AppManager.getInstance().getAppCommonConfig().isPortSetting() && video.getPageStyle() == 11) {
                    intent = new Intent(context, MediaDetailsActivity.class);
                } else {
                    intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("url", video.getH5());
                    // Unlike jumpToVideoDetail, the web page here always opens in landscape.
                    intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }

        if (intent != null) {
            SpeedSDKAgentUtils.onJumpToVideoDetail(context);
            VideoDetailsParams tempParams = new VideoDetailsParams();
            // Params are always built from the video, and the menu id is left unset.
            tempParams.setContentId(video.getCid());
            tempParams.setVideoType(video.getVideoType());
            tempParams.setColumnId(video.getColumnId());
            tempParams.setGotoWhere(video.getGoToWhere());
            try {
                if (!TextUtils.isEmpty(video.getEpisodeId()) && DeviceUtils.isNumBerStr(video.getEpisodeId())) {
                    tempParams.setEpisodeId(Integer.valueOf(video.getEpisodeId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("params", tempParams);
            //传递节目单相关信息
            if (liveChannelProgram != null) {
                // Sent as given, and only when the caller supplies one.
                intent.putExtra("program", new Gson().toJson(liveChannelProgram));
            }
            //点击记录
            if (!TextUtils.isEmpty(video.getColumnId())) {
                // Clicks from this path carry no column, source or suffix tags.
                AppManager.getInstance().getUserActionDBHandler().clickVideo(video.getCid(), video.getColumnId(), video.getVideoType(), null, null, null);
            } else {
                AppManager.getInstance().getUserActionDBHandler().clickVideo(video.getCid(), tempParams.getColumnId(), video.getVideoType(), null, null, null);
            }
            //开启页面
            try {
                context.startActivity(intent);
                if (finishAfterJump) {
                    ((Activity) context).finish();
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }
    }

    /**
     * A null record is ignored.
     */
    public void openPlayRecord(PlayVideoRecord playVideoRecord) {
        if (playVideoRecord == null) {
            return;
        } else {
            // Only these five routing fields are copied from the record into a fresh Video.
            Video video = new Video();
            video.setGoToWhere(playVideoRecord.getGoToWhere());
            video.setPageStyle(playVideoRecord.getPageStyle());
            video.setCid(playVideoRecord.getCid());
            video.setColumnId(playVideoRecord.getColumnId());
            video.setVideoType(playVideoRecord.getVideoType());
            //直接跳转
            try {
                if (!TextUtils.isEmpty(playVideoRecord.getParamsJson())) {
                    // Saved params JSON takes precedence; a null parse result opens nothing, and
                    // malformed JSON throws, which is caught and logged.
                    VideoDetailsParams params = new Gson().fromJson(playVideoRecord.getParamsJson(), VideoDetailsParams.class);
                    if (params != null) {
                        jumpToVideoDetail(video, params.getMenuId(), null, params, null);
                    }
                } else {
                    // Without saved JSON the rebuilt video opens with params derived from its own
                    // fields.
                    openVideoDetail(video);
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }
    }

    /**
     * Mirrors openPlayRecord for favourites, with the same JSON-first rule.
     */
    public void openCollectionRecord(VideoCollectionRecord video2CollectionRecord) {
        if (video2CollectionRecord == null) {
            return;
        } else {
            Video video = new Video();
            video.setGoToWhere(video2CollectionRecord.getGoToWhere());
            video.setPageStyle(video2CollectionRecord.getPageStyle());
            video.setCid(video2CollectionRecord.getCid());
            video.setColumnId(video2CollectionRecord.getColumnId());
            video.setVideoType(video2CollectionRecord.getVideoType());
            //直接跳转
            try {
                if (!TextUtils.isEmpty(video2CollectionRecord.getParamsJson())) {
                    VideoDetailsParams params = new Gson().fromJson(video2CollectionRecord.getParamsJson(), VideoDetailsParams.class);
                    if (params != null) {
                        jumpToVideoDetail(video, params.getMenuId(), null, params, null);
                    }
                } else {
                    openVideoDetail(video);
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }
    }

    /**
     * 打开直播详情
     */
    private void openLiveDetail(Video video) {
        try {
            // Opens the landscape live page with a fixed column type and name and the video's cid
            // as channel id; failures are only printed, not sent to the crash log.
            Intent intent = new Intent(IntentActions.ACTION_LAND_DETIALS_LIVE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("columnId", video.getColumnId());
            intent.putExtra("columnType", "liveList");
            intent.putExtra("columnName", "电视");
            intent.putExtra("channelId", video.getCid());
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开全屏播放页，直接播放
     */
    public void openFullScreen(Video video) {
        // A null video is ignored.
        if (video != null) {
            try {
                Intent intent = new Intent(IntentActions.ACTION_LAND_DETIALS_FULL_SCREEN);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Bundle extra = new Bundle();
                // The whole video is sent as a Serializable inside a Bundle under "data".
                extra.putSerializable("video", video);
                intent.putExtra("data", extra);
                // The click is recorded before the start, with empty strings rather than nulls for
                // the tags, so it is kept even if the start then fails.
                AppManager.getInstance().getUserActionDBHandler().clickVideo(video.getCid(), video.getColumnId(), video.getVideoType(), "", "", "");
                context.startActivity(intent);
                if (finishAfterJump) {
                    ((Activity) context).finish();
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }
    }

    /**
     * 打开订购检查
     */
    private void openWithOrderCheck(Video video) {
        // Needs the helper from the two- or three-argument constructor.
        if (networkRequest == null) {
            LogUtil.e(TAG, "尚未初始化网络请求");
            return;
        } else {
            // Must run before startCheckOrder, because it creates the checker on first use.
            prepareCallbacks(video);
            orderChecker.startCheckOrder(video);
        }
    }

    /**
     * 初始化回调接口
     */
    private void prepareCallbacks(final Video video) {
        // The dialog and its listener are built once and reused across videos.
        if (vrDialog == null) {
            vrDialog = VRTipsDialog.createDialog(context);
            vrDialog.setOnVRListener(new VRTipsDialog.VRTipsListener() {
                @Override
                public void downloadSuccess(String filePath) {
                    String uri = "file://" + StorageManageUtils.getFileFolder("file") + "/" + filePath;
                    openVrPage(Uri.parse(uri), currentVideo);
                }

                @Override
                public void downloadDismiss(String filePath) {
                    // Here the reported path is parsed as a URI exactly as given.
                    openVrPage(Uri.parse(filePath), currentVideo);
                }

                @Override
                public void dismiss() {
                }
            });
            vrDialog.setCanceledOnTouchOutside(true);
        }

        // Only onPlay acts; errors and the order-dialog callbacks do nothing, so a failed or
        // unpaid check opens no page from here.
        if (orderChecker == null) {
            orderChecker = new OrderChecker(networkRequest, context);
            orderChecker.setOnRequestStatusListener(new OrderChecker.RequestStatusListener() {
                @Override
                public void onError(String errorMessage) {
                }

                @Override
                public void onPlay(boolean canFreeFlowPlay, boolean canFreeWatch, boolean isAudition) {
                    // The orient flag is taken from the audition result.
                    currentVideo.setOrient(isAudition);
                    // A finished local download named after the video is played directly, skipping
                    // the free-flow flags and the URL lookup.
                    if (isVideoDownloaded(currentVideo.getVideoName())) {
                        String uri = "file://" + StorageManageUtils.getFileFolder("file") + "/" + currentVideo.getVideoName() + ".mp4";
                        openVrPage(Uri.parse(uri), currentVideo);
                        return;
                    }

                    currentVideo.setFreeFlow(canFreeFlowPlay);
                    currentVideo.setFreeContent(canFreeWatch);
                    // Flags are stored on the video before dispatch so the dispatcher can read
                    // them.
                    urlDispatcher.dispatchVideoUrl(currentVideo, 0);
                }

                @Override
                public void onBefore() {
                }

                @Override
                public void onShowCenterOrderDialog(List<Product> pkgList, boolean canFreeFlowPlay, boolean canFreeWatch) {
                }

                @Override
                public void onShowBottomOrderDialog(List<Product> pkgList, boolean canFreeFlowPlay, boolean canFreeWatch) {
                }
            });
        }

        // Recreated on each call, replacing any earlier dispatcher and listener.
        urlDispatcher = new PlayUrlDispatcher(context);
        urlDispatcher.setOnCompleteListener(new PlayUrlDispatcher.OnCompleteListener() {
            @Override
            public void onSuccess(List<VideoSource2> videos, int originType, int gotoWhere) {
                // Only the first source is used; an empty or null list does nothing.
                if (DeviceUtils.isListNotEmpty(videos)) {
                    if (!TextUtils.isEmpty(videos.get(0).getVideoUrl())) {
                        // The tips dialog gets the target file name, video name plus ".mp4", and
                        // the remote URL, and reports back through the listener set above.
                        vrDialog.showVRTips(currentVideo.getVideoName() + ".mp4", videos.get(0).getVideoUrl());
                    } else {
                        if (context != null) {
                            ToastUtils.showPortToast(context, "无法获取播放地址~");
                        }
                    }
                }
            }

            @Override
            public void onVideoShield() {
            }

            @Override
            public void onError(String tipContent, String type, String tipCode) {
                // Any dispatch error shows the same generic toast when a context exists.
                if (context != null) {
                    ToastUtils.showPortToast(context, "无法获取播放地址~");
                }
            }
        });
    }

    /**
     * Looks for videoName plus ".mp4" in the "file" folder; for example "Foo" checks Foo.mp4, and
     * a null name checks "null.mp4".
     */
    private boolean isVideoDownloaded(String videoName) {
        String fileFolder = StorageManageUtils.getFileFolder("file");
        final String fileName = videoName + ".mp4";
        File file = new File(fileFolder, fileName);
        return file.exists();
    }

    /**
     * 打开vr播放页面
     *
     * @param dataUri 影片播放地址
     */
    private void openVrPage(Uri dataUri, Video video) {
        try {
            // The playback address travels as the intent data rather than as an extra.
            Intent intent = new Intent(IntentActions.ACTION_LAND_DETIALS_VR_PAGE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(dataUri);
            context.startActivity(intent);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        // Placed after the try, so the click is recorded even when the VR page could not be
        // started.
        AppManager.getInstance().getUserActionDBHandler().clickVideo(video.getCid(), video.getColumnId(), video.getVideoType(), "", "", "");
    }

    /**
     * 打开h5页面
     */
    public void openWebPage(String url, String title, boolean isPort) {
        // No try block here, so a failed start propagates to the caller.
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (isPort) {
            intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        context.startActivity(intent);
    }

    /**
     * 打开个人中心详情页
     *
     * @param itemType 项目类型
     */
    public void openPersonItem(int itemType) {
        // Types 1 to 8 add a display name; other types except 10 open the page with the type but
        // no name.
        Intent intent = new Intent(context, PersonItemActivity.class);
        intent.putExtra("itemType", itemType);
        switch (itemType) {
            case 1:
                intent.putExtra("itemName", "我的会员");
                break;
            case 2:
                intent.putExtra("itemName", "我的最爱");
                break;
            case 3:
                intent.putExtra("itemName", "观看历史");
                break;
            case 4:
                intent.putExtra("itemName", "畅视");
                break;
            case 5:
                intent.putExtra("itemName", "我的分享");
                break;
            case 6:
                intent.putExtra("itemName", "我的设置");
                break;
            case 7:
                intent.putExtra("itemName", "意见及反馈");
                break;
            case 8:
                intent.putExtra("itemName", "关于沃视频");
                break;
            case 10:
                // Type 10 swaps in a cache page intent carrying neither the type nor a name;
                // falling into default only breaks.
                intent = new Intent(context, CacheActivity.class);
            default:
                break;
        }
        context.startActivity(intent);
    }

    /**
     * 打开搜索页面
     */
    public void openSearch() {
        try {
            // Opens search with the mic enabled and the user's uid under "phone"; any failure,
            // including one from reading the user, is caught and logged.
            Intent intent = new Intent(IntentActions.ACTION_PORT_APP_SEARCH);
            intent.putExtra("enable_mic", true);
            intent.putExtra("phone", AppManager.getInstance().getUser().getUid());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * 合集详情页
     */
    public void openColumnDetails(SetContent bean, VideoDetailsParams params) {
        // A null set is ignored.
        if (bean != null) {
            Intent intent = new Intent(context, ColumnDetailsActivity.class);
            intent.putExtra("pageName", bean.getName());
            intent.putExtra("style", bean.getStyle());
            intent.putExtra("setId", bean.getSetId());
            intent.putExtra("total", bean.getContentCount());
            if (params != null) {
                // The menu id is added only when params are given.
                intent.putExtra("menuId", params.getMenuId());
            }
            context.startActivity(intent);
        }
    }

    public void openCardDetails(CardItem card, VideoDetailsParams params) {
        if (card != null) {
            Intent intent = new Intent(context, ColumnDetailsActivity.class);
            intent.putExtra("pageName", card.getCardName());
            intent.putExtra("setId", card.getCardId());
            intent.putExtra("total", card.getCardSize());
            intent.putExtra("cardStyle", card.getCardStyle());
            if (params != null) {
                intent.putExtra("menuId", params.getMenuId());
            }
            String style = null;
            // CART_4 or CART_5 map to "liveList", CART_25 to "theme" and any other style to "15";
            // a null card style sends a null style.
            if (card.getCardStyle() != null) {
                if (AppConstants.CartStatus.CART_4.equals(card.getCardStyle())
                        || AppConstants.CartStatus.CART_5.equals(card.getCardStyle())) {
                    style = "liveList";
                } else if (AppConstants.CartStatus.CART_25.equals(card.getCardStyle())) {
                    style = "theme";
                } else {
                    style = "15";
                }
            }
            intent.putExtra("style", style);
            // Every card page is opened with state set to true, unlike set pages.
            intent.putExtra("state", true);
            context.startActivity(intent);
        }
    }
}
