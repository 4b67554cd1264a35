/*
 * Tracks a video session's playback state as a small integer state machine. It also keeps two
 * one-way flags that other recorders read: a stop request and a resolution change. start must come
 * first, since pause and resume are ignored before it. Seeks count only after both start and
 * markReady. The set* methods let other code move the state directly.
 */
package mlab.android.speedvideo.sdk.collect;

import android.util.Log;

import mlab.android.speedvideo.sdk.events.SVEvent;
import mlab.android.speedvideo.sdk.events.SVEventOnSeek;
import mlab.android.speedvideo.sdk.events.SVEventOnUserPressPause;
import mlab.android.speedvideo.sdk.events.SVEventOnUserPressStart;
import mlab.android.speedvideo.sdk.events.SVEventOnVideoSizeChanged;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.recorders.Recorder;

public class PlaybackStateRecorder implements Recorder {
    private final static String logTag = PlaybackStateRecorder.class.getName(); 
    
	/**
	 * started is set by start and ready by markReady; neither is cleared anywhere in this class.
	 */
	private boolean started = false;
	private boolean ready = false;
	private boolean stopRequested = false;
	// 0 idle, 1 playing, 2 paused, 3 buffering, 5 pending
	private int state;
	private int lastHeight = 0;
	
	private boolean resolutionChanged = false;
	public PlaybackStateRecorder(RecorderProvider repo) {	    
	}
	
	public final void start() {
	    started = true;
		state = 5;
	}
	
	/**
	 * Messages that are null, lack a context or have a zero timestamp are dropped silently. A null
	 * inner event is logged as an error instead.
	 */
	public final void onEvent(SDKEventMessage svEnhancedEvent) {
        if(svEnhancedEvent == null || svEnhancedEvent.getContext() == null ||
            svEnhancedEvent.getTimestamp() == 0) {
            return; 
        }
        
		SVEvent svEvent = svEnhancedEvent.getEvent();
		if (svEvent != null) {
			
			if (svEvent instanceof SVEventOnVideoSizeChanged) {				
			    int height = ((SVEventOnVideoSizeChanged) svEvent).getHeight();
			    // A change is recorded only between two positive heights, for example 720 followed
			    // by 1080. A zero height neither triggers the flag nor replaces the last known
			    // height.
			    if(lastHeight>0 && height >0 && lastHeight !=height)
			    {
			        resolutionChanged = true;
			    }
			    if(height >0)
			        lastHeight = height;			    
			}
			if (svEvent instanceof SVEventOnSeek) {
			    // A seek before markReady does not request a stop; once set, stopRequested stays
			    // true.
			    if(started &&ready) {
			        stopRequested = true;					
					Log.d(logTag, "VideoPlayBackStateRecorder callSDKEventInterface SVEventOnSeek is called, should stop all recorders");
				}
			}

			if (svEvent instanceof SVEventOnUserPressPause) {
				// A pause needs only start, not markReady, and it both requests a stop and moves
				// the state to paused.
				if (started==true) {
					stopRequested = true;
					this.state = 2;				
					Log.d(logTag, "VideoPlayBackStateRecorder callSDKEventInterface SVEventUserPressPause is called, should stop all recorders");
				}
			}

			if (svEvent instanceof SVEventOnUserPressStart) {
                if (started==true) {
                    // Resuming moves the state back to playing only from paused; in any other
                    // state the start press is ignored.
                    if(state == 2) {                        
                        this.state = 1;              
                    }
                }
            }

		} else {
            Log.e(logTag, "EventBasedIndexSetRecorder callSDKEventInterface failed, svEvent not valid "); 
		}
	}

	public final void markReady() {
		ready = true;
		this.state = 1;
	}

	public final void setBuffering() 	{
		this.state = 3;
	}

	public final void setPlaying() {
		this.state = 1;
	}

	public final void setIdle() {
		this.state = 0;
	}
		
	public final boolean isStopRequested() {
		return stopRequested;
	}
	
	public final int getState() {
		return state;
	}

    public final boolean isResolutionChanged() {
        return resolutionChanged;
    }
}
