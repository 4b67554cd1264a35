/*
 * Drives the scanner activity with synthetic camera preview frames and checks how it reacts to
 * each one. The frame helper builds an NV21 buffer whose luma plane is either all white or carries
 * a QR code rendered by the zxing writer. The test feeds first a blank frame and then a coded
 * frame through onPreviewFrame. It expects the activity to keep running after the blank frame, and
 * to finish after the coded frame with the decoded text in its result intent.
 */
package com.unicom.wotv.custom.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.unicom.common.webpage.ScanCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A camera preview frame (NV21) whose picture is the QR code of text, or blank. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // NV21 holds a full-size luma plane followed by interleaved chroma at quarter resolution,
        // hence width*height*3/2 bytes; a 640x480 preview would need 460800. Only the first
        // width*height bytes are written, so the chroma bytes stay zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The code is a square whose side is the frame height, so it fits the frame vertically and
        // sits at the left edge of a landscape frame.
        BitMatrix code = text == null ? null
                : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Columns to the right of the square fall outside the matrix, and the width check
                // leaves them white instead of reading past its edge.
                boolean dark = code != null && x < code.getWidth() && code.get(x, y);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aFrameWithACodeReturnsItsTextAndBlankFramesKeepScanning() throws Exception {
        // Registers a camera with id 0 so that both the activity and the Camera.open(0) below have
        // a device to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, intent).setup().get();
        Camera camera = Camera.open(0);
        // The frames are sized from this camera's preview size so that their byte count matches
        // what a preview callback from it would deliver.
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A blank frame holds nothing to decode, so the activity must not finish.
        scan.onPreviewFrame(frame(size, null), camera);
        assertFalse(scan.isFinishing());

        // The coded frame must end the activity with RESULT_QR_CODE and the exact encoded text
        // under RESULT_QR_RESULT.
        scan.onPreviewFrame(frame(size, "http://tv.example/activity?id=9"), camera);
        ShadowActivity shadow = shadowOf(scan);
        assertTrue(scan.isFinishing());
        assertEquals(ScanCodeActivity.RESULT_QR_CODE, shadow.getResultCode());
        assertEquals("http://tv.example/activity?id=9",
                shadow.getResultIntent().getStringExtra(ScanCodeActivity.RESULT_QR_RESULT));
    }
}
