package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

//身份认证：从APP进入会调用支付宝进行身份认证，从支付宝回来后的认证成功/失败也在这个页面处理
public class IdentityAuthActivity extends YsbBaseActivity{
    private EditText mName;
    private EditText mIdCard;
    private TextView mCommit;
    /**
     * Read once in initView and used for routing: "2" goes to teacher information and "3" to
     * institution information after a pass. "1" selects the "personal" returnUrl on submit.
     */
    private String userType;//用户类型
    /**
     * Read from the "identity" extra with a default of 0. Only the value 1 changes the returnUrl
     * sent to the server.
     */
    private int identity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inditent_auth);
        initView();
        initListener();
    }

    private void initView() {
        identity=getIntent().getIntExtra("identity",0);
        userType= Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        TitleCommonLayout title=findViewById(R.id.auth_title);
        title.setCenterText(true,"身份认证");
        mName=findViewById(R.id.auth_identity_name);
        mIdCard=findViewById(R.id.auth_identity_idcard);
        mCommit=findViewById(R.id.auth_commit);
        // Starts disabled because the watchers fire only on edits, so nothing enables the button
        // until the user types.
        mCommit.setEnabled(false);
        // Both fields share one watcher body that checks both fields, so editing either one
        // re-evaluates the button.
        judgeClick(mName);
        judgeClick(mIdCard);
        //通过scheme从支付宝返回时查询认证结果
        if(!TextUtils.isEmpty(getIntent().getScheme())){
            // Any launching intent that carries a scheme counts as a return from verification.
            // Such an intent triggers the result query right away instead of waiting for input.
            authPersonal();
        }
    }
    /**
     * Depends on AuthIdentity having saved a certifyId earlier. If AUTH_ID was cleared, an empty
     * certifyId is sent.
     */
    private void authPersonal() {
        String authId=Lite.tableCache.readString(LiteCacheUserApi.AUTH_ID);
        TreeMap<String,Object> map=new TreeMap<>();
        map.put("certifyId",authId);
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.PERSONAL_RESULT))
                .paramsObject(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils utils=ParseUtils.ParseString(response);
                        if (utils.isSuccess()){
                            // AUTH_ID is cleared as soon as the server reports success, before
                            // passed is inspected. A second scheme launch therefore queries with
                            // an empty id.
                            Lite.tableCache.saveString(LiteCacheUserApi.AUTH_ID, "");
                            try {
                                JSONObject object=new JSONObject(utils.getData());
                                // A missing "passed" key throws JSONException. The catch below
                                // only logs it, so the screen stays open.
                                String passed=object.getString("passed");
                                // Only "2" and "3" are handled. Any other value leaves the page
                                // unchanged. A pass with a userType other than "2" or "3" also
                                // opens nothing.
                                if(passed.equals("2")){//认证成功
                                    //认证成功后跳转到完善信息界面
                                    if(userType.equals("2")){//如果是教师则完善教师职业信息界面
                                        Intent intent_teacher=new Intent(IdentityAuthActivity.this, TeacherProfessionInformationActivity.class);
                                        startActivity(intent_teacher);
                                        finish();
                                    }else if(userType.equals("3")){//如果是机构，完善机构信息界面
                                        Intent intent_institution=new Intent(IdentityAuthActivity.this, InstitutionJoinActivity.class);
                                        startActivity(intent_institution);
                                        finish();
                                    }


                                }else if(passed.equals("3")){
                                    Toast.makeText(IdentityAuthActivity.this, "实名认证失败", Toast.LENGTH_SHORT).show();
                                    finish();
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

    private void initListener() {
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 21 a click does nothing at all.
                if (Build.VERSION.SDK_INT >= 21) {
                    AuthIdentity();
                }

            }
        });
    }

    private void judgeClick(EditText et){
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when the name is non-empty and the ID text has 18 or more
                // characters. For example, 17 digits keeps the button disabled, while 18 enables
                // it with the gradient background.
                if (TextUtils.isEmpty(mName.getText().toString())||mIdCard.getText().toString().length()<18){
                    mCommit.setBackgroundResource(R.mipmap.setting_login_out);
                    mCommit.setEnabled(false);
                }else{
                    mCommit.setBackgroundResource(R.drawable.home_page_guanzhu_ff7069_to_ee3a31);
                    mCommit.setEnabled(true);
                }
            }
        });
    }
    private void AuthIdentity(){
        // Clears any certifyId left by an earlier attempt, so a failed submit cannot later be
        // checked against a stale id.
        Lite.tableCache.saveString(LiteCacheUserApi.AUTH_ID, "");
        if(TextUtils.isEmpty(mName.getText().toString())){
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mIdCard.getText().toString())){
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }

        TreeMap<String,Object> map=new TreeMap<>();
        map.put("name",mName.getText().toString());
        map.put("idCard",mIdCard.getText().toString());
        // The returnUrl is chosen like this: identity==1 gives "identity". Otherwise, a userType
        // other than "1" gives "personal_editor", and userType "1" gives "personal".
        if(identity==1){
            map.put("returnUrl","identity");
        }else {
            if(!userType.equals("1")){
                map.put("returnUrl","personal_editor");
            }else {
                map.put("returnUrl","personal");
            }
        }
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.AUTH_IDENTITY))
                .paramsObject(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils utils=ParseUtils.ParseString(response);
                        if(utils.isSuccess()){
                            //提交成功后跳转到支付宝进行认证
                            try {
                                JSONObject object=new JSONObject(utils.getData());
                                // "info" arrives as a JSON string inside data, so it is parsed a
                                // second time.
                                JSONObject infoObject=new JSONObject(object.getString("info"));
                                String url=infoObject.getString("requestUrl");
                                String authId=infoObject.getString("certifyId");
                                // Must be saved before leaving, because authPersonal reads it when
                                // verification returns through the scheme.
                                Lite.tableCache.saveString(LiteCacheUserApi.AUTH_ID, authId);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The request URL is encoded so that its own "?" and "&" stay
                                // inside the url parameter of the alipays URI.
                                intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
                                startActivity(intent);
                                // Closes this screen. The result is checked only by an instance
                                // started with a scheme, through initView.
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }else{
                            // On server-side failure the form stays open and shows the server
                            // message. If the message is null, the toast reads "null".
                            Toast.makeText(IdentityAuthActivity.this, ""+utils.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }
}
