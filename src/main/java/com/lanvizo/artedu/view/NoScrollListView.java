/*
 * A ListView that measures itself tall enough for all its rows, so the parent lays out the whole
 * list.
 */
package com.lanvizo.artedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 0x1fffffff is the largest size a MeasureSpec can carry, because the top two bits hold
        // the mode. AT_MOST with that size makes ListView measure and sum the heights of all rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0x1fffffff,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
