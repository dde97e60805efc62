package com.lanvizo.artedu.adapter;

import android.view.View;

import java.util.List;

/**
 * The top pager of a detail page: the video view first, then one view per image.
 */
public class GoodsTopAdapter extends BannerAdapter {

    public GoodsTopAdapter(List<View> viewList) {
        super(viewList);
    }
}
