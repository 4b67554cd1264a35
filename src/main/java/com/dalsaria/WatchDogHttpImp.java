/*
 * Collects playback diagnostics and device statistics and uploads them to a report server whose
 * address is fetched at runtime. The constructor starts an NTP sync and a network probe. Once the
 * sync has built the request parameters, requestTiaAddress posts them to the base URL, parseTia
 * picks the primary or backup address, and registerTia registers there. The registration response
 * chooses between real-time reporting, driven by player broadcasts, and periodic reporting: a
 * Timer task saves a snapshot to CycleReportStore and the Handler posts it, plus error and crash
 * logs, after a random delay. The HTTP callbacks, the receiver, the Timer thread and the Handler
 * share fields such as tiaAddress, registerResponse and cycleReport, and the receiver and the
 * timer task lock on this instance when filling cycleReport.
 */
package com.dalsaria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.devbrackets.android.exomedia.stats.ErrorEventLog;
import com.devbrackets.android.exomedia.stats.ErrorEvent2;
import com.devbrackets.android.exomedia.stats.WatchDogRawData;
import com.devbrackets.android.exomedia.stats.realtime.RealTimeDynamicParam;
import com.devbrackets.android.exomedia.stats.realtime.RealTimeFixedParams;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.model.db.CrashEvent;
import com.unicom.common.model.db.CycleReportParams;
import com.unicom.common.model.db.ErrorEvent;
import com.unicom.common.model.db.TIA;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.OkHttpUtils;
import com.unicom.wotv.custom.http.callback.StringCallback;
import com.dalsaria.bean.CycleReportingParams;
import com.dalsaria.bean.FunctionEpgParams;
import com.dalsaria.bean.Has;
import com.dalsaria.bean.HeaderAuthorization;
import com.dalsaria.bean.InitializationParams;
import com.dalsaria.bean.ProgramData;
import com.dalsaria.bean.RealTimeReportParams;
import com.dalsaria.bean.Receiver;
import com.dalsaria.bean.RegisterTiaParams;
import com.dalsaria.bean.RegisterTiaResponse;
import com.dalsaria.bean.RequestTiaAddressParams;
import com.dalsaria.callback.RegisterTiaCallback;
import com.dalsaria.callback.StatusCodeCallback;
import com.dalsaria.callback.TiaCallback;
import com.dalsaria.contract.ReportListener;
import com.dalsaria.metrics.WatchDogConfig;
import com.dalsaria.metrics.CrashEventStore;
import com.dalsaria.metrics.CycleReportStore;
import com.dalsaria.metrics.DeviceInfoCollector;
import com.dalsaria.metrics.ErrorEventStore;
import com.dalsaria.metrics.NetworkStatsSampler;
import com.dalsaria.metrics.NtpSyncService;
import com.dalsaria.metrics.PerformanceStats;
import com.dalsaria.metrics.ProgramDataConverter;
import com.dalsaria.metrics.ReportBuilder;
import com.dalsaria.metrics.StorageUsage;
import com.dalsaria.metrics.TiaAddressRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * As a ReportListener its request and upload methods are overrides, and as an NtpSyncListener it
 * receives the synced time in onTimeSynced, which starts the whole address and registration chain.
 */
public class WatchDogHttpImp implements ReportListener, NtpSyncService.NtpSyncListener {


    /**
     * errorLogMessage triggers uploadErrorEvents and crashLogMessage triggers uploadCrashLogs.
     */
    private final int cycleMessage = 0;
    private final int errorLogMessage = 1;
    private final int crashLogMessage = 2;
    /**
     * Posted only by the cycleMessage branch when saved but unsent reports are waiting; its
     * handler sends the oldest one of them.
     */
    private final int nextCycleMessage = 3;

    /**
     * Created together with uploadTimer on the first successful periodic registration; the null
     * check there stops a second registration from scheduling a second task.
     */
    private CycleReportTask cycleReportTask;
    private Context context;

    private String logTag = WatchDogHttpImp.class.getSimpleName();

    private NtpSyncService ntpSyncService;
    /**
     * Builds the TIA request parameters inside onTimeSynced, from the Context given to the
     * constructor.
     */
    private DeviceInfoCollector paramsProvider;

    private OkHttpUtils httpClient;

    /**
     * 请求TIA地址所需要的参数
     */
    private RequestTiaAddressParams tiaAddressParams;

    private TIA tiaInfo;//请求TIA地址返回的数据

    private String timestampText;// NTP 同步回调的时间文本

    /**
     * Stays empty until parseTia finds a non-empty primary or backup address; every upload method
     * checks it first and does nothing while it is empty.
     */
    private String tiaAddress;
    /**
     * Set only when registration succeeds; its switches and histogram settings are read by the
     * broadcast receiver and by each timer run.
     */
    private RegisterTiaResponse registerResponse;

    /// 上报定时器
    private Timer uploadTimer;


    /**
     * Created on successful registration; each timer run reads its CPU, RAM, signal and bandwidth
     * logs and then clears them.
     */
    private NetworkStatsSampler statusCollector;

    /**
     * One instance is reused across cycles, so fields a cycle does not overwrite keep their
     * earlier values and the sequence number keeps counting up; both the receiver and the timer
     * task fill it while holding the lock on this instance.
     */
    private CycleReportingParams cycleReport;

    /**
     * Milliseconds between periodic reports, 5 minutes by default; registration replaces it with
     * the server interval in seconds times 1000, e.g. 600 becomes 600000. Being static, the value
     * is shared by every instance.
     */
    public static long reportInterval = 5 * 60 * 1000;


    /**
     * Set when parseTia falls back to the backup address or when registration moves to it; on a
     * registration failure it decides between trying the backup and asking for a new address.
     */
    private boolean usingBackupAddress = false;

    /**
     * No path sets it back to true, so the address-request retries triggered from the request
     * error, an empty response, an empty address or a failed registration share this single extra
     * attempt.
     */
    private boolean retryAllowed = true; // 只重试一次
    /**
     * Becomes true on the first timer run; until then, whole-cycle broadcasts are merged into
     * rawDataCollector but not copied into cycleReport.
     */
    private boolean cycleStarted = false; // 周期上报是否已开始

    /**
     * Non-null once registerPlayerReceiver has run, which makes later calls return early so the
     * receiver is registered at most once.
     */
    private PlayerBroadCastReceiver playerReceiver;

    /**
     * Together with realTimeFixAction and realTimeDynamicAction, these actions map to codes 0, 1
     * and 2 in onReceive: whole-cycle raw data, fixed real-time params and dynamic real-time
     * params.
     */
    public  final  String  receiverAction = "watch_dog_receiver_action";
    private  final  String  realTimeFixAction = "watch_dog_real_time_fix_params_receiver_action";
    private  final  String  realTimeDynamicAction = "watch_dog_real_time_dynamic_params_receiver_action";


    /**
     * Backlog of saved reports that were not yet sent. Registration replaces it with the unexpired
     * rows from CycleReportStore, and the Handler takes one entry off the head per
     * nextCycleMessage.
     */
    private List<CycleReportParams> pendingCycleReports = new ArrayList<>();;

    // 最近一次保存的周期上报数据的 id
    private long lastReportId = -1;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object; the timer task posts to it from the Timer thread, and the
     * uploads start on that Looper thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case cycleMessage:
                    LogUtil.error(logTag, "开始上报");
                    // Sends the report saved by the latest timer run; if a backlog exists, one
                    // older report follows after another uploadDelay.
                    uploadCycleReport(lastReportId);
                    if (pendingCycleReports != null && pendingCycleReports.size()>0){
                        // Only one backlog entry is sent per cycle because the nextCycleMessage
                        // branch does not post again; e.g. three pending reports take three cycles
                        // to drain.
                        handler.sendEmptyMessageDelayed(nextCycleMessage, uploadDelay);
                    }
                    break;
                case errorLogMessage:
                    uploadErrorEvents();
                    break;
                case crashLogMessage:
                    uploadCrashLogs();
                    break;
                case nextCycleMessage:
                        if (pendingCycleReports != null && pendingCycleReports.size()>0){
                            // The entry leaves this list as soon as its upload starts, whether or
                            // not it succeeds; the stored row is deleted only on a 200 response,
                            // so a failed one can return at the next registration.
                            uploadCycleReport(pendingCycleReports.get(0).getId());
                            pendingCycleReports.remove(0);
                        }


                    break;
            }
        }
    };
    /**
     * Random value in [0, reportInterval / 2) chosen at registration; cycle uploads wait this long
     * after each timer run, and error and crash uploads wait half of it. With a 300000 ms interval
     * it is below 150000 ms.
     */
    private long uploadDelay;
    /**
     * Keeps the TIA response accepted by parseTia.
     */
    private TiaAddressRepository tiaStore = new TiaAddressRepository();

    /**
     * Integer division and multiplication drop the milliseconds, e.g. 1234567 becomes 1234000,
     * before the value is formatted in the default time zone; creating a formatter per call means
     * no SimpleDateFormat instance, which is not thread-safe, is shared between callers.
     */
    public static  String formatTime(long dateTime) {
        long seconds = dateTime / 1000;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(seconds * 1000);
        return dateFormat.format(date);
    }

    /**
     * Inner class, so it reads and writes the outer fields directly; it is registered only for the
     * three watch-dog actions.
     */
    public class PlayerBroadCastReceiver extends BroadcastReceiver{


        @Override
        public void onReceive(Context context, Intent data) {

            // The outer try catches any failure in a broadcast, such as a failed cast of the
            // serialized extras, prints it and drops that broadcast.
            try{
                WatchDogRawData rawData;
                if (data!=null){
                    // Created lazily and kept across broadcasts, so data accumulates here until a
                    // whole-cycle broadcast copies it into cycleReport and clears it.
                    if (rawDataCollector == null){
                        rawDataCollector = new WatchDogRawData();
                    }

                    // Missing extra defaults to false, which leaves the data merged but not
                    // reported.
                    boolean isWholePoint = data.getBooleanExtra("isWholePoint",false);

                    String action = data.getAction();
                    Bundle bundle = data.getBundleExtra("data");

                    int code = -1;
                    // An action outside the three known ones leaves code at -1, and neither switch
                    // case below runs.
                    switch (action){
                        case receiverAction: code = 0; break;
                        case realTimeFixAction: code = 1; break;
                        case realTimeDynamicAction: code = 2; break;
                    }

                    switch (code){
                        case 0:
                            if (bundle!=null){
                                rawData = (WatchDogRawData) bundle.getSerializable("WatchDogRawData");
                                // Merging happens for every code-0 broadcast with a bundle, so
                                // partial-cycle data is carried into the next whole-cycle copy.
                                rawDataCollector.mergeWatchDogRawData(rawData);
                                if (isWholePoint && cycleStarted){
                                    // Locks on the outer instance, the same lock as
                                    // CycleReportTask.run, so a timer run cannot serialize
                                    // cycleReport while this block is filling it.
                                    synchronized (WatchDogHttpImp.this) {
                                        if (cycleReport == null){
                                            cycleReport = new CycleReportingParams(tiaAddressParams);
                                        }
                                        cycleReport.getStatusInformation().setDownloadSpeedTrack(rawDataCollector.getDownloadSpeedTrack());
                                        cycleReport.getStatusInformation().setBufferTrack(rawDataCollector.getBufferTrack());
                                        // The histogram settings come from registerResponse, which
                                        // is already set here because the receiver is registered
                                        // only after a registration succeeds.
                                        Has has  = new Has(rawDataCollector,registerResponse.getDeviceX_DTHistogramDownloadSpeedHistogram(),registerResponse.getDeviceX_DTHistogramChunkDelayHistogram(),registerResponse.getDeviceX_DTHistogramIndexDelayHistogram());
                                        cycleReport.setHAS(has);
                                        Receiver receiver = new Receiver(rawDataCollector.getReceiverRecorder(),registerResponse.getDeviceX_DTHistogramSecondsHistogramOfNoData(),registerResponse.getDeviceX_DTHistogramStreamingProfileHistogram(),registerResponse.getDeviceX_DTHistogramMediaChangeDelayHistogram());
                                        cycleReport.setReceiver(receiver);

                                        // When the converter returns null, the program fields from
                                        // the previous cycle stay in the reused cycleReport.
                                        ProgramData programData  = ProgramDataConverter.toProgramData(rawDataCollector.getProgramInfoRawDataArrayList(),registerResponse.getDeviceX_DTThresholdProgramDuration(), registerResponse.getDeviceX_DTHistogramStreamingProfileHistogram(), registerResponse.getDeviceX_DTHistogramDownloadSpeedHistogram(),
                                                registerResponse.getDeviceX_DTHistogramSecondsHistogramOfNoData());
                                        if (programData!=null){
                                            cycleReport.setProgramInfo(programData.getProgramInfo());
                                            cycleReport.setProgramPeriodic(programData.getProgramPeriodic());
                                        }
                                        // Clearing after the copy makes the next cycle start from
                                        // empty; the error events below are read from the
                                        // broadcast's own rawData object, not from the cleared
                                        // collector.
                                        rawDataCollector.clear();

                                        // Player errors from this broadcast go to ErrorEventStore,
                                        // where a later timer run counts them and
                                        // uploadErrorEvents sends them.
                                        collectPlayerErrors(rawData.getErrorEventRecorder(),rawData.isLive());
                                    }
                                }else {
                                    LogUtil.error(logTag,"非完整的一个周期");
                                }
                            }else {
                                LogUtil.error(logTag,"收到的广播数据为空！");
                            }
                            break;

                        case 1:
                            if (bundle!=null){
                                try{
                                    // Fixed parameters are only stored; they are sent with the
                                    // next dynamic-parameter broadcast.
                                    RealTimeFixedParams realTimeFixParams = (RealTimeFixedParams) bundle.getSerializable("RealTimeFixParams");
                                    if (realTimeParams == null){
                                        realTimeParams = new RealTimeReportParams();
                                    }
                                    realTimeParams.setRealTimeFixParams(realTimeFixParams);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            break;

                        case 2:
                            if (bundle!=null){
                              try{
                                  // Each dynamic broadcast adds its parameters, the current time
                                  // and the device ID, then triggers one real-time upload; any
                                  // exception here is printed and the broadcast is dropped.
                                  RealTimeDynamicParam realTimeDynamicParams = (RealTimeDynamicParam) bundle.getSerializable("RealTimeDynamicParams");
                                  realTimeParams.setRealTimeDynamicParams(realTimeDynamicParams);
                                  realTimeParams.setTimestamp(DateUtils.currentTimeMillis());
                                  if (realTimeParams!=null){
                                      realTimeParams.setDeviceID(tiaAddressParams.getDeviceID());
                                  }
                                  uploadRealTimeReport();
                              }catch (Exception e){
                                  e.printStackTrace();
                              }
                            }
                            break;

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Accumulates merged player raw data between whole-cycle broadcasts; created on the first
     * broadcast.
     */
    private WatchDogRawData rawDataCollector;
    /**
     * Snapshot sent by uploadRealTimeReport; created when registration turns real-time reporting
     * on, or lazily by a fixed-params broadcast.
     */
    private RealTimeReportParams realTimeParams;

    /**
     * Both startSync and probeNetwork return before their results arrive; whichever callback
     * finishes later finds tiaAddressParams built, as described in requestTiaAddress.
     */
    public WatchDogHttpImp(Context context) {
        this.context = context;
        paramsProvider = new DeviceInfoCollector(context);//初始化各个参数
        /// 获取准确时间
        ntpSyncService = new NtpSyncService();
        ntpSyncService.setListener(this);
        ntpSyncService.startSync();
        httpClient = OkHttpUtils.getInstance();
        probeNetwork();
    }

    /**
     * A successful response only triggers requestTiaAddress; a failure is logged and nothing retries the
     * probe.
     */
    public void probeNetwork() {
        // Asynchronous GET whose body is only logged; its success serves as the signal to start
        // the address request.
        OkHttpUtils.get().url("https://www.hao123.com/").build().execute(new StringCallback() {

            @Override
            public void onResponse(Object o, int id) {
                String msg = (String) o;
                onProbeResponse(msg, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            public void onProbeResponse(String msg, int id) {
                LogUtil.error(logTag, msg);
                requestTiaAddress();

            }
        });


    }

    @Override
    public void requestTiaAddress() {
        // requestTiaAddress does nothing until onTimeSynced has built tiaAddressParams. The probe response
        // and the NTP callback both call it, so the TIA request may be sent once or twice
        // depending on which finishes later.
        if (tiaAddressParams != null) {
            // The subscriber ID is read again on every request, so the current user is sent with
            // each attempt.
            tiaAddressParams.setSubscriberID(AppManager.getInstance().getUser().getUid());
            // The Authorization header is built from the current millisecond timestamp plus its
            // computed sum, so every request in this class builds a fresh one instead of reusing
            // an older header.
            HeaderAuthorization headerAuthorization = new HeaderAuthorization("" + DateUtils.currentTimeMillis());
            headerAuthorization.cucalateSum();
            String auth = headerAuthorization.toString();
            String param = new Gson().toJson(tiaAddressParams);
            httpClient.postString().url(WatchDogConfig.ServerUrls.baseUrl).content(param)
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .addHeader("Authorization", auth)
                    .build()
                    .execute(new TiaCallback() {
                        @Override
                        public  void onResponse(Object response, int id) {
                            TIA msg = (TIA) response;
                            parseTia(msg, id);
                        }



                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            LogUtil.error(logTag, "请求tia错误：" + e.toString());
                            // The flag is cleared before the nested call, so a second failure logs
                            // and stops instead of recursing.
                            if (retryAllowed) {
                                retryAllowed = false;
                                requestTiaAddress();
                            }
                        }

                        // Prefers the primary address, falls back to the backup and marks
                        // usingBackupAddress; if both are empty, or the response is null, it asks
                        // for an address again once and registers nothing.
                        public void parseTia(TIA tia, int id) {
                            try{
                                if (tia != null) {
                                    tiaInfo = tia;
                                    tiaAddress = tiaInfo.getTIAAddress();
                                    if (TextUtils.isEmpty(tiaAddress)) {
                                        tiaAddress = tiaInfo.getTIAAddessBackup();
                                        usingBackupAddress = true; // 标记使用备用地址
                                        if (TextUtils.isEmpty(tiaAddress)) {
                                            if (retryAllowed) {
                                                requestTiaAddress();
                                                retryAllowed = false; // 防止无限递归
                                            }
                                            return; // 终止流程
                                        }
                                    }
                                    // Only a non-empty address is stored and registered, at that
                                    // address plus the init path.
                                    if (!TextUtils.isEmpty(tiaAddress)) {
                                        tiaStore.setTia(tiaInfo);
                                        registerTia(tiaAddress + WatchDogConfig.ServerUrls.initPath);
                                    }
                                } else {
                                    if (retryAllowed) {
                                        requestTiaAddress();
                                        retryAllowed = false; // 防止无限递归
                                    }
                                    LogUtil.error(logTag, "请求调度失败，返回空");
                                }
                            }catch (Exception exception){
                                exception.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void registerTia(String address) {
        HeaderAuthorization headerAuthorization = new HeaderAuthorization("" + DateUtils.currentTimeMillis());
        headerAuthorization.cucalateSum();
        String auth = headerAuthorization.toString();
        RegisterTiaParams params = new RegisterTiaParams(tiaAddressParams);
        String param = new Gson().toJson(params);
        httpClient.postString().url(address).content(param)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("Authorization", auth)
                .build()
                .execute(new RegisterTiaCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        parseRegisterTiaResponse((RegisterTiaResponse)response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        try{
                            // Failure on the backup means both addresses failed, so the flow
                            // returns to the address request if the shared retry is still
                            // available.
                            if (usingBackupAddress) {
                                // 已经是备用地址失败 → 重新调用 requestTiaAddress（回到调度获取地址）
                                if (retryAllowed) {
                                    retryAllowed = false;
                                    requestTiaAddress();
                                }
                            } else {
                                // 尝试切换到备用地址
                                String backupAddress = tiaInfo.getTIAAddessBackup();
                                if (!TextUtils.isEmpty(backupAddress)) {
                                    // 尝试备用地址
                                    usingBackupAddress = true;
                                    // Moving to the backup does not consume retryAllowed;
                                    // usingBackupAddress makes its failure take the branch above,
                                    // so the backup is tried once.
                                    registerTia(backupAddress + WatchDogConfig.ServerUrls.initPath);
                                } else {
                                    // 没有备用地址 → 回到调度
                                    if (retryAllowed) {
                                        requestTiaAddress();
                                        retryAllowed = false;
                                    }
                                }
                            }
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }

                    //地址注册成功
                    public void parseRegisterTiaResponse(RegisterTiaResponse response,int id) {
                        try{
                            // A null response is ignored, so no reporting mode starts and nothing
                            // retries.
                            if (response != null) {
                                LogUtil.error(logTag, "注册成功！");
                                registerResponse = response;
                                statusCollector = new NetworkStatsSampler(context);

                                // Interval in seconds, used below both as the periodic threshold
                                // and, times 1000, as reportInterval.
                                int interval = response.getDeviceX_DTDiagnosticReportInterval();
                                String reportSwitch = response.getDeviceX_DTDiagnosticReportSwitch();
                                // With the diagnostic switch closed only real-time reporting can
                                // start; with it open, periodic reporting needs an interval of at
                                // least 300 s, e.g. 120 schedules nothing and sends no crash logs.
                                if (RegisterTiaResponse.SWITCH_CLOSE.equals(reportSwitch)) {
                                    //实时判断开启状态
                                    if (RegisterTiaResponse.SWITCH_OPEN.equals(response.getDeviceX_DTRealtimeSwitch())) {
                                        //开启看门狗实时上报
                                        EMVideoView.setRealTimeWatchDogSwitch(true);
                                        // Fresh parameters for real-time reporting, filled by
                                        // code-1 and code-2 broadcasts once the receiver below is
                                        // registered.
                                        realTimeParams = new RealTimeReportParams();
                                        registerPlayerReceiver();


                                    }
                                } else {
                                    //周期上报判断开启状态
                                    if (interval >= 300) {

                                        // Unsent but unexpired reports from earlier runs become
                                        // the backlog drained one per cycle.
                                        pendingCycleReports = CycleReportStore.getInstance().loadUnexpiredParams();

                                        // Converts seconds to milliseconds, e.g. 300 becomes
                                        // 300000, and the player is told to broadcast on the same
                                        // period.
                                        reportInterval = registerResponse.getDeviceX_DTDiagnosticReportInterval() * 1000;
                                        EMVideoView.setBroadcastPeriod(reportInterval);
                                        EMVideoView.setCycleReportWatchDogSwitch(true);//监控时，可以广播数据。
                                        if (uploadTimer == null || cycleReportTask == null) {
                                            uploadTimer = new Timer();
                                            cycleReportTask = new CycleReportTask();
                                            long currentTime = DateUtils.currentTimeMillis();
                                            // The first run waits until the second interval
                                            // boundary after now, so runs on different devices
                                            // line up on multiples of the interval.
                                            long delay = calculateDelay(currentTime);
                                            uploadTimer.schedule(cycleReportTask, delay, reportInterval);
                                            //生成一个0-上报时长/2的延时时间

                                            Random r = new Random();
                                            // The int bound is reportInterval / 2, at least 150000
                                            // because the interval is at least 300 s, so nextInt
                                            // always gets a positive bound.
                                            uploadDelay = r.nextInt((int)reportInterval / 2);

                                            LogUtil.error(logTag, "" + currentTime + "当前时间：" + formatTime(currentTime) + "\n上报时延：" + uploadDelay);

                                            registerPlayerReceiver();

                                        }

                                        // Crash logs are sent once per successful periodic
                                        // registration, half the random delay later, and only when
                                        // the crash-log switch is open.
                                        if (RegisterTiaResponse.SWITCH_OPEN.equals(registerResponse.getDeviceX_DTCrashlogSwitch())) {
                                            //发送奔溃日志
                                            handler.sendEmptyMessageDelayed(crashLogMessage, uploadDelay / 2);
                                        }
                                    }
                                }

                            }
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 周期性上报
     *
     * @param reportId
     */
    @Override
    public void uploadCycleReport(long reportId) {
        // Sends a report saved in CycleReportStore: its JSON is loaded by id, posted to the
        // periodic path and deleted only after a 200 reply.
        if (!TextUtils.isEmpty(tiaAddress)) {
            // lastReportId starts at -1, so nothing is uploaded, backlog entries included, until a
            // timer run has saved at least one report.
            if (lastReportId>0){
                String address = tiaAddress + WatchDogConfig.ServerUrls.periodicPath;
                HeaderAuthorization headerAuthorization = new HeaderAuthorization("" + DateUtils.currentTimeMillis());
                headerAuthorization.cucalateSum();
                String auth = headerAuthorization.toString();

                // A null body from the store means nothing is sent for that id.
                String body = CycleReportStore.getInstance().loadParams(reportId);
                if (body != null) {
                    LogUtil.error(logTag,"上报的数据："+body);
                    httpClient.postString().url(address).content(body)
                            .mediaType(MediaType.parse("application/json;charset=utf-8"))
                            .addHeader("Authorization", auth)
                            .build()
                            .execute(new StatusCodeCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    String msg = (String)response;
                                    toCodeString(msg, id);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    LogUtil.error(logTag, "上报出错");
                                }

                                public void toCodeString(String code, int id) {

                                    // Any reply other than 200 leaves the row stored, where
                                    // loadUnexpiredParams can load it again as backlog at the next
                                    // registration.
                                    if ("200".equals(code)) {
                                        LogUtil.error(logTag, "上报成功");
                                        //去删除数据库中对应的周期上报参数
                                        CycleReportStore.getInstance().deleteParams(reportId);
                                    }
                                }
                            });

                }
            }
        }

    }

    /**
     * 实时上报
     */
    @Override
    public void uploadRealTimeReport() {
        // The snapshot is serialized before the address check, so the log shows it even when no
        // address exists and nothing is sent.
        String body = new Gson().toJson(realTimeParams);
        LogUtil.error(logTag, "实时上报的参数：" + body);
        if (!TextUtils.isEmpty(tiaAddress)) {
            String address = tiaAddress + WatchDogConfig.ServerUrls.realtimePath;
            HeaderAuthorization headerAuthorization = new HeaderAuthorization("" + DateUtils.currentTimeMillis());
            headerAuthorization.cucalateSum();
            String auth = headerAuthorization.toString();

            httpClient.postString().url(address).content(body)
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .addHeader("Authorization", auth)
                    .build()
                    .execute(new StatusCodeCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            String msg = (String)response;
                            toCodeString(msg, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            LogUtil.error(logTag, "实时上报失败");
                        }

                        public void toCodeString(String code, int id) {

                            if (WatchDogConfig.successCode.equals(code)) {
                                LogUtil.error(logTag, "实时上报成功");
                            }
                        }
                    });
        }
        // Clearing runs whether or not a request was sent, so each collected snapshot is sent at
        // most once and a failed one is not retried.
        realTimeParams.clear();
    }

    /**
     * 错误类型上报，恰好在周期上报的中间上报
     */
    @Override
    public void uploadErrorEvents() {
        // Sends every stored error event in one request; events are deleted only after a success
        // reply, and failures leave them stored for the next attempt.
        try {
            if (!TextUtils.isEmpty(tiaAddress)) {
                List<ErrorEvent> errorEvents = ErrorEventStore.getInstance().loadAllEvents();
                if (errorEvents.size() > 0) {
                    for (int i = 0; i < errorEvents.size(); i++) {
                        // Device fields come from the current tiaAddressParams and are set on
                        // every event before serialization, since the player-side events carry
                        // none of them.
                        errorEvents.get(i).setDeviceID(tiaAddressParams.getDeviceID());
                        errorEvents.get(i).setClientVersion(tiaAddressParams.getClientVersion());
                        errorEvents.get(i).setDeviceModel(tiaAddressParams.getDeviceModel());
                        errorEvents.get(i).setDeviceSupplier(tiaAddressParams.getDeviceSupplier());
                    }
                    String body = new Gson().toJson(errorEvents);
                    String address = tiaAddress + WatchDogConfig.ServerUrls.errorEventPath;
                    HeaderAuthorization headerAuthorization = new HeaderAuthorization("" + DateUtils.currentTimeMillis());
                    headerAuthorization.cucalateSum();
                    String auth = headerAuthorization.toString();

                    httpClient.postString().url(address).content(body)
                            .mediaType(MediaType.parse("application/json;charset=utf-8"))
                            .addHeader("Authorization", auth)
                            .build()
                            .execute(new StatusCodeCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    String msg =  (String)response;
                                    toCodeString(msg, id);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtil.error(logTag, "错误日志上报失败" + e.getMessage());
                                }

                                public void toCodeString(String code, int id) {
                                    if (WatchDogConfig.successCode.equals(code)) {
                                        LogUtil.error(logTag, "错误日志上报成功");
                                        // Deletes exactly the list loaded before sending, so
                                        // events inserted while the request was in flight stay
                                        // stored for the next upload.
                                        ErrorEventStore.getInstance().deleteEvents(errorEvents);
                                    } else {
                                        LogUtil.error(logTag, "错误日志上报失败" + code);

                                    }
                                }
                            });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 奔溃日志上报，从列表末尾开始最多上报三条，其余的直接删除
     */
    @Override
    public void uploadCrashLogs() {
        // Walks the stored crash events from the last index down: the first three visited are each
        // sent in their own request and deleted on success, and all older ones are deleted unsent;
        // e.g. with five events, indexes 4, 3 and 2 are sent and 1 and 0 are dropped.
        try {
            if (!TextUtils.isEmpty(tiaAddress)) {
                List<CrashEvent> errorEvents = CrashEventStore.getInstance().loadAllEvents();
                if (errorEvents != null) {
                    // i walks backwards while max counts how many events have been visited, which
                    // limits uploads to three.
                    for (int i = errorEvents.size() - 1, max = 0; i >= 0; i--, max++) {
                        CrashEvent crashEvent = errorEvents.get(i);
                        if (max < 3) {
                            crashEvent.setDeviceID(tiaAddressParams.getDeviceID());
                            crashEvent.setClientVersion(tiaAddressParams.getClientVersion());
                            crashEvent.setDeviceModel(tiaAddressParams.getDeviceModel());
                            crashEvent.setDeviceOS(tiaAddressParams.getDeviceOS());
                            String body = new Gson().toJson(crashEvent);
                            String address = tiaAddress + WatchDogConfig.ServerUrls.crashLogPath;
                            HeaderAuthorization headerAuthorization = new HeaderAuthorization("" + DateUtils.currentTimeMillis());
                            headerAuthorization.cucalateSum();
                            String auth = headerAuthorization.toString();
                            httpClient.postString().url(address).content(body)
                                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                                    .addHeader("Authorization", auth)
                                    .build()
                                    .execute(new StatusCodeCallback() {
                                        @Override
                                        public void onResponse(Object response, int id) {
                                            String msg =  (String)response;
                                            toCodeString(msg, id);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            LogUtil.error(logTag, "奔溃日志上报失败" + e.getMessage());
                                        }

                                        public void toCodeString(String code, int id) {
                                            if (WatchDogConfig.successCode.equals(code)) {
                                                LogUtil.error(logTag, "奔溃日志上报成功");
                                                // Each callback deletes only the event it sent, so
                                                // one failed upload does not affect the other two.
                                                CrashEventStore.getInstance().deleteEventByKey(crashEvent.getId());
                                            } else {
                                                LogUtil.error(logTag, "奔溃日志上报失败" + code);
                                            }
                                        }
                                    });
                        } else {
                            CrashEventStore.getInstance().deleteEventByKey(crashEvent.getId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 收集播放器的错误类型
     *
     * @param errorEventLog
     */
    public void collectPlayerErrors(ErrorEventLog errorEventLog,boolean isLive) {
        // Converts each player error into an ErrorEvent with its type, message, time, URL and
        // service type and inserts it into ErrorEventStore; a null log or an empty list adds
        // nothing.
        if (errorEventLog != null) {
            try{
                ArrayList<ErrorEvent2> events = errorEventLog.getPlayerErrorEvents();
                if (events != null && events.size() > 0) {
                    for (int i = 0; i < events.size(); i++) {
                        ErrorEvent errorEvent = new ErrorEvent(events.get(i).getErrorEventType(), events.get(i).getErrorMessage());
                        errorEvent.setTimestamp(events.get(i).getTimestamp());
                        // The broadcast's live flag sets the service type: "LiveTV" when live,
                        // "VOD" otherwise.
                        errorEvent.setServiceType(isLive ? "LiveTV" : "VOD");
                        errorEvent.setURL(events.get(i).getURL());
                        ErrorEventStore.getInstance().insertEvent(errorEvent);

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onTimeSynced(long unixTime, String ntpServer) {
        // The request parameters exist only from this point on, which is what lets
        // requestTiaAddress actually send.
        tiaAddressParams = paramsProvider.buildRequestParams();
        tiaAddressParams.setNTPServer(ntpServer);
        timestampText = "" + unixTime;
        requestTiaAddress();
    }

    /**
     * 周期性任务计时器
     */
    public class CycleReportTask extends TimerTask {
        /**
         * Runs on the Timer thread once per reportInterval, building the cycle snapshot under the
         * same lock as the receiver.
         */
        @Override
        public void run() {
            synchronized (WatchDogHttpImp.this) {
            // From now on whole-cycle broadcasts are copied into cycleReport.
            cycleStarted = true;
            long current = DateUtils.currentTimeMillis();
            LogUtil.error(logTag,current+"当前时间："+formatTime(current)+
                    "\napp的启动时长："+ PerformanceStats.getAppBootTime());
            // Scheduled upload time recorded in the report; it matches when the cycleMessage
            // posted below fires, uploadDelay after this run.
            long uploadTime = current+uploadDelay;
            if (cycleReport == null) {
                cycleReport = new CycleReportingParams(tiaAddressParams);
            }

            // Initialization counters are replaced only when PerformanceStats reports a change;
            // otherwise the reused report keeps the previous values.
            if (PerformanceStats.isChange){
                //用户上下线次数
                InitializationParams initialization = new InitializationParams(PerformanceStats.getAppBootTime(), PerformanceStats.SuccessfulLoginCounter, PerformanceStats.FailLoginCounter,
                        PerformanceStats.NetworkChangeNumber);
                cycleReport.setInitialization(initialization);
            }
            try {
                // A failure while building EPG and function params is caught here so the rest of
                // the snapshot is still built and saved.
                FunctionEpgParams functionEpgParams = ReportBuilder.buildFunctionEpgParams(registerResponse.getDeviceX_DTHistogramHTTPDelayHistogram());
                if (functionEpgParams != null) {
                    cycleReport.setEPG(functionEpgParams.getEpgParams());
                    cycleReport.setFunction(functionEpgParams.getFunctionParams());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            cycleReport.setStartTime(current);
            // Increments on the reused report, so the first run sends 1, the next 2, and so on.
            cycleReport.setSequenceNumber(cycleReport.getSequenceNumber() + 1);
            cycleReport.getStatusInformation().getDynamicParams();
            cycleReport.getStatusInformation().setDiskUsage(StorageUsage.getDiskUsagePercent());
            cycleReport.getStatusInformation().setScheduledUploadTime(uploadTime);

            // Each track is passed together with its histogram settings from the registration
            // response.
            cycleReport.getStatusInformation().setCPUUsageTrack(statusCollector.getCpuLog(), registerResponse.getDeviceX_DTHistogramCPUUsageHistogram());

            cycleReport.getStatusInformation().setRAMUsageTrack(statusCollector.getMemoryLog(), registerResponse.getDeviceX_DTHistogramRAMUsageHistogram());

            cycleReport.getStatusInformation().setSignalStrengthTrack(statusCollector.getSignalLog(), registerResponse.getDeviceX_DTHistogramSignalStrengthHistogram());

            cycleReport.getStatusInformation().setUpBandWidthHistogram(statusCollector.getUploadRateLog(), registerResponse.getDeviceX_DTHistogramUpBandWidthHistogram());

            cycleReport.getStatusInformation().setDownBandWidthHistogram(statusCollector.getDownloadRateLog(), registerResponse.getDeviceX_DTHistogramDownBandWidthHistogram());

            cycleReport.getStatusInformation().setIPAddress(AppManager.getInstance().getUserIP());

            // Clearing after copying makes each snapshot cover only the interval since the
            // previous run.
            statusCollector.clearLogs();

            // The JSON is saved to the store before it is uploaded, so a failed upload keeps the
            // row; the returned id in lastReportId is what the cycleMessage upload sends.
            String body = new Gson().toJson(cycleReport);
            //数据库保存周期上报数据
            lastReportId = CycleReportStore.getInstance().saveParams(body);
            //发送上报周期上报数据
            handler.sendEmptyMessageDelayed(cycleMessage, uploadDelay);

            //发送错误类型日志

            if (registerResponse!=null && registerResponse.getDeviceX_DTErrorEventSwitch().equals(RegisterTiaResponse.SWITCH_OPEN)){
                // Error logs are sent only when the stored count exceeds the server cache size,
                // e.g. cache 10 with 11 events sends them after uploadDelay / 2.
                if (ErrorEventStore.getInstance().countEvents()> registerResponse.getDeviceX_DTErrorEventCache()){
                    LogUtil.error(logTag, "存在错误日志上报延时："+uploadDelay/2);
                    handler.sendEmptyMessageDelayed(errorLogMessage, uploadDelay / 2);
                }

            }

            }
        }
    }


    /**
     * Returns the wait until the second interval boundary after time; e.g. interval 300000 and
     * time 1000000 give 300000 - 100000 + 300000 = 500000, so the first run lands at 1500000. A
     * time of 0 returns 0 and the task starts at once.
     */
    private long calculateDelay(long time) {
        long res = 0;
        if (time != 0) {
            //计算需要延迟多久再启动计时器上报
            res = reportInterval - (time % reportInterval) + reportInterval;
            LogUtil.error("timer", "延迟：" + res);
        }


        return res;
    }

    /**
     * Registers one receiver for all three actions; the early return means later calls from either
     * reporting mode leave the first registration in place.
     */
    private void registerPlayerReceiver() {
        if (playerReceiver != null) {
            return;
        }
        playerReceiver = new PlayerBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter(receiverAction);
        intentFilter.addAction(realTimeDynamicAction);
        intentFilter.addAction(realTimeFixAction);
        // On API 33 and up the receiver is registered as not exported; below it, only senders
        // holding the app's signature permission reach it. Either way other apps' broadcasts are
        // not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(playerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(playerReceiver, intentFilter, EMVideoView.WATCH_DOG_PERMISSION, null);
        }
    }


}
