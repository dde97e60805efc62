/*
 * Thin wrappers over Universal Image Loader's global ImageLoader singleton, plus one shared set of
 * display options. That library needs ImageLoader.init to have run before displayImage is called.
 */
package com.lanvizo.artedu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanvizo.artedu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtil {

	/**
	 * The context is not used; every call returns the same process-wide instance.
	 */
	public static ImageLoader getImageLoader(Context context){
		return ImageLoader.getInstance();
	}

	public static DisplayImageOptions getPhotoImageOption() {
		// banner_default covers all three cases: empty URI, failure and while loading. RGB_565
		// stores 2 bytes per pixel instead of 4 and has no alpha channel.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.banner_default)
                .showImageOnFail(R.mipmap.banner_default)
                .showImageOnLoading(R.mipmap.banner_default)
				.extraForDownloader(1)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		return options;
	}
	
	/**
	 * 加载动态图片
	 */
	public static void displayImage(Context context, ImageView ivUrl, String url, DisplayImageOptions options) {
		getImageLoader(context).displayImage(url, ivUrl, options);
	}

	/**
	 * 加载动态图片
	 */
	public static void displayImage(Context context, ImageView ivUrl, String url, DisplayImageOptions options, ImageLoadingListener listener) {
		getImageLoader(context).displayImage(url, ivUrl, options, listener);
	}

}
