/*
 * Shows and edits the signed-in user's profile. initData fetches USER_DETAIL_INFO, parses its
 * "userInfo" object into dataBean and calls updateView. updateView fills the views, caches the
 * nickname and avatar URL, and calls authPersonal to read the identity check result when the
 * activity was opened through a URI scheme. onRestart fetches again, so changes made on the
 * screens opened from onClick show when the user returns; the password and phone rows share
 * ReplacePhoneActivity through a viewType code.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.UserDetailsInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class PersonalInfoActivity extends YsbBaseActivity implements View.OnClickListener {
    private ImageView mHeader;
    private TextView mUserName;
    private TextView mMsg;
    private ImageView mGender;
    private LinearLayout mAddress;
    private LinearLayout mIndentityLayout;
    private TextView mIndentityText;
    private LinearLayout mPhoneLayout;
    private TextView mPhoneText;
    private LinearLayout mLoginPsw;
    private LinearLayout mPayPsw;
    private RelativeLayout mEditorLayout;
    private TextView mPayPswStat;
    private TextView mLoginPswStat;
    private LinearLayout settingLayout;
    //个人信息对象
    private UserDetailsInfoBean dataBean;
    //认证状态
    private String certifityState;
    private String authId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // initView must run before initListener, because listeners attach to the views it finds;
        // both must run before initData, whose callback writes into those views.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetching again on return shows edits made elsewhere, such as a new nickname; dataBean is
        // replaced only when the new response parses.
        initData();
    }

    private void initView() {
        TitleCommonLayout titleCommonLayout = findViewById(R.id.personal_info_title);
        titleCommonLayout.setCenterText(true, "个人信息");

        mHeader = findViewById(R.id.per_iv_header);
        mUserName = findViewById(R.id.per_tv_name);
        mMsg = findViewById(R.id.per_tv_msg);
        mGender = findViewById(R.id.per_iv_gender);
        mAddress = findViewById(R.id.per_ll_address);
        mAddress.setVisibility(View.GONE);
        mIndentityLayout = findViewById(R.id.per_ll_identity_auth);
        mIndentityText = findViewById(R.id.per_tv_identity_auth);
        mPhoneLayout = findViewById(R.id.per_ll_phone);
        mPhoneText = findViewById(R.id.per_tv_phone);
        mLoginPsw = findViewById(R.id.per_ll_login_psw);
        mPayPsw = findViewById(R.id.per_ll_pay_psw);
        mEditorLayout = findViewById(R.id.personal_info_editor);
        mPayPswStat = findViewById(R.id.per_ll_pay_state);
        mLoginPswStat = findViewById(R.id.per_ll_login_state);
        settingLayout = findViewById(R.id.per_ll_pay_setting);
    }

    /**
     * 实人认证调用
     */
    private void authPersonal() {
        // Sends the certifyId cached under AUTH_ID to PERSONAL_RESULT. On a successful response
        // the ID is cleared to "" before "passed" is read, even if parsing then fails, so any
        // later call sends an empty ID.
        String certifyId = Lite.tableCache.readString(LiteCacheUserApi.AUTH_ID);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("certifyId", certifyId);
        OkHttpUtil.getInstance()
                .url(APIConfig.getJavaHostUrl(APIConfig.PERSONAL_RESULT))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            try {
                                //清除认证ID
                                Lite.tableCache.saveString(LiteCacheUserApi.AUTH_ID, "");
                                JSONObject jsonObject = new JSONObject(parseUtils.getData());
                                String passed = jsonObject.getString("passed");
                                // "passed" "2" shows success and disables the identity row so it
                                // cannot start another check, and "3" shows failure; other values
                                // leave the row as it was. A missing "passed" key makes getString
                                // throw JSONException, which the catch below prints.
                                if (passed.equals("2")) {
                                    mIndentityText.setText("认证成功");
                                    mIndentityText.setTextColor(Color.parseColor("#94A7AF"));
                                    mIndentityLayout.setEnabled(false);
                                } else if (passed.equals("3")) {
                                    mIndentityText.setText("认证失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK with an empty Intent is set before finishing, so a screen that started this
        // one for a result sees OK after back.
        setResult(RESULT_OK, new Intent());
        finish();
        super.onBackPressed();
    }

    private void initData() {
        // The request sends no parameters of its own.
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.USER_DETAIL_INFO))
                .paramsObject(null)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            try {
                                JSONObject jsonObject = new JSONObject(parseUtils.getData());
                                // The profile sits under "userInfo" inside the data object; if
                                // that key is missing, getString throws JSONException, and
                                // dataBean and the views stay as they were.
                                String userInfo = jsonObject.getString("userInfo");
                                dataBean = JSON.parseObject(userInfo, UserDetailsInfoBean.class);
                                updateView();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    private void updateView() {
        // "" + value turns a null nickname or avatar URL into the text "null" in the cache rather
        // than an empty entry.
        Lite.tableCache.saveString(LiteCacheUserApi.USER_NICK_NAME, "" + dataBean.getNickName());
        Lite.tableCache.saveString(LiteCacheUserApi.USER_HEADER_PIC, "" + dataBean.getAvatarUrl());
        mUserName.setText(dataBean.getNickName());
        mPhoneText.setText(dataBean.getMobile());
        GlideUtils.setArteImage(this, dataBean.getAvatarUrl(), mHeader, 20);
        if (!TextUtils.isEmpty(dataBean.getSelfIntroduction())) {
            mMsg.setText(dataBean.getSelfIntroduction());
        } else {
            mMsg.setText("这个用户很懒什么都没有留下");
        }

        certifityState = dataBean.getCertifyStatus();
        // "1" invites the user to start the check, "2" shows success and disables the row, "3"
        // shows failure; any other string leaves the previous text.
        switch (certifityState) {
            case "1":
                //未认证
                mIndentityText.setText("去完成身份认证");
                break;
            case "2":
                //通过
                mIndentityText.setText("认证成功");
                mIndentityText.setTextColor(Color.parseColor("#94A7AF"));
                mIndentityLayout.setEnabled(false);
                break;
            case "3":
                //失败
                mIndentityText.setText("认证失败");
                break;
        }

        // Only "1" selects the boy icon; every other value, including "0" or an empty string,
        // selects the other icon.
        if (dataBean.getSex().equals("1")) {
            mGender.setImageResource(R.mipmap.boy_big_icon);
        } else {
            mGender.setImageResource(R.mipmap.grile_big_icon);
        }

        // "1" means no password is stored yet, so the label offers to set one; any other value
        // offers to change it. onClick uses the same split.
        if (dataBean.getIsPassWord().equals("1")) {
            mLoginPswStat.setText("设置");
        } else {
            mLoginPswStat.setText("修改");
        }

        if (dataBean.getIsPayPassWord().equals("1")) {
            mPayPswStat.setText("设置");
        } else {
            mPayPswStat.setText("修改");
        }
        // A scheme on the launch intent marks an opening through a URI link. The intent is kept,
        // so every refresh from onRestart calls authPersonal again, with an empty ID once an
        // earlier call has succeeded.
        if (!TextUtils.isEmpty(getIntent().getScheme())) {
            //实人认证后调用
            authPersonal();
        }
    }


    private void initListener() {
        // mAddress is hidden in initView but still gets the listener, so its case in onClick runs
        // only if the row is made visible again.
        mAddress.setOnClickListener(this);
        mIndentityLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mLoginPsw.setOnClickListener(this);
        mPayPsw.setOnClickListener(this);
        mEditorLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.per_ll_address:
                //我的地址
                myStartActivity(AddressListActivity.class);
                break;
            case R.id.per_ll_identity_auth:
                //去认证
                if (hasZFBAPP()) {
                    startActivity(new Intent(this, IdentityAuthActivity.class));
                } else {
                    Toast.makeText(this, "请先安装支付宝", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.per_ll_login_psw:
                // dataBean is null until the first profile response parses, so a tap before then
                // does nothing.
                if (dataBean == null) {
                    break;
                }
                if (dataBean.getIsPassWord().equals("1")) {
                    //设置登录密码
                    replacePsw("0");
                } else {
                    //修改登录密码
                    replacePsw("2");
                }
                break;
            case R.id.per_ll_pay_psw:
                if (dataBean == null) {
                    break;
                }
                if (dataBean.getIsPayPassWord().equals("1")) {
                    //设置支付密码
                    replacePsw("1");
                } else {
                    //修改支付密码
                    replacePsw("3");
                }

                break;
            case R.id.per_ll_phone:
                //修改手机号
                replacePsw("4");
                break;
            case R.id.personal_info_editor:
                //去编辑
                myStartActivity(EditorPersonInfoActivity.class);
                break;
            case R.id.per_ll_pay_setting:
                myStartActivity(SettingActivity.class);
                break;

        }
    }

    private void replacePsw(String viewType) {
        // viewType selects the mode of ReplacePhoneActivity: "0" sets the login password and "2"
        // changes it, "1" sets the pay password and "3" changes it, and "4" changes the phone
        // number.
        Intent intent = new Intent(this, ReplacePhoneActivity.class);
        intent.putExtra("viewType", viewType);
        startActivity(intent);
    }

    /**
     * 判断是否安装了支付宝
     *
     * @return true 为已经安装
     */
    private boolean hasZFBAPP() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        // GET_RESOLVED_FILTER only adds filter details to each result; the check needs only the
        // count.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfos == null || resolveInfos.size() <= 0) {
            return false;
        }
        return true;
    }
}
