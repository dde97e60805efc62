/*
 * Shows the bank card screen: a titled ListView backed by a BankListAdapter, plus an add button
 * that opens AddBankActivity through myStartActivity.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.BankListAdapter;
import com.lanvizo.artedu.utils.TitleCommonLayout;

public class BankListActivity extends YsbBaseActivity{

    private TitleCommonLayout mTitle;
    private ListView mBankList;
    private TextView mAddBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list_main);
        // initView must run before initListener, because the listener is attached to mAddBank,
        // which is only looked up in initView.
        initView();
        initListener();
    }

    private void initListener(){
        mAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivity(AddBankActivity.class);
            }
        });
    }

    private void initView(){
        mTitle = (TitleCommonLayout)findViewById(R.id.bank_title);
        mTitle.setCenterText(true,"银行卡");
        mBankList = (ListView) findViewById(R.id.bank_list);
        mAddBank = (TextView) findViewById(R.id.bank_add_bank);
        // No list data is passed in here; the adapter receives only the activity.
        BankListAdapter adapter = new BankListAdapter(this);
        mBankList.setAdapter(adapter);
    }

}
