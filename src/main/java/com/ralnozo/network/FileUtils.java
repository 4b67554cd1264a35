package com.ralnozo.network;

import android.app.AlertDialog;
import android.content.Context;

public class FileUtils {

	/**
	 * Shows a message in a dialog that the user closes.
	 */
	public static void Alert_QR(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
	}
}
