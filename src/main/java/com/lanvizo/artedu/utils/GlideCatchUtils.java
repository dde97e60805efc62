package com.lanvizo.artedu.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lanvizo.artedu.YsbApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the image cache (Glide's disk cache lives in the app's cache folders).
 */
public class GlideCatchUtils {

    private static final GlideCatchUtils INSTANCE = new GlideCatchUtils();

    public static GlideCatchUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Clears Glide's disk cache. Glide only allows this off the main thread, so it runs on its own
     * thread.
     */
    public void cleanCatchDisk() {
        final Context context = YsbApplication.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Deletes the files under the app's internal and external cache folders at once.
     */
    public void clearCacheDiskSelf() {
        Context context = YsbApplication.getInstance();
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * Total size of both cache folders, e.g. "0.00KB", "512.00KB" or "12.35MB".
     */
    public String getCacheSize(Context context) {
        double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        double kb = size / 1024;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    private long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
