package com.bumptech.glide.load.b.b;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/**
 * The disk cache in the app's internal cache folder that GlideConfigModule falls back to: Glide's
 * InternalCacheDiskCacheFactory (a final class) under the name the code uses.
 */
public class g implements DiskCache.Factory {

    private final InternalCacheDiskCacheFactory factory;

    public g(Context context, int diskCacheSize) {
        factory = new InternalCacheDiskCacheFactory(context, diskCacheSize);
    }

    @Override
    public DiskCache build() {
        return factory.build();
    }
}
