package mlab.android.speedvideo.sdk;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mlab.android.speedvideo.sdk.collect.VideoSessionManager;
import mlab.android.speedvideo.sdk.events.SVEvent;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.message.VideoEventType;
import mlab.android.speedvideo.sdk.metrics.WorkerExecutor;
import mlab.android.speedvideo.sdk.upload.UploadTaskManager;
import mlab.android.speedvideo.sdk.upload.ValueCallback2;
import mlab.android.speedvideo.sdk.upload.VideoRecordsUploader;
import mlab.android.speedvideo.sdk.util.RedirectUtil;

/**
 * The SDK's entry: the player reports its events here (initial buffering, video info, first
 * frame, rebuffering, user and app events, completion); they drive one measured session at a
 * time, in the order they come, on the SDK's own thread. When the video completes the callback
 * gets the session's record and measures, which can then be uploaded.
 */
public final class SpeedSDKAgent {
    private static final String TAG = SpeedSDKAgent.class.getName();
    /**
     * The measurement upload server can be moved off the address the app names (e.g. to a test
     * server) with this system property.
     */
    public static final String UPLOAD_URL_PROPERTY = "mlab.upload.url";

    private static final ExecutorService dispatcher = Executors.newSingleThreadExecutor();
    private static volatile boolean initialized = false;

    private SpeedSDKAgent() {
    }

    /** Whether an event has been received, so the SDK has its context. */
    public static boolean isInitialized() {
        return initialized;
    }

    private static void dispatch(final SDKEventMessage message) {
        if (message.getContext() == null) {
            Log.e(TAG, "event " + message.getEventType() + " without context is dropped");
            return;
        }
        if (!initialized) {
            initialized = true;
            UploadTaskManager.getInstance().initFilePath(message.getContext());
        }
        dispatcher.execute(new Runnable() {
            @Override
            public void run() {
                VideoSessionManager.getInstance().onMessage(message);
            }
        });
    }

    public static void onInitBufferStart(Context context) {
        dispatch(new SDKEventMessage(VideoEventType.ON_INIT_BUFFER_START, context));
    }

    public static void onVideoInitInfo(Context context, SVInitInfo initInfo) {
        SDKEventMessage message = new SDKEventMessage(VideoEventType.ON_VIDEO_INIT_INFO, context);
        message.setInitInfo(initInfo);
        dispatch(message);
    }

    /** The first frame is shown: initial buffering is over. */
    public static void onPlayStart(Context context) {
        dispatch(new SDKEventMessage(VideoEventType.ON_PLAY_START, context));
    }

    public static void onRebufferStart(Context context) {
        dispatch(new SDKEventMessage(VideoEventType.ON_REBUFFER_START, context));
    }

    public static void onRebufferEnd(Context context) {
        dispatch(new SDKEventMessage(VideoEventType.ON_REBUFFER_END, context));
    }

    /**
     * Records the network state at a moment of the playback: 0 rebuffer start, 1 rebuffer end,
     * 2 seek start.
     */
    public static void onTriggerNetworkinfoEvent(Context context, String clientEvent) {
        SDKEventMessage message = new SDKEventMessage(VideoEventType.ON_TRIGER_NETWORKINFO_EVENT, context);
        message.setClientEvent(clientEvent);
        dispatch(message);
    }

    public static void callSDKEventInterface(Context context, SVEvent event) {
        SDKEventMessage message = new SDKEventMessage(VideoEventType.ON_SDK_INTERFACE_EVENT, context);
        message.setEvent(event);
        dispatch(message);
    }

    /** Ends the session; the callback gets its record, or the reason there is none. */
    public static void onVideoComplete(Context context, SVResCallback callback) {
        SDKEventMessage message = new SDKEventMessage(VideoEventType.ON_VIDEO_DESTROY, context);
        message.setCallback(callback);
        dispatch(message);
    }

    /** Finds the address the video is finally served from and gives it to the session. */
    public static void sendRedirectUrlToSDK(Context context, String url) {
        RedirectUtil.sendRedirectUrlToSDK(context, url);
    }

    /** Posts a session's record to the measurement server, on a worker thread. */
    public static void UploadTestResultToServerInBackground(Context context, final SVVideoResult result, String url) {
        final String server = System.getProperty(UPLOAD_URL_PROPERTY, url);
        WorkerExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                new VideoRecordsUploader(result.getUploadJsonContent(), server).upload(new ValueCallback2() {
                    @Override
                    public void accept(int responseCode) {
                        Log.d(TAG, "upload to " + server + (responseCode == 1 ? " succeeded" : " failed"));
                    }
                });
            }
        });
    }
}
