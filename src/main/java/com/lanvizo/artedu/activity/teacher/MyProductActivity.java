/*
 * Shows the teacher's products in four pager tabs, "全部", "等待审核", "审核通过" and "已上架". Each tab is its
 * own ProductAuthragment whose "params" argument is the filter string paired with that tab. The
 * title bar's right text shows "发布产品".
 */
package com.lanvizo.artedu.activity.teacher;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.fragment.ProductAuthragment;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

public class MyProductActivity extends YsbBaseActivity {

    private TitleCommonLayout mTitle;
    /**
     * 导航指示器
     */
    private ImagePagerIndicator mIndicator;
    private ViewPager mViewPager;
    private OrderPagerAdapter orderPagerAdapter;
    /**
     * Page list handed to OrderPagerAdapter; page i is the fragment built for params[i].
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product);
        initView();
    }

    private void initView() {
        mTitle = (TitleCommonLayout) findViewById(R.id.product_title);
        mTitle.setCenterText(true, "我的产品");
        mTitle.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightTv().setText("发布产品");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#203152"));
        mIndicator = (ImagePagerIndicator) findViewById(R.id.product_indicator);
        mViewPager = (ViewPager) findViewById(R.id.product_content_vp);
        String[] title = new String[]{"全部", "等待审核", "审核通过", "已上架"};
        // Pairs with title by index, so the "审核通过" tab at index 2 gets "2", and the "全部" tab gets
        // an empty string.
        String[] params = new String[]{"", "1", "2", "4"};

        for (int i = 0; i < params.length; i++) {
            ProductAuthragment productAuthragment = new ProductAuthragment();
            // A new Bundle is made for each fragment, so every page keeps its own "params" value.
            Bundle bundle = new Bundle();
            bundle.putString("params", params[i]);
            productAuthragment.setArguments(bundle);
            fragments.add(productAuthragment);
        }

        orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(orderPagerAdapter);
        mIndicator.setTabTitles(title, 15f);
        // The indicator is bound after the pager has its adapter and starts on the first tab.
        mIndicator.setViewPager(mViewPager, 0);
    }
}
