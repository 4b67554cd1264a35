/*
 * Resolves a Video into a list of playable VideoSource2 entries and reports them through
 * OnCompleteListener, or reports a parameter, authentication, content or dispatch error there
 * instead. Requests start at dispatchVideoUrl or getVideoAntiLeech, which pick one of three server
 * flows from configuration and authentication state, and dispatchResponse reduces each reply to at
 * most one source per definition. dispatchSources can then rewrite CDN host addresses from the RRS
 * configuration and, for CDN type 1, sign a query built by buildCdnParams and ask a dispatch
 * server for the final URL, while rewriteM3U8Playlist and loadPlaylist download m3u8 indexes to
 * expand the list. The sp*, videoId, videoName, freeTag, playType and spKey fields are shared
 * scratch state that must be filled before each signed request, and requestTime carries the start
 * time of the latest auth request into its response handling.
 */
package com.unicom.common.auth;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.AuthenticationCallback;
import com.unicom.common.callback2.MediaInfoCallback;
import com.unicom.common.callback2.PlaylistCallback;
import com.unicom.common.encrypt.EncryptParams;
import com.unicom.common.model.EmptyModel;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.AuthUrlSuccessResponse;
import com.unicom.common.model.network.AuthenticationResponse;
import com.unicom.common.model.network.HuaWeiLiveChannelData;
import com.unicom.common.model.network.HuaWeiLiveChannelInfo;
import com.unicom.common.model.network.HuaWeiVideoUrlData;
import com.unicom.common.model.network.HuaWeiVideoUrlInfo;
import com.unicom.common.model.network.MediaInfo;
import com.unicom.common.model.network.MediaInfoData;
import com.unicom.common.model.network.PPPoEData;
import com.unicom.common.model.network.RRSInfo;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.EncodeUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.MD5Utils;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.wotv.custom.http.callback.Callback;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * One instance owns one HTTP helper and one set of scratch fields; dispatchVideoUrl,
 * dispatchVideoUrlByChangeDefinition and dispatchTimeShiftUrl cancel whatever that helper has
 * pending before they start a new request.
 */
public class PlayUrlDispatcher {
    /**
     * Receives every success, error and shield outcome of the video flows; each notify path checks
     * it for null first, so with no listener set the results are simply dropped.
     */
    private OnCompleteListener onCompleteListener;

    /**
     * Only dispatchTimeShiftUrl reports through this listener, and only on a successful dispatch
     * reply; its failures produce no callback at all.
     */
    private OnTimeShiftCompleteListener onTimeShiftCompleteListener;

    /**
     * Created in the constructor and never replaced, so cancelRequest on it stops whichever
     * request of any flow is still pending.
     */
    private HttpRequestHelper httpClient;

    /**
     * Sent unchanged as the apptype parameter of every query that buildCdnParams assembles.
     */
    private final String appType = "app";

    /**
     * Not reassigned in this class; it is written as the preview parameter of every dispatch
     * query.
     */
    private String previewFlag = "1";
    /**
     * Overwritten by dispatchSources or dispatchTimeShiftUrl just before buildCdnParams reads it,
     * so the value always belongs to the most recent signed request.
     */
    private String freeTag = "1";
    /**
     * Recomputed inside every buildCdnParams call from the video format and the m3u8 flag; the
     * initial value is only read if a template uses it before assignment, which none does.
     */
    private String playType = "vod";
    /**
     * Filled from the video's name, byte-encoded with spaces removed, right before each signed
     * request; it ends up in the videoname parameter.
     */
    private String videoName = "";
    /**
     * Taken from the current user at construction; buildCdnParams refills it lazily when it is
     * still empty at signing time.
     */
    private String userId = "";
    /**
     * spIp, spPort and spPath are parsed from the source or time-shift URL on every signed request
     * and copied verbatim into the query; spPath is also normalised in place to start with a
     * slash.
     */
    private String spIp = "";
    private String spPort = "";
    private String spPath = "";
    /**
     * MD5 of the assembled query followed by the matching key; appended as the spkey parameter, so
     * it covers every character of the query before it.
     */
    private String spKey;
    /**
     * Set to the video's cid before each signed request and sent as the videoid parameter.
     */
    private String videoId = "";
    /**
     * Reset to 0 before each auth request and set in that request's onBefore, then stamped onto
     * every produced source; if onBefore never runs, sources carry 0 instead of a stale time from
     * an earlier request.
     */
    private long requestTime;
    /**
     * Used only to show the shield dialog in showVideoShield; a null context skips the dialog but
     * still reports onVideoShield.
     */
    private Context context;

    // 未登录且只有一个地址时，为非标清地址单独生成accessId
    boolean accessIdRequired;

    /**
     * Log tag and also the tag passed to the HTTP helper, so log lines and requests share one
     * name.
     */
    private static final String TAG = PlayUrlDispatcher.class.getSimpleName();

    /**
     * Message used when the media-parameter query fails or returns no usable media.
     */
    public static final String ERROR_TYPE_PARAMS = "暂时无法获取媒资信息";
    /**
     * Message used for every authentication or parse failure of the play-URL requests, and when
     * playback is tried before authentication succeeded.
     */
    public static final String ERROR_TYPE_AUTHENTICATION = "请重新点击播放";
    /**
     * Message used by notifyVideoUnavailable, that is whenever dispatchResponse receives a null
     * response or ends with no sources.
     */
    public static final String ERROR_TYPE_CONTENT = "该视频可能已经下架,\n或尚未录制成功";

    /**
     * Stored as the valid time of sources that lack one and, cast to int, as the time-shift length
     * in the new-API path; 12,000,000 fits in an int, so the cast keeps the value.
     */
    public static final long URL_VALID_TIME = 12000000L;

    /**
     * Starts true: the first reply with an empty channel list is reported as an authentication
     * error and logged as a parse failure, then this flips to false and every later empty list is
     * reported as unavailable content; no shown code sets it back to true.
     */
    private boolean errorReported = true;


    /**
     * The user's uid is read here once; buildCdnParams falls back to reading it again only when
     * this value turns out empty.
     */
    public PlayUrlDispatcher(Context context) {
        this.context = context;
        httpClient = new HttpRequestHelper(TAG);
        userId = AppManager.getInstance().getUser().getUid();
    }


    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    public void setOnTimeShiftCompleteListener(OnTimeShiftCompleteListener listener) {
        this.onTimeShiftCompleteListener = listener;
    }

    /**
     * Chooses the server flow: the config text SOURCE_VIDEO_URL_TYPE equal to "v2" uses
     * requestAuthUrl; any other value, including a missing one, falls to the new-API media query
     * when the authentication object asks for it, and to the legacy video/channel request
     * otherwise.
     */
    public void getVideoAntiLeech(Video video, int definition, int position) {
        String temp = AppManager.getInstance().getTextInfoUtils().getTextByKey("SOURCE_VIDEO_URL_TYPE");
        if ("v2".equals(temp)) {
            requestAuthUrl(video, definition, position);
        } else {
            if (AppManager.getInstance().getAuthentication().isUserNewAPI()) {
                queryMediaParams(video, definition, position);
            } else {
                requestVideoUrl(video, definition, position);
            }
        }
    }

    /**
     * First half of the new-API flow: asks for the media parameters of the video and, on success,
     * hands the media info to the four-argument getVideoAntiLeech. A null video is only logged, so
     * the listener hears nothing in that case.
     */
    private void queryMediaParams(final Video video, final int definition, final int position) {
        if (video == null) {
            LogUtil.e(TAG, "错误的video参数");
            return;
        }
        // The isLive flag is "1" only for video type "1"; every other type, including null, is
        // sent as "0".
        String type = "1".equals(video.getVideoType()) ? "1" : "0";
        final String url = "http://media.example:8090/wovideo/video/1/queryMediaParams";
        String keys[] = new String[]{"cid", "episodeId", "isLive"};
        // Keys and values are matched by position, so both arrays must keep the same order and
        // length.
        String values[] = new String[]{video.getCid(), video.getEpisodeId(), type};

        try {
            httpClient.postV2(url, keys, values, new MediaInfoCallback() {
                // Transport failures are logged and then reported with the media-parameter
                // message.
                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                    notifyError(video.getCid(), ERROR_TYPE_PARAMS);
                }

                // A non-null reply with status "0" but no v6 media is treated like any other
                // failure: the server's message is shown if present, otherwise the default
                // media-parameter message.
                @Override
                public void onResponse(MediaInfoData response, int id) {
                    if (response != null) {
                        if ("0".equals(response.getStatus()) && response.getV6Media() != null) {
                            getVideoAntiLeech(video, definition, position, response.getV6Media());
                        } else {
                            String message = TextUtils.isEmpty(response.getMessage()) ? ERROR_TYPE_PARAMS : response.getMessage();
                            if (onCompleteListener != null) {
                                onCompleteListener.onError("", message, video.getCid());
                            }
                        }
                    } else {
                        if (onCompleteListener != null) {
                            onCompleteListener.onError("", ERROR_TYPE_PARAMS, video.getCid());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception while posting is only logged; no callback fires and the listener is not
            // told.
            CrashLogger.getInstance().saveCatchLog(TAG,e);
        }
    }

    /**
     * Second half of the new-API flow: when the authentication object allows fetching play URLs it
     * posts a live or VOD JSON body with the session id and CSRF token, and turns a non-empty
     * playURL into a single source. When fetching is not allowed it starts authentication and
     * returns without notifying the listener.
     */
    public void getVideoAntiLeech(final Video video, final int definition, final int position, MediaInfo mediaInfo) {

        // This branch decides everything; without permission nothing is requested and the caller
        // is expected to retry after authentication.
        if (AppManager.getInstance().getAuthentication().canGetPlayVideoUrl()) {
            JSONObject jsonObject = new JSONObject();
            String url = "";
            // A non-empty channel id marks live content and selects the live interface; otherwise
            // the VOD interface and VOD ids are used.
            if (!TextUtils.isEmpty(mediaInfo.getChannelId())) {//直播
                try {
                    jsonObject.put("channelID", mediaInfo.getChannelId());
                    jsonObject.put("mediaID", mediaInfo.getMediaId());
                    jsonObject.put("businessType", mediaInfo.getBusinessType());
                    // The playbill id is always sent empty in this flow.
                    jsonObject.put("playbillID", "");
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                }
                url = AppManager.getInstance().getAuthentication().getLiveInterface();

            } else {
                try {
                    jsonObject.put("VODID", mediaInfo.getVodId());
                    jsonObject.put("mediaID", mediaInfo.getMediaId());
                    jsonObject.put("seriesID", mediaInfo.getSeriesId());
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                }
                url = AppManager.getInstance().getAuthentication().getVODInterface();
            }
            try {
                // The session id and CSRF token are read at call time, so a re-authentication that
                // replaces them affects only later calls.
                httpClient.postByContentV2(url, jsonObject.toString(), AppManager.getInstance().getAuthentication().getJSessionID()
                        , AppManager.getInstance().getAuthentication().getCsrfToken(), new AuthenticationCallback(url) {
                    // Network errors are logged and reported with the authentication message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CrashLogger.getInstance().saveCatchLog(TAG,e);
                        notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                    }

                    @Override
                    public void onResponse(AuthenticationResponse authenticationResponse, int id) {
                        try {
                            if (!TextUtils.isEmpty(authenticationResponse.getResponse())) {
                                // The reply body is itself a JSON string and is parsed a second
                                // time into the success model.
                                AuthUrlSuccessResponse authUrlSuccessResponse = new Gson().fromJson(authenticationResponse.getResponse(), AuthUrlSuccessResponse.class);
                                if (authUrlSuccessResponse != null) {
                                    if (!TextUtils.isEmpty(authUrlSuccessResponse.getPlayURL())) {
                                        // Builds one definition-1, CDN-type-2 source whose
                                        // playable, index and source URLs all equal playURL; this
                                        // list goes straight to the listener, bypassing
                                        // dispatchSources, so no CDN rewrite and no access id are
                                        // applied.
                                        List<VideoSource2> videoSourceList = new ArrayList<>();
                                        VideoSource2 videoSource = new VideoSource2();
                                        videoSource.setCdnType(2);
                                        videoSource.setVideoUrl(authUrlSuccessResponse.getPlayURL());
                                        videoSource.setTimeShiftUrl(authUrlSuccessResponse.getAttachedPlayURL());
                                        // The time-shift length and valid time both reuse
                                        // URL_VALID_TIME here, since the reply carries neither.
                                        videoSource.setTimeShiftLength((int) URL_VALID_TIME);
                                        videoSource.setVideoDefinition(1);
                                        videoSource.setObtainTime(DateUtils.currentTimeMillis());
                                        videoSource.setValidTime(URL_VALID_TIME);
                                        // Live is decided by the same channel-id test as the
                                        // request body above.
                                        videoSource.setLive(!TextUtils.isEmpty(mediaInfo.getChannelId()));
                                        videoSource.setRequestTime(DateUtils.currentTimeMillis());
                                        videoSource.setVideoSourceUrl(authUrlSuccessResponse.getPlayURL());
                                        videoSource.setVideoIndexUrl(authUrlSuccessResponse.getPlayURL());
                                        videoSourceList.add(videoSource);
                                        if (onCompleteListener != null) {
                                            onCompleteListener.onSuccess(videoSourceList, position, definition);
                                        }
                                        // Returning here keeps the fall-through error below from
                                        // also firing after a success.
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG,e);
                        }
                        // Reached for an empty body, a null parse result, an empty playURL or any
                        // exception while building the source.
                        notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                    }
                });
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG,e);
            }
        } else {
            // No listener callback is made here; playback only proceeds if the caller retries
            // later.
            AppManager.getInstance().getAuthentication().startAuthentication();
        }
    }


    /**
     * 获取视频地址
     *
     * @param video
     * @param definition
     * @param position
     */
    private void requestVideoUrl(final Video video, final int definition, final int position) {
        // Legacy flow: a video without a code asks the video-URL interface with a JSON body of
        // media fields, a video with a code asks the channel-URL interface with that code. Both
        // send the current access token and feed a 200 reply through dispatchResponse.
        requestTime = 0;
        if (TextUtils.isEmpty(video.getCode())) {
            // Hand-built JSON with seven fields copied from the video; the getters' values are
            // inserted as they are.
            String jsonMediaInfo = "{\"cid\":\"" + video.getCid() + "\",\"supercid\":\"" + video.getSuperCid() + "\",\"tid\":\"" + video.getTid() +
                    "\",\"playType\":\"" + video.getPlayType() + "\",\"contentType\":\"" + video.getContentType() + "\",\"businessType\":\"" +
                    video.getBusinessType() + "\",\"idflag\":\"" + video.getIdFlag() + "\"}";

            try {
                httpClient.postByContent(AppManager.getInstance().getAuthentication().getVideoUrlInterface(), 110, jsonMediaInfo,
                        AppManager.getInstance().getAuthentication().getAccessTokenStr(),
                        new AuthenticationCallback(AppManager.getInstance().getAuthentication().getVideoUrlInterface()) {
                            // Captures the moment the request actually starts; the reply handler
                            // passes this time on to dispatchResponse.
                            @Override
                            public void onBefore(Request request, int reqId) {
                                super.onBefore(request, reqId);
                                requestTime = DateUtils.currentTimeMillis();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(TAG,e);
                                notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse authenticationResponse, int id) {
                                LogUtil.e(TAG, authenticationResponse.getResponse());
                                // Status 200 with a body is parsed and dispatched, 400 means the
                                // content is unavailable, and every other status is reported as an
                                // authentication failure together with the current token state.
                                if (authenticationResponse.getCode() == 200) {
                                    if (!TextUtils.isEmpty(authenticationResponse.getResponse())) {
                                        try {
                                            Gson gson = new Gson();
                                            HuaWeiVideoUrlData huaWeiVideoUrlData = gson.fromJson(authenticationResponse.getResponse(), HuaWeiVideoUrlData.class);
                                            // requestTime is read here, inside the reply, so it
                                            // holds the value set by this request's onBefore
                                            // unless another request on this instance has started
                                            // since.
                                            dispatchResponse(huaWeiVideoUrlData, video, definition, position, requestTime);
                                        } catch (Exception e) {
                                            notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                                            String errorInfo = TextUtils.isEmpty(authenticationResponse.getResponse()) ? e.getMessage() : authenticationResponse.getResponse();
                                            // Code -2 marks a reply that could not be parsed or
                                            // dispatched; -1 further down marks a failure to even
                                            // post the request.
                                            AppManager.getInstance().getUserActionDBHandler().
                                                    recordAuthenticationError(-2, authenticationResponse.getUrl(), errorInfo, 0);
                                            CrashLogger.getInstance().saveCatchLog(TAG,e);

                                        }
                                    } else {
                                        // A 200 reply with an empty body from the video interface
                                        // is an authentication error, unlike the channel branch
                                        // below, which treats it as unavailable content.
                                        notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                                    }
                                } else if (authenticationResponse.getCode() == 400) {
                                    // Routed through notifyVideoUnavailable, so the listener gets
                                    // the content message rather than the authentication one.
                                    notifyVideoUnavailable(video);
                                } else {
                                    notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                                    String errorInfo = TextUtils.isEmpty(authenticationResponse.getResponse()) ? "鉴权失败" : authenticationResponse.getResponse();
                                    // Besides the status and URL, the access token, refresh token
                                    // and token request time in force are recorded with the
                                    // failure.
                                    AppManager.getInstance().getUserActionDBHandler().recordAuthenticationErrorAndTokenInfo(authenticationResponse.getCode(),
                                            authenticationResponse.getUrl(), errorInfo, 0, AppManager.getInstance().getAuthentication().getAccessTokenStr(),
                                            AppManager.getInstance().getAuthentication().getRefreshTokenStr(), AppManager.getInstance().getAuthentication().getRequestTokenTime());
                                }
                            }
                        });
            } catch (Exception e) {
                // The posting call itself failed, so no callback will run; the error is only
                // logged and recorded, not reported to the listener.
                CrashLogger.getInstance().saveCatchLog(TAG,e);
                AppManager.getInstance().getUserActionDBHandler().
                        recordAuthenticationError(-1, AppManager.getInstance().getAuthentication().getVideoUrlInterface(), e.getMessage(), 0);
            }
        } else {
            // Channel requests send only the channel codes; the reply is parsed as live-channel
            // data instead of video-URL data.
            String jsonMediaInfo = "{\"channelcodes\":\"" + video.getCode() + "\"}";
            try {
                httpClient.postByContent(AppManager.getInstance().getAuthentication().getChannelUrlInterface(), 110, jsonMediaInfo,
                        AppManager.getInstance().getAuthentication().getAccessTokenStr(),
                        new AuthenticationCallback(AppManager.getInstance().getAuthentication().getChannelUrlInterface()) {
                            @Override
                            public void onBefore(Request request, int reqId) {
                                super.onBefore(request, reqId);
                                requestTime = DateUtils.currentTimeMillis();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(TAG,e);
                                notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse authenticationResponse, int id) {
                                LogUtil.e(TAG, authenticationResponse.getResponse());
                                if (authenticationResponse.getCode() == 200) {
                                    if (!TextUtils.isEmpty(authenticationResponse.getResponse())) {
                                        try {
                                            Gson gson = new Gson();
                                            HuaWeiLiveChannelData huaWeiLiveChannelData = gson.fromJson(authenticationResponse.getResponse(), HuaWeiLiveChannelData.class);
                                            dispatchResponse(huaWeiLiveChannelData, video, definition, position, requestTime);
                                        } catch (Exception e) {
                                            notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                                            CrashLogger.getInstance().saveCatchLog(TAG,e);
                                            String errorInfo = TextUtils.isEmpty(authenticationResponse.getResponse()) ? e.getMessage() : authenticationResponse.getResponse();
                                            AppManager.getInstance().getUserActionDBHandler().
                                                    recordAuthenticationError(-2, authenticationResponse.getUrl(), errorInfo, 0);
                                        }
                                    } else {
                                        // An empty 200 reply here counts as unavailable content,
                                        // not an authentication error.
                                        notifyVideoUnavailable(video);
                                    }
                                } else {
                                    // The channel branch has no special case for 400; every
                                    // non-200 status is reported as an authentication failure.
                                    notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                                    String errorInfo = TextUtils.isEmpty(authenticationResponse.getResponse()) ? "鉴权失败" : authenticationResponse.getResponse();
                                    AppManager.getInstance().getUserActionDBHandler().recordAuthenticationErrorAndTokenInfo(authenticationResponse.getCode(),
                                            authenticationResponse.getUrl(), errorInfo, 0, AppManager.getInstance().getAuthentication().getAccessTokenStr(),
                                            AppManager.getInstance().getAuthentication().getRefreshTokenStr(), AppManager.getInstance().getAuthentication().getRequestTokenTime());
                                }
                            }
                        });
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG,e);
                AppManager.getInstance().getUserActionDBHandler().
                        recordAuthenticationError(-1, AppManager.getInstance().getAuthentication().getChannelUrlInterface(), e.getMessage(), 0);
            }
        }
    }


    /**
     * @param video
     * @param definition
     * @param position
     */
    private void requestAuthUrl(final Video video, final int definition, final int position) {
        // The "v2" flow posts form fields to a fixed auth endpoint and handles the reply exactly
        // like the video branch of requestVideoUrl; requestTime is reset first so an earlier
        // request's time is never reused.
        requestTime = 0;
        final String url = "http://news.media.example:8090/wovideo/auth/authURL";
        String keys[] = new String[]{"cid", "videoType", "superCid", "tid", "uid", "cdnType"};
        String vt = "00";
        // Video type "1" maps to "00", "6" to "04", and every other value, including null, to
        // "01"; the initial "00" is therefore always overwritten.
        if ("1".equals(video.getVideoType())) {
            //直播
            vt = "00";
        } else if ("6".equals(video.getVideoType())) {
            vt = "04";
        } else {
            vt = "01";
        }
        // The uid comes from the current user at call time, not from the cached userId field, and
        // the cdnType field carries the TXT_FREE_CDN config text as is.
        String values[] = new String[]{video.getCid(), vt, video.getSuperCid(), video.getTid(), AppManager.getInstance().getUser().getUid()
                , AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_FREE_CDN")};

        try {
            httpClient.postV2(url, keys, values, new AuthenticationCallback(url) {
                @Override
                public void onBefore(Request request, int reqId) {
                    super.onBefore(request, reqId);
                    requestTime = DateUtils.currentTimeMillis();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                    notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                }

                @Override
                public void onResponse(AuthenticationResponse authenticationResponse, int id) {
                    LogUtil.e(TAG, authenticationResponse.getResponse());
                    if (authenticationResponse.getCode() == 200) {
                        if (!TextUtils.isEmpty(authenticationResponse.getResponse())) {
                            try {
                                Gson gson = new Gson();
                                HuaWeiVideoUrlData huaWeiVideoUrlData = gson.fromJson(authenticationResponse.getResponse(), HuaWeiVideoUrlData.class);
                                dispatchResponse(huaWeiVideoUrlData, video, definition, position, requestTime);
                            } catch (Exception e) {
                                notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                                String errorInfo = TextUtils.isEmpty(authenticationResponse.getResponse()) ? e.getMessage() : authenticationResponse.getResponse();
                                AppManager.getInstance().getUserActionDBHandler().
                                        recordAuthenticationError(-2, authenticationResponse.getUrl(), errorInfo, 0);
                                CrashLogger.getInstance().saveCatchLog(TAG,e);
                            }
                        } else {
                            notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                        }
                    } else if (authenticationResponse.getCode() == 400) {
                        notifyVideoUnavailable(video);
                    } else {
                        notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                        String errorInfo = TextUtils.isEmpty(authenticationResponse.getResponse()) ? "鉴权失败" : authenticationResponse.getResponse();
                        AppManager.getInstance().getUserActionDBHandler().recordAuthenticationErrorAndTokenInfo(authenticationResponse.getCode(),
                                authenticationResponse.getUrl(), errorInfo, 0, AppManager.getInstance().getAuthentication().getAccessTokenStr(),
                                AppManager.getInstance().getAuthentication().getRefreshTokenStr(), AppManager.getInstance().getAuthentication().getRequestTokenTime());
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG,e);
            AppManager.getInstance().getUserActionDBHandler().
                    recordAuthenticationError(-1, url, e.getMessage(), 0);
        }
    }

    /**
     * Funnels "content unavailable" through dispatchResponse's null branch, so the listener
     * receives ERROR_TYPE_CONTENT with the video's cid; the other arguments are placeholders that
     * branch ignores.
     */
    private void notifyVideoUnavailable(Video video) {
        dispatchResponse(null, video, -1, 0, 0);
    }

    /**
     * @param response
     * @param video
     * @param definition
     * @param position
     * @param requestTime
     */
    private void dispatchResponse(EmptyModel response, Video video, int definition, int position, long requestTime) {
        // Null means no usable content: the listener gets the content message, with an empty cid
        // when the video is null too.
        if (response == null) {
            if (onCompleteListener != null) {
                onCompleteListener.onError("", ERROR_TYPE_CONTENT, video != null ? video.getCid() : "");
            }
        } else {
            // Set when the result is a single stream that should be treated as a master playlist
            // and expanded later by rewriteM3U8Playlist, unless getCDNType picks type 1.
            boolean needRewriteMainPlaylist = false;
            List<VideoSource2> videoSourceList = new ArrayList<>();
            // Live-channel replies yield at most one definition-1 source from the first channel;
            // its bit rate is unknown and stored as 0.
            if (response instanceof HuaWeiLiveChannelData) {
                if (DeviceUtils.isListNotEmpty(((HuaWeiLiveChannelData) response).getChannelList())) {
                    List<HuaWeiLiveChannelInfo> videoUrlInfoList = ((HuaWeiLiveChannelData) response).getChannelList();
                    if (DeviceUtils.isListNotEmpty(videoUrlInfoList)) {
                        needRewriteMainPlaylist = true;
                        VideoSource2 videoSource = new VideoSource2();
                        videoSource.setVideoDefinition(1);
                        videoSource.setCdnType(getCDNType(1, video.isFreeFlow()));
                        videoSource.setVideoBitRate(0);
                        // A null first channel leaves the list empty, which ends below in
                        // notifyVideoUnavailable.
                        if (videoUrlInfoList.get(0) != null) {
                            if (!TextUtils.isEmpty(videoUrlInfoList.get(0).getTimeShiftUrl())) {
                                videoSource.setTimeShiftUrl(videoUrlInfoList.get(0).getTimeShiftUrl());
                                try {
                                    // A non-numeric time-shift length is logged and the source
                                    // keeps its default length.
                                    videoSource.setTimeShiftLength(Integer.valueOf(videoUrlInfoList.get(0).getTimeShiftLength()));
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                                }
                            }
                            if (!TextUtils.isEmpty(videoUrlInfoList.get(0).getChannelUrl())) {
                                videoSource.setVideoSourceUrl(videoUrlInfoList.get(0).getChannelUrl());
                            }
                            videoSourceList.add(videoSource);
                        }
                    } else {
                        notifyVideoUnavailable(video);
                        return;
                    }
                } else {
                    // An empty or missing channel list is reported once as an authentication error
                    // with a parse-failure record, and as unavailable content after that.
                    if (errorReported) {
                        notifyError(video.getCid(), ERROR_TYPE_AUTHENTICATION);
                        AppManager.getInstance().getUserActionDBHandler()
                                .recordAuthenticationError(-2, null, "数据解析失败", 0);
                        errorReported = false;
                    } else {
                        notifyVideoUnavailable(video);
                    }
                    return;
                }
            } else if (response instanceof HuaWeiVideoUrlData) {
                // The list is sorted in place, so the response object sees the same new order.
                List<HuaWeiVideoUrlInfo> videoUrlInfoList = ((HuaWeiVideoUrlData) response).getVideoUrls();
                sortByBitrate(videoUrlInfoList);
                //从小到大排序
                if (DeviceUtils.isListNotEmpty(videoUrlInfoList)) {
                    // Live-format videos ("1") use only the lowest-bit-rate entry; with exactly
                    // one entry it is treated as a master playlist to rewrite.
                    if ("1".equals(video.getVideoFormat())) {
                        needRewriteMainPlaylist = videoUrlInfoList.size() > 1 ? false : true;
                        VideoSource2 videoSource = new VideoSource2();
                        videoSource.setVideoDefinition(1);
                        videoSource.setCdnType(getCDNType(1, video.isFreeFlow()));
                        if (videoUrlInfoList.get(0) != null) {
                            try {
                                // Only this branch divides by 1024, for example "2048" becomes 2;
                                // a missing or non-numeric bit rate is ignored silently and the
                                // default stays.
                                videoSource.setVideoBitRate(Integer.valueOf(videoUrlInfoList.get(0).getBitrate()) / 1024);
                            } catch (Exception e) {
                            }
                            videoSource.setVideoSourceUrl(videoUrlInfoList.get(0).getPlayUrl());
                            if (!TextUtils.isEmpty(videoUrlInfoList.get(0).getTimeShiftUrl())) {
                                videoSource.setTimeShiftUrl(videoUrlInfoList.get(0).getTimeShiftUrl());
                                try {
                                    videoSource.setTimeShiftLength(Integer.valueOf(videoUrlInfoList.get(0).getTimeShiftLength()));
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                                }
                            }
                        }
                        videoSourceList.add(videoSource);
                    } else {
                        // With up to three entries, ascending order decides the definition: index
                        // 0, 1 and 2 become definitions 1, 2 and 3, whatever the actual bit rates
                        // are.
                        if (videoUrlInfoList.size() <= 3) {
                            //3清晰度以内的，直接用接口返回的地址
                            for (int i = 0; i < videoUrlInfoList.size(); i++) {
                                if (videoUrlInfoList.get(i) == null) {
                                    continue;
                                }
                                try {
                                    VideoSource2 videoSource = new VideoSource2();
                                    int bitrate = 0;
                                    try {
                                        // An empty bit rate becomes 0 without an exception; a
                                        // non-numeric one throws, is swallowed, and also leaves 0.
                                        bitrate = (!TextUtils.isEmpty(videoUrlInfoList.get(i).getBitrate())) ? Integer.valueOf(videoUrlInfoList.get(i).getBitrate()) : 0;
                                    } catch (Exception e) {
                                    }
                                    videoSource.setVideoBitRate(bitrate);
                                    int videoDefinition = 0;
                                    switch (i) {
                                        case 0:
                                            videoDefinition = 1;
                                            break;
                                        case 1:
                                            videoDefinition = 2;
                                            break;
                                        case 2:
                                            videoDefinition = 3;
                                            break;
                                    }
                                    videoSource.setVideoDefinition(videoDefinition);
                                    // The CDN type is looked up per definition, so definitions 2
                                    // and 3 can use the charge CDN setting while definition 1 uses
                                    // the free one.
                                    videoSource.setCdnType(getCDNType(videoDefinition, video.isFreeFlow()));
                                    videoSource.setVideoSourceUrl(videoUrlInfoList.get(i).getPlayUrl());
                                    // A lone m3u8 entry is marked for playlist rewriting; a null
                                    // play URL throws here and the outer catch skips the entry.
                                    if (videoUrlInfoList.get(i).getPlayUrl().contains("m3u8") && videoUrlInfoList.size() == 1) {
                                        needRewriteMainPlaylist = true;
                                        videoSourceList.clear();
                                        videoSourceList.add(videoSource);
                                    } else {
                                        videoSourceList.add(videoSource);
                                    }
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                                }
                            }
                        } else {
                            for (int i = 0; i < videoUrlInfoList.size(); i++) {
                                if (videoUrlInfoList.get(i) == null) {
                                    continue;
                                }
                                try {
                                    VideoSource2 videoSource = new VideoSource2();
                                    //超过3清晰度，只取第一条为低清地址，其余以码率为区间判断标准
                                    int bitrate = 0;
                                    try {
                                        // A missing or non-numeric bit rate prints a trace and
                                        // stays 0, which places the entry in definition 1 below.
                                        bitrate = Integer.valueOf(videoUrlInfoList.get(i).getBitrate());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    videoSource.setVideoBitRate(bitrate);
                                    // The lowest-bit-rate entry is always definition 1 whatever
                                    // its rate, so any later entry at 600 or below is dropped as a
                                    // duplicate.
                                    if (i == 0) {
                                        videoSource.setVideoDefinition(1);
                                        videoSource.setCdnType(getCDNType(1, video.isFreeFlow()));
                                    } else {
                                        int videoDefinition;
                                        // Buckets: up to 600 is definition 1, 601 to 1024 is 2,
                                        // 1025 to 3071 is 3, and 3072 or more is skipped. Example:
                                        // sorted rates 400, 800, 900, 2000, 4000 give 400 as 1,
                                        // 800 as 2, 900 skipped as a second 2, 2000 as 3, and 4000
                                        // skipped.
                                        if (bitrate <= 600) {
                                            videoDefinition = 1;
                                        } else if (bitrate > 600 && bitrate <= 1024) {
                                            videoDefinition = 2;
                                        } else if (bitrate > 1024 && bitrate < 3072) {
                                            videoDefinition = 3;
                                        } else {
                                            continue;
                                        }
                                        // Keeps the first entry of each definition, which after
                                        // the ascending sort is the lowest rate in that bucket.
                                        if (containsDefinition(videoSourceList, videoDefinition)) {
                                            continue;
                                        }
                                        videoSource.setVideoDefinition(videoDefinition);
                                        videoSource.setCdnType(getCDNType(videoDefinition, video.isFreeFlow()));
                                    }
                                    videoSource.setVideoSourceUrl(videoUrlInfoList.get(i).getPlayUrl());
                                    if (videoUrlInfoList.get(i).getPlayUrl().contains("m3u8") && videoUrlInfoList.size() == 1) {
                                        needRewriteMainPlaylist = true;
                                        videoSourceList.clear();
                                        videoSourceList.add(videoSource);
                                    } else {
                                        videoSourceList.add(videoSource);
                                    }
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                                }
                            }
                        }
                    }
                } else {
                    notifyVideoUnavailable(video);
                    return;
                }

            }
            // Post-processing is common to both reply types: access id, live flag, direct URLs and
            // request time are set before the list is dispatched.
            if (DeviceUtils.isListNotEmpty(videoSourceList)) {
                // Only the first source gets an access id here; rewriteCdnUrls later gives the
                // rest their own ids, or new ones when they copy the first.
                videoSourceList.get(0).setAccessId(createAccessId());
                for (int i = 0; i < videoSourceList.size(); i++) {
                    if (video != null) {
                        // Formats "1" and "tstv" mark every source live; any other format marks
                        // them not live, and a null video leaves the flag untouched.
                        if ("1".equals(video.getVideoFormat()) || "tstv".equals(video.getVideoFormat())) {
                            videoSourceList.get(i).setLive(true);
                        } else {
                            videoSourceList.get(i).setLive(false);
                        }
                    }
                    // For CDN type 2 without playlist rewriting, the source URL is already
                    // playable and is copied into the index and playable URLs; type-1 sources keep
                    // them unset until the dispatch server answers.
                    if (!TextUtils.isEmpty(videoSourceList.get(i).getVideoSourceUrl()) && !needRewriteMainPlaylist && videoSourceList.get(i).getCdnType() == 2) {
                        videoSourceList.get(i).setVideoIndexUrl(videoSourceList.get(i).getVideoSourceUrl());
                        videoSourceList.get(i).setVideoUrl(videoSourceList.get(i).getVideoIndexUrl());
                    }
                    // Every source is stamped with the start time of the request that produced it,
                    // 0 for flows that never set one.
                    videoSourceList.get(i).setRequestTime(requestTime);
                }
                if (needRewriteMainPlaylist) {
                    // The choice uses definition 1's CDN type whatever the requested definition:
                    // type 1 goes to the dispatch server directly, any other type downloads and
                    // merges the m3u8 playlist first.
                    int cdnType = getCDNType(1, video.isFreeFlow());
                    if (cdnType == 1) {
                        dispatchSources(videoSourceList, video, definition, position, true);
                    } else {
                        //需要刷新整合播放列表
                        rewriteM3U8Playlist(videoSourceList, video, definition, position);
                    }
                } else {
                    dispatchSources(videoSourceList, video, definition, position, true);
                }
            } else {
                notifyVideoUnavailable(video);
            }
        }
    }


    /**
     * Sorts in place by bit rate, lowest first, parsing both values with Integer.valueOf; when a
     * parse throws, values read before it are kept and the rest stay 0. Example: "500" against
     * "abc" compares 500 with 0, while "abc" against "500" compares 0 with 0. Null or single-entry
     * lists are left as they are.
     */
    private void sortByBitrate(List<HuaWeiVideoUrlInfo> videoUrlInfoList) {
        if (DeviceUtils.isListNotEmpty(videoUrlInfoList)) {
            if (videoUrlInfoList.size() > 1) {
                Collections.sort(videoUrlInfoList, new Comparator<HuaWeiVideoUrlInfo>() {
                    @Override
                    public int compare(HuaWeiVideoUrlInfo lhs, HuaWeiVideoUrlInfo rhs) {
                        int lbitrate = 0;
                        int rbitrate = 0;
                        int code = 0;
                        try {
                            lbitrate = Integer.valueOf(lhs.getBitrate());
                            rbitrate = Integer.valueOf(rhs.getBitrate());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (lbitrate > rbitrate) {
                            code = 1;
                        } else if (lbitrate == rbitrate) {
                            code = 0;
                        } else {
                            code = -1;
                        }
                        return code;
                    }
                });
            }
        }
    }

    /**
     * Picks the source for the requested definition, or the first one for -1, and either
     * dispatches the list directly when its URL is not m3u8 or downloads the index with its hosts
     * replaced and dispatches the parsed sources. When no source matches the definition nothing
     * happens and no callback fires; any exception is logged and reported as unavailable content.
     */
    private void rewriteM3U8Playlist(final List<VideoSource2> videoSourceList, final Video video, final int definition, final int position) {
        try {
            VideoSource2 videoSource = getVideoInfoByDefinite(videoSourceList, definition);
            if (videoSource != null) {
                //虚拟索引地址
                if (TextUtils.isEmpty(videoSource.getVideoIndexUrl())) {
                    // An empty index URL is filled from the source URL so the host replacement
                    // below has something to work on.
                    videoSource.setVideoIndexUrl(videoSource.getVideoSourceUrl());
                }
                VideoSource2 temp = getVideoInfoByDefinite(videoSourceList, definition);
                // This lookup returns the same source as the one above, so the m3u8 test is made
                // on the chosen definition's source URL.
                if (!temp.getVideoSourceUrl().contains("m3u8")) {
                    //如果不是m3u8格式的地址了，直接分发
                    dispatchSources(videoSourceList, video, definition, position, true);
                } else {
                    // Every case except a single source with definition -1 takes the first path,
                    // which falls back to a fixed server address when no RRS info is loaded; the
                    // single -1 case reads the free RRS addresses directly, and if they are absent
                    // the exception goes to the catch below.
                    if (!(definition == -1 && videoSourceList.size() == 1)) {
                        //替换主IP
                        String ip = VideoSource2.getUrlIP(videoSource.getVideoIndexUrl());
                        // Main and reserve hosts are parsed from the index URL and replaced with
                        // the free RRS major and reserve addresses, every occurrence of each.
                        String reserveIP = VideoSource2.getUrlReserveIP(videoSource.getVideoIndexUrl());
                        String tempUrl;
                        if (AppManager.getInstance().getRrsInfo() != null) {
                            tempUrl = videoSource.getVideoIndexUrl().replace(ip, AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP())
                                    .replace(reserveIP, AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP());
                        } else {
                            tempUrl = videoSource.getVideoIndexUrl().replace(ip, AuthenticationManager.serverAddress("203.0.113.198"));
                        }

                        //请求m3u8文件，对下面分包的m3u8进行整合
                        httpClient.downloadFile(tempUrl, videoSource.getAccessId(),
                                new PlaylistCallback(videoSourceList, video.isFreeFlow(), definition, StorageManageUtils.getFileFolder("file"), "" + DateUtils.currentTimeMillis(), 2) {

                                    // Download progress is not used; only the parsed result
                                    // matters.
                                    @Override
                                    public void inProgress(float progress, long total, int id) {
                                    }

                                    // When parsing yields no sources, the unexpanded list is
                                    // dispatched instead, so the caller still gets a result.
                                    @Override
                                    public void parseSourceUrls(List<VideoSource2> sourcesList) {
                                        if (DeviceUtils.isListNotEmpty(sourcesList)) {
                                            dispatchSources(sourcesList, video, definition, position, true);
                                        } else {
                                            dispatchSources(videoSourceList, video, definition, position, true);
                                        }
                                    }
                                });
                    } else {
                        // Same host replacement as above, but with the RRS configuration read
                        // without a null check.
                        String ip = VideoSource2.getUrlIP(videoSource.getVideoIndexUrl());
                        String reserveIP = VideoSource2.getUrlReserveIP(videoSource.getVideoIndexUrl());
                        String tempUrl = videoSource.getVideoIndexUrl().replace(ip, AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP())
                                .replace(reserveIP, AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP());
                        // Uses the same playlist mode and temporary file naming as the other
                        // branch, with the source's access id sent along.
                        httpClient.downloadFile(tempUrl, videoSource.getAccessId(),
                                new PlaylistCallback(videoSourceList, video.isFreeFlow(), definition, StorageManageUtils.getFileFolder("file"), "" + DateUtils.currentTimeMillis(), 2) {

                                    @Override
                                    public void inProgress(float progress, long total, int id) {
                                        //do nothing
                                    }

                                    @Override
                                    public void parseSourceUrls(List<VideoSource2> sourcesList) {
                                        if (DeviceUtils.isListNotEmpty(sourcesList)) {
                                            dispatchSources(sourcesList, video, definition, position, true);
                                        } else {
                                            dispatchSources(videoSourceList, video, definition, position, true);
                                        }
                                    }
                                });
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null RRS configuration in the single-source branch, ends as
            // unavailable content.
            CrashLogger.getInstance().saveCatchLog(TAG,e);
            notifyVideoUnavailable(video);
        }
    }


    /**
     * 列表中是否已有该清晰度
     *
     * @param sourcesList
     * @param definition
     */
    private boolean containsDefinition(List<VideoSource2> sourcesList, int definition) {
        // Linear scan that returns true on the first match; a null or empty list gives false.
        boolean isContained = false;
        if (DeviceUtils.isListNotEmpty(sourcesList)) {
            for (int i = 0; i < sourcesList.size(); i++) {
                if (sourcesList.get(i).getVideoDefinition() == definition) {
                    return true;
                }
            }
        }
        return isContained;
    }


    /**
     * For each source: ensures a distinct access id, recomputes the CDN type, fills missing obtain
     * and valid times, sets the free flag, and for CDN type 2 replaces the main and reserve hosts
     * of the playable and time-shift URLs with the free RRS addresses (charged users or definition
     * 1) or the orient RRS addresses (all others). Without sources or RRS info it does nothing.
     */
    private void rewriteCdnUrls(List<VideoSource2> videoSourceList, boolean isCharge) {
        if (!DeviceUtils.isListNotEmpty(videoSourceList) || AppManager.getInstance().getRrsInfo() == null) {
            return;
        }

        for (int i = 0; i < videoSourceList.size(); i++) {
            // Hosts are parsed once, before any replacement, so the reserve replacement below
            // still searches for the original reserve host.
            String mainIP = VideoSource2.getUrlIP(videoSourceList.get(i).getVideoUrl());
            String reserveIP = VideoSource2.getUrlReserveIP(videoSourceList.get(i).getVideoUrl());
            String mainIPTimeShift = VideoSource2.getUrlIP(videoSourceList.get(i).getTimeShiftUrl());
            String reserveIPTimeShift = VideoSource2.getUrlReserveIP(videoSourceList.get(i).getTimeShiftUrl());
            if (TextUtils.isEmpty(videoSourceList.get(i).getAccessId())) {
                videoSourceList.get(i).setAccessId(createAccessId());
            } else {
                //避免accessId重复
                if (i != 0 && videoSourceList.get(0).getAccessId().equals(videoSourceList.get(i).getAccessId())) {
                    videoSourceList.get(i).setAccessId(createAccessId());
                }
            }
            // The CDN type is recomputed from definition and charge status here, replacing what
            // dispatchResponse stored, so the checks below use the new value.
            videoSourceList.get(i).setCdnType(getCDNType(videoSourceList.get(i).getVideoDefinition(), isCharge));
            // An existing obtain time is kept, so re-dispatching an old list does not restart its
            // validity.
            if (videoSourceList.get(i).getObtainTime() <= 0) {
                videoSourceList.get(i).setObtainTime(DateUtils.currentTimeMillis());
            }
            if (videoSourceList.get(i).getValidTime() <= 0) {
                videoSourceList.get(i).setValidTime(URL_VALID_TIME);
            }
            // Definition 1 is always marked free; higher definitions are free only for charged
            // users.
            if (videoSourceList.get(i).getVideoDefinition() == 1) {
                videoSourceList.get(i).setFree(true);
            } else {
                videoSourceList.get(i).setFree(isCharge);
            }
            if (AppManager.getInstance().getRrsInfo() != null) {
                if (!TextUtils.isEmpty(videoSourceList.get(i).getVideoUrl()) && videoSourceList.get(i).getCdnType() == 2) {
                    // Example: an uncharged user's definition-2 source is moved to the orient RRS
                    // hosts, while their definition-1 source goes to the free RRS hosts.
                    if (isCharge || videoSourceList.get(i).getVideoDefinition() == 1) {
                        if (AppManager.getInstance().getRrsInfo().getFreeRRS() != null) {
                            // A host is replaced only when both it and the target are non-empty
                            // and they differ, so a URL already on the target host is left
                            // unchanged; String.replace swaps every occurrence.
                            if (!TextUtils.isEmpty(mainIP) && !TextUtils.isEmpty(AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP()) &&
                                    !AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP().equals(mainIP)) {
                                try {
                                    videoSourceList.get(i).setVideoUrl(videoSourceList.get(i).getVideoUrl().replace(mainIP,
                                            AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP()));
                                    LogUtil.e(TAG, "防盗链，切换到免流cdn, 主ip:" + AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!TextUtils.isEmpty(reserveIP) && !TextUtils.isEmpty(AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP()) &&
                                    !AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP().equals(reserveIP)) {
                                try {
                                    videoSourceList.get(i).setVideoUrl(videoSourceList.get(i).getVideoUrl().replace(reserveIP,
                                            AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP()));
                                    LogUtil.e(TAG, "防盗链，切换到免流cdn, 备ip:" + AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {//定向cdn
                        if (AppManager.getInstance().getRrsInfo().getOrientRRS() != null) {
                            if (!TextUtils.isEmpty(mainIP) && !TextUtils.isEmpty(AppManager.getInstance().getRrsInfo().getOrientRRS().getMajorIP()) &&
                                    !AppManager.getInstance().getRrsInfo().getOrientRRS().getMajorIP().equals(mainIP)) {
                                try {
                                    videoSourceList.get(i).setVideoUrl(videoSourceList.get(i).getVideoUrl().replace(mainIP,
                                            AppManager.getInstance().getRrsInfo().getOrientRRS().getMajorIP()));
                                    LogUtil.e(TAG, "防盗链，切换到定向cdn， 主ip:" + AppManager.getInstance().getRrsInfo().getOrientRRS().getMajorIP());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!TextUtils.isEmpty(reserveIP) && !TextUtils.isEmpty(AppManager.getInstance().getRrsInfo().getOrientRRS().getReserveIP()) &&
                                    !AppManager.getInstance().getRrsInfo().getOrientRRS().getReserveIP().equals(reserveIP)) {
                                try {
                                    videoSourceList.get(i).setVideoUrl(videoSourceList.get(i).getVideoUrl().replace(reserveIP,
                                            AppManager.getInstance().getRrsInfo().getOrientRRS().getReserveIP()));
                                    LogUtil.e(TAG, "防盗链，切换到定向cdn， 备ip:" + AppManager.getInstance().getRrsInfo().getOrientRRS().getReserveIP());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // The time-shift URL follows the same rule as the playable URL, using the hosts
                // parsed from the time-shift URL itself.
                if (!TextUtils.isEmpty(videoSourceList.get(i).getTimeShiftUrl()) && AppManager.getInstance().getRrsInfo() != null && videoSourceList.get(i).getCdnType() == 2) {
                    if (isCharge || videoSourceList.get(i).getVideoDefinition() == 1) {
                        if (AppManager.getInstance().getRrsInfo().getFreeRRS() != null) {
                            if (!TextUtils.isEmpty(mainIPTimeShift) && !TextUtils.isEmpty(AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP()) &&
                                    !AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP().equals(mainIPTimeShift)) {
                                videoSourceList.get(i).setTimeShiftUrl(videoSourceList.get(i).getTimeShiftUrl().replace(mainIPTimeShift,
                                        AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP()));
                                LogUtil.e(TAG, "防盗链，切换时移到免流cdn, 主ip:" + AppManager.getInstance().getRrsInfo().getFreeRRS().getMajorIP());
                            }
                            if (!TextUtils.isEmpty(reserveIPTimeShift) && !TextUtils.isEmpty(AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP()) &&
                                    !AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP().equals(reserveIPTimeShift)) {
                                videoSourceList.get(i).setTimeShiftUrl(videoSourceList.get(i).getTimeShiftUrl().replace(reserveIPTimeShift, AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP()));
                                LogUtil.e(TAG, "防盗链，切换时移到免流cdn, 备ip:" + AppManager.getInstance().getRrsInfo().getFreeRRS().getReserveIP());
                            }
                        }
                    } else {//定向cdn
                        if (AppManager.getInstance().getRrsInfo().getOrientRRS() != null) {
                            if (!TextUtils.isEmpty(mainIPTimeShift) && !TextUtils.isEmpty(AppManager.getInstance().getRrsInfo().getOrientRRS().getMajorIP()) &&
                                    !AppManager.getInstance().getRrsInfo().getOrientRRS().getMajorIP().equals(mainIPTimeShift)) {
                                videoSourceList.get(i).setTimeShiftUrl(videoSourceList.get(i).getTimeShiftUrl().replace(mainIPTimeShift, AppManager.getInstance().getRrsInfo().getOrientRRS().getMajorIP()));
                                LogUtil.e(TAG, "防盗链，切换时移到定向cdn， 主ip:" + AppManager.getInstance().getRrsInfo().getOrientRRS().getMajorIP());
                            }
                            if (!TextUtils.isEmpty(reserveIPTimeShift) && !TextUtils.isEmpty(AppManager.getInstance().getRrsInfo().getOrientRRS().getReserveIP()) &&
                                    !AppManager.getInstance().getRrsInfo().getOrientRRS().getReserveIP().equals(reserveIPTimeShift)) {
                                videoSourceList.get(i).setTimeShiftUrl(videoSourceList.get(i).getTimeShiftUrl().replace(reserveIPTimeShift, AppManager.getInstance().getRrsInfo().getOrientRRS().getReserveIP()));
                                LogUtil.e(TAG, "防盗链，切换时移到定向cdn， 备ip:" + AppManager.getInstance().getRrsInfo().getOrientRRS().getReserveIP());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for playback: a shielded cid stops here; a video with its own URL becomes one
     * definition-1, type-2 source dispatched without CDN rewriting; otherwise play URLs are
     * requested with definition -1 when authentication allows, else authentication starts and an
     * error is reported.
     */
    public void dispatchVideoUrl(Video video, int position) {
        // showVideoShield has side effects: it shows the dialog and calls onVideoShield when the
        // cid is shielded.
        if (!showVideoShield(video.getCid())) {
            if (httpClient != null) {
                // Cancelling first keeps a reply from an earlier video from reaching the listener
                // after this one starts.
                httpClient.cancelRequest();
            }
            if (!TextUtils.isEmpty(video.getVideoUrl())) {
                List<VideoSource2> videoSourceList = new ArrayList<>();
                VideoSource2 videoSource = new VideoSource2();
                videoSource.setVideoSourceUrl(video.getVideoUrl());
                videoSource.setVideoIndexUrl(video.getVideoUrl());
                videoSource.setVideoUrl(video.getVideoUrl());
                videoSource.setVideoBitRate(0);
                videoSource.setVideoDefinition(1);
                videoSource.setCdnType(2);
                videoSource.setFree(true);
                videoSource.setObtainTime(DateUtils.currentTimeMillis());
                videoSource.setValidTime(URL_VALID_TIME);
                videoSourceList.add(videoSource);
                // Definition -1 with rewriteAddress false: dispatchSources sends the URL as is or
                // signs it for the dispatch server, depending on the CDN type for -1.
                dispatchSources(videoSourceList, video, -1, 0, false);
            } else {
                if (AppManager.getInstance().getAuthentication().canGetPlayVideoUrl()) {
                    // -1 means "no definition chosen", which later lookups treat as "use the first
                    // source".
                    getVideoAntiLeech(video, -1, position);
                } else {
                    // Authentication is started, and the error reported, only when a listener is
                    // registered; without one nothing happens.
                    if (onCompleteListener != null) {
                        AppManager.getInstance().getAuthentication().startAuthentication();
                        onCompleteListener.onError("", ERROR_TYPE_AUTHENTICATION, video != null ? video.getCid() : "");
                        // The -3 record is written only when an earlier authentication request
                        // time exists, i.e. one was attempted but has not succeeded.
                        if (AppManager.getInstance().getAuthentication().getRequestTime() > 0) {
                            AppManager.getInstance().getUserActionDBHandler().
                                    recordAuthenticationError(-3, null, "尚未成功鉴权", AppManager.getInstance().getAuthentication().getRequestTime());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the config holds a shield text for this cid; the text itself is shown in a
     * one-button dialog.
     */
    private boolean showVideoShield(String cid) {
        boolean isShield = false;
        String shieldText = AppManager.getInstance().getTextInfoUtils().videoShield(cid);
        if (!TextUtils.isEmpty(shieldText)) {
            isShield = true;
            if (context != null) {
                new AlertDialog2("(温馨提示)", shieldText, "知道啦", null, null, context, AlertDialog2.DialogType.Alert, null).show();
            }
            if (onCompleteListener != null) {
                onCompleteListener.onVideoShield();
            }
        }
        return isShield;
    }

    /**
     * 切换清晰度时重新分发播放地址
     *
     * @param videoSourceList
     * @param video
     * @param definition
     * @param position
     */
    public void dispatchVideoUrlByChangeDefinition(List<VideoSource2> videoSourceList, Video video, int definition, int position) {
        // Copies the references into a new list, so the listener receives a different list holding
        // the same source objects. The stored CDN type of the chosen source decides: 1 goes to
        // dispatchSources without rewriting, 2 to rewriteM3U8Playlist, and any other value
        // produces no callback.
        if (DeviceUtils.isListNotEmpty(videoSourceList) && video != null) {
            if (httpClient != null) {
                httpClient.cancelRequest();
            }
            List<VideoSource2> newList = new ArrayList<>();
            newList.addAll(videoSourceList);
            // An unmatched definition falls back to index 0, the lowest definition.
            int index = getDefiniteVideoInfo(videoSourceList, definition);//根据清晰度判断使用哪个地址
            int cdnType = videoSourceList.get(index).getCdnType();
            if (cdnType == 1) {
                dispatchSources(newList, video, definition, position, false);
            } else if (cdnType == 2) {
                rewriteM3U8Playlist(newList, video, definition, position);
            }
        }
    }


    /**
     * 加载m3u8播放列表
     *
     * @param videoSourceList
     * @param definition
     * @param position
     * @param isCharge
     */
    private void loadPlaylist(final List<VideoSource2> videoSourceList, final int definition, final int position, final boolean isCharge) {
        // A non-m3u8 index URL for the chosen definition is reported at once; an m3u8 one is
        // downloaded, parsed, and its sources replace the list's contents. The lookup must find a
        // source, because its index URL is used directly.
        if (!getVideoInfoByDefinite(videoSourceList, definition).getVideoIndexUrl().contains("m3u8")) {
            if (onCompleteListener != null) {
                onCompleteListener.onSuccess(videoSourceList, position, definition);
            }
        } else {
            String videoIndexUrl = getVideoInfoByDefinite(videoSourceList, definition).getVideoIndexUrl();
            // Only a single source requested with definition -1 makes the callback give new access
            // ids to the non-definition-1 sources it parses.
            if (definition == -1 && videoSourceList.size() == 1) {
                accessIdRequired = true;
            } else {
                accessIdRequired = false;
            }
            // The playlist is saved under the "file" folder with the current time as its name; the
            // mode passed is 1, whereas rewriteM3U8Playlist passes 2.
            httpClient.downloadFile(videoIndexUrl, new PlaylistCallback(videoSourceList, isCharge, definition,
                            StorageManageUtils.getFileFolder("file"), "" + DateUtils.currentTimeMillis(), 1) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                        }

                        @Override
                        public void parseSourceUrls(List<VideoSource2> sourcesList) {

                            if (DeviceUtils.isListNotEmpty(sourcesList)) {
                                // The caller's list is cleared and refilled in place, so every
                                // holder of that list sees the parsed sources; an empty parse
                                // leaves it unchanged and success is still reported.
                                videoSourceList.clear();
                                for (int j = 0; j < sourcesList.size(); j++) {
                                    if (accessIdRequired) {
                                        if (sourcesList.get(j).getVideoDefinition() != 1) {
                                            sourcesList.get(j).setAccessId(createAccessId());
                                        }
                                    }

                                    videoSourceList.add(sourcesList.get(j));
                                }
                            }
                            if (onCompleteListener != null) {
                                onCompleteListener.onSuccess(videoSourceList, position, definition);
                            }

                        }
                    }
            );
        }
    }


    /**
     * Signs a time-shift URL for the dispatch server: fills the shared sp*, videoId and videoName
     * fields from the video and URL, picks the orient or free SP id, key and freeTag, builds a
     * "tstv" query and requests it. Only a reply with result code "0", a non-empty url and isvideo
     * "1" reaches onTimeShiftCompleteListener.
     */
    public void dispatchTimeShiftUrl(Video video, String timeShiftUrl, int definition) {
        if (httpClient != null) {
            httpClient.cancelRequest();
        }
        boolean isCharge = video.isFreeFlow();
        boolean orient = video.isOrient();
        String spId;
        videoId = video.getCid();
        videoName = video.getVideoName();
        // The name's default-charset bytes are encoded and spaces removed before the name is
        // embedded in the query.
        videoName = EncodeUtils.encode(videoName.getBytes());
        videoName = videoName.replaceAll(" ", "");

        // These must be parsed before buildCdnParams, which copies spIp, spPort and spPath
        // straight into the query.
        spIp = VideoSource2.getUrlIP(timeShiftUrl);
        spPort = VideoSource2.getUrlSpport(timeShiftUrl);
        spPath = VideoSource2.getUrlSpOther(timeShiftUrl);

        // Any parsed host beginning with this prefix is replaced by one fixed address before
        // signing.
        if (spIp.startsWith("203.0.113")) {
            spIp = "203.0.113.70";
        }

        // Orient users always get freeTag "1" and the orient SP id and key; the free branch sets
        // freeTag from charge status, definition 1 or the "tvod" format.
        if (orient) {
            freeTag = "1";
            spId = EncryptParams.getKDOrientSPID();
            // The format is forced to "tstv", so the live template with PlayType tstv is used
            // whatever the video's own format.
            timeShiftUrl = buildCdnParams("tstv", timeShiftUrl.contains("m3u8"), spId);
            // The key is hashed over the query plus the secret, so freeTag and the other fields
            // must already be final when buildCdnParams runs.
            spKey = MD5Utils.string2MD5(timeShiftUrl + EncryptParams.getKDOrientKey());
        } else {
            if (isCharge || definition == 1 || "tvod".equals(video.getVideoFormat())) {
                freeTag = "1";
            } else {
                freeTag = "0";
            }
            spId = EncryptParams.getKDFreeSPID();
            timeShiftUrl = buildCdnParams("tstv", timeShiftUrl.contains("m3u8"), spId);
            spKey = MD5Utils.string2MD5(timeShiftUrl + EncryptParams.getKDFreeKey());
        }

        // The query is appended directly after the host path, followed by the signature.
        String url = "http://dir.cdn.example:809/" + timeShiftUrl + "&spkey=" + spKey;
        LogUtil.e(TAG, "url:" + url);
        httpClient.get(url, new Callback<PPPoEData>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            // The body is read as a string, logged, and parsed with Gson on the helper's thread
            // before onResponse receives it.
            @Override
            public PPPoEData parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                LogUtil.e("HTTP", result);
                Gson gson = new Gson();
                return gson.fromJson(result, PPPoEData.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only printed; the time-shift listener gets no error callback.
                e.printStackTrace();
            }

            @Override
            public void onResponse(PPPoEData response, int id) {
                if (response != null) {
                    if ("0".equals(response.getResultcode()) && !TextUtils.isEmpty(response.getUrl()) && "1".equals(response.getIsvideo())) {
                        if (onTimeShiftCompleteListener != null) {
                            onTimeShiftCompleteListener.onSuccess(response.getUrl());
                        }
                    }
                }
            }
        });
    }


    /**
     * 分发视频地址
     *
     * @param videoSourceList
     * @param video
     * @param definition
     * @param position
     * @param rewriteAddress  是否重写CDN地址
     */
    private void dispatchSources(final List<VideoSource2> videoSourceList, Video video, final int definition, final int position, boolean rewriteAddress) {
        // A null or empty list or a null video ends silently. Otherwise it optionally rewrites CDN
        // hosts, then either reports the list directly (CDN type 2 for the requested definition,
        // or a chosen source that is not type 1) or signs a dispatch query for the chosen source
        // and handles the dispatch reply.
        if (DeviceUtils.isListNotEmpty(videoSourceList) && video != null) {
            boolean isCharge = video.isFreeFlow();
            if (rewriteAddress) {
                try {
                    // A failure inside the rewrite is logged and dispatching continues with
                    // whatever was rewritten so far.
                    rewriteCdnUrls(videoSourceList, isCharge);
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG,e);
                }
            }
            boolean orient = video.isOrient();
            // Two checks decide the path: this one uses the requested definition, and the one
            // below uses the CDN type stored on the chosen source. Example: definition -1 with
            // TXT_FREE_CDN "1" gives type 1 here, and the dispatch server is contacted only if
            // source 0 also holds type 1.
            int cdnType = getCDNType(definition, video.isFreeFlow());
            if (cdnType == 2) {
                if (DeviceUtils.isListNotEmpty(videoSourceList)) {
                    if (onCompleteListener != null) {
                        onCompleteListener.onSuccess(videoSourceList, position, definition);
                    }
                } else {
                    notifyVideoUnavailable(video);
                }
            } else {
                // Index 0 is used when no source has the requested definition, including for -1.
                int index = getDefiniteVideoInfo(videoSourceList, definition);
                if (videoSourceList.get(index).getCdnType() == 1) {
                    videoId = video.getCid();
                    videoName = video.getVideoName();
                    videoName = EncodeUtils.encode(videoName.getBytes());
                    videoName = videoName.replaceAll(" ", "");
                    // The sp fields come from the chosen source's original source URL, not its
                    // possibly rewritten playable URL.
                    spIp = VideoSource2.getUrlIP(videoSourceList.get(index).getVideoSourceUrl());
                    spPort = VideoSource2.getUrlSpport(videoSourceList.get(index).getVideoSourceUrl());
                    spPath = VideoSource2.getUrlSpOther(videoSourceList.get(index).getVideoSourceUrl());
                    String spId;

                    if (spIp.startsWith("203.0.113")) {
                        spIp = "203.0.113.70";
                    }
                    String getUrl;

                    // Definition -1 always uses the free SP id and key with freeTag "1", even for
                    // orient users.
                    if (definition == -1) {
                        spId = EncryptParams.getKDFreeSPID();
                        freeTag = "1";
                        getUrl = buildCdnParams(video.getVideoFormat(), videoSourceList.get(index).getVideoSourceUrl().contains("m3u8"), spId);
                        spKey = MD5Utils.string2MD5(getUrl + EncryptParams.getKDFreeKey());
                    } else if (orient) {
                        spId = EncryptParams.getKDOrientSPID();
                        freeTag = "1";
                        getUrl = buildCdnParams(video.getVideoFormat(), videoSourceList.get(index).getVideoSourceUrl().contains("m3u8"), spId);
                        spKey = MD5Utils.string2MD5(getUrl + EncryptParams.getKDOrientKey());
                    } else {
                        // freeTag is "1" for charged users or a definition-1 source and "0"
                        // otherwise; it is embedded in the query before the key is hashed.
                        if (isCharge || videoSourceList.get(index).getVideoDefinition() == 1) {
                            freeTag = "1";
                        } else {
                            freeTag = "0";
                        }
                        spId = EncryptParams.getKDFreeSPID();
                        getUrl = buildCdnParams(video.getVideoFormat(), videoSourceList.get(index).getVideoSourceUrl().contains("m3u8"), spId);
                        spKey = MD5Utils.string2MD5(getUrl + EncryptParams.getKDFreeKey());
                    }

                    // Same endpoint and signing scheme as dispatchTimeShiftUrl; spkey must come
                    // last because it signs everything before it.
                    String url = "http://dir.cdn.example:809/" + getUrl + "&spkey=" + spKey;

                    LogUtil.e(TAG, "url:" + url);
                    httpClient.get(url, new Callback<PPPoEData>() {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                        }

                        @Override
                        public PPPoEData parseNetworkResponse(Response response, int id) throws Exception {
                            String result = response.body().string();
                            LogUtil.e("HTTP", result);
                            Gson gson = new Gson();
                            return gson.fromJson(result, PPPoEData.class);
                        }

                        // Network failures are reported with the fixed dispatch message and
                        // logged.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            notifyDispatchError(video != null ? video.getCid() : "");
                            CrashLogger.getInstance().saveCatchLog(TAG,e);
                        }

                        @Override
                        public void onResponse(PPPoEData response, int id) {
                            if (response != null) {
                                // A reply counts as valid only with result code "0", a non-empty
                                // url and isvideo "1"; anything else, including a null reply,
                                // gives the dispatch error.
                                if ("0".equals(response.getResultcode()) && !TextUtils.isEmpty(response.getUrl()) && "1".equals(response.getIsvideo())) {
                                    // The dispatch server's URL becomes the index URL; whether it
                                    // also becomes the playable URL depends on the checks below.
                                    videoSourceList.get(index).setVideoIndexUrl(response.getUrl());
                                    // With definition -1 and several sources the URL is played
                                    // directly, even if it is m3u8; a single source or a chosen
                                    // definition goes through the m3u8 check instead.
                                    if (definition == -1 && videoSourceList.size() > 1) {
                                        videoSourceList.get(index).setVideoUrl(response.getUrl());
                                        if (onCompleteListener != null) {
                                            onCompleteListener.onSuccess(videoSourceList, position, definition);
                                        }

                                    } else {
                                        if (videoSourceList.get(index).getVideoIndexUrl().contains("m3u8")) {
                                            // An m3u8 reply is expanded by loadPlaylist, which
                                            // reports success itself after the download.
                                            loadPlaylist(videoSourceList, definition, position, isCharge);
                                        } else {
                                            videoSourceList.get(index).setVideoUrl(response.getUrl());
                                            if (onCompleteListener != null) {
                                                onCompleteListener.onSuccess(videoSourceList, position, definition);
                                            }
                                        }
                                    }
                                } else {
                                    notifyDispatchError(video != null ? video.getCid() : "");
                                }
                            } else {
                                notifyDispatchError(video != null ? video.getCid() : "");
                            }
                        }
                    });
                } else {
                    // The chosen source is not type 1, so it needs no dispatch and the list is
                    // reported as it stands.
                    if (onCompleteListener != null) {
                        onCompleteListener.onSuccess(videoSourceList, position, definition);
                    }
                }
            }
        }
    }

    /**
     * Reports dispatch-server failures with a fixed message and an empty error code.
     */
    private void notifyDispatchError(String cid) {
        if (onCompleteListener != null) {
            onCompleteListener.onError("", "接口错误，调度失败!", cid);
        }

    }

    /**
     * Reports any error message with an empty error code; without a listener it does nothing.
     */
    private void notifyError(String cid, String param) {
        if (onCompleteListener != null) {
            onCompleteListener.onError("", param, cid);
        }
    }


    /**
     * Returns the index of the first source with this definition, else 0; an empty or null list
     * also gives 0, so callers that index with it need at least one source.
     */
    public int getDefiniteVideoInfo(List<VideoSource2> videoSourceList, int definition) {
        if (DeviceUtils.isListNotEmpty(videoSourceList)) {
            for (int i = 0; i < videoSourceList.size(); i++) {
                if (videoSourceList.get(i).getVideoDefinition() == definition) {
                    return i;
                }
            }
        }

        return 0;
    }


    /**
     * Returns the first source with this definition; when none matches, -1 falls back to the first
     * source and any other definition gives null. Example: definitions [1, 2] give the first for
     * -1 and null for 3.
     */
    public VideoSource2 getVideoInfoByDefinite(List<VideoSource2> videoSourceList, int definition) {
        if (DeviceUtils.isListNotEmpty(videoSourceList)) {
            for (int j = 0; j < videoSourceList.size(); j++) {
                if (videoSourceList.get(j).getVideoDefinition() == definition) {
                    return videoSourceList.get(j);
                }
            }

            if (definition == -1) {
                return videoSourceList.get(0);
            }
        }
        return null;
    }


    /**
     * In the shown calls the error code argument is always an empty string; the message and cid
     * carry the information.
     */
    public interface OnCompleteListener {
        void onError(String errorCode, String msg, String cid);

        void onVideoShield();

        void onSuccess(List<VideoSource2> sources, int position, int definition);

    }


    /**
     * Called only with the URL returned by the dispatch server for a time-shift request.
     */
    public interface OnTimeShiftCompleteListener {
        void onSuccess(String url);

    }

    /**
     * Builds the unsigned dispatch query from the shared fields, so videoId, videoName, spIp,
     * spPort, spPath and freeTag must be set before the call. Formats "1" and "tstv" use the live
     * template; other formats use the plain template for non-m3u8 and the video template for m3u8,
     * with PlayType "tvod" only for the "tvod" format.
     */
    private String buildCdnParams(String videoFormat, boolean isM3U8, String spId) {
        if (TextUtils.isEmpty(userId)) {
            userId = AppManager.getInstance().getUser().getUid();
        }
        // The normalised path is stored back in the field and placed directly before "videoid=",
        // with no separator added here.
        if (!spPath.startsWith("/")) {
            spPath = "/" + spPath;
        }
        String userIp = AppManager.getInstance().getUserIP();
        if (TextUtils.isEmpty(userIp)) {
            // An unknown user IP is replaced by a fixed private-range address so the parameter is
            // never empty.
            userIp = "192.168.1.1";
        }
        String url;
        // Example: format "1" gives PlayType live, "tstv" gives tstv, "tvod" with an m3u8 URL
        // gives tvod, and "tvod" without one gives vod.
        if ("1".equals(videoFormat) || "tstv".equals(videoFormat)) {
            if ("1".equals(videoFormat)) {
                playType = "live";
            } else {
                playType = "tstv";
            }
            url = "fifa/live/pltv" + spPath + "videoid=" + videoId + "&PlayType="
                    + playType + "&apptype=" + appType + "&spid=" + spId + "&pid=" + EncryptParams.getKDPID()
                    + "&preview=" + previewFlag + "&portalid=" + EncryptParams.getKDPortalID() + "&videoname="
                    + videoName + "&userid=" + userId + "&userip=" + userIp + "&spip=" + spIp + "&spport=" + spPort
                    + "&freetag=" + freeTag;
        } else {
            if (!isM3U8) {
                playType = "vod";
                url = "fifa" + spPath + "videoid=" + videoId + "&PlayType="
                        + playType + "&apptype=" + appType + "&spid=" + spId + "&pid=" + EncryptParams.getKDPID()
                        + "&preview=" + previewFlag + "&portalid=" + EncryptParams.getKDPortalID() + "&videoname="
                        + videoName + "&userid=" + userId + "&userip=" + userIp + "&spip=" + spIp + "&spport=" + spPort
                        + "&freetag=" + freeTag;
            } else {
                if ("tvod".equals(videoFormat)) {
                    playType = "tvod";
                } else {
                    playType = "vod";
                }
                url = "fifa/video/pltv" + spPath + "videoid=" + videoId + "&PlayType="
                        + playType + "&apptype=" + appType + "&spid=" + spId + "&pid=" + EncryptParams.getKDPID()
                        + "&preview=" + previewFlag + "&portalid=" + EncryptParams.getKDPortalID() + "&videoname="
                        + videoName + "&userid=" + userId + "&userip=" + userIp + "&spip=" + spIp + "&spport=" + spPort
                        + "&freetag=" + freeTag;
            }
            LogUtil.e(TAG, "宽带cdn参数：" + url);
        }
        return url;
    }


    /**
     * Returns 1 or 2. With RRS info present, definition 1 or -1 and charged users follow
     * TXT_FREE_CDN and others TXT_CHARGE_CDN, where "0" means 2, "1" means 1, and any other text
     * 1. Example: definition 2, uncharged, TXT_CHARGE_CDN "0" gives 2.
     */
    public int getCDNType(int definition, boolean isCharged) {
        int cdnType = 1;
        // Without RRS info the default configuration is loaded from assets and config
        // initialisation is started, and this call still returns 1 whatever the definition.
        if (AppManager.getInstance().getRrsInfo() == null) {
            // 尚无RRS配置时，先读取assets中的默认配置
            InputStreamReader is = null;
            try {
                is = new InputStreamReader(AppManager.getInstance().getApplicationContext().getResources().getAssets().open("rrs_json.txt"));
                BufferedReader br = new BufferedReader(is);
                String line;
                String param = "";
                while ((line = br.readLine()) != null) {
                    // Lines are joined without separators, which is enough for Gson to parse the
                    // JSON text.
                    param += line;
                }
                // An empty asset file leaves the RRS info unset, so the next call tries the asset
                // again.
                if (!TextUtils.isEmpty(param)) {
                    Gson gson = new Gson();
                    RRSInfo rrsInfo = gson.fromJson(param, RRSInfo.class);
                    AppManager.getInstance().setRrsInfo(rrsInfo);
                }
            } catch (IOException e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Config initialisation is started whether or not the asset was read.
            AppManager.getInstance().getInitConfig().startInitConfig();
        } else {
            if (definition == 1 || definition == -1) {
                String temp = AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_FREE_CDN");
                if ("0".equals(temp)) {
                    cdnType = 2;
                } else if ("1".equals(temp)) {
                    cdnType = 1;
                }
            } else {
                if (isCharged) {
                    String temp = AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_FREE_CDN");
                    if ("0".equals(temp)) {
                        cdnType = 2;
                    } else if ("1".equals(temp)) {
                        cdnType = 1;
                    }
                } else {
                    String temp = AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_CHARGE_CDN");
                    if ("0".equals(temp)) {
                        cdnType = 2;
                    } else if ("1".equals(temp)) {
                        cdnType = 1;
                    }
                }
            }
        }
        return cdnType;
    }

    /**
     * Lets the owner stop the pending request, for example when playback is abandoned.
     */
    public void cancelHttp() {
        if (httpClient != null) {
            httpClient.cancelRequest();
        }
    }


    /**
     * The id is the prefix followed by the token; a failed token gives null, which string
     * concatenation turns into the text "null".
     */
    private String createAccessId() {
        return "WOACSID-" + generateRandomToken();
    }

    /**
     * Hashes the device IMEI, the current time in milliseconds and a random number from 0 to 999
     * into one MD5 string; any exception returns null instead.
     */
    private String generateRandomToken() {
        String token = null;
        try {
            String IMEI = DeviceUtils.getIMEI(AppManager.getInstance().getApplicationContext());
            String time = "" + DateUtils.currentTimeMillis();
            LogUtil.e(TAG, "手机的imei:" + IMEI + "系统时间：" + time);
            Random rand = new Random();
            token = MD5Utils.string2MD5(IMEI + time + rand.nextInt(1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }
}
