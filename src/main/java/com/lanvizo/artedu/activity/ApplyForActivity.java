/*
 * Holds two tabs, teacher application and site application, each a fragment inside
 * R.id.apply_for_content. Both fragments get the "itemId" extra from the launching Intent as an
 * argument. The teacher fragment is added at start-up, and the site fragment is added only on its
 * first tab tap. Later tab taps hide one fragment and show the other, and the two tab labels swap
 * their text colour and background to mark the active tab.
 */
package com.lanvizo.artedu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.fragment.SiteApplyForFragment;
import com.lanvizo.artedu.fragment.TeacherApplyForFragment;

/**
 * 申请
 */

public class ApplyForActivity extends YsbBaseActivity {
    //返回按钮
    private ImageView back;
    //老师申请
    private TextView teacherApply;
    //场地申请
    private TextView siteApply;
    //老师申请界面
    private TeacherApplyForFragment teacherApplyForFragment;
    //场地申请界面
    private SiteApplyForFragment siteApplyForFragment;
    //fragment管理类
    private FragmentManager fragmentManager;
    //事务
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for);
        initView();
        initListener();
    }

    private void initView() {
        // May be null when the launcher passes no "itemId"; it is forwarded to both fragments
        // unchanged.
        String itemId = getIntent().getStringExtra("itemId");
        back = (ImageView) findViewById(R.id.apply_for_back);
        teacherApply = (TextView) findViewById(R.id.apply_for_teacher);
        siteApply = (TextView) findViewById(R.id.apply_for_site);
        teacherApplyForFragment = new TeacherApplyForFragment();
        siteApplyForFragment = new SiteApplyForFragment();

        // Each fragment gets its own Bundle, so changing one fragment's arguments does not affect
        // the other.
        Bundle bundle=new Bundle();
        bundle.putString("itemId", itemId);
        teacherApplyForFragment.setArguments(bundle);
        Bundle bundle2=new Bundle();
        bundle2.putString("itemId", itemId);
        siteApplyForFragment.setArguments(bundle2);
        //添加默认首页老师申请
        fragmentManager = getSupportFragmentManager();
        // The stored transaction is replaced on every tab tap, because a committed
        // FragmentTransaction cannot be committed again.
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.apply_for_content, teacherApplyForFragment);
        transaction.commit();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyForActivity.this.finish();
            }
        });
        teacherApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teacherApply.setTextColor(Color.parseColor("#203152"));
                teacherApply.setBackgroundResource(R.drawable.apply_for_true);
                siteApply.setTextColor(Color.parseColor("#94A7AF"));
                siteApply.setBackgroundResource(R.drawable.apply_for_default);
                // The teacher fragment was added in initView, so it only needs to be shown here,
                // not added.
                transaction = fragmentManager.beginTransaction();
                transaction.hide(siteApplyForFragment).show(teacherApplyForFragment).commit();
            }
        });

        siteApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siteApply.setTextColor(Color.parseColor("#203152"));
                siteApply.setBackgroundResource(R.drawable.apply_for_true);
                teacherApply.setTextColor(Color.parseColor("#94A7AF"));
                teacherApply.setBackgroundResource(R.drawable.apply_for_default);

                transaction = fragmentManager.beginTransaction();
                // Adding a fragment that is already added throws, so the site fragment is added
                // only on the first tap of its tab.
                if (!siteApplyForFragment.isAdded()) {
                    transaction.add(R.id.apply_for_content, siteApplyForFragment);
                    transaction.hide(teacherApplyForFragment).show(siteApplyForFragment);
                    // commitAllowingStateLoss lets this first add go through even after the
                    // activity's state has been saved, where commit would throw.
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.hide(teacherApplyForFragment).show(siteApplyForFragment).commit();
                }

            }
        });
    }
}
