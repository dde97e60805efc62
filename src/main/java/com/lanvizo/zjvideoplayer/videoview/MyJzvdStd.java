/*
 * Passes both constructors straight to JzvdStd and adds no behaviour of its own.
 */
package com.lanvizo.zjvideoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表、详情页里用的播放控件
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
