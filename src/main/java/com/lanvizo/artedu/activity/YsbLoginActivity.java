/*
 * Drives the sign-in screen for three flows: phone plus SMS code, phone plus password, and WeChat
 * authorization, with a fourth mode that binds a phone number to a WeChat unionid. The isBinding
 * intent extra, read in initView, picks the mode. The tab listener flips loginType and reshapes
 * the second input field, while text watchers enable the buttons. Network calls go through
 * OkHttpUtil and ParseUtils, and a successful login or bind ends in saveData, which caches the
 * token and routes onward. WeChat login chains toWeiXin, then wxLogin, then either saveData or a
 * new binding instance of this activity.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.BabyLikeBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.UserInfoBean;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.CountDownUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.MD5Utils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.wxapi.WXUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class YsbLoginActivity extends YsbBaseActivity implements View.OnClickListener {
    private EditText mLoginPhone, mLoginAuthCode;
    /**
     * Intent extra key: launchBindingPhone writes the unionid under it and initView reads it back
     * into WXunionid.
     */
    public static String isBinding = "isBinding";
    private TextView mCommitTv, mLoginPrivateAgreement, mGetAuthCode, mLoginUserAgreement, mHeaderText;
    private ImageView mLoginForWX, loginBack, mHeaderIv;
    private ImageView mAgree, mAuthCodeView;
    private String wx_appId = "YOUR_WX_APP_ID";
    private String wx_scope = "snsapi_userinfo";
    /**
     * Sent as the state of the WeChat authorization request built in toWeiXin.
     */
    private String wx_state = "fable_ysb";
    /**
     * Filled by the WeChat callback in toWeiXin just before wxLogin reads it, so wxLogin has a
     * code only after a successful authorization response.
     */
    private String wx_code = "";
    private LinearLayout isBindingPhoneLayout;
    private CountDownUtils countDownUtils;
    /**
     * Set true after a code is sent, and reset to false after a successful login or bind.
     */
    private boolean isSendAuthCode = false;
    /**
     * Non-empty only when this instance was launched for binding; it switches the commit button
     * from login to bindMobile and codeType from 1 to 4.
     */
    private String WXunionid = "";
    /**
     * Agreement checkbox state; each action in onClick is refused with a toast while it is false.
     */
    private boolean isAgree;
    private View bindViewLine;
    /**
     * 0 for the code tab, 1 for the password tab; it is sent as the type parameter and decides
     * whether login adds passWord.
     */
    private int loginType = 0;
    /**
     * Intermediate values of the password digest built in login; only login writes or reads them.
     */
    private String md5Data, start, end;
    private TabLayout mLoginIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在登录界面的时候清空本地的token
        Lite.tableCache.saveString(LiteCacheUserApi.USER_TOKEN, "");
        // The layout is built after the cached token has already been blanked, so the token stays
        // empty while this screen is up until saveData writes a new one.
        setContentView(R.layout.activity_login);
        initView();
        initLitener();
    }

    public void initView() {
        isBindingPhoneLayout = findViewById(R.id.login_is_binding);
        mCommitTv = findViewById(R.id.login_tv_commit);
        mCommitTv.setEnabled(false);//提交按钮不可点击
        mGetAuthCode = findViewById(R.id.login_tv_get_auth_code);
        // Countdown bound to the get-code button, created with a 60000 ms span and a 1000 ms step;
        // getAuthCode starts it and onDestroy cancels it.
        countDownUtils = new CountDownUtils(mGetAuthCode, 60000L, 1000L);
        // Stays disabled until the watcher in judgeClick sees exactly 11 phone characters.
        mGetAuthCode.setEnabled(false);
        mLoginPhone = findViewById(R.id.login_et_phone);
        mLoginAuthCode = findViewById(R.id.login_et_auth_code);
        // Code mode caps the second field at 6 characters; the password tab raises this to 13, and
        // switching back restores 6.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        mLoginAuthCode.setFilters(filters);
        mLoginAuthCode.setMaxEms(6);
        mAuthCodeView = findViewById(R.id.login_tv_get_auth_view);
        mLoginForWX = findViewById(R.id.login_iv_wx);
        mLoginUserAgreement = findViewById(R.id.login_tv_user_agreement);
        mLoginPrivateAgreement = findViewById(R.id.login_tv_private_agreement);
        mHeaderIv = findViewById(R.id.login_header_iv);
        mHeaderText = findViewById(R.id.login_header_text);
        bindViewLine = findViewById(R.id.login_bind_line);
        loginBack = findViewById(R.id.login_back);
        mAgree = findViewById(R.id.login_ischeck_agree);
        // Null or empty for a normal login; any value here puts the screen into binding mode
        // below.
        WXunionid = getIntent().getStringExtra(isBinding);
        String[] indicator = new String[]{"验证码登录", "密码登录"};
        mLoginIndicator = findViewById(R.id.login_bar_layout);
        // Adds one tab per title in order, so tab 0 is code login and tab 1 is password login,
        // matching the positions tested in onTabSelected.
        for (String title : indicator) {
            TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText(title);
            mLoginIndicator.addTab(mLoginIndicator.newTab().setText(title));
        }
        //如果获取的string存在，则说明是从微信登录页面直接跳过来的
        if (!TextUtils.isEmpty(WXunionid)) {
            //不需要重新再打一次勾,直接显示文字手机号绑定
            isAgree = true;
            // Binding mode hides the agreement row, which is why isAgree is forced true above; the
            // tabs are hidden too, so loginType stays at 0.
            isBindingPhoneLayout.setVisibility(View.GONE);
            mLoginIndicator.setVisibility(View.GONE);
            mHeaderText.setText("请绑定手机号");
            mHeaderIv.setVisibility(View.GONE);
            mCommitTv.setText("绑定");

            bindViewLine.setVisibility(View.GONE);
        }
    }


    public void initLitener() {
        mLoginForWX.setOnClickListener(this);
        mCommitTv.setOnClickListener(this);
        mGetAuthCode.setOnClickListener(this);
        // Both fields get the same watcher, so editing either one re-evaluates both buttons.
        judgeClick(mLoginPhone);
        judgeClick(mLoginAuthCode);
        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是选中的情况下，则取消点击
                if (isAgree) {
                    // Each tap flips the flag and swaps the image, so the drawn checkbox matches
                    // isAgree.
                    isAgree = false;
                    mAgree.setBackgroundResource(R.mipmap.login_agree_default);
                } else {
                    //没有选中，进行选中操作
                    isAgree = true;
                    mAgree.setBackgroundResource(R.mipmap.login_agree_true);
                }
            }
        });
        //切换验证码登录和密码登录
        mLoginIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs clears the second field, so a typed code is not carried over as a
                // password or the reverse; the cleared text also re-runs the watcher, which
                // disables the commit button.
                if (tab.getPosition() == 0) {
                    loginType = 0;
                    mGetAuthCode.setVisibility(View.VISIBLE);
                    InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(6)};
                    mLoginAuthCode.setFilters(filters);
                    mLoginAuthCode.setHint("验证码");
                    mLoginAuthCode.setText("");
                    // The phone input type brings up a numeric keypad for codes.
                    mLoginAuthCode.setInputType(InputType.TYPE_CLASS_PHONE);
                    mAuthCodeView.setVisibility(View.VISIBLE);
                } else {
                    loginType = 1;
                    mGetAuthCode.setVisibility(View.GONE);
                    // With the 6-character minimum in judgeClick, passwords of 6 to 13 characters
                    // enable the commit button.
                    InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(13)};
                    mLoginAuthCode.setFilters(filters);
                    mLoginAuthCode.setHint("密码");
                    mLoginAuthCode.setText("");
                    // Combining the text class with the password variation masks the typed
                    // characters.
                    mLoginAuthCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mAuthCodeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen; unlike the hardware back key in onKeyDown, no broadcast
                // is sent.
                finish();
            }
        });
        //点击条款按钮
        mLoginUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category string selects which agreement getAggrementList fetches, and the
                // second argument becomes the web page title.
                getAggrementList("user_protocol", "用户协议");
            }
        });
        //点击条款按钮
        mLoginPrivateAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAggrementList("privacy_protocol", "隐私协议");
            }
        });
    }

    //点击判定方法
    private void judgeClick(EditText editText) {
        // Reads both fields on every change rather than just the edited one, so the button states
        // always follow the combined input.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Get-code enablement depends only on the phone field being exactly 11 characters;
                // 10 or 12 characters disable it.
                if (mLoginPhone.getText().toString().length() == 11) {
                    mGetAuthCode.setEnabled(true);
                } else {
                    mGetAuthCode.setEnabled(false);
                }
                // Example: with an 11-character phone and code 12345, commit stays disabled with
                // the grey background; typing a sixth character enables it and switches to the
                // active background.
                if (!TextUtils.isEmpty(mLoginPhone.getText().toString()) && mLoginAuthCode.getText().toString().length() >= 6 && mLoginPhone.getText().toString().length() == 11) {
                    //登录按钮可点击
                    mCommitTv.setEnabled(true);
                    mCommitTv.setBackgroundResource(R.mipmap.login_bt_bg);
                } else {
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.mipmap.setting_login_out);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every branch checks the agreement state first; only commit is also debounced.
        switch (view.getId()) {
            case R.id.login_iv_wx:
                //先判断是否勾选
                if (!isAgree) {
                    Toast.makeText(this, "请先勾选服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                toWeiXin();
                break;
            case R.id.login_tv_commit:
                // Taps that ButtonFastpoint reports as too quick return here, so rapid repeats do
                // not start a second request.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                } else {
                    //先判断是否勾选
                    if (!isAgree) {
                        Toast.makeText(this, "请先勾选服务协议", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //微信绑定手机号码操作
                    if (!TextUtils.isEmpty(WXunionid)) {
                        // The unionid extra decides the path: binding mode calls bindMobile, and
                        // otherwise login uses the selected tab's mode.
                        bindMobile();
                    } else {
                        login();
                    }

                }
                break;
            case R.id.login_tv_get_auth_code:
                //获取验证码
                if (!isAgree) {
                    Toast.makeText(this, "请先勾选服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                getAuthCode();
                break;
        }
    }


    /**
     * 跳转到绑定手机号码界面
     * 微信登陆直接跳转到绑定手机号
     */
    public void launchBindingPhone(String unionId) {
        // Starts a fresh instance of this same activity carrying the unionid, whose initView then
        // shows the binding layout; the current instance is not finished.
        Intent in = new Intent(this, YsbLoginActivity.class);
        in.putExtra(isBinding, unionId);
        startActivity(in);
    }

    /**
     * 获取验证码
     */

    private void getAuthCode() {
        // Rejects an empty phone, then anything under 11 characters, before any request is made.
        if (TextUtils.isEmpty(mLoginPhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mLoginPhone.getText().toString().length() < 11) {
            Toast.makeText(this, "输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "" + mLoginPhone.getText().toString());
        //如果是微信登陆绑定,则codeType传值4(重要)
        if (!TextUtils.isEmpty(WXunionid)) {
            // The code type differs by mode: 4 when a unionid is present, 1 for plain login.
            params.put("codeType", "4");
        } else {
            params.put("codeType", "1");
        }
        OkHttpUtil.getInstance().init(this).params(params).url(APIConfig.getJavaHostUrl(APIConfig.AUTH_CODE)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                // ParseUtils wraps the raw response; isSuccess picks the branch and getMessage
                // supplies the toast text.
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                // Only a successful response starts the countdown, though the server message is
                // shown in both branches.
                if (parseUtils.isSuccess()) {
                    //启动倒计时
                    countDownUtils.start();
                    isSendAuthCode = true;
                    Toast.makeText(YsbLoginActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(YsbLoginActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception ex) {

            }
        });
    }

    /**
     * 网络验证，登陆操作
     */
    private void login() {
        // Validation order is empty phone, then empty code or password, then a phone shorter than
        // 11 characters; the first failure shows its toast and stops.
        if (TextUtils.isEmpty(mLoginPhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mLoginAuthCode.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mLoginPhone.getText().toString().length() < 11) {
            Toast.makeText(this, "输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", loginType);
        params.put("mobile", "" + mLoginPhone.getText().toString());
        //密码方式处理
        if (loginType == 1) {
            // Password mode mixes in the phone: the digest of the phone is split into its first 16
            // characters and the rest, the password is placed between them, and that string is
            // digested again. Example: phone P with digest D gives passWord = MD5(D[0..16) +
            // password + D[16..)).
            md5Data = MD5Utils.MD5(mLoginPhone.getText().toString());
            start = md5Data.substring(0, 16);
            end = md5Data.substring(16);
            params.put("passWord", MD5Utils.MD5(start + mLoginAuthCode.getText().toString() + end));
        }
        // checkCode carries the second field's text in both modes.
        params.put("checkCode", "" + mLoginAuthCode.getText().toString());

        OkHttpUtil.getInstance().init(this).paramsObject(params).url(APIConfig.getJavaHostUrl(APIConfig.LOGIN)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    try {
                        // The data payload must be a JSON object with an info field; bad JSON or a
                        // missing field throws JSONException, which is only printed, so the screen
                        // stays as it is.
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.getString("info"), UserInfoBean.class);
                        if (userInfoBean != null) {
                            isSendAuthCode = false;
                            // A non-null user hands off to saveData, which navigates away and
                            // finishes this screen.
                            saveData(userInfoBean);

                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(YsbLoginActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                // Transport failures show the exception message; server-reported failures are
                // handled in onSuccess above.
                Toast.makeText(YsbLoginActivity.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证码绑定微信登录,在绑定成功后直接保存登录个人信息数据进行跳转
     */
    private void bindMobile() {
        // Requires a phone of at least 11 characters and a non-empty code before the bind request
        // is sent.
        if (TextUtils.isEmpty(mLoginPhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mLoginPhone.getText().toString().length() < 11) {
            Toast.makeText(this, "输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mLoginAuthCode.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mLoginPhone.getText().toString().length() < 11) {
            Toast.makeText(this, "输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "" + mLoginPhone.getText().toString());
        params.put("checkCode", "" + mLoginAuthCode.getText().toString());
        // The unionid from the WeChat flow is sent together with the phone and code to the bind
        // endpoint.
        params.put("unionid", "" + WXunionid);
        OkHttpUtil.getInstance().init(this).params(params).url(APIConfig.getJavaHostUrl(APIConfig.BIND_USER_MOBILE)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                // A successful bind returns the same info shape as login, so it goes through
                // saveData and signs the user in directly.
                if (parseUtils.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.getString("info"), UserInfoBean.class);
                        if (userInfoBean != null) {
                            isSendAuthCode = false;
                            saveData(userInfoBean);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(YsbLoginActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception ex) {

            }
        });

    }

    //保存数据，进行登录
    private void saveData(UserInfoBean userInfoBean) {
        //自动登陆情况数据缓存的信息
        Lite.tableCache.saveString(LiteCacheUserApi.USER_TOKEN, userInfoBean.getArtUserToken());
        // These values and the token above are cached before any navigation happens.
        Lite.tableCache.saveString(LiteCacheUserApi.USER_PHONE, userInfoBean.getMobile());
        Lite.tableCache.saveString(LiteCacheUserApi.USER_CREATE_TIME, userInfoBean.getCreateTime());
        //已建立账号，也需要进行身份切换才可以进行进入主页
        if (TextUtils.isEmpty(userInfoBean.getLastLoginSign())){
            // An empty last-login sign sends the user to identity selection with viewType 0
            // instead of home; the early return also keeps the switch below from seeing null,
            // since switching on a null String throws NullPointerException.
            Intent intent = new Intent(this, ReplaceIndentityActivity.class);
            intent.putExtra("viewType",0);//登录页跳转传0
            startActivity(intent);
            finish();
            return;
        }
        // Only the signs 1, 2 and 3 are saved as USER_TYPE and lead to HomeActivity; any other
        // value takes the same identity-selection path as an empty sign. Every branch finishes
        // this activity.
        switch (userInfoBean.getLastLoginSign()) {
            case "1":
                Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE, userInfoBean.getLastLoginSign());
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case "2":
                Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE, userInfoBean.getLastLoginSign());
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case "3":
                Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE, userInfoBean.getLastLoginSign());
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            default:
                Intent intent = new Intent(this, ReplaceIndentityActivity.class);
                intent.putExtra("viewType",0);//登录页跳转传0
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 微信登陆
     */
    private void toWeiXin() {
        // Builds a WeChat authorization request with the fixed scope and state; the app id is set
        // on the shared WXUtils instance before sending.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = wx_scope;
        req.state = wx_state;
        WXUtils.getInstance(this).setWx_appId(wx_appId);
        WXUtils.getInstance(this).sendRaq(req, new WXUtils.WX_LoginCallBack() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                switch (baseResp.errCode) {
                    // Denied and cancelled results fall through to the same break and are ignored
                    // without a message.
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权
                    case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                        //两种都是取消、拒绝操作，不处理
                        break;
                    case BaseResp.ErrCode.ERR_OK://授权成功，得到返回的code
                        // Only an OK result is cast to SendAuth.Resp; its code is stored in
                        // wx_code before wxLogin reads it.
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        wx_code = resp.code;
                        wxLogin();
                        break;
                    default:
                        Toast.makeText(YsbLoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void beforeWxCall(Object baseResp) {
                // Shows the WeChat-not-installed message.
                Toast.makeText(YsbLoginActivity.this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //微信登陆连接服务器
    private void wxLogin() {
        // Sends the stored authorization code to the server to look up the WeChat user.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("code", wx_code);
        OkHttpUtil.getInstance().init(this).params(params).url(APIConfig.getJavaHostUrl(APIConfig.GET_WX_USER_DATA)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        //0代表没绑定手机号
                        if ("0".equals(jsonObject.getString("isMobile"))) {
                            // This local variable shadows the field, so this instance keeps its
                            // mode; the unionid travels only through the new instance that
                            // launchBindingPhone starts.
                            String WXunionid = jsonObject.getString("unionid");
                            //跳转到绑定手机号界面
                            launchBindingPhone(WXunionid);
                        } else {
                            // A bound account goes through saveData like a normal login; a
                            // non-success response here shows no toast.
                            UserInfoBean userInfoBean = JSON.parseObject(jsonObject.getString("info"), UserInfoBean.class);
                            if (userInfoBean != null) {
                                saveData(userInfoBean);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {

            }
        });
    }

    //显示条款
    private void getAggrementList(String category, String messageTitle) {
        // Fetches the agreement list for one category; the first entry's value is used as the page
        // URL.
        TreeMap<String, Object> parms = new TreeMap<>();
        parms.put("category", category);
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.AGREEMENT_LIST)).paramsObject(parms).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        ArrayList<BabyLikeBean> babyLikeBeans = JSON.parseObject(jsonObject.getString("info"), new TypeReference<ArrayList<BabyLikeBean>>() {
                        });
                        // An empty or missing list opens nothing, and entries after the first are
                        // ignored.
                        if (babyLikeBeans != null && babyLikeBeans.size() > 0) {
                            String url = babyLikeBeans.get(0).getValue();

                            WebParams webParams = new WebParams();
                            webParams.setUrl(url);
                            webParams.setTitle(messageTitle);
                            // The page title is the one passed in by the click handler, not a
                            // value from the server.
                            WebViewActivity.launchWebView(YsbLoginActivity.this, webParams);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown started by getAuthCode when the screen is destroyed; the null
        // check covers destruction before initView created it.
        if (countDownUtils != null) {
            countDownUtils.cancel();
        }
    }

    //捕获返回键，发送finish广播后关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key broadcasts a finish message on BROCARDTURNCLASS through
        // LocalBroadcastManager before closing, while other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(BrocardAction.BROCARDTURNCLASS);
            intent.putExtra("data", "finish");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
            // Returning false without calling super skips the default back handling; finish above
            // already closes the screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
