/*
 * Shows an empty add-bank-card screen whose only setup is a title bar labelled 添加银行卡 over the
 * activity_add_bank layout.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.TitleCommonLayout;

public class AddBankActivity extends YsbBaseActivity {

    private TitleCommonLayout mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        initView();
    }

    private void initView(){
        mTitle = (TitleCommonLayout)findViewById(R.id.addbank_title);
        mTitle.setCenterText(true,"添加银行卡");
    }
}
