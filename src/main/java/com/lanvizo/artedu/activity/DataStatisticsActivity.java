/*
 * Shows a statistics screen with two tabs, "进行中" and "已完成", each backed by its own
 * DataStatisticsFragment created without arguments, paged by a ViewPager that the tab indicator
 * follows.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.fragment.DataStatisticsFragment;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

/**
 * 数据统计页面
 */
public class DataStatisticsActivity extends YsbBaseActivity {
    /*标题栏*/
    private ImagePagerIndicator mTab;
    private ViewPager mContentVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_statistics);
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        TitleCommonLayout titleCommonLayout = (TitleCommonLayout) findViewById(R.id.data_sta_title);
        titleCommonLayout.setCenterText(true, "数据统计");
        mTab = (ImagePagerIndicator) findViewById(R.id.data_sta_title_bar);
        mContentVp = (ViewPager) findViewById(R.id.data_sta_title_vp);
        // Titles pair with fragments by index, so the order of this array must match the order of
        // datas.
        String[] titleStep = new String[]{"进行中", "已完成"};
        ArrayList<Fragment> datas = new ArrayList<>();
        datas.add(new DataStatisticsFragment());
        datas.add(new DataStatisticsFragment());
        mTab.setTabTitles(titleStep, 18f);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), datas);
        mContentVp.setAdapter(adapter);
        // Binds the indicator to the pager with the first tab selected.
        mTab.setViewPager(mContentVp, 0);
    }
}
