package com.lanvizo.artedu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The home tabs. Each page's fragment is added to the pager the first time the page is needed and
 * is then kept, so switching tabs never rebuilds a page.
 */
public class FastHomeAdapter extends MinOffsetPagerAdapter {

    private FragmentManager fm;

    public FastHomeAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
        this.fm = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (!fragment.isAdded()) {
            // Only the current page starts visible; the others load once HomeActivity shows them.
            fragment.setUserVisibleHint(position == ((ViewPager) container).getCurrentItem());
            fm.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
