/*
 * Loads images into ImageViews with Glide, in plain, rounded-corner, circle-cropped, video-frame
 * and blurred variants, and shrinks a photo file in place before upload. Most loaders cast the
 * Context to Activity and pass it to isDestroy first, so callers hand in an Activity, and nothing
 * loads once it is finishing or destroyed. The two avatar loaders choose their error placeholder
 * from the USER_TYPE string kept in Lite.tableCache. ChangeImgsToUploadFile relies on
 * getBitmapFromUriForLarge, which reads the image size in one pass and decodes a subsampled bitmap
 * in a second pass.
 */
package com.lanvizo.artedu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.view.CornerTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tools.Lite;

public class GlideUtils {

    @SuppressLint("CheckResult")
    public static RequestOptions getOptions() {

        // Shared base options: skip the memory cache, keep every image version on disk, and show
        // banner_default on error.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.error(R.mipmap.banner_default);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);// 全缓存
        return options;
    }

    /**
     * 显示带圆角的图片 非圆形图片 圆角数值
     */
    public static void setRoundImage(Context context, String url, ImageView imageView, int roundSize) {
        if (isDestroy((Activity) context)) {
            return;
        }
        // getOptions is applied after these. It sets the same error, memory and disk values and no
        // transformation, so the rounded corners survive the merge.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(roundSize))//圆角大小
                .error(R.mipmap.banner_default)//异常时候显示的图片
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存所有版本图像
        Glide.with(context).load(url).apply(options).apply(getOptions()).into(imageView);
    }

    public static void setArteImage(Context context, Object url, ImageView imageView, int roundSize) {
        if (isDestroy((Activity) context)) {
            return;
        }
        // Placeholder by user type: "0" or "1" gives the user icon, "2" the teacher icon, and "3"
        // the organization icon. Any other value, such as the empty string written by
        // clearUserData, keeps the user icon set on the next line.
        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

        int image = R.mipmap.user_header_icon;
        switch (userType) {
            case "0":
            case "1":
                image = R.mipmap.user_header_icon;
                break;
            case "2":
                image = R.mipmap.teacher_header_icon;
                break;
            case "3":
                image = R.mipmap.organization_header_icon;
                break;
        }

        CornerTransform transformation = new CornerTransform(context, 8.0F);
        transformation.setExceptCorner(false, false, false, false);
        // Unlike getOptions, these options leave the memory cache on.
        RequestOptions options = new RequestOptions()
                .transforms(transformation)
                .error(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setImage(Context context, Object url, ImageView imageView) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context).load(url).apply(getOptions()).into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void setCircleImage(Context context, Object url, ImageView imageView) {
        if (isDestroy((Activity) context)) {
            return;
        }

        // Same user-type-to-placeholder mapping as setArteImage.
        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

        int image = R.mipmap.user_header_icon;
        switch (userType) {
            case "0":
            case "1":
                image = R.mipmap.user_header_icon;
                break;
            case "2":
                image = R.mipmap.teacher_header_icon;
                break;
            case "3":
                image = R.mipmap.organization_header_icon;
                break;
        }

        RequestOptions options = new RequestOptions();
        options.error(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // CircleCrop goes in a second apply, so the error image and disk strategy set above are
        // kept alongside it.
        Glide.with(context).load(url).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    public static void getVideoFamer(Context context, Object url, ImageView imageView) {
        if (isDestroy((Activity) context)) {
            return;
        }
        // frame() takes microseconds, so 4000000 picks the frame at 4 s. These options apply to
        // this request only.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .frame(4000000)
                        .centerCrop())
                .into(imageView);
    }


    @SuppressLint("CheckResult")
    public static void setTransForMationsImage(Context context, Object url, ImageView imageView) {
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new GlideBlurTransformation(context, 90, 1));
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .into(imageView);
    }

    /**
     * True when there is no activity, or it is finishing, or, from API 17 on, already destroyed.
     * The version test guards isDestroyed, which only exists from API 17.
     */
    private static boolean isDestroy(Activity mActivity) {
        return mActivity == null
                || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && mActivity.isDestroyed());
    }

    //改变拍照过来图片大小
    public static File ChangeImgsToUploadFile(Context mContext, File file) {
        // Rewrites the file itself as a JPEG at quality 90 from a bitmap sampled down toward 1000
        // px on its longest side. If decoding fails, the file is returned unchanged.
        Bitmap originBitmap = getBitmapFromUriForLarge(mContext, Uri.fromFile(new File(file.getAbsolutePath())), 1000f);
        if (originBitmap == null) {
            return file;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // The compressed output overwrites the source file, so the original pixels are gone
            // once this succeeds.
            originBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled here, after the stream is closed, only when the stream was
            // opened.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                    originBitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Decodes in two passes. The first pass only reads the dimensions. The second decodes with
     * inSampleSize = floor(longest side / size), never below 1. Any exception, or a size the
     * decoder cannot read, gives null.
     */
    public static Bitmap getBitmapFromUriForLarge(Context context, Uri imgUri, float size) {
        InputStream bitmapIns = null;
        Bitmap bitmap = null;
        try {
            bitmapIns = context.getContentResolver().openInputStream(imgUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // allocated. Because that pass consumes the stream, a new stream is opened for the
            // real decode.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            BitmapFactory.decodeStream(bitmapIns, null, options);
            if (bitmapIns != null) {
                bitmapIns.close();
            }
            //以最长的像素值 进行压缩
            if (options.outWidth != -1 && options.outHeight != -1) {
                double sampleNum = 1;
                // Evaluates to the larger of height and width.
                float maxPxq = options.outHeight > options.outWidth ? (float) Math.max(options.outHeight, options.outWidth) : options.outWidth;
                if (maxPxq > size) {
                    sampleNum = maxPxq / size;
                }
                // Example: 4000x3000 with size 1000 gives 4.0, so sample 4 and 1000x750. 2500x1500
                // gives 2.5, floored to 2, so about 1250x750. Images at or below size give 1,
                // which means full size.
                int sampledSizePicture = sampleNum < 1 ? 1 : (int) Math.floor(sampleNum);
                BitmapFactory.Options newOptions = new BitmapFactory.Options();
                newOptions.inSampleSize = sampledSizePicture;
                newOptions.inJustDecodeBounds = false;
                newOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                newOptions.inPurgeable = true;
                newOptions.inInputShareable = true;
                bitmapIns = context.getContentResolver().openInputStream(imgUri);
                bitmap = BitmapFactory.decodeStream(bitmapIns, null, newOptions);
                bitmapIns.close();
            } else {
                return null;
            }
        } catch (Exception ec) {
            ec.printStackTrace();
            return null;
        } finally {
            if (bitmapIns != null) {
                try {
                    bitmapIns.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

}
