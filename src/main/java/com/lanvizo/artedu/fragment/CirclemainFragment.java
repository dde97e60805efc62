/*
 * Shows a two-page ViewPager titled by an ImagePagerIndicator and fills it once, the first time
 * the fragment is reported visible with its view attached. onCreateView sets up the view, the
 * indicator and a local broadcast receiver for the refresh action. The two child fragments and the
 * adapter come later, from setUserVisibleHint through initfragment. The receiver is unregistered
 * in onDestroyView, and on API 19 and older the title area is pushed below the status bar.
 */
package com.lanvizo.artedu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.CirclemainAdapter;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CirclemainFragment extends FastBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener{

    private static final String TAG = "MainActivity";
    View view;
    private ViewPager viewPager;
    RelativeLayout content_layout;
    LayoutInflater inflater;
    /**
     * Set once initfragment has run, so later visibility changes do not append the child fragments
     * to fragmentList a second time.
     */
    private boolean isloaded;


    private String[] mTitle = {"推荐","圈子"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private CircleRecmmendRecyFragment circleRecmmendFragment;
    private CircleFragment circleFragment;
    CirclemainAdapter circlemainAdapter;
    private BroadcastReceiver myReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circlemain, container, false);
        content_layout=(RelativeLayout)view.findViewById(R.id.content_layout);
        // Only on API 19 (KitKat) and older is the title area resized and given a status-bar top
        // margin; newer versions keep the inflated layout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            hasMargin();
        }
        RelativeLayout titleBarLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        ImagePagerIndicator indicator = (ImagePagerIndicator) view.findViewById(R.id.image_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        indicator.setTabTitles(mTitle, 18);
        // The pager has no adapter yet; initfragment attaches it later, and titles match pages by
        // index: 推荐 for the recommend fragment at 0, 圈子 for the circle fragment at 1.
        indicator.setViewPager(viewPager, 0);
        indicator.setOnPageChangeListener(this);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intenFilter = new IntentFilter();
        intenFilter.addAction(BrocardAction.BROCARDREFRESH);
        myReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String caseName = intent.getStringExtra("data");
                if ("refresh".equals(caseName)){

                  if (viewPager.getCurrentItem()!=0) {
                      switch (viewPager.getCurrentItem()){
                          case 0:
                              break;
                          case 2:
                              break;
                          case 3:
                              break;
                          default:
                              break;
                      }
                  }
                }
            }
        };
        manager.registerReceiver(myReceiver,intenFilter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the receiver built in onCreateView before the view goes away; a new one is
        // registered if the view is created again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
        super.onDestroyView();
    }
    /**
     * Converts dp to pixels, rounding half up for positive input: 50 dp at density 3.0 gives
     * 150.5, cast to 150; at density 1.5 it gives 75.5, cast to 75.
     */
    public int dip2px( int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + .5);
    }
    /**
     * getIdentifier returns 0 when the framework has no status_bar_height dimension, so the result
     * stays 0 and no top margin is added.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }
    /**
     * 根据fragment的可见性准备数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so viewPager is already set whenever
        // initfragment runs; a hint arriving earlier is ignored and the pages wait for the next
        // one.
        if (isVisibleToUser && isVisible() && !isloaded) {
            initfragment();
            isloaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    public void initfragment(){
        if(null==circleFragment) {
            circleFragment = new CircleFragment();
        }
        if (null==circleRecmmendFragment){
            circleRecmmendFragment=new CircleRecmmendRecyFragment();
        }
        fragmentList.add(circleRecmmendFragment);
        fragmentList.add(circleFragment);
        circlemainAdapter=new CirclemainAdapter(getChildFragmentManager(),fragmentList);
        viewPager.setAdapter(circlemainAdapter);
        // With only two pages, a limit of 2 keeps both child fragments alive while either one is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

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
        switch (view.getId()) {
        }
    }

    public void hasMargin(){

        // These are LinearLayout params, so content_layout's parent must be a LinearLayout; the
        // height is fixed at 50 dp, for example 150 px at density 3.0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(50));
        params.topMargin = getStatusBarHeight(getActivity());
        content_layout.setLayoutParams(params);
    }

}
