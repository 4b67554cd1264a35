/*
 * Drives startup data for a logged-in user. A login request fills the shared user object, and then
 * startInitConfig fetches init messages, system texts and program lists into the JSON cache, the
 * message store and the program database. Control flows through chained network callbacks: login's
 * onAfter calls startInitConfig, which takes either the port path (queryInitMessage plus locally
 * stored messages) or the start path (queryStartInitMessage). Each path notifies the init listener
 * in its onAfter and ends by re-querying texts or starting authentication when play URLs are not
 * yet available. The ad URLs, the latest responses, the highest message id and the text-update
 * flags are state shared by these callbacks, and the stored program key prefixes downloaded
 * program files, so changing it forces fresh downloads.
 */
package com.unicom.common.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.base.LoginType;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.MsgDataStore;
import com.unicom.common.cache.ProgramDao;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.AppTextCallback;
import com.unicom.common.callback2.InitMessageCallback;
import com.unicom.common.callback2.InitPortCallback;
import com.unicom.common.callback2.LoginCallback;
import com.unicom.common.model.network.AppTextItem;
import com.unicom.common.model.network.InitMessageData;
import com.unicom.common.model.network.InitPortCacheMenuKey;
import com.unicom.common.model.network.InitPortMessageData;
import com.unicom.common.model.network.LiveChannelProgramInfo;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.model.network.MessageListBean;
import com.unicom.common.model.network.RRSInfo;
import com.unicom.common.model.network.UserInfo;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DesUtil;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.PermissionHelper;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.wotv.custom.http.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 本地缓存初始化数据
 */
public class InitConfigManager {
    /**
     * Log tag, also passed with every caught exception to the crash logger.
     */
    private final String tag = InitConfigManager.class.getSimpleName();
    /**
     * String-keyed JSON cache holding the text list, init responses, RRS info, system params and
     * the menu notice flags.
     */
    private JsonCacheManager cacheStore;
    /**
     * Local store of init messages, queried by message type and the current time to find the ad,
     * text, menu and program notices.
     */
    private MsgDataStore messageDao;
    /**
     * Sends the login, text and init requests; downloadProgramListAndInsertToDB creates one itself
     * if this is null.
     */
    private HttpRequestHelper httpClient;
    private Gson gson;
    /**
     * Ad image and landing page URLs; cleared by startInitConfig, then filled from the start
     * response or from an ad message in the store.
     */
    private String adImgUrl;
    private String pageUrl;
    /**
     * Set when a successful port response carries a non-empty message list; onAfter then caches
     * the response and stores its messages.
     */
    private boolean hasNewMessages;
    /**
     * Set when the stored text-update message names "text_notice", so the message flow queries
     * texts instead of starting authentication; cleared once a text query returns data and that
     * message is deleted.
     */
    private boolean hasTextUpdate = false;
    /**
     * Last start-path response with status "0"; onAfter compares its text notice against the
     * stored marker.
     */
    private InitMessageData initMessageData;
    /**
     * Port-path response: first loaded from cache so its max message id can be sent, then replaced
     * by a successful network response.
     */
    private InitPortMessageData initPortMessageData;
    /**
     * Text-update message found in the store, kept so a later successful text query can delete it.
     */
    private MessageListBean textUpdateMessage;
    private InitListener initListener;
    private LoginListener loginListener;
    /**
     * Highest message id known before the current port request; used as the floor when merging the
     * response ids.
     */
    private int maxMsgId;
    /**
     * Created on the first download call.
     */
    private ProgramDao programDao;

    /**
     * Only the HTTP helper comes from the caller; Gson and both stores are created here.
     */
    public InitConfigManager(HttpRequestHelper client) {
        httpClient = client;
        gson = new Gson();
        cacheStore = new JsonCacheManager();
        messageDao = new MsgDataStore();
    }

    /**
     * Clears the previous ad URLs. For a logged-in user only, it then fetches texts if no marker
     * is stored, downloads program lists for day offsets 0 and -1 through AppManager's init
     * config, and picks an init path. After a failed login, onAfter still calls this, but only the
     * clearing happens.
     */
    public void startInitConfig() {
        setPageUrl(null);
        setAdImgUrl(null);
        if (AppManager.getInstance().getUser().isLogined()) {
            queryTextNoticeIfEmpty();
            AppManager.getInstance().getInitConfig().downloadProgramListAndInsertToDB(0);
            AppManager.getInstance().getInitConfig().downloadProgramListAndInsertToDB(-1);

            // The port-setting flag chooses between the message-id based port request with stored
            // messages and the single start request.
            if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                loadCachedAd();
            } else {
                initStartMessagesIfLogined();
            }
        }
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * The package flag is recorded before the login check, so it is set even when the user is
     * already logged in and no request is sent.
     */
    public void setWhiteListUser(String phone, boolean is130Package) {
        AppManager.getInstance().getUser().setIs130Package(is130Package);
        setWhiteListUser(phone);
    }

    /**
     * 设置白名单用户登录
     *
     * @param phone 手机号，为空时以浏览方式登录
     */
    public void setWhiteListUser(String phone) {
        // An already logged-in user gets success at once, and no request is sent.
        if (AppManager.getInstance().getUser().isLogined()) {
            if (loginListener != null) {
                loginListener.onSuccess();
            }
            return;
        }

        // The user is marked logged in before the request, so a second call made meanwhile takes
        // the early return; the failure paths in the callback set the flag back to false.
        AppManager.getInstance().getUser().setLogined(true);
        String[] params;
        String[] values;
        // A non-empty phone makes an auth login with method "6" and the phone. An empty phone
        // makes a browse login whose method is the browse type's ordinal; all other fields are
        // sent as empty strings.
        if (!TextUtils.isEmpty(phone)) {
            AppManager.getInstance().getUser().setLoginType(LoginType.LOGIN_TYPE_AUTH.ordinal() + "");
            AppManager.getInstance().getUser().setUserPhone(phone);
            params = new String[]{"method", "phone", "verification_code", "message_code", "wechat"};
            values = new String[]{"6", phone, "", "", ""};
        } else {
            AppManager.getInstance().getUser().setLoginType(LoginType.LOGIN_TYPE_BROWSE.ordinal() + "");
            params = new String[]{"method", "phone", "verification_code", "message_code", "wechat"};
            values = new String[]{LoginType.LOGIN_TYPE_BROWSE.ordinal() + "", "", "", "", ""};
        }

        // Any exception thrown while posting is logged, and the login listener gets onFail.
        try {
            httpClient.post("http://tv.video.example:8090/wovideo/user/2/login",
                    params,
                    values,
                    new LoginCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                            AppManager.getInstance().getUser().setLogined(false);
                            if (loginListener != null) {
                                loginListener.onFail();
                            }
                        }

                        @Override
                        public void onResponse(LoginData response, int id) {
                            try {
                                // Only status "0" counts as success; a null response or any other
                                // status resets the login flag and reports failure.
                                if (response == null || !"0".equals(response.getStatus())) {
                                    AppManager.getInstance().getUser().setLogined(false);
                                    if (loginListener != null) {
                                        loginListener.onFail();
                                    }
                                    return;
                                }

                                // Token, uid and login id are only overwritten with non-empty
                                // values, so an empty field keeps the stored value; the phone is
                                // copied whenever it is not null.
                                if (!TextUtils.isEmpty(response.getToken())) {
                                    AppManager.getInstance().getUser().setUserToken(response.getToken());
                                }
                                if (!TextUtils.isEmpty(response.getUid())) {
                                    AppManager.getInstance().getUser().setUid(response.getUid());
                                }
                                if (!TextUtils.isEmpty(response.getUserId())) {
                                    AppManager.getInstance().getUser().setLoginId(response.getUserId());
                                }
                                AppManager.getInstance().getUser().setBindWechat(response.getBindWechat());

                                if (response.getPhone() != null) {
                                    AppManager.getInstance().getUser().setUserPhone(response.getPhone());
                                }
                                // A new province clears the text marker and cached texts without
                                // querying. startInitConfig, run from onAfter, then finds the
                                // marker empty and fetches the texts again.
                                if (!TextUtils.isEmpty(response.getProvince())) {
                                    if (!response.getProvince().equals(AppManager.getInstance().getUser().getProvince())) {
                                        AppManager.getInstance().getUser().setProvince(response.getProvince());
                                        resetSystemText(false);
                                    }
                                }

                                if (loginListener != null) {
                                    loginListener.onSuccess();
                                }
                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                                AppManager.getInstance().getUser().setLogined(false);
                                if (loginListener != null) {
                                    loginListener.onFail();
                                }
                            }
                        }

                        // Runs after both success and failure, so init always follows a login
                        // attempt; startInitConfig returns early unless the user is still marked
                        // logged in.
                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            startInitConfig();
                        }
                    }
            );
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
            if (loginListener != null) {
                loginListener.onFail();
            }
        }
    }

    /**
     * Prevents overlapping text queries: set in onBefore, and cleared in onAfter or when posting
     * throws.
     */
    boolean textQuerying = false;

    /**
     * The marker is empty on the first run or after resetSystemText, so texts are fetched only
     * then; otherwise the cached list is used.
     */
    private void queryTextNoticeIfEmpty() {
        if (!TextUtils.isEmpty(AppManager.getInstance().getAppInfo().getUpdateAppTextNotice())) {
            return;
        }

        querySystemTxts("text");
    }

    /**
     * The request always sends the text names from AppConstants; textName only forms the marker
     * saved on success, uid followed by textName. No request is made when textName is empty, a
     * query is running or no uid is known yet.
     */
    public void querySystemTxts(final String textName) {
        if (TextUtils.isEmpty(textName) || textQuerying) {
            return;
        }

        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
            return;
        }

        String[] params = {"textNames"};
        String text = AppConstants.ExtraKeys.getText();
        String[] values = {text};
        LogUtil.e(tag, text);

        try {
            httpClient.postV2("http://tv.video.example:8090/wovideo/client/1/queryText",
                    params,
                    values,
                    new AppTextCallback() {
                        @Override
                        public void onErrorData(String status, String message) {
                            LogUtil.e(tag, "status: " + status + ", message:" + message);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }

                        @Override
                        public void onResponse(List<AppTextItem> response, int id) {
                            // Only a non-empty list replaces the cache and the marker, so an empty
                            // reply leaves the marker unchanged and does not replace the cached
                            // texts.
                            if (DeviceUtils.isListNotEmpty(response)) {
                                cacheStore.asynInsertData("http://tv.video.example:8090/wovideo/client/1/queryText", gson.toJson(response));
                                AppManager.getInstance().getTextInfoUtils().clearCache();
                                // Example: uid "u1" and textName "text" store the marker "u1text";
                                // the start path compares the marker with uid plus the server's
                                // text notice to decide whether to query again.
                                AppManager.getInstance().getAppInfo().setUpdateAppTextNotice(AppManager.getInstance().getUser().getUid() + textName);
                                try {
                                    // The text-update message is removed only after new texts
                                    // actually arrived, so a failed query leaves it in the store.
                                    if (hasTextUpdate && textUpdateMessage != null) {
                                        messageDao.deleteMsgData(textUpdateMessage);
                                        hasTextUpdate = false;
                                    }
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(tag, e);
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            textQuerying = true;
                        }

                        // Authentication starts after every text query, successful or not, which
                        // is why callers that query texts skip their own authentication call.
                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            textQuerying = false;
                            AppManager.getInstance().getAuthentication().startAuthentication();
                        }
                    }
            );
        } catch (Exception e) {
            textQuerying = false;
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Clears the marker, the cached text list and the text helper's cache; with force set it
     * queries the texts at once, otherwise the next startInitConfig does.
     */
    public void resetSystemText(boolean force) {
        AppManager.getInstance().getAppInfo().setUpdateAppTextNotice("");
        cacheStore.deleteData("http://tv.video.example:8090/wovideo/client/1/queryText");
        AppManager.getInstance().getTextInfoUtils().clearCache();
        if (force) {
            queryTextNoticeIfEmpty();
        }
    }

    /**
     * Port path: requires a uid and starts the async init message request. It then reads the ad
     * that is valid now from messages already in the store, so the first ad shown comes from
     * earlier stored messages while the request refreshes the store. Ends by updating order
     * records.
     */
    private void loadCachedAd() {
        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
            return;
        }
        queryInitMessage();

        try {
            LogUtil.i("时间", "服务器时间：" + DateUtils.getDataByTimeStamp(DateUtils.getCurServerTime()) + "请求时间：" + DateUtils.getDataByTimeStamp(DateUtils.currentTimeMillis()));
            MessageListBean message = messageDao.queryMsgData(MsgDataStore.TYPE_MESSAGE_AD, DateUtils.currentTimeMillis());
            if (message != null && message.getMsgData() != null) {
                adImgUrl = message.getMsgData().getImgUrl();
                pageUrl = message.getMsgData().getPageUrl();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        new OrderChecker().updateOrderRecordInfo();
    }

    /**
     * Loads the cached port response to find the highest message id already received and sends it;
     * with no cache, or one that fails to parse, the id sent is 0.
     */
    private void queryInitMessage() {

        try {
            String json = cacheStore.queryCacheData(CacheKeys.PORT_KEY_INIT_MESSAGE_DATA);
            if (!TextUtils.isEmpty(json)) {
                initPortMessageData = gson.fromJson(json, InitPortMessageData.class);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

        if (initPortMessageData != null) {
            maxMsgId = initPortMessageData.getMaxMsgId();
        } else {
            maxMsgId = 0;
        }

        String[] params = {"maxMsgId"};
        String[] values = {"" + maxMsgId};
        try {
            httpClient.postV2("http://tv.video.example:8090/wovideo/client/1/queryInitMessage",
                    params,
                    values,
                    new InitPortCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }

                        @Override
                        public void onErrorData(String status, String message) {
                            LogUtil.e(tag, "status:" + status + ",message:" + message);
                            if ("98".equals(status) || "97".equals(status)) {
                            } else if ("99".equals(status)) {
                            }
                        }

                        @Override
                        public void onResponse(InitPortMessageData response, int id) {
                            // A successful response replaces the cached one. Its max id is raised
                            // to the largest message id in its list and is never left below the id
                            // that was sent.
                            if (response != null && "0".equals(response.getStatus())) {
                                initPortMessageData = response;
                                if (DeviceUtils.isListNotEmpty(initPortMessageData.getMessageList())) {
                                    List<MessageListBean> messageListBeanList = initPortMessageData.getMessageList();
                                    for (int i = 0; i < messageListBeanList.size(); i++) {
                                        MessageListBean message = messageListBeanList.get(i);
                                        // Example: sent id 120, response max 0, messages 118 and
                                        // 125 gives 125. Sent id 120, response max 90, messages
                                        // 100 and 110 gives 110, which is then raised to 120.
                                        if (message.getMsgId() > initPortMessageData.getMaxMsgId()) {
                                            initPortMessageData.setMaxMsgId(message.getMsgId());
                                        }
                                    }

                                    if (initPortMessageData.getMaxMsgId() < maxMsgId) {
                                        initPortMessageData.setMaxMsgId(maxMsgId);
                                    }

                                    hasNewMessages = true;
                                }
                            }
                        }

                        // Runs whether or not the request succeeded, so after a failure the cached
                        // response loaded above still supplies RRS info and user info.
                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            try {
                                if (initPortMessageData != null) {
                                    if (initPortMessageData.getRrsInfo() != null) {
                                        String rrs = gson.toJson(initPortMessageData.getRrsInfo());
                                        if (!TextUtils.isEmpty(rrs)) {
                                            cacheStore.insertData(CacheKeys.KEY_RRS_INFO, rrs);
                                        }
                                    }

                                    if (initPortMessageData.getUserInfo() != null) {
                                        applyUserInfo(initPortMessageData.getUserInfo());
                                    }

                                    // Only new messages re-cache the response and go to the
                                    // message store, whose follow-up chooses between a text query
                                    // and authentication. Otherwise authentication starts here if
                                    // play URLs cannot be got yet.
                                    if (hasNewMessages) {
                                        cacheStore.insertData(CacheKeys.PORT_KEY_INIT_MESSAGE_DATA, gson.toJson(initPortMessageData));
                                        saveInitPortMessages(initPortMessageData);
                                    } else {
                                        if (!AppManager.getInstance().getAuthentication().canGetPlayVideoUrl()) {
                                            AppManager.getInstance().getAuthentication().startAuthentication();
                                        }
                                    }

                                    // Reads back from the cache, so RRS info written on an earlier
                                    // run still takes effect when this response lacked it.
                                    loadRrsInfoFromCache();
                                }
                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }

                            // The listener fires after every request that was sent, including a
                            // failed one.
                            if (initListener != null) {
                                initListener.onSuccess();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Stores the messages, then acts on each notice valid at the current time inside the store's
     * finish callback. With an empty list it goes straight to the final choice between a text
     * query and authentication.
     */
    private void saveInitPortMessages(InitPortMessageData initPortMessageData) {
        List<MessageListBean> messageListBeanList = initPortMessageData.getMessageList();
        if (DeviceUtils.isListNotEmpty(messageListBeanList)) {
            messageDao.insertData(messageListBeanList);
            messageDao.setOnFinishListener(new MsgDataStore.FinishListener() {
                @Override
                public void onFinish() {

                    try {
                        // A current ad message overrides the URLs that loadCachedAd read.
                        MessageListBean adMessage = messageDao.queryMsgData(MsgDataStore.TYPE_MESSAGE_AD, DateUtils.currentTimeMillis());
                        if (adMessage != null && adMessage.getMsgData() != null) {
                            adImgUrl = adMessage.getMsgData().getImgUrl();
                            pageUrl = adMessage.getMsgData().getPageUrl();
                        }

                        long timestamp = DateUtils.currentTimeMillis();
                        // The text-update message is kept here; querySystemTxts deletes it once
                        // texts arrive.
                        textUpdateMessage = messageDao.queryMsgData(MsgDataStore.TYPE_MESSAGE_UPDATE_CACHE_TEXT, timestamp);
                        if (textUpdateMessage != null && textUpdateMessage.getMsgData() != null && !TextUtils.isEmpty(textUpdateMessage.getMsgData().getCacheName())) {
                            if ("text_notice".equals(textUpdateMessage.getMsgData().getCacheName())) {
                                hasTextUpdate = true;
                            }
                        }

                        // A menu notice writes update flags for the "home" and "vip" sets under
                        // uid-specific keys, then deletes the message so it is acted on only once.
                        MessageListBean updateMenuMessage = messageDao.queryMsgData(MsgDataStore.TYPE_MESSAGE_UPDATE_CACHE_MENU, timestamp);
                        if (updateMenuMessage != null && updateMenuMessage.getMsgData() != null && !TextUtils.isEmpty(updateMenuMessage.getMsgData().getCacheName())) {
                            if ("menu_notice".equals(updateMenuMessage.getMsgData().getCacheName())) {
                                InitPortCacheMenuKey status = new InitPortCacheMenuKey();
                                status.setUpdate(true);
                                status.setSetId("home");
                                InitPortCacheMenuKey status1 = new InitPortCacheMenuKey();
                                status1.setUpdate(true);
                                status1.setSetId("vip");
                                String key = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "home");
                                cacheStore.asynInsertData(key, gson.toJson(status));
                                key = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "vip");
                                cacheStore.asynInsertData(key, gson.toJson(status1));
                                messageDao.deleteMsgData(updateMenuMessage);
                            }
                        }

                        // A program notice sets the program key to the current time plus
                        // "program_notice". Because the key prefixes program file names, the next
                        // download looks for a file that does not exist yet and fetches it again.
                        MessageListBean updateProgram = messageDao.queryMsgData(MsgDataStore.TYPE_MESSAGE_UPDATE_CACHE_PROGRAM, timestamp);
                        if (updateProgram != null && updateProgram.getMsgData() != null && !TextUtils.isEmpty(updateProgram.getMsgData().getCacheName())) {
                            if ("program_notice".equals(updateProgram.getMsgData().getCacheName())) {
                                AppManager.getInstance().getAppInfo().setUpdateProgramKey(DateUtils.currentTimeMillis() + "program_notice");
                                messageDao.deleteMsgData(updateProgram);
                            }
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                    // When texts must be refreshed, the text query starts authentication itself;
                    // otherwise authentication starts here only if play URLs are not available.
                    if (!hasTextUpdate) {
                        if (!AppManager.getInstance().getAuthentication().canGetPlayVideoUrl()) {
                            AppManager.getInstance().getAuthentication().startAuthentication();
                        }
                    } else {
                        querySystemTxts("text");
                    }
                }
            });
        } else {
            if (!hasTextUpdate) {
                if (!AppManager.getInstance().getAuthentication().canGetPlayVideoUrl()) {
                    AppManager.getInstance().getAuthentication().startAuthentication();
                }
            } else {
                querySystemTxts("text");
            }
        }
    }

    /**
     * Start path; requires a uid.
     */
    private void initStartMessagesIfLogined() {
        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
            return;
        }
        queryStartInitMessage();
    }

    /**
     * Null until a start-path response with status "0" has arrived.
     */
    public InitMessageData getInitMessageData() {
        return initMessageData;
    }

    /**
     * Sends the app version name. On status "0" it keeps the response and writes each present
     * section to the cache or to the shared app and user objects.
     */
    private void queryStartInitMessage() {
        String[] params = {"version"};
        String[] values = {DeviceUtils.getAppVersionName(AppManager.getInstance().getApplicationContext())};
        try {
            httpClient.post("http://tv.video.example:8090/wovideo/3.0.0/start/queryInitMessage",
                    params,
                    values,
                    new InitMessageCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }

                        @Override
                        public void onErrorData(String status, String message) {
                            LogUtil.e(tag, "status:" + status + ",message:" + message);
                            if ("98".equals(status) || "97".equals(status)) {
                            } else if ("99".equals(status)) {
                            }
                        }

                        @Override
                        public void onResponse(InitMessageData response, int id) {
                            try {
                                // Null sections are skipped, so their earlier cached values stay
                                // in place.
                                if (response != null && "0".equals(response.getStatus())) {
                                    initMessageData = response;
                                    // The ad page's phone image and page URL fill the URLs cleared
                                    // by startInitConfig.
                                    if (response.getInitMessageADPage() != null) {
                                        adImgUrl = response.getInitMessageADPage().getPhoneImgUrl();
                                        pageUrl = response.getInitMessageADPage().getPageUrl();
                                    }

                                    if (response.getEvent() != null) {
                                        AppManager.getInstance().getAppInfo().setRedPack(response.getEvent().isRedPack());
                                        String event = gson.toJson(response.getEvent());
                                        cacheStore.asynInsertData(CacheKeys.KEY_SPRING_FESTIVAL, event);
                                    }

                                    // Uses insertData rather than the async insert used for the
                                    // other sections; onAfter reads this key back through
                                    // loadRrsInfoFromCache.
                                    if (response.getRrsInfo() != null) {
                                        String rrs = gson.toJson(response.getRrsInfo());
                                        if (!TextUtils.isEmpty(rrs)) {
                                            cacheStore.insertData(CacheKeys.KEY_RRS_INFO, rrs);
                                        }
                                    }

                                    if (response.getSystemParams() != null) {
                                        String systemParams = gson.toJson(response.getSystemParams());
                                        cacheStore.asynInsertData(CacheKeys.KEY_SYSTEM_PARAMS, systemParams);
                                    }

                                    if (response.getAppStart() != null) {
                                        String startLogo = response.getAppStart().getFlash();
                                        cacheStore.asynInsertData(CacheKeys.KEY_APP_START_LOGO, startLogo);
                                    }

                                    // The server's program notice becomes the program key, which
                                    // prefixes program file names, so a changed notice leads to
                                    // fresh program downloads.
                                    if (response.getNoticeEvent() != null) {
                                        if (!AppManager.getInstance().getAppInfo().getUpdateProgramKey().equals(response.getNoticeEvent().getProgramNotice())) {
                                            AppManager.getInstance().getAppInfo().setUpdateProgramKey(response.getNoticeEvent().getProgramNotice());
                                        }
                                    }

                                    if (response.getInitMessageAppVersionInfo() != null) {
                                        String appInfo = gson.toJson(response.getInitMessageAppVersionInfo());
                                        cacheStore.asynInsertData(CacheKeys.KEY_APP_VERSION_INFO, appInfo);
                                    }

                                    if (response.getUserInfo() != null) {
                                        applyUserInfo(response.getUserInfo());
                                    }
                                }

                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }
                        }

                        // Runs after success or failure; after a failure, initMessageData keeps
                        // any previous value.
                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);

                            loadRrsInfoFromCache();

                            // Texts are queried again when the stored marker differs from uid plus
                            // the server's text notice, as with marker "u1v1", uid "u1" and notice
                            // "v2". That query starts authentication itself; otherwise
                            // authentication starts here only if play URLs cannot be got.
                            if (initMessageData != null
                                    && initMessageData.getNoticeEvent() != null
                                    && !AppManager.getInstance().getAppInfo().getUpdateAppTextNotice().equals(AppManager.getInstance().getUser().getUid() + initMessageData.getNoticeEvent().getTextNotice())) {
                                querySystemTxts(initMessageData.getNoticeEvent().getTextNotice());
                            } else {
                                if (!AppManager.getInstance().getAuthentication().canGetPlayVideoUrl()) {
                                    AppManager.getInstance().getAuthentication().startAuthentication();
                                }
                            }

                            if (initListener != null) {
                                initListener.onSuccess();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Copies server user info onto the shared user; most fields change only when the new value is
     * non-empty and differs from the stored one.
     */
    private void applyUserInfo(UserInfo userInfo) throws Exception {
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getUserHeadPhoto())) {
                if (!AppManager.getInstance().getUser().getUserAvatar().equals(userInfo.getUserHeadPhoto())) {
                    AppManager.getInstance().getUser().setUserAvatar(userInfo.getUserHeadPhoto());
                }
            }

            // "0" maps to "男", and any other non-empty value maps to "女".
            if (!TextUtils.isEmpty(userInfo.getSex())) {
                if ("0".equals(userInfo.getSex())) {
                    AppManager.getInstance().getUser().setUserSex("男");
                } else {
                    AppManager.getInstance().getUser().setUserSex("女");
                }
            }

            try {
                if (!TextUtils.isEmpty(userInfo.getNickName())) {
                    if (!AppManager.getInstance().getUser().getUserNickName().equals(userInfo.getNickName())) {
                        // Decoded with the charset named by DesUtil.ENCODE_TYPE; if the charset is
                        // unsupported, the error is logged and the old nickname is kept.
                        String nickName = URLDecoder.decode(userInfo.getNickName(), DesUtil.ENCODE_TYPE);
                        AppManager.getInstance().getUser().setUserNickName(nickName);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }

            // There is no emptiness check here, so any differing value, including an empty one,
            // replaces the stored CDN type.
            if (!AppManager.getInstance().getUser().getCdnType().equals(userInfo.getCdnType())) {
                AppManager.getInstance().getUser().setCdnType(userInfo.getCdnType());
            }

            // A province change clears texts and fetches them at once, since user info arrives
            // after startInitConfig has already checked the text marker.
            if (!TextUtils.isEmpty(userInfo.getProvince())) {
                if (!AppManager.getInstance().getUser().getProvince().equals(userInfo.getProvince())) {
                    AppManager.getInstance().getUser().setProvince(userInfo.getProvince());
                    resetSystemText(true);
                }
            }
        }
    }

    /**
     * Only the menu key is cleared; other user and cache state stays as it is.
     */
    public void logout() {
        AppManager.getInstance().getAppInfo().setUpdateMenuKey("");
    }

    /**
     * Reads RRS info back with a new cache instance and passes it to AppManager only when both the
     * free and the orient parts are present; otherwise the current value stays.
     */
    private void loadRrsInfoFromCache() {
        try {
            String cached = new JsonCacheManager().queryCacheData(CacheKeys.KEY_RRS_INFO);
            if (!TextUtils.isEmpty(cached)) {
                RRSInfo rrsInfo = gson.fromJson(cached, RRSInfo.class);
                if (rrsInfo.getFreeRRS() != null && rrsInfo.getOrientRRS() != null) {
                    AppManager.getInstance().setRrsInfo(rrsInfo);
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    public void setOnInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setOnLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    /**
     * 下载与当前日期相隔指定天数那天的节目单并写入数据库
     *
     * @param day 间隔天数
     */
    public void downloadProgramListAndInsertToDB(final int day) {
        // Without storage permission, no program list is looked up or downloaded.
        if (!new PermissionHelper(AppManager.getInstance().getApplicationContext()).hasStoragePermissions()) {
            LogUtil.d(tag, "没有文件存储权限，无法下载节目单");
            return;
        }
        final String fileTime = DateUtils.getDataToDay(DateUtils.currentDate(), day);
        if (programDao == null) {
            programDao = new ProgramDao();
        }
        // Rows are stored per API flag (1 for the new API, 0 otherwise) and per date, so each API
        // flag has its own set of rows.
        List<LiveChannelProgramInfo> beanList = programDao.queryProgramListByFileTime(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0, fileTime);
        final String fileName = fileTime + "program.txt";

        //文件不存在或数据库中没有该日节目单时才下载
        File file = new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + fileName);
        // Both paths must resolve to the same canonical parent folder; if the program key would
        // place the file in another folder, nothing is downloaded.
        if (!isSameFolder(file, new File(StorageManageUtils.getFileFolder("file"), fileName))) {
            LogUtil.d(tag, "节目单文件路径无效，无法下载节目单");
            return;
        }
        // A download happens when the file is missing or the database has no rows for that date;
        // if both exist, nothing is done.
        if (!file.exists() || !DeviceUtils.isListNotEmpty(beanList)) {
            String httpUrl;
            // The new-API flag only changes the path segment; both URLs end with the same file
            // name.
            if (AppManager.getInstance().getAuthentication().isUserNewAPI()) {
                httpUrl = "http://" + AuthenticationManager.serverAddress("203.0.113.43") + ":8090/service/v6program/" + fileName;
            } else {
                httpUrl = "http://" + AuthenticationManager.serverAddress("203.0.113.43") + ":8090/service/program/" + fileName;
            }

            // A helper is created here only if the instance was built with a null one.
            if (httpClient == null) {
                httpClient = new HttpRequestHelper(tag);
            }
            httpClient.downloadFile(httpUrl,
                    new FileCallBack(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + fileName) {
                        @Override
                        public void inProgress(float progress, long total, int id) {

                        }

                        // A failed download deletes the partial file, so the next call retries
                        // instead of finding an existing file.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            final File file = new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            // A missing response file leaves the database untouched.
                            if (response == null || !response.exists()) {
                                return;
                            }
                            FileInputStream is = null;
                            try {
                                is = new FileInputStream(response);
                                BufferedReader in = new BufferedReader(new InputStreamReader(is));
                                StringBuffer buffer = new StringBuffer();
                                String line = "";
                                // Lines are joined without separators, which keeps a JSON array
                                // intact.
                                while ((line = in.readLine()) != null) {
                                    buffer.append(line);
                                }

                                if (!TextUtils.isEmpty(buffer.toString())) {
                                    Type channelProgramInfoList = new TypeToken<ArrayList<LiveChannelProgramInfo>>() {
                                    }.getType();
                                    // Parsed as a list of program entries; an empty or unparsable
                                    // file stores nothing, and any exception is only logged.
                                    List<LiveChannelProgramInfo> liveChannelProgramInfos = new Gson().fromJson(buffer.toString(), channelProgramInfoList);
                                    if (DeviceUtils.isListNotEmpty(liveChannelProgramInfos)) {
                                        // Inserted with the same API flag and date used in the
                                        // lookup above, so the next call finds these rows and
                                        // skips the download.
                                        programDao.asynInsertData(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0, liveChannelProgramInfos, fileTime);
                                    }
                                }

                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            } finally {
                                // Only the file stream is closed; the reader wrapping it is not
                                // closed separately.
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        CrashLogger.getInstance().saveCatchLog(tag, e);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Compares the canonical parent folders of the two files; returns false when the reference has
     * no parent or a path cannot be resolved.
     */
    private boolean isSameFolder(File file, File reference) {
        try {
            File folder = reference.getCanonicalFile().getParentFile();
            return folder != null && folder.equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
            return false;
        }
    }

    /**
     * Gets one result per login call: success or failure. Success is also sent when the user is
     * already logged in.
     */
    public interface LoginListener {
        void onSuccess();

        void onFail();
    }

    /**
     * Called at the end of either init request, whether it succeeded or failed.
     */
    public interface InitListener {
        void onSuccess();
    }

}
