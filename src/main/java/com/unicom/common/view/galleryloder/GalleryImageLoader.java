/*
 * Loads local image files into ImageViews off the main thread through one shared instance.
 * loadImage first checks an LRU memory cache keyed by path. On a miss it queues a task on a fixed
 * thread pool, which decodes a reduced bitmap, caches it and posts it to the main thread. The Type
 * given on the first getInstance call decides whether the pool takes the oldest or the newest
 * waiting task. The ImageView's tag holds its latest requested path, so a result that arrives
 * after the view was reused is dropped.
 */
package com.unicom.common.view.galleryloder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 本地图片加载：在后台线程按ImageView大小采样解码，结果放入内存缓存；Type决定排队的图片先进先出还是后进先出
 */
public class GalleryImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static GalleryImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GalleryImageLoader(int threadCount, final Type type) {
        // The cache budget is an eighth of the heap limit in bytes (e.g. 32 MB for a 256 MB heap).
        // sizeOf counts each bitmap in bytes, so the two units match.
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        cache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public Runnable take() throws InterruptedException {
                // New tasks are still added at the tail, so taking from the tail in LIFO mode runs
                // the most recently requested image first.
                return type == Type.LIFO ? takeLast() : takeFirst();
            }

            @Override
            public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
                return type == Type.LIFO ? pollLast(timeout, unit) : pollFirst(timeout, unit);
            }
        };
        // Core and maximum sizes are equal, so the pool runs threadCount threads and queues every
        // other task without limit.
        executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
    }

    /**
     * Only the first call creates the loader; the threadCount and type of later calls have no
     * effect.
     */
    public static synchronized GalleryImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new GalleryImageLoader(threadCount, type);
        }
        return instance;
    }

    /**
     * 把path的图片显示到imageView；imageView复用时只显示最后一次请求的图片
     */
    public void loadImage(final String path, final ImageView imageView) {
        // The tag is set before the cache lookup, so any pending task for an older path no longer
        // matches this view.
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Before layout the view has no size, so a third of the screen width is assumed, e.g.
        // 360×360 on a 1080-pixel-wide screen.
        final int width = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels / 3;
        final int height = imageView.getHeight() > 0 ? imageView.getHeight() : width;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, width, height);
                // A file that can't be decoded leaves the view as it was.
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved image still covers the request in both directions. A
        // 4000×3000 file requested at 360×360 stops at 8 and gives 500×375.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
