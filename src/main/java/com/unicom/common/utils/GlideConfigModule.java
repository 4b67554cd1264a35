/*
 * Sizes Glide's memory cache and bitmap pool from Glide's own device defaults. It scales them down
 * on a low-memory system and up when the app's heap class exceeds 256. It then points the disk
 * cache at AppConstants.IMG_PATH when that directory is usable, and otherwise at the internal
 * cache directory. applyOptions runs the whole flow. The two private helpers query ActivityManager
 * and return false and 0 on any exception, so a failed query leaves the defaults in place.
 */
package com.unicom.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class GlideConfigModule implements GlideModule {
    private final String TAG = GlideConfigModule.class.getSimpleName();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The calculator's values are in bytes and serve as the base for both scale factors below.
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        LogUtil.i(TAG, "defaultMemoryCacheSize:" + defaultMemoryCacheSize);
        LogUtil.i(TAG, "defaultBitmapPoolSize:" + defaultBitmapPoolSize);

        //1.根据系统配置调整缓存大小（低内存设备，将缓存大小降低到默认值的0.7倍，拥有256M以上堆内存的设备将缓存大小提高到默认值的1.2倍）
        int customMemoryCacheSize = defaultMemoryCacheSize;
        int customBitmapPoolSize = defaultBitmapPoolSize;

        // Low memory takes precedence: the heap-class check is skipped, so a large-heap device
        // under memory pressure is still scaled down.
        if (isLowMemoryDevice(context.getApplicationContext())) {//看是否处于低内存运行
            // The product is a double that the cast truncates, e.g. a default of 10,000,001 bytes
            // gives 7,000,000.7 and then 7,000,000.
            customMemoryCacheSize = (int) ((float) defaultMemoryCacheSize * 0.7);
            customBitmapPoolSize = (int) ((float) defaultBitmapPoolSize * 0.7);
        } else {//正常内存运行状态
            //获取 app 的堆内存大小（1024 * 1024 为 largeHeap 标志位）
            int memoryClass = getAppMemoryClass(context.getApplicationContext(), 1024 * 1024);
            // The comparison is strict: a class of exactly 256 keeps the defaults, and the
            // helper's fallback of 0 never raises them. For example, a 20,000,000-byte default
            // becomes 24,000,000 when the class is 512.
            if (memoryClass > 256) {
                customMemoryCacheSize = (int) ((float) defaultMemoryCacheSize * 1.2);
                customBitmapPoolSize = (int) ((float) defaultBitmapPoolSize * 1.2);
            }
        }
        LogUtil.i(TAG, "customMemoryCacheSize:" + customMemoryCacheSize);
        LogUtil.i(TAG, "customBitmapPoolSize:" + customBitmapPoolSize);
        // The logged custom sizes are exactly the ones handed to the builder.
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));

        //2.自定义图片缓存路径
        File externalCacheDir = null;
        if (!TextUtils.isEmpty(AppConstants.IMG_PATH)) {
            externalCacheDir = new File(AppConstants.IMG_PATH);
        }

        // This is 524,288,000 bytes, which still fits in an int.
        int diskCacheSize = 500 * 1024 * 1024;//缓存最大容量

        // The directory must already exist and be writable, and nothing here creates it, so a
        // missing folder selects the internal cache.
        if (externalCacheDir != null && externalCacheDir.isDirectory() && externalCacheDir.canWrite() && !TextUtils.isEmpty(externalCacheDir.getPath())) {
            //定义的缓存路径有效时使用该路径
            builder.setDiskCache(new DiskLruCacheFactory(externalCacheDir.getPath(), diskCacheSize));
        } else {
            //否则使用默认缓存目录
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
        }
    }

    /**
     * Registers nothing, so Glide keeps its default components.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    /**
     * 判断当前系统是否处于低内存运行
     */
    private boolean isLowMemoryDevice(Context context) {
        boolean result = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(outInfo);
            LogUtil.i(TAG, "系统剩余内存:" + (outInfo.availMem >> 10) / 1024 + "M");    // 将获取的内存大小规格化
            LogUtil.i(TAG, "系统是否处于低内存运行：" + outInfo.lowMemory);// 返回当前系统是否处于低内存运行
            LogUtil.i(TAG, "当系统剩余内存低于" + outInfo.threshold + "时就看成低内存运行");// 返回当前内存临界值，当系统可用内存低于这个临界值的时候作为一个信号值，低内存运行
            // Only the system's lowMemory flag decides the result; availMem and threshold are only
            // logged.
            result = outInfo.lowMemory;
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }

        return result;
    }

    /**
     * 获取app运存大小
     */
    private int getAppMemoryClass(Context context, int applicationInfoFlagLarge) {
        int memory = 0;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 获取app正常运存大小
            memory = activityManager.getMemoryClass();
            LogUtil.i(TAG, "app正常运存大小:" + memory);

            // 获取申请largeHeap属性的app可用的最大内存
            if ((context.getApplicationInfo().flags & applicationInfoFlagLarge) != 0) {
                memory = activityManager.getLargeMemoryClass();
                LogUtil.i(TAG, "app最大运存大小：" + memory);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
            // Resets to 0 even if getMemoryClass already succeeded, so any failure means no boost
            // in applyOptions.
            memory = 0;
        }

        return memory;
    }
}
