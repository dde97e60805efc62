/*
 * Fluent builder for the image picker: each setter stores one option and returns the same builder,
 * and start passes all of them to ImageSelectorActivity.openActivity. Defaults are camera on,
 * tap-to-view on, images shown, videos hidden, multi-select and a cap of 9.
 */
package com.lanvizo.imageselector.utils;

import android.app.Activity;

import com.lanvizo.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

/**
 * 图片选择器的链式入口：ImageSelector.builder().useCamera(..)...start(activity, requestCode)
 */
public class ImageSelector {

    private boolean useCamera = true;
    private boolean isSingle;
    private boolean viewImage = true;
    private boolean showImg = true;
    private boolean showVideo;
    private int maxSelectCount = 9;
    /**
     * Stays null unless set, in which case the activity starts with nothing preselected.
     */
    private ArrayList<String> selected;

    private ImageSelector() {
    }

    public static ImageSelector builder() {
        return new ImageSelector();
    }

    public ImageSelector useCamera(boolean useCamera) {
        this.useCamera = useCamera;
        return this;
    }

    public ImageSelector setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    public ImageSelector setViewImage(boolean viewImage) {
        this.viewImage = viewImage;
        return this;
    }

    public ImageSelector setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    public ImageSelector setSelected(ArrayList<String> selected) {
        this.selected = selected;
        return this;
    }

    /** 是否列出图片 */
    public ImageSelector showimg(boolean showImg) {
        this.showImg = showImg;
        return this;
    }

    /** 是否列出视频（选中视频以 resultCode 2 返回 "videopath"） */
    public ImageSelector isshowvideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // showVideo comes before showImg here to match the parameter order of openActivity.
        ImageSelectorActivity.openActivity(activity, requestCode, isSingle, viewImage, useCamera,
                maxSelectCount, selected, showVideo, showImg);
    }
}
