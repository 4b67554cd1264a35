/*
 * Obtains and keeps the credentials the app needs before it can ask for playback addresses, in one
 * of three modes read from the cached text config. In "v2" mode (SOURCE_VIDEO_URL_TYPE) no
 * authentication runs. In "v6" mode (SOURCE_TYPE), a chain of JSON posts runs loginRoute →
 * loginVsp → authenticateVsp, and sendHeartbeat then repeats on a timer. In the default mode, an
 * EDS lookup yields an EPG base URL, the EPG issues an encrypted token, and requestAccessToken
 * trades it for an access/refresh token pair that refreshAccessToken renews before expiry. The
 * running flag is shared by the step callbacks to keep a second flow from starting while one is in
 * flight, and timed work goes through the nested AuthHandler, which calls back into whatever
 * instance AppManager.getAuthentication() returns.
 */
package com.unicom.common.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.encrypt.EncryptParams;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.AuthenticationCallback;
import com.unicom.common.callback2.NetIpCallback;
import com.unicom.common.model.network.AuthLoginResponse;
import com.unicom.common.model.network.AuthLoginRouteResponse;
import com.unicom.common.model.network.AuthOnLineHeartBeatResponse;
import com.unicom.common.model.network.AuthOpenAccount;
import com.unicom.common.model.network.AuthSuccessResponse;
import com.unicom.common.model.network.AuthenticationResponse;
import com.unicom.common.model.network.HuaWeiAccessToken;
import com.unicom.common.model.network.HuaWeiEPGData;
import com.unicom.common.model.network.HuaWeiEncryToken;
import com.unicom.common.model.network.NetIPInfo;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.NetworkUtils;
import com.unicom.common.utils.TripleDesUtils;
import com.unicom.wotv.custom.http.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Holds the whole authentication state of both non-v2 flows in plain instance fields; the network
 * callbacks and AuthHandler messages below read and write them directly.
 */
@Deprecated
public class AuthenticationManager {

    /**
     * Used both as the log tag and as the tag of any HttpRequestHelper this class creates itself.
     */
    private final String tag = AuthenticationManager.class.getSimpleName();
    /**
     * Built during construction through Handler's no-argument constructor, so its messages run on
     * the Looper of the thread that constructs this manager.
     */
    private AuthHandler handler = new AuthHandler();

    /**
     * True while an authentication or refresh request is in flight; requestEdsLogin and loginRoute
     * do nothing while it is set, so a path that ends a chain has to reset it or later starts are
     * ignored.
     */
    private boolean running = false;

    /**
     * Millisecond time of the last EDS or loginRoute start, read through getRequestTime;
     * clearAccessTokenStr sets it back to 0.
     */
    private long requestTime;
    /**
     * EDS attempts left: requestEdsLogin decrements it before each request, and the callbacks
     * switch between primary and backup only while it stays above 0.
     */
    private int retryCount = 2;// 默认请求两次不同的地址
    /**
     * Millisecond time the current access token was obtained; 0 means no token yet in this
     * instance, and clearAccessTokenStr does not reset it.
     */
    private long accessTokenTime;
    /**
     * Supplied by the caller; most default-mode requests create one lazily if it is null, while
     * openAccount and the v6 methods use it as given.
     */
    private HttpRequestHelper httpClient;
    /**
     * Set by startReauthentication and cleared by startAuthentication; when set and epgBaseUrl is
     * known, the flow skips EDS and starts at requestEpgToken.
     */
    private boolean reauthorizing;

    /**
     * Source of the SOURCE_VIDEO_URL_TYPE and SOURCE_TYPE switches, which most methods read again
     * on each call, so a changed value takes effect on the next call.
     */
    private InternalTextCacheManager config;

    /**
     * Account id put into the EDS, EPG authorize and token URLs; when it is empty or null,
     * requestEdsLogin, requestEpgToken and requestAccessToken send nothing.
     */
    private String userId = "";//mobile
    /**
     * EPG address cut off right after "EPG", used as the base of the token, refresh and interface
     * URLs; clearAccessTokenStr leaves it in place, which is what lets a reauthentication skip
     * EDS.
     */
    private String epgBaseUrl = "";//epg

    // 华为终端鉴权相关参数
    private String hwInfo = "";
    /**
     * Cleared by clearAccessTokenStr; canGetPlayVideoUrl requires it in the default mode.
     */
    private String accessToken = "";
    /**
     * Needed by refreshAccessToken and checkIsNeedResetAuthentication; while it is empty, neither
     * of them sends anything.
     */
    private String refreshToken = "";

    // 华为epg鉴权相关参数
    private String clientId = "";
    /**
     * Sent with clientId on refresh requests; initCredentials fills it.
     */
    private String clientSecret = "";
    /**
     * Lifetime in seconds of the current access token as the server reports it, with 0 replaced by
     * 120; it sets the delay of the scheduled refresh.
     */
    private long expiresIn;//过期时间
    /**
     * Used for the network name, the Wi-Fi check, the Wi-Fi MAC and the device id.
     */
    private Context context;
    /**
     * Told through onChange when requestAccessToken replaces an earlier token; addListener skips
     * null.
     */
    private List<AuthenticationListener> listeners = new ArrayList<>();
    /**
     * Single listener that gets onFail for rejected token responses and failed account opening;
     * setOnAuthenticationListener replaces it rather than adding one.
     */
    private AuthenticationListener authListener;
    /**
     * 300 seconds: a refresh is scheduled this long before expiry, and
     * checkIsNeedResetAuthentication refreshes at once when less than twice this remains.
     */
    private static long refreshThresholdSeconds = 5 * 60;//token过期提前刷新时间
    /**
     * Full EPG address as EDS returned it, before it is cut; getEPGUrl falls back to the last
     * saved base when it is empty.
     */
    private String epgUrl;//eds返回的epg地址

    /**
     * v6 session state: vspUrl is the base of every VSP endpoint, and jSessionId and csrfToken are
     * sent with heartbeats and checked by canGetPlayVideoUrl; jSessionId, csrfToken and userToken
     * start as null, not as empty strings.
     */
    private String vspUrl = "", vspHttpsUrl = "", jSessionId, csrfToken, userToken;//华为的V6接口

    /**
     * A server's address: the fixed address the code names, unless the system property
     * "wotv.server." + address points it elsewhere (a setting for runs on another network).
     */
    public static String serverAddress(String address) {
        return System.getProperty("wotv.server." + address, address);
    }

    /**
     * Does only mode-specific setup: in v2 mode it makes sure AppManager has a user IP, in the
     * default mode it loads credentials eagerly, and in v6 mode it only stores its arguments and
     * the config.
     */
    public AuthenticationManager(Context context, HttpRequestHelper httpClient) {
        this.httpClient = httpClient;
        this.context = context;
        config = new InternalTextCacheManager();//缓存中的配置信息
        if ("v2".equals(config.getTextByKey("SOURCE_VIDEO_URL_TYPE"))) {
            // 获取用户IP地址
            if (TextUtils.isEmpty(AppManager.getInstance().getUserIP())) {
                // For app type "0002" the phone's local address is stored directly; the other app
                // types ask an IP service over the network.
                if ("0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                    AppManager.getInstance().setUserIP(NetworkUtils.getPhoneLocalIP());
                } else {
                    NetworkUtils.getIPAddressByAPI(httpClient, new NetIpCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            // The local address is stored first in onBefore, so a user IP exists
                            // even when the service call fails; onResponse then replaces it with
                            // the service's answer.
                            super.onBefore(request, id);
                            // 先使用本机IP地址
                            AppManager.getInstance().setUserIP(NetworkUtils.getPhoneLocalIP());
                        }

                        @Override
                        public void onErrorData(String responseCode, String description) {
                            LogUtil.error(tag, "获取ip地址失败：code="
                                    + responseCode);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.errorWithException(tag, e);
                        }

                        @Override
                        public void onResponse(NetIPInfo response, int id) {
                            // A null response or an empty ip leaves the local address stored in
                            // onBefore unchanged.
                            if (response != null && !TextUtils.isEmpty(response.getIp())) {
                                AppManager.getInstance().setUserIP(response.getIp());
                            }
                        }
                    });
                }
            }
        } else if (!"v6".equals(config.getTextByKey("SOURCE_TYPE"))) {
            // Credentials are loaded here in the default mode so hwInfo and clientId are ready
            // before the first flow starts.
            initCredentials();
        }
    }

    public boolean isUserNewAPI() {
        // Returns true only in v6 mode, and v2 takes precedence when both switches are set. If
        // config is null, it is rebuilt and the call returns false without reading it.
        if (config == null) {
            config = new InternalTextCacheManager();
        } else {
            if ("v2".equals(config.getTextByKey("SOURCE_VIDEO_URL_TYPE"))) {
                return false;
            } else {
                return "v6".equals(config.getTextByKey("SOURCE_TYPE"));
            }
        }

        return false;
    }

    /**
     * 启动鉴权流程
     */
    public void startAuthentication() {
        // Does nothing in v2 mode or while a flow is running; otherwise it clears the current
        // mode's token or session state and then starts either the EDS chain or the v6 chain.
        if ("v2".equals(config.getTextByKey("SOURCE_VIDEO_URL_TYPE"))) {
            // v2 不需要鉴权
        } else {
            if (running) {
                return;
            }
            //清空缓存的accessToken等
            clearAccessTokenStr();
            if (!"v6".equals(config.getTextByKey("SOURCE_TYPE"))){
                // 初始化认证凭证信息
                initCredentials();
                // 设置非正在认证
                reauthorizing = false;
                //联网类型
                AppManager.getInstance().setConnectionNetName(DeviceUtils.getNetConnectionName(context));
                // userId is refreshed only when the logged-in user has a uid; otherwise the old
                // value stays, and an empty one makes requestEdsLogin send nothing.
                if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
                    userId = AppManager.getInstance().getUser().getUid();
                }
                // 获取用户IP地址
                if (TextUtils.isEmpty(AppManager.getInstance().getUserIP())) {
                    // Without a known IP, the EDS request waits for prepareUserIpAndAuth, because
                    // requestAccessToken later puts the IP into the encrypted auth string.
                    prepareUserIpAndAuth();
                } else {
                    // reauthorizing was just cleared, so a normal start goes to the primary EDS
                    // even when an EPG base is cached.
                    requestEdsLogin(true);//传入true为主eds
                }
            } else {

                // 华为V6鉴权流程
                loginRoute();

            }
        }
    }

    /**
     * 延时重新认证
     */
    public void resetAuthentication() {
        if (!"v2".equals(config.getTextByKey("SOURCE_VIDEO_URL_TYPE"))) {
            // 延迟1秒再次认证
            handler.removeMessages(AuthHandler.MSG_RESTART_AUTH);
            // Removing any pending restart first means repeated calls within a second collapse
            // into one startReauthentication, which runs 1000 ms after the last call.
            handler.sendEmptyMessageDelayed(AuthHandler.MSG_RESTART_AUTH, 1000);
        }
    }

    /**
     * 清空认证信息
     */
    public void clearAccessTokenStr() {
        if (!"v2".equals(config.getTextByKey("SOURCE_VIDEO_URL_TYPE"))) {
            // Nothing is cleared in v2 mode. In both other modes running is forced to false, and
            // requests already sent are not cancelled.
            requestTime = 0;
            running = false;
            if (!"v6".equals(config.getTextByKey("SOURCE_TYPE"))){
                // Resetting the attempt count here gives each new flow its primary-then-backup
                // pair of EDS attempts.
                retryCount = 2;
                accessToken = "";
                refreshToken = "";

                if (handler != null) {
                    // Drops the scheduled refresh so it cannot fire after refreshToken has been
                    // cleared.
                    handler.removeMessages(AuthHandler.MSG_REFRESH_TOKEN);
                }
            } else {
                // Clearing vspUrl as well means the next v6 flow has to pass through loginRoute
                // again; the pending heartbeat is removed below.
                jSessionId = "";
                csrfToken = "";
                vspUrl = "";
                if (handler != null) {
                    handler.removeMessages(AuthHandler.MSG_HEARTBEAT);
                }
            }

        }
    }

    /**
     * 退出鉴权
     */
    public void logout() {
        // With userId null, the EDS, EPG and token requests send nothing until a start method
        // reads a uid again.
        userId = null;
        clearAccessTokenStr();
    }

    public boolean canGetPlayVideoUrl() {
        // Reports whether the state of the current mode is complete: v2 returns true outright, the
        // default mode needs accessToken and epgBaseUrl, and v6 needs jSessionId, csrfToken and
        // vspUrl.
        if ("v2".equals(config.getTextByKey("SOURCE_VIDEO_URL_TYPE"))) {
            // v2接口不需要认证
        } else {

            if (!"v6".equals(config.getTextByKey("SOURCE_TYPE"))){
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(epgBaseUrl)) {
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(jSessionId) || TextUtils.isEmpty(csrfToken) || TextUtils.isEmpty(vspUrl)) {
                    return false;
                }
            }

        }
        return true;

    }

    /**
     * 剩余有效期不足两个刷新阈值时立即刷新token
     */
    public void checkIsNeedResetAuthentication() {
        if ("v2".equals(config.getTextByKey("SOURCE_VIDEO_URL_TYPE"))) {
            // v2接口不需要认证
        } else {

            if (!"v6".equals(config.getTextByKey("SOURCE_TYPE"))){
                if (!TextUtils.isEmpty(refreshToken)) {
                    // Whole seconds since the token was obtained; Math.abs turns a negative
                    // difference, as after the clock moves back, into a positive age.
                    int diffSeconds = Math.abs((int) ((DateUtils.currentTimeMillis() - accessTokenTime) / 1000));
                    // Example: with expiresIn 3600 and 3100 s elapsed, 500 s remain, which is
                    // below 600, so the refresh is sent now instead of at the 3300 s mark.
                    if (expiresIn - diffSeconds < (2 * refreshThresholdSeconds)) {
                        LogUtil.error(tag, "取消token update");
                        // The pending refresh is removed before the immediate one, and the new
                        // token's response schedules the next one.
                        handler.removeMessages(AuthHandler.MSG_REFRESH_TOKEN);
                        handler.sendEmptyMessage(AuthHandler.MSG_REFRESH_TOKEN);
                    }
                }
            }

        }
    }

    /**
     * 确定用户IP 并开始eds认证
     */
    private void prepareUserIpAndAuth() {
        // For app type "0002" the IP is resolved on the spot and the chain continues at once;
        // other types continue only when the IP request ends, in onAfter.
        if ("0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            if (TextUtils.isEmpty(AppManager.getInstance().getUserIP())) {
                AppManager.getInstance().setUserIP(NetworkUtils.getPhoneLocalIP());
            }

            // 重新认证且已有epg地址时，直接由epg接口开始认证流程
            if (reauthorizing && !TextUtils.isEmpty(epgBaseUrl)) {
                // A reauthentication with a cached EPG base skips the EDS lookup.
                requestEpgToken();
            } else {
                requestEdsLogin(true);//传入true为主eds
            }
        } else {
            if (httpClient == null) {
                httpClient = new HttpRequestHelper(tag);
            }
            NetworkUtils.getIPAddressByAPI(httpClient, new NetIpCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    // The local address is stored only when none is set, so a known IP is not
                    // overwritten before the service answers.
                    if (TextUtils.isEmpty(AppManager.getInstance().getUserIP())) {
                        AppManager.getInstance().setUserIP(NetworkUtils.getPhoneLocalIP());
                    }
                }

                @Override
                public void onErrorData(String responseCode, String description) {
                    LogUtil.error(tag, "获取ip地址失败：code="
                            + responseCode);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.errorWithException(tag, e);
                }

                @Override
                public void onResponse(NetIPInfo response, int id) {
                    if (response != null && !TextUtils.isEmpty(response.getIp())) {
                        AppManager.getInstance().setUserIP(response.getIp());
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // If neither the service nor the local lookup produced an address, a fixed
                    // placeholder is stored, so the chain below has an IP to encrypt.
                    if (TextUtils.isEmpty(AppManager.getInstance().getUserIP())) {
                        AppManager.getInstance().setUserIP("192.168.1.1");
                    }
                    // 重新认证且已有epg地址时，直接由epg接口开始认证流程
                    if (reauthorizing && !TextUtils.isEmpty(epgBaseUrl)) {
                        // This step sits in onAfter rather than onResponse, so the chain continues
                        // whether the IP request succeeded or failed.
                        requestEpgToken();
                    } else {
                        requestEdsLogin(true);//传入true为主eds
                    }
                }
            });
        }
    }

    private void initCredentials() {
        // Each value is filled only when empty, so values loaded earlier survive repeated flows.
        if (TextUtils.isEmpty(hwInfo)) {
            hwInfo = EncryptParams.getHWInfo();//获取 加密key
        }
        if (TextUtils.isEmpty(clientId)) {
            clientId = EncryptParams.getClientID();
        }
        if (TextUtils.isEmpty(clientSecret)) {
            clientSecret = EncryptParams.getClientSecret();
        }
        // clientId and clientSecret fall back to fixed literals when EncryptParams yields nothing;
        // hwInfo has no fallback.
        if (TextUtils.isEmpty(clientId)) {
            clientId = "android";
        }
        if (TextUtils.isEmpty(clientSecret)) {
            clientSecret = "CLIENT_SECRET";
        }
    }

    /**
     * 启动再认证流程
     */
    private void startReauthentication() {
        // Runs from MSG_RESTART_AUTH and does nothing in v6 mode. It has no running check, because
        // clearAccessTokenStr below has just reset the flag.
        if (!"v6".equals(config.getTextByKey("SOURCE_TYPE"))){
            // 取消现有认证信息
            clearAccessTokenStr();

            // 初始化认证凭证信息
            initCredentials();

            // 设置正在认证
            reauthorizing = true;

            // The same uid refresh as in startAuthentication, so a user who logged in since the
            // last flow is used.
            if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
                userId = AppManager.getInstance().getUser().getUid();
            }

            // 获取用户IP地址
            if (TextUtils.isEmpty(AppManager.getInstance().getUserIP())) {
                prepareUserIpAndAuth();
            } else {
                // 已有epg地址时，直接由epg接口开始认证流程
                if (reauthorizing && !TextUtils.isEmpty(epgBaseUrl)) {
                    // reauthorizing was set just above, so the choice here depends only on whether
                    // an EPG base is cached.
                    requestEpgToken();
                } else {
                    requestEdsLogin(true);//传入true为主eds
                }
            }
        }

    }

    /**
     * 请求eds获取epg地址，失败时切换主备eds重试，次数用尽后使用上次的epg地址
     */
    private void requestEdsLogin(boolean primary) {
        // Guarded on userId and running so two EDS chains cannot overlap; every retry path in the
        // callbacks clears running first, or the recursive call would be ignored.
        if (!TextUtils.isEmpty(userId) && !running) {
            requestTime = DateUtils.currentTimeMillis();
            //防止重新登录后 马上执行
            running = true;
            // Trace from 2: the primary request leaves 1, a failure retries the backup and leaves
            // 0, and a second failure goes to fallbackToLastEpg.
            retryCount--;

            String url;

            if (primary) {
                LogUtil.error(tag, "eds, 获取eds1，主eds");
                // Each host goes through serverAddress, so a system property can redirect it;
                // return_type=1 is part of the fixed query.
                url = "http://" + serverAddress("203.0.113.10") + ":8082/EDS/jsp/AuthenticationURL?Action=Login&UserID=" + userId + "&return_type=1";
            } else {
                LogUtil.error(tag, "eds, 获取eds2，备eds");
                url = "http://" + serverAddress("203.0.113.11") + ":8082/EDS/jsp/AuthenticationURL?Action=Login&UserID=" + userId + "&return_type=1";
            }

            if (httpClient == null) {
                httpClient = new HttpRequestHelper(tag);
            }

            httpClient.get(url, 110, new AuthenticationCallback(url) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error counts as an attempt, with the same switch-or-fallback rule
                    // as bad data.
                    running = false;
                    // 切换主备eds重试
                    if (retryCount > 0) {
                        requestEdsLogin(!primary);
                    } else {
                        fallbackToLastEpg();
                    }
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onResponse(AuthenticationResponse authResponse, int id) {
                    try {
                        // 结果是空
                        if (TextUtils.isEmpty(authResponse.getResponse())) {
                            running = false;
                            // An empty body is recorded with the response code and URL before the
                            // retry.
                            AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(authResponse.getCode(), authResponse.getUrl(), "eds异常数据，解析出错, 无返回信息", 0);
                            // 切换主备eds重试
                            if (retryCount > 0) {
                                requestEdsLogin(!primary);
                            } else {
                                fallbackToLastEpg();
                            }
                            return;
                        }
                        // Gson maps the body onto the EPG data model; a JSON syntax error is
                        // thrown and handled by the catch below with stage code -4.
                        HuaWeiEPGData response = new Gson().fromJson(authResponse.getResponse(), HuaWeiEPGData.class);
                        // eds返回的数据无效
                        if (response == null || TextUtils.isEmpty(response.getEpgurl())) {
                            running = false;
                            AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(authResponse.getCode(), authResponse.getUrl(), "eds异常数据，解析出错," + authResponse.getResponse(), 0);
                            // 切换主备eds重试
                            if (retryCount > 0) {
                                requestEdsLogin(!primary);
                            } else {
                                fallbackToLastEpg();
                            }
                            return;
                        }
                        if (response.getEpgurl().length() > 4 && response.getEpgurl().contains("EPG")) {
                            epgUrl = response.getEpgurl();
                            epgBaseUrl = response.getEpgurl().substring(0,
                                    (response.getEpgurl().indexOf("EPG") + 3));
                            // Saved into the app info so fallbackToLastEpg and getEPGUrl can use
                            // it when a later EDS lookup fails.
                            AppManager.getInstance().getAppInfo().setLastEPGIP(epgBaseUrl);
                            // epg
                            requestEpgToken();
                        } else {
                            // An address without "EPG" is handled like invalid data.
                            running = false;
                            AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(authResponse.getCode(), authResponse.getUrl(), "eds异常数据，解析出错," + authResponse.getResponse(), 0);
                            // 切换主备eds重试
                            if (retryCount > 0) {
                                requestEdsLogin(!primary);
                            } else {
                                fallbackToLastEpg();
                            }
                        }
                    } catch (Exception ex) {
                        CrashLogger.getInstance().saveCatchLog(tag, ex);
                        running = false;
                        // The recorded message is the raw body when there is one, otherwise the
                        // exception message.
                        String errorMsg = !TextUtils.isEmpty(authResponse.getResponse()) ? authResponse
                                .getResponse() : ex.getMessage();
                        AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(-4, authResponse.getUrl(), errorMsg, 0);
                        // 切换主备eds重试
                        if (retryCount > 0) {
                            requestEdsLogin(!primary);
                        } else {
                            fallbackToLastEpg();
                        }
                    }
                }

            });
        }
    }



    /**
     * 后端没有返回可用的epg，使用上次成功的备份地址进行重试
     */
    private void fallbackToLastEpg() {
        // When no EPG base was ever saved, it does nothing, so the flow stops with running false
        // until the next start.
        if (!TextUtils.isEmpty(AppManager.getInstance().getAppInfo().getLastEPGIP())) {
            epgBaseUrl = AppManager.getInstance().getAppInfo().getLastEPGIP();
            requestEpgToken();
        }
    }

    /**
     * 向epg请求用于申请token的加密串
     */
    private void requestEpgToken() {
        // Needs an EPG base and a user id; unlike requestEdsLogin it neither checks nor sets
        // running, so the flag stays as the caller left it.
        if (!TextUtils.isEmpty(epgBaseUrl) && !TextUtils.isEmpty(userId)) {
            // Asks the EPG for an EncryToken for this client id and user.
            String url = epgBaseUrl
                    + "/oauth/v2/authorize?response_type=EncryToken&client_id="
                    + clientId + "&userid=" + userId;

            if (httpClient == null) {
                httpClient = new HttpRequestHelper(tag);
            }

            httpClient.get(url, 110, new AuthenticationCallback(url) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    running = false;
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onResponse(AuthenticationResponse authResponse, int id) {
                    try {
                        if (!TextUtils.isEmpty(authResponse.getResponse())) {
                            // The token in this response becomes the authCode of
                            // requestAccessToken.
                            HuaWeiEncryToken response = new Gson().fromJson(authResponse.getResponse(), HuaWeiEncryToken.class);
                            if (response != null) {
                                requestAccessToken(response.getEncryToken());
                            } else {
                                running = false;
                                AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(authResponse.getCode(), authResponse.getUrl(), "epg异常数据，解析出错," + authResponse.getResponse(), 0);
                            }
                        } else {
                            running = false;
                            AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(authResponse.getCode(), authResponse.getUrl(), "epg异常数据，解析出错, 无返回数据", 0);
                        }
                    } catch (Exception e) {
                        running = false;
                        String errorMsg = !TextUtils.isEmpty(authResponse.getResponse()) ? authResponse.getResponse() : e.getMessage();
                        // Stage code -5 marks a parse failure at this EPG step, as -4 does for EDS
                        // and -6 for the token step.
                        AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(-5, authResponse.getUrl(), errorMsg, 0);
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                }

            });
        }
    }

    /**
     * 请求申请用于播放的Token
     */
    private void requestAccessToken(String authCode) {
        if (!TextUtils.isEmpty(userId)) {
            if (TextUtils.isEmpty(authCode)) {
                // 没有有效的授权码串,重新从EDS开始
                requestEdsLogin(true);
            } else {
                Random r = new Random();
                // nextInt excludes its bound, so the sequence is in 0..99999998; it leads the auth
                // string.
                int sequence = r.nextInt(99999999);
                String macAddress = "";
                // The MAC depends on the active network: the Wi-Fi MAC over Wi-Fi, otherwise the
                // value from getMacAddress.
                if (DeviceUtils.isUsingWifi(context)) {
                    // wifi地址
                    macAddress = DeviceUtils.getWiFiMac(context);
                } else {
                    // 以太网络地址
                    macAddress = DeviceUtils.getMacAddress();
                }
                LogUtil.error(tag, "本机的mac地址：" + macAddress);
                // 拼接认证加密串
                String OrigAuthStr = sequence
                        + "$"
                        + authCode
                        + "$"
                        + userId
                        + "$"
                        + DeviceUtils.getDeviceId(context)//设备编号
                        + "$"
                        + AppManager.getInstance().getUserIP()
                        + "$"
                        + macAddress
                        + "$"
                        + "Reserved" + "$" + "OTT";
                // The auth string holds eight "$"-separated fields: sequence, authCode, userId,
                // device id, user IP, MAC, "Reserved" and "OTT"; TripleDesUtils encodes it with
                // hwInfo as the key.
                String EncryptAuthStr = TripleDesUtils.encode(OrigAuthStr, hwInfo);
                String deviceType = "android";
                // Joined as system info, "V" plus the app version name, and the phone model,
                // separated by commas.
                String deviceVersion = DeviceUtils.getSystemInfo()
                        + ","
                        + "V"
                        + DeviceUtils.getAppVersionName(AppManager
                        .getInstance().getApplicationContext()) + ","
                        + DeviceUtils.getMobileModel();
                LogUtil.error(tag, "设备信息：" + deviceVersion);
                // Token request with grant_type EncryToken, the encoded auth string, user, device
                // type and version, plus fixed userdomain, datadomain and accountType flags of 1.
                String accessTokenUrl =
                        epgBaseUrl
                                + "/oauth/v2/token?grant_type=EncryToken&client_id="
                                + clientId + "&authinfo=" + EncryptAuthStr + "&UserID="
                                + userId + "&DeviceType=" + deviceType
                                + "&DeviceVersion=" + deviceVersion + "&userdomain=1&"
                                + "datadomain" + "=1&" + "accountType" + "=1";

                if (httpClient == null) {
                    httpClient = new HttpRequestHelper(tag);
                }
                httpClient.get(accessTokenUrl, 110, new AuthenticationCallback(accessTokenUrl) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        running = false;
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                    @Override
                    public void onResponse(AuthenticationResponse authResponse, int id) {
                        try {
                            if (!TextUtils.isEmpty(authResponse.getResponse())) {
                                HuaWeiAccessToken response = new Gson().fromJson(authResponse.getResponse(), HuaWeiAccessToken.class);
                                // A body that parses to null ends the chain with running cleared
                                // and nothing recorded.
                                if (response == null) {
                                    running = false;
                                    return;
                                }
                                // 鉴权成功解析的成功数据有效
                                if (!TextUtils.isEmpty(response.getAccessToken())) {
                                    running = false;
                                    AuthenticationManager.this.accessToken = response.getAccessToken();
                                    AuthenticationManager.this.refreshToken = response
                                            .getRefreshToken();
                                    expiresIn = response.getExpiresIn();
                                    // A missing or zero expiry is treated as 120 s.
                                    if (expiresIn == 0) {
                                        expiresIn = 2 * 60;
                                    }

                                    //启动刷新token
                                    handler.removeMessages(AuthHandler.MSG_REFRESH_TOKEN);
                                    // Example: expiresIn 3600 schedules the refresh after (3600 -
                                    // 300) * 1000 = 3,300,000 ms; 120 is under the 300 s
                                    // threshold, so the refresh runs after 120,000 ms, at expiry.
                                    if (expiresIn >= refreshThresholdSeconds) {
                                        handler.sendEmptyMessageDelayed(AuthHandler.MSG_REFRESH_TOKEN,
                                                (expiresIn - refreshThresholdSeconds) * 1000);
                                    } else {
                                        handler.sendEmptyMessageDelayed(AuthHandler.MSG_REFRESH_TOKEN,
                                                expiresIn * 1000);
                                    }
                                    // accessTokenTime still holds the previous token's time here,
                                    // so listeners hear of a change only when a token already
                                    // existed, and the instance's first token does not notify
                                    // them.
                                    if (accessTokenTime > 0 && DeviceUtils.isListNotEmpty(listeners)) {
                                        for (int i = 0; i < listeners.size(); i++) {
                                            listeners.get(i).onChange();
                                        }
                                    }
                                    accessTokenTime = DateUtils.currentTimeMillis();

                                } else {
                                    // 授权失败
                                    LogUtil.error(tag, "鉴权失败错误信息：" + authResponse);
                                    // For user_notexist, running is left set and openAccount's
                                    // callbacks clear it.
                                    if ("user_notexist".equals(response.getError())) {
                                        // 该用户不存在，且需要重新开户
                                        LogUtil.error(tag, "该用户不存在，且需要重新开户");
                                        openAccount();
                                    } else {
                                        running = false;
                                        // Other rejections are recorded with the raw body, and the
                                        // same body goes to authListener.onFail.
                                        AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(authResponse.getCode(), authResponse.getUrl(), "token异常数据，解析出错，" + authResponse.getResponse(), 0);
                                        if (authListener != null) {
                                            authListener.onFail(authResponse.getResponse());
                                        }
                                    }
                                }
                            } else {
                                running = false;
                                AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(authResponse.getCode(), authResponse.getUrl(), "token异常数据，解析出错, 无数据返回", 0);
                            }
                        } catch (Exception e) {
                            running = false;
                            String errorMsg = !TextUtils.isEmpty(authResponse.getResponse()) ? authResponse.getResponse() : e.getMessage();
                            // Stage code -6 marks an exception while handling the token response.
                            AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(-6, authResponse.getUrl(), errorMsg, 0);
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }

                });
            }
        }
    }

    /**
     * 为用户开户，成功后重新认证
     */
    private void openAccount() {
        // Needs a logged-in uid; otherwise it returns at once and leaves running as it was.
        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
            return;
        }
        String url = "http://account.example:8090/video/3.0.0/huawei/openAccount";
        // v6 mode posts to a separate account endpoint on the same host.
        if ("v6".equals(config.getTextByKey("SOURCE_TYPE"))) {
            url = "http://account.example:8090/video/3.0.0/huawei/openV6Account";
        }
        // Form field names are paired by index with the values array: mobile gets the uid, token
        // gets EncryptParams.getToken().
        String[] params = new String[]{"mobile", "token"};
        String[] values = new String[]{AppManager.getInstance().getUser().getUid(), EncryptParams.getToken()};
        try {
            httpClient.post(url, params, values,
                    new AuthenticationCallback(url) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                            // Errors at this step are recorded with stage code -7.
                            AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(-7, "http://account.example:8090/video/3.0.0/huawei/openAccount", e.getMessage(), 0);
                        }

                        @Override
                        public void onResponse(AuthenticationResponse authResponse, int id) {
                            AuthOpenAccount response = null;
                            try {
                                if (!TextUtils.isEmpty(authResponse.getResponse())) {
                                    response = new Gson().fromJson(authResponse.getResponse(), AuthOpenAccount.class);
                                }
                                // 开户成功
                                if (response != null && "0".equals(response.getStatus()) && "00".equals(response.getBusinessCode())) {
                                    // Success needs both status "0" and business code "00"; any
                                    // other pair, or an empty body, counts as failure.
                                    LogUtil.error(tag, "开户成功，重新获取token");
                                    // running is cleared before startAuthentication, which returns
                                    // early while it is set.
                                    running = false;
                                    // 再次重新认证
                                    startAuthentication();
                                } else {
                                    int responseCode = -7;
                                    if (response != null) {
                                        try {
                                            // A numeric status becomes the recorded error code; a
                                            // non-numeric one falls back to -7.
                                            responseCode = Integer.valueOf(response.getStatus());
                                        } catch (Exception e) {
                                            CrashLogger.getInstance().saveCatchLog(tag, e);
                                            responseCode = -7;
                                        }
                                        AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(responseCode, "http://account.example:8090/video/3.0.0/huawei/openAccount", response.getMessage(), 0);
                                    } else {
                                        AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(responseCode, "http://account.example:8090/video/3.0.0/huawei/openAccount", "开户失败", 0);
                                    }

                                    // 开户失败
                                    if (authListener != null) {
                                        authListener.onFail("开户失败！");
                                    }
                                }
                            } catch (Exception ex) {
                                // Prefers the server's message over the exception message when
                                // recording.
                                String errorMsg = response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : ex.getMessage();
                                AppManager.getInstance().getUserActionDBHandler().recordAuthenticationError(-7, "http://account.example:8090/video/3.0.0/huawei/openAccount", errorMsg, 0);
                                CrashLogger.getInstance().saveCatchLog(tag, ex);
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            // Clearing running here as well covers paths such as the catch block
                            // above, which do not clear it themselves.
                            running = false;
                        }
                    });
        } catch (Exception e) {
            running = false;
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

    }

    /**
     * 获取当前访问的AccessToken
     *
     * @return
     */
    public String getAccessTokenStr() {
        return accessToken;
    }

    /**
     * 获取当前刷新的refreshToken
     *
     * @return
     */
    public String getRefreshTokenStr() {
        return this.refreshToken;
    }

    /**
     * 获取请求最新token时间
     *
     * @return
     */
    public String getRequestTokenTime() {
        // Empty before the first token of this instance; otherwise the token time as formatted by
        // DateUtils.
        if (accessTokenTime <= 0) {
            return "";
        } else {
            return DateUtils.getDataByTimeStamp(accessTokenTime);
        }
    }

    /**
     * 使用refreshToken刷新token
     */
    private void refreshAccessToken() {
        // Runs from MSG_REFRESH_TOKEN and from checkIsNeedResetAuthentication; it needs clientId,
        // clientSecret and refreshToken, and does not check epgBaseUrl.
        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret)
                && !TextUtils.isEmpty(refreshToken)) {
            // Standard refresh_token grant carrying the client id and secret in the query.
            String accessTokenUrl =
                    epgBaseUrl
                            + "/oauth/v2/token?grant_type=refresh_token" + "&refresh_token="
                            + refreshToken + "&client_id=" + clientId + "&client_secret="
                            + clientSecret;

            if (httpClient == null) {
                httpClient = new HttpRequestHelper(tag);
            }

            // Uses a plain StringCallback, so the body is parsed here and no failure is written to
            // the user-action database.
            httpClient.get(accessTokenUrl, 110, new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    // running covers only the refresh request itself: it is set in onBefore and
                    // cleared in onAfter.
                    running = true;
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    running = false;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // 返回的结果是json串
                        if (!TextUtils.isEmpty(response)) {
                            HuaWeiAccessToken accessToken = new Gson().fromJson(response, HuaWeiAccessToken.class);
                            // A body that parses to null leaves the old tokens and cancels no
                            // schedule, but none is added either.
                            if (accessToken == null)
                                return;
                            // 鉴权成功
                            if (!TextUtils.isEmpty(accessToken.getAccessToken())) {
                                // Replaces both tokens and restamps accessTokenTime; listeners are
                                // not notified on this path.
                                AuthenticationManager.this.accessToken = accessToken.getAccessToken();
                                AuthenticationManager.this.refreshToken = accessToken.getRefreshToken();
                                expiresIn = accessToken.getExpiresIn();
                                accessTokenTime = DateUtils.currentTimeMillis();
                                if (expiresIn == 0) {
                                    expiresIn = 2 * 60;
                                }
                                //启动刷新token
                                handler.removeMessages(AuthHandler.MSG_REFRESH_TOKEN);
                                // Same schedule as after the first token: expiry minus 300 s, or
                                // expiry itself when the lifetime is under 300 s.
                                if (expiresIn >= refreshThresholdSeconds) {
                                    handler.sendEmptyMessageDelayed(AuthHandler.MSG_REFRESH_TOKEN,
                                            (expiresIn - refreshThresholdSeconds) * 1000);
                                } else {
                                    handler.sendEmptyMessageDelayed(AuthHandler.MSG_REFRESH_TOKEN,
                                            expiresIn * 1000);
                                }
                            } else {
                                // 授权失败
                                LogUtil.error(tag, "鉴权失败错误信息：" + response);
                                if ("user_notexist".equals(accessToken.getError())) {
                                    // 该用户不存在，且需要重新开户
                                    LogUtil.error(tag, "该用户不存在，且需要重新开户");
                                    // A missing user leads to account opening, whose success
                                    // restarts the whole flow through startAuthentication.
                                    openAccount();
                                } else {
                                    if (authListener != null) {
                                        authListener.onFail(response);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                }

            });
        }
    }

    public String getVideoUrlInterface() {
        // Built from the current epgBaseUrl; before any EPG base is known this is a relative path.
        return epgBaseUrl + "/interEpg/user/default/authorize";
    }

    public String getChannelUrlInterface() {
        return epgBaseUrl + "/interEpg/channellist/batch";
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        // Changes only what getExpiresIn and checkIsNeedResetAuthentication read; the refresh
        // already scheduled keeps its delay.
        this.expiresIn = expiresIn;
    }

    public boolean isRunning() {
        return running;
    }

    public void setOnAuthenticationListener(AuthenticationListener listener) {
        authListener = listener;
    }

    // 处理token刷新、重新认证和V6心跳
    private static class AuthHandler extends Handler {
        /**
         * Message codes: clearAccessTokenStr removes REFRESH_TOKEN or HEARTBEAT depending on the
         * mode, and resetAuthentication replaces any pending RESTART_AUTH.
         */
        static int MSG_REFRESH_TOKEN = 1000;
        static int MSG_RESTART_AUTH = 998;
        static int MSG_HEARTBEAT = 997;

        @Override
        public void handleMessage(Message msg) {
            // The class is static, so it reaches the manager through AppManager rather than an
            // outer reference; a null AppManager or manager drops the message.
            if (msg.what == MSG_REFRESH_TOKEN) {
                if (AppManager.getInstance() != null && AppManager.getInstance().getAuthentication() != null) {
                    AppManager.getInstance().getAuthentication().refreshAccessToken();
                }
            } else if (msg.what == MSG_RESTART_AUTH) {
                if (AppManager.getInstance() != null && AppManager.getInstance().getAuthentication() != null) {
                    // 重新开始认证
                    AppManager.getInstance().getAuthentication().startReauthentication();
                }
            } else if (msg.what == MSG_HEARTBEAT) {
                if (AppManager.getInstance() != null && AppManager.getInstance().getAuthentication()
                        != null) {
                    AppManager.getInstance().getAuthentication().sendHeartbeat();
                }
            }
        }
    }


    /**
     * 注册/注销监听器
     *
     * @param listener
     */
    public void addListener(AuthenticationListener listener) {
        if (listener != null) {
            // Duplicates are kept, so a listener added twice gets onChange twice.
            listeners.add(listener);
        }
    }

    public void removeListener(AuthenticationListener listener) {
        listeners.remove(listener);
    }

    /**
     * 认证listener，传递token更新/认证失败信息
     */
    public interface AuthenticationListener {
        /**
         * 认证信息改变
         */
        void onChange();

        /**
         * 认证失败
         */
        void onFail(String response);
    }

    /**
     * 获取开始认证请求的时间
     *
     * @return
     */
    public long getRequestTime() {
        return requestTime;
    }

    public String getEPGUrl() {
        // Falls back to the last EPG base saved in the app info, which is the cut form, not the
        // full address.
        return TextUtils.isEmpty(epgUrl) ? AppManager.getInstance().getAppInfo().getLastEPGIP() : epgUrl;
    }

    /*
     * ----------------------以下为华为V6接口实现-----------------------
     */

    /**
     * 请求VSP基地址
     */
    private void loginRoute() {
        // v6 step 1: it refuses to run while running is set, sets the flag, and clears it on every
        // failure exit; success hands over to loginVsp with running still set.
        if (running) {
            return;
        }
        running = true;

        requestTime = DateUtils.currentTimeMillis();
        try {
            // Posts an empty JSON object with empty session and CSRF arguments; the host goes
            // through serverAddress.
            String http_loginRoute = "http://" + serverAddress("203.0.113.12") + ":8082/EDS/V3/LoginRoute";
            httpClient.postByContentV2(http_loginRoute, "{}", "", "", new AuthenticationCallback(http_loginRoute) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    running = false;
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onResponse(AuthenticationResponse authResponse, int id) {
                    if (TextUtils.isEmpty(authResponse.getResponse())) {
                        running = false;
                        return ;
                    }

                    LogUtil.error(tag, authResponse.getResponse());
                    try {
                        AuthLoginRouteResponse response = new Gson().fromJson(authResponse.getResponse(), AuthLoginRouteResponse.class);
                        // Proceeds only when the result's retCode is "000000000"; any other code,
                        // a null result or a parse failure ends the chain.
                        if (response != null && response.getResult() != null && "000000000".equals(response.getResult().getRetCode())) {
                            vspUrl = response.getVspURL();
                            vspHttpsUrl = response.getVspHttpsURL();
                            if (TextUtils.isEmpty(vspUrl)) {
                                // An empty VSP URL in the answer is replaced by a fixed default
                                // host, itself open to a serverAddress override.
                                vspUrl = "http://" + serverAddress("203.0.113.13") + ":33200";
                            }
                            loginVsp();
                        } else {
                            running = false;
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                        running = false;
                    }
                }

            });
        } catch (Exception e) {
            running = false;
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

    }

    /**
     * 向VSP发送登录请求
     */
    private void loginVsp() {
        // With no VSP URL it logs and returns without a request.
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else {
            String url = vspUrl + "/VSP/V3/Login";
            try {
                httpClient.postByContentV2(url, "{}", "", "", new AuthenticationCallback(url) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        running = false;
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                    @Override
                    public void onResponse(AuthenticationResponse authResponse, int id) {
                        if (TextUtils.isEmpty(authResponse.getResponse())) {
                            running = false;
                            return ;
                        }

                        LogUtil.error(tag, authResponse.getResponse());
                        try {
                            AuthLoginResponse response = new Gson().fromJson(authResponse.getResponse(), AuthLoginResponse.class);
                            // Same retCode rule as loginRoute; a match passes control to
                            // authenticateVsp.
                            if (response != null && response.getResult() != null && "000000000".equals(response.getResult().getRetCode())) {
                                authenticateVsp();
                            } else {
                                running = false;
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                            running = false;
                        }
                    }

                });
            } catch (Exception e) {
                running = false;
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }

    /**
     * 向VSP发送认证请求
     */
    private void authenticateVsp() {

        // Needs a logged-in uid; without one the v6 chain stops here with running cleared.
        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
            // 未登录，不进入认证流程
            running = false;
            return;
        }

        try {
            // Request body: authenticateBasic carries the user id, userType 1, authType 0 and
            // clientPasswd; authenticateDevice carries a fixed device id and model.
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("userID", AppManager.getInstance().getUser().getUid());
            jsonObject1.put("userType", 1);
            jsonObject1.put("authType", 0);
            // clientPasswd is the same EncryptParams value that the default mode loads as hwInfo.
            jsonObject1.put("clientPasswd", EncryptParams.getHWInfo());

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("physicalDeviceID", "demodevice");
            jsonObject2.put("deviceModel", "AndroidPhone");

            JSONObject data = new JSONObject();
            data.put("authenticateBasic", jsonObject1);
            data.put("authenticateDevice", jsonObject2);

            String http_loginRoute = vspUrl + "/VSP/V3/Authenticate";
            httpClient.postByContentV2(http_loginRoute, data.toString(), "", "", new AuthenticationCallback(http_loginRoute) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    running = false;
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onResponse(AuthenticationResponse authResponse, int id) {
                    if (TextUtils.isEmpty(authResponse.getResponse())) {
                        running = false;
                        return;
                    }

                    try {
                        AuthSuccessResponse response = new Gson().fromJson(authResponse.getResponse(), AuthSuccessResponse.class);
                        if (response != null && response.getResult() != null) {
                            // A matching retCode stores the session, "157021001" leads to
                            // openAccount (which restarts through startAuthentication on success),
                            // and any other code ends the chain.
                            if ("000000000".equals(response.getResult().getRetCode())) {
                                //认证成功
                                jSessionId = response.getjSessionID();
                                csrfToken = response.getCsrfToken();
                                userToken = response.getUserToken();
                                // Called after the session fields are set, because sendHeartbeat
                                // returns without a request while jSessionId or csrfToken is
                                // empty.
                                sendHeartbeat();
                                running = false;
                            } else if ("157021001".equals(response.getResult().getRetCode())) {
                                //没有开户，去开户
                                openAccount();
                            } else {
                                //认证失败
                                running = false;
                            }
                        } else {
                            running = false;
                        }
                    } catch (Exception e) {
                        running = false;
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                }
            });

        } catch (Exception e) {
            running = false;
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }


    /**
     * 发送心跳
     */
    private void sendHeartbeat() {
        // Needs vspUrl, a session id and a CSRF token, so after clearAccessTokenStr a pending
        // heartbeat would send nothing.
        if (TextUtils.isEmpty(vspUrl) || TextUtils.isEmpty(getJSessionID()) || TextUtils.isEmpty(getCsrfToken())) {
            return;
        }


        try {
            String http_loginRoute = vspUrl + "/VSP/V3/OnLineHeartbeat";
            // Unlike the other v6 posts, this one passes the session id and CSRF token to
            // postByContentV2.
            httpClient.postByContentV2(http_loginRoute, "{}", getJSessionID(), getCsrfToken(), new AuthenticationCallback(http_loginRoute) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onResponse(AuthenticationResponse authResponse, int id) {
                    if (TextUtils.isEmpty(authResponse.getResponse())) {
                        return;
                    }

                    try {
                        AuthOnLineHeartBeatResponse response = new Gson().fromJson(authResponse.getResponse(), AuthOnLineHeartBeatResponse.class);
                        if (response != null && response.getResult() != null && "000000000".equals(response.getResult().getRetCode())) {
                            // Default interval of 15 minutes, 900,000 ms.
                            int delayTime = 15 * 60 * 1000;

                            // NextCallInterval is in seconds: "600" gives 600,000 ms, and a
                            // non-numeric value keeps the default.
                            if (!TextUtils.isEmpty(response.getNextCallInterval())) try {
                                delayTime = Integer.valueOf(response.getNextCallInterval()) * 1000;
                            } catch (Exception e) {
                                // 解析失败时使用默认间隔
                            }

                            // Each accepted heartbeat replaces userToken with the one it returns.
                            setUserToken(response.getUserToken());

                            // The next heartbeat is scheduled only after an accepted response; an
                            // error, an empty body or another retCode ends the loop until a new
                            // authentication.
                            handler.sendEmptyMessageDelayed(AuthHandler.MSG_HEARTBEAT, delayTime);
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                }

            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }


    public String getJSessionID() {
        return jSessionId;
    }

    public void setJSessionID(String jSessionID) {
        this.jSessionId = jSessionID;
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getVODInterface() {
        // Built from vspUrl, which is empty until loginRoute succeeds, so before that this is a
        // relative path.
        return vspUrl + "/VSP/V3/PlayVOD";
    }

    public String getLiveInterface() {
        return vspUrl + "/VSP/V3/PlayChannel";
    }

}
