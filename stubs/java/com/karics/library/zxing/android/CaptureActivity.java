package com.karics.library.zxing.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the QR scanner activity of the zxing-based scanner library, which no registry
 * serves and which needs a camera: it has nothing to scan here, so it ends at once as cancelled.
 * A scan's result reaches the caller as RESULT_OK with the text in the extra "codedContent".
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
