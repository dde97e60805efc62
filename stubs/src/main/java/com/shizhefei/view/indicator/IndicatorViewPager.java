// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): joins a ScrollIndicatorView and
// a ViewPager through one adapter that makes both the tab views and the page fragments.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

    /** Pages are rebuilt from getFragmentForPage; tabs follow every notifyDataSetChanged(). */
    public abstract static class IndicatorFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public final Fragment getItem(int position) {
            return getFragmentForPage(position);
        }
    }

    private final ScrollIndicatorView indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicator.bind(viewPager, adapter);
    }
}
