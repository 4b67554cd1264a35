/*
 * Runs the main screen's startup checks for its view. It reads locally stored push messages from
 * the message store, compares them with the JSON cache and app info, and then calls a view method,
 * starts a request or download, or updates those stores. Each message-based check (flash GIF, app
 * update, image and text dialogs, product and privilege notices) queries one message type valid at
 * the current time. Product and privilege notices set pending flags on this presenter, and the
 * matching request callback later reads the flag to delete the consumed message. Every view call
 * is guarded by a null check, and most storage errors go to the crash logger instead of
 * propagating.
 */
package com.unicom.wotvvertical.ui.main;

import android.text.TextUtils;
import android.util.Log;

import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.LiveProgramCleaner;
import com.unicom.common.cache.MsgDataStore;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.EnjoyTypeCallback;
import com.unicom.common.callback2.OrderProductCallback;
import com.unicom.common.AppManager;
import com.unicom.common.auth.AuthenticationManager;
import com.unicom.common.model.db.JsonCache;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.network.EnjoyTypeItem;
import com.unicom.common.model.network.MessageListBean;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.FileNameUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.common.view.UpdateVersionDialog;
import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Presenter behind MainContract; the view field comes from BasePresenter and is checked for null
 * before each use because it may be detached while a request is running.
 */
public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.Presenter {

    /**
     * Simple class name, used both as the log tag and as the request tag handed to the HTTP
     * helper.
     */
    private final String tag = MainPresenter.class.getSimpleName();
    /**
     * Set when loadRecommendProducts finds a product-cache update message; it forces a network
     * fetch and tells onAfter to delete productNoticeMsg.
     */
    private boolean productNoticePending = false;
    /**
     * Same role for the privilege notice: set in checkPrivilege, and read after a non-empty
     * privilege download to decide whether to delete privilegeMsg.
     */
    private boolean privilegeNoticePending = false;
    private MessageListBean productNoticeMsg = null;
    private MessageListBean privilegeMsg = null;

    /**
     * Created on the first cleanup; once it exists, this presenter starts no further deletion
     * runs.
     */
    private LiveProgramCleaner liveProgramCleaner;
    /**
     * Key-value cache shared by the update, cleanup and privilege checks.
     */
    public JsonCacheManager cacheManager = new JsonCacheManager();
    /**
     * Sends every request and download made by this presenter.
     */
    public HttpRequestHelper httpClient = new HttpRequestHelper(this.tag);
    /**
     * Local store of pushed messages, queried by message type and current time.
     */
    private MsgDataStore messageStore = new MsgDataStore();

    @Override
    public void loadPersonalOptions() {

        try {
            // Posts with no params or headers; the typed callback parses the reply into enjoy-type
            // items, which go to the view's selection dialog.
            httpClient.post("http://tv.media-app.example:8090/wovideo/1.2.0/queryPersonalOptions", null, null, new EnjoyTypeCallback() {
                @Override
                public void onResponse(List<EnjoyTypeItem> response, int id) {
                    showEnjoyTypes(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(tag, e.toString());
                }

                public void showEnjoyTypes(List<EnjoyTypeItem> response, int id) {
                    if (view != null) {
                        view.showSelectEnjoyDialog(response);
                    }
                }

                @Override
                public void onErrorData(String status, String msg) {
                    LogUtil.e(tag, "status:" + status + ", message:" + msg);
                    // Server status 97, 98 or 99 sends the user to log in again with the server's
                    // message; other statuses are only logged.
                    if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                        if (null != view) {
                            view.reLogin(msg);
                        }
                    }

                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

    }

    @Override
    public void downloadStartGif() {
        // Stays null when no flash message is valid now or the lookup fails, and then the whole
        // download is skipped.
        String flashGifUrl = null;
        try {
            MessageListBean flashMsgData = messageStore.queryMsgData(MsgDataStore.TYPE_MESSAGE_FLASH, DateUtils.currentTimeMillis());
            if (flashMsgData != null && flashMsgData.getMsgData() != null) {
                flashGifUrl = flashMsgData.getMsgData().getFlash();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

        if (!TextUtils.isEmpty(flashGifUrl)) {
            String fileFolder = StorageManageUtils.getFileFolder("startGif");
            // The cached name is the URL's file name plus a fixed suffix, so a changed GIF URL
            // gives a new file name and an unchanged URL maps to the file already stored.
            String imageName = FileNameUtils.getFileNameFromUrl(flashGifUrl) + AppConstants.GIF_CACHE_NAME_PORT;

            File gifFile = new File(fileFolder, imageName);
            // Nothing is downloaded when the file for this URL is already cached.
            if (!gifFile.exists()) {
                File localFolderFile = new File(fileFolder);
                File[] files = localFolderFile.listFiles();
                // Before downloading, every earlier cached GIF carrying the suffix is removed so
                // the folder keeps only the newest flash image; listFiles returns null when the
                // folder is missing or unreadable.
                if (files != null) {
                    try {
                        if (files.length > 0) {
                            for (int k = 0; k < files.length; k++) {
                                if (files[k].getName().contains(AppConstants.GIF_CACHE_NAME_PORT)) {
                                    files[k].delete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                }
                LogUtil.e("downloadGif", "本地保存的地址" + fileFolder
                        + "图片的名字：" + imageName + "本地地址：" + flashGifUrl);

                httpClient.downloadFile(flashGifUrl, new FileCallBack(fileFolder, imageName) {
                    @Override
                    public void onResponse(Object response, int id) {
                        saveGifFile((File) response, id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        String message = progress + "";
                        LogUtil.e("downloadGif", message);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("downloadGif", "下载失败！");
                        // A failed download removes every file with the suffix, including any
                        // partial file for this URL, so the next call starts again from scratch.
                        File gifFolder = new File(fileFolder);
                        File[] gifFiles = gifFolder.listFiles();
                        if (gifFiles != null) {
                            try {
                                if (gifFiles.length > 0) {
                                    for (int i = 0; i < gifFiles.length; i++) {
                                        if (gifFiles[i].getName().contains(AppConstants.GIF_CACHE_NAME_PORT)) {
                                            gifFiles[i].delete();
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    }

                    // Only logs success; no further handling of the downloaded file happens here.
                    public void saveGifFile(File response, int id) {
                        String message = "下载成功！";
                        Log.e("downloadGif", message);
                    }
                });
            }
        }
    }

    @Override
    public void checkAppUpdate() {
        MessageListBean msgData = null;
        try {
            msgData = messageStore.queryMsgData(MsgDataStore.TYPE_MESSAGE_UPDATE_APP, DateUtils.currentTimeMillis());
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

        if (msgData != null && msgData.getMsgData() != null) {
            String appVersionName = DeviceUtils.getAppVersionName(AppManager.getInstance().getApplicationContext());
            int appVersionCode = DeviceUtils.getAppVersionNumber(AppManager.getInstance().getApplicationContext());

            boolean versionResult = false;
            int apiVersionCode = 0;
            try {
                // A missing or non-numeric server version number leaves apiVersionCode at 0, so
                // the code comparison below fails for any non-negative installed version code and
                // no update is offered.
                apiVersionCode = Integer.valueOf(msgData.getMsgData().getVersionNum());
            } catch (Exception e) {

            }

            // An update counts only when the names differ and the installed code is lower:
            // installed 2.1.0 with code 210 against server 2.2.0 with "220" gives true, while
            // server 2.1.0 with "220", or 2.2.0 with "200", gives false.
            if (!appVersionName.equals(msgData.getMsgData().getVersionName()) && appVersionCode < apiVersionCode) {
                versionResult = true;
            }

            // A forced update ignores the no-remind setting, a non-forced one is suppressed when
            // the user declined this exact version name, and any other level shows nothing.
            if (UpdateVersionDialog.UpdateTypeForce.equals(msgData.getMsgData().getLevel())) {
                if (view != null && versionResult) {
                    view.checkVersionResult(true, msgData);
                }
            } else if (UpdateVersionDialog.UpdateTypeNoForce.equals(msgData.getMsgData().getLevel())) {
                try {
                    // Holds the version name stored by saveNoRemindVersion.
                    String noMoreRemaindVersion = cacheManager.queryCacheData(CacheKeys.NO_MORE_REMIND_CURRENT_NEWEST_VERSION_UPDATE);
                    if (noMoreRemaindVersion != null && noMoreRemaindVersion.equals(msgData.getMsgData().getVersionName())) {
                        return;
                    }
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                if (view != null && versionResult) {
                    view.checkVersionResult(false, msgData);
                }
            }
        }
    }

    @Override
    public void saveNoRemindVersion(String value) {
        // Written asynchronously; checkAppUpdate compares this value with the server's version
        // name to suppress the non-forced dialog.
        cacheManager.asynInsertData(CacheKeys.NO_MORE_REMIND_CURRENT_NEWEST_VERSION_UPDATE, value);
    }

    @Override
    public void checkImageMessage() {
        MessageListBean result = null;
        try {
            result = messageStore.queryMsgData(MsgDataStore.TYPE_MESSAGE_DIALOG_IMG, DateUtils.currentTimeMillis());
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

        // The message is shown first and then one repetition is consumed, so each display lowers
        // its remaining count by one.
        if (view != null && result != null && result.getMsgData() != null) {
            view.checkImageMessageResult(result);
            consumeRepeatedMessage(result);
        }
    }

    @Override
    public void checkTextMessage() {
        MessageListBean result = null;
        try {
            result = messageStore.queryMsgData(MsgDataStore.TYPE_MESSAGE_DIALOG_TEXT, DateUtils.currentTimeMillis());
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

        // Same flow as the image dialog, for the text dialog message type.
        if (view != null && result != null && result.getMsgData() != null) {
            view.checkTextMessageResult(result);
            consumeRepeatedMessage(result);
        }
    }

    /**
     * Decrements the stored repeat count after a display: "3" is saved back as "2", while "1"
     * drops to 0 and the message is deleted. An empty count leaves the message stored unchanged,
     * and a non-numeric count throws and is only logged.
     */
    private void consumeRepeatedMessage(MessageListBean result) {
        try {
            if (!TextUtils.isEmpty(result.getMsgData().getRepeated())) {
                int repeated = Integer.valueOf(result.getMsgData().getRepeated()) - 1;
                if (repeated > 0) {
                    result.getMsgData().setRepeated("" + repeated);
                    messageStore.insertData(result);
                } else {
                    messageStore.deleteMsgData(result);
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    @Override
    public void cleanExpiredLiveProgram() {
        try {
            // The entry's update time marks the last cleanup; with no entry no cleanup has been
            // recorded, so one runs now.
            JsonCache cacheData = cacheManager.queryCacheDataHasTime(CacheKeys.KEY_DELETE_LIVE_PROGRAM);

            if (cacheData != null) {
                //距上次清理的秒数，满24小时则再次清理
                long seconds = Math.abs(DateUtils.currentTimeMillis() - cacheData.getUpdateTime()) / 1000;
                // Example: an entry written 90,000 seconds ago reaches the 86,400 limit and
                // triggers cleanup, while one written 3,600 seconds ago does not; Math.abs makes a
                // clock moved backwards count by its distance too.
                if (seconds >= 24 * 60 * 60) {
                    clearLiveProgramHistory();
                }
            } else {
                clearLiveProgramHistory();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    private void clearLiveProgramHistory() {
        // The timestamp is written first, so the 24-hour window restarts even if the deletion
        // later fails.
        cacheManager.asynInsertData(CacheKeys.KEY_DELETE_LIVE_PROGRAM, "" + DateUtils.currentTimeMillis());

        // The asynchronous deletion starts only when the cleaner is created, so later calls on the
        // same presenter just refresh the timestamp.
        if (liveProgramCleaner == null) {
            liveProgramCleaner = new LiveProgramCleaner();
            liveProgramCleaner.asynDeleteHistoryLiveProgram();
        }
    }

    //获取推荐产品
    @Override
    public void loadRecommendProducts() {
        // Skipped entirely for a user without a phone number, before any message lookup.
        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
            return;
        }
        try {
            productNoticeMsg = messageStore.queryMsgData(MsgDataStore.TYPE_MESSAGE_UPDATE_CACHE_PRODUCT, DateUtils.currentTimeMillis());
            if (productNoticeMsg != null && productNoticeMsg.getMsgData() != null && productNoticeMsg.getMsgData().getCacheName() != null) {
                // Only a message whose cache name is exactly product_notice marks the notice as
                // pending.
                if (productNoticeMsg.getMsgData().getCacheName().equals("product_notice")) {
                    productNoticePending = true;
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

        //如果未记录过更新，或者有更新消息推送，则从网络端更新
        if ("".equals(AppManager.getInstance().getAppInfo().getUpdateProductNotice()) || productNoticePending) {
            try {
                httpClient.post("http://tv.media-app.example:8090/wovideo/3.0.0/charge/queryRecommendProducts", null, null, new OrderProductCallback() {
                    @Override
                    public void onResponse(ArrayList<Product> response, int id) {
                        showRecommendOrders(response, id);
                    }

                    @Override
                    public void onErrorData(String status, String msg) {
                        // Same re-login rule as loadPersonalOptions; other statuses are dropped
                        // silently.
                        if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                            if (null != view) {
                                view.reLogin(msg);
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                        // The recorded marker becomes today's date plus product_notice, so the
                        // empty-marker condition above no longer triggers a fetch unless a new
                        // notice arrives.
                        AppManager.getInstance().getAppInfo().setUpdateProductNotice(DateUtils.currentDate() + "product_notice");

                        // Deletes the notice that caused this fetch so the same message does not
                        // force another request.
                        if (productNoticePending) {
                            try {
                                messageStore.deleteMsgData(productNoticeMsg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void showRecommendOrders(ArrayList<Product> recommendOrderInfo, int id) {
                        if (view != null) {
                            view.showRecommendOrderInfo(recommendOrderInfo);
                        }
                    }
                });
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }

    @Override
    public void checkPrivilege() {
        try {
            // Privilege text cached by an earlier successful downloadPrivilege.
            String result = cacheManager.queryCacheData(CacheKeys.KEY_ORDER_PRIVILEGE);

            privilegeMsg = messageStore.queryMsgData(MsgDataStore.TYPE_MESSAGE_UPDATE_CACHE_PRIVILEGE, DateUtils.currentTimeMillis());
            if (privilegeMsg != null && privilegeMsg.getMsgData() != null && privilegeMsg.getMsgData().getCacheName() != null) {
                if (privilegeMsg.getMsgData().getCacheName().equals("privilege_notice")) {
                    privilegeNoticePending = true;
                }
            }

            // The view is asked to refresh when nothing is cached or a privilege notice is
            // pending; the download itself happens only in downloadPrivilege.
            if (TextUtils.isEmpty(result) || privilegeNoticePending) {
                if (view != null) {
                    view.toUpdatePrivilege();
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    @Override
    public void downloadPrivilege() {
        // The local file name is the stored privilege marker plus privilege.txt in the file
        // folder; onError rebuilds the same path to remove a partial file.
        httpClient.downloadFile("http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8090/service/chargelogo/privilege.txt", new FileCallBack(StorageManageUtils.getFileFolder("file"),
                AppManager.getInstance().getAppInfo().getUpdatePrivilege() + "privilege.txt") {
            @Override
            public void onResponse(Object response, int id) {
                savePrivilegeFile((File) response, id);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                File file = new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdatePrivilege() + "privilege.txt");
                if (file.exists()) {
                    file.delete();
                }
                e.printStackTrace();
            }

            public void savePrivilegeFile(File response, int id) {
                // Reads the file line by line; readLine strips line breaks, so the lines are
                // joined without separators before caching.
                if (response != null && response.exists()) {
                    BufferedReader br = null;
                    try {
                        FileInputStream is = new FileInputStream(response);//获得输入流
                        br = new BufferedReader(new InputStreamReader(is));
                        StringBuffer buf = new StringBuffer();
                        String line;

                        while ((line = br.readLine()) != null) {
                            buf.append(line);
                        }

                        // An empty file caches nothing and leaves both the marker and the pending
                        // notice untouched, so a later checkPrivilege asks for the update again.
                        if (!TextUtils.isEmpty(buf.toString())) {
                            cacheManager.asynInsertData(CacheKeys.KEY_ORDER_PRIVILEGE, buf.toString());

                            // The new marker also changes the file name used by the next privilege
                            // download.
                            AppManager.getInstance().getAppInfo().setUpdatePrivilege(DateUtils.currentDate() + "product_notice");
                            if (privilegeNoticePending) {
                                try {
                                    messageStore.deleteMsgData(privilegeMsg);
                                } catch (Exception e1) {
                                    CrashLogger.getInstance().saveCatchLog(tag, e1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    } finally {
                        // Closing the reader also closes the wrapped stream; if opening the file
                        // throws, br is still null and nothing needs closing.
                        if (br != null) {
                            try {
                                br.close();
                            } catch (Exception e2) {
                                CrashLogger.getInstance().saveCatchLog(tag, e2);
                            }
                        }
                    }
                }
            }
        });
    }
}
