package com.ralnozo.xfxc.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Shows a server image in a view once it is downloaded. A recycled view that was given another
 * address meanwhile keeps the newer one.
 */
public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void LoadImage(final String url, final ImageView imageView) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		imageView.setTag(url);
		ImageUtils.downloadAsync(url, new ImageUtils.DownloadCallback() {
			public void run(String path) {
				if (!TextUtils.isEmpty(path) && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(BitmapFactory.decodeFile(path));
				}
			}
		});
	}
}
