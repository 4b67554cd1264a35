/*
 * Runs a control session from the phone to one remote playback device in two stages. First, HTTP
 * calls to a VSP server set up a session. Then an XMPP link carries playback and remote-key
 * commands. Construction or attachContext starts authentication; its success stores session ids
 * and tokens in fields and fetches the XMPP server settings. A QR scan passed to onActivityResult
 * then chains reportQrStatus, queryBindedSubscriber, bindSubscriber when needed, and
 * queryDeviceList, which records the target deviceToken and opens XMPP. Every command method does
 * nothing until the XMPP listener sets xmppConnected, and each one sends through buildCommandJson
 * and pushMessage.
 */
package com.unicom.common.screencontroler.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.ott.sdk.log.DebugLog;
import com.huawei.ott.sdk.xmpp.QueryLicenseParam;
import com.huawei.ott.sdk.xmpp.XMPPCallback;
import com.huawei.ott.sdk.xmpp.XMPPInitParam;
import com.huawei.ott.sdk.xmpp.XMPPListener;
import com.huawei.ott.sdk.xmpp.XMPPManager;
import com.unicom.common.AppManager;
import com.unicom.common.auth.AuthenticationManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.AuthenticationCallback;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.AuthLoginResponse;
import com.unicom.common.model.network.AuthLoginRouteResponse;
import com.unicom.common.model.network.AuthSuccessResponse;
import com.unicom.common.model.network.AuthenticationResponse;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.screencontroler.model.BindSubscriberInfo;
import com.unicom.common.screencontroler.model.Bookmark;
import com.unicom.common.screencontroler.model.BookmarkInfo;
import com.unicom.common.screencontroler.model.CommonResponse;
import com.unicom.common.screencontroler.model.ConfigurationsResponse;
import com.unicom.common.screencontroler.model.DeviceListInfo;
import com.unicom.common.screencontroler.model.PushCommand;
import com.unicom.common.screencontroler.model.ScanResult;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.webpage.ScanCodeActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds one session. A later scan reuses the same fields and overwrites qrCode,
 * scanResult, deviceToken and onlineState, so only the most recently listed device is ever
 * addressed.
 */
public class ScreenControlClient {
    /**
     * Used as the log tag, as the tag given to HttpRequestHelper, and as the tag for every
     * CrashLogger entry written by this class.
     */
    private final String tag = ScreenControlClient.class.getSimpleName();

    /**
     * Written only by a successful authenticate response. Each VSP call made after authentication
     * refuses to send while this is empty. The constructor and attachContext start authentication
     * again for as long as it stays empty.
     */
    private String jSessionId;
    /**
     * Passed as the fourth argument of postByContentV2 next to the session cookie on every
     * post-authentication request, and handed to QueryLicenseParam in initXmpp.
     */
    private String csrfToken;
    /**
     * Optional second session id; when present it is appended to the cookie built by
     * buildSessionCookie and to the license cookie in initXmpp.
     */
    private String cSessionId;
    /**
     * Used as the XMPP password, sent with the TOKEN SASL mechanism that initXmpp selects.
     */
    private String userToken;
    /**
     * When non-empty it becomes the XMPP resource and the "/deviceId" suffix of the XMPP user
     * name.
     */
    private String deviceId;
    /**
     * Sent as subscriberID in QueryDeviceList. When it is empty, userPhone is sent in its place.
     */
    private String subscriberId;
    /**
     * Sent unchanged as profileID in QueryDeviceList, even when authentication did not return one.
     */
    private String profileId;
    /**
     * Raw text returned by the scanner. It is sent back as "QRCode" in both status reports and is
     * also parsed into scanResult.
     */
    private String qrCode;
    /**
     * Push target taken from the first device in the last successful QueryDeviceList reply.
     * pushMessage sends nothing while it is empty.
     */
    private String deviceToken;
    // ****************************认证流程相关****************************

    private static final String loginRouteUrl = "http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8082/EDS/V3/LoginRoute";
    private final String authenticationUrl = "http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8082/EDS/jsp/AuthenticationURL";

    private String vspUrl = "http://" + AuthenticationManager.serverAddress("203.0.113.20") + ":33200";

    /**
     * Used only as the license-query URL in initXmpp. It is replaced together with vspUrl by a
     * successful login-route reply.
     */
    private String vspHttpsUrl = "https://" + AuthenticationManager.serverAddress("203.0.113.20") + ":33200";

    /**
     * Read once in the constructor and never reassigned. It serves as the login user id, the XMPP
     * user-name prefix, the userID inside push commands, and the fallback subscriberID.
     */
    private String userPhone;

    /**
     * Sent as clientPasswd in the authenticate request body.
     */
    private String clientPassword;

    /**
     * Set to true only by the XMPP listener after the first successful authentication result, and
     * set back to false only by disconnectXmpp. Every command method checks it, and
     * queryDeviceList checks it to decide whether to call initXmpp.
     */
    private boolean xmppConnected = false;

    /**
     * Shared guard for requestLoginRoute, loginVsp and authenticate. Each returns at once while it
     * is set. It is cleared in the callback's onAfter, or in the catch when starting the request
     * throws.
     */
    private boolean loginInProgress = false;

    /**
     * Filled from the QueryCustomizeConfig reply. While it is empty, initXmpp refuses with a
     * toast. Until the reply arrives the port keeps Java's default of 0.
     */
    private String ottImpIp;
    private int ottImpPort;
    /**
     * Used as the XMPP service name and as the domain part of the XMPP user name.
     */
    private String imDomain;

    /**
     * Parsed from qrCode. Its subscriber id decides whether queryBindedSubscriber finds an
     * existing binding or bindSubscriber creates one.
     */
    private ScanResult scanResult;


    /**
     * Rebuilt from scratch on every initXmpp call, so values from an earlier connection are not
     * carried over.
     */
    private XMPPInitParam xmppInitParam;
    /**
     * May be null. Every toast checks for null first, but the XMPP listener casts it to Activity
     * to reach the UI thread, so it must be an Activity when XMPP authentication succeeds.
     */
    private Context context;
    /**
     * One helper for all VSP requests. Each request carries its own AuthenticationCallback built
     * for that request's URL.
     */
    private HttpRequestHelper httpClient;

    /**
     * Created on first use in buildCommandJson and reused for later commands. The response parsers
     * create their own Gson on each call instead.
     */
    Gson gson;
    /**
     * Delivery-receipt callback supplied by the caller. When it is null, pushMessage installs a
     * callback that only logs.
     */
    private XMPPCallback xmppCallback;
    /**
     * Receives the bookmark list from queryBookmarks. While it is null, replies are parsed but not
     * delivered.
     */
    private BookmarkCallback bookmarkCallback;
    /**
     * Holds "-1" until the first successful QueryDeviceList reply. It is then replaced by the
     * first device's online state string.
     */
    private String onlineState = "-1";

    /**
     * The field initializers run first, so vspUrl is already non-empty here. With jSessionId still
     * null, the else branch runs and authenticate starts, unless the phone number fails
     * validation.
     */
    public ScreenControlClient() {
        // The helper is built with the class tag, so its own logging can be told apart from other
        // clients.
        httpClient = new HttpRequestHelper<>(tag);
        DebugLog.initLogcatLevel(0);
        // The phone number is taken once at construction. A user change in AppManager after this
        // point does not reach this instance.
        userPhone = AppManager.getInstance().getUser().getUserPhone();
        clientPassword = "CLIENT_PASSWORD_PLACEHOLDER";
        if (TextUtils.isEmpty(vspUrl)) {
            requestLoginRoute();
        } else {
            if (TextUtils.isEmpty(jSessionId)) {
                authenticate();
            }
        }
    }

    /**
     * Only stores the context. Unlike attachContext it starts no request, so a failed
     * authentication is not retried here.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores the context and then makes the same choice as the constructor. Before a successful
     * authentication this retries it. After one, jSessionId is set and only the context is
     * swapped.
     */
    public void attachContext(Context context) {
        this.context = context;
        if (TextUtils.isEmpty(vspUrl)) {
            requestLoginRoute();
        } else {
            if (TextUtils.isEmpty(jSessionId)) {
                authenticate();
            }
        }
    }

    /**
     * Returns the flag set by the XMPP listener. It stays true until disconnectXmpp clears it.
     */
    public boolean isConnected() {
        return xmppConnected;
    }


    // ****************************认证流程相关****************************
    private void requestLoginRoute() {
        // While a route, login or authenticate request is in flight this returns at once, so two
        // overlapping calls send only one request.
        if (!loginInProgress) {
            loginInProgress = true;
            try {
                // The body is an empty JSON object, and the cookie and csrf arguments are empty
                // because no session exists yet.
                httpClient.postByContentV2(loginRouteUrl, "{}", "", "", new AuthenticationCallback(loginRouteUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged. The request is not retried, and the guard is
                        // cleared in onAfter.
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                    @Override
                    public void onResponse(AuthenticationResponse response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        // Clearing the guard here, after the response has been handled, lets a
                        // later constructor-style call or attachContext start a new login attempt.
                        super.onAfter(id);
                        loginInProgress = false;
                    }

                    public void handleResponse(AuthenticationResponse response, int id) {
                        // An empty body is ignored without a toast, leaving vspUrl and the session
                        // unchanged.
                        if (!TextUtils.isEmpty(response.getResponse())) {
                            LogUtil.error(tag, response.getResponse());
                            try {
                                AuthLoginRouteResponse loginRouteResponse = new Gson()
                                        .fromJson(response.getResponse(),
                                                AuthLoginRouteResponse.class);
                                // Only the all-zero retCode string counts as success. Any other
                                // code is logged and then dropped, and authenticate is not called.
                                if (loginRouteResponse != null
                                        && loginRouteResponse.getResult() != null
                                        && "000000000".equals(loginRouteResponse.getResult()
                                        .getRetCode())) {
                                    // Both base URLs are replaced before authenticate builds its
                                    // URL from vspUrl, so authentication goes to the routed
                                    // server.
                                    vspUrl = loginRouteResponse.getVspURL();
                                    vspHttpsUrl = loginRouteResponse.getVspHttpsURL();
                                    authenticate();
                                }
                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Cleared here because onAfter cannot be relied on when starting the request
                // throws. Without this the guard would stay set and block every later login
                // attempt.
                loginInProgress = false;
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }

    /**
     * Posts an empty login request to the VSP base URL. On the success retCode it goes on to
     * authenticate, using the same guard and logging pattern as requestLoginRoute.
     */
    private void loginVsp() {
        if (!loginInProgress) {
            loginInProgress = true;
            if (TextUtils.isEmpty(vspUrl)) {
                LogUtil.debug(tag, "登录v6失败，缺失vspURL");
            } else {
                // Only the path is added to vspUrl, so a routed vspUrl from requestLoginRoute
                // changes the host this request goes to.
                final String url = vspUrl + "/VSP/V3/Login";
                try {
                    httpClient.postByContentV2(url, "{}", "", "", new AuthenticationCallback(url) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }

                        @Override
                        public void onResponse(AuthenticationResponse response, int id) {
                            handleResponse(response, id);
                        }

                        // The guard is released after the response handler has run, whether or not
                        // that handler started authenticate.
                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            loginInProgress = false;
                        }

                        public void handleResponse(AuthenticationResponse response, int id) {
                            if (!TextUtils.isEmpty(response.getResponse())) {
                                LogUtil.error(tag, response.getResponse());
                                try {
                                    AuthLoginResponse loginResponse = new Gson()
                                            .fromJson(response.getResponse(),
                                                    AuthLoginResponse.class);
                                    if (loginResponse != null
                                            && loginResponse.getResult() != null
                                            && "000000000".equals(loginResponse.getResult().getRetCode())) {
                                        authenticate();
                                    }
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(tag, e);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    loginInProgress = false;
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            }
        }
    }

    /**
     * Sends the credentials to /VSP/V3/Authenticate. On success it stores all seven session values
     * and fetches the XMPP configuration. Known failure codes and an invalid phone number produce
     * toasts instead.
     */
    private void authenticate() {
        if (!loginInProgress) {
            // The phone number must be non-empty and pass DeviceUtils.isNumberPhone. Otherwise no
            // request is sent, the guard is never set, and a toast reports the rejected account
            // when a context exists.
            if (!TextUtils.isEmpty(userPhone) && DeviceUtils.isNumberPhone(userPhone)) {
                loginInProgress = true;
                try {
                    // The basic block carries the user id, the password and fixed client settings:
                    // language, time zone and a user type of 0.
                    JSONObject authenticateBasic = new JSONObject();
                    authenticateBasic.put("isSupportWebpImgFormat", "1");
                    authenticateBasic.put("lang", "zh");
                    authenticateBasic.put("pageTrackerUIType", "HW_AndroidPhone");
                    authenticateBasic.put("timeZone", "Asia/Shanghai");
                    authenticateBasic.put("userType", 0);
                    authenticateBasic.put("clientPasswd", clientPassword);
                    authenticateBasic.put("userID", userPhone);

                    // Apart from physicalDeviceID, which is read from the device MAC address, the
                    // device block consists of fixed strings.
                    JSONObject authenticateDevice = new JSONObject();
                    authenticateDevice.put("authTerminalID", "VMX/ILjCzHcNc3m4aJpzzJdjv78=");
                    authenticateDevice.put("deviceModel", "AndroidPhone");
                    authenticateDevice.put("OSVersion", "5.0");
                    authenticateDevice.put("physicalDeviceID", DeviceUtils.getMacAddress());
                    authenticateDevice.put("terminalID", "VMX/ILjCzHcNc3m4aJpzzJdjv78=");
                    authenticateDevice.put("terminalVendor", "SM-G9006W");

                    // The server expects the two blocks nested under "authenticateBasic" and
                    // "authenticateDevice" in a single JSON object.
                    JSONObject postData = new JSONObject();
                    postData.put("authenticateBasic", authenticateBasic);
                    postData.put("authenticateDevice", authenticateDevice);
                    final String url = vspUrl + "/VSP/V3/Authenticate";
                    // No cookie or csrf token is sent, because this is the request that obtains
                    // them.
                    httpClient.postByContentV2(url, postData.toString(), "", "", new AuthenticationCallback(url) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }

                        @Override
                        public void onResponse(AuthenticationResponse response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            loginInProgress = false;
                        }

                        public void handleResponse(AuthenticationResponse response, int id) {
                            if (!TextUtils.isEmpty(response.getResponse())) {
                                // the body carries session ids and the user token, so it is not logged
                                try {
                                    AuthSuccessResponse authSuccessResponse = new Gson()
                                            .fromJson(response.getResponse(), AuthSuccessResponse.class);
                                    if (authSuccessResponse != null
                                            && authSuccessResponse.getResult() != null) {
                                        // On success every session field is overwritten, including
                                        // with null for any value the reply leaves out.
                                        if ("000000000".equals(authSuccessResponse
                                                .getResult().getRetCode())) {
                                            jSessionId = authSuccessResponse.getjSessionID();
                                            csrfToken = authSuccessResponse.getCsrfToken();
                                            userToken = authSuccessResponse.getUserToken();
                                            deviceId = authSuccessResponse.getDeviceID();
                                            cSessionId = authSuccessResponse.getcSessionId();
                                            subscriberId = authSuccessResponse.getSubscriberID();
                                            profileId = authSuccessResponse.getProfileID();
                                            // Called right after jSessionId is set, so its
                                            // empty-session check passes. Its result fills the
                                            // XMPP host fields that initXmpp needs later.
                                            queryCustomizeConfig();
                                            onSessionReady();
                                        } else if ("157021001".equals(authSuccessResponse
                                                .getResult().getRetCode())) {
                                            // A second known retCode gets its own toast, and any
                                            // other code falls through to the generic toast.
                                            // Neither path sets jSessionId, so the next
                                            // attachContext tries again.
                                            if (context != null) {
                                                ToastUtils.showPortToast(context, "该用户尚未在IPTV平台开户!");
                                            }
                                        } else {
                                            if (context != null) {
                                                ToastUtils.showPortToast(context, "鉴权未知异常，请看后台日志!");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(tag, e);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Also catches JSONException from building the body, so a failure to build or
                    // send never leaves the guard set.
                    loginInProgress = false;
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            } else {
                // This toast is the only feedback for an invalid phone number. Since the guard was
                // never set, a later attachContext runs the same check again.
                if (context != null) {
                    ToastUtils.showPortToast(context, "账号不合法，无法认证登录");
                }
            }
        }
    }

    private void onSessionReady() {
    }


    /**
     * The three-way gate used by this and every later VSP call: a missing base URL is only logged,
     * a missing session shows a toast, and only when both are present is the request sent.
     */
    private void queryCustomizeConfig() {
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else if (TextUtils.isEmpty(jSessionId)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "无法访问接口，缺失jSessionID");
            }
        } else {
            final String url = vspUrl + "/VSP/V3/QueryCustomizeConfig";
            try {
                JSONObject postData = new JSONObject();
                // Several configuration types are asked for in one comma-separated string. The
                // handler keeps only entries that carry an OTT IM URL.
                postData.put("queryType", "0,2,4,5,7");
                // Every post-authentication request passes the cookie from buildSessionCookie
                // together with csrfToken.
                httpClient.postByContentV2(url, postData.toString(), buildSessionCookie(),
                        csrfToken, new AuthenticationCallback(url) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(AuthenticationResponse response, int id) {
                                if (!TextUtils.isEmpty(response.getResponse())) {
                                    LogUtil.error(tag, response.getResponse());
                                    try {
                                        ConfigurationsResponse configurationsResponse = new Gson()
                                                .fromJson(response.getResponse(), ConfigurationsResponse.class);
                                        if (configurationsResponse != null
                                                && configurationsResponse.getResult() != null
                                                && "000000000".equals(configurationsResponse.getResult().getRetCode())
                                                && DeviceUtils.isListNotEmpty(configurationsResponse.getConfigurations())) {
                                            // The loop does not break, so the last entry with a
                                            // non-empty URL wins. For example, if entries 0 and 2
                                            // both have one, the IP, port and domain come from
                                            // entry 2.
                                            for (int i = 0; i < configurationsResponse.getConfigurations().size(); i++) {
                                                if (!TextUtils.isEmpty(configurationsResponse.getConfigurations().get(i).getOTTIMPURL())) {
                                                    ottImpIp = configurationsResponse.getConfigurations().get(i).getOTTIMPIP();
                                                    ottImpPort = configurationsResponse.getConfigurations().get(i).getOTTIMPPort();
                                                    imDomain = configurationsResponse.getConfigurations().get(i).getIMDomain();
                                                }
                                            }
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
    }

    /**
     * Reports scan progress for qrCode and advances a two-step chain on each success: "SCANNED"
     * triggers a "SUCCESSED" report, and that report's success triggers queryBindedSubscriber.
     */
    private void reportQrStatus(final String currentStatus) {
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else if (TextUtils.isEmpty(jSessionId)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "无法访问接口，缺失jSessionID");
            }
        } else {
            final String url = vspUrl + "/VSP/V3/ReportQrCodeAuthenticateStatus";
            try {
                JSONObject postData = new JSONObject();
                // qrCode is sent as it stands, so a scan that returned nothing sends "" and the
                // result is left to the server.
                postData.put("QRCode", qrCode);
                postData.put("currentStatus", currentStatus);
                LogUtil.error(tag, postData.toString());
                httpClient.postByContentV2(url, postData.toString(), buildSessionCookie(),
                        csrfToken, new AuthenticationCallback(url) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(AuthenticationResponse response, int id) {
                                if (!TextUtils.isEmpty(response.getResponse())) {
                                    LogUtil.error(tag, response.getResponse());
                                    try {
                                        CommonResponse commonResponse = new Gson()
                                                .fromJson(response.getResponse(), CommonResponse.class);
                                        if (commonResponse != null
                                                && commonResponse.getResult() != null
                                                && "000000000".equals(commonResponse.getResult().getRetCode())) {
                                            // Any status other than these two stops the chain
                                            // after a successful reply. A rejected reply shows a
                                            // toast and stops at whichever step failed.
                                            if ("SCANNED".equals(currentStatus)) {
                                                reportQrStatus("SUCCESSED");
                                            } else if ("SUCCESSED".equals(currentStatus)) {
                                                queryBindedSubscriber();
                                            }
                                        } else {
                                            if (context != null) {
                                                ToastUtils.showPortToast(context, "上报二维码状态信息失败了！");
                                            }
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
    }

    /**
     * Binds the account to the subscriber id from the scanned code and, on success, lists that
     * subscriber's devices.
     */
    private void bindSubscriber() {
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else if (TextUtils.isEmpty(jSessionId)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "无法访问接口，缺失jSessionID");
            }
        } else {
            final String url = vspUrl + "/VSP/V3/BindSubscriber";
            try {
                JSONObject postData = new JSONObject();
                // When scanResult is null, this call throws inside the try. The exception is
                // logged by the outer catch and no request is sent.
                postData.put("targetSubscriberId", scanResult.getSubscriberId());
                httpClient.postByContentV2(url, postData.toString(), buildSessionCookie(),
                        csrfToken, new AuthenticationCallback(url) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(AuthenticationResponse response, int id) {
                                if (!TextUtils.isEmpty(response.getResponse())) {
                                    LogUtil.error(tag, response.getResponse());
                                    try {
                                        CommonResponse commonResponse = new Gson()
                                                .fromJson(response.getResponse(), CommonResponse.class);
                                        if (commonResponse != null
                                                && commonResponse.getResult() != null
                                                && "000000000".equals(commonResponse.getResult().getRetCode())) {
                                            // After a successful bind the device list is requested
                                            // directly, without checking the binding list again.
                                            queryDeviceList();
                                        } else {
                                            if (context != null) {
                                                ToastUtils.showPortToast(context, "BindSubscriber接口信息异常！");
                                            }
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
    }

    /**
     * Fetches the account's bound subscribers and checks whether the scanned subscriber id is
     * among them, so that it binds only when no binding exists yet.
     */
    private void queryBindedSubscriber() {
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else if (TextUtils.isEmpty(jSessionId)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "无法访问接口，缺失jSessionID");
            }
        } else {
            final String url = vspUrl + "/VSP/V3/QueryBindedSubscriber";
            try {
                httpClient.postByContentV2(url, "{}", buildSessionCookie(),
                        csrfToken, new AuthenticationCallback(url) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(AuthenticationResponse response, int id) {
                                if (!TextUtils.isEmpty(response.getResponse())) {
                                    LogUtil.error(tag, response.getResponse());
                                    try {
                                        BindSubscriberInfo bindSubscriberInfo = new Gson()
                                                .fromJson(response.getResponse(), BindSubscriberInfo.class);
                                        if (bindSubscriberInfo != null
                                                && bindSubscriberInfo.getResult() != null
                                                && "000000000".equals(bindSubscriberInfo.getResult().getRetCode())) {
                                            // The loop stops at the first match. For example, with
                                            // bound subscribers ["a","b"] and a scanned id "b",
                                            // the match is found at index 1. A null scanResult or
                                            // empty id never matches, which leads to
                                            // bindSubscriber.
                                            boolean isBinded = false;
                                            if (bindSubscriberInfo.getBindedSubscribers() != null) {
                                                for (int i = 0; i < bindSubscriberInfo.getBindedSubscribers().length; i++) {
                                                    if (scanResult != null
                                                            && !TextUtils.isEmpty(scanResult.getSubscriberId())
                                                            && scanResult.getSubscriberId().equals(bindSubscriberInfo.getBindedSubscribers()[i])) {
                                                        isBinded = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            // Already bound goes straight to the device list;
                                            // otherwise bindSubscriber runs first and then lists
                                            // the devices itself.
                                            if (isBinded) {
                                                queryDeviceList();
                                            } else {
                                                bindSubscriber();
                                            }
                                        } else {
                                            if (context != null) {
                                                ToastUtils.showPortToast(context, "queryBindedSubscriber信息异常！");
                                            }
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
    }

    /**
     * Lists the subscriber's devices, keeps the push target and online state of the first one,
     * reports that state by toast, and opens XMPP when no link is up.
     */
    private void queryDeviceList() {
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else if (TextUtils.isEmpty(jSessionId)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "无法访问接口，缺失jSessionID");
            }
        } else {
            final String url = vspUrl + "/VSP/V3/QueryDeviceList";
            try {
                JSONObject postData = new JSONObject();
                // The subscriber id returned by authentication is preferred. Without it, the phone
                // number is sent in its place.
                if (!TextUtils.isEmpty(subscriberId)) {
                    postData.put("subscriberID", subscriberId);
                } else {
                    postData.put("subscriberID", userPhone);
                }
                postData.put("deviceType", "0");
                postData.put("profileID", profileId);
                LogUtil.error(tag, postData.toString());
                httpClient.postByContentV2(url, postData.toString(), buildSessionCookie(),
                        csrfToken, new AuthenticationCallback(url) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(AuthenticationResponse response, int id) {
                                if (!TextUtils.isEmpty(response.getResponse())) {
                                    LogUtil.error(tag, response.getResponse());
                                    try {
                                        DeviceListInfo deviceResponse = new Gson()
                                                .fromJson(response.getResponse(), DeviceListInfo.class);
                                        if (deviceResponse != null
                                                && deviceResponse.getResult() != null
                                                && "000000000".equals(deviceResponse.getResult().getRetCode())
                                                && DeviceUtils.isListNotEmpty(deviceResponse.getDevices())) {
                                            // Only index 0 is used, so when several devices are
                                            // listed, commands always go to the first one the
                                            // server returns.
                                            deviceToken = deviceResponse.getDevices().get(0).getDeviceToken();
                                            onlineState = deviceResponse.getDevices().get(0).getOnlineState();
                                            if (context != null) {
                                                // States "0" to "3" each have a toast. Any other
                                                // value, such as the initial "-1", shows none but is
                                                // still stored.
                                                if ("0".equals(onlineState)) {
                                                    ToastUtils.showPortToast(context, "当前设备不在线");
                                                } else if ("1".equals(onlineState)) {
                                                    ToastUtils.showPortToast(context, "当前设备在线");
                                                } else if ("2".equals(onlineState)) {
                                                    ToastUtils.showPortToast(context, "当前设备待机");
                                                } else if ("3".equals(onlineState)) {
                                                    ToastUtils.showPortToast(context, "当前设备休眠");
                                                }
                                            }

                                            // Because onActivityResult disconnects before a new
                                            // chain starts, a rescan reaches this point with the
                                            // flag cleared and opens the link again.
                                            if (!xmppConnected) {
                                                initXmpp();
                                            }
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
    }

    /**
     * Fetches up to 20 VOD bookmarks, newest update first. It needs a finished authentication, and
     * the result is delivered only through bookmarkCallback.
     */
    public void queryBookmarks() {
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else if (TextUtils.isEmpty(jSessionId)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "无法访问接口，缺失jSessionID");
            }
        } else {
            final String url = vspUrl + "/VSP/V3/QueryBookmarkForThirdDevice";
            try {
                // The body is a fixed JSON string: VOD type, count 20, offset 0, sorted by update
                // time in descending order. Paging beyond the first 20 is not possible through
                // this method.
                httpClient.postByContentV2(url, "{\"bookmarkTypes\": [\"VOD\"],\"count\": \"20\",\"offset\": \"0\",\"sortType\": \"UPDATE_TIME:DESC\"}", buildSessionCookie(),
                        csrfToken, new AuthenticationCallback(url) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(AuthenticationResponse response, int id) {
                                if (!TextUtils.isEmpty(response.getResponse())) {
                                    LogUtil.error(tag, response.getResponse());
                                    try {
                                        BookmarkInfo bookmarkResponse = new Gson()
                                                .fromJson(response.getResponse(), BookmarkInfo.class);
                                        if (bookmarkResponse != null
                                                && bookmarkResponse.getResult() != null
                                                && "000000000".equals(bookmarkResponse.getResult().getRetCode())) {
                                            // An empty list is never passed on, so a caller with
                                            // no bookmarks receives no callback at all.
                                            if (bookmarkCallback != null
                                                    && DeviceUtils.isListNotEmpty(bookmarkResponse.getBookmarks())) {
                                                bookmarkCallback.onFinish(bookmarkResponse.getBookmarks());
                                            }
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
    }

    /**
     * Creates one VOD bookmark for the given item id with a fixed rangeTime of "10". The reply is
     * parsed and logged but not reported back to the caller.
     */
    public void createBookmark(final String contentId) {
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else if (TextUtils.isEmpty(jSessionId)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "无法访问接口，缺失jSessionID");
            }
        } else {
            final String url = vspUrl + "/VSP/V3/CreateBookmarkForThirdDevice";
            try {
                // JSONObject.quote escapes and wraps the id. For example, a"b becomes "a\"b", so
                // the hand-built JSON stays well formed.
                String jsonBody = "{\"bookmarks\":[{\"bookmarkType\": \"VOD\",\"itemID\": "
                        + JSONObject.quote(contentId)
                        + ",\"rangeTime\": \"10\"}]}";
                httpClient.postByContentV2(url, jsonBody, buildSessionCookie(),
                        csrfToken, new AuthenticationCallback(url) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(AuthenticationResponse response, int id) {
                                if (!TextUtils.isEmpty(response.getResponse())) {
                                    LogUtil.error(tag, response.getResponse());
                                    try {
                                        CommonResponse bookmarkResponse = new Gson()
                                                .fromJson(response.getResponse(), CommonResponse.class);
                                        if (bookmarkResponse != null
                                                && bookmarkResponse.getResult() != null) {
                                            "000000000".equals(bookmarkResponse.getResult().getRetCode());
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
    }

    /**
     * Deletes VOD bookmarks for the given ids. A null or empty list sends nothing, and the reply
     * is only parsed and logged.
     */
    public void deleteBookmarks(List<String> contentIds) {
        if (TextUtils.isEmpty(vspUrl)) {
            LogUtil.debug(tag, "登录v6失败，缺失vspURL");
        } else if (TextUtils.isEmpty(jSessionId)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "无法访问接口，缺失jSessionID");
            }
        } else if (DeviceUtils.isListNotEmpty(contentIds)) {
            StringBuffer stringBuffer = new StringBuffer();
            // Joins the ids with commas and no trailing separator. For example, ["a","b","c"]
            // becomes a,b,c.
            for (int i = 0; i < contentIds.size(); i++) {
                if (i != contentIds.size() - 1) {
                    stringBuffer.append(contentIds.get(i) + ",");
                } else {
                    stringBuffer.append(contentIds.get(i));
                }
            }
            final String url = vspUrl + "/VSP/V3/DeleteBookmark";
            try {
                // The joined text is quoted as one string, so ["a","b"] is sent as "itemIDs":
                // ["a,b"], a single array element.
                String jsonBody = "{\"bookmarkTypes\":[\"VOD\"],\"itemIDs\": ["
                        + JSONObject.quote(stringBuffer.toString())
                        + "]}";
                httpClient.postByContentV2(url, jsonBody, buildSessionCookie(),
                        csrfToken, new AuthenticationCallback(url) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            @Override
                            public void onResponse(AuthenticationResponse response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(AuthenticationResponse response, int id) {
                                if (!TextUtils.isEmpty(response.getResponse())) {
                                    LogUtil.error(tag, response.getResponse());
                                    try {
                                        CommonResponse bookmarkResponse = new Gson()
                                                .fromJson(response.getResponse(), CommonResponse.class);
                                        if (bookmarkResponse != null
                                                && bookmarkResponse.getResult() != null) {
                                            "000000000".equals(bookmarkResponse.getResult().getRetCode());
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
    }

    /**
     * Builds the session cookie for post-authentication calls. For example, jSessionId A with
     * cSessionId B gives JSESSIONID=A;CSESSIONID=B, while A alone gives JSESSIONID=A; with a
     * trailing semicolon. A null jSessionId would give the text "null", but every caller checks it
     * first.
     */
    private String buildSessionCookie() {
        String cookie = "JSESSIONID=" + jSessionId;
        if (!TextUtils.isEmpty(cSessionId)) {
            cookie += (";CSESSIONID=" + cSessionId);
        } else {
            cookie += ";";
        }
        return cookie;
    }

    // ****************************XMPP相关****************************
    private void initXmpp() {
        // A missing IM host means QueryCustomizeConfig has not filled the settings, so initXmpp
        // stops with a toast instead of connecting.
        if (TextUtils.isEmpty(ottImpIp)) {
            if (context != null) {
                ToastUtils.showPortToast(context, "xmpp参数错误，尚未获取v6配置信息");
            }
        } else {
            xmppInitParam = new XMPPInitParam();
            // The host is trimmed because it arrives as free text in the configuration reply.
            xmppInitParam.setHost(ottImpIp.trim());
            xmppInitParam.setPort(ottImpPort);
            // For example, phone p, domain d and device x give p@d/x. Without a device id the name
            // is just p@d.
            String userName = userPhone + "@" + imDomain + (TextUtils.isEmpty(deviceId) ? "" : "/" + deviceId);
            xmppInitParam.setUserName(userName);
            xmppInitParam.setServiceName(imDomain);
            if (!TextUtils.isEmpty(deviceId)) {
                xmppInitParam.setResource(deviceId);
            }
            // TOKEN authentication presents userToken as the password instead of a user-entered
            // secret.
            xmppInitParam.setSaslMechanism("TOKEN");
            if (context != null) {
                xmppInitParam.setContext(context.getApplicationContext());
            }
            xmppInitParam.setUserPass(userToken);
            xmppInitParam.setVerityCertificate(true);

            // The license query reuses the HTTPS base URL and the current session cookie and csrf
            // token.
            QueryLicenseParam queryLicenseParam = new QueryLicenseParam();
            queryLicenseParam.setURL(vspHttpsUrl);
            queryLicenseParam.setContext(context.getApplicationContext());
            queryLicenseParam.setVerifyCert(true);
            // This cookie is built differently from buildSessionCookie. A and B give
            // JSESSIONID=A;CSESSIONID=B, but with no jSessionId and cSessionId B it is just
            // CSESSIONID=B, and with neither it is empty.
            String cookie = "";
            if (!TextUtils.isEmpty(jSessionId)) {
                cookie = "JSESSIONID=" + jSessionId + ";";
            }
            if (!TextUtils.isEmpty(cSessionId)) {
                cookie += ("CSESSIONID=" + cSessionId);
            }
            queryLicenseParam.setCookie(cookie);
            queryLicenseParam.setCSRFToken(csrfToken);
            queryLicenseParam.setLicenseType("OTTDEVICEXMPP");
            // The listener is registered before initXMPP, so it is already in place when
            // initialization starts reporting results.
            XMPPManager.getInstance().setXMPPListener(new XMPPListener() {
                @Override
                public void xmppAuthenticateResult(boolean result, Packet packet) {
                    if (result) {
                        // Only the first successful result acts, so repeated success reports do
                        // not show the toast or recast the pending video again.
                        if (!xmppConnected) {
                            xmppConnected = true;

                            // The cast to Activity is needed for runOnUiThread. A non-Activity
                            // context would throw here after the flag has already been set.
                            if (context != null) {
                                ((Activity) context)
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showPortToast(context, "xmpp初始化完成");
                                                ScreenCastController.getInstance().setRemoteButtonVisible(true);
                                                // A video that ScreenCastController holds from
                                                // before the link was up is cast as soon as the link
                                                // comes up.
                                                if (ScreenCastController.getInstance().getVideo() != null) {
                                                    castVideo(ScreenCastController.getInstance().getVideo());
                                                }
                                            }
                                        });

                            }
                        }
                    }
                }

                @Override
                public void xmppReceiveMessage(Packet packet) {
                    // Incoming packets are treated as Message. A null packet or an empty body is
                    // logged and ignored.
                    Message message = (Message) packet;
                    if (message == null || TextUtils.isEmpty(message.getBody())) {
                        LogUtil.error(tag, "messageBody is null or empty, do nothing.");
                    } else {
                        try {
                            // The body is only checked for valid JSON. A parse failure is logged
                            // along with the exception.
                            new JSONObject(message.getBody());
                        } catch (JSONException e) {
                            LogUtil.errorWithException(tag, e);
                        }
                    }
                }

                @Override
                public void xmppConnection(String connection, XMPPConnection xmppConnection) {
                    LogUtil.error(tag, "xmppConnection:" + connection);
                }

                @Override
                public void xmppReceiveReceiptFrom(Packet packet) {
                    // Receipts get the same null, empty and JSON checks as ordinary messages.
                    Message message = (Message) packet;
                    if (message == null || TextUtils.isEmpty(message.getBody())) {
                        LogUtil.error(tag, "messageBody is null or empty, do nothing.");
                    } else {
                        try {
                            new JSONObject(message.getBody());
                        } catch (JSONException e) {
                            LogUtil.errorWithException(tag, e);
                        }
                    }
                }


            });
            // Starts the connection with the freshly built parameters. The result arrives later
            // through xmppAuthenticateResult, which sets xmppConnected.
            XMPPManager.getInstance().initXMPP(xmppInitParam);
        }
    }


    /**
     * Tears the link down only when it is marked connected. Afterwards every command method does
     * nothing until a later device-list reply reopens the link.
     */
    public void disconnectXmpp() {
        if (xmppConnected) {
            XMPPManager.getInstance().destroyXMPP();
            xmppConnected = false;
        }
    }

    /**
     * Sends one JSON command string to the device identified by deviceToken, first installing
     * either the caller's receipt callback or a logging fallback.
     */
    private void pushMessage(String pushCommand) {
        // The toast warns about a missing token, but the guard below is what actually stops the
        // send. With no context, an empty token is skipped silently.
        if (context != null && TextUtils.isEmpty(deviceToken)) {
            ToastUtils.showPortToast(context, "deviceToken为空！");
        }

        if (!TextUtils.isEmpty(deviceToken)) {
            LogUtil.error(tag, "push message:" + pushCommand);

            // The fallback only logs receipt bodies and timeouts. A callback set through
            // setXmppCallback replaces it on the next push.
            if (xmppCallback == null) {
                XMPPManager.getInstance().setXMPPCallback(new XMPPCallback() {
                    @Override
                    public void onDeliveryReceiptReceived(Message receipt) {
                        if (receipt != null) {
                            LogUtil.error(tag, "receipt.getBody():" + receipt.getBody());
                        }
                        LogUtil.error(tag, "XMPPManager onDeliveryReceiptReceived");
                    }

                    @Override
                    public void onDeliveryReceiptTimeout(Message message) {
                        if (message != null) {
                            LogUtil.error(tag, "receipt.getBody():" + message.getBody());
                        }
                        LogUtil.error(tag, "XMPPManager onDeliveryReceiptTimeout");
                    }
                });
            } else {
                XMPPManager.getInstance().setXMPPCallback(xmppCallback);
            }
            // The command always goes to the single device token recorded from the first listed
            // device.
            XMPPManager.getInstance().pushMessage(deviceToken, pushCommand);
        }
    }

    /**
     * Casts a video to the device. A known channel id overrides the video's own IPTV code and id,
     * and no push is sent when the resulting media code is empty.
     */
    public void castVideo(Video video) {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("startPlay");

            // A match writes the mapped code and id back into the caller's Video object, so the
            // change is still there after this call returns.
            ChannelInfo channelInfo = findChannel(video.getCid());
            if (channelInfo != null) {
                video.setIptvCode(channelInfo.getIptvCode());
                video.setIptvID(channelInfo.getIptvId());
            }
            pushCommand.setUserID(userPhone);
            pushCommand.setMediaCode(video.getIptvCode());
            pushCommand.setContentID(video.getIptvID());
            // Only a videoType of exactly "1" maps to media type "1". Anything else, including
            // null, sends "2".
            if ("1".equals(video.getVideoType())) {
                pushCommand.setMediaType("1");
            } else {
                pushCommand.setMediaType("2");
            }
            pushCommand.setPlayByBookMark("0");
            // The check uses the code as it stands after the channel override. A video with no
            // mapping and no code of its own shows a toast and is not sent.
            if (TextUtils.isEmpty(pushCommand.getMediaCode())) {
                if (context != null) {
                    ToastUtils.showPortToast(context, "缺少固网视频Code，无法投屏！");
                }
            } else {
                pushMessage(buildCommandJson(pushCommand));
            }
        }
    }

    /**
     * Sends a state query for the player. Like every command, it is silently skipped while the
     * link is down.
     */
    public void getPlayerState() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("getAppState");
            pushCommand.setStateType("playerState");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * The trick-play commands share one shape: action functionCall, function trickPlayControl and
     * platform "iptv". They differ only in the mode number and in extra fields such as seek
     * position or speed.
     */
    public void pause() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("trickPlayControl");
            pushCommand.setTrickPlayMode(0);
            pushCommand.setPlatform("iptv");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void resume() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("trickPlayControl");
            pushCommand.setTrickPlayMode(1);
            pushCommand.setPlatform("iptv");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * The position is passed through unchanged. Its unit and range are not checked here and are
     * left to the receiving side.
     */
    public void seekTo(int time) {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("trickPlayControl");
            pushCommand.setTrickPlayMode(3);
            pushCommand.setSeekPosition(time);
            pushCommand.setPlatform("iptv");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * Sends trick-play mode 2 with a fixed speed of 2. There is no parameter to choose another
     * speed.
     */
    public void fastForward() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("trickPlayControl");
            pushCommand.setTrickPlayMode(2);
            pushCommand.setFastspeed(2);
            pushCommand.setPlatform("iptv");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * Builds exactly the same command as fastForward, including mode 2 and speed 2.
     */
    public void fastForwardAlt() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("trickPlayControl");
            pushCommand.setTrickPlayMode(2);
            pushCommand.setFastspeed(2);
            pushCommand.setPlatform("iptv");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void slowPlay() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("trickPlayControl");
            pushCommand.setTrickPlayMode(4);
            pushCommand.setPlatform("iptv");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void frameStep() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("trickPlayControl");
            pushCommand.setTrickPlayMode(5);
            pushCommand.setPlatform("iptv");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void skipTenX() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("trickPlayControl");
            pushCommand.setTrickPlayMode(10);
            pushCommand.setPlatform("iptv");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * The keyword becomes the search condition, and the phone number is added as userID. An empty
     * or null keyword is sent as given.
     */
    public void search(String keyword) {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("searchContent");
            pushCommand.setCondition(keyword);
            pushCommand.setUserID(userPhone);
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * Remote-key commands share one shape. Each method fills in only its own keyCode string, which
     * is sent exactly as written.
     */
    public void sendBackKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x0008");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void sendHomeKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x0110");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * The standby key is the only key command that also sets STBControl.
     */
    public void sendStandbyKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x0100");
            pushCommand.setSTBControl("standby");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void sendExitKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x011D");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * Sends a fixed change from 60 to 50 as a volume event, without reading the device's current
     * volume. volumeUp sends the reverse pair.
     */
    public void volumeDown() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("eventInfo");
            pushCommand.setEventType("setVolume");
            pushCommand.setNewVolume(50);
            pushCommand.setOldVolume(60);
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void volumeUp() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("eventInfo");
            pushCommand.setEventType("setVolume");
            pushCommand.setNewVolume(60);
            pushCommand.setOldVolume(50);
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * Sends a state query for the player volume, in the same shape as getPlayerState.
     */
    public void getPlayerVolume() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("getAppState");
            pushCommand.setStateType("playerVolume");
            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void sendOkKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x000D");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void sendLeftKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x0025");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void sendUpKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x0026");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void sendDownKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x0028");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    public void sendRightKey() {
        if (xmppConnected) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setAction("functionCall");
            pushCommand.setFunctionType("remoteControl");
            pushCommand.setKeyCode("0x0027");

            pushMessage(buildCommandJson(pushCommand));
        }
    }

    /**
     * Serializes a command with a shared Gson instance. With Gson's default settings, null fields
     * are left out, so each command carries only the fields its method set.
     */
    private String buildCommandJson(PushCommand pushCommand) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(pushCommand);
    }

    /**
     * Handles only the scanner's request and result codes and a non-null intent. Any other
     * activity result is ignored and leaves the current session untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ScanCodeActivity.COMMON_REQUEST_QR_CODE
                && resultCode == ScanCodeActivity.RESULT_QR_CODE
                && data != null) {
            // A missing "result" extra gives "". That skips the parse but still reports status
            // with an empty code.
            qrCode = data.getExtras().getString("result", "");

            if (!TextUtils.isEmpty(qrCode)) {
                try {
                    // If parsing fails, the previous scanResult is kept, so the bind check uses
                    // the earlier scan's subscriber id.
                    scanResult = new Gson().fromJson(qrCode, ScanResult.class);
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            }

            // Disconnecting first clears xmppConnected, so queryDeviceList at the end of the new
            // chain reopens the link.
            disconnectXmpp();
            // Starts the status chain that goes on to the bind check, the device list and XMPP.
            reportQrStatus("SCANNED");
        }
    }

    public void release() {

    }

    /**
     * After this call pushMessage falls back to its logging receipt callback, and bookmark replies
     * are parsed but delivered to no one.
     */
    public void clearCallbacks() {
        xmppCallback = null;
        setBookmarkCallback(null);
    }

    /**
     * Takes effect on the next pushMessage, which registers it with XMPPManager before sending.
     */
    public void setXmppCallback(XMPPCallback xmppCallback) {
        this.xmppCallback = xmppCallback;
    }

    /**
     * Passing null stops delivery of bookmark results without cancelling any request already in
     * flight.
     */
    public void setBookmarkCallback(BookmarkCallback bookmarkCallback) {
        this.bookmarkCallback = bookmarkCallback;
    }

    // ****************************视频比对相关****************************

    public interface BookmarkCallback {
        /**
         * Called only with a non-empty list from a reply with the success retCode.
         */
        void onFinish(List<Bookmark> bookmarks);
    }

    /**
     * Maps a video's cid to its IPTV code and id from a fixed table. Returns the first entry whose
     * cid equals the argument, and null for a null, empty or unknown cid.
     */
    public ChannelInfo findChannel(String cid) {
        // The table is rebuilt in a new list on every call, so entries are never shared or cached
        // between calls.
        List<ChannelInfo> channelInfos = new ArrayList<>();
        if (!DeviceUtils.isListNotEmpty(channelInfos)) {
            ChannelInfo jmInfo = new ChannelInfo();
            jmInfo.setCid("571042");
            jmInfo.setIptvCode("23000022017090223571000720");
            jmInfo.setIptvId("V96596cn00109470");
            channelInfos.add(jmInfo);

            ChannelInfo feInfo = new ChannelInfo();
            feInfo.setCid("772784");
            feInfo.setIptvCode("11000100000000010000000001084128");
            feInfo.setIptvId("V96596cn00109460");
            channelInfos.add(feInfo);

            ChannelInfo hsInfo = new ChannelInfo();
            hsInfo.setCid("772736");
            hsInfo.setIptvCode("11000100000000010000000001082458");
            hsInfo.setIptvId("V96596cn00109461");
            channelInfos.add(hsInfo);

            ChannelInfo ysInfo = new ChannelInfo();
            ysInfo.setCid("755097");
            ysInfo.setIptvCode("11000100000000010000000001080332");
            ysInfo.setIptvId("V96596cn00109462");
            channelInfos.add(ysInfo);

            ChannelInfo gfInfo = new ChannelInfo();
            gfInfo.setCid("755087");
            gfInfo.setIptvCode("11000100000000010000000001080331");
            gfInfo.setIptvId("V96596cn00109463");
            channelInfos.add(gfInfo);

            ChannelInfo sjInfo = new ChannelInfo();
            sjInfo.setCid("761147");
            sjInfo.setIptvCode("11000100000000010000000001080155");
            sjInfo.setIptvId("V96596cn00109480");
            channelInfos.add(sjInfo);

            ChannelInfo yyInfo = new ChannelInfo();
            yyInfo.setCid("759759");
            yyInfo.setIptvCode("11000100000000010000000001080154");
            yyInfo.setIptvId("V96596cn00109481");
            channelInfos.add(yyInfo);

            ChannelInfo bhInfo = new ChannelInfo();
            bhInfo.setCid("269970");
            bhInfo.setIptvCode("11000100000000010000000001074038");
            bhInfo.setIptvId("V96596cn00109464");
            channelInfos.add(bhInfo);

            ChannelInfo qyInfo = new ChannelInfo();
            qyInfo.setCid("694331");
            qyInfo.setIptvCode("11000100000000010000000001070417");
            qyInfo.setIptvId("V96596cn00109465");
            channelInfos.add(qyInfo);

            ChannelInfo ysdInfo = new ChannelInfo();
            ysdInfo.setCid("754939");
            ysdInfo.setIptvCode("11000100000000010000000001062860");
            ysdInfo.setIptvId("V96596cn00109466");
            channelInfos.add(ysdInfo);

            ChannelInfo jeInfo = new ChannelInfo();
            jeInfo.setCid("754875");
            jeInfo.setIptvCode("11000100000000010000000001044794");
            jeInfo.setIptvId("V96596cn00109467");
            channelInfos.add(jeInfo);

            ChannelInfo csInfo = new ChannelInfo();
            csInfo.setCid("755005");
            csInfo.setIptvCode("11000100000000010000000001035016");
            csInfo.setIptvId("V96596cn00109450");
            channelInfos.add(csInfo);

            ChannelInfo ecInfo = new ChannelInfo();
            ecInfo.setCid("754987");
            ecInfo.setIptvCode("11000100000000010000000001032178");
            ecInfo.setIptvId("V96596cn00109451");
            channelInfos.add(ecInfo);

            ChannelInfo ljInfo = new ChannelInfo();
            ljInfo.setCid("755019");
            ljInfo.setIptvCode("11000100000000010000000001029701");
            ljInfo.setIptvId("V96596cn00109452");
            channelInfos.add(ljInfo);

            ChannelInfo jjInfo = new ChannelInfo();
            jjInfo.setCid("754777");
            jjInfo.setIptvCode("11000100000000010000000001021255");
            jjInfo.setIptvId("V96596cn00109453");
            channelInfos.add(jjInfo);

            ChannelInfo srInfo = new ChannelInfo();
            srInfo.setCid("754785");
            srInfo.setIptvCode("11000100000000010000000000978611");
            srInfo.setIptvId("V96596cn00109455");
            channelInfos.add(srInfo);

            ChannelInfo zcInfo = new ChannelInfo();
            zcInfo.setCid("678440");
            zcInfo.setIptvCode("11000100000000010000000000864898");
            zcInfo.setIptvId("V96596cn00109456");
            channelInfos.add(zcInfo);

            ChannelInfo pcInfo = new ChannelInfo();
            pcInfo.setCid("711959");
            pcInfo.setIptvCode("11000100000000010000000000929975");
            pcInfo.setIptvId("V96596cn00109469");
            channelInfos.add(pcInfo);

            ChannelInfo kdInfo = new ChannelInfo();
            kdInfo.setCid("754739");
            kdInfo.setIptvCode("11000100000000010000000000965408");
            kdInfo.setIptvId("V96596cn00109468");
            channelInfos.add(kdInfo);

            ChannelInfo kbInfo = new ChannelInfo();
            kbInfo.setCid("754509");
            kbInfo.setIptvCode("11000100000000010000000001000903");
            kbInfo.setIptvId("V96596cn00109454");
            channelInfos.add(kbInfo);

            ChannelInfo dyInfo = new ChannelInfo();
            dyInfo.setCid("754509");
            dyInfo.setIptvCode("11000100000000010000000001000903");
            dyInfo.setIptvId("V96596cn00109454");
            channelInfos.add(dyInfo);

            ChannelInfo dsInfo = new ChannelInfo();
            dsInfo.setCid("728020");
            dsInfo.setIptvCode("11000100000000010000000000783197");
            dsInfo.setIptvId("V96596cn00109457");
            channelInfos.add(dsInfo);

            ChannelInfo ytInfo = new ChannelInfo();
            ytInfo.setCid("754545");
            ytInfo.setIptvCode("11000100000000010000000000683955");
            ytInfo.setIptvId("V96596cn00109459");
            channelInfos.add(ytInfo);

            ChannelInfo zyInfo = new ChannelInfo();
            zyInfo.setCid("754671");
            zyInfo.setIptvCode("11000100000000010000000000715503");
            zyInfo.setIptvId("V96596cn00109458");
            channelInfos.add(zyInfo);

            ChannelInfo svInfo = new ChannelInfo();
            svInfo.setCid("755047");
            svInfo.setIptvCode("11000100000000010000000001035670");
            svInfo.setIptvId("V96596cn00109449");
            channelInfos.add(svInfo);

            ChannelInfo gsInfo = new ChannelInfo();
            gsInfo.setCid("769741");
            gsInfo.setIptvCode("21000022016042723403413141");
            gsInfo.setIptvId("V96596cn00109474");
            channelInfos.add(gsInfo);

            ChannelInfo jrInfo = new ChannelInfo();
            jrInfo.setCid("420165");
            jrInfo.setIptvCode("23000022016060119092200553");
            jrInfo.setIptvId("V96596cn00109471");
            channelInfos.add(jrInfo);

            ChannelInfo hdInfo = new ChannelInfo();
            hdInfo.setCid("474883");
            hdInfo.setIptvCode("11000100000000010000000000704986");
            hdInfo.setIptvId("V96596cn00109478");
            channelInfos.add(hdInfo);

            ChannelInfo hdxlInfo = new ChannelInfo();
            hdxlInfo.setCid("769822");
            hdxlInfo.setIptvCode("11000100000000010000000000704809");
            hdxlInfo.setIptvId("V96596cn00109479");
            channelInfos.add(hdxlInfo);

            ChannelInfo gjjcInfo = new ChannelInfo();
            gjjcInfo.setCid("273699");
            gjjcInfo.setIptvCode("2100002201603130474433775");
            gjjcInfo.setIptvId("V96596cn00109476");
            channelInfos.add(gjjcInfo);

            ChannelInfo fcInfo = new ChannelInfo();
            fcInfo.setCid("264044");
            fcInfo.setIptvCode("2100002201603174273503606");
            fcInfo.setIptvId("V96596cn00109475");
            channelInfos.add(fcInfo);

            ChannelInfo tsbInfo = new ChannelInfo();
            tsbInfo.setCid("269506");
            tsbInfo.setIptvCode("23000022016052822363789854");
            tsbInfo.setIptvId("V96596cn00109472");
            channelInfos.add(tsbInfo);
        }

        // Linear search in insertion order. If two entries share a cid, the earlier one is
        // returned.
        if (!TextUtils.isEmpty(cid)) {
            for (int i = 0; i < channelInfos.size(); i++) {
                if (cid.equals(channelInfos.get(i).getCid())) {
                    return channelInfos.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Value holder that pairs a cid with its IPTV code and id. It is used only by findChannel and
     * castVideo.
     */
    private class ChannelInfo {
        private String cid;
        private String iptvCode;
        private String iptvId;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getIptvCode() {
            return iptvCode;
        }

        public void setIptvCode(String iptvCode) {
            this.iptvCode = iptvCode;
        }

        public String getIptvId() {
            return iptvId;
        }

        public void setIptvId(String iptvId) {
            this.iptvId = iptvId;
        }
    }
}
