/*
 * downloadFileAndPlay runs download on a new thread and posts the resulting path to the main
 * looper through handler, so callback.play runs on the UI thread. download streams the response
 * body into a file named after the URL's last path segment. It returns that file's path, or "" on
 * a non-200 reply or any exception.
 */
package com.ralnozo.xfxc.voice;

import android.os.Handler;
import android.os.Looper;

import com.ralnozo.xfxc.util.MediaCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a voice message's file into the voice folder on a background thread, then calls
 * callback.play on the main thread with its local path, or with "" when the download failed.
 */
public class VoiceDownloader {
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whichever thread created this
	 * object.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void downloadFileAndPlay(final String url, final MediaCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String path = download(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.play(path);
					}
				});
			}
		}).start();
	}

	private static String download(String url) {
		File file = null;
		try {
			new File(AudioRecorderManager.VOICE_DIR).mkdirs();
			// Takes the text after the URL's last slash as the file name, e.g. .../voice/abc.amr
			// gives abc.amr; FileOutputStream overwrites an existing file of that name.
			file = new File(AudioRecorderManager.VOICE_DIR, url.substring(url.lastIndexOf('/') + 1));
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// A non-200 reply returns before anything is written.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = connection.getInputStream();
			try {
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			// Deletes a partly written file so a failed download leaves no truncated file to play
			// later.
			if (file != null) {
				file.delete();
			}
			return "";
		}
	}
}
