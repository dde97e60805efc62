package com.lanvizo.artedu.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that does not jump to a child when it takes focus; it scrolls only by touch or
 * code.
 */
public class ScrollViewNoFocus extends ScrollView {

    public ScrollViewNoFocus(Context context) {
        super(context);
    }

    public ScrollViewNoFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewNoFocus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
