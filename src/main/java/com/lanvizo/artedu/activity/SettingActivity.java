/*
 * Settings screen showing the image-cache size, the user's role from the cached USER_TYPE and a
 * fixed version label, with entries for clearing the cache, feedback, switching role and logging
 * in or out. onCreate binds views and listeners, then builds two dialogs from the same
 * system_dialog_layout: one confirms cache clearing, the other confirms logout. Whether the button
 * logs in or out is decided once from the cached token. If any launched screen returns RESULT_OK,
 * leaving this screen reports HomeActivity.REFRESH_FOR_FRAGMENT to the caller.
 */
package com.lanvizo.artedu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.utils.GlideCatchUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import tools.Lite;

/**
 * 设置界面
 */
public class SettingActivity extends YsbBaseActivity implements View.OnClickListener {

    private LinearLayout mCatch, mHelp, mAbout, mReplaceIndentity;
    private Button mLoginOut;
    private TextView mCatchSize, mVersion;
    private TitleCommonLayout mTilte;
    private TextView catchText;
    /**
     * Both dialogs are built once in onCreate and only shown or dismissed afterwards.
     */
    private Dialog exitDialog,catchDiaolg;
    /**
     * Read once in initView; an empty token puts the screen in logged-out mode for its whole
     * lifetime.
     */
    private String token;
    /**
     * Set by onActivityResult; both back paths check it to decide whether to report a refresh
     * result.
     */
    private boolean isRefreshMine=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.initView();
        this.initListener();
        this.initDialog();
        this.initCatchDialog();
    }

    /**
     * 缓存弹出框
     */
    private void initCatchDialog() {
        catchDiaolg = new Dialog(this, R.style.share_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.system_dialog_layout, null);
        catchDiaolg.setContentView(contentView);
        TextView title = (TextView) contentView.findViewById(R.id.system_title);
        title.setVisibility(View.VISIBLE);
        title.setText("提示");
        //粗体显示
        title.getPaint().setFakeBoldText(true);
        // Kept as a field so the click handler can fill in the current cache size each time the
        // dialog opens.
        catchText = (TextView) contentView.findViewById(R.id.system_content);
        TextView ok = (TextView) contentView.findViewById(R.id.system_ok);
        ok.setText("确认");
        TextView cancle = (TextView) contentView.findViewById(R.id.system_cancle);
        cancle.setText("我再想想");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both Glide disk-clearing calls run before the size is read again, so the label
                // shows the size after clearing.
                GlideCatchUtils.getInstance().cleanCatchDisk();
                GlideCatchUtils.getInstance().clearCacheDiskSelf();
                mCatchSize.setText(GlideCatchUtils.getInstance().getCacheSize(SettingActivity.this));
                catchDiaolg.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catchDiaolg.dismiss();
            }
        });
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        exitDialog = new Dialog(this, R.style.share_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.system_dialog_layout, null);
        exitDialog.setContentView(contentView);
        TextView content = (TextView) contentView.findViewById(R.id.system_content);
        content.setText("确认是否退出登录");
        TextView ok = (TextView) contentView.findViewById(R.id.system_ok);
        ok.setText("确认");
        TextView cancle = (TextView) contentView.findViewById(R.id.system_cancle);
        cancle.setText("取消");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOut();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Order matters: user data is cleared and every tracked activity finished before
        // FinishGameActivity opens with viewType 0, then this screen finishes too.
        exitDialog.dismiss();
        LiteCacheUserApi.clearUserData();
        YsbApplication.finishAllActivity();
        Intent login = new Intent(SettingActivity.this, FinishGameActivity.class);
        login.putExtra("viewType", 0);
        startActivity(login);
        finish();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        mTilte = (TitleCommonLayout) findViewById(R.id.setting_title);
        mTilte.setCenterText(true, "设置");
        mCatch = (LinearLayout) findViewById(R.id.setting_ll_catch);
        mCatchSize = (TextView) findViewById(R.id.setting_tv_catch_size);
        mHelp = (LinearLayout) findViewById(R.id.setting_feed_back);
        mAbout = (LinearLayout) findViewById(R.id.setting_ll_about_me);
        mVersion = (TextView) findViewById(R.id.setting_tv_version);
        mVersion.setText("版本1.0.0");
        mLoginOut = (Button) findViewById(R.id.setting_bt_login_out);
        mReplaceIndentity = (LinearLayout) findViewById(R.id.setting_ll_replace_indentity);
        TextView indentity = (TextView) findViewById(R.id.setting_tv_indentity);

        mCatchSize.setText(GlideCatchUtils.getInstance().getCacheSize(this));
        // Values other than "1", "2" and "3" leave the role label as the layout defines it.
        switch (Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE)) {
            case "1":
                indentity.setText("用户端");
                break;
            case "2":
                indentity.setText("教师端");
                break;
            case "3":
                indentity.setText("机构端");
                break;
        }
        token = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
        // In logged-out mode the button becomes a login button with the login style.
        if (TextUtils.isEmpty(token)) {
            mLoginOut.setText("登录");
            mLoginOut.setBackgroundResource(R.drawable.home_page_guanzhu_ff7069_to_ee3a31);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mCatch.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mLoginOut.setOnClickListener(this);
        mReplaceIndentity.setOnClickListener(this);
        mTilte.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result logic as onBackPressed, so the title's back arrow and the system
                // back key behave alike.
                if (isRefreshMine) {
                    Intent intent = new Intent();
                    setResult(HomeActivity.REFRESH_FOR_FRAGMENT, intent);
                    finish();
                } else {
                    finish();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_ll_catch:
                // Showing only when not already visible prevents stacking; the message then quotes
                // the label's current value, e.g. "确定要清除12.3MB的缓存吗？".
                if (catchDiaolg != null && !catchDiaolg.isShowing()&&catchText!=null) {
                    catchDiaolg.show();
                    catchText.setText("确定要清除"+mCatchSize.getText()+"的缓存吗？");
                }
                break;
            case R.id.setting_feed_back:
                startActivity(new Intent(this,FeedBackActivity.class));
                break;
            case R.id.setting_bt_login_out:
                // Without a token, every activity is finished and CanBinActivity opens with
                // finish=1 instead of showing the logout dialog.
                if (TextUtils.isEmpty(token)) {
                    YsbApplication.finishAllActivity();
                    Intent login = new Intent(SettingActivity.this, CanBinActivity.class);
                    login.putExtra("finish",1);
                    startActivity(login);
                    finish();

                } else {
                    if (exitDialog != null && !exitDialog.isShowing())
                        exitDialog.show();
                }

                break;
            case R.id.setting_ll_replace_indentity:
                Intent replace = new Intent(this, ReplaceIndentityActivity.class);
                // viewType 1 is passed to ReplaceIndentityActivity for the role-switch entry.
                replace.putExtra("viewType", 1);
                startActivity(replace);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The refresh result is set before finishing so it reaches the caller.
        if (isRefreshMine) {
            Intent intent = new Intent();
            setResult(HomeActivity.REFRESH_FOR_FRAGMENT, intent);
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; one RESULT_OK from a child is enough to request a refresh when
        // leaving.
        if (resultCode == RESULT_OK) {
            isRefreshMine = true;
        }
    }
}
