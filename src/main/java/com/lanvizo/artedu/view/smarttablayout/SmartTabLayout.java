/*
 * Builds one title per page from the ViewPager's adapter and hands the titles, with the pager and
 * its current page, to the inherited ImagePagerIndicator setup.
 */
package com.lanvizo.artedu.view.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lanvizo.artedu.view.ImagePagerIndicator;

/**
 * A tab strip whose titles are the pager adapter's page titles.
 */
public class SmartTabLayout extends ImagePagerIndicator {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gets zero tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            // String.valueOf turns a null page title into the text "null".
            titles[i] = String.valueOf(adapter.getPageTitle(i));
        }
        setTabTitles(titles, 16);
        setViewPager(viewPager, viewPager.getCurrentItem());
    }
}
