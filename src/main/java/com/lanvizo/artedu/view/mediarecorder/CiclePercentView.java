/*
 * Runs a ValueAnimator from 0 to 1 over countdownTime while the view is held and stores each value
 * in progress for onDraw. start and stop both check the recording flag, so a press that ends
 * through both the time limit and a finger lift still gives one start and one stop. The duration
 * is read when the animator is built, so setCountdownTime must come before a press.
 */
package com.lanvizo.artedu.view.mediarecorder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The hold-to-record ring. Pressing starts a recording and a ring that fills over the countdown
 * time; releasing, or the ring filling up, stops it. Start and stop go to the listener once per
 * press.
 */
public class CiclePercentView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Read at each press, so a change takes effect from the next press.
     */
    private int countdownTime;
    /**
     * Fraction of the ring filled, 0 to 1; it is reset to 0 whenever recording stops.
     */
    private float progress;
    /**
     * Guards start and stop so the listener never sees two starts or two stops in a row.
     */
    private boolean recording;
    private ValueAnimator animator;
    private SoudRecordListener listener;

    public CiclePercentView(Context context) {
        this(context, null);
    }

    public CiclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The longest recording, in milliseconds.
     */
    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setSoudRecordListener(SoudRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
                return true;
        }
        // Moves and other events are consumed too, so the gesture keeps coming to this view until
        // release.
        return true;
    }

    private void start() {
        if (recording) {
            return;
        }
        recording = true;
        if (listener != null) {
            listener.startrecord();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(countdownTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Linear interpolation makes progress equal elapsed time over countdownTime; for
                // example, 3000 ms with 1500 ms elapsed gives 0.5, half a ring.
                progress = (float) animation.getAnimatedValue();
                invalidate();
                // Reaching 1 means the limit is hit, so recording stops without waiting for the
                // finger; the later UP finds recording false and does nothing.
                if (progress >= 1f) {
                    stop();
                }
            }
        });
        animator.start();
    }

    private void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        if (animator != null) {
            // Cancelling halts the fill when the finger lifts early, and the reset below then
            // empties the ring.
            animator.cancel();
        }
        progress = 0;
        invalidate();
        if (listener != null) {
            listener.stoprecord();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is 4 dp. The oval is inset by a stroke width on the smaller side, so the ring
        // stays round and inside the view.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        float size = Math.min(getWidth(), getHeight());
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setColor(Color.parseColor("#D6D2D7"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#8167F4"));
        // -90 starts the arc at the top and the sweep grows clockwise; for example, progress 0.25
        // draws 90 degrees, reaching the right side.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
