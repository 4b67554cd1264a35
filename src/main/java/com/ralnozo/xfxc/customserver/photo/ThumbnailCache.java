package com.ralnozo.xfxc.customserver.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local pictures (and first frames of local videos) off the main thread, scaled down, keeps
 * them in a memory cache shared by all screens, and hands each one to the caller's callback on the
 * main thread together with the path it was asked for (params[0]), so that a recycled row can tell
 * whether the bitmap is still its own.
 */
public class ThumbnailCache {

	public interface ImageLoadCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}

	/** Longest side of a decoded picture. */
	private static final int MAX_SIDE = 800;

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService loader = Executors.newFixedThreadPool(2);

	/**
	 * Off while a list scrolls: requests that follow the scroll (the last argument of displayBmp)
	 * are then answered from memory only, and the list rebinds its rows when it stops.
	 */
	public volatile boolean isAllowLoad = true;
	/** Rows of the list that are visible, with a margin, when it last stopped. */
	private int loadStart = 0;
	private int loadEnd = 0;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ThumbnailCache(Context context) {
		this.context = context;
	}

	public void setLoadLimit(int start, int end) {
		this.loadStart = start;
		this.loadEnd = end;
	}

	public void displayBmp(ImageView imageView, String thumbPath, String sourcePath, ImageLoadCallback callback) {
		displayBmp(imageView, thumbPath, sourcePath, callback, false);
	}

	/**
	 * Shows thumbPath if given, else sourcePath; followScroll leaves the file unread while
	 * isAllowLoad is off.
	 */
	public void displayBmp(final ImageView imageView, String thumbPath, final String sourcePath,
			final ImageLoadCallback callback, boolean followScroll) {
		final String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			callback.imageLoad(imageView, bitmap, sourcePath);
			return;
		}
		if (followScroll && !isAllowLoad) {
			return;
		}
		load(imageView, path, sourcePath, false, callback);
	}

	public void displayVideoBmp(ImageView imageView, String videoPath, ImageLoadCallback callback) {
		if (TextUtils.isEmpty(videoPath)) {
			return;
		}
		Bitmap bitmap = cache.get(videoPath);
		if (bitmap != null) {
			callback.imageLoad(imageView, bitmap, videoPath);
			return;
		}
		load(imageView, videoPath, videoPath, true, callback);
	}

	/** Drops the picture of path from the cache (a gallery page that was left). */
	public void recycleImage(String path) {
		if (!TextUtils.isEmpty(path)) {
			cache.remove(path);
		}
	}

	private void load(final ImageView imageView, final String path, final String sourcePath, final boolean isVideo,
			final ImageLoadCallback callback) {
		loader.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final Bitmap bitmap = isVideo
							? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
							: decode(path);
					if (bitmap == null) {
						return;
					}
					cache.put(path, bitmap);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.imageLoad(imageView, bitmap, sourcePath);
						}
					});
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
