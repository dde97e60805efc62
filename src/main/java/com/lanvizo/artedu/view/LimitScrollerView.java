/*
 * Builds its children once from the adapter in setDataAdapter and lets the ViewFlipper rotate
 * them; startScroll has to be called afterwards to begin the rotation. Each child's click comes to
 * this view, which hands that child's tag to the listener, so the item data is whatever tag the
 * adapter put on each view.
 */
package com.lanvizo.artedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * A one-line vertical ticker: shows the adapter's views one at a time, rolling up to the next
 * every three seconds. A tap reports the shown view's tag.
 */
public class LimitScrollerView extends ViewFlipper implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;

    public LimitScrollerView(Context context) {
        this(context, null);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Milliseconds between flips.
        setFlipInterval(3000);
        // The new item slides in from one view-height below while the old one leaves one height
        // above, which gives the upward roll.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * fromY and toY are fractions of the view's own height; X stays fixed.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        // Stops any running rotation before the children are replaced, so startScroll must be
        // called again after this.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i);
            view.setOnClickListener(this);
            addView(view);
        }
    }

    public void startScroll() {
        // With zero or one item there is nothing to roll, so flipping is not started.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v.getTag());
        }
    }

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(Object object);
    }
}
