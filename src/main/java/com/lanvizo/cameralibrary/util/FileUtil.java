/*
 * Two static media helpers: one writes a Bitmap as a JPEG file under a folder in external storage
 * and returns its path, the other takes a single frame from a video file.
 */
package com.lanvizo.cameralibrary.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 把图片以 JPEG 存到外部存储下的 dirName 目录，返回文件路径（失败返回 ""）
     */
    public static String saveBitmap(String dirName, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        // The result of mkdirs is not checked; if the folder cannot be created, opening the stream
        // throws and the method returns "".
        dir.mkdirs();
        // The file name uses the current time in milliseconds, so saves in different milliseconds
        // get different files.
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100; a failed encode returns "" instead of a path.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 取视频的一帧截图。getFrameAtTime 不带时间时由解码器选帧，可能返回 null；路径打不开时 setDataSource 抛异常
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
