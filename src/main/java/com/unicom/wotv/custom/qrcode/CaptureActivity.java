/*
 * Scans a QR code through the camera preview and passes the decoded text to the subclass's
 * handleResult. The screen is built in code: a full-screen SurfaceView with a hint at the bottom.
 * onResume opens the camera and registers for surface and preview callbacks; surfaceCreated starts
 * the preview, and each frame goes to onPreviewFrame. Decoding stops once one frame yields a code.
 * onPause undoes all of this and releases the camera.
 */
package com.unicom.wotv.custom.qrcode;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Scans a QR code with the camera: each preview frame is decoded until one holds a code, whose
 * text goes to handleResult. The camera is held while the screen shows.
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Reused for every frame; its state is cleared after each attempt so one frame's decode can't
     * affect the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Set by the first successful decode so later frames are skipped; cleared in onResume so a
     * return to the screen scans again.
     */
    private boolean decoded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView);
        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the camera opens, so frames from the new preview are decoded.
        decoded = false;
        try {
            // Open fails when the camera is in use or unavailable; the screen then stays black
            // because no surface or preview callback is registered.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
            return;
        }
        camera.setPreviewCallback(this);
        surfaceView.getHolder().addCallback(this);
        // After a pause the surface may still be alive, so surfaceCreated won't fire again;
        // starting the preview directly covers that case.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            surfaceCreated(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The callback is removed before the camera is released, so a later surface event finds no
        // camera rather than a released one.
        surfaceView.getHolder().removeCallback(this);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Only the preview stops here; the camera itself is released in onPause.
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after a result are dropped, so handleResult runs once per scan.
        if (decoded || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview buffer's first width×height bytes are the luminance plane, so the whole
        // frame is used as the crop with no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            handleResult(result.getText());
        } catch (ReaderException e) {
            // No code in this frame: wait for the next one.
        } finally {
            // Runs on success and on failure alike.
            reader.reset();
        }
    }

    /**
     * Receives the text of the scanned code.
     */
    protected abstract void handleResult(String resultString);
}
