/*
 * A tappable on/off switch: the view handles its own clicks, flips the open flag, repaints, then
 * tells the SwitchButtonListener the new state. setState only repaints and never calls the
 * listener, so restoring a saved state fires neither open() nor close().
 */
package com.lanvizo.artedu.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob. A tap flips it and reports open()
 * or close(); setState only changes what is shown.
 */
public class CustomSwitchButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean open;
    private SwitchButtonListener listener;

    public CustomSwitchButton(Context context) {
        this(context, null);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view registers itself as its own click listener, so a later outside
        // setOnClickListener would replace the toggle.
        setOnClickListener(this);
    }

    public void setSlideListener(SwitchButtonListener listener) {
        this.listener = listener;
    }

    public void setState(boolean open) {
        this.open = open;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the listener is told, so open already holds the new state here: a
        // tap on a closed switch calls open().
        setState(!open);
        if (listener != null) {
            if (open) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 28 dp, e.g. 100 by 56 px at density 2; resolveSize keeps an exact parent
        // size and caps the request at an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(open ? Color.parseColor("#8167F4") : Color.parseColor("#D6D2D7"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = open ? getWidth() - radius : radius;
        // The knob is centred radius away from the chosen end and is height/14 smaller than half
        // the height: at height 56 its radius is 28 - 4 = 24, leaving a 4 px rim.
        canvas.drawCircle(knobX, radius, radius - height / 14, paint);
    }

    public interface SwitchButtonListener {
        void open();

        void close();
    }
}
