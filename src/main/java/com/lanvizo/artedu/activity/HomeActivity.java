/*
 * Main screen with four tabs (home, browse, social circle, mine), shown in a NoScrollViewPager and
 * switched through a CommonTabLayout. onCreate reads the user type and token from the Lite cache
 * once; they choose the home fragment and gate tab switching. Without a token, any tab but 0 opens
 * login and snaps back to tab 0. Tab 3 opens only for user type "3"; other types open
 * CanBinActivity instead. The activity also writes a JSON record under HUTTYPE, reports resume and
 * pause to the Umeng analytics agent, and needs two Back presses within 2 seconds to exit.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.FastHomeAdapter;
import com.lanvizo.artedu.entity.TabEntity;
import com.lanvizo.artedu.fragment.CirclemainFragment;
import com.lanvizo.artedu.fragment.FastBaseFragment;
import com.lanvizo.artedu.fragment.MineFragment;
import com.lanvizo.artedu.fragment.WalkForumsFragment;
import com.lanvizo.artedu.fragment.consumer.UserHomeFragment;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.view.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import compat.StringCompat;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import tools.Lite;

public class HomeActivity extends YsbBaseActivity {

    /**
     * The three arrays line up by index: entry i gives tab i's title, unselected icon and selected
     * icon. That order must match the order fragments are added to mFragments.
     */
    private String[] mTitles = {"首页", "逛一逛", "社交圈", "我的"};
    private int[] mIconUnselectIds = {R.mipmap.ichome_first, R.mipmap.ichome_sec, R.mipmap.ichome_fou, R.mipmap.ichome_fif};
    private int[] mIconSelectIds = {R.mipmap.ichome_firstsel, R.mipmap.ichome_secsel, R.mipmap.ichome_fousel, R.mipmap.ichome_fifsel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<FastBaseFragment> mFragments = new ArrayList<>();
    /**
     * Static, so all instances share it. A timer resets it 2 seconds after the first Back press.
     */
    private static boolean mBackKeyPressed = false;
    private String userToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Read only here, so a login or type change made later shows up only after this activity
        // is created again.
        ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        userToken = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
        if (TextUtils.isEmpty(ursetype)) {

            _home = new UserHomeFragment();

        } else {
            if (ursetype.equals(LiteCacheUserApi.USER_TYPE_USER)) {
                _home = new UserHomeFragment();
            } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                _home = new UserHomeFragment();
            } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                _home = new UserHomeFragment();
            }
        }


        CirclemainFragment _circleFragment = new CirclemainFragment();
        WalkForumsFragment _walkFragment = new WalkForumsFragment();
        MineFragment _meFragment = new MineFragment();

        // Each page index matches the fragment's position in mFragments and its tab index.
        _home.setPageIndex(0);
        _walkFragment.setPageIndex(1);
        _circleFragment.setPageIndex(2);
        _meFragment.setPageIndex(3);


        mFragments.add(_home);
        mFragments.add(_walkFragment);
        mFragments.add(_circleFragment);
        mFragments.add(_meFragment);
        // Runs over mTitles.length, so both icon arrays need at least that many entries.
        for (int i = 0; i < mTitles.length; i++) {

            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));

        }
        mFastHomeAdapter = new FastHomeAdapter(getSupportFragmentManager(), mFragments, mTitles);


        mViewPager = (NoScrollViewPager) findViewById(R.id.container);
        // With four pages, a limit of 4 keeps every fragment created and retained, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mFastHomeAdapter);
        mViewPager.setNoScroll(true);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.tabbar);
        setupTabBar();
        saveHutType();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Stores {"_flag":"0","_clientType":<cached type>,"_userID":"23"} as a string under HUTTYPE.
     * The record is overwritten on every onCreate.
     */
    private void saveHutType() {
        String type;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("_flag", "0");
        type = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        jsonObject.put("_clientType", type);
        jsonObject.put("_userID", "23");
        Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, jsonObject.toString());

    }

    private String ursetype;
    /**
     * Last tab that was accepted. Used to put the tab bar back after a redirect to CanBinActivity.
     */
    int oldPosition;

    private void setupTabBar() {

        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // No token and a tab other than home: opens login, moves pager and bar back to 0,
                // and records the requested tab in oldPosition.
                if (StringCompat.isNull(userToken) && position != 0) {

                    Intent intent = new Intent(HomeActivity.this, YsbLoginActivity.class);
                    startActivity(intent);
                    mViewPager.setCurrentItem(0, false);
                    mCommonTabLayout.setCurrentTab(0);
                    oldPosition = position;
                    return;
                }
                // For tab 3 with any user type other than "3": opens CanBinActivity and restores
                // the bar to oldPosition without moving the pager.
                if (3 == position) {

                    if ("3".equals(ursetype)) {
                        //只有用户类型"3"能进入这一页
                    } else {

                        Intent intent = new Intent(HomeActivity.this, CanBinActivity.class);
                        startActivity(intent);
                        mCommonTabLayout.setCurrentTab(oldPosition);
                        return;
                    }

                }

                // Switches without animation. userVisible runs after this because it reads the
                // pager's current item.
                mViewPager.setCurrentItem(position, false);
                oldPosition = position;
                userVisible();


            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the bar in step when the pager changes page some other way. This check
                // uses the cached user type, not the token: with no type, any page but 0 puts the
                // bar back on tab 0.
                if (StringCompat.isNull(ursetype) && position != 0) {
                    mCommonTabLayout.setCurrentTab(0);
                    return;
                }
                // For page 3 and any type other than "3", the bar is left on its current tab.
                if (3 == position) {
                    if ("3".equals(ursetype)) {
                        //只有用户类型"3"能进入这一页
                    } else {
                        return;

                    }

                }

                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Marks only the current fragment as user-visible, and only if it is attached to a fragment
     * manager; every other fragment gets false. Example: on page 2, fragment 2 gets true and
     * fragments 0, 1 and 3 get false.
     */
    private void userVisible() {
        Fragment visibleFragment = mFragments.get(mViewPager.getCurrentItem());//当前可见的Fragment

        //可见的fragment设置可见
        if (null != visibleFragment && null != visibleFragment.getFragmentManager())
            visibleFragment.setUserVisibleHint(true);

        //其他不可见的Fragment设置不可见
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment otherFragment = mFragments.get(i);
            if (otherFragment != visibleFragment)
                otherFragment.setUserVisibleHint(false);
        }
    }

    /**
     * Returns -1 until onCreate has set mViewPager.
     */
    public final int getCurrentItem() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        } else {
            return -1;
        }
    }


    CommonTabLayout mCommonTabLayout;
    private NoScrollViewPager mViewPager;

    FastHomeAdapter mFastHomeAdapter;
    FastBaseFragment _home;

    public static int HOME_SHOW_SCHEDULE = 888;
    public static int REFRESH_FOR_FRAGMENT = 999;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics agent can count how long the screen
        // is in use.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and sets the flag, which a Timer thread clears 2000 ms
        // later. A press at 0 ms shows the toast, and a second one at 1500 ms exits. A second
        // press at 2500 ms only shows the toast again.
        if (!mBackKeyPressed) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mBackKeyPressed = true;
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            super.onBackPressed();
        }
    }

}
