/*
 * Shows application records in three tabs, each a fragment in a ViewPager that the
 * ImagePagerIndicator follows. The caller picks the starting tab with the "index" extra, which
 * defaults to 0.
 */
package com.lanvizo.artedu.activity.institution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.fragment.institution.OrderCancelleddFragment;
import com.lanvizo.artedu.fragment.institution.OrderRcordProcessFragment;
import com.lanvizo.artedu.fragment.institution.OrderReceivedFragment;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

public class OrderRcordActivity extends YsbBaseActivity {

    private ImagePagerIndicator mBar;
    private ViewPager viewPager;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_up_lessons);
        index = getIntent().getIntExtra("index", 0);


        initView();
    }

    private void initView() {
        TitleCommonLayout titleBar = findViewById(R.id.lessonsTitle);
        titleBar.setCenterText(true, "申请记录");

        // Titles and fragments are matched by position, so both arrays need the same order and
        // count.
        String[] titles = {"全部记录", "等待审核", "审核通过"};

        ArrayList<Fragment> fragment = new ArrayList<>();
        fragment.add(new OrderRcordProcessFragment());
        fragment.add(new OrderReceivedFragment());
        fragment.add(new OrderCancelleddFragment());

        mBar = findViewById(R.id.lessons_bar);
        viewPager = findViewById(R.id.lessonsContent);
        mBar.setTabTitles(titles, 15.0F);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragment);
        viewPager.setAdapter(adapter);

        // index must be 0 to 2 to match a tab, and the indicator is given the same index so that
        // both start on one page.
        viewPager.setCurrentItem(index, true);
        mBar.setViewPager(viewPager, index);
        viewPager.setOffscreenPageLimit(3); //让三个fragment都加载

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results with code 999 reach super, which in FragmentActivity is where results are
        // passed on to fragments. Results with any other code stop here.
        if (resultCode == 999) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
