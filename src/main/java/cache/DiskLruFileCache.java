/*
 * Stores strings on disk in a DiskLruCache with one value per entry, placed in a "diskCache"
 * directory and capped at 50 MB. Every caller key is hashed with StringCompat.hashKeyForDisk
 * before use, so save, read and remove reach the same entry. The cache version is the app version,
 * so the library discards old entries after an app update. If the directory is missing or opening
 * fails, the cache stays null. Each method then catches the resulting exception: reads return
 * null, removes return false and size returns 0.
 */
package cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import compat.StringCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

import tools.CommonTool;
import tools.Lite;

/**
 * android disklrucache 的一个实现，本地文件缓存
 */
public class DiskLruFileCache implements DiskCache {
    private String TAG = "DiskLruFileCache";
    private Context mContext;
    /**
     * This is null when no cache directory was found or open threw.
     */
    DiskLruCache mDiskLruCache;

    public DiskLruFileCache(Context context) {
        this.mContext = context;

        String cacheDir = CommonTool.getDiskCacheDirPath(mContext, "diskCache");
        int version = CommonTool.getAppVersion(mContext);
        if (cacheDir != null) {
            try {
                // The maximum size is 50 * 1024 * 1024 = 52,428,800 bytes; past that, least
                // recently used entries are evicted.
                mDiskLruCache = DiskLruCache.open(new File(cacheDir), version, 1, 50 * 1024 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
                Lite.logger.i(TAG, "DiskLruFileCache()----->NEW....ERROR");
            }

        }
        Lite.logger.i(TAG, "DiskLruFileCache()----->NEW....");
        if (mDiskLruCache != null)
            Lite.logger.i(TAG, "DiskLruFileCache()----->FILE--->" + mDiskLruCache.getDirectory());
    }

    @Override
    public void saveString(String key, String value) {
        key = StringCompat.hashKeyForDisk(key);
        OutputStream outputStream;
        DiskLruCache.Editor editor;
        try {
            // edit returns null while another edit of the same entry is open; then nothing is
            // written, but the cache is still flushed.
            editor = mDiskLruCache.edit(key);
            if (editor != null) {
                outputStream = editor.newOutputStream(0);
                // A null value aborts the edit, so any earlier entry for this key remains.
                if (value != null) {
                    IOUtils.write(value, outputStream);
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            mDiskLruCache.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String readString(String key) {
        key = StringCompat.hashKeyForDisk(key);
        String value = null;
        DiskLruCache.Snapshot snapshot;
        try {
            // A missing entry gives a null snapshot and a null result. The finally block closes
            // the snapshot even when reading throws.
            snapshot = mDiskLruCache.get(key);
            if (snapshot != null) {
                try {
                    InputStream inputStream = snapshot.getInputStream(0);
                    value = IOUtils.toString(inputStream);
                } finally {
                    snapshot.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public boolean remove(String key) {
        key = StringCompat.hashKeyForDisk(key);
        try {
            // This returns true even when no entry existed; only an exception yields false.
            mDiskLruCache.remove(key);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public long size() {
        try {
            // This is the total bytes currently stored in the cache.
            return mDiskLruCache.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

     
}
