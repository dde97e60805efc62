/*
 * Product detail screen with a title bar, two flow layouts each filled with one TextView per
 * mNames entry, and a two-page pager for teacher and site applications whose tabs are labelled by
 * mTitle. The ImagePagerIndicator is bound to the pager and forwards page events to this activity,
 * whose listener callbacks have empty bodies.
 */
package com.lanvizo.artedu.activity.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.adapter.teacher.TeacherSiteFragment;
import com.lanvizo.artedu.fragment.teacher.TeacherApplayFragment;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

@Deprecated
public class ProductDetailsActivity extends YsbBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    /**
     * Tab labels, in the same order as the fragments list: teacher application first, then site
     * application.
     */
    private String []mTitle = {"教师申请","场地申请"};

    /**
     * Labels drawn into both flow layouts; six entries produce six TextViews in each layout.
     */
    private String[] mNames = {"大牛","android大牛","TextView对方答复打法放大大大","apple","jamy","kobe bryant"};

    private TitleCommonLayout topview;
    private ViewPager bottom_viewpager;
    private TeacherApplayFragment teacherApplayFragment;
    private TeacherSiteFragment teacherSiteFragment;
    private ArrayList<Fragment> fragments;
    OrderPagerAdapter adapter;
    private ViewGroup flowlayout;
    private ViewGroup flowlayout1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details_layout);
        initview();
    }

    private void initview() {
        bottom_viewpager=(ViewPager)findViewById(R.id.bottom_viewpager);
        topview=(TitleCommonLayout)findViewById(R.id.topview);
        topview.setCenterText(true, "产品详情");
        flowlayout=(ViewGroup)findViewById(R.id.flowlayout);
        // Each layout is filled exactly once here; calling setflowtype again on the same parent
        // would append another copy of the labels.
        setflowtype(flowlayout);
        flowlayout1=(ViewGroup)findViewById(R.id.flowlayout1);
        setflowtype(flowlayout1);
        teacherApplayFragment=new TeacherApplayFragment();
        teacherSiteFragment=new TeacherSiteFragment();
        fragments=new ArrayList<>();
        fragments.add(teacherApplayFragment);
        fragments.add(teacherSiteFragment);
        adapter=new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        bottom_viewpager.setAdapter(adapter);
        ImagePagerIndicator image_indicator=(ImagePagerIndicator)findViewById(R.id.image_indicator);
        image_indicator.setTabTitles(mTitle,18f);
        image_indicator.setViewPager(bottom_viewpager,0);
        // The activity gets page events through the indicator rather than directly from the
        // ViewPager.
        image_indicator.setOnPageChangeListener(this);
    }

    /**
     * All TextViews added in one call share the same MarginLayoutParams with a 5-pixel margin on
     * each side; the values are raw pixels, so the spacing changes with screen density.
     */
    private void setflowtype(ViewGroup parent) {
        ViewGroup.LayoutParams params=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ViewGroup.MarginLayoutParams) params).leftMargin=5;
        ((ViewGroup.MarginLayoutParams) params).rightMargin=5;
        ((ViewGroup.MarginLayoutParams) params).topMargin=5;
        ((ViewGroup.MarginLayoutParams) params).bottomMargin=5;
        for (int i = 0; i <mNames.length; i++) {
            TextView tv=new TextView(ProductDetailsActivity.this);
            tv.setText(mNames[i]);
            tv.setTextColor(getResources().getColor(R.color.text_bcolor));
            tv.setBackgroundDrawable(ContextCompat.getDrawable(ProductDetailsActivity.this,R.drawable.textview_style));
            parent.addView(tv,params);
        }
    }


    private void initlistener() {

    }

    /**
     * The page-change and click callbacks below have empty bodies, so selecting a page or clicking
     * has no effect beyond the pager's own behavior.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {

    }

}
