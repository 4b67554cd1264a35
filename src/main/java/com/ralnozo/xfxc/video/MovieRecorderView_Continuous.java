/*
 * The preview surface and the record button are built in code. The camera opens when the surface
 * is created while the view is visible, or on the first press, and it stays open with its preview
 * running between recordings. startRecord unlocks the camera into a fresh MediaRecorder and
 * schedules timeUp. finishRecord and stop cancel timeUp, and releaseRecorder locks the camera
 * again so the preview can go on. A non-null mediaRecorder is the only sign of a running recording
 * that the touch handler checks. Destroying the surface calls stop, which releases the camera.
 */
package com.ralnozo.xfxc.video;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * A short-video recorder: the camera's preview and a record button. Shown with
 * setVisibility(VISIBLE, continuous): in continuous mode a tap starts the recording and another
 * tap ends it; otherwise the recording lasts while the button is held. Either way it ends at
 * MAX_SECONDS, and the file's path goes to the OnContinuousRecordFinishListener.
 */
public class MovieRecorderView_Continuous extends FrameLayout implements SurfaceHolder.Callback {

    public interface OnContinuousRecordFinishListener {
        void onRecordFinish(String videoPath);
    }

    /**
     * startRecord posts timeUp after MAX_SECONDS * 1000 ms, which is 60000 ms.
     */
    private static final int MAX_SECONDS = 60;

    private SurfaceView surfaceView;
    private TextView recordButton;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private File recordFile;
    private boolean continuous;
    private OnContinuousRecordFinishListener mOnRecordFinishListener;

    /**
     * Posted when a recording starts, so that a recording left running ends itself at the cap. It
     * is removed when a recording ends early, so an old post can't end the next recording.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            finishRecord();
        }
    };

    public MovieRecorderView_Continuous(Context context) {
        this(context, null);
    }

    public MovieRecorderView_Continuous(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recordButton = new TextView(context);
        recordButton.setText("录制");
        recordButton.setTextColor(Color.WHITE);
        recordButton.setBackgroundColor(Color.RED);
        recordButton.setGravity(Gravity.CENTER);
        // This is 72 dp in pixels, e.g. 216 px at density 3; the bottom margin is a third of that,
        // 72 px there.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = size / 3;
        addView(recordButton, params);
        recordButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press starts a recording when none runs. In continuous mode a press during a
                // recording ends it; in hold mode the release ends it. Returning true keeps the
                // button receiving the rest of the gesture, including ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mediaRecorder == null) {
                        startRecord();
                    } else if (continuous) {
                        finishRecord();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP && !continuous) {
                    finishRecord();
                }
                return true;
            }
        });
    }

    public void setmOnRecordFinishListener(OnContinuousRecordFinishListener listener) {
        mOnRecordFinishListener = listener;
    }

    /**
     * continuous must be set before the view is shown, because the touch handler reads it on every
     * event.
     */
    public void setVisibility(int visibility, boolean continuous) {
        this.continuous = continuous;
        setVisibility(visibility);
    }

    private void startRecord() {
        try {
            openCamera();
            // Recordings go to a video folder in the external cache, each named by its start time
            // in milliseconds.
            File dir = new File(getContext().getExternalCacheDir(), "video");
            dir.mkdirs();
            recordFile = new File(dir, System.currentTimeMillis() + ".mp4");
            // The camera must be unlocked before MediaRecorder can take it through setCamera;
            // releaseRecorder locks it back.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // MediaRecorder needs the sources set before the output format, and the encoders and
            // size after it, all before prepare.
            mediaRecorder.setVideoSize(640, 480);
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recordButton.setText("停止");
            postDelayed(timeUp, MAX_SECONDS * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure the recorder is released and the camera relocked. This leaves
            // mediaRecorder null, so the next press tries again.
            releaseRecorder();
        }
    }

    private void finishRecord() {
        if (mediaRecorder == null) {
            return;
        }
        // The timer is cancelled first so it can't end a later recording.
        removeCallbacks(timeUp);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // A recording stopped at once holds no frames.
            e.printStackTrace();
            releaseRecorder();
            recordFile.delete();
            return;
        }
        releaseRecorder();
        if (mOnRecordFinishListener != null) {
            // The path is handed on only after stop has finalised the file and the recorder is
            // freed.
            mOnRecordFinishListener.onRecordFinish(recordFile.getAbsolutePath());
        }
    }

    /** Ends a recording without handing it on, and frees the camera. */
    public void stop() {
        // Unlike finishRecord, stop leaves the file in place and calls no listener.
        removeCallbacks(timeUp);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        releaseRecorder();
        if (camera != null) {
            // The camera is released completely, so the next openCamera opens it afresh.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            // The camera is relocked so its preview stays usable between recordings; it remains
            // open.
            camera.lock();
        }
        recordButton.setText("录制");
    }

    private void openCamera() throws Exception {
        // The camera opens only once, and an open camera keeps its preview, so startRecord can
        // call this on every recording.
        if (camera == null) {
            camera = Camera.open();
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only a visible recorder opens the camera when its surface appears; a hidden one waits
        // for the first press.
        if (getVisibility() == VISIBLE) {
            try {
                openCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview surface is going away, so any recording ends and the camera is released.
        stop();
    }
}
