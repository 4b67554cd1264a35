package com.ralnozo.xfxc.video;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.widget.FrameLayout;

import java.io.File;

/**
 * A short camera recording without a preview: record() starts one into the cache folder, stop()
 * ends it, frees the camera and drops the file. The chat screen runs it once so that the system
 * asks for the camera and microphone before the first video message.
 */
public class MovieRecorderView extends FrameLayout {

    public interface OnRecordFinishListener {
        void onRecordFinish(String videoPath);
    }

    private Camera camera;
    private MediaRecorder mediaRecorder;
    private File recordFile;

    public MovieRecorderView(Context context) {
        super(context);
    }

    public void record() {
        try {
            camera = Camera.open();
            camera.unlock();
            recordFile = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".mp4");
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
            camera.release();
            camera = null;
        }
        if (recordFile != null) {
            recordFile.delete();
            recordFile = null;
        }
    }
}
