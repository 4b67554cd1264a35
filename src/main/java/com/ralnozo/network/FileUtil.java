package com.ralnozo.network;

import android.content.Context;
import android.os.Environment;

/**
 * Where downloaded banner pictures are kept: on external storage when there is one, else in the
 * app's own folder.
 */
public class FileUtil {
	private static final FileUtil instance = new FileUtil();

	public static FileUtil getInstance() {
		return instance;
	}

	/**
	 * The file name a picture's address is stored under.
	 */
	public String getImageName(String url) {
		return Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1);
	}

	public boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String getExtPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public String getPackagePath(Context context) {
		return context.getFilesDir().getPath();
	}
}
