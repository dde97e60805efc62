/*
 * Glide module that sets the disk cache when Glide starts and turns off manifest module scanning.
 * The last setDiskCache call wins, so the cache in effect is always internal.
 */
package com.lanvizo.artedu.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class GlideCatch extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Picks a 20971520-byte (20 MB) cache named image_manager_disk_cache, preferring external
        // storage when it is mounted.
        if (isSdCardMounted()) {
            //是否有SD存储卡
            //指定缓存路径，优先使用外部存储
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(
                    context,"image_manager_disk_cache",20971520));
        }else {
            //指定缓存路径在内部储存卡
            builder.setDiskCache(new InternalCacheDiskCacheFactory(
                    context, "image_manager_disk_cache", 20971520));
        }
        // Replaces the factory chosen above, leaving an internal cache in Glide's default
        // directory with 104857600 bytes (100 MB).
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,104857600));

    }

    /**
     * 判断是否支持SD卡存储
     */
    private boolean isSdCardMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from scanning AndroidManifest for older GlideModule entries.
        return false;
    }
}
