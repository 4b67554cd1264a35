/*
 * Relays video-playback events to SpeedSDKAgent and, when a session ends, uploads the SDK result.
 * The constructor decides once, from app type and location and phone-state permissions, whether
 * any reporting happens, and only then creates the HTTP helper and location client; each event
 * method checks that flag. onInitBufferStart opens a session by setting isStart. Rebuffer, network
 * and init-info events pass only while it is set. onVideoComplete closes the session and, on a
 * worker thread, adds user, content and timing fields to the result and, if it qualifies, posts it
 * to an SDK endpoint and a client server.
 */
package com.unicom.common.utils;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.unicom.common.AppManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.model.network.BaseBean;
import com.unicom.wotv.custom.permission.PermissionChecker;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.SVResCallback;
import mlab.android.speedvideo.sdk.SVVideoResult;
import mlab.android.speedvideo.sdk.SpeedSDKAgent;
import mlab.android.speedvideo.sdk.events.SVEventOnClickUrlStart;
import mlab.android.speedvideo.sdk.events.SVEventOnEnterBackground;
import mlab.android.speedvideo.sdk.events.SVEventOnSeek;
import mlab.android.speedvideo.sdk.events.SVEventOnUserPressPause;
import mlab.android.speedvideo.sdk.events.SVEventOnUserPressStart;
import mlab.android.speedvideo.sdk.events.SVEventReportBufferedDuration;

import okhttp3.Call;

public class SpeedSDKAgentUtils {
    /**
     * Marks an open session. onInitBufferStart sets it, onVideoComplete clears it, and the
     * rebuffer, network-event and init-info calls require it.
     */
    private boolean isStart = false;
    private BDLocation lastLocation;//当前定位到的位置 百度定位
    /**
     * Starts at 0, so the first startLocate after construction always passes the one-minute check.
     */
    private long lastLocateTime = 0;//上次定位的时间
    private String TAG = "SpeedSDKAgent";
    private LocationClient mLocationClient;//百度定位器
    private HttpRequestHelper mHttpUtils;
    private Context context;
    /**
     * Static, so every instance and the static onJumpToVideoDetail share it, and each constructor
     * overwrites it with its own check.
     */
    private static boolean hasPermissions = false;

    public SpeedSDKAgentUtils() {
        context = AppManager.getInstance().getApplicationContext();
        // Reporting is off for app type "0002" whatever the permissions; a null app type counts as
        // a different app.
        boolean diffApp = !"0002".equals(AppManager.getInstance().getAppInfo().getAppType());
        if (diffApp && PermissionChecker.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            hasPermissions = true;
            LogUtil.e(TAG, "探针有权限");
        } else {
            LogUtil.e(TAG, "探针没有权限！");
            hasPermissions = false;
        }

        // Without permission, mHttpUtils and mLocationClient stay null. Callers are gated by the
        // same flag, and startLocate and destroy also test the client for null.
        if (hasPermissions) {
            mHttpUtils = new HttpRequestHelper<>(TAG);
            mLocationClient = new LocationClient(context);
            initBDLocation();
        }
    }

    private NetworkEventInfo netWorkEventType = new NetworkEventInfo();

    /**
     * 设置实际的初始缓冲时长
     *
     * @param realInitBufferTime
     */
    public void setRealInitBufferTime(long realInitBufferTime) {
        // Only stored here. onVideoComplete copies it at completion into the report's
        // RealInitBufferTime field.
        this.realInitBufferTime = realInitBufferTime;
    }

    private long realInitBufferTime;

    /**
     * 百度定位回调
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            lastLocation = location;
            LogUtil.i(TAG, "当前位置：" + location.getProvince() + "," + location.getCity() + "," + location.getLocationDescribe());
            // Stopping after each fix makes every startLocate deliver a single position rather
            // than a continuous stream.
            mLocationClient.stop();//定位成功停止定位
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    private LocationReceiver myLocationListener;

    /**
     * Called only from the constructor, after mLocationClient exists. The listener is registered
     * once here and removed in destroy.
     */
    private void initBDLocation() {
        if (hasPermissions) {
            //百度定位配置初始化
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位
            option.setIsNeedAddress(true);//返回的定位结果包含地址信息
            option.setOpenGps(false);//不打开gps
            option.setLocationNotify(false);
            option.setIsNeedLocationDescribe(true);//返回的定位结果包含位置描述
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);//不考虑虚拟位置

            mLocationClient.setLocOption(option);
            myLocationListener = new LocationReceiver();
            //注册监听函数
            mLocationClient.registerLocationListener(myLocationListener);
        }

    }

    public void startLocate() {
        if (hasPermissions && mLocationClient != null) {
            // Allows at most one request per minute. A call 30,000 ms after the last start is
            // ignored, while one 60,001 ms after starts a new request. The time is recorded
            // whether or not a fix arrives.
            if (DateUtils.currentTimeMillis() - lastLocateTime > 60 * 1000) {
                mLocationClient.start();
                lastLocateTime = DateUtils.currentTimeMillis();
            }
        }
    }

    /**
     * 初始BufferStart，播放器初始化缓冲时开始调用
     */
    public void onInitBufferStart() {
        try {
            if (hasPermissions) {
                // Repeated calls in the same session are ignored, so the SDK sees one
                // initial-buffer start until onVideoComplete clears the flag.
                if (!isStart) {
                    SpeedSDKAgent.onInitBufferStart(context);
                    startLocate();
                    isStart = true;
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, so reporting never interrupts the player; the other
            // try-wrapped event methods follow the same pattern.
            e.printStackTrace();
        }
    }

    public void onTriggerNetworkinfoEvent(String networkType) {
        try {
            if (hasPermissions) {
                if (isStart) {
                    //0, // 卡顿发起时刻
                    //1,//卡顿结束时刻
                    //2 ,//seek发起时刻
                    SpeedSDKAgent.onTriggerNetworkinfoEvent(context, networkType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //记录视频播放开始的时间
    private long startPlayTime = 0;

    public void onVideoInitInfo(SVInitInfo mSVInitInfo) {
        try {
            if (hasPermissions) {
                // The time is recorded even when the info is null or no session is open, and
                // onVideoComplete measures play duration from it.
                startPlayTime = System.currentTimeMillis();
                LogUtil.e(TAG, "出现画面时间：" + startPlayTime);
                if (hasPermissions && mSVInitInfo != null) {
                    if (isStart) {
                        SpeedSDKAgent.onVideoInitInfo(context, mSVInitInfo);
                        // Init info is reported first, then onPlayStart.
                        SpeedSDKAgent.onPlayStart(context);//onPlayStart 方法，播放器初始缓冲完毕引发的事件
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡顿开始
     */
    public void onRebufferStart() {
        try {
            if (hasPermissions) {
                if (isStart) {
                    // The network marker goes before the SDK rebuffer event, and the location
                    // refresh after it is subject to the one-minute limit.
                    onTriggerNetworkinfoEvent("0");
                    SpeedSDKAgent.onRebufferStart(context); // 发生卡顿
                    startLocate();//重新定位获取最新的位置
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡顿结束
     */
    public void onRebufferEnd() {
        try {
            if (hasPermissions) {
                if (isStart) {
                    onTriggerNetworkinfoEvent("1");
                    SpeedSDKAgent.onRebufferEnd(context); // 卡顿结束
                    startLocate();//重新定位获取最新的位置
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These buffer-event methods do not check isStart, so they reach the SDK even before
     * onInitBufferStart. Each sends the buffered duration first, then the event.
     */
    public void onActivityPauseEvent(long bufferSize) {
        if (hasPermissions) {
            SVEventReportBufferedDuration mSVEventReportBufferedDuration = new SVEventReportBufferedDuration(bufferSize);
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventReportBufferedDuration);
            SVEventOnEnterBackground mSVEventOnEnterBackground = new SVEventOnEnterBackground();
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventOnEnterBackground);
        }
    }

    public void onPauseBtnClickedEvent(long bufferSize) {
        if (hasPermissions) {
            SVEventReportBufferedDuration mSVEventReportBufferedDuration = new SVEventReportBufferedDuration(bufferSize);
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventReportBufferedDuration);
            SVEventOnUserPressPause mSVEventOnUserPressPause = new SVEventOnUserPressPause();
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventOnUserPressPause);
        }
    }

    public void onStartPlayBtnClickedEvent(long bufferSize) {
        if (hasPermissions) {
            SVEventReportBufferedDuration mSVEventReportBufferedDuration = new SVEventReportBufferedDuration(bufferSize);
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventReportBufferedDuration);
            SVEventOnUserPressStart mSVEventOnUserPressStart = new SVEventOnUserPressStart();
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventOnUserPressStart);
        }
    }

    //seek结束时上报缓冲时长和seek时间
    public void onSeekEndEvent(long seekTime, long bufferSize) {
        if (hasPermissions) {
            SVEventReportBufferedDuration mSVEventReportBufferedDuration = new SVEventReportBufferedDuration(bufferSize);
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventReportBufferedDuration);
            SVEventOnSeek mSVEventOnSeek = new SVEventOnSeek(seekTime);
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventOnSeek);
        }
    }


    public void onSeekStartEvent() {
        if (hasPermissions) {
            // Calls the SDK directly instead of through onTriggerNetworkinfoEvent, so neither
            // isStart nor a try/catch applies here.
            SpeedSDKAgent.onTriggerNetworkinfoEvent(context, "2");
        }
    }

    public void onPlayerRedirect(String ipAddress) {
        if (hasPermissions) {
            SpeedSDKAgent.sendRedirectUrlToSDK(context, ipAddress);
        }
    }


    /**
     * Static: it uses the flag from the most recently constructed instance, and it does nothing
     * before any instance exists.
     */
    public static void onJumpToVideoDetail(Context context) {
        if (hasPermissions) {
            SVEventOnClickUrlStart mSVEventOnClickUrlStart = new SVEventOnClickUrlStart();
            SpeedSDKAgent.callSDKEventInterface(context, mSVEventOnClickUrlStart);
        }
    }

    public void onVideoComplete(String accessId, String contentId, long bufferedDuration) {
        try {
            if (hasPermissions) {
                if (isStart) {
                    // Cleared before the worker starts, so a second completion call for the same
                    // session only logs, and a new session can begin at once.
                    isStart = false;
                    // These snapshots tie the report to its session, even if a new session
                    // overwrites startPlayTime or realInitBufferTime before the callback runs.
                    final long sessionStartPlayTime = startPlayTime;
                    final long sessionRealInitBufferTime = realInitBufferTime;
                    // A new thread per completion keeps the SDK result call off the caller's
                    // thread. Exceptions thrown inside it are not caught by the outer catch.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SVEventReportBufferedDuration mSVEventReportBufferedDuration = new SVEventReportBufferedDuration(bufferedDuration);
                            SpeedSDKAgent.callSDKEventInterface(context, mSVEventReportBufferedDuration);
                            SpeedSDKAgent.onVideoComplete(context, new SVResCallback() {
                                @Override
                                public void onSuccess(SVVideoResult mSVVideoResult, int code, Map mp) {
                                    try {
                                        // Duration runs from the init-info time to the callback.
                                        // For example, 4,000 ms is not above 5,000 and is dropped,
                                        // while 6,000 ms is uploaded.
                                        long playDuration = System.currentTimeMillis() - sessionStartPlayTime;
                                        //上传入库的测试时长必须在5秒之上
                                        if (playDuration > 5000) {
                                            if (mSVVideoResult != null) {
                                                // Sessions without a user still carry the VipUserId
                                                // field, as an empty string.
                                                if (AppManager.getInstance().getUser() != null) {
                                                    mSVVideoResult.addUploadIndex("VipUserId", AppManager.getInstance().getUser().getUid());
                                                } else {
                                                    mSVVideoResult.addUploadIndex("VipUserId", "");
                                                }
                                                LogUtil.e(TAG, "accessId" + accessId);
                                                if (!TextUtils.isEmpty(accessId)) {
                                                    mSVVideoResult.addUploadIndex("AccessID", accessId);
                                                }
                                                mSVVideoResult.addUploadIndex("ContentId", contentId);//上传影片ID
                                                mSVVideoResult.addUploadIndex("BufferedDuration", bufferedDuration + "");//测试影片缓冲时长
                                                mSVVideoResult.addUploadIndex("RealInitBufferTime", sessionRealInitBufferTime + "");//测试真实初始缓冲时间
                                                LogUtil.e("SpeedSDKAgent", "生成的探针数据：" + mSVVideoResult.getUploadJsonContent());
                                                // The table name changes after the JSON is logged
                                                // but before either upload.
                                                mSVVideoResult.changeUploadTableName("vmos_guangdong_export");
                                                // Without an access ID, the result is built and
                                                // logged but sent nowhere.
                                                if (!TextUtils.isEmpty(accessId)) {
                                                    // LogUtil.DEBUG chooses which of the two upload
                                                    // endpoints receives the result.
                                                    if (LogUtil.DEBUG) {
                                                        SpeedSDKAgent.UploadTestResultToServerInBackground(context, mSVVideoResult,
                                                                "https://www.mbblab.com/remoteqoe/global_center_new/WebApiVideoRecordsUpload/upload");
                                                    } else {
                                                        SpeedSDKAgent.UploadTestResultToServerInBackground(context, mSVVideoResult,
                                                                "https://203.0.113.10/remoteqoe/global_center_new/WebApiVideoRecordsUpload/upload");
                                                    }
                                                    // The same JSON also goes to the client server, with
                                                    // contentId sent as sourceId.
                                                    postToClientServer(mSVVideoResult.getUploadJsonContent(), contentId);//将测试结果数据上传给客户端服务器
                                                }
                                            }
                                        } else {
                                            LogUtil.e("SpeedSDKAgent", playDuration + "测试时长过短不交了");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(SVVideoResult mSVVideoResult, int errorCode, Throwable mThrowable) {
                                    // On error nothing is uploaded; only the code is logged.
                                    LogUtil.e(TAG, "生成探针数据失败error_code:" + errorCode);
                                }
                            });
                        }
                    }).start();
                } else {
                    LogUtil.e(TAG, "还没调用onInitBufferStart");
                }
            } else {
                LogUtil.e(TAG, "没有权限！");
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * 探针结果自动提交给客户端地址
     */
    private void postToClientServer(String strInfo, String sourceId) {
        if (hasPermissions) {
            try {
                String[] paramKeyArr = {"strInfo", "version", "sourceId"};
                // Keys and values are paired by index: strInfo, app version, sourceId.
                String[] paramValueArr = {strInfo, AppManager.getInstance().getAppInfo().getVersion(), sourceId};
                String interfaceUrl = "http://tv.example:8090/video/sendStrInfo";//跟客户端约定的
                // mHttpUtils is non-null here because it was created under the same permission
                // flag.
                mHttpUtils.post(interfaceUrl, paramKeyArr, paramValueArr, new BaseDataCallback() {
                    @Override
                    public void onResponse(BaseBean o, int i) {
                        logResponse(o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e("SpeedSDKAgent", "上传客户端服务器失败" + e.toString());
                    }

                    public void logResponse(BaseBean baseBean, int i) {
                        LogUtil.e("SpeedSDKAgent", "上传客户端服务器结果：" + baseBean.toString());
                    }
                });

            } catch (Exception e) {
                LogUtil.e("SpeedSDKAgent", e.toString());
            }
        }
    }

    public String getIpFromUrl(String url) {
        String ips = null;
        Pattern p = Pattern.compile("(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})");
        Matcher m = p.matcher(url);
        while (m.find()) {
            try {
                int start = m.start();
                int end = m.end();
                String ip = url.substring(start, end);
                // Only the first match is kept; break ends the search.
                ips = m.group();
                break;
            } catch (Exception e) {
                LogUtil.e("PingUtils", e.toString());
            }
        }
        return ips;
    }

    /**
     * Does nothing when no client was created, and leaves isStart unchanged.
     */
    public void destroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
    }

    /**
     * Plain holder whose coordinates start at 0.0 and whose strings start at null until set.
     */
    public class NetworkEventInfo {
        private double longitude;//经度
        private double latitude;//纬度
        private String networkType;//网络类型
        private String ipAddress;

        public NetworkEventInfo() {
        }


        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getNetworkType() {
            return networkType;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

    }
}
