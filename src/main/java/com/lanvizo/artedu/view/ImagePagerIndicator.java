/*
 * Keeps the pager's page and scroll fraction in two fields. onPageScrolled updates them on each
 * frame and dispatchDraw reads them to place the bar, while highlight restyles the titles only
 * when a page is selected or the tabs or pager are set. setViewPager registers this view with the
 * pager, and setTabTitles can run before or after it, since both re-apply highlight for the stored
 * position. Each pager event is handled here first and then passed on unchanged to the optional
 * outer listener.
 */
package com.lanvizo.artedu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal-width tab titles over a ViewPager, with a short bar under the current tab that
 * follows the swipe. Tapping a title opens its page; page events are passed on to the listener set
 * with setOnPageChangeListener.
 */
public class ImagePagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.parseColor("#203152");
    private static final int NORMAL_COLOR = Color.parseColor("#94A7AF");
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Page whose left edge is on screen, as onPageScrolled reports it; together with offset it
     * gives the bar's place in tab units.
     */
    private int position;
    /**
     * Fraction, 0 to 1, of the way from position toward the next page.
     */
    private float offset;

    public ImagePagerIndicator(Context context) {
        this(context, null);
    }

    public ImagePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        barPaint.setColor(Color.parseColor("#8167F4"));
    }

    /**
     * textSize is in sp.
     */
    public void setTabTitles(String[] titles, float textSize) {
        // Rebuilds the tabs from scratch, so a second call replaces the old titles instead of
        // appending to them.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Copied into a final local so each click listener keeps its own page index.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(page);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row, which dispatchDraw
            // relies on when it divides the total width by the tab count.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Styles the new tabs for the stored page, which is 0 until setViewPager or a scroll sets
        // it.
        highlight(position);
    }

    public void setViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position, false);
        // Position and offset are set here directly, without waiting for pager events, so the bar
        // and highlight are correct at once.
        this.position = position;
        offset = 0;
        highlight(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    private void highlight(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setTabTitles adds only TextViews as children.
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Redraws so the bar is repainted along with the restyled titles.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the bar is painted over the titles.
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float tabWidth = (float) getWidth() / getChildCount();
        // For example, width 300 with 3 tabs gives tabWidth 100; position 1 with offset 0.4 puts
        // the center at 100 × 1.9 = 190, between the second tab's center (150) and the third's
        // (250).
        float center = tabWidth * (position + offset + 0.5f);
        float half = 10 * density;
        // The bar is 20 dp wide and 3 dp tall, resting on the bottom edge, with 2 dp corners.
        bar.set(center - half, getHeight() - 3 * density, center + half, getHeight());
        canvas.drawRoundRect(bar, 2 * density, 2 * density, barPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updating on every scroll frame makes the bar follow the finger, while the text style
        // changes only in onPageSelected.
        this.position = position;
        offset = positionOffset;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        highlight(position);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
