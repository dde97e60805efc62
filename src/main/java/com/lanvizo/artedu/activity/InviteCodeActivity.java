/*
 * Lets the user enter an invite code or skip it. The commit button is enabled only when the field
 * holds at least six characters. The title bar's right-hand "跳过" action opens
 * ReplaceIndentityActivity with viewType 0 and closes this screen. Clicks on the commit button go
 * to this activity's onClick.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.TitleCommonLayout;

//输入邀请码
public class InviteCodeActivity extends YsbBaseActivity implements View.OnClickListener{
    private TitleCommonLayout mTitle;
    private TextView mCommitView;
    private EditText mInputCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        initView();
        initListener();
    }

    private void initView() {
        mTitle=findViewById(R.id.invite_friend_title);
        mTitle.setCenterText(true,"邀请码");
        // The right-hand title text is hidden by default in the shared title layout use here, so
        // it is made visible to act as the skip button.
        mTitle.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightTv().setText("跳过");
        mInputCode=findViewById(R.id.invite_friend_code);
        mCommitView=findViewById(R.id.invite_friend_commit);
        // Stays disabled until the text watcher sees six characters.
        mCommitView.setEnabled(false);
    }

    private void initListener() {
        mCommitView.setOnClickListener(this);
        // The listener is set on the whole right layout rather than on the text view, so taps
        // anywhere in that area skip.
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳过邀请码
                Intent intent=new Intent(InviteCodeActivity.this, ReplaceIndentityActivity.class);
                // viewType 0 is the value passed when skipping. The receiving screen decides what
                // it means.
                intent.putExtra("viewType",0);
                startActivity(intent);
                finish();
            }
        });
        mInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. For example, five characters keep the button disabled with
                // login_et_shape, while six or more enable it with login_bt_bg.
                if(mInputCode.getText().toString().length()>=6){
                    mCommitView.setBackgroundResource(R.mipmap.login_bt_bg);
                    mCommitView.setEnabled(true);
                }else{
                    mCommitView.setBackgroundResource(R.drawable.login_et_shape);
                    mCommitView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
