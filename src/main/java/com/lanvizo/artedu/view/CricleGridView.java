package com.lanvizo.artedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvizo.artedu.utils.CustomGridView;

/**
 * A fully expanded grid (see CustomGridView) that reports touches on its empty area to a listener;
 * the listener's result is what the grid returns, so false lets the touch reach the parent row.
 */
public class CricleGridView extends CustomGridView {

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    public CricleGridView(Context context) {
        super(context);
    }

    public CricleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CricleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        onTouchInvalidPositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onTouchInvalidPositionListener != null && isEnabled()
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            super.onTouchEvent(ev);
            return onTouchInvalidPositionListener.onTouchInvalidPosition(ev.getActionMasked());
        }
        return super.onTouchEvent(ev);
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * motionEvent is the touch action; returns whether the grid consumes the touch.
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
