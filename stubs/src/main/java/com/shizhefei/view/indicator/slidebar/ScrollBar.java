// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator.slidebar): the bar drawn under
// the selected tab of a ScrollIndicatorView.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {

    enum Gravity {
        BOTTOM
    }

    /** Draws the bar for a selected tab occupying tabBounds. */
    void draw(Canvas canvas, Rect tabBounds);
}
