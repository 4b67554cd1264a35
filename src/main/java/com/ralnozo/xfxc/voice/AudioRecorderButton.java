package com.ralnozo.xfxc.voice;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Hold to talk: pressing starts a recording, letting go sends it, sliding up and letting go drops
 * it. A recording shorter than MIN_SECONDS is dropped too.
 */
public class AudioRecorderButton extends Button {

	public interface AudioFinishListener {
		void onFinish(float seconds, String filePath);

		/** A recording started (the other side may be told the user is talking). */
		void onInput();
	}

	private static final float MIN_SECONDS = 0.6f;
	/** How far above the button a finger must go to drop the recording. */
	private static final int CANCEL_DISTANCE = 50;

	public boolean isRecording = false;
	private boolean wantToCancel = false;
	private long startTime;
	private AudioFinishListener listener;

	public AudioRecorderButton(Context context) {
		this(context, null);
	}

	public AudioRecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("按住 说话");
	}

	public void setAudioFinishRecorderListener(AudioFinishListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			AudioRecorderManager.getInstance().record();
			isRecording = true;
			wantToCancel = false;
			startTime = SystemClock.elapsedRealtime();
			setText("松开 结束");
			if (listener != null) {
				listener.onInput();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isRecording) {
				wantToCancel = event.getY() < -CANCEL_DISTANCE;
				setText(wantToCancel ? "松开手指，取消发送" : "松开 结束");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isRecording) {
				if (wantToCancel) {
					cancle();
				} else {
					finishRecord();
				}
			}
			performClick();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isRecording) {
				cancle();
			}
			break;
		}
		return true;
	}

	/** Ends the recording and hands it on, unless it is too short. */
	public void finishRecord() {
		float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
		if (seconds < MIN_SECONDS) {
			cancle();
			return;
		}
		AudioRecorderManager manager = AudioRecorderManager.getInstance();
		manager.release();
		String path = manager.getCurrentFilePath();
		reset();
		if (listener != null && path != null) {
			listener.onFinish(seconds, path);
		}
	}

	/** Drops the recording. */
	public void cancle() {
		AudioRecorderManager.getInstance().cancel();
		reset();
	}

	public void reset() {
		isRecording = false;
		wantToCancel = false;
		setText("按住 说话");
	}
}
