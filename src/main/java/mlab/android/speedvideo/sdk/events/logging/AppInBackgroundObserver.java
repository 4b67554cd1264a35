/*
 * Tracks whether the app went to the background during a playback session and manages a locally
 * saved upload file tied to that session. onSessionStart must run first: it builds the file suffix
 * and enables event handling. callSDKEventInterface then marks a pending background on the first
 * enter-background event. Once a background is pending, the next event that is neither
 * enter-background nor a pause deletes the local file under that suffix. deliverUploadJsonContent
 * writes JSON to the same suffix, and onSessionDestroy removes it if a background is still
 * pending.
 */
package mlab.android.speedvideo.sdk.events.logging;

import android.content.Context;
import android.util.Log;

import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.events.SVEvent;
import mlab.android.speedvideo.sdk.events.SVEventOnEnterBackground;
import mlab.android.speedvideo.sdk.events.SVEventOnUserPressPause;
import mlab.android.speedvideo.sdk.upload.UploadTaskManager;

public class AppInBackgroundObserver
{
    private static final String TAG = AppInBackgroundObserver.class.getName();
    private boolean sessionStarted = false;
    private boolean sessionDestroyed = false;
    private boolean pendingBackground = false;
    private boolean inBackground = false;
    /**
     * Stays empty until onSessionStart; deliver and delete both key the local file on this value.
     */
    private String fileSuffix = "";

    private void deleteUploadJsonContent(Context context)
    {
        UploadTaskManager.getInstance().deleteLocalFileWithSuffix(this.fileSuffix);
        Log.d(TAG, "APPInBackgroundObserver deleteUploadJsonContent with fileSuffix: " + this.fileSuffix);
    }

    /**
     * Only saves locally through UploadTaskManager; the file is removed later if the app leaves
     * the background or the session ends while a background is pending.
     */
    public final void deliverUploadJsonContent(Context context, String jsonContent)
    {
        UploadTaskManager.getInstance().addToUploadTaskOnlySaveLocal(context, jsonContent, this.fileSuffix);
        Log.d(TAG, "APPInBackgroundObserver deliverUploadJsonContent fileSuffix: " + this.fileSuffix);
    }

    /**
     * A null message, a null context or a zero timestamp is rejected before any session check.
     */
    public final void callSDKEventInterface(SDKEventMessage enhancedMessage)
    {
        if ((enhancedMessage == null) || (enhancedMessage.getContext() == null) || (enhancedMessage.getTimestamp() == 0L))
        {
            Log.e(TAG, "APPInBackgroundObserver callSDKEventInterface failed, enhancedMessage not valid ");
            return;
        }
        // sessionDestroyed is never cleared, so after onSessionDestroy this method returns early
        // on every later call.
        if ((!this.sessionStarted) || (this.sessionDestroyed))
        {
            Log.d(TAG, "APPInBackgroundObserver callSDKEventInterface will do nothing: session not started or already destroyed");
            return;
        }
        SVEvent event = enhancedMessage.getEvent();
        if (event == null) {
            return;
        }
        // inBackground is reset on each handled event, so it reads true only right after the
        // enter-background event that started a pending background; a second enter-background
        // while pending leaves it false.
        this.inBackground = false;
        if ((event instanceof SVEventOnEnterBackground))
        {
            if (!this.pendingBackground)
            {
                this.pendingBackground = true;
                this.inBackground = true;
            }
        }
        else if ((!(event instanceof SVEventOnUserPressPause)) && (this.pendingBackground))
        {
            // Any event other than a pause after going to background means the app came back
            this.pendingBackground = false;
            deleteUploadJsonContent(enhancedMessage.getContext());
        }
    }

    /**
     * Returns the flag set by the most recent call to callSDKEventInterface, as described there.
     */
    public final boolean isInBackground()
    {
        return this.inBackground;
    }
    
    public final void onSessionStart(SDKEventMessage enhancedMessage)
    {
        // A session timestamp of 12345 gives the suffix "12345_app_in_background_observer".
        this.fileSuffix = (enhancedMessage.getTimestamp() + "_app_in_background_observer");
        this.sessionStarted = true;
    }
    
    public final void onSessionDestroy(SDKEventMessage enhancedMessage)
    {
        // A background still pending at destroy time also deletes the local file, just as a return
        // to the foreground would.
        this.sessionDestroyed = true;
        if (this.pendingBackground)
        {
            this.pendingBackground = false;
            deleteUploadJsonContent(enhancedMessage.getContext());
        }
    }
}
