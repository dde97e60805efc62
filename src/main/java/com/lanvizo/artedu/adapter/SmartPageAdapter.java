package com.lanvizo.artedu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Fragment pages with a title each; titles.get(i) names page i for the tab strips.
 */
public class SmartPageAdapter extends OrderPagerAdapter {

    private ArrayList<String> titles;

    public SmartPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
