/*
 * Shows the wallet balance passed in by the caller and lets the user open the withdrawal screen or
 * the income-and-expense record screen. The balance comes from the "balance" intent extra and is
 * also written to the Lite table cache under two keys. backFlag starts at "0" and becomes "1" once
 * the withdrawal screen returns RESULT_OK. Leaving the screen then returns REFRESH_FOR_FRAGMENT to
 * the caller; otherwise the screen just closes with no result set.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import tools.Lite;

public class MyWalletActivity extends YsbBaseActivity implements View.OnClickListener {

    private TitleCommonLayout mTitleBar;
    private TextView mYueBiNum;
    private Button mCommit;
    private String balance;
    /**
     * Either "0" or "1"; only onActivityResult sets "1", and nothing resets it while the activity
     * lives.
     */
    private String backFlag = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initView();
        inintListenr();

    }

    private void initView() {
        balance = getIntent().getStringExtra("balance");
        // WithdrawActivity reads the balance line and "全部提现" from these keys.
        Lite.tableCache.saveString(LiteCacheUserApi.USER_YUEBI, balance);
        Lite.tableCache.saveString(LiteCacheUserApi.USER_YEUBI_BLANCE, balance);
        // 标题栏
        mTitleBar = (TitleCommonLayout) findViewById(R.id.title_bar);
        mTitleBar.setCenterText(true, "我的钱包");
        mTitleBar.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitleBar.getTitleBarRightTv().setText("收支明细");
        mTitleBar.getTitleBarRightTv().setTextColor(Color.parseColor("#E0A855"));
        // 余币
        mYueBiNum = (TextView) findViewById(R.id.wallet_tv_num);
        // 申请提现
        mCommit = (Button) findViewById(R.id.wallet_bt_commit);

        // A missing or empty extra shows "¥ 0.00"; otherwise the raw string follows "¥" with no
        // formatting, so "12.5" displays as "¥12.5".
        if (TextUtils.isEmpty(balance)) {
            mYueBiNum.setText("¥ 0.00");
        } else {
            mYueBiNum.setText("¥" + balance);
        }
    }

    private void inintListenr() {
        mCommit.setOnClickListener(this);

        mTitleBar.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept identical to onBackPressed so the title-bar back arrow and the system back
                // key return the same result.
                if ("1".equals(backFlag)) {
                    Intent intent = new Intent();
                    setResult(HomeActivity.REFRESH_FOR_FRAGMENT, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        mTitleBar.getTitleBarRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(WithdrawRecordActivity.class);
            }
        });

    }

    @Override
    public void onBackPressed() {
        if ("1".equals(backFlag)) {
            Intent intent = new Intent();
            setResult(HomeActivity.REFRESH_FOR_FRAGMENT, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_bt_commit:  //申请提现
                // A tap that ButtonFastpoint.isFastDoubleClick() reports as a fast repeat is
                // ignored.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                startActivityForResult(new Intent(MyWalletActivity.this, WithdrawActivity.class), 100);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; WithdrawActivity is the only activity this screen
        // starts for a result.
        if (resultCode == RESULT_OK) {
            backFlag = "1";
        }
    }
}
