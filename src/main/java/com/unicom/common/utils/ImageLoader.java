/*
 * Loads images into Android ImageViews through Glide and chooses a placeholder and error drawable
 * whose aspect ratio matches the requested size, using a light or dark variant according to a
 * static theme flag. A lazily created singleton reads the app's memory class once, in megabytes,
 * when it is constructed. That number decides the decode size for small requests and whether the
 * memory cache is skipped. URL loads build options through createOptions and buildSizedOptions,
 * shrink them to the view's measured size when it is smaller, and then take a GIF or a bitmap
 * request depending on the URL text. Empty URLs fall back to the failure drawable, which is loaded
 * as a resource. The class also measures bitmap memory and defines blur and rounded-corner
 * transformations.
 */
package com.unicom.common.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.unicom.common.AppManager;
import com.unicom.common.R;
import com.unicom.common.base.error.ImageRatioException;

import java.io.File;

/**
 * 图片加载工具。
 * <ul>
 * <li>当加载失败时，根据图片的宽高比选择对应比例的缺省图片进行显示。</li>
 * </ul>
 */
public class ImageLoader {
    private final static String TAG = ImageLoader.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept for the life of the process, so memoryClassMb
     * is read only once.
     */
    private static ImageLoader instance;
    /**
     * app可用的运行内存大小，单位MB。
     */
    private final int memoryClassMb;
    /**
     * 主题风格，是否是白色模式，默认黑色
     */
    private static boolean whiteTheme = false;

    private ImageLoader() {
        // Passing FLAG_LARGE_HEAP lets readMemoryClass report the large-heap class for apps that
        // requested it. If the context lookup fails, the exception is caught there and
        // memoryClassMb becomes 0, which later counts as 256 or less: small images decode at 180
        // px and the memory cache is skipped.
        memoryClassMb = readMemoryClass(AppManager.getInstance().getApplicationContext(),
                ApplicationInfo.FLAG_LARGE_HEAP);
    }

    /**
     * Lazy creation on first use; the constructor needs AppManager to already supply an
     * application context for the memory reading to succeed.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 读取当前app可用的运行内存大小，单位MB，出错时返回0
     */
    private int readMemoryClass(Context appContext, int largeHeap) {
        int memoryClassBytes;
        try {
            ActivityManager mAm = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass reports megabytes despite the local's name, for example 192 on a
            // mid-range device.
            memoryClassBytes = mAm.getMemoryClass();
            LogUtil.i(TAG, "app正常运存大小:" + memoryClassBytes);
            // A non-zero AND with FLAG_LARGE_HEAP means the manifest requested a large heap, so
            // the larger class replaces the normal one; for example 192 becomes 512, which moves
            // later checks into the above-256 branches.
            if ((appContext.getApplicationInfo().flags & largeHeap) != 0) {
                memoryClassBytes = mAm.getLargeMemoryClass();
                LogUtil.i(TAG, "app最大运存大小：" + memoryClassBytes);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
            // Any failure, including a null context or service, yields 0 rather than propagating.
            memoryClassBytes = 0;
        }
        return memoryClassBytes;
    }

    /**
     * 是否是低内存设备，目前始终返回false
     */
    private boolean isLowRamDevice(Context context) {
        // Because this is constant, canSkipMemoryCache in every load method depends only on
        // memoryClassMb being 256 or less.
        return false;
    }

    /**
     * 设置是否是白色风格主题
     */
    public void setIsWhite(boolean isWhite) {
        // The flag is static, so it affects every later options build across the app; requests
        // already started keep the drawable they were built with.
        ImageLoader.whiteTheme = isWhite;
    }

    /**
     * 创建真实的Options参数
     */
    private ImageOptions createFailureOptions(int defaultDraw) {
        // Builds options for the methods that take a failure drawable directly: a known dark
        // failure id is swapped for its white twin only when whiteTheme is set, any other positive
        // id passes through unchanged, and width and height stay 0 because no size is set here.
        ImageOptions realImageOptions = new ImageOptions();

        realImageOptions.setDefaultDraw(defaultDraw);
        //失败的图片不允许压缩
        realImageOptions.setCompress(false);
        // Zero or negative ids fall back to the dark 1:1 drawable even when whiteTheme is true,
        // since this branch does not check the theme.
        if (defaultDraw <= 0) {
            //默认图片
            realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_1_1);
        } else if (defaultDraw == R.drawable.skin_default_load_failure_71_100) {//71：100
            if (whiteTheme) {
                realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_71_100_white);
            }
        } else if (defaultDraw == R.drawable.skin_default_load_failure_1_1) {//1：1 图片
            if (whiteTheme) {
                realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_1_1_white);
            }

        } else if (defaultDraw == R.drawable.skin_default_load_failure_4_3) {//4：3
            if (whiteTheme) {
                realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_4_3_white);
            }

        } else if (defaultDraw == R.drawable.skin_default_load_failure_16_9) {//16：9
            if (whiteTheme) {
                realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_16_9_white);
            }
        }
        return realImageOptions;
    }

    /**
     * 创建真实的Options参数
     */
    private ImageOptions createOptions(int width, int height, int defaultDraw)
            throws ImageRatioException {
        // A zero height would make the float ratio in buildSizedOptions Infinity or NaN instead of
        // throwing, so both zero cases are rejected here; negative sizes are not checked. Callers
        // catch the exception, log it and return without touching the view.
        if (width == 0 || height == 0) {
            throw new ImageRatioException();
        }
        return buildSizedOptions(width, height, defaultDraw);
    }

    /**
     * Picks the failure drawable from the width/height ratio unless the caller gave a positive id,
     * then sets the decode size. Worked buckets: 300x400 gives 0.75, so 71:100; 400x400 gives
     * exactly 1.0, so 1:1; 400x300 gives 1.333, under 1.34, so 4:3; 1920x1080 gives 1.777, so
     * 16:9.
     */
    private ImageOptions buildSizedOptions(int width, int height, int defaultDraw) {
        ImageOptions realImageOptions = new ImageOptions();

        // 图片支持压缩
        realImageOptions.setCompress(true);

        // The float cast makes this real division; integer division would turn 400/300 into 1 and
        // misfile 4:3 images as 1:1.
        float imgRatio = width / (float) height;
        // A caller-supplied positive id is used as is, with no white-theme swap, unlike
        // createFailureOptions.
        if (defaultDraw > 0) {
            realImageOptions.setDefaultDraw(defaultDraw);
        } else {
            if (imgRatio < 1) { //71：100
                if (whiteTheme) {
                    realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_71_100_white);
                } else {
                    realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_71_100);
                }
            } else if (imgRatio == 1.0F) {//1：1 图片
                if (whiteTheme) {
                    realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_1_1_white);
                } else {
                    realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_1_1);
                }

            } else if (imgRatio < 1.34F) {//4：3
                if (whiteTheme) {
                    realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_4_3_white);
                } else {
                    realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_4_3);
                }

            } else {//16：9
                if (whiteTheme) {
                    realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_16_9_white);
                } else {
                    realImageOptions.setDefaultDraw(R.drawable.skin_default_load_failure_16_9);
                }
            }
        }

        // 当图片宽高都不大于100的时候，按照内存大小设置加载的尺寸，否则按照指定的大小进行加载
        if (width <= 100 && height <= 100) {
            // 当内存大于256M时 设置图片的大小：200
            if (memoryClassMb > 256) {
                // Small requests are scaled up to a fixed height while keeping the ratio, with the
                // width truncated by the int cast: 80x60 (ratio 1.333) becomes 266x200 here, or
                // 240x180 when memoryClassMb is 256 or less.
                realImageOptions.setSize((int) (200 * imgRatio), 200);
            } else {// 当内存小于等于256M时 设置图片的大小：180
                realImageOptions.setSize((int) (180 * imgRatio), 180);
            }
        } else {
            // Requests larger than 100 in either dimension decode at exactly the requested size.
            realImageOptions.setSize(width, height);
        }
        return realImageOptions;
    }

    /**
     * 是否是GIF图片，通过分析图地址是否含有GIF字符判断
     */
    private boolean isGifUrl(String url) {
        // The test is a case-insensitive substring match, so any URL containing those three
        // letters anywhere in its path or query takes the GIF branch. A null URL would throw here;
        // every caller checks TextUtils.isEmpty first.
        return url.toLowerCase().contains("gif");
    }

    /**
     * 默认的图片最大尺寸
     */
    public static final int DEFAULT_16_9_MAX_HEIGHT = 270;
    /**
     * 480x270 and 640x360 both reduce to 16:9, matching the 16:9 failure drawable bucket.
     */
    public static final int DEFAULT_16_9_MAX_WIDTH = 480;
    public static final int DEFAULT_LAND_16_9_MAX_HEIGHT = 360;
    public static final int DEFAULT_LAND_16_9_MAX_WIDTH = 640;
    /**
     * 355x500 gives a ratio of 0.71, the 71:100 bucket that buildSizedOptions picks for any ratio
     * below 1.
     */
    public static final int DEFAULT_71_100_MAX_WIDTH = 355;
    public static final int DEFAULT_71_100_MAX_HEIGHT = 500;

    /**
     * gif的监听器
     */
    RequestListener<String, GifDrawable> stringGifListener =
            new RequestListener<String, GifDrawable>() {
                // Returning false lets Glide carry on with its own handling, so the error drawable
                // still reaches the target; logging and crash capture happen only in debug builds.
                @Override
                public boolean onException(Exception e, String url,
                                           Target<GifDrawable> target, boolean isFirstResource) {
                    if (LogUtil.DEBUG) {
                        LogUtil.e(TAG, "出错的图片地址：" + url);
                        if (e != null) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                    return false;
                }

                // Returning false means Glide still delivers the GIF to the target as usual.
                @Override
                public boolean onResourceReady(GifDrawable gifDrawable, String url,
                                               Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            };
    /**
     * 位图的监听器,
     */
    RequestListener<String, Bitmap> stringBitmapListener =
            new RequestListener<String, Bitmap>() {
                // Same contract as the GIF listener: log in debug, return false so the target's
                // onLoadFailed still runs with the error drawable.
                @Override
                public boolean onException(Exception e, String url,
                                           Target<Bitmap> target, boolean isFirstResource) {
                    if (LogUtil.DEBUG) {
                        LogUtil.e(TAG, "出错的图片地址：" + url);
                        if (e != null) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, String url,
                                               Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            };
    /**
     * 监听器
     */
    RequestListener<String, GlideDrawable> stringDrawableListener =
            new RequestListener<String, GlideDrawable>() {
                // Used for untyped requests that deliver a GlideDrawable, such as the Target
                // overload of loadImageViewHasResult; returning false keeps Glide's default
                // failure path.
                @Override
                public boolean onException(Exception e, String url,
                                           Target<GlideDrawable> target, boolean isFirstResource) {
                    if (LogUtil.DEBUG) {
                        LogUtil.e(TAG, "出错的图片地址：" + url);
                        if (e != null) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable drawable, String url,
                                               Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            };
    /**
     * 本地图片的监听器
     */
    RequestListener<Uri, GlideDrawable> uriDrawableListener =
            new RequestListener<Uri, GlideDrawable>() {
                // Logs the URI's path instead of a string URL; returning false leaves error
                // handling to Glide.
                @Override
                public boolean onException(Exception e, Uri uri,
                                           Target<GlideDrawable> target, boolean isFirstResource) {
                    if (LogUtil.DEBUG) {
                        LogUtil.e(TAG, "出错的图片地址：" + uri.getPath());
                        if (e != null) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable drawable, Uri uri,
                                               Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            };

    /**
     * 展示图片 默认情况下没有占位图只会显示默认的失败图片
     */
    public void loadImageView(Context context, String imageUrl, ImageView imageView, int imageWidth, int imageHeight,boolean needPlaceholderImage) {

        // A null view ends the call before any options are built or requests are started.
        if (imageView == null) {
            return;
        }
        //处理一下图片的参数
        ImageOptions realImageOptions = null;
        try {
            // Passing -1 means no caller drawable, so the failure image is chosen by ratio and
            // theme.
            realImageOptions = createOptions(imageWidth, imageHeight, -1);
        } catch (ImageRatioException e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
            return;
        }

        //设置占位图
        if (needPlaceholderImage) {
            // Shown synchronously before the empty-URL check, so even the fallback path displays
            // it until the resource decode finishes.
            imageView.setImageDrawable(ContextCompat.getDrawable(context, realImageOptions.getDefaultDraw()));
        }

        if (TextUtils.isEmpty(imageUrl)) {
            // Clearing cancels any request still bound to this view, so an older URL load cannot
            // later overwrite the fallback. loadResImage rebuilds options from these
            // already-computed sizes: 80x60 first becomes 266x200, and 266x200 is over 100, so it
            // stays 266x200.
            Glide.clear(imageView);
            //特殊处理，当是空的时候，将其置为本地默认图片的失败状态
            loadResImage(context, imageView, realImageOptions.getDefaultDraw(), realImageOptions.getWidth(), realImageOptions.getHeight());
        } else {

            //是否能够跳过内存缓存
            boolean canSkipMemoryCache = isLowRamDevice(context) || (memoryClassMb <= 256);

            // Width and height are 0 before the first layout pass, in which case the options size
            // is kept. Otherwise it shrinks only when both sides are smaller: with options
            // 266x200, a 150x100 view gives 150x100, but a 300x100 view keeps 266x200.
            int height = imageView.getHeight();
            int width = imageView.getWidth();
            if (height > 0 && width > 0
                    && width < realImageOptions.getWidth()
                    && height < realImageOptions.getHeight()) {//当前ImageView的宽高大于0的时候
                realImageOptions.setSize(width, height);
            }
            //gif 单独处理
            if (isGifUrl(imageUrl)) {
                // Exceptions thrown while building or starting the request are logged instead of
                // reaching the caller; asynchronous decode failures go through stringGifListener
                // and the error drawable.
                try {
                    // SOURCE disk caching stores the downloaded original, so later requests at
                    // other override sizes decode from disk instead of downloading again.
                    Glide.with(context).load(imageUrl)
                            .asGif()// 展示gif动画 all ,当图片是gif动画的时候才显示动画，否则会出现异常
                            .placeholder(realImageOptions.getDefaultDraw())
                            .error(realImageOptions.getDefaultDraw())
                            .override(realImageOptions.getWidth(), realImageOptions.getHeight())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache((canSkipMemoryCache))
                            .centerCrop()
                            .listener(stringGifListener)
                            .into(imageView);
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }
            } else {
                //位图 处理
                Glide.with(context).load(imageUrl)
                        .asBitmap()
                        .placeholder(realImageOptions.getDefaultDraw())
                        .error(realImageOptions.getDefaultDraw())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache((canSkipMemoryCache))
                        .dontAnimate()
                        .centerCrop()
                        .listener(stringBitmapListener)
                        .override(realImageOptions.getWidth(), realImageOptions.getHeight())
                        .into(new BitmapImageViewTarget(imageView) {
                            // This target is attached to the ImageView, so a newer load into the
                            // same view clears this request. The decode size comes from override.
                            // onLoadStarted and onLoadFailed pass Glide's placeholder and
                            // error drawables straight to the view.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                                // getBitmapSize returns whole KB; for example a 720x1280 bitmap at
                                // 4 bytes per pixel is 3600 KB and is logged, while 266x200 at 4
                                // bytes is about 207 KB and is not.
                                if (LogUtil.DEBUG && resource != null) {
                                    int btSize = getBitmapSize(resource);
                                    if (btSize > 512) {//当图片超出512
                                        LogUtil.e(TAG, "引人深思的图片，占用不合理的的内存大小：" + btSize + "kb，" + " \n url=" + imageUrl);
                                    }
                                }
                                // The bitmap is set directly and the anim argument is ignored,
                                // consistent with dontAnimate.
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                //加载开始的时候 设置占位图到指定的图片
                                imageView.setImageDrawable(placeholder);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // 设置默认的失败图到指定的 图片控件当中
                                imageView.setImageDrawable(errorDrawable);
                            }
                        });
            }
        }
    }

    /**
     * 展示图片 默认情况下没有占位图只会显示默认的失败图片,不进行缩放图片宽高比会改变
     */
    public void loadImageViewNoCrop(Context context, String imageUrl, ImageView imageView, int imageWidth, int imageHeight,boolean needPlaceholderImage) {

        // Follows the same option, placeholder, empty-URL and view-size steps as the boolean
        // overload of loadImageView; only the Glide requests differ.
        if (imageView == null) {
            return;
        }
        //处理一下图片的参数
        ImageOptions realImageOptions = null;
        try {
            realImageOptions = createOptions(imageWidth, imageHeight, -1);
        } catch (ImageRatioException e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
            return;
        }

        //设置占位图
        if (needPlaceholderImage) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, realImageOptions.getDefaultDraw()));
        }

        if (TextUtils.isEmpty(imageUrl)) {
            Glide.clear(imageView);
            //特殊处理，当是空的时候，将其置为本地默认图片的失败状态
            loadResImage(context, imageView, realImageOptions.getDefaultDraw(), realImageOptions.getWidth(), realImageOptions.getHeight());
        } else {

            //是否能够跳过内存缓存
            boolean canSkipMemoryCache = isLowRamDevice(context) || (memoryClassMb <= 256);

            int height = imageView.getHeight();
            int width = imageView.getWidth();
            if (height > 0 && width > 0
                    && width < realImageOptions.getWidth()
                    && height < realImageOptions.getHeight()) {//当前ImageView的宽高大于0的时候
                realImageOptions.setSize(width, height);
            }
            //gif 单独处理
            if (isGifUrl(imageUrl)) {
                try {
                    // Unlike loadImageView, neither branch adds centerCrop, so the result is not
                    // cropped to the override box and the view's own scale type governs how it
                    // fits.
                    Glide.with(context).load(imageUrl)
                            .asGif()// 展示gif动画 all ,当图片是gif动画的时候才显示动画，否则会出现异常
                            .placeholder(realImageOptions.getDefaultDraw())
                            .error(realImageOptions.getDefaultDraw())
                            .override(realImageOptions.getWidth(), realImageOptions.getHeight())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache((canSkipMemoryCache))
                            .listener(stringGifListener)
                            .into(imageView);
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }
            } else {
                //位图 处理
                Glide.with(context).load(imageUrl)
                        .asBitmap()
                        .placeholder(realImageOptions.getDefaultDraw())
                        .error(realImageOptions.getDefaultDraw())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache((canSkipMemoryCache))
                        .dontAnimate()
                        .listener(stringBitmapListener)
                        .override(realImageOptions.getWidth(), realImageOptions.getHeight())
                        .into(new BitmapImageViewTarget(imageView) {
                            // Same bitmap size logging and direct setImageBitmap as the cropping
                            // variant.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                                if (LogUtil.DEBUG && resource != null) {
                                    int btSize = getBitmapSize(resource);
                                    if (btSize > 512) {//当图片超出512
                                        LogUtil.e(TAG, "引人深思的图片，占用不合理的的内存大小：" + btSize + "kb，" + " \n url=" + imageUrl);
                                    }
                                }
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                //加载开始的时候 设置占位图到指定的图片
                                imageView.setImageDrawable(placeholder);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // 设置默认的失败图到指定的 图片控件当中
                                imageView.setImageDrawable(errorDrawable);
                            }
                        });
            }
        }
    }

    /**
     * 展示图片 默认情况下没有占位图只会显示默认的失败图片
     */
    public void loadImageView(
            Context context,
            String imageUrl,
            ImageView imageView,
            int imageWidth, int imageHeight,
            int drawable) {

        // Negative drawable ids are rejected, but 0 passes and then counts as no drawable, so
        // buildSizedOptions chooses a failure image by ratio.
        if (imageView == null || drawable < 0) {
            return;
        }
        //处理一下图片的参数
        ImageOptions realImageOptions = null;
        try {
            // A positive drawable is kept as is whatever the theme; no placeholder is set up front
            // here, so the view keeps its old content until Glide's onLoadStarted runs.
            realImageOptions = createOptions(imageWidth, imageHeight, drawable);
        } catch (ImageRatioException e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            Glide.clear(imageView);
            //特殊处理，当是空的时候，将其置为本地默认图片的失败状态
            loadResImage(context, imageView, realImageOptions.getDefaultDraw(), realImageOptions.getWidth(), realImageOptions.getHeight());
        } else {

            //是否能够跳过内存缓存
            boolean canSkipMemoryCache = isLowRamDevice(context) || (memoryClassMb <= 256);

            int height = imageView.getHeight();
            int width = imageView.getWidth();
            // The same shrink-to-measured-view rule as the other overloads; an unmeasured view
            // keeps the options size.
            if (height > 0 && width > 0
                    && width < realImageOptions.getWidth()
                    && height < realImageOptions.getHeight()) {//当前ImageView的宽高大于0的时候
                realImageOptions.setSize(width, height);
            }
            //gif 单独处理
            if (isGifUrl(imageUrl)) {
                try {
                    // GIF path identical to the boolean overload's, including centerCrop and
                    // SOURCE disk caching.
                    Glide.with(context).load(imageUrl)
                            .asGif()// 展示gif动画 all ,当图片是gif动画的时候才显示动画，否则会出现异常
                            .placeholder(realImageOptions.getDefaultDraw())
                            .error(realImageOptions.getDefaultDraw())
                            .override(realImageOptions.getWidth(), realImageOptions.getHeight())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache((canSkipMemoryCache))
                            .centerCrop()
                            .listener(stringGifListener)
                            .into(imageView);
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }
            } else {
                //位图 处理
                Glide.with(context).load(imageUrl)
                        .asBitmap()
                        .placeholder(realImageOptions.getDefaultDraw())
                        .error(realImageOptions.getDefaultDraw())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache((canSkipMemoryCache))
                        .dontAnimate()
                        .centerCrop()
                        .listener(stringBitmapListener)
                        .override(realImageOptions.getWidth(), realImageOptions.getHeight())
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                                // Same 512 KB debug warning as the other bitmap targets.
                                if (LogUtil.DEBUG && resource != null) {
                                    int btSize = getBitmapSize(resource);
                                    if (btSize > 512) {//当图片超出512
                                        LogUtil.e(TAG, "引人深思的图片，占用不合理的的内存大小：" + btSize + "kb，" + " \n url=" + imageUrl);
                                    }
                                }
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                //加载开始的时候 设置占位图到指定的图片
                                imageView.setImageDrawable(placeholder);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // 设置默认的失败图到指定的 图片控件当中
                                imageView.setImageDrawable(errorDrawable);
                            }
                        });
            }
        }
    }

    /**
     * 展示图片 默认不显示占位图 只显示 失败图片
     */
    @Deprecated
    public void loadImageView(Context context, String imageUrl, ImageView imageView, int defaultDraw) {
        // Sizes come from the view itself rather than from caller dimensions, and the failure
        // drawable from createFailureOptions, so there is no ratio-based selection and no
        // ImageRatioException path.
        if (imageView == null) {
            return;
        }
        //处理一下图片的参数
        ImageOptions realImageOptions = createFailureOptions(defaultDraw);
        int height = imageView.getHeight();
        int width = imageView.getWidth();
        if (height > 0 && width > 0) {//当前ImageView的宽高大于0的时候
            realImageOptions.setSize(width, height);
        } else {//当前ImageView的宽高小于等于0的时候，使用原图大小
            // Glide's SIZE_ORIGINAL asks for the full source resolution, so an unmeasured view
            // gets an undownsampled bitmap in the bitmap branch below.
            realImageOptions.setSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.clear(imageView);
            // With an unmeasured view the resource is set directly, because loadResImage would
            // reject zero sizes and leave the view unchanged.
            if (width > 0 && height > 0) {//指定一下图片的大小
                //特殊处理，当是空的时候，将其置为本地默认图片的失败状态
                loadResImage(context, imageView, realImageOptions.getDefaultDraw(), width, height);
            } else {
                imageView.setImageResource(realImageOptions.getDefaultDraw());
            }

        } else {


            //是否能够跳过内存缓存
            boolean canSkipMemoryCache = isLowRamDevice(context) || (memoryClassMb <= 256);
            //gif 单独处理
            if (isGifUrl(imageUrl)) {
                try {
                    // The two GIF requests differ only in the override call, which is given real
                    // sizes alone; neither sets a disk cache strategy, so Glide's default applies.
                    if (width > 0 && height > 0) {
                        Glide.with(context).load(imageUrl)
                                .asGif()// 展示gif动画 all ,当图片是gif动画的时候才显示动画，否则会出现异常
                                .placeholder(realImageOptions.getDefaultDraw())
                                .error(realImageOptions.getDefaultDraw())
                                .override(width, height)
                                .skipMemoryCache((canSkipMemoryCache))
                                .centerCrop()
                                .listener(stringGifListener)
                                .into(imageView);
                    } else {
                        Glide.with(context).load(imageUrl)
                                .asGif()// 展示gif动画 all ,当图片是gif动画的时候才显示动画，否则会出现异常
                                .placeholder(realImageOptions.getDefaultDraw())
                                .error(realImageOptions.getDefaultDraw())
                                .skipMemoryCache((canSkipMemoryCache))
                                .centerCrop()
                                .listener(stringGifListener)
                                .into(imageView);
                    }

                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }
            } else {
                //位图 处理
                Glide.with(context).load(imageUrl)
                        .asBitmap()
                        .placeholder(realImageOptions.getDefaultDraw())
                        .error(realImageOptions.getDefaultDraw())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache((canSkipMemoryCache))
                        .centerCrop()
                        .listener(stringBitmapListener)
                        .override(realImageOptions.getWidth(), realImageOptions.getHeight())
                        .into(new BitmapImageViewTarget(imageView) {
                            // The bitmap branch always calls override, passing SIZE_ORIGINAL when
                            // the view was unmeasured.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                                if (LogUtil.DEBUG && resource != null) {
                                    int btSize = getBitmapSize(resource);
                                    if (btSize > 512) {//当图片超出512
                                        LogUtil.e(TAG, "引人深思的图片，占用不合理的的内存大小：" + btSize + "kb，" + "\n url=" + imageUrl);
                                    }
                                }
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                //加载开始的时候 设置占位图到指定的图片
                                imageView.setImageDrawable(placeholder);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // 设置默认的失败图到指定的 图片控件当中
                                imageView.setImageDrawable(errorDrawable);
                            }
                        });
            }
        }
    }

    /**
     * 加载资源图片
     */
    public void loadResImage(Context context, ImageView imageView, int imageRes, ImageOptions realImageOptions) {
        // realImageOptions supplies only the target size; imageRes is loaded as given, with no
        // theme swap or ratio selection.
        if (imageView == null || imageRes < 0) {
            return;
        }
        // The SimpleTarget is not bound to imageView, so this request is not tied to the view the
        // way view targets are; the bitmap is set directly once decoded. Disk caching is off
        // because the source is a packaged resource.
        Glide.with(context).load(imageRes)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(new SimpleTarget<Bitmap>(realImageOptions.getWidth(),
                        realImageOptions.getHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                        if (LogUtil.DEBUG && resource != null) {
                            int btSize = getBitmapSize(resource);
                            if (btSize > 512) {//当图片超出512
                                LogUtil.e(TAG, "引人深思的图片，占用不合理的的内存大小：" + btSize + "kb");
                            }
                        }
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 加载资源图片
     */
    public void loadResImage(Context context, ImageView imageView, int imageRes, int width, int height) {
        // A resource id of 0 passes this guard and then counts as no drawable in
        // buildSizedOptions, which picks a failure image by ratio; a zero width or height is
        // logged and the call ends.
        if (imageView == null || imageRes < 0) {
            return;
        }
        //处理一下图片的参数
        ImageOptions realImageOptions = null;
        try {
            // The sizes pass through buildSizedOptions again, so a 60x60 request becomes 200x200
            // (or 180x180 at 256 MB or less) before decoding.
            realImageOptions = createOptions(width, height, imageRes);
        } catch (ImageRatioException e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
            return;
        }
        // Uses fitCenter rather than centerCrop, so the whole drawable fits inside the target box
        // without cropping.
        Glide.with(context).load(imageRes)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>(realImageOptions.getWidth(), realImageOptions.getHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                        if (LogUtil.DEBUG && resource != null) {
                            int btSize = getBitmapSize(resource);
                            if (btSize > 512) {//当图片超出512
                                LogUtil.e(TAG, "引人深思的图片，占用不合理的的内存大小：" + btSize + "kb");
                            }
                        }
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 加载gif类型的图
     */
    public void loadResGif(Context context, ImageView imageView, int gifRes) {
        // Unlike the bitmap resource loaders, this binds the GIF directly to the view, so a later
        // request into the same view replaces it; crossFade animates its appearance.
        if (imageView == null || gifRes < 0) {
            return;
        }
        Glide.with(context).load(gifRes)
                .asGif()// 展示gif动画 all ,当图片是gif动画的时候才显示动画，否则会出现异常
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .fitCenter()
                .into(imageView);
    }

    /**
     * 加载gif类型的图片，包含本地的图片
     *
     * @param context     上下文
     * @param file        要加载的gif文件，为空时加载默认图片
     * @param imageView   加载的view
     * @param defaultDraw 加载失败后的默认图片
     */
    public void loadResGifFileImage(Context context, File file, ImageView imageView, int defaultDraw,
                                    int width, int height) {
        // A null file falls back to the resource loader with defaultDraw, so zero width or height
        // there is logged and ignored; a non-positive defaultDraw reaches it unchanged.
        if (file == null) {
            loadResImage(context, imageView, defaultDraw, width, height);
        } else {
            try {
                // Width and height go to override unchecked here. The error drawable goes through
                // createFailureOptions, so known failure ids get their white twin in white theme
                // and non-positive ids become the dark 1:1 image; no placeholder is set.
                Glide.with(context)
                        .load(Uri.fromFile(file))
                        .asGif()// 展示gif动画 all ,当图片是gif动画的时候才显示动画，否则会出现异常
                        .override(width, height)
                        .error(createFailureOptions(defaultDraw).getDefaultDraw())
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }
    }

    /**
     * 计算指定位图占用的内存大小
     *
     * @param bitmap 需要度量的位图
     * @return 返回内存尺寸 单位kb
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Stays 0 if the bitmap is null or a call throws, so callers treat 0 KB as unknown as well
        // as empty.
        int byteCount = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //19
                // On API 19 and above the allocation size can exceed the visible pixel size when a
                // larger pooled bitmap was reused. Integer division truncates, so anything under
                // 1024 bytes reports 0.
                byteCount = (bitmap.getAllocationByteCount()) / 1024;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) { //12
                byteCount = (bitmap.getByteCount()) / 1024;
            } else {
                // Oldest-platform path: bytes per row times rows gives the pixel buffer size, for
                // example 400 rows of 1600 bytes is 625 KB.
                byteCount = (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return byteCount;
    }

    /**
     * An empty URL starts nothing, so the target is never called. No override or transform is set,
     * so the target's own size request decides the decode size; the request delivers a
     * GlideDrawable, so animated sources can arrive as animated drawables.
     */
    public void loadImageViewHasResult(Context context, String url, Target<GlideDrawable> target) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(stringDrawableListener).into(target);
        }
    }

    /**
     * 展示图片
     */
    public void loadImageViewHasResult(Context context, String imageUrl, final BitmapCallback bitmapCallback) {
        // The no-argument SimpleTarget asks Glide for the original size. bitmapCallback runs only
        // on success: failures and empty URLs never call it, and a null callback simply drops the
        // result.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                    .listener(stringBitmapListener)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                            if (LogUtil.DEBUG && resource != null) {
                                int btSize = getBitmapSize(resource);
                                if (btSize > 512) {//当图片超出512
                                    LogUtil.e(TAG, "引人深思的图片，占用不合理的的内存大小：" + btSize + "kb，\n url=" + imageUrl);
                                }
                            }
                            if (bitmapCallback != null) {
                                bitmapCallback.onBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        }
                    });
        }
    }

    /**
     * 图片最终配置项。其中width，height 是根据缺省失败图片的宽高比来重置的，而defaultDraw就是对应在资源中的缺省图片资
     * 源的文件id。
     */
    private class ImageOptions {
        /**
         * Width and height stay 0 until setSize is called, which createFailureOptions never does;
         * the load methods then read them as override or target sizes.
         */
        int width;
        int height;
        /**
         * Set to true by buildSizedOptions and false by createFailureOptions; it is read only
         * through isCompress.
         */
        boolean compress;
        int defaultDraw;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setSize(int w, int h) {
            width = w;
            height = h;
        }

        public void setDefaultDraw(int drawable) {
            defaultDraw = drawable;
        }

        public int getDefaultDraw() {
            return defaultDraw;
        }

        public boolean isCompress() {
            return compress;
        }

        public void setCompress(boolean compress) {
            this.compress = compress;
        }
    }

    /**
     * 高斯模糊的Glide转换
     */
    private class BlurTransform extends BitmapTransformation {

        /**
         * Created once per transform instance and reused for every transform call on it.
         */
        private RenderScript renderScript;

        public BlurTransform(Context context) {
            super(context);
            this.renderScript = RenderScript.create(context);
        }

        /**
         * ScriptIntrinsicBlur requires API 17, which the annotation records; the output keeps the
         * input's size, and outWidth and outHeight are ignored.
         */
        @TargetApi(17)
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            // A mutable ARGB_8888 copy matches the four-byte U8_4 element used by the blur script
            // and can receive the blurred pixels written back below.
            Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

            // Allocate memory for Renderscript to work with
            Allocation input = Allocation.createFromBitmap(
                    renderScript,
                    blurredBitmap,
                    Allocation.MipmapControl.MIPMAP_FULL,
                    Allocation.USAGE_SHARED
            );
            // The output allocation has the same type, and so the same dimensions, as the input,
            // so copyTo fits the bitmap exactly.
            Allocation output = Allocation.createTyped(renderScript, input.getType());

            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(
                    renderScript,
                    Element.U8_4(renderScript)
            );
            // The blur radius set below is 10 pixels; ScriptIntrinsicBlur accepts radii above 0 up
            // to 25.
            scriptIntrinsicBlur.setInput(input);

            // Set the blur radius
            scriptIntrinsicBlur.setRadius(10);

            // Start the ScriptIntrinisicBlur
            scriptIntrinsicBlur.forEach(output);

            // Copy the output to the blurred bitmap
            output.copyTo(blurredBitmap);

            // Recycled after its pixels were copied, so nothing else may draw from toTransform
            // after this transform returns.
            toTransform.recycle();

            return blurredBitmap;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so every blurred result shares this key for the
            // same source and size whatever the radius.
            return "blur";
        }
    }

    /**
     * Receives the decoded bitmap from the callback overload of loadImageViewHasResult, once per
     * successful load.
     */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * 圆角矩形。圆角的大小默认是4dp，可以通过构造方法指定圆角的大小
     */
    public static class RoundedCornerTransform extends BitmapTransformation {
        /**
         * Holds the corner radius in pixels, converted from dp in the constructor.
         */
        private float radius = 0f;

        public RoundedCornerTransform(Context context) {
            // Delegates with a 4 dp radius.
            this(context, 4 /* default radius */);
        }

        public RoundedCornerTransform(Context context, int dp) {
            super(context);
            // Uses the system display density, so 4 dp at density 3.0 gives a 12 px radius.
            radius = dp * Resources.getSystem().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            // outWidth and outHeight are ignored; the output is always the source's size.
            return roundCorners(pool, toTransform);
        }

        private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;
            // A pooled bitmap of the same size and config is reused when one is available;
            // otherwise a new one is allocated.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            //得到画布
            Canvas canvas = new Canvas(result);

            //将画布的四角圆化
            Paint paint = new Paint();
            //intializing paint
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);

            // Only the area inside the rounded rectangle is painted from the shader; anti-aliasing
            // smooths the curved edges.
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius,
                    paint);

            return result;
        }

        @Override
        public String getId() {
            // Including the rounded radius separates cache entries by corner size: 4 dp at density
            // 2.75 gives 11 px, so the id ends in 11.
            return getClass().getName() + Math.round(radius);
        }
    }
}
