// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator.slidebar): a solid bar, size px
// thick and (when set) width px wide, centred under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private int width;
    private Gravity gravity = Gravity.BOTTOM;

    public ColorBar(Context context, int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** BOTTOM is the one placement there is. */
    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public void draw(Canvas canvas, Rect tabBounds) {
        int w = width > 0 ? width : tabBounds.width();
        int left = tabBounds.centerX() - w / 2;
        canvas.drawRect(left, tabBounds.bottom - size, left + w, tabBounds.bottom, paint);
    }
}
