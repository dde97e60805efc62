/*
 * Shows the user's orders as four swipeable pages under a tab indicator, one page per order state.
 * initView builds one OrderListFragment for each state code "0" to "3" and passes the code in the
 * "orderState" argument. It hands the fragments to OrderPagerAdapter in the same order as the tab
 * titles, so tab i and page i match. The "pageType" intent extra picks which page opens first.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.fragment.OrderListFragment;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.flyn.Eyes;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends YsbBaseActivity {
    private TitleCommonLayout mOrderTitle;
    private ViewPager mViewPager;
    private ImagePagerIndicator mIndicator;
    private OrderListFragment orderListFragment;
    private ArrayList<Fragment> fragments;

    /**
     * Overwritten by the "pageType" extra in initView before any use; when the extra is absent,
     * the first page, index 0, is chosen.
     */
    private int pagetype = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, Color.parseColor("#F5F9FB"));
        setContentView(R.layout.activity_order_list);
        initView();
    }

    private void initView() {
        pagetype = getIntent().getIntExtra("pageType", 0);
        mOrderTitle = findViewById(R.id.order_title);
        mOrderTitle.setCenterText(true, "我的订单");
        mOrderTitle.getTitleBarLayout().setBackgroundColor(Color.parseColor("#F5F9FB"));
        mViewPager = findViewById(R.id.order_vp_content);
        mIndicator = findViewById(R.id.order_tl_indicator);

        // Titles line up by index with the state codes below: "全部" gets "0", "待支付" "1", "已完成" "2",
        // "待评论" "3".
        String[] strings = {"全部", "待支付","已完成", "待评论"};
        mIndicator.setTabTitles(strings,17f);

        List<String> ordList = new ArrayList<>();
        ordList.add("0");
        ordList.add("1");
        ordList.add("2");
        ordList.add("3");
        fragments = new ArrayList<>();
        for (int i = 0; i < ordList.size(); i++) {
            // A new fragment and Bundle are made for each state; after the loop the field holds
            // only the last one, state "3".
            orderListFragment = new OrderListFragment();
            Bundle data = new Bundle();
            data.putString("orderState", ordList.get(i));
            orderListFragment.setArguments(data);
            fragments.add(orderListFragment);
        }
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The pager and the indicator get the same start index, so the highlighted tab matches the
        // visible page. For example, pageType 1 opens the "待支付" page with its tab selected.
        mViewPager.setCurrentItem(pagetype);
        mIndicator.setViewPager(mViewPager, pagetype);
        // With four pages, a limit of 4 keeps every fragment alive after it first loads, so
        // switching tabs does not rebuild pages.
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
