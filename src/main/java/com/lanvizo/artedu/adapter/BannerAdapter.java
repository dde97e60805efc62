/*
 * Pages a fixed list of views and maps each pager position onto the list by taking the position
 * modulo the size read at construction. The page object returned for each position is the view
 * itself, and isViewFromObject matches it by identity.
 */
package com.lanvizo.artedu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private List<View> viewList ;
    /**
     * A list of at most this many views is never removed from the container in destroyItem, so
     * those views stay attached between swipes.
     */
    private final int cacheCount = 3 ;
    private int size   = 0 ;

    public BannerAdapter(List<View> viewList) {
        this.viewList = viewList;
        this.size = viewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (viewList.size()>cacheCount){
            container.removeView(viewList.get(position%size));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(viewList.size()>0) {
            // A view can have only one parent, so it is detached from wherever it sits before
            // being added. This also covers the small lists whose views destroyItem never removed.
            ViewParent parent = viewList.get(position%size).getParent();
            if(parent != null){
                ViewGroup group = (ViewGroup) parent;
                group.removeView(viewList.get(position%size));
            }
            container.addView(viewList.get(position%size));
            return viewList.get(position%size);
        }
        return 0;
    }

    @Override
    public int getCount() {
        if(viewList.size()>0) {
            // The count equals the list size, so positions stay below size and the modulo leaves
            // them unchanged.
            return viewList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
