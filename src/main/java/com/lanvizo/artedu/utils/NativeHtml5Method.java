/*
 * Acts as a JavaScript bridge for a WebView page in an Activity. Through it the page can close the
 * Activity, switch from the camera layout to the video layout, and fetch a frame image address.
 * The two layouts are swapped together, and two flags record which one is shown, starting on the
 * picture side. Java code reads those flags and can swap back with itemVideoHind.
 */
package com.lanvizo.artedu.utils;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

public class NativeHtml5Method {
    private Activity activity;

    private LinearLayout videoLayout;
    private LinearLayout cameraLayout;

    private String framePath;

    private boolean isShowVideo;
    private boolean isShowPic = true;

    public NativeHtml5Method(Activity activity) {
        this.activity = activity;
    }

    /**
     * 返回上一页的Javascript方法
     */
    @JavascriptInterface
    public void forbid() {
        activity.finish();
    }

    @JavascriptInterface
    public void itemVideoShow() {
        // Nothing happens until setVideoLayout is called. cameraLayout is expected to be set along
        // with it. The page calls this on the bridge's thread, so the views change on the UI thread.
        if (videoLayout == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoLayout.setVisibility(View.VISIBLE);
                cameraLayout.setVisibility(View.GONE);
                // The flags change inside the posted Runnable, so listVideoShow may still report
                // false just after itemVideoShow returns.
                isShowVideo = true;
                isShowPic = false;
            }
        });
    }

    @JavascriptInterface
    public String getVideoFramePic() {

        // Before setVideoFramePic runs, framePath is null, and the returned text ends in "null".
        return "http://localhost" + framePath;
    }

    public void setVideoFramePic(String framePic) {
        framePath = framePic;
    }

    /**
     * Not exposed to the page, and it changes views directly, so it must be called on the UI
     * thread.
     */
    public void itemVideoHind() {
        if (videoLayout == null) {
            return;
        }
        videoLayout.setVisibility(View.GONE);
        cameraLayout.setVisibility(View.VISIBLE);
        isShowVideo = false;
        isShowPic = true;
    }

    public void setVideoLayout(LinearLayout videoLayout) {
        this.videoLayout = videoLayout;
    }

    public void setCameraLayout(LinearLayout cameraLayout) {
        this.cameraLayout = cameraLayout;
    }

    public boolean listVideoShow() {
        return isShowVideo;
    }

    public boolean listPictureShow() {
        return isShowPic;
    }
}
