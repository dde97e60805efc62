package com.lanvizo.artedu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout of the tag lists under this package's name: children wrap onto new lines.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
