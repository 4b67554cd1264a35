package com.ralnozo.xfxc.util;

import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Files of chat messages, questions and the cloud disk: downloads into the app's folder, copies
 * and the cache's size.
 */
public class FileUtils {
	public static final String BASE_SDCARD_IMAGES = ImageUtils.BASE_SDCARD_IMAGES;
	/** Where copies that the user saves go, so that the gallery and file managers see them. */
	private static final String SAVE_DIR = Environment.getExternalStorageDirectory().getPath() + "/xfxc/save/";

	public static boolean judgeExists(String path) {
		return new File(path).exists();
	}

	public static String getImageFullName(String url) {
		return ImageUtils.getImageFullName(url);
	}

	/**
	 * True when localPath is the downloaded copy of url and still exists.
	 */
	public static boolean isMatchingFile(String url, String localPath) {
		return ImageUtils.isMatchingImage(url, localPath);
	}

	public static void downloadVideo(final ImageView imageView, String url, final MediaCallback callback) {
		ImageUtils.downloadAsync(url, new ImageUtils.DownloadCallback() {
			public void run(String path) {
				callback.downloadVideoFinished(path, imageView);
			}
		});
	}

	public static void downloadFile(String url, final MediaCallback callback) {
		ImageUtils.downloadAsync(url, new ImageUtils.DownloadCallback() {
			public void run(String path) {
				callback.downloadFileFinished(path);
			}
		});
	}

	/**
	 * Copies path into the saved-files folder as fileName; returns the copy's path, or "" on
	 * failure.
	 */
	public static String saveCopyFile(String path, String fileName) {
		String target = SAVE_DIR + fileName;
		return CopySdcardFile(path, target) == 0 ? target : "";
	}

	public static void saveHeadPhotoCopyFile(String from, String to) {
		CopySdcardFile(from, to);
	}

	/**
	 * Copies a file, making the target's folder; 0 on success, -1 on failure.
	 */
	public static int CopySdcardFile(String fromFile, String toFile) {
		try {
			new File(toFile).getParentFile().mkdirs();
			InputStream in = new FileInputStream(fromFile);
			try {
				OutputStream out = new FileOutputStream(toFile);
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
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public static long getFolderSize(File file) {
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += child.isDirectory() ? getFolderSize(child) : child.length();
			}
		}
		return size;
	}

	/**
	 * Deletes the folder's content, and the folder itself when deleteThisPath is set.
	 */
	public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
		File file = new File(filePath);
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					deleteFolderFile(child.getPath(), true);
				}
			}
		}
		if (deleteThisPath) {
			file.delete();
		}
	}

	/**
	 * A size in bytes as text, e.g. 1536 gives "1.50KB".
	 */
	public static String getFormatSize(double size) {
		String[] units = { "B", "KB", "MB", "GB" };
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("0.00").format(size) + units[unit];
	}
}
