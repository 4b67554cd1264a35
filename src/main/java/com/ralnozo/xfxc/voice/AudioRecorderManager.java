package com.ralnozo.xfxc.voice;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

/**
 * The one voice recorder of the app: records the microphone as AMR into a new file of the voice
 * folder. release() keeps a finished file, cancel() deletes it.
 */
public class AudioRecorderManager {
	public static final String VOICE_DIR = Environment.getExternalStorageDirectory().getPath() + "/xfxc/voice/";

	private static AudioRecorderManager instance;

	private MediaRecorder recorder;
	private String currentFilePath;

	private AudioRecorderManager() {
	}

	public static synchronized AudioRecorderManager getInstance() {
		if (instance == null) {
			instance = new AudioRecorderManager();
		}
		return instance;
	}

	public String getCurrentFilePath() {
		return currentFilePath;
	}

	/** Starts a new recording; a failure (no microphone, no permission) leaves none running. */
	public void record() {
		release();
		try {
			new File(VOICE_DIR).mkdirs();
			currentFilePath = VOICE_DIR + UUID.randomUUID().toString() + ".amr";
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(currentFilePath);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			cancel();
		}
	}

	/** Stops the recording and keeps its file; a recording that fails to stop is deleted. */
	public void release() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
				if (currentFilePath != null) {
					new File(currentFilePath).delete();
					currentFilePath = null;
				}
			}
			recorder.release();
			recorder = null;
		}
	}

	/** Stops the recording and deletes its file. */
	public void cancel() {
		release();
		if (currentFilePath != null) {
			new File(currentFilePath).delete();
			currentFilePath = null;
		}
	}
}
