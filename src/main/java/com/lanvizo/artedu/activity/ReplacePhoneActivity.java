/*
 * Runs one screen in six modes chosen by the "viewType" intent extra: setting a login or payment
 * password, changing either one with an SMS code, confirming the current phone, and binding a new
 * phone. initView relabels the shared input fields and picks the endpoint for the mode. Text
 * watchers enable the commit button, and getCode requests an SMS code and starts a countdown.
 * submitParams builds the request map, hashing passwords with MD5 salted by halves of another MD5
 * digest, and replacePhone validates the input and posts it. On success, mode 4 reopens this
 * screen in mode 5, and mode 5 clears the user data. The isPassword query started in onCreate
 * decides whether mode 5 sends a password.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CountDownUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.MD5Utils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

/**
 * mPhone and mCode are reused as two password fields in modes 0 and 1. mAuthCode is sent as
 * codeType by getCode and stays 0 unless the mode sets it. isPassword is null until the server
 * query in onCreate answers.
 */
public class ReplacePhoneActivity extends YsbBaseActivity implements View.OnClickListener{
    /**手机_密码输入*/private EditText mPhone;
    /**手机_验证码输入*/private EditText mCode;
    /**获取验证码*/private TextView mGetCode;
    /**确定提交*/private TextView mCommit;
    /**点击获取验证码控件倒计时*/private CountDownUtils countDownUtils;
    /**验证码类型*/private int mAuthCode;
    /** 是否已成功获取验证码 */ private boolean isSendAuthCode = false;
    /**页面类型 0:设置登录密码 1:设置支付密码 2:修改登录密码 3:修改支付密码 4:验证原手机号 5:绑定新手机号*/private String viewTypy = "0";
    /**网络请求Host*/private String hostUrl = "";
    /**输入项标题*/private TextView mCodeText,mPhoneText;
    /**新密码布局*/private LinearLayout mNewPswLayout;
    /**设置新密码*/private EditText mReplacePsw;
    //是否已设置过密码
    private String isPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        // The query is asynchronous; its callback reads viewTypy and mNewPswLayout, which initView
        // assigns.
        isPassword();
        initView();
        // Listeners are attached after initView because they use the views it looks up.
        initListener();
    }
    private void initListener() {
        mGetCode.setOnClickListener(this);
        mCommit.setOnClickListener(this);
        // The same watcher logic goes on all three fields, so editing any of them re-evaluates the
        // commit button against all of them.
        editextListener(mPhone);
        editextListener(mCode);
        editextListener(mReplacePsw);
    }
    private void initView() {
        viewTypy = getIntent().getStringExtra("viewType");
        TitleCommonLayout tile = findViewById(R.id.replace_phone_tile);
        mPhone = findViewById(R.id.replace_phone_num);
        mPhoneText = findViewById(R.id.replace_phone_text);
        mCode = findViewById(R.id.replace_phone_code);
        mCodeText = findViewById(R.id.replace_code_text);
        mGetCode = findViewById(R.id.replace_phone_tv_getcode);
        mCommit = findViewById(R.id.replace_phone_bt_commit);
        // Commit stays disabled until a watcher finds the length thresholds met.
        mCommit.setEnabled(false);
        mNewPswLayout = findViewById(R.id.replace_input_newpsw_layout);
        mReplacePsw = findViewById(R.id.replace_input_new_psw);
        // Binds the countdown to the get-code button with 60000 ms total and a 1000 ms step, which
        // gives 60 one-second ticks, and passes two background drawables.
        countDownUtils = new CountDownUtils(mGetCode, 60000, 1000,R.drawable.authcode_bg,R.drawable.game_progress_default);

        // Each case sets hostUrl, which replacePhone posts to; modes 2 to 5 also set the codeType
        // that getCode sends.
        switch (viewTypy){
            case "0":
                //登录密码设置
                InputFilter[] filters_0 = {new InputFilter.LengthFilter(13)};
                // In this mode both fields hold passwords capped at 13 characters, and the SMS
                // button and the new-password row are hidden.
                mPhone.setFilters(filters_0);
                mCode.setFilters(filters_0);
                tile.setCenterText(true, "设置登录密码");
                mPhoneText.setText("设置登录密码");
                mCodeText.setText("确认登录密码");
                mPhone.setHint("请输入登录密码");
                mCode.setHint("请再次输入登录密码");
                mGetCode.setVisibility(View.GONE);
                mNewPswLayout.setVisibility(View.GONE);
                mPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                hostUrl = APIConfig.getJavaHostUrl(APIConfig.SET_PAY_PSW);
                break;
            case "1":
                //支付密码设置
                InputFilter[] filters_1 = {new InputFilter.LengthFilter(13)};
                mPhone.setFilters(filters_1);
                mCode.setFilters(filters_1);
                tile.setCenterText(true, "设置支付密码");
                mPhoneText.setText("设置支付密码");
                mCodeText.setText("确认支付密码");
                mPhone.setHint("请输入支付密码");
                mCode.setHint("请再次输入支付密码");
                mGetCode.setVisibility(View.GONE);
                mNewPswLayout.setVisibility(View.GONE);
                mPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                hostUrl = APIConfig.getJavaHostUrl(APIConfig.SET_PAY_PSW);
                break;
            case "2":
                //登录密码修改
                InputFilter[] filters_2 = {new InputFilter.LengthFilter(13)};
                // Modes 2 and 3 keep the phone and code fields as laid out and cap only the
                // new-password field at 13 characters.
                mReplacePsw.setFilters(filters_2);
                tile.setCenterText(true, "修改登录密码");
                mReplacePsw.setHint("请输入新的登录密码");
                mAuthCode = 2;
                hostUrl = APIConfig.getJavaHostUrl(APIConfig.UPDATE_PAY_PSW);
                mReplacePsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case "3":
                //支付密码修改
                InputFilter[] filters_3 = {new InputFilter.LengthFilter(13)};
                mReplacePsw.setFilters(filters_3);
                tile.setCenterText(true, "修改支付密码");
                mReplacePsw.setHint("请输入新的支付密码");
                mReplacePsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mAuthCode = 3;
                hostUrl = APIConfig.getJavaHostUrl(APIConfig.UPDATE_PAY_PSW);
                break;
            case "4":
                mNewPswLayout.setVisibility(View.GONE);
                hostUrl = APIConfig.getJavaHostUrl(APIConfig.CHANGE_MOBILE);
                tile.setCenterText(true, "更改手机号");
                mAuthCode = 5;
                mCommit.setText("下一步");
                // The cached phone is prefilled and locked, so the user only types the code for
                // the current number.
                mPhone.setText(Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE));
                mPhone.setEnabled(false);
                mPhone.setTextColor(Color.parseColor("#203152"));
                break;
            case "5":
                // The new-password row stays visible here unless the isPassword callback reports
                // "1" and hides it.
                hostUrl = APIConfig.getJavaHostUrl(APIConfig.CHANGE_MOBILE);
                tile.setCenterText(true, "新手机号");
                mPhoneText.setText("新手机号");
                mAuthCode = 5;
                break;
            default:
                break;
        }
    }

    private void editextListener(EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //设置密码与更换手机号处理
                if (viewTypy.equals("0") || viewTypy.equals("1") || viewTypy.equals("4") || viewTypy.equals("5")){
                    if (mPhone.getText().toString().length() >= 6 && mCode.getText().toString().length() >= 6) {
                        mCommit.setBackgroundResource(R.mipmap.login_bt_bg);
                        mCommit.setTextColor(Color.WHITE);
                        mCommit.setEnabled(true);
                    } else {
                        mCommit.setBackgroundResource(R.mipmap.setting_login_out);
                        mCommit.setTextColor(Color.parseColor("#F8F7F9"));
                        mCommit.setEnabled(false);
                    }
                    return;
                }
                //修改密码处理
                if (mPhone.getText().toString().length() >= 11 && mCode.getText().toString().length() >= 6 && mReplacePsw.getText().toString().length() >= 6) {
                    mCommit.setBackgroundResource(R.mipmap.login_bt_bg);
                    mCommit.setTextColor(Color.WHITE);
                    mCommit.setEnabled(true);
                } else {
                    mCommit.setBackgroundResource(R.mipmap.setting_login_out);
                    mCommit.setTextColor(Color.parseColor("#F8F7F9"));
                    mCommit.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.replace_phone_tv_getcode:
                getCode();
                break;
            case R.id.replace_phone_bt_commit:
                submitParams();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码方法
     */
    private void getCode() {
        // Only lengths under 11 are rejected; longer input passes to the request unchanged.
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPhone.getText().toString().length() < 11){
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        TreeMap<String, Object> params_codeType = new TreeMap<>();
        params_codeType.put("mobile", mPhone.getText().toString());
        params_codeType.put("codeType", mAuthCode);
        // The code request always goes to the AUTH_CODE endpoint, not to hostUrl.
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.AUTH_CODE)).paramsObject(params_codeType).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parse = ParseUtils.ParseString(response);
                // Only a successful reply starts the countdown and sets the flag; either way the
                // server message is shown.
                if (parse.isSuccess()) {
                    countDownUtils.start();
                    isSendAuthCode = true;
                    Toast.makeText(ReplacePhoneActivity.this, parse.getMessage()+"", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ReplacePhoneActivity.this, parse.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFaile(Exception e) {
                Toast.makeText(ReplacePhoneActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 组装设置/修改密码、更换手机号参数并提交
     */
    private void submitParams() {
        //获取用户手机号MD5并切割
        String mobile_md5 = MD5Utils.MD5(Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE));
        // Splits the digest at index 16 into a head and a foot that wrap the typed password before
        // it is hashed again. With a 32-character digest, each half has 16 characters.
        String mobile_md5_head = mobile_md5.substring(0, 16);
        String mobile_md5_foot = mobile_md5.substring(16);
        //获取用户创建时间并切割
        String time_md5 = MD5Utils.MD5(Lite.tableCache.readString(LiteCacheUserApi.USER_CREATE_TIME));
        String time_md5_head = time_md5.substring(0, 16);
        String time_md5_foot = time_md5.substring(16);
        switch (viewTypy){
            //登录密码设置
            case "0":
                TreeMap<String, Object> params_0 = new TreeMap<>();
                params_0.put("type","1");
                // The login-password salt comes from the cached phone. For a typed "abc123", the
                // value sent is MD5(head + "abc123" + foot), and the confirm field is hashed the
                // same way, so the server compares two digests.
                params_0.put("passWord",MD5Utils.MD5(mobile_md5_head +mPhone.getText().toString()+mobile_md5_foot));
                params_0.put("passWordAgin",MD5Utils.MD5(mobile_md5_head +mCode.getText().toString()+mobile_md5_foot));
                replacePhone(params_0);
                break;
            //支付密码设置
            case "1":
                TreeMap<String, Object> params_1 = new TreeMap<>();
                params_1.put("type","2");
                // Payment passwords are salted with the digest of the cached account creation time
                // instead of the phone.
                params_1.put("passWord",MD5Utils.MD5(time_md5_head +mPhone.getText().toString()+ time_md5_foot));
                params_1.put("passWordAgin",MD5Utils.MD5(time_md5_head +mCode.getText().toString()+ time_md5_foot));
                replacePhone(params_1);
                break;
            //登录密码修改
            case "2":
                TreeMap<String, Object> params_2 = new TreeMap<>();
                params_2.put("type","1");
                // The changing modes send the mobile and the SMS code as typed; only the new
                // password is hashed.
                params_2.put("mobile", mPhone.getText().toString());
                params_2.put("messageCode", mCode.getText().toString());
                params_2.put("password",MD5Utils.MD5(mobile_md5_head +mReplacePsw.getText().toString()+mobile_md5_foot));
                replacePhone(params_2);
                break;
            //支付密码修改
            case "3":
                TreeMap<String, Object> params_3 = new TreeMap<>();
                params_3.put("type","2");
                params_3.put("mobile", mPhone.getText().toString());
                params_3.put("messageCode", mCode.getText().toString());
                params_3.put("password",MD5Utils.MD5(time_md5_head +mReplacePsw.getText().toString()+time_md5_foot));
                replacePhone(params_3);
                break;
            case "4":
                TreeMap<String, Object> params_4 = new TreeMap<>();
                params_4.put("mobile", mPhone.getText().toString());
                params_4.put("checkCode", mCode.getText().toString());
                // num is "1" for the verify-current-phone step and "2" for the bind-new-phone step
                // on the same endpoint.
                params_4.put("num","1");
                replacePhone(params_4);
                break;
            case "5":
                TreeMap<String, Object> params_5 = new TreeMap<>();
                params_5.put("mobile", mPhone.getText().toString());
                params_5.put("checkCode", mCode.getText().toString());
                params_5.put("num","2");
                // A password is added whenever isPassword is not "1", including when it is still
                // null because the query failed or has not returned. Its salt comes from the new
                // phone typed here, not from the cached one.
                if (!"1".equals(isPassword)) {
                    String mobile_md5_1 = MD5Utils.MD5(mPhone.getText().toString());
                    String mobile_md5_head_1 = mobile_md5_1.substring(0, 16);
                    String mobile_md5_foot_1 = mobile_md5_1.substring(16);
                    params_5.put("password",MD5Utils.MD5(mobile_md5_head_1+mReplacePsw.getText().toString()+mobile_md5_foot_1));
                }
                replacePhone(params_5);
                break;
                default:
                    break;
        }
    }

    /**
     * 校验输入后提交设置/修改密码、更换手机号请求
     * @param params 请求参数
     */
    private void replacePhone(TreeMap<String, Object> params) {
        // Mode 5 checks the phone length, a non-empty code and that the number differs from the
        // cached one. Modes 0 and 1 check only that both fields are non-empty. Modes 2 to 4 share
        // the phone and code checks.
        if (viewTypy.equals("5")){
            if (TextUtils.isEmpty(mPhone.getText().toString())) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPhone.getText().toString().length() < 11){
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mCode.getText().toString())) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Rejects binding the number that is already cached as the user's phone.
            if (mPhone.getText().toString().equals(Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE))) {
                Toast.makeText(this, "还手机号与当前绑定手机号相同", Toast.LENGTH_SHORT).show();
                return;
            }
        }else if (viewTypy.equals("0") || viewTypy.equals("1")){
            if (TextUtils.isEmpty(mPhone.getText().toString())) {
                Toast.makeText(this, "请输入设置的密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mCode.getText().toString())) {
                Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            if (TextUtils.isEmpty(mPhone.getText().toString())) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPhone.getText().toString().length() < 11){
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mCode.getText().toString())) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The guard returns without a request when no map is passed.
        if (params ==null){
            return;
        }
        OkHttpUtil.getInstance().init(this).url(hostUrl).paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parse = ParseUtils.ParseString(response);
                if (parse.isSuccess()) {
                    // After a success the flag is reset, and the next screen depends on the mode.
                    isSendAuthCode = false;
                    if (viewTypy.equals("4")){
                        // Verifying the current phone opens a fresh instance in mode 5 and closes
                        // this one, so the back button does not return to step one.
                        Intent intent = new Intent(ReplacePhoneActivity.this,ReplacePhoneActivity.class);
                        intent.putExtra("viewType","5");
                        startActivity(intent);
                        finish();
                    }else if (viewTypy.equals("5")){
                        // After a new phone is bound, the cached user data is cleared and every
                        // activity is finished before FinishGameActivity opens. viewType is passed
                        // there as an int, not a string.
                        LiteCacheUserApi.clearUserData();
                        YsbApplication.finishAllActivity();
                        Intent intent = new Intent(ReplacePhoneActivity.this,FinishGameActivity.class);
                        intent.putExtra("viewType",1);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(ReplacePhoneActivity.this, parse.getMessage()+"", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                Toast.makeText(ReplacePhoneActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void isPassword(){
        // Fetches whether the account already has a password; the answer decides the password
        // parameter and the new-password row in mode 5.
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.IS_PASSWORD)).paramsObject(null).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    try {
                        // The "info" field of the data holds a JSON string, which is parsed a
                        // second time to read "password".
                        String string = new JSONObject(parseUtils.getData()).getString("info");
                        JSONObject jsonObject = new JSONObject(string);
                        isPassword = jsonObject.getString("password");
                        // Only mode 5 reacts, hiding the new-password row when the account already
                        // has a password.
                        if (isPassword.equals("1") && viewTypy.equals("5")) {
                            mNewPswLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure is ignored, so isPassword keeps its previous value, null on first
            // load.
            @Override
            public void onFaile(Exception e) {

            }
        });
    }
}
