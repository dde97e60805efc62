/*
 * Shows the outcome of a verification submission, chosen by the viewType extra. A value of 0 shows
 * the submitted state, with a tappable phrase at the end of the hint text. A value of 1 shows the
 * rejected state, with the reason extra as the body text. The user type cached in Lite.tableCache
 * decides where both the tappable text and the re-verify button lead: "2" goes to
 * TeacherProfessionInformationActivity and "3" goes to InstitutionJoinActivity. The button also
 * passes an audit-status extra and closes this screen, while the text link leaves this screen
 * open.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import tools.Lite;

/**
 * 功能该类是用来显示用户的审核状态的页面
 * <p>
 * 包含的页面状态：
 * 1.提交成功
 * 2.审核不通过
 */
public class AuthStateActivity extends YsbBaseActivity {

    private TitleCommonLayout mAuthTitle;
    private TextView mAuthState;
    private ImageView mAuthHeader;
    private TextView commitText;
    private TextView authAgain;
    private String reason;
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_state);
        initView();
    }

    private void initView() {
        // A missing extra defaults to 0, so a caller that passes nothing gets the submitted state.
        // Values other than 0 and 1 match neither branch below and leave the layout as inflated.
        int viewType = getIntent().getIntExtra("viewType", 0);
        reason = getIntent().getStringExtra("reason");
        // Read once here, and both click handlers use this stored value, so a later change to the
        // cache is not seen while the screen is open.
        userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

        mAuthTitle = (TitleCommonLayout) findViewById(R.id.auth_state_title);
        mAuthTitle.setCenterText(true, "认证信息");
        mAuthState = (TextView) findViewById(R.id.auth_sub_title);
        mAuthHeader = (ImageView) findViewById(R.id.auth_header);
        commitText = (TextView) findViewById(R.id.commit_success_text);
        authAgain = (TextView) findViewById(R.id.auth_again);

        if (viewType == 0) {
            mAuthState.setText("提交成功");
            // In the submitted state, re-verification is offered only through the link inside the
            // text, so the button is hidden.
            authAgain.setVisibility(View.GONE);
            SpannableString ss = new SpannableString("请等待审核，我们会尽快通知您审核结果\n如果认证信息填写有误，您还可以重新编辑信息，再次提交申请");
            // The span covers the last six characters (ss.length() - 6 to ss.length()), which is
            // the closing phrase of the second sentence. A user type other than "2" or "3" makes
            // the tap do nothing.
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View widget) {
                               if (userType.equals("2")) {
                                   //老师
                                   Intent intent = new Intent(AuthStateActivity.this, TeacherProfessionInformationActivity.class);
                                   startActivity(intent);
                               } else if (userType.equals("3")) {
                                   //机构
                                   Intent intent = new Intent(AuthStateActivity.this, InstitutionJoinActivity.class);
                                   startActivity(intent);
                               }
                           }
                       }
                    , ss.length() - 6, ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commitText.setText(ss);
            // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
            commitText.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (1 == viewType) {
            mAuthState.setText("审核不通过");
            mAuthHeader.setImageResource(R.mipmap.auth_faile);
            commitText.setText(reason);
        }

        //重新认证
        authAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the span, this path passes an audit-status extra (3 for teachers, 2 for
                // institutions) and finishes, so Back does not return here. Any other user type
                // goes to IdentityAuthActivity.
                if (userType.equals("2")) {
                    //老师
                    Intent intent = new Intent(AuthStateActivity.this, TeacherProfessionInformationActivity.class);
                    intent.putExtra("teacherAuditStatus", 3);
                    startActivity(intent);
                    finish();
                } else if (userType.equals("3")) {
                    //机构
                    Intent intent = new Intent(AuthStateActivity.this, InstitutionJoinActivity.class);
                    intent.putExtra("insAuditStatus", 2);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(AuthStateActivity.this, IdentityAuthActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
