/*
 * Shows a two-tab pager, new users first and member users second, each tab a fragment. Both
 * fragments receive the "checkAllData" string from the launching intent. The tab bar gets its
 * titles first and is then linked to the ViewPager on page 0.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.fragment.NewUserFragment;
import com.lanvizo.artedu.fragment.VipUserFragment;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

/**
 * 用户管理
 */

public class UserManagementActivity extends YsbBaseActivity {
    private ViewPager mContentVp;
    private ImagePagerIndicator mTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_management);
        initView();
    }

    private void initView() {
        // Null when the launching intent carries no such extra; it is passed on unchanged.
        String checkAllData=getIntent().getStringExtra("checkAllData");
        TitleCommonLayout mTitle= (TitleCommonLayout) findViewById(R.id.user_manager_title);
        mTitle.setCenterText(true,"用户管理");
        mContentVp= (ViewPager) findViewById(R.id.user_manager_vp);
        mTab= (ImagePagerIndicator) findViewById(R.id.user_manager_bar);
        String[] mTitles = new String[]{"新用户", "会员用户"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        NewUserFragment newUser=new NewUserFragment();
        VipUserFragment vipUser=new VipUserFragment();
        // One Bundle instance becomes the arguments of both fragments, so they read the same
        // "checkAllData" value.
        Bundle bundle=new Bundle();
        bundle.putString("checkAllData",checkAllData);
        newUser.setArguments(bundle);
        vipUser.setArguments(bundle);

        // The order of fragments must match the order of mTitles, since tab i pages to fragment i.
        fragments.add(newUser);
        fragments.add(vipUser);
        mTab.setTabTitles(mTitles, 18);
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        mContentVp.setAdapter(pagerAdapter);
        // Linked only after the adapter is set; 0 starts on the new-user tab.
        mTab.setViewPager(mContentVp,0);
    }
}
