/*
 * Draws a list of strings as a vertical wheel and lets the user drag it to pick one. The float
 * position holds the item index shown at the centre: touch moves write it, a settle animation
 * writes it, and onDraw reads it to place, tint and fade each row. When a drag ends, settle
 * animates position to the nearest whole index, wraps that index into range, stores it in selected
 * and reports it to the listener. Without loop mode, dragging is clamped to the first and last
 * item; with loop mode, position is unbounded and is wrapped only when drawn and when settled.
 */
package com.lanvizo.artedu.view.selectview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items scroll vertically by drag, the one between the two lines is selected,
 * and once the wheel settles the listener gets its index. With setLoop(true) the list wraps
 * around. Text too wide for the wheel is drawn smaller.
 */
public class LoopView extends View {

    /**
     * Sets the measured height (seven rows), the number of rows drawn around the centre and how
     * fast rows fade with distance.
     */
    private static final int VISIBLE_ITEMS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private float textSize;
    private boolean loop = true;
    /**
     * Last settled index; setItems reuses it, so the selection survives a new list, clamped to its
     * size.
     */
    private int selected;
    /**
     * The item position shown at the centre, fractional while dragging.
     */
    private float position;
    /**
     * Y of the previous touch event, so each move adds only the change since the last event.
     */
    private float lastY;
    /**
     * Kept so a new touch can cancel a settle that is still running.
     */
    private ValueAnimator settle;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default text size is 16sp converted to pixels.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        // A null list becomes an empty one; a non-null list is stored as given, not copied.
        this.items = items == null ? new ArrayList<String>() : items;
        // Re-clamps the old selection to the new list, e.g. selected 5 with a 3-item list becomes
        // 2.
        setInitPosition(selected);
    }

    public void setInitPosition(int index) {
        // With no items, min(index, -1) gives -1 and max gives 0, so selected is 0 even when the
        // list is empty.
        selected = Math.max(0, Math.min(index, items.size() - 1));
        position = selected;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * In sp.
     */
    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        // Measured height depends on the text size through itemHeight, so a new layout pass is
        // needed.
        requestLayout();
        invalidate();
    }

    /**
     * In sp; text is drawn at this size and shrunk where it would not fit.
     */
    public void setMaxTextSize(float size) {
        // Same as setTextSize; per-item shrinking happens in onDraw.
        setTextSize(size);
    }

    private float itemHeight() {
        // Row height is 2.2 times the text size, e.g. 32px text gives 70.4px rows and a requested
        // height of 492px for seven rows.
        return textSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the seven-row height unless the parent's measure spec forces or caps
        // it.
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.parseColor("#D6D2D7"));
        // The two lines mark the top and bottom of the centre row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (count == 0) {
            return;
        }
        // Starts one row above the visible half so partly scrolled rows are drawn too, e.g.
        // position 4.3 gives rows 0 through 9.
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            // The double modulo wraps negatives as well, e.g. i = -1 with 5 items gives 4; without
            // loop, out-of-range rows are skipped below.
            int index = loop ? ((i % count) + count) % count : i;
            if (index < 0 || index >= count) {
                continue;
            }
            // Fractional distance from the centre row, used for both colour and fade.
            float distance = Math.abs(i - position);
            String text = items.get(index);
            paint.setTextSize(textSize);
            float width = paint.measureText(text);
            if (width > getWidth() && width > 0) {
                // Scales the size so the text exactly fills the width, e.g. 300px text in a 200px
                // view is drawn at two thirds of the size.
                paint.setTextSize(textSize * getWidth() / width);
            }
            // Only the row within half an item of the centre gets the highlight colour.
            paint.setColor(distance < 0.5f ? Color.parseColor("#203152") : Color.parseColor("#94A7AF"));
            // Opacity falls linearly over four rows with a floor of 0.2, e.g. distance 2 gives 0.5
            // (alpha 127) and distance 4 or more gives 51.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (VISIBLE_ITEMS / 2 + 1))));
            // drawText takes a baseline, so half of ascent plus descent is subtracted to centre
            // the glyphs on the row.
            float y = centerY + (i - position) * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for an empty list means no drag or settle can run with zero items.
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    // A cancelled settle does not report a selection, so the new drag continues
                    // from the current fractional position.
                    settle.cancel();
                }
                lastY = event.getY();
                // Keeps a parent such as a scrolling container from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises position, bringing later items to the centre; one
                // row height of movement equals one item.
                position += (lastY - event.getY()) / itemHeight();
                lastY = event.getY();
                if (!loop) {
                    position = Math.max(0, Math.min(position, items.size() - 1));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest item, e.g. 2.6 settles on 3 and -0.4 on 0.
                settle(Math.round(position));
                return true;
        }
        return true;
    }

    private void settle(final int target) {
        // Animates over 150ms from the current fractional position to the whole target.
        settle = ValueAnimator.ofFloat(position, target);
        settle.setDuration(150);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle.addListener(new AnimatorListenerAdapter() {
            // Held per animation because cancel() also ends the animation, which would otherwise
            // report a selection.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                int count = items.size();
                // Wraps the target into range, e.g. -1 with 5 items gives 4; resetting position to
                // it keeps a looping wheel from drifting to large values.
                selected = ((target % count) + count) % count;
                position = selected;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
            }
        });
        settle.start();
    }
}
