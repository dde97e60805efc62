/*
 * Collects the written reason for a class transfer, limited to 50 characters with a live counter.
 * It then passes the reason, together with the lesson and course extras, to the venue selection
 * screen. Like that screen, it closes when a local broadcast on the turn-class action carries data
 * "finish", since both register the same receiver logic.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;

//转班申请理由
public class ChangeClassesReasonActivity extends YsbBaseActivity implements View.OnClickListener {
    private EditText mEtActiChangeclsReson;
    private TextView mTvActiChangeclsNum;
    private Button mButActiChangeclsNext;
    TitleCommonLayout top_title;
    private UserCourseDetailBean.LessonListBean lessonListBean;
    private UserCourseDetailBean userCourseDetailBean;
    /**
     * Registered in onCreate, and unregistered in both finish and onDestroy.
     */
    private BroadcastReceiver mItemViewListClickReceiver;
    private LocalBroadcastManager broadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_classes_reason);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDTURNCLASS);
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                if ("finish".equals(data)) {
                    finish();
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        top_title= findViewById(R.id.top_title);
        // Both beans are only forwarded and never read here.
        userCourseDetailBean = (UserCourseDetailBean) getIntent().getSerializableExtra("UserCourseDetailBean");
        lessonListBean = (UserCourseDetailBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");
        initView();
    }

    private void initView() {
        top_title.setCenterText(true,"转班申请");
        mEtActiChangeclsReson = (EditText) findViewById(R.id.et_acti_changecls_reson);
        mTvActiChangeclsNum = (TextView) findViewById(R.id.tv_acti_changecls_num);
        mButActiChangeclsNext = (Button) findViewById(R.id.but_acti_changecls_next);
        mButActiChangeclsNext.setOnClickListener(this);
        // The text watcher is attached only after the views are found, because it updates the
        // counter view.
        etOnClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_acti_changecls_next:
                // Trimming means that a reason of only spaces counts as empty, and the trimmed
                // text is what gets forwarded.
                String trim = mEtActiChangeclsReson.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShort("转班描述不能为空");
                } else {
                    Intent intent = new Intent(ChangeClassesReasonActivity.this, ChangeClassesMechanismActivity.class);
                    intent.putExtra("LessonListBean", lessonListBean);
                    intent.putExtra("UserCourseDetailBean", userCourseDetailBean);
                    intent.putExtra("reason", trim);
                    startActivity(intent);
                    break;
                }
        }
    }

    private void etOnClick() {
        //EditText
        mEtActiChangeclsReson.addTextChangedListener(new TextWatcher() {
            // Holds the whole current text, set in onTextChanged and read in afterTextChanged.
            private CharSequence wordNum;//记录输入的字数
            private int selectionStart;
            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的字数
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the untrimmed length, including spaces, as in "12/50个字".
                mTvActiChangeclsNum.setText(s.length() + "/50个字");
                selectionStart = mEtActiChangeclsReson.getSelectionStart();
                selectionEnd = mEtActiChangeclsReson.getSelectionEnd();
                // With 50 characters and one more typed at the end, the length is 51 and the
                // cursor is at 51, so delete(50, 51) removes the character just typed.
                if (wordNum.length() > 50) {
                    ToastUtils.showShort("最多只能备注50个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText runs the watcher again with the shortened text, which is at most 50
                    // characters, so no second deletion follows.
                    mEtActiChangeclsReson.setText(s);
                    mEtActiChangeclsReson.setSelection(tempSelection);//设置光标在最后
                }
            }
        });
    }

    @Override
    public void finish() {
        // Unregisters as soon as the screen closes, so the receiver cannot call finish() on a
        // closed screen.
        super.finish();
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
        super.onDestroy();
    }
}
