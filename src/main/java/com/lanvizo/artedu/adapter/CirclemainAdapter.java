package com.lanvizo.artedu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The two pages of the circle tab (recommend, my circles).
 */
public class CirclemainAdapter extends OrderPagerAdapter {

    public CirclemainAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
