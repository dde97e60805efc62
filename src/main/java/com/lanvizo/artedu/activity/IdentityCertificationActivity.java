/*
 * Collects real name, ID number, email, phone and an SMS code, then submits them for verification.
 * Cached values prefill the form, and non-empty name, ID and email are made unfocusable; the phone
 * stays editable. getCode checks the phone, requests a code, and on success sets isSendAuthCode
 * and starts a 60-second countdown on the code button. commitData requires every field plus that
 * earlier successful send, then posts the form. On success it writes the four values back to the
 * cache and returns RESULT_OK to the caller.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CountDownUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.UtilInputMethod;

import java.util.TreeMap;

import tools.Lite;

//身份认证
public class IdentityCertificationActivity extends YsbBaseActivity implements View.OnClickListener{
    private EditText mRealName;//真实姓名
    private EditText mIdCard;//身份证号
    private EditText mEmail;//邮箱
    private EditText mPhone;//手机号
    private TitleCommonLayout mTitle;
    private Button mCommit;//提交按钮
    private TextView mGetCode;//获取验证码
    private EditText mAuthCode;//验证码
    private CountDownUtils countDownUtils;
    /**
     * Becomes true only after the server accepts a code request, and commitData refuses to submit
     * while it is false. It is reset only after a successful submit, not when the countdown ends.
     */
    private boolean isSendAuthCode=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_certification);
        initView();
        initListener();
    }

    private void initView() {
        mTitle=findViewById(R.id.id_cer_title);
        mTitle.setCenterText(true,"身份认证");
        mRealName=findViewById(R.id.id_cer_et_real_name);
        mIdCard=findViewById(R.id.id_cer_et_idcard);
        mEmail=findViewById(R.id.id_cer_et_email);
        mPhone=findViewById(R.id.id_cer_et_phone);
        mAuthCode=findViewById(R.id.id_cer_et_auth_code);
        mCommit=findViewById(R.id.id_cer_bt_commit);
        mGetCode=findViewById(R.id.id_cer_tv_getcode);
        // Counts 60000 ms in 1000 ms steps, which gives 60 ticks on the get-code text view, using
        // the two given backgrounds.
        countDownUtils = new CountDownUtils(mGetCode, 60000, 1000, R.drawable.authcode_bg, R.drawable.game_progress_default);
        String name=Lite.tableCache.readString(LiteCacheUserApi.USER_NAME);
        String idCard=Lite.tableCache.readString(LiteCacheUserApi.USER_IDCARD);
        String email=Lite.tableCache.readString(LiteCacheUserApi.USER_EMAIL);
        String phone=Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE);
        if(!TextUtils.isEmpty(name)){
            mRealName.setText(name);
            // Locking the prefilled value stops cached details from being edited. The phone field
            // below is not locked, so the number that receives the code can still change.
            mRealName.setFocusable(false);
        }
        if(!TextUtils.isEmpty(idCard)){
            mIdCard.setText(idCard);
            mIdCard.setFocusable(false);
        }
        if(!TextUtils.isEmpty(email)){
            mEmail.setText(email);
            mEmail.setFocusable(false);
        }
        if(!TextUtils.isEmpty(phone)){
            mPhone.setText(phone);
        }
    }

    private void initListener() {
        mGetCode.setOnClickListener(this);
        mCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The same handler serves both the submit button and the get-code text.
        switch (v.getId()){
            case R.id.id_cer_bt_commit://提交认证
                commitData();
                break;
            case R.id.id_cer_tv_getcode://获取验证码
                getCode();
                break;
        }
    }

    /**
     * Rejects an empty phone, then anything shorter than 11 characters; for example, a 10-digit
     * entry shows a toast. Longer input is sent as is.
     */
    private void getCode(){
        if(TextUtils.isEmpty(mPhone.getText().toString())){
            Toast.makeText(IdentityCertificationActivity.this,"请输入电话号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(mPhone.getText().toString().length()<11){
            Toast.makeText(IdentityCertificationActivity.this,"输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(mPhone.getText().toString().length()<11){
            Toast.makeText(IdentityCertificationActivity.this,"请输入正确的电话号",Toast.LENGTH_SHORT).show();
            return;
        }
        TreeMap<String,String> map=new TreeMap<>();
        // The code request sends only the mobile number. The number typed at submit time is sent
        // again with the code.
        map.put("mobile",mPhone.getText().toString());
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getHostUrl(APIConfig.MINE_USER_SEND_AUTH_CODE))
                .params(map)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils utils=ParseUtils.ParseString(response);
                if(utils.isSuccess()){
                    isSendAuthCode=true;
                    // The countdown starts only after a successful response, so a failed request
                    // leaves the button usable right away.
                    countDownUtils.start();
                    Toast.makeText(IdentityCertificationActivity.this,""+utils.getMessage(),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(IdentityCertificationActivity.this,""+utils.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * Checks run in order, and the first failing one shows its toast and returns. There is no
     * format check of ID, email or phone length here.
     */
    private void commitData(){
        if(TextUtils.isEmpty(mRealName.getText().toString())){
            Toast.makeText(this,"请输入真实姓名",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mIdCard.getText().toString())){
            Toast.makeText(this,"请输入身份证号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mEmail.getText().toString())){
            Toast.makeText(this,"请输入Email",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mPhone.getText().toString())){
            Toast.makeText(this,"请输入电话号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!isSendAuthCode){
            Toast.makeText(this,"请先发送验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mAuthCode.getText().toString())){
            Toast.makeText(IdentityCertificationActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        // Keys are mobile, idcard, username, email and code, all read from the fields at submit
        // time.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("mobile",mPhone.getText().toString());
        map.put("idcard",mIdCard.getText().toString());
        map.put("username",mRealName.getText().toString());
        map.put("email",mEmail.getText().toString());
        map.put("code",mAuthCode.getText().toString());
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getHostUrl(APIConfig.MINE_USER_AUTH))
                .params(map)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils utils=ParseUtils.ParseString(response);
                if(utils.isSuccess()){
                    isSendAuthCode=false;
                    Toast.makeText(IdentityCertificationActivity.this,""+utils.getMessage(),Toast.LENGTH_SHORT).show();
                    // These cache writes are what initView reads on the next open to prefill and
                    // lock the fields.
                    Lite.tableCache.saveString(LiteCacheUserApi.USER_EMAIL,mEmail.getText().toString());
                    Lite.tableCache.saveString(LiteCacheUserApi.USER_NAME,mRealName.getText().toString());
                    Lite.tableCache.saveString(LiteCacheUserApi.USER_PHONE,mPhone.getText().toString());
                    Lite.tableCache.saveString(LiteCacheUserApi.USER_IDCARD,mIdCard.getText().toString());
                    UtilInputMethod.hiddenInputMethod(IdentityCertificationActivity.this);
                    Intent intent=new Intent();
                    // The caller receives change_sp "1" in the result intent as a signal that the
                    // cached profile changed.
                    intent.putExtra("change_sp","1");
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    // On failure the screen stays open, and the code-sent flag stays true, so the
                    // user can retry with a new code.
                    Toast.makeText(IdentityCertificationActivity.this,""+utils.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }
}
