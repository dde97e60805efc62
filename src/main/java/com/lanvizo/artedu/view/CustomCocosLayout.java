/*
 * A LinearLayout subclass that adds no behaviour; its three constructors pass straight to the
 * parent, so it can be built in code or inflated from XML.
 */
package com.lanvizo.artedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomCocosLayout extends LinearLayout {

    public CustomCocosLayout(Context context) {
        super(context);
    }

    public CustomCocosLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCocosLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
