package com.ralnozo.network;

import android.content.Context;

import com.ralnozo.xfxc.dialog.ConfirmDialog;

public class FileUtils {

	/**
	 * Shows a message in a dialog that the user closes.
	 */
	public static void Alert_QR(Context context, String message) {
		new ConfirmDialog(context, message, "关闭", "").show();
	}
}
