package com.lanvizo.artedu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ViewPager the home tabs are built on (see NoScrollViewPager), with its own page transformer
 * type.
 */
public class MinOffsetViewPager extends ViewPager {

    public MinOffsetViewPager(Context context) {
        super(context);
    }

    public MinOffsetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
