/*
 * Lets the user switch between an organization identity and a teacher identity. A tap on either
 * row stores the matching type in Lite.tableCache under USER_TYPE and then calls the
 * SELECT_INDENTITY endpoint. If the server reports success, HomeActivity opens and this screen
 * finishes. If the server reports failure, its message is shown. The cached type is written before
 * the request is sent, so it stays changed even when the request fails.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import tools.Lite;

/**
 * 功能模块：选择身份（切换用户身份 老师/机构）
 */

public class SelectIndentityActivity extends YsbBaseActivity implements View.OnClickListener {
    private LinearLayout mOrganization;
    private LinearLayout mTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_indentity);
        initView();
        initListener();
    }

    /**
     * Both rows share this activity's onClick, which tells them apart by view id.
     */
    private void initListener() {
        mOrganization.setOnClickListener(this);
        mTeacher.setOnClickListener(this);
    }

    private void initView() {
        TitleCommonLayout selectTitle = (TitleCommonLayout) findViewById(R.id.select_title);
        selectTitle.setCenterText(true,"切换身份");
        mOrganization = (LinearLayout) findViewById(R.id.select_organization_ll);
        mTeacher = (LinearLayout) findViewById(R.id.select_teacher_ll);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_organization_ll:
                // Saved before the request, so the stored type no longer depends on the server's
                // answer.
                Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE,LiteCacheUserApi.USER_TYPE_ORGANIZATION);
                selectIndentity();
                break;
            case R.id.select_teacher_ll:
                Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE,LiteCacheUserApi.USER_TYPE_TEACHER);
                selectIndentity();
                break;
        }
    }

    /**
     * 切换身份
     */
    public void selectIndentity() {

        // The request sends no parameters of its own.
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.SELECT_INDENTITY)).params(null).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String body_) {
                ParseUtils parseUtils = ParseUtils.ParseString(body_);
                if (parseUtils.isSuccess()) {
                    Intent intentmain = new Intent(SelectIndentityActivity.this,HomeActivity.class);
                    startActivity(intentmain);
                    // Finishing removes this screen, so back from HomeActivity does not return
                    // here.
                    finish();
                } else {
                    Toast.makeText(SelectIndentityActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }
}
