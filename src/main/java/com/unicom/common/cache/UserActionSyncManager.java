/*
 * Batches a user's locally stored behaviour records (play history, other actions, login events)
 * and posts them to a reporting endpoint. syncDataToRemote reads the uncommitted rows from three
 * stores and decides, via shouldUpload or the syncAll flag, whether to send. buildUploadRecords
 * then converts each kept source row into a UserActionRecord in the shared pendingRecords list.
 * That list is serialised to JSON without commit-bookkeeping fields and sent under the key
 * userActions. On response it is handed back to all three stores through updateCommitState to mark
 * it committed or failed. The submitDataToRemote overloads send given records straight away with
 * no commit tracking.
 */
package com.unicom.common.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.unicom.common.AppManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.UserActionUploadCallback;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.UserActionRecord;
import com.unicom.common.model.db.UserLoginActionRecord;
import com.unicom.common.model.network.AppActionData;
import com.unicom.common.model.network.UserActionUploadData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.InterfaceLogger;
import com.unicom.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Title: UserActionSyncManager.java
 * @Description: 用户行为上报网络管理
 */
public class UserActionSyncManager implements ActionRecordSubmitter {
    /**
     * setTableName values identifying the source of each outgoing record: other actions, play
     * records and login events respectively.
     */
    public static final String TABLE_USER_ACTION = "Action";
    public static final String TABLE_PLAY_RECORD = "PlayVideoRecord";
    public static final String TABLE_LOGIN_ACTION = "LoginAction";

    /**
     * Milliseconds: 21,600,000 / 3,600,000 = 6 hours.
     */
    public static final long INTERVAL_ERROR = 21600000;//六个小时

    private final String tag = UserActionSyncManager.class.getSimpleName();

    private Context context;

    /**
     * Supplied by the caller and used for the POST in every upload path.
     */
    private HttpRequestHelper httpClient;

    /**
     * The three stores are created lazily on the first syncDataToRemote call; updateCommitState
     * relies on that call having happened.
     */
    private PlayRecordManager playRecordStore;//播放记录
    private UserActionRecorder actionRecordStore;//其他用户行为
    private UserActionStore loginRecordStore;//登陆用户行为
    /**
     * Rebuilt by buildUploadRecords on each sync, then read again inside the response callback,
     * which marks these same records in all three stores.
     */
    ArrayList<UserActionRecord> pendingRecords = new ArrayList<>();//待上报数据

    private OnFinishListener onFinishListener;//上报数据完成回调


    public UserActionSyncManager(HttpRequestHelper httpClient, Context context) {
        this.httpClient = httpClient;
        this.context = context;
    }

    /**
     * @param syncAll       同步所有
     * @param onFinishCall
     * @param isMainThread
     * @Description: 同步数据
     */
    public void syncDataToRemote(boolean syncAll, OnFinishListener onFinishCall, boolean isMainThread) throws Exception {
        // Stores are created on first use and kept for later syncs, so the same instances later
        // receive the commit-state update.
        if (playRecordStore == null) {
            playRecordStore = new PlayRecordManager();
        }
        if (actionRecordStore == null) {
            actionRecordStore = new UserActionRecorder();
        }
        if (loginRecordStore == null) {
            loginRecordStore = new UserActionStore();
        }

        // Each store returns only rows not yet committed; a null or empty list adds nothing to the
        // total below.
        List<PlayVideoRecord> playRecords = playRecordStore.queryAllNotCommitData();
        List<UserActionRecord> actionRecords = actionRecordStore.queryAllNotCommitData();
        List<UserLoginActionRecord> loginRecords = loginRecordStore.queryAllNotCommitData();

        int total = 0;
        if (DeviceUtils.isListNotEmpty(playRecords)) {
            if (LogUtil.DEBUG)
                LogUtil.e(tag, "上报行为：播放记录" + playRecords.size() + "条");
            total += playRecords.size();
        }
        if (DeviceUtils.isListNotEmpty(actionRecords)) {
            if (LogUtil.DEBUG)
                LogUtil.e(tag, "上报行为：其他行为" + actionRecords.size() + "条");
            total += actionRecords.size();
        }
        if (DeviceUtils.isListNotEmpty(loginRecords)) {
            if (LogUtil.DEBUG)
                LogUtil.e(tag, "上报行为：登录行为" + loginRecords.size() + "条");
            total += loginRecords.size();
        }

        // Beyond the shouldUpload rule, syncAll forces a send whenever there is at least one
        // record; otherwise the method finishes at once. Example: 3 records, last upload 2 hours
        // ago. With syncAll false it ends here with onFinish; with syncAll true it builds and
        // posts.
        if (shouldUpload(total)) {//大于10 或 上次上报时间大于12小时
            buildUploadRecords(playRecords, actionRecords, loginRecords);
        } else if (syncAll && total > 0) {
            buildUploadRecords(playRecords, actionRecords, loginRecords);
        } else {
            if (onFinishCall != null) {
                onFinishCall.onFinish();
            }
            return;
        }

        // Any field whose name contains isCommit or lastCommitTime is left out of the JSON, so
        // bookkeeping copied onto the records is not uploaded. The direct submit methods below use
        // a plain Gson and keep those fields.
        Gson customGson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return (f.getName().contains("isCommit") | f.getName().contains("lastCommitTime"));
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        // Building can still yield nothing when total > 0, for example when there are only play
        // records whose type maps to 0 or login records without a phone number. The listener then
        // fires without a request.
        if (pendingRecords.size() == 0) {
            if (onFinishCall != null) {
                onFinishCall.onFinish();
            }
        } else {
            // Serialised once; the same string is logged, saved through InterfaceLogger and sent.
            String submitString = customGson.toJson(pendingRecords);
            LogUtil.e(tag, "上报行为：" + submitString);
            InterfaceLogger.getInstance().saveActionLog(submitString);
            try {
                String url = "";
                String[] header;
                String[] headerValues;
                // App type 0004 posts to the first endpoint and adds the current user's uid as a
                // second key. header and headerValues are parallel arrays, pairing the name at
                // index i with the value at index i.
                if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                    url = "http://home.portal.example/nethome/1.0.0/common/sendUserAction";
                    header = new String[]{"userActions", "uid"};
                    headerValues = new String[]{submitString, AppManager.getInstance().getUser().getUid()};
                } else {
                    url = "http://tv.portal.example:8090/video/1.2.0/sendUserAction";
                    header = new String[]{"userActions"};
                    headerValues = new String[]{submitString};
                }

                httpClient.post(url, header, headerValues, new UserActionUploadCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error is only logged. Commit state is left unchanged, so
                        // these rows are still returned as uncommitted on the next sync.
                        CrashLogger.getInstance().saveCatchLog("sycn", e);
                    }

                    @Override
                    public void onResponse(UserActionUploadData response, int id) {
                        // Status "0" means accepted: stamp the last-upload time that shouldUpload
                        // measures from, then mark pendingRecords committed. Any other status or a
                        // null body calls updateCommitState with sendFailed true.
                        if (response != null && "0".equals(response.getStatus())) {//上报成功
                            if (DeviceUtils.isListNotEmpty(pendingRecords)) {
                                AppManager.getInstance().getAppInfo().setLastUploadTime(DateUtils.currentTimeMillis());
                                updateCommitState(false, isMainThread);
                            }

                        } else {//上报失败
                            updateCommitState(true, isMainThread);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The caller's finish callback for the posting path is delivered here, not
                        // in onResponse or onError.
                        if (onFinishCall != null) {
                            onFinishCall.onFinish();
                        }
                    }
                });
            } catch (Exception e) {
                // If post itself throws, the failure is logged and onFinishCall is not invoked on
                // this path.
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }

        }

    }


    /**
     * @param sendFailed
     * @param isMainThread
     * @Description: 修改上报状态
     */
    private void updateCommitState(boolean sendFailed, boolean isMainThread) {
        // Every store receives the whole mixed pendingRecords list with the same flag: true after
        // a rejected response, false after success. isMainThread selects the synchronous update
        // methods; otherwise their async counterparts are called.
        if (isMainThread) {
            actionRecordStore.updateAllNotCommitData(pendingRecords, sendFailed);
            playRecordStore.updateAllNotCommitData(pendingRecords, sendFailed);
            loginRecordStore.updateAllNotCommitData(pendingRecords, sendFailed);
        } else {
            actionRecordStore.asyncUpdateAllNotCommitData(pendingRecords, sendFailed);
            playRecordStore.asyncUpdateAllNotCommitData(pendingRecords, sendFailed);
            loginRecordStore.asyncUpdateAllNotCommitData(pendingRecords, sendFailed);
        }
    }

    /**
     * @param playRecordData   播放行为
     * @param actionRecordData 其他行为
     * @param loginRecordData  登录用户行为
     * @Description: 组装上报数据
     */
    private void buildUploadRecords(List<PlayVideoRecord> playRecordData, List<UserActionRecord> actionRecordData, List<UserLoginActionRecord> loginRecordData) {
        // Drops the previous sync's batch so its records are not sent again in this one.
        if (DeviceUtils.isListNotEmpty(pendingRecords)) {
            pendingRecords.clear();
        }

        //其他行为
        if (DeviceUtils.isListNotEmpty(actionRecordData)) {

            UserActionRecord actionRecord;
            // Every other-action row is added to the batch, even when its type maps to 0.
            for (int i = 0; i < actionRecordData.size(); i++) {
                actionRecord = new UserActionRecord();
                actionRecord.setTableName(TABLE_USER_ACTION);

                try {
                    // If the getter yields null, String.valueOf gives the text "null", which hits
                    // the default case and keeps 0.
                    String type = String.valueOf(actionRecordData.get(i).getVideoType());
                    int videotype = 0;

                    if (!TextUtils.isEmpty(type)) {
                        // Local type codes are remapped to upload codes: 1→1, 5→2, 2→3, 3 and 4→4,
                        // 6→5, anything else 0. Example: a stored "5" is sent as 2.
                        switch (type) {
                            case "1":
                                videotype = 1;
                                break;
                            case "5":
                                videotype = 2;
                                break;
                            case "2":
                                videotype = 3;
                                break;
                            case "3":
                            case "4":
                                videotype = 4;
                                break;
                            case "6":
                                videotype = 5;
                                break;
                            default:
                                break;
                        }
                    }
                    actionRecord.setVideoType(videotype);//类型
                } catch (Exception e) {
                    e.printStackTrace();
                }

                actionRecord.setId(actionRecordData.get(i).getId());//id
                actionRecord.setColumnId(actionRecordData.get(i).getColumnId());//合集id

                actionRecord.setActionTime(actionRecordData.get(i).getActionTime());//行为发生时间
                actionRecord.setImportant(actionRecordData.get(i).getImportant());//重要行为
                // isCommit and lastCommitTime are copied here but stripped by the sync
                // serialiser's exclusion strategy.
                actionRecord.setIsCommit(actionRecordData.get(i).getIsCommit());
                actionRecord.setLastCommitTime(actionRecordData.get(i).getLastCommitTime());
                actionRecord.setMobile(actionRecordData.get(i).getMobile());//手机号
                actionRecord.setOperateId(actionRecordData.get(i).getOperateId());//行为id
                actionRecord.setOperateValue(actionRecordData.get(i).getOperateValue());//内容值
                actionRecord.setVersion(actionRecordData.get(i).getVersion());
                actionRecord.setVideoId(actionRecordData.get(i).getVideoId());

                pendingRecords.add(actionRecord);
            }
        }

        //播放记录
        if (DeviceUtils.isListNotEmpty(playRecordData)) {

            UserActionRecord actionRecord;
            for (int i = 0; i < playRecordData.size(); i++) {
                actionRecord = new UserActionRecord();
                actionRecord.setTableName(TABLE_PLAY_RECORD);

                actionRecord.setId(playRecordData.get(i).getId());
                if (!TextUtils.isEmpty(playRecordData.get(i).getColumnId()))
                    actionRecord.setColumnId(playRecordData.get(i).getColumnId());
                if (!TextUtils.isEmpty(playRecordData.get(i).getCid()))
                    actionRecord.setVideoId(playRecordData.get(i).getCid());
                // Play records carry the current user's uid in the mobile field, not a value from
                // the stored row.
                actionRecord.setMobile(AppManager.getInstance().getUser().getUid());
                actionRecord.setActionTime(playRecordData.get(i).getActionTime());//行为发生时间
                actionRecord.setVersion(playRecordData.get(i).getVersion());
                actionRecord.setImportant(0);//重要行为（0 不是，1 是）

                actionRecord.setOperateId(200);//行为id（播放）
                long duration = 0;
                long videoDuration = 0;
                // Positive durations are divided by 1000 using integer division; zero or negative
                // ones become 0. Example: duration 95500, videoDuration 3600000 and order id 7
                // give "95,3600,7".
                if (playRecordData.get(i).getDuration() > 0) {
                    duration = playRecordData.get(i).getDuration() / 1000;
                }
                if (playRecordData.get(i).getVideoDuration() > 0) {
                    videoDuration = playRecordData.get(i).getVideoDuration() / 1000;
                }
                actionRecord.setOperateValue(duration + "," + videoDuration + "," + playRecordData.get(i).getOrderId());//内容值

                int videotype = 0;
                if (!TextUtils.isEmpty(playRecordData.get(i).getVideoType())) {
                    // Same remapping as for other actions; keep the two switches identical.
                    switch (playRecordData.get(i).getVideoType()) {
                        case "1":
                            videotype = 1;
                            break;
                        case "5":
                            videotype = 2;
                            break;
                        case "2":
                            videotype = 3;
                            break;
                        case "3":
                        case "4":
                            videotype = 4;
                            break;
                        case "6":
                            videotype = 5;
                            break;
                        default:
                            break;
                    }
                }
                actionRecord.setVideoType(videotype);//类型
                // Play rows whose type maps to 0 are left out of the batch, though they were
                // counted in syncDataToRemote's total.
                if (actionRecord.getVideoType() != 0) {
                    pendingRecords.add(actionRecord);
                }
            }
        }

        //登录行为
        Gson gson = new Gson();
        if (DeviceUtils.isListNotEmpty(loginRecordData)) {

            UserActionRecord actionRecord;
            for (int i = 0; i < loginRecordData.size(); i++) {
                // Login rows without a phone number are skipped, though they were counted in
                // syncDataToRemote's total.
                if (TextUtils.isEmpty(loginRecordData.get(i).getPhoneNumber())) {
                    continue;
                }
                actionRecord = new UserActionRecord();
                actionRecord.setTableName(TABLE_LOGIN_ACTION);

                actionRecord.setId(loginRecordData.get(i).getId());
                actionRecord.setMobile(loginRecordData.get(i).getPhoneNumber());
                actionRecord.setActionTime(loginRecordData.get(i).getActionTime());//行为发生时间
                actionRecord.setVersion(loginRecordData.get(i).getVersionName());
                actionRecord.setImportant(0);//重要行为（0 不是，1 是）

                // The login row's data type doubles as the operate id. It also selects which
                // AppActionData fields go into the JSON value below.
                actionRecord.setOperateId(loginRecordData.get(i).getDataType());//行为id（登录用户行为）

                //内容值
                AppActionData data = new AppActionData();
                // Each case copies a different subset of fields. A data type outside 100–104
                // leaves data unfilled, but the record is still added.
                switch (loginRecordData.get(i).getDataType()) {
                    case 100:
                        data.setUserId(loginRecordData.get(i).getUserId());//用户标识
                        data.setChannelType(loginRecordData.get(i).getChannelType());//渠道号
                        data.setUserType(loginRecordData.get(i).getUserType());//用户类型
                        data.setNetType(loginRecordData.get(i).getNetType());
                        data.setTerminalId(loginRecordData.get(i).getTerminalId());//终端唯一标识
                        data.setTerminalType(loginRecordData.get(i).getTerminalType());//终端类型
                        data.setOperationos(loginRecordData.get(i).getOperationos());
                        break;

                    case 101:
                        data.setUserId(loginRecordData.get(i).getUserId());//用户标识
                        data.setChannelType(loginRecordData.get(i).getChannelType());//渠道号
                        data.setTerminalId(loginRecordData.get(i).getTerminalId());//终端唯一标识
                        break;

                    case 102:
                        data.setUserId(loginRecordData.get(i).getUserId());//用户标识
                        data.setChannelType(loginRecordData.get(i).getChannelType());//渠道号
                        data.setInstallType(loginRecordData.get(i).getInstallType());
                        data.setTerminalId(loginRecordData.get(i).getTerminalId());//终端唯一标识
                        data.setTerminalType(loginRecordData.get(i).getTerminalType());//终端类型
                        data.setOperationos(loginRecordData.get(i).getOperationos());
                        break;

                    case 103:
                        data.setUserId(loginRecordData.get(i).getUserId());//用户标识
                        data.setChannelType(loginRecordData.get(i).getChannelType());//渠道号
                        data.setTerminalId(loginRecordData.get(i).getTerminalId());//终端唯一标识
                        data.setTerminalType(loginRecordData.get(i).getTerminalType());//终端类型
                        data.setOperationos(loginRecordData.get(i).getOperationos());
                        break;

                    case 104:
                        data.setUserId(loginRecordData.get(i).getUserId());//用户标识
                        data.setChannelType(loginRecordData.get(i).getChannelType());//渠道号
                        data.setTerminalId(loginRecordData.get(i).getTerminalId());//终端唯一标识

                        data.setTimeLength(loginRecordData.get(i).getTimeLength());
                        data.setStartTime(loginRecordData.get(i).getStartTime());
                        data.setEndTime(loginRecordData.get(i).getEndTime());

                        if (LogUtil.DEBUG) {
                            LogUtil.e(tag, "startTime:" + data.getStartTime());
                            LogUtil.e(tag, "endTime:" + data.getEndTime());
                            LogUtil.e(tag, "timeLength:" + data.getTimeLength());
                        }
                        break;
                }

                // The value is nested JSON text: serialised here with a plain Gson, then
                // serialised again as a string field of the whole batch.
                actionRecord.setOperateValue(gson.toJson(data));

                pendingRecords.add(actionRecord);
            }
        }
    }

    /**
     * @param total
     * @return all > 10 || (all > 0 && time > 12小时)
     * @Description: 是否上报
     */
    private boolean shouldUpload(int total) {
        // More than 10 pending records always upload; zero records never do. From 1 to 10 records,
        // upload only when enough time has passed since the stored last-upload time.
        if (total > 10) {
            return true;
        } else {
            if (total > 0) {
                long uploadTime = AppManager.getInstance().getAppInfo().getLastUploadTime();
                long currentTime = DateUtils.currentTimeMillis();
                // abs makes the gap count in either direction. Example: last upload 13 h ago gives
                // 46,800 s, which exceeds 43,200 s (12 h), so the result is true.
                long interval = Math.abs(currentTime - uploadTime) / 1000;//转成秒

                if (interval > 43200) {//上报间隔
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * @param actionRecords
     * @Description: 直接上报
     */
    public void submitDataToRemote(List<UserActionRecord> actionRecords) {
        // Sends the given records immediately with a default Gson, so no fields are excluded, and
        // never touches commit state. The response is only logged.
        Gson gson = new Gson();
        String submitString = gson.toJson(actionRecords);
        LogUtil.e(tag, "submitData:" + submitString);
        try {
            String url = "";
            String[] header;
            String[] headerValues;
            // Same endpoint choice and parallel key/value arrays as in syncDataToRemote.
            if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                url = "http://home.portal.example/nethome/1.0.0/common/sendUserAction";
                header = new String[]{"userActions", "uid"};
                headerValues = new String[]{submitString, AppManager.getInstance().getUser().getUid()};
            } else {
                url = "http://tv.portal.example:8090/video/1.2.0/sendUserAction";
                header = new String[]{"userActions"};
                headerValues = new String[]{submitString};
            }

            httpClient.post(url, header, headerValues, new UserActionUploadCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onResponse(UserActionUploadData data, int id) {
                    if (null != data) {
                        LogUtil.e(tag, "status:" + data.getStatus() + ", message:" + data.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }


    /**
     * @param actionRecord
     * @Description: 直接上报
     */
    public void submitDataToRemote(UserActionRecord actionRecord) {
        // Wraps the single record in a one-element list so the payload keeps the array shape that
        // the batch path sends.
        List<UserActionRecord> actionRecords = new ArrayList<>();
        actionRecords.add(actionRecord);

        Gson gson = new Gson();
        String submitString = gson.toJson(actionRecords);
        LogUtil.e(tag, "submitData:" + submitString);
        try {
            String url = "";
            String[] header;
            String[] headerValues;
            if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                url = "http://home.portal.example/nethome/1.0.0/common/sendUserAction";
                header = new String[]{"userActions", "uid"};
                headerValues = new String[]{submitString, AppManager.getInstance().getUser().getUid()};
            } else {
                url = "http://tv.portal.example:8090/video/1.2.0/sendUserAction";
                header = new String[]{"userActions"};
                headerValues = new String[]{submitString};
            }

            httpClient.post(url, header, headerValues, new UserActionUploadCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onResponse(UserActionUploadData data, int id) {
                    if (null != data) {
                        LogUtil.e(tag, "status:" + data.getStatus() + ", message:" + data.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }


    /**
     * @param onFinishListener
     * @Description: 设置上报完成回调
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Fired by syncDataToRemote when it returns early, when the built batch is empty, or after a
     * post from onAfter.
     */
    public interface OnFinishListener {
        void onFinish();
    }

}
