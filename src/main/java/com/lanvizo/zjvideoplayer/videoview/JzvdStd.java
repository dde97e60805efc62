/*
 * Lets a page react when the player's controls appear or disappear: onControlsChanged passes the
 * inverted show flag to the single HideVideoType listener.
 */
package com.lanvizo.zjvideoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标准播放控件；控制条显示时通知页面让开（HideVideoType）。
 */
public class JzvdStd extends Jzvd {

    public interface HideVideoType {
        /** @param hideVideo true：控制条已隐藏；false：控制条正显示 */
        void hideVideotype(boolean hideVideo);
    }

    private HideVideoType hideVideoType;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHideVideoType(HideVideoType hideVideoType) {
        this.hideVideoType = hideVideoType;
    }

    @Override
    protected void onControlsChanged(boolean show) {
        // Until setHideVideoType is given a listener, control changes reach no one.
        if (hideVideoType != null) {
            hideVideoType.hideVideotype(!show);
        }
    }
}
