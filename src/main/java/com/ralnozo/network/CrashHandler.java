package com.ralnozo.network;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes uncaught exceptions, and the logs the screens hand it, to files under the app's log
 * folder, then lets the system's handler end the process as before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private boolean installed;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Only the first call takes effect: called again after another handler has wrapped this one,
	 * the two would hand on to each other without end.
	 */
	public synchronized void init(Context context) {
		if (!installed) {
			installed = true;
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		String time = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date());
		saveTestLogToFile("crash_" + time, writer.toString());
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Saves text in the log folder as name.log.
	 */
	public static void saveTestLogToFile(String name, String text) {
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "xfxc/log");
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, name.replace(':', '-') + ".log"));
			try {
				out.write(String.valueOf(text).getBytes("utf-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "log not saved", e);
		}
	}
}
