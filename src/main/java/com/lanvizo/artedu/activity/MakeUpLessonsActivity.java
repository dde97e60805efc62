/*
 * Shows leave and make-up requests in three tabs: pending, awaiting make-up and done. Each tab is
 * a MakeUpLessonsFragment. Every fragment gets a "params" integer list and a "viewType" string,
 * both taken from its tab position, and an indicator is bound to the pager.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.fragment.MakeUpLessonsFragment;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

/**
 * 请假补课
 */
public class MakeUpLessonsActivity extends YsbBaseActivity {
    private MakeUpLessonsFragment lessonsFragment;
    private ImagePagerIndicator mBar;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_up_lessons);
        initView();
    }

    private void initView() {
        TitleCommonLayout common_lessons_title = findViewById(R.id.lessonsTitle);
        common_lessons_title.setCenterText(true, "请假补课");

        String[] tabTitles = new String[]{"待处理", "待补课", "已完成"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Entry i goes to tab i: tab 1 gets [3, 4], tab 2 gets [5] and tab 3 gets [6]. Each
        // fragment receives its list under "params".
        ArrayList<ArrayList<Integer>> arrayLists = new ArrayList<>();
        ArrayList<Integer> arrayList1 = new ArrayList<>();
        arrayList1.add(3);
        arrayList1.add(4);
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        arrayList2.add(5);
        ArrayList<Integer> arrayList3 = new ArrayList<>();
        arrayList3.add(6);
        arrayLists.add(arrayList1);
        arrayLists.add(arrayList2);
        arrayLists.add(arrayList3);
        for (int i = 0; i < tabTitles.length; i++) {
            // The field is reassigned on each pass, so after the loop it holds only the third
            // tab's fragment.
            lessonsFragment = new MakeUpLessonsFragment();
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("params", arrayLists.get(i));
            // viewType is the 1-based tab number; for example, i = 2 gives "3".
            bundle.putString("viewType", (i + 1) + "");
            lessonsFragment.setArguments(bundle);
            fragments.add(lessonsFragment);
        }
        mBar = findViewById(R.id.lessons_bar);
        viewPager = findViewById(R.id.lessonsContent);
        mBar.setTabTitles(tabTitles, 18);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        mBar.setViewPager(viewPager, 0);
        // With three pages and a limit of 3, every page stays within the limit of the current one,
        // so the pager keeps all fragments while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super is called only when resultCode is 999. Any other result is not passed on to the
        // base class or, through it, to the fragments.
        if (resultCode == 999) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
