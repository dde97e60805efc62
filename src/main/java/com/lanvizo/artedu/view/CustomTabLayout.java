/*
 * A LinearLayout subclass with no added behaviour; each constructor forwards to the parent so the
 * view works from code or from XML layouts.
 */
package com.lanvizo.artedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomTabLayout extends LinearLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
