/*
 * Lets the user pick one of three identities (user, teacher, organization) from cards, sends the
 * pick to the server and stores the returned login data. The viewType extra picks the mode: with 0
 * the check marks and title are hidden and success leads to HomeActivity; with any other value the
 * select_view_toast layout is hidden, the stored identity is marked, and success closes other
 * activities and opens FinishGameActivity. A card click sets userTypeFlag and calls
 * replceIndentity; its success callback saves the type, then saveData stores the token and phone
 * and navigates.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.UserInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.flyn.Eyes;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

import www.linwg.org.lib.LCardView;

/**
 * @function 切换身份
 */
public class ReplaceIndentityActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitle;
    private LCardView mReplcaeOrg, mReplcaeUser, mReplcaeTeacher;
    /**
     * Set by the last card click and read again inside the async success callback, so a second
     * click before the reply arrives changes what gets saved.
     */
    private String userTypeFlag;
    private ImageView mUserCheck, mTeacherCheck, mOrgCheck;
    /**
     * Read from the cache only when viewType is not 0. USER_TYPE is overwritten before updateUI
     * runs, so this copy is what lets updateUI clear the old check mark.
     */
    private String lastIndentity;
    private int viewType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_indentity);
        initView();
    }

    private void initView() {
        Eyes.setStatusBarLightMode(this, Color.parseColor("#F5F9FB"));
        viewType = getIntent().getIntExtra("viewType", 0);
        mTitle = (TitleCommonLayout) findViewById(R.id.replace_indentity_title);
        mTitle.setCenterText(true, "切换身份");
        mTitle.getTitleBarLayout().setBackgroundColor(Color.parseColor("#F5F9FB"));
        mReplcaeOrg = (LCardView) findViewById(R.id.replace_org_layout);
        mReplcaeUser = (LCardView) findViewById(R.id.replace_user_layout);
        mReplcaeTeacher = (LCardView) findViewById(R.id.replace_teacher_layout);
        mUserCheck = (ImageView) findViewById(R.id.replace_user_check);
        mTeacherCheck = (ImageView) findViewById(R.id.replace_teacher_check);
        mOrgCheck = (ImageView) findViewById(R.id.replace_org_check);
        LinearLayout mViewToast = findViewById(R.id.select_view_toast);
        // In mode 0 nothing is shown as current: all three check marks and the title bar are
        // hidden.
        if (viewType == 0) {
            mUserCheck.setVisibility(View.GONE);
            mTeacherCheck.setVisibility(View.GONE);
            mOrgCheck.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
        } else {
            mViewToast .setVisibility(View.GONE);
            lastIndentity = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
            // Stored values "1", "2" and "3" mark the user, teacher and organization checks; any
            // other value leaves all three as the layout draws them.
            switch (lastIndentity) {
                case "1":
                    mUserCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_true));
                    break;
                case "2":
                    mTeacherCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_true));
                    break;
                case "3":
                    mOrgCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_true));
                    break;
            }
        }
        // The three card listeners differ only in the flag they set before sending the same
        // request.
        mReplcaeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userTypeFlag = LiteCacheUserApi.USER_TYPE_USER;
                replceIndentity();
            }
        });
        mReplcaeTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userTypeFlag = LiteCacheUserApi.USER_TYPE_TEACHER;
                replceIndentity();
            }
        });
        mReplcaeOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userTypeFlag = LiteCacheUserApi.USER_TYPE_ORGANIZATION;
                replceIndentity();
            }
        });
    }

    private void replceIndentity() {
        // A TreeMap keeps parameters sorted by key; here it holds only identity.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("identity", userTypeFlag);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.SELECT_INDENTITY))
                .paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parse = ParseUtils.ParseString(s);
                // USER_TYPE is saved as soon as the server reports success, before the info object
                // is parsed, so a parse failure still leaves the new type stored without a new
                // token.
                if (parse.isSuccess()) {
                    Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE, userTypeFlag);
                    try {
                        JSONObject jsonObject = new JSONObject(parse.getData());
                        // The data must be a JSON object with an info field; if it is missing,
                        // getString throws JSONException, which is caught below and skips
                        // saveData.
                        UserInfoBean userinfobean = JSON.parseObject(jsonObject.getString("info"), UserInfoBean.class);
                        if (userinfobean != null) {
                            saveData(userinfobean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to makeText.
                    Toast.makeText(ReplaceIndentityActivity.this, "" + parse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * 保存登录数据
     */
    private void saveData(UserInfoBean infobean) {
        Lite.tableCache.saveString(LiteCacheUserApi.USER_TOKEN, infobean.getArtUserToken());
        Lite.tableCache.saveString(LiteCacheUserApi.USER_PHONE, infobean.getMobile());
        // With viewType 0 the user goes straight to HomeActivity and this screen is removed from
        // the back stack.
        if (viewType == 0) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            // Otherwise other activities are closed through YsbApplication.finishAllActivity, the
            // check marks are redrawn, FinishGameActivity is opened with viewType 0, and this
            // screen finishes as well.
            YsbApplication.finishAllActivity();
            updateUI(userTypeFlag);
            Intent intent = new Intent(ReplaceIndentityActivity.this, FinishGameActivity.class);
            intent.putExtra("viewType", 0);
            startActivity(intent);
            finish();
        }

    }

    private void updateUI(String userType) {
        // Only viewType 1 redraws; other non-zero values skip it. Each identity is mapped to index
        // 0 to 2, and anything else stays -1, which matches no case.
        switch (viewType) {
            case 1:
                int oldIndentity = -1;
                switch (lastIndentity) {
                    case "1":
                        oldIndentity = 0;
                        break;
                    case "2":
                        oldIndentity = 1;
                        break;
                    case "3":
                        oldIndentity = 2;
                        break;
                }
                // For example, with last "2" and new "3", oldIndentity 1 resets the teacher check
                // and newIndentity 2 marks the organization check; when both are equal, the same
                // mark is reset and then set again.
                switch (oldIndentity) {
                    case 0:
                        mUserCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_default));
                        break;
                    case 1:
                        mTeacherCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_default));
                        break;
                    case 2:
                        mOrgCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_default));
                        break;
                }
                int newIndentity = -1;
                switch (userType) {
                    case "1":
                        newIndentity = 0;
                        break;
                    case "2":
                        newIndentity = 1;
                        break;
                    case "3":
                        newIndentity = 2;
                        break;
                }
                switch (newIndentity) {
                    case 0:
                        mUserCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_true));
                        break;
                    case 1:
                        mTeacherCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_true));
                        break;
                    case 2:
                        mOrgCheck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_true));
                        break;
                }
                break;
        }
    }
}
