/*
 * Runs each SDK event message through a small state machine kept in priorState and forwards it to
 * the current VideoStateInstance. A session goes through ON_VIDEO_INIT_INFO, ON_INIT_BUFFER_START,
 * ON_PLAY_START and then ON_VIDEO_DESTROY. Rebuffer, network and interface events are passed on
 * without changing priorState. An out-of-order start, play or destroy resets priorState to 0 and
 * force stops the instance. Destroy and ON_VIDEO_STATE_RESET also swap in a fresh instance for the
 * next session. Process kill goes straight to the instance and does not touch the state machine.
 */
package mlab.android.speedvideo.sdk.collect;

import android.util.Log;

import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.message.VideoEventType;

/**
 * Video event dispatcher, forwards each received event message to the current VideoStateInstance.
 * Recording starts at ON_INIT_BUFFER_START and ends at ON_VIDEO_DESTROY; on a state error the
 * current instance is force stopped.
 * <p/>
 * priorState: 0 = idle, 1 = initial buffering, 3 = playing
 */
public class VideoSessionManager {

    private static final String TAG = VideoSessionManager.class.getName();
    /**
     * Volatile is what makes the double-checked locking in getInstance work, so no thread sees a
     * reference to a half-built object.
     */
    private static volatile VideoSessionManager instance;
    private int priorState;
    /**
     * The init-info message of the current session. ON_VIDEO_DESTROY treats null as meaning that
     * init info never arrived.
     */
    private SDKEventMessage currentEvent;
    /**
     * Replaced with a new instance after each destroy or reset, so one instance only ever holds
     * one session's recorders.
     */
    private VideoStateInstance currentState = new VideoStateInstance();

    /**
     * 初始化所有数据
     */
    public VideoSessionManager() {
        priorState = 0;
        currentEvent = null;
    }


    /**
     * The first check avoids taking the lock once the singleton exists. The second check, made
     * under the lock, stops two racing threads from both constructing one.
     */
    public static VideoSessionManager getInstance() {
        if (instance == null) {
            synchronized (VideoSessionManager.class) {
                if (instance == null) {
                    instance = new VideoSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 事件循环处理
     */
    public final void onMessage(SDKEventMessage event) {

        // Any exception from a handler is logged and swallowed, so a failing recorder never
        // reaches the caller. Changes to priorState made before the throw are kept.
        try {
            VideoEventType message = event.getEventType();
            String msg = event.getDescription();
            // The payload's toString is only a fallback text for the log line below and does not
            // affect handling.
            if(msg == null ){
               msg = event.getPayload() != null ? event.getPayload().toString() : null;
            }

            Log.d(TAG, "State Received: " + message.name() + " Prior State:" + Integer.toBinaryString(priorState) + "(" + msg + ") Thread-id: " + Thread.currentThread().getId());

            // Start time for the handling duration written in the closing log line.
            long now = System.currentTimeMillis();

            switch (message) {
                case ON_VIDEO_INIT_INFO: {
                    // There is no state check here, so init info is accepted at any point and
                    // replaces any earlier one.
                    currentEvent = event;
                    currentState.init(event);
                }
                break;
                case ON_INIT_BUFFER_START: {
                    // Initial buffering may begin only from idle. For example, a second
                    // ON_INIT_BUFFER_START while priorState is 1 resets priorState to 0 and force
                    // stops the session.
                    if (priorState == 0) {
                        currentState.start(event);
                        priorState = 1;
                    } else {
                        Log.e(TAG, "state error in ON_INIT_BUFFER_START" +
                                "\u951b\ufffd current State: " + Integer.toBinaryString(priorState));
                        priorState = 0;
                        if(currentState != null) {
                            currentState.forceStop(event);
                        }
                    }
                }
                break;
                case ON_PLAY_START: {
                    // Play must follow initial buffering. ON_PLAY_START while idle (0) or already
                    // playing (3) counts as a state error.
                    if (priorState == 1) {
                        currentState.play(event);
                        priorState = 3;
                    } else {
                        Log.e(TAG, "state error in ON_PLAY_START" +
                                ", current State: " + Integer.toBinaryString(priorState));
                        priorState = 0;
                        if(currentState != null) {
                            currentState.forceStop(event);
                        }
                    }
                }
                break;
                // Rebuffer events are forwarded whatever priorState is. The instance itself
                // ignores them unless it is playing.
                case ON_REBUFFER_START: {
                    currentState.rebufferStart(event);
                }
                break;
                case ON_REBUFFER_END: {
                    currentState.rebufferEnd(event);
                }
                break;
                case ON_REBUFFER_INFO: {
                    if( currentState != null ) {
                        currentState.rebufferInfo(event);
                    }
                }
                break;
                case ON_TRIGER_NETWORKINFO_EVENT: {
                    if( currentState != null ) {
                        currentState.networkInfo(event);
                    }
                }
                break;
                case ON_SDK_INTERFACE_EVENT: {
                    if( currentState != null ) {
                        currentState.sdkInterfaceEvent( event );
                    }
                }
                break;
                case ON_VIDEO_DESTROY: {
                    // Without init info, destroy cannot compute the result. The instance is force
                    // stopped and replaced, and the early return skips the closing log line.
                    if(currentEvent == null){
                        Log.e(TAG, "Video Init Info not initialized, Cannot calculate video experience info");
                        priorState = 0;
                        if(currentState != null) {
                            currentState.forceStop(event);
                        }
                        currentState = new VideoStateInstance();
                        return;
                    }

                    // The normal path: destroy is accepted from initial buffering or playing.
                    if( priorState == 1 || priorState == 3) {
                        currentState.destroy(event);
                        priorState = 0;
                    }else{
                        Log.e(TAG, "state error in ON_VIDEO_DESTROY" +
                                "\u951b\ufffd current State: " + Integer.toBinaryString(priorState));
                        priorState = 0;
                        if(currentState != null) {
                            currentState.forceStop(event);
                        }
                    }
                    // Cleared so that the next session has to send its own init info before it can
                    // be destroyed normally.
                    currentEvent = null;
                    currentState = new VideoStateInstance();
                }
                break;
                case ON_VIDEO_STATE_RESET: {
                    // Reset is unconditional. It works from any priorState and discards the
                    // session through forceStop.
                    priorState = 0;
                    currentEvent = null;
                    if (currentState != null) {
                        currentState.forceStop(event);
                    }
                    currentState = new VideoStateInstance();
                }
                break;
                default:
                    break;
            }

            Log.d(TAG, "State End: " + " " + (System.currentTimeMillis() - now) + "ms: " + message.name() + " After State:" + Integer.toBinaryString(priorState)+" Thread-id: " + Thread.currentThread().getId() );

        }catch (Exception e){
            Log.e(TAG, "VideoSessionManager onMessage fatal error: ", e);
        }
    }

    /**
     * Called outside onMessage, so there is no try/catch here and priorState is left unchanged.
     */
    public final void onKillProcess(SDKEventMessage event ) {
        if( currentState != null ){
            currentState.killProcess(event);
        }else {
            Log.d(TAG, "VideoSessionManager onKillProcess: currentVideoStateInstance is null, will not save data to local");
        }
    }
}
