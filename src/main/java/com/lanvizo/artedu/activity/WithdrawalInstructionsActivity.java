/*
 * Shows a fixed page of withdrawal rules by setting the title bar and filling a heading and a body
 * text view with hard-coded strings; nothing changes after onCreate.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.TitleCommonLayout;

/**
 * 提现说明
 */
public class WithdrawalInstructionsActivity extends YsbBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_instructions);
        initView();
    }

    private void initView() {
        TitleCommonLayout instrutionsTitle = (TitleCommonLayout) findViewById(R.id.instrutions_title);
        instrutionsTitle.setCenterText(true, "提现说明");
        TextView instrutionsContent = (TextView) findViewById(R.id.instrutions_content);
        TextView instrutionsContenTitle = (TextView) findViewById(R.id.instrutions_content_title);
        instrutionsContenTitle.setText("乐币提现说明");
        // Each rule is split by a \n so it shows on its own line.
        instrutionsContent.setText("1、请先关注公众号\"示例学堂(公众号ID:demoaccount)\".\n2、单笔单日限额2W.\n3、每次提现需扣除20%的个人所得税。\n4、每月25日零点之前提交的提现申请在25日后的5-10个工作日内完成审核与付款。\n5, 25日0:00之后提交的提现申请则在下一个提现申请审核周期内完成审核与付款。\n6、对应提现金额将转账至您的微信钱包账户中。");
    }
}
