/*
 * Result screen shown after a class-transfer request, with a back icon and a support-phone row.
 * Leaving by either the on-screen back icon or the hardware back key first sends a local broadcast
 * with action BROCARDTURNCLASS and data "finish", then finishes, so receivers registered for that
 * action can close as well.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.ToastUtils;

/**
 * 用户转班申请
 * */

public class ReviewResultActivity extends YsbBaseActivity implements View.OnClickListener {

    private ImageView mCommIvBack;
    private TextView mCommTvCenter;
    private LinearLayout mLinActiReviewResultTelnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_result);

        initView();
    }

    private void initView() {
        mCommIvBack = (ImageView) findViewById(R.id.comm_iv_back);
        mCommIvBack.setOnClickListener(this);
        mCommTvCenter = (TextView) findViewById(R.id.comm_tv_center);
        mLinActiReviewResultTelnumber =(LinearLayout) findViewById(R.id.lin_acti_review_result_telnumber);
        mLinActiReviewResultTelnumber.setOnClickListener(this);
        mCommTvCenter.setVisibility(View.VISIBLE);
        mCommTvCenter.setText("转班申请");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comm_iv_back:
                // The broadcast goes through LocalBroadcastManager before finish, so only
                // receivers inside this app process get it.
                Intent intent = new Intent(BrocardAction.BROCARDTURNCLASS);
                intent.putExtra("data", "finish");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
            case R.id.lin_acti_review_result_telnumber:
                // The phone row only shows a toast; no call is placed.
                ToastUtils.showShort("拨打客服电话？");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key repeats the back-icon path; returning false after finish reports the key as
        // unhandled, while every other key goes to the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            Intent intent = new Intent(BrocardAction.BROCARDTURNCLASS);
            intent.putExtra("data", "finish");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }
}
