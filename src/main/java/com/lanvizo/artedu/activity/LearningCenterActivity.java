/*
 * Hosts two tabs in a ViewPager, each a LearnCenterFragment that is told what to show by a
 * "viewType" argument of "1" or "2". An indicator strip is bound to the pager, and the back icon
 * closes the screen.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.fragment.LearnCenterFragment;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

/**
 * 学习中心
 */

public class LearningCenterActivity extends YsbBaseActivity {
    private ImagePagerIndicator mIndicator;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_learning_center);
       initView();
   }

    private void initView() {
        ImageView back = findViewById(R.id.learn_tl_back);
        mIndicator = findViewById(R.id.learn_tl_indicator);
        // Titles match pages by position, so their order must follow the fragments list built
        // below. 17 is passed to the indicator along with them.
        String[] titles = {"课程", "活动"};
        mIndicator.setTabTitles(titles,17);
        ViewPager viewPager = findViewById(R.id.learn_vp);
        ArrayList<Fragment> fragments = new ArrayList<>();
        LearnCenterFragment fragment = new LearnCenterFragment();
        Bundle bundle = new Bundle();
        // Each fragment reads this string to pick its mode: the first tab gets "1" and the second
        // gets "2".
        bundle.putString("viewType", "1");
        fragment.setArguments(bundle);

        LearnCenterFragment fragment2 = new LearnCenterFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("viewType", "2");
        fragment2.setArguments(bundle2);

        fragments.add(fragment);
        fragments.add(fragment2);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, with page 0 selected first.
        mIndicator.setViewPager(viewPager, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
