/*
 * Shows two tabs in a ViewPager bound to an indicator, each a separate MessageFragment instance.
 * Both the back arrow and the system back key set HomeActivity.REFRESH_FOR_FRAGMENT as the result
 * before closing, which tells the caller to refresh.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.fragment.MessageFragment;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

public class MessageNotificationActivity extends YsbBaseActivity {
    private ViewPager mMsgContent;
    private ImagePagerIndicator mBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        initView();
    }

    private void initView() {
        ImageView backArrow = findViewById(R.id.msg_back_arrow);
        mBar = findViewById(R.id.msg_title_bar);
        mMsgContent = findViewById(R.id.mes_notifi_vp_content);
        String[] tabTitles = new String[]{"消息", "通知"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both pages are built the same way, with no arguments set.
        fragments.add(new MessageFragment());
        fragments.add(new MessageFragment());
        mBar.setTabTitles(tabTitles, 18);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        mMsgContent.setAdapter(adapter);
        mBar.setViewPager(mMsgContent, 0);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(HomeActivity.REFRESH_FOR_FRAGMENT, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish, so the caller receives it however the screen is left.
        Intent intent = new Intent();
        setResult(HomeActivity.REFRESH_FOR_FRAGMENT, intent);
        finish();
        super.onBackPressed();
    }

}
