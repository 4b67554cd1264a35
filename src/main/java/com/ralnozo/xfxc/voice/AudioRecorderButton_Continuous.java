/*
 * Each click toggles between idle and recording through isRecording. Starting records through the
 * shared AudioRecorderManager. Stopping releases the recording and hands its duration and file
 * path to the listener. reset restores the idle label however a recording ends.
 */
package com.ralnozo.xfxc.voice;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Tap to talk: a tap starts a recording, the next tap (or sendStop) ends and sends it;
 * cancleRecord drops it.
 */
public class AudioRecorderButton_Continuous extends Button implements View.OnClickListener {

	public interface ContinuousAudioFinishListener {
		void onFinish(float seconds, String filePath);

		void onInput();
	}

	public boolean isRecording = false;
	private long startTime;
	private ContinuousAudioFinishListener listener;

	public AudioRecorderButton_Continuous(Context context) {
		this(context, null);
	}

	public AudioRecorderButton_Continuous(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("点击 说话");
		setOnClickListener(this);
	}

	public void setAudioFinishRecorderListener(ContinuousAudioFinishListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (isRecording) {
			sendStop();
		} else {
			AudioRecorderManager.getInstance().record();
			isRecording = true;
			// The elapsed-realtime clock is not moved by wall-clock changes, so the duration stays
			// right.
			startTime = SystemClock.elapsedRealtime();
			setText("点击 发送");
			if (listener != null) {
				listener.onInput();
			}
		}
	}

	/** Ends a running recording and hands it on; does nothing when none runs. */
	public void sendStop() {
		if (!isRecording) {
			return;
		}
		// Duration in seconds, e.g. 2500 ms gives 2.5; no minimum length is enforced here.
		float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
		AudioRecorderManager manager = AudioRecorderManager.getInstance();
		manager.release();
		// Read after release, because release clears the path when stopping fails; a null path
		// then skips the listener.
		String path = manager.getCurrentFilePath();
		reset();
		if (listener != null && path != null) {
			listener.onFinish(seconds, path);
		}
	}

	public void cancleRecord() {
		if (isRecording) {
			// Stops and deletes only a running recording; the label is reset either way.
			AudioRecorderManager.getInstance().cancel();
		}
		reset();
	}

	private void reset() {
		isRecording = false;
		setText("点击 说话");
	}
}
