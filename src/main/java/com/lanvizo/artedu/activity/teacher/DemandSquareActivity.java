/*
 * Screen with a title bar and two pager tabs, "课程" and "活动", backed by RecommendFragment and
 * NearbyFragment. The title comes from the launching intent. The title bar's right text opens the
 * application-record screen. Activity results reach the base handling only for result code 999.
 */
package com.lanvizo.artedu.activity.teacher;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.activity.institution.OrderRcordActivity;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.fragment.teacher.NearbyFragment;
import com.lanvizo.artedu.fragment.teacher.RecommendFragment;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

public class DemandSquareActivity extends YsbBaseActivity {

    private TitleCommonLayout mTitComActiDemandSquare;
    private ImagePagerIndicator mIpiActiDemandSquare;
    private ViewPager mVpActiDemandSquare;
    private int id;
    private String title;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_square);
        id=getIntent().getIntExtra(UserHomeAdapter.INDEX_ID,0);
        // The header text is taken from the "title" extra; it may be null if the caller did not
        // set it.
        title=getIntent().getStringExtra("title");
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        mTitComActiDemandSquare = findViewById(R.id.titCom_acti_demandSquare);
        mIpiActiDemandSquare = findViewById(R.id.ipi_acti_demandSquare);
        mVpActiDemandSquare = findViewById(R.id.vp_acti_demandSquare);

        mTitComActiDemandSquare.setCenterText(true, title);

        // The title bar's right text is reused as a "申请记录" button that opens OrderRcordActivity.
        TextView titleBarRightTv = mTitComActiDemandSquare.getTitleBarRightTv();
        titleBarRightTv.setText("申请记录");
        titleBarRightTv.setTextSize(15f);
        titleBarRightTv.setTextColor(getResources().getColor(R.color.color_203152));

        titleBarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DemandSquareActivity.this,OrderRcordActivity.class);
                startActivity(intent);
            }
        });

        // The tab labels match the fragment list by index, so label 0 "课程" names RecommendFragment
        // and label 1 "活动" names NearbyFragment; the two lists must keep the same order and
        // length.
        String[] stringsTotle = {"课程", "活动"};

        ArrayList<Fragment> orderFragment=new ArrayList<>();
        orderFragment.add(new RecommendFragment());//课程
        orderFragment.add(new NearbyFragment());//活动

        mIpiActiDemandSquare.setTabTitles(stringsTotle, 15f);
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), orderFragment);
        mVpActiDemandSquare.setAdapter(orderPagerAdapter);
        // The indicator is bound only after the pager has its adapter and starts on page 0.
        mIpiActiDemandSquare.setViewPager(mVpActiDemandSquare, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only result code 999 is passed to super, whose FragmentActivity handling forwards
        // results of fragment-started requests to that fragment. Any other result code is dropped
        // here.
        switch (resultCode){
            case 999:
                super.onActivityResult(requestCode,resultCode,data);
                break;
        }
    }
}
