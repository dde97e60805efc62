/*
 * Blurs images for Glide: transform shrinks the bitmap by the sampling factor, runs three
 * row-then-column box-blur passes over its packed ARGB ints, and copies them into a pooled bitmap.
 * equals, hashCode and updateDiskCacheKey all derive from radius and sampling, so Glide treats
 * instances with the same pair as one cached transformation.
 */
package com.lanvizo.artedu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the image: scaled down by sampling, then three box-blur passes of the given radius, which
 * comes close to a Gaussian blur.
 */
public class GlideBlurTransformation extends BitmapTransformation {

    private static final String ID = "com.lanvizo.artedu.utils.GlideBlurTransformation";
    private final int radius;
    private final int sampling;

    public GlideBlurTransformation(Context context, int radius, int sampling) {
        // Both are clamped to at least 1, so a zero radius still blurs one pixel each side and
        // sampling never divides by zero.
        this.radius = Math.max(radius, 1);
        this.sampling = Math.max(sampling, 1);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the sampled size, not outWidth by outHeight: a 1000 by 600 source with
        // sampling 4 becomes 250 by 150, never below 1 by 1.
        int width = Math.max(toTransform.getWidth() / sampling, 1);
        int height = Math.max(toTransform.getHeight() / sampling, 1);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            // The first call walks rows from pixels into buffer, the second walks columns from
            // buffer back into pixels, so each pass ends with the result in pixels.
            boxBlur(pixels, buffer, height, width, 1, width);
            boxBlur(buffer, pixels, width, height, width, 1);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the source itself when the size does not change, as with
        // sampling 1; only a new copy is recycled.
        if (scaled != toTransform) {
            scaled.recycle();
        }
        return result;
    }

    /**
     * Averages each pixel with up to radius neighbours on either side along one axis. lines and
     * length give the grid; step walks along a line and lineStep moves to the next line.
     */
    private void boxBlur(int[] in, int[] out, int lines, int length, int step, int lineStep) {
        // r is capped at length - 1 so the first window stays inside the line. The window shrinks
        // at both ends, so with r 1 pixel 0 averages only pixels 0 and 1.
        int r = Math.min(radius, length - 1);
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long alpha = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = 0; i <= r; i++) {
                int c = in[base + i * step];
                alpha += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (int) (alpha / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
                // The running sums slide: the pixel r + 1 ahead enters and the pixel r behind
                // leaves, keeping each output step constant in cost.
                int add = i + r + 1;
                if (add < length) {
                    int c = in[base + add * step];
                    alpha += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
                    count++;
                }
                int remove = i - r;
                if (remove >= 0) {
                    int c = in[base + remove * step];
                    alpha -= c >>> 24; red -= (c >> 16) & 0xff; green -= (c >> 8) & 0xff; blue -= c & 0xff;
                    count--;
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).radius == radius
                && ((GlideBlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + "(radius=" + radius + ", sampling=" + sampling + ")").getBytes(Charset.forName("UTF-8")));
    }
}
