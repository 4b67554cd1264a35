/*
 * Owns every recorder of one playback session and drives them through start, play, rebuffering,
 * completion and destroy. The constructor builds the recorders and registers them by runtime class
 * for getRecorders. Most recorders receive this instance as their provider. Boolean flags enforce
 * the call order: play runs once, rebuffer start and end must alternate after play, complete runs
 * at most once, and forceStop and killProcess destroy only a started, undestroyed session. Results
 * become JSON in buildUploadJson. They are reported and uploaded on destroy, delivered while the
 * app is in background, or saved locally on process kill.
 */
package mlab.android.speedvideo.sdk.collect;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import mlab.android.speedvideo.sdk.SVConfig;
import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.SVVideoResult;
import mlab.android.speedvideo.sdk.SpeedSDKAgent;
import mlab.android.speedvideo.sdk.collect.metrics.MetricsReporter;
import mlab.android.speedvideo.sdk.events.logging.AppInBackgroundObserver;
import mlab.android.speedvideo.sdk.location.BaiduLocationSupport;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.recorders.Recorder;
import mlab.android.speedvideo.sdk.upload.UploadHelper;
import mlab.android.speedvideo.sdk.upload.UploadTaskManager;

public class VideoStateInstance implements RecorderProvider {
    private static final String TAG = VideoStateInstance.class.getName();

    /**
     * Receives start, play, rebuffer and completion calls, and supplies the result listener and
     * debug info read in destroy.
     */
    private CastMenu playbackStats;
    private NetworkStats networkStats;
    /**
     * The only recorder built without this provider. It receives init info and later runs calcVmos
     * over the other recorders.
     */
    private VmosRecorder resultStore;
    private IndexSetRecorder sessionStats;
    private Locator locator;
    private EventTypeStats eventType;
    /**
     * Tracks idle, ready, buffering and playing, and can signal a stop request from interface
     * events.
     */
    private PlaybackStateRecorder bufferTracker;

    /**
     * Reports whether the app is in background and receives the upload JSON. It is not in the
     * recorders map, so getRecorders never exposes it.
     */
    private AppInBackgroundObserver eventStats;

    /**
     * Keyed by each recorder's runtime class, so the locator is found under whichever locator
     * subclass was built.
     */
    private Map<Class, Recorder> recorders = new HashMap<>();

    /**
     * Merged init info, refreshed from each ON_VIDEO_INIT_INFO message in init.
     */
    private SVInitInfo initInfo = new SVInitInfo();
    private boolean created = false;
    private boolean playing = false;
    /**
     * Set inside complete so the vmos calculation runs once, even if a stop request, going to
     * background and destroy all occur.
     */
    private boolean completed = false;
    private boolean destroyed = false;
    private boolean buffering = false;

    public VideoStateInstance(){
        playbackStats = new CastMenu(this);
        networkStats = new NetworkStats(this);
        resultStore = new VmosRecorder();
        sessionStats = new IndexSetRecorder(this);
        eventType = new EventTypeStats(this);
        bufferTracker = new PlaybackStateRecorder(this);
        eventStats = new AppInBackgroundObserver();
        Log.d(TAG, "VideoStateInstance onConstruct");

        //pre-build locator instance
        if (SVConfig.ENABLE_BAIDU_LOCATION && BaiduLocationSupport.isAvailable() ) {
            // Chosen only when that location source is enabled in config and available at runtime.
            // Otherwise the plain Locator is used.
            locator = new BaiduLocator(this);
        }
        else{
            locator = new Locator(this);
        }

        // Registration happens after the locator choice above, so the map always holds the locator
        // actually in use.
        recorders.put(playbackStats.getClass(), playbackStats);
        recorders.put(networkStats.getClass(), networkStats);
        recorders.put(resultStore.getClass(), resultStore);
        recorders.put(sessionStats.getClass(), sessionStats);
        recorders.put(locator.getClass(), locator);
        recorders.put(eventType.getClass(), eventType);
        recorders.put(bufferTracker.getClass(), bufferTracker);
    }

    /**
     * Serializes six recorders through UploadHelper. bufferTracker is not passed, and its data
     * reaches the JSON only through what complete fed into resultStore.
     */
    private String buildUploadJson(SDKEventMessage message){
        UploadHelper meta = new UploadHelper(message);
        String upload = meta.buildJson( playbackStats, sessionStats, networkStats, resultStore,
                locator, eventType).toJSONQuietly();
        return upload;
    }

    /**
     * Idles the buffer tracker first, then finishes and stops the stats recorders and notifies the
     * background observer. It completes the session only if a stop request or backgrounding has
     * not already done so.
     */
    private void stopCollecting(SDKEventMessage message){

        bufferTracker.setIdle();

        eventType.finishStats( message );

        playbackStats.stop( message );
        VmosRecorder.initStatic();
        sessionStats.release();

        eventStats.onSessionDestroy( message );

        if(!completed){
            complete(message);
        }
    }

    /**
     * The completed flag is set before any work, which blocks re-entry from sdkInterfaceEvent or
     * stopCollecting.
     */
    private void complete(SDKEventMessage message ){
        completed = true;
        Log.d(TAG, "VideoStateInstance onComplete");

        //stop all recorders
        eventType.completeStats( message );
        playbackStats.complete( message, bufferTracker );
        IndexSetRecorder.initStatic();
        NetworkStats.reset();

        // Runs after the completion calls above, so the score is computed from recorders that have
        // finished.
        resultStore.calcVmos( playbackStats, networkStats, eventType, bufferTracker );

        // Same configuration test as in start, so the locator is only stopped when it was started.
        if ( SVConfig.OBTAIN_PERMISSION_LOCATION &&
                (SVConfig.ENABLE_BAIDU_LOCATION || SVConfig.ENABLE_GPS_LOCATION)) {
            locator.stopLocating();
        }
    }

    @Override
    public final Map<Class, Recorder> getRecorders(){
        return recorders;
    }

    /**
     * Initialize Test Data and start to collect principal object
     * @param message
     */
    public final void start( SDKEventMessage message ){
        // Marks that forceStop and killProcess may destroy this instance. Before this point they
        // only report an error.
        created = true;

        bufferTracker.start();

        // init recorders
        playbackStats.start(message);
        sessionStats.onInitBuffer(message);
        eventType.startStats( message );

        if( SVConfig.OBTAIN_PERMISSION_LOCATION &&
                (SVConfig.ENABLE_BAIDU_LOCATION || SVConfig.ENABLE_GPS_LOCATION)){
            locator.startLocating( message );
        }

        eventStats.onSessionStart( message );

    }

    public final void play( SDKEventMessage message ){
        // A repeated play event is dropped, so the ready mark and the play record happen once per
        // session.
        if( playing ) {
            Log.w( TAG, "VideoStateInstance onPlay Video is already played, will ignore" );
            return;
        }
        playing = true;
        bufferTracker.markReady();
        playbackStats.play(message);

        eventType.recordPlay(message);
    }

    public final void rebufferStart( SDKEventMessage message ){
        // Rebuffer start is ignored before play and while a rebuffer is already open. For example,
        // the sequence start, start, end records one rebuffer.
        if( !playing ) {
            Log.w( TAG, "VideoStateInstance onRebufferStart Video is not Played, will ignore" );
        }else if( buffering ) {
            Log.w(TAG, "VideoStateInstance onRebufferStart Video Buffer is in progress, will ignore." );
        }else{
            buffering = true;
            bufferTracker.setBuffering();
            playbackStats.rebufferStart( message );

            eventType.recordRebufferStart(message);
        }
    }

    public final void rebufferEnd( SDKEventMessage message ){
        // The mirror of rebufferStart: an end is recorded only after play and only while a
        // rebuffer is open.
        if( !playing ) {
            Log.w(TAG, "VideoStateInstance onRebufferStart Video is not Played, will ignore" );
        }else if( !buffering ) {
            Log.w(TAG, "VideoStateInstance onRebufferEnd will ignore, because rebuffer is not started." );
        }else{
            buffering = false;
            bufferTracker.setPlaying();
            playbackStats.rebufferEnd( message );

            eventType.recordRebufferEnd(message);
        }
    }


    /**
     * Unlike rebufferStart and rebufferEnd, this forwards without checking playing or buffering.
     */
    public final void rebufferInfo( SDKEventMessage message ){
        playbackStats.rebufferInfo(message);
    }

    public final void networkInfo( SDKEventMessage message ){
        eventType.recordNetworkInfo(message);
    }

    public final void sdkInterfaceEvent( SDKEventMessage message ){

        // The tracker sees the event first, so a stop request carried by this very event is caught
        // by the check below.
        bufferTracker.onEvent(message);
        eventType.recordSdkEvent(message);
        eventStats.callSDKEventInterface( message );

        // A stop request completes the session early. A later destroy still runs stopCollecting
        // but skips complete.
        if( bufferTracker.isStopRequested() && !completed){
            this.complete( message );
        }

        //complete session when the app is in background
        if (eventStats.isInBackground() && !completed ) {
            this.complete( message );
        }

        //build result and pass it on
        if (eventStats.isInBackground() ) {
            String result = buildUploadJson( message );
            eventStats.deliverUploadJsonContent( message.getContext(), result );
        }
    }


    public final void destroy( SDKEventMessage message ) {

        // Set before stopCollecting, so a later forceStop or killProcess on this instance does not
        // repeat the teardown.
        destroyed = true;
        stopCollecting( message );

        String result = buildUploadJson( message );
        //save info
        MetricsReporter meta = new MetricsReporter(message);
        // The report always runs, even when the upload below is disabled or skipped.
        meta.report(playbackStats, sessionStats, networkStats, resultStore, locator, result);

        // upload test result
        if ( SVConfig.ENABLE_DATA_UPLOAD || SVConfig.ENABLE_DATA_UPLOAD_TO_ALTERNATE_IP) {
            // A start time of zero means playback start was never recorded, so the upload is
            // skipped.
            if ( playbackStats.getResultListener().getStartTime() == 0) {
                Log.d(TAG, "VideoStateInstance onDestroyed: startcreatetime is zero, will not upload");
            } else {
                UploadHelper uploader = new UploadHelper(message);
                uploader.upload(result);
            }
        }

        // In debug builds the same JSON is also sent, together with the debug info, through
        // SpeedSDKAgent in the background.
        if (SVConfig.DEBUG) {
            Context context = message.getContext();
            SVVideoResult videoInfo = new SVVideoResult();
            videoInfo.setUploadJsonContent( result );
            videoInfo.changeUploadTableName( "vmos_test_guangdong" );
            videoInfo.addUploadIndex( "HDVerifyDebugInfo", playbackStats.getDebugInfo().getValue() );
            SpeedSDKAgent.UploadTestResultToServerInBackground(context,
                    videoInfo,
                    "https://upload.example/remoteqoe/global_center_new/WebApiVideoRecordsUpload/upload" );
        }
    }


    /**
     * Three cases: a started, undestroyed session is destroyed normally. An already destroyed one,
     * or one never started, is only reported as a message.
     */
    public final void forceStop(SDKEventMessage message){
        if(created && !destroyed){
            destroy(message);
        }else if(destroyed){
            Log.d(TAG, "VideoStateInstance forceStopOnErr: instance is already destroyed, will do nothing.");
            MetricsReporter meta = new MetricsReporter(message);
            meta.report("instance is already destroyed, will do nothing" );
        }else{
            Log.e(TAG, "VideoStateInstance forceStopOnErr: instance not initialized, will not complete!");
            MetricsReporter meta = new MetricsReporter(message);
            meta.report("instance not initialized, will not complete!" );
        }
    }

    /**
     * 初始化视屏信息
     *
     * @param message
     */
    public final void init(SDKEventMessage message) {
        // Without a message or its init info, nothing is recorded and only an error is logged.
        if ( message != null && message.getInitInfo() != null) {
            SVInitInfo initInfo = message.getInitInfo();
            // The duration is multiplied by 1000 inside the message's own init-info object, so 120
            // becomes 120000.
            initInfo.setDuration(initInfo.getDuration() * 1000);
            this.initInfo = this.initInfo.refreshValuesWithNewInfo( initInfo );
            // The message's init-info object is then refreshed from the merged result, before the
            // recorders below read the message.
            initInfo.refreshValuesWithNewInfo( this.initInfo );
            playbackStats.init( message );
            networkStats.onInitInfo( message );
            resultStore.onInitInfo( message );
            sessionStats.onSystemStatus( message );
            eventType.recordInit(message);
        }else {
            Log.e(TAG, "VideoStateInstance\u951b\ufffd Video Init Info Not Valid");
        }
    }

    /**
     * Handle kill process event,
     * 1. stop collect and ... related objects
     * 2. save current session data to local storage.
     */
    public final void killProcess( SDKEventMessage message ){
        Log.d(TAG, "VideoStateInstance onKillProcess");
        long now = System.currentTimeMillis();
        // Uses the same guard as forceStop. The result is only saved locally for later upload,
        // with no report and no immediate upload.
        if( created && !destroyed ) {

            destroyed = true;
            stopCollecting(message);
            String result = buildUploadJson( message );
            UploadTaskManager.getInstance().addToUploadTaskOnlySaveLocal(message.getContext(), result, "on_kill_process");
            Log.d(TAG, "VideoStateInstance onKillProcess execute success");
        }else{
            Log.d(TAG, "VideoStateInstance onKillProcess data up-to-date, isCreated("+created+"), isDestroyed("+destroyed+")");
        }
        Log.d(TAG, "VideoStateInstance finish executing onKillProcess time: " + (System.currentTimeMillis() - now));
    }
}
