package com.ralnozo.xfxc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralnozo.xfxc.group.ImageShower;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Images from the servers: each is downloaded once into the image folder, under a name made from
 * its address, and handed to the caller's callback on the UI thread.
 */
public class ImageUtils {
	public static final String BASE_SDCARD_IMAGES = Environment.getExternalStorageDirectory().getPath() + "/xfxc/images/";

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * The local file an address is stored in.
	 */
	public static String getImageFullName(String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		return BASE_SDCARD_IMAGES + Integer.toHexString(url.hashCode()) + "_" + name;
	}

	/**
	 * True when localPath is the downloaded copy of url and still exists.
	 */
	public static boolean isMatchingImage(String url, String localPath) {
		return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(localPath)
				&& localPath.equals(getImageFullName(url)) && new File(localPath).exists();
	}

	/**
	 * True when url has not been downloaded yet.
	 */
	public static boolean getBitmapBoolean(String url) {
		return !new File(getImageFullName(url)).exists();
	}

	/**
	 * Downloads url (on the calling thread) and decodes it; null when that fails.
	 */
	public static Bitmap getBitmap(String url) {
		String path = download(url);
		return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
	}

	public static void downloadAsyncTask(final ImageView imageView, final String url, final ImageShower shower) {
		downloadAsync(url, new DownloadCallback() {
			public void run(String path) {
				shower.show(url, imageView, path);
			}
		});
	}

	public static void downloadAsyncTask(final ImageView imageView, String url, final MediaCallback callback) {
		downloadAsync(url, new DownloadCallback() {
			public void run(String path) {
				callback.show(imageView, path);
			}
		});
	}

	public static void downloadHeadPhoto(final ImageView imageView, String url, final MediaCallback callback) {
		downloadAsync(url, new DownloadCallback() {
			public void run(String path) {
				callback.downloadHeadPhotoFinished(imageView, path);
			}
		});
	}

	/**
	 * Downloads a picture's original for the gallery: the callback hears 100 once it is stored,
	 * then show with its path ("" when the download failed).
	 */
	public static void downloadOriginalTask(final ImageView imageView, String url, final GalleryActivity.ProgressCallback callback) {
		downloadAsync(url, new DownloadCallback() {
			public void run(String path) {
				if (!TextUtils.isEmpty(path)) {
					callback.onProgressUpdate(100);
				}
				callback.show(imageView, path);
			}
		});
	}

	interface DownloadCallback {
		void run(String path);
	}

	/**
	 * Downloads url on a worker thread, then runs done on the UI thread with the local path, or
	 * with "" when the download failed.
	 */
	static void downloadAsync(final String url, final DownloadCallback done) {
		new Thread(new Runnable() {
			public void run() {
				final String path = download(url);
				mainHandler.post(new Runnable() {
					public void run() {
						done.run(path);
					}
				});
			}
		}).start();
	}

	/**
	 * Stores url's content in its local file, unless already there; returns the path, or "" on
	 * failure.
	 */
	static String download(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		File file = new File(getImageFullName(url));
		if (file.exists()) {
			return file.getPath();
		}
		File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
		HttpURLConnection connection = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			file.getParentFile().mkdirs();
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != 200) {
				return "";
			}
			in = connection.getInputStream();
			out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return part.renameTo(file) ? file.getPath() : "";
		} catch (Exception e) {
			e.printStackTrace();
			part.delete();
			return "";
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
