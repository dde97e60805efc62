package com.lanvizo.artedu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * The detail page's scroll view. While the top pager scrolls away it reports how far, from 0 to 1,
 * so the title bar can fade in; with section offsets set it reports which section is on top and
 * setPosition scrolls to a section.
 */
public class DetailsScrollView extends ScrollView {

    private View viewPager;
    private int headerHeight;
    private ArrayList<Integer> arrayDistance = new ArrayList<>();
    private int selectedIndex = -1;
    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;

    public DetailsScrollView(Context context) {
        super(context);
    }

    public DetailsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The fade runs over the pager's height less the header's: at that scroll the header fully
     * covers what is left of the pager.
     */
    public void setViewPager(ViewPager viewPager, int headerHeight) {
        this.viewPager = viewPager;
        this.headerHeight = headerHeight;
    }

    /**
     * The scroll offset at which each section starts, in section order.
     */
    public void setArrayDistance(ArrayList<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance;
    }

    public void setPosition(int position) {
        if (position >= 0 && position < arrayDistance.size()) {
            selectedIndex = position;
            smoothScrollTo(0, arrayDistance.get(position));
        }
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        onScrollChangedColorListener = listener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener listener) {
        onSelectedIndicateChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedColorListener != null && viewPager != null) {
            int range = viewPager.getHeight() - headerHeight;
            float percentage = range <= 0 ? 1f : Math.min(1f, Math.max(0f, (float) t / range));
            onScrollChangedColorListener.onChanged(percentage);
        }
        int index = -1;
        for (int i = 0; i < arrayDistance.size(); i++) {
            if (t >= arrayDistance.get(i)) {
                index = i;
            }
        }
        if (index >= 0 && index != selectedIndex) {
            selectedIndex = index;
            if (onSelectedIndicateChangedListener != null) {
                onSelectedIndicateChangedListener.onSelectedChanged(index);
            }
        }
    }

    public interface OnScrollChangedColorListener {
        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int index);
    }
}
