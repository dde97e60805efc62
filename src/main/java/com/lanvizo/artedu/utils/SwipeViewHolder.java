/*
 * Pairs one row's scroll view with its container, whose child 1 is the action area.
 */
package com.lanvizo.artedu.utils;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 侧滑
 */

public class SwipeViewHolder {
    public HorizontalScrollView hSView;
    public LinearLayout viewContainer;
}
