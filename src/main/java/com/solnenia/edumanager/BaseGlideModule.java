/*
 * Glide module that sets Glide's caches when Glide is built. It uses a fixed 10 MB memory cache
 * and a 250 MB disk cache that prefers external cache storage. Its bitmap pool is sized to an
 * eighth of the maximum heap.
 */
package com.solnenia.edumanager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class BaseGlideModule extends AppGlideModule {

    int memorySIze = (int) Runtime.getRuntime().maxMemory() / 8;//最大内存的1/8
    /**
     * One mebibyte, 1,048,576 bytes, the unit for both cache sizes.
     */
    int M = 1024 * 1024;
    int DEFAULT_DISK_CACHE_SIZE = 250 * M;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        builder.setMemoryCache(new LruResourceCache(10 * M));
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(
                context, DEFAULT_DISK_CACHE_SIZE));
        //设置Bitmap池 并指定大小
        builder.setBitmapPool(new LruBitmapPool(memorySIze));

    }
}
