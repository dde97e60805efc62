// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): a horizontally scrolling row of
// the adapter's tab views; tapping a tab turns the pager to it, and the pager's page is shown as
// the selected tab (text style from the transition listener, the scroll bar drawn under it).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Rect tabBounds = new Rect();
    private ScrollBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private ViewPager viewPager;
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        showSelected();
    }

    void bind(ViewPager viewPager, IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildTabs();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected();
            }
        });
        buildTabs();
    }

    private void buildTabs() {
        int count = adapter.getCount();
        while (tabs.getChildCount() > count) {
            tabs.removeViewAt(tabs.getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = i < tabs.getChildCount() ? tabs.getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, tabs);
            if (tab != old) {
                if (old != null) {
                    tabs.removeViewAt(i);
                }
                // Tabs share out the width left over when they do not fill the row.
                LinearLayout.LayoutParams lp = tab.getLayoutParams() instanceof LinearLayout.LayoutParams
                        ? (LinearLayout.LayoutParams) tab.getLayoutParams()
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                tabs.addView(tab, i, lp);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        showSelected();
    }

    /**
     * Tab text styles switch only once a page is selected, unlike the library, which blends them
     * while the pager is being swiped.
     */
    private void showSelected() {
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (transitionListener != null) {
                transitionListener.onTransition(tabs.getChildAt(i), i == current);
            }
        }
        final View selected = tabs.getChildAt(current);
        if (selected != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    /**
     * The bar jumps to the current tab here, instead of sliding along with the pager's scroll as
     * the library's bar does.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View selected = viewPager == null ? null : tabs.getChildAt(viewPager.getCurrentItem());
        if (scrollBar != null && selected != null) {
            tabBounds.set(selected.getLeft(), 0, selected.getRight(), getHeight());
            scrollBar.draw(canvas, tabBounds);
        }
    }
}
