/*
 * Loads the signed-in account's profile from the server and shows it in one of three sections,
 * chosen by the cached user type: ordinary user "1", teacher "2", otherwise institution. Edits go
 * back to the server through uploadInfo. The profile request fills dataBean, and onClick ignores
 * every tap until it is set, so every editing path depends on initData succeeding first. Ordinary
 * users edit name, introduction and gender inline and save them together with the title's right
 * button; teachers and institutions open child pages per field and have gender saved at once. A
 * new avatar comes from the camera or the image selector, is uploaded through UploadHelper and
 * then saved as avatarUrl, while verification status codes drive both the status labels and where
 * the verification rows lead.
 */
package com.lanvizo.artedu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.teacher.SelectGenerationActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.UserDetailsInfoBean;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.imageselector.ImageSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import tools.BitmapToFileTools;
import tools.Lite;

/**
 * 编辑个人信息页面
 */
public class EditorPersonInfoActivity extends YsbBaseActivity implements View.OnClickListener {


    private ImageView mEditorHeader;
    private EditText mEditorUserName;
    private TextView mSelectGender;
    private LinearLayout mSelectGenderLayout;
    private EditText mEditorIntroduce;
    private TitleCommonLayout mTitle;
    private CustomBottomDialog diaolg;
    private TextView mboy, mGirl, mCamera;
    private TextView mEditorHeaderText;
    private LinearLayout mUserLayout;
    private LinearLayout mOrganizationLayout;
    private LinearLayout mTeacherLayout;
    private LinearLayout mBeGoodAtLayout;
    private LinearLayout mTeacherElegant;
    private LinearLayout mEditorName;
    private TextView mTeacherName;
    private LinearLayout mTeacherNameLayout;
    private LinearLayout mOrgNameLayout;
    private LinearLayout mUserOrgNameLayout;
    private TextView mOrgName;
    private CustomBottomDialog mPicDiaolg;
    /**
     * Together with videoUri, holds the file and its file Uri for the most recent capture started
     * by openVideoPlay.
     */
    private File videoFile;
    private String userType;
    private Uri videoUri;
    /**
     * Request code for the video capture started by openVideoPlay.
     */
    private static final int VIDEOOLATY_RESULTCODE = 102;
    /**
     * Paths chosen in the image selector; it is handed back to the selector each time the album
     * opens and replaced by the selector's "select_result" list.
     */
    private ArrayList<String> selectImage = new ArrayList<>();
    /**
     * Local path of the avatar just picked or photographed, read later by the upload runnable
     * posted in onActivityResult.
     */
    private String userHeaderUrl;
    private LinearLayout mIntroduce;
    /**
     * Copied from the profile in updateView: certifyStatus "2" counts as identity verified when a
     * role's audit status is "1", and the other two hold the teacher and institution audit codes.
     */
    private String certifyStatus,orgAuthstate, teacherAuthState;
    private TextView mTeacherVideoState, mIntroduceText, mTeacherGender, mTeacherAddressText, mBeGoodAtText, mTeacherElegantText, mTeacherPicState;
    private LinearLayout mTeacherAddressLayout,orgAuthLayout;
    private LinearLayout mTeacherVideoLayout, mTeacherPicLayout, mTeacherSetting;
    /**
     * Camera, audio and storage permissions for video capture; a grant under
     * PERMISSION_VIDEO_REQUEST_CODE leads to openVideoPlay in onRequestPermissionsResult.
     */
    String[] PERMISSIONS_VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int PERMISSION_VIDEO_REQUEST_CODE = 3;
    private TextView orgAuth,mTeacherAuth;
    private LinearLayout orgAddress,mTeacherAuthLayout;
    private LinearLayout mTeacherGenderLayout;
    /**
     * "1" for male and "2" for female, sent as the "sex" parameter; it stays "1" until the profile
     * loads.
     */
    private String genderState = "1";
    private LinearLayout mTeacherAge,mShowVideo,mShowPic;
    /**
     * Profile from the last successful initData response, replaced on each reload; while it is
     * null, onClick returns early.
     */
    private UserDetailsInfoBean dataBean;
    /**
     * Rejection reason from the profile, forwarded to AuthStateActivity when a teacher or
     * institution row shows the rejected state.
     */
    private String auditReason;
    /**
     * Set to true when a new avatar is picked and reset by the upload callback; while it is true,
     * onRestart skips reloading the profile.
     */
    private boolean isRefresh = false;
    /**
     * Second entry of the video list, passed to intentVideo; being a field, it keeps its value
     * from one click to the next.
     */
    private String frame;
    private String framePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_person_info);
        // initView must run first because it reads userType and binds every view that the
        // listeners, dialogs and updateView use; both dialogs exist before any tap can reach
        // onClick, and initData goes last since its callback writes into those views.
        initView();
        initListener();
        initGenderDialog();
        initPicDialog();
        initData();
    }

    @Override
    protected void onRestart() {
        // Runs on return from any child page, such as the text editor, verification or upload
        // pages, so the profile is reloaded to show what they saved, except while an avatar upload
        // is pending.
        super.onRestart();
        if (!isRefresh){
            initData();
        }

    }

    @Override
    public void onBackPressed() {
        // The caller always gets RESULT_OK from this page, whether or not anything was saved; the
        // left title button does the same.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Requests USER_DETAIL_INFO with no parameters; the response's data is a JSON object whose
     * "userInfo" string fastjson parses into dataBean, which updateView then renders. A failed
     * request is ignored and a server error only shows its message, so dataBean can stay null, and
     * then every row tap does nothing.
     */
    private void initData() {
        //请求个人信息
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.USER_DETAIL_INFO))
                .paramsObject(null).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    try {
                        // A malformed data body or a missing "userInfo" key throws JSONException,
                        // which is only printed; dataBean keeps its previous value.
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        String userInfo = jsonObject.getString("userInfo");
                        dataBean = JSON.parseObject(userInfo, UserDetailsInfoBean.class);
                        if (dataBean != null) {
                            updateView(dataBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(EditorPersonInfoActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    //初始化UI
    private void updateView(UserDetailsInfoBean bean) {
        // Nickname and avatar go to the local cache before the per-type branch; for institutions
        // the nickname key is overwritten below with the institution name.
        Lite.tableCache.saveString(LiteCacheUserApi.USER_NICK_NAME, bean.getNickName() + "");
        Lite.tableCache.saveString(LiteCacheUserApi.USER_HEADER_PIC, bean.getAvatarUrl() + "");
        Lite.tableCache.saveString(LiteCacheUserApi.USER_HEADER_PIC, bean.getAvatarUrl());
        GlideUtils.setArteImage(this, bean.getAvatarUrl(), mEditorHeader, 20);
        certifyStatus = bean.getCertifyStatus();
        //个人
        if (userType.equals("1")) {
            mEditorUserName.setText(bean.getNickName());
            // Any sex value other than "1" is shown and stored as female "2", so genderState
            // always holds one of the two codes the gender dialog uses.
            if (bean.getSex().equals("1")) {
                genderState = "1";
                mSelectGender.setText("男");
            } else {
                genderState = "2";
                mSelectGender.setText("女");
            }
            if (!TextUtils.isEmpty(bean.getSelfIntroduction())) {
                mEditorIntroduce.setText(bean.getSelfIntroduction());
            }
            Lite.tableCache.saveString(LiteCacheUserApi.USER_NICK_NAME, bean.getNickName());
        } else if (userType.equals("2")) {//老师
            Lite.tableCache.saveString(LiteCacheUserApi.USER_NICK_NAME, bean.getNickName());
            mTeacherName.setText(bean.getNickName());
            mTeacherAddressText.setText(bean.getCityName());
            mIntroduceText.setText(bean.getIntroduction());
            mBeGoodAtText.setText(bean.getExpertise());
            mTeacherElegantText.setText(bean.getFamous());
            // A null picture list leaves the label as the layout set it; an empty list shows "未上传"
            // and a non-empty one shows "已上传", each with its own colour.
            if (bean.getTeacherImge()!=null){
                if (bean.getTeacherImge().size()>0){
                    mTeacherPicState.setText("已上传");
                    mTeacherPicState.setTextColor(Color.parseColor("#94A7AF"));
                }else{
                    mTeacherPicState.setText("未上传");
                    mTeacherPicState.setTextColor(Color.parseColor("#CDD4D7"));
                }
            }
            if (bean.getTeacherVideo()!=null){
                if (bean.getTeacherVideo().size()>0){
                    mTeacherVideoState.setText("已上传");
                    mTeacherVideoState.setTextColor(Color.parseColor("#94A7AF"));
                }else{
                    mTeacherVideoState.setText("未上传");
                    mTeacherVideoState.setTextColor(Color.parseColor("#CDD4D7"));
                }
            }

            if (bean.getSex().equals("1")) {
                genderState = "1";
                mTeacherGender.setText("男");
            } else {
                genderState = "2";
                mTeacherGender.setText("女");
            }
            // Teacher audit codes: "1" keeps the layout's label, "2" is verified, "3" rejected and
            // "4" pending; any other value leaves the label unchanged. onClick routes the
            // verification row with the same codes.
            teacherAuthState = bean.getAuditStatus();
            auditReason = bean.getAuditReason();
            switch (teacherAuthState){
                case "1":
                    break;
                case "2":
                    mTeacherAuth.setTextColor(Color.parseColor("#94A7AF"));
                    mTeacherAuth.setText("已认证");
                    break;
                case "3"://未通过
                    mTeacherAuth.setText("未通过");
                    break;
                case "4"://等待审核
                    mTeacherAuth.setTextColor(Color.parseColor("#94A7AF"));
                    mTeacherAuth.setText("等待审核");
                    break;
            }
        } else {//机构
            Lite.tableCache.saveString(LiteCacheUserApi.USER_NICK_NAME,bean.getInsName());
            // Institution codes differ from the teacher ones: here "2" is rejected and "3"
            // verified, with "1" and "4" as for teachers; onClick uses this same mapping.
            orgAuthstate = bean.getAuditStatus();
            auditReason = bean.getAuditReason();
            switch (orgAuthstate){
                case "1":
                    break;
                case "2"://未通过
                    orgAuth.setText("未通过");
                    break;
                case "3":
                    orgAuth.setTextColor(Color.parseColor("#94A7AF"));
                    orgAuth.setText("已认证");
                    break;
                case "4"://等待审核
                    orgAuth.setTextColor(Color.parseColor("#94A7AF"));
                    orgAuth.setText("等待审核");

                    break;
            }
        }
        // If the launching intent carries a URI scheme, the verification result is queried after
        // the labels are set. Because initData also runs on every onRestart, the query repeats on
        // each reload while this activity holds that intent.
        if (!TextUtils.isEmpty(getIntent().getScheme())) {
            authPersonal();
        }
    }

    private void initListener() {

        //返回
        mTitle.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without saving, so inline edits not yet confirmed are dropped.
                setResult(RESULT_OK);
                finish();
            }
        });

        //确认按钮
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text fields are left out of the request instead of being sent blank, while
                // sex is always sent. Example: name "Ann", empty introduction and male selected
                // give {nickName=Ann, sex=1}.
                TreeMap<String, Object> map = new TreeMap<>();
                if (!TextUtils.isEmpty(mEditorIntroduce.getText().toString())) {
                    map.put("selfIntroduction", mEditorIntroduce.getText().toString());
                }
                if (!TextUtils.isEmpty(mEditorUserName.getText().toString())) {
                    map.put("nickName", mEditorUserName.getText().toString());
                }
                map.put("sex", genderState);
                // With hasFinish true, any response that reaches onSuccess closes the page with
                // RESULT_OK.
                uploadInfo(map, true);
            }
        });

        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted source is checked, not only the start..end slice, and
                // returning "" drops all of it while null accepts it unchanged. Example: pasting
                // "hi☀" rejects the entire paste, "hi" included, and shows the toast.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast.makeText(EditorPersonInfoActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's filter array, so any filter declared in the layout, such
        // as a maximum length, no longer applies to these two fields.
        mEditorUserName.setFilters(new InputFilter[]{emojiFilter});
        mEditorIntroduce.setFilters(new InputFilter[]{emojiFilter});

        // Every row is routed through onClick; rows in sections hidden by initView are registered
        // too but cannot be tapped while GONE.
        mSelectGenderLayout.setOnClickListener(this);
        mTeacherSetting.setOnClickListener(this);
        mEditorHeader.setOnClickListener(this);
        mEditorHeaderText.setOnClickListener(this);
        mIntroduce.setOnClickListener(this);
        mBeGoodAtLayout.setOnClickListener(this);
        mTeacherElegant.setOnClickListener(this);
        mEditorName.setOnClickListener(this);
        mUserOrgNameLayout.setOnClickListener(this);
        mTeacherNameLayout.setOnClickListener(this);
        mTeacherAddressLayout.setOnClickListener(this);
        mOrgNameLayout.setOnClickListener(this);
        mTeacherAge.setOnClickListener(this);
        mShowVideo.setOnClickListener(this);
        mShowPic.setOnClickListener(this);
        mTeacherGenderLayout.setOnClickListener(this);
        mTeacherVideoLayout.setOnClickListener(this);
        mTeacherPicLayout.setOnClickListener(this);
        orgAddress.setOnClickListener(this);
        mTeacherAuthLayout.setOnClickListener(this);
        orgAuthLayout.setOnClickListener(this);

    }

    private void initView() {
        // userType is read once here and not refreshed, so the page keeps the type that was cached
        // when it was created.
        userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        mTitle = (TitleCommonLayout) findViewById(R.id.editor_title);
        mTitle.setCenterText(true, "个人信息");
        mTitle.getTitleBarLeftTv().setText("取消");
        // Only ordinary users get the styled "确认" save button; the other types save each field
        // from its own page or dialog.
        if (userType.equals("1")) {
            mTitle.getTitleBarLeftTv().setTextColor(Color.parseColor("#94A7AF"));
            mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#EE3A31"));
            mTitle.getTitleBarRightTv().setText("确认");
        }
        mEditorHeader = (ImageView) findViewById(R.id.editor_header);
        mEditorHeaderText = (TextView) findViewById(R.id.editor_header_text);

        mEditorUserName = (EditText) findViewById(R.id.edit_input_username);

        mSelectGender = (TextView) findViewById(R.id.edit_tv_select_gender);
        mSelectGenderLayout = (LinearLayout) findViewById(R.id.edit_gender_layout);

        mEditorIntroduce = (EditText) findViewById(R.id.edit_et_introduce);

        mUserLayout = (LinearLayout) findViewById(R.id.user_info_layout);
        mTeacherNameLayout = (LinearLayout) findViewById(R.id.edit_teacher_name_layout);
        mTeacherName = (TextView) findViewById(R.id.edit_teacher_name);
        mEditorName = (LinearLayout) findViewById(R.id.edit_name_layout);

        mOrganizationLayout = (LinearLayout) findViewById(R.id.organization_info_layout);
        mTeacherLayout = (LinearLayout) findViewById(R.id.teacher_info_layout);

        mIntroduce = (LinearLayout) findViewById(R.id.per_ll_introduce);
        mIntroduceText = (TextView) findViewById(R.id.per_tv_introduce);
        mBeGoodAtLayout = (LinearLayout) findViewById(R.id.per_ll_be_good_at);
        mBeGoodAtText = (TextView) findViewById(R.id.per_tv_be_good_at);
        mTeacherElegant = (LinearLayout) findViewById(R.id.per_ll_teacher_elegant);
        mTeacherElegantText = (TextView) findViewById(R.id.per_tv_teacher_elegant);
        mTeacherGender = (TextView) findViewById(R.id.edit_teacher_gender);
        mTeacherGenderLayout = (LinearLayout) findViewById(R.id.edit_teacher_gender_layout);
        mTeacherAddressText = (TextView) findViewById(R.id.edit_teacher_address);
        mTeacherAddressLayout = (LinearLayout) findViewById(R.id.edit_teacher_address_layout);
        // The teacher address row is hidden from the start, so its onClick case cannot be reached
        // from this screen.
        mTeacherAddressLayout.setVisibility(View.GONE);
        mTeacherVideoState = (TextView) findViewById(R.id.teacher_show_video_state);
        mTeacherPicState = (TextView) findViewById(R.id.teacher_show_pic_state);

        mTeacherVideoLayout = (LinearLayout) findViewById(R.id.teacher_show_video);
        mTeacherPicLayout = (LinearLayout) findViewById(R.id.teacher_show_pic);

        mTeacherSetting = (LinearLayout) findViewById(R.id.per_ll_pay_setting);
        mTeacherAuthLayout = (LinearLayout) findViewById(R.id.edit_teacher_auth_layout);
        mTeacherAuth = (TextView) findViewById(R.id.edit_teacher_auth);

        // 机构
        mUserOrgNameLayout = (LinearLayout) findViewById(R.id.editor_org_brief);
        mOrgNameLayout = (LinearLayout) findViewById(R.id.organization_name_layout);
        mOrgName = (TextView) findViewById(R.id.organization_name);
        mTeacherAge = (LinearLayout) findViewById(R.id.organization_teacher_age_layout);
        mShowVideo = (LinearLayout) findViewById(R.id.organization_show_video);
        mShowPic = (LinearLayout) findViewById(R.id.organization_show_pic);
        orgAddress = (LinearLayout) findViewById(R.id.editor_org_address);
        orgAuthLayout = (LinearLayout)findViewById(R.id.organization_auth_layout);
        orgAuth = (TextView)findViewById(R.id.organization_auth);

        // If userType matches none of the three constants, all three sections keep the visibility
        // the layout gives them.
        if (LiteCacheUserApi.USER_TYPE_ORGANIZATION.equals(userType)) {
            mUserLayout.setVisibility(View.GONE);
            mOrganizationLayout.setVisibility(View.VISIBLE);
            mTeacherLayout.setVisibility(View.GONE);
        } else if (LiteCacheUserApi.USER_TYPE_TEACHER.equals(userType)) {
            mUserLayout.setVisibility(View.GONE);
            mOrganizationLayout.setVisibility(View.GONE);
            mTeacherLayout.setVisibility(View.VISIBLE);
        } else if (LiteCacheUserApi.USER_TYPE_USER.equals(userType)) {
            mUserLayout.setVisibility(View.VISIBLE);
            mOrganizationLayout.setVisibility(View.GONE);
            mTeacherLayout.setVisibility(View.GONE);
        }

    }


    //查询实名认证结果，通过后进入资料填写页面
    private void authPersonal() {
        // The id stored under the AUTH_ID key is sent as certifyId; on any successful response the
        // key is cleared, whatever the outcome, so a later query sends an empty id.
        String certifyId = Lite.tableCache.readString(LiteCacheUserApi.AUTH_ID);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("certifyId", certifyId);
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.PERSONAL_RESULT)).paramsObject(map)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    Lite.tableCache.saveString(LiteCacheUserApi.AUTH_ID, "");
                    try {
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        String passed = jsonObject.getString("passed");
                        // Only passed "2" moves on: teachers go to the profession form and type
                        // "3" to the institution join form, and this page finishes so that back
                        // does not return to it. Other values, and ordinary users, stay on this
                        // page.
                        if (passed.equals("2")) {
                            if (userType.equals("2")) {
                                Intent intent = new Intent(EditorPersonInfoActivity.this, TeacherProfessionInformationActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (userType.equals("3")) {
                                Intent intent = new Intent(EditorPersonInfoActivity.this, InstitutionJoinActivity.class);
                                startActivity(intent);
                                finish();
                            }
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
    public void onClick(View v) {
        // Taps before the profile loads are dropped, because most cases read dataBean or the
        // status fields that updateView fills from it.
        if (dataBean==null){
            return;
        }
        switch (v.getId()) {
            case R.id.edit_gender_layout://性别按钮
                if (diaolg != null && !diaolg.isShowing()) {
                    // The option matching genderState gets #203152 and the other gets #94A7AF, so
                    // the dialog opens with the current choice marked.
                    if (genderState.equals("1")) {
                        mboy.setTextColor(Color.parseColor("#203152"));
                        mGirl.setTextColor(Color.parseColor("#94A7AF"));
                    } else {
                        mGirl.setTextColor(Color.parseColor("#203152"));
                        mboy.setTextColor(Color.parseColor("#94A7AF"));
                    }
                    diaolg.show();
                }
                break;
            case R.id.edit_teacher_gender_layout://老师性别按钮
                // Teachers and institutions share this dialog with ordinary users; the option
                // handlers in initGenderDialog decide which label to update and whether to save at
                // once.
                if (diaolg != null && !diaolg.isShowing()) {
                    if (genderState.equals("1")) {
                        mboy.setTextColor(Color.parseColor("#203152"));
                        mGirl.setTextColor(Color.parseColor("#94A7AF"));
                    } else {
                        mGirl.setTextColor(Color.parseColor("#203152"));
                        mboy.setTextColor(Color.parseColor("#94A7AF"));
                    }
                    diaolg.show();
                }
                break;
            case R.id.editor_header://编辑头像
                // The image and its caption open the same avatar dialog; the isShowing check stops
                // a second tap from showing it again.
                if (mPicDiaolg != null && !mPicDiaolg.isShowing()){
                    mPicDiaolg.show();
                }
                break;
            case R.id.editor_header_text:
                if (mPicDiaolg != null && !mPicDiaolg.isShowing()){
                    mPicDiaolg.show();
                }
                break;

            case R.id.per_ll_pay_setting://账户设置
                myStartActivity(SettingActivity.class);
                break;
            case R.id.edit_teacher_auth_layout://老师认证
                // Code "1" sends users with certifyStatus "2" straight to the profession form and
                // everyone else to identity verification first; "2" reopens the form with
                // teacherAuditStatus 2, "3" shows the rejection with auditReason, and "4" shows
                // the pending state. Other codes do nothing.
                switch (teacherAuthState){
                    case "1":
                        if (certifyStatus.equals("2")){
                            startActivity(new Intent(this,TeacherProfessionInformationActivity.class));
                        }else{
                            startActivity(new Intent(this,IdentityAuthActivity.class));
                        }
                        break;
                    case "2":
                        Intent intent2 = new Intent(this,TeacherProfessionInformationActivity.class);
                        intent2.putExtra("teacherAuditStatus",2);
                        startActivity(intent2);
                        break;
                    case "3":
                        Intent intent = new Intent(this,AuthStateActivity.class);
                        intent.putExtra("viewType",1);
                        intent.putExtra("reason",auditReason);
                        startActivity(intent);
                        break;
                    case "4":
                        Intent intent4 = new Intent(this,AuthStateActivity.class);
                        intent4.putExtra("viewType",0);
                        startActivity(intent4);
                        break;
                }
                break;
            case R.id.organization_auth_layout://机构认证
                // Same flow as for teachers but with the institution codes: "2" shows the
                // rejection with auditReason, and "3" reopens the join form with insAuditStatus 3.
                switch (orgAuthstate){
                    case "1":
                        if (certifyStatus.equals("2")){
                            startActivity(new Intent(this,InstitutionJoinActivity.class));
                        }else{
                            startActivity(new Intent(this,IdentityAuthActivity.class));
                        }
                        break;
                    case "2":
                        Intent intent = new Intent(this,AuthStateActivity.class);
                        intent.putExtra("viewType",1);
                        intent.putExtra("reason",auditReason);
                        startActivity(intent);
                        break;
                    case "3":
                        Intent intent3 = new Intent(this,InstitutionJoinActivity.class);
                        intent3.putExtra("insAuditStatus",3);
                        startActivity(intent3);
                        break;
                    case "4":
                        Intent intent4 = new Intent(this,AuthStateActivity.class);
                        intent4.putExtra("viewType",0);
                        startActivity(intent4);
                        break;
                }
                break;
            case R.id.editor_org_brief://简介
                // Each text row passes its own type code (name "0", brief "2", introduction "3",
                // expertise "4", famous "5") and the current server value as the hint; all of them
                // return under request 101.
                editorName("2",dataBean.getIntro());
                break;
            case R.id.organization_name_layout://机构名称信息
                editorName("0",dataBean.getInsName());
                break;
            case R.id.edit_teacher_name_layout://老师名称信息
                editorName("0",dataBean.getNickName());
                break;
            case R.id.per_ll_introduce://介绍
                editorName("3",dataBean.getIntroduction());
                break;
            case R.id.per_ll_be_good_at: //授课特色
                editorName("4",dataBean.getExpertise());
                break;
            case R.id.per_ll_teacher_elegant://风采
                editorName("5",dataBean.getFamous());
                break;
            case R.id.edit_teacher_address_layout://地址
                myStartActivity(EditorAddressActivity.class);

                break;
            case R.id.teacher_show_video://老师编辑栏视频
                // With no videos, the uploader opens in local mode (netWork 0) with empty paths.
                // Otherwise index 0 holds the frame image and index 1 the video URL; intentVideo
                // swaps them back.
                if (dataBean.getTeacherVideo()==null||dataBean.getTeacherVideo().size()<=0){
                    intentVideo("","",0);
                    return;
                }
                if (dataBean!=null&&dataBean.getTeacherVideo()!=null&&dataBean.getTeacherVideo().size()>0){
                    String video = dataBean.getTeacherVideo().get(0);
                    // With two or more entries, frame takes the second one, and TextUtils.isEmpty
                    // turns both null and empty into ""; with a single entry, frame is not
                    // assigned here.
                    if (dataBean.getTeacherVideo().size()>=2){
                        frame = dataBean.getTeacherVideo().get(1);
                        if (TextUtils.isEmpty(frame)){
                            frame = "";
                        }
                    }
                    intentVideo(video,frame,1);
                }
                 break;
            case R.id.organization_show_video://机构编辑栏视频
                // Same layout as the teacher list: index 0 is the frame and index 1 the video.
                if (dataBean.getInstitutionVideo()==null||dataBean.getInstitutionVideo().size()<=0){
                    intentVideo("","",0);
                    return;
                }
                if (dataBean!=null&&dataBean.getInstitutionVideo()!=null&&dataBean.getInstitutionVideo().size()>0){
                    String video = dataBean.getInstitutionVideo().get(0);
                    if (dataBean.getInstitutionVideo().size()>=2){
                        frame = dataBean.getInstitutionVideo().get(1);
                        if (TextUtils.isEmpty(frame)){
                            frame = "";
                        }
                    }
                    intentVideo(video,frame,1);
                }
                break;
            case R.id.teacher_show_pic://老师相册

                // An empty or missing teacher album opens the uploader in local mode with
                // getImageUrl(); otherwise the teacher list goes out in network mode.
                if (dataBean.getTeacherImge()==null||dataBean.getTeacherImge().size()<=0){
                    intentPic(dataBean.getImageUrl(),0);
                    return;
                }
                if (dataBean!=null&&dataBean.getTeacherImge()!=null){
                    intentPic(dataBean.getTeacherImge(),1);
                }
                break;
            case R.id.organization_show_pic://机构相册

                // Institutions use getImageUrl in both branches; an empty or null list opens local
                // mode and passes that same list, which can be null.
                if (dataBean.getImageUrl()==null||dataBean.getImageUrl().size()<=0){
                    intentPic(dataBean.getImageUrl(),0);
                    return;
                }

                if (dataBean!=null&&dataBean.getImageUrl()!=null){
                    intentPic(dataBean.getImageUrl(),1);
                }
                break;
            case R.id.organization_teacher_age_layout://授课年龄
                Intent ageIntent = new Intent(this, SelectGenerationActivity.class);
                ageIntent.putExtra("viewType",1);
                // size() >= 0 holds for any list, so ageData is attached whenever getStudentAge is
                // non-null, including when the list is empty; viewType 1 is always passed.
                if (dataBean!=null&&dataBean.getStudentAge()!=null&&dataBean.getStudentAge().size()>=0){
                    ageIntent.putExtra("ageData",dataBean.getStudentAge());
                }
                startActivity(ageIntent);
                break;
            case R.id.editor_org_address://机构地址
                Intent intent = new Intent(this, AddressListActivity.class);
                // The address list receives isHasFinish 1.
                intent.putExtra("isHasFinish", 1);
                startActivity(intent);
                break;
        }
    }

    //跳转到信息视频页面
    private void intentVideo(String video, String imageFrame, int netWork) {
        // With netWork 0 the callers pass "" for both values, so both extras are empty strings.
        Intent intent = new Intent(this,UploadImgAndVideoActivity.class);
        intent.putExtra("video",imageFrame);
        intent.putExtra("frame",video);
        //0代表视频，1代表照片
        intent.putExtra("uploadType",0);
        //0本地，1网络
        intent.putExtra("netWork",netWork);
        startActivity(intent);
    }

    /**
     * The raw ArrayList goes in as a Serializable extra; a null list is put as a null value under
     * "images".
     */
    private void intentPic(ArrayList pictures, int netWork) {
        Intent intent = new Intent(this,UploadImgAndVideoActivity.class);
        intent.putExtra("images",pictures);
        //0代表视频，1代表照片
        intent.putExtra("uploadType",1);
        //0本地，1网络
        intent.putExtra("netWork",netWork);
        startActivity(intent);
    }

    //跳转编辑名字页面
    private void editorName(String editorType,String hint) {
        // Every caller uses request code 101, so onActivityResult cannot tell which field was
        // edited and writes the returned "updateName" into both name labels.
        Intent nameIntent = new Intent(this, EditorTextInfoActivity.class);
        nameIntent.putExtra("EditorType", editorType);
        nameIntent.putExtra("hint",hint);
        startActivityForResult(nameIntent, 101);
    }

    //选择性别弹框
    private void initGenderDialog() {
        // The dialog spans the full width of the default display and sits at the bottom; its
        // option views are looked up on the inflated view, not on the activity.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gender_layout, null);
        diaolg = new CustomBottomDialog(this, R.style.share_dialog, width, view);
        diaolg.setCanceledOnTouchOutside(true); //设置外部是否可以点击退出
        diaolg.getWindow().setGravity(Gravity.BOTTOM); //弹出位置
        mboy = (TextView) view.findViewById(R.id.gender_tv_boy);
        mGirl = (TextView) view.findViewById(R.id.gender_tv_girl);
        mboy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaolg.dismiss();
                // Ordinary users only change the label and genderState, which the confirm button
                // saves later. Other types update the teacher label and save sex at once without
                // closing the page; for institutions that label lies in the hidden teacher
                // section.
                if (userType.equals("1")){
                    mSelectGender.setText("男");
                    genderState = "1";
                    mSelectGender.setTextColor(Color.parseColor("#203152"));
                }else{
                    mTeacherGender.setText("男");
                    genderState = "1";
                    mTeacherGender.setTextColor(Color.parseColor("#203152"));
                }
                if (!userType.equals("1")){
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("sex", genderState);
                    uploadInfo(map, false);
                }
            }
        });
        mGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the male option, with code "2".
                diaolg.dismiss();
                if (userType.equals("1")){
                    mSelectGender.setText("女");
                    genderState = "2";
                    mSelectGender.setTextColor(Color.parseColor("#203152"));
                }else{
                    mTeacherGender.setText("女");
                    genderState = "2";
                    mTeacherGender.setTextColor(Color.parseColor("#203152"));
                }
                if (!userType.equals("1")){
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("sex", genderState);
                    uploadInfo(map, false);
                }
            }
        });
    }

    //选择头像对话框
    private void initPicDialog() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_pic, null);
        mCamera = (TextView) view.findViewById(R.id.dialog_tv_camera);
        TextView mAlbum = (TextView) view.findViewById(R.id.dialog_tv_album);
        TextView mCancle = (TextView)view.findViewById(R.id.dialog_tv_cancle);
        // These handlers read mPicDiaolg only when tapped, and by then it has been assigned at the
        // end of this method.
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPermissionAndCamera opens the camera either at once or after the permission
                // answer.
                checkPermissionAndCamera();
                mPicDiaolg.dismiss();
            }
        });
        mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
                // Request code 10; the selection comes back in onActivityResult with result code 3
                // under "select_result", and that branch matches on the result code, not on this
                // request code.
                ImageSelectorActivity.openActivity(EditorPersonInfoActivity.this, 10, true, true, false, 1, selectImage, false, true);
            }
        });

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicDiaolg.dismiss();
            }
        });

        mPicDiaolg = new CustomBottomDialog(this, R.style.share_dialog, width, view);
        mPicDiaolg.setCanceledOnTouchOutside(true); //设置外部是否可以点击退出
        mPicDiaolg.getWindow().setGravity(Gravity.BOTTOM); //弹出位置
    }


    /**
     * 调用相机拍视频
     */
    private void openVideoPlay() {
        final Intent intent;
        try {
            // Records up to 15 seconds into a new file from BitmapToFileTools, passed as a file
            // Uri; the result is delivered under VIDEOOLATY_RESULTCODE. If creating the file
            // throws IOException, it is printed and no capture starts.
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            videoFile = BitmapToFileTools.createVideoFile();
            videoUri = Uri.fromFile(videoFile);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            startActivityForResult(intent, VIDEOOLATY_RESULTCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查权限并拍照
     */
    private void checkPermissionAndCamera() {
        // Only CAMERA is checked; request code 18 sends the answer to onRequestPermissionsResult,
        // which opens the camera or shows the settings dialog.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有调起相机拍照。
            openCamera();
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        }
    }



    /**
     * 调起相机拍照
     */
    private void openCamera() {

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = BitmapToFileTools.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                // The absolute path is kept in mPhotoPath because onActivityResult reads it for
                // request 16 instead of the returned intent.
                mPhotoPath = photoFile.getAbsolutePath();
                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared in the manifest; otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The write grant on the content Uri lets the camera app save the photo into the
                // file.
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePhotoIntent, 16);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 18) {
            // Only the first grant result decides; an empty array, as when the request is
            // interrupted, counts as a denial and shows the settings dialog.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openCamera();
            } else {
                showExceptionDialog(false);
            }
        } else if (requestCode == PERMISSION_VIDEO_REQUEST_CODE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openVideoPlay();
            } else {
                showExceptionDialog(false);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 is matched for any request code when data is present, and the first
        // selected path becomes the avatar.
        if (resultCode == 3 && data != null) {//相册选择图片
            isRefresh = true;
            selectImage = data.getStringArrayListExtra("select_result");
            userHeaderUrl = selectImage.get(0);
            Log.i("aaa", "" + userHeaderUrl);
            // The local image is shown before the upload so the new avatar appears at once; the
            // loading dialog stays up while the upload runs through Lite.tasks.
            GlideUtils.setArteImage(this, userHeaderUrl, mEditorHeader, 20);
            LoadingUtils.getInstance().loading(this, "提交资料中...");
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    submitCommentsImage(userHeaderUrl);
                }
            });
        } else if (requestCode == 16 && resultCode == RESULT_OK) {//拍照返回
            isRefresh = true;
            // The camera branch uses the path saved in openCamera, and the returned data is not
            // read.
            userHeaderUrl = mPhotoPath;
            Log.i("aaa", "" + userHeaderUrl);
            GlideUtils.setArteImage(this, userHeaderUrl, mEditorHeader, 20);
            LoadingUtils.getInstance().loading(this, "提交资料中...");
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    submitCommentsImage(userHeaderUrl);
                }
            });
        } else if (requestCode == 101 && data != null) {//从编辑姓名返回
            // Only the two name labels change here; other fields edited on that page show up once
            // onRestart reloads the profile.
            String updateName = data.getStringExtra("updateName");
            mOrgName.setText(updateName);
            mTeacherName.setText(updateName);
        }
    }


    //上传头像并更新资料
    private void submitCommentsImage(String path) {
        // The single path is wrapped in a list because UploadHelper uploads lists, and its
        // listener gets the uploaded addresses back as a list.
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        UploadHelper.getInstance().uploadAliyunList(this, list).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
            @Override
            public void uploadList(List<String> list) {
                Log.i("aaa", "返回的图片" + list);
                if (list.size() > 0) {
                    TreeMap<String, Object> map = new TreeMap<>();
                    // The first uploaded address becomes avatarUrl and is saved with hasFinish
                    // false, so the page stays open. isRefresh is cleared once the save request is
                    // sent, not when it completes; if the returned list is empty, neither step
                    // happens.
                    map.put("avatarUrl", JSON.toJSON(list.get(0)));
                    uploadInfo(map, false);
                    isRefresh = false;
                }
            }

            @Override
            public void onFaile(Exception e) {
                // On upload failure the loading dialog is closed here, and isRefresh is cleared so
                // later restarts reload the profile again.
                LoadingUtils.getInstance().dismsiDialog();
                ToastUtils.showShort("网络异常");
                isRefresh = false;
            }
        });

    }
    //更新信息
    private void uploadInfo(TreeMap<String, Object> params, final boolean hasFinish) {
        // Posts params to USER_INFO_UPLOAD and serves the confirm button (hasFinish true), the
        // gender dialog and the avatar save (both false). Any response reaching onSuccess shows
        // the server's message whether the update was accepted or not, and with hasFinish it also
        // closes the page with RESULT_OK.
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.USER_INFO_UPLOAD))
                .paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (hasFinish){
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                Toast.makeText(EditorPersonInfoActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
            }

            // A transport failure is shown, and the page stays open.
            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort("网络异常");
            }
        });
    }


    /**
     * 缺少权限弹窗
     *
     * @param shouldApplyLoad 是否需要申请必须的权限
     */
    private void showExceptionDialog(boolean shouldApplyLoad) {
        // The dialog cannot be dismissed without a choice: "取消" closes both the dialog and this
        // page, while "确定" opens the app's system settings and leaves the page open.
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle("提示").setMessage("该相册需要赋予访问存储和拍照的权限，" +
                "请到“设置”>“应用”>“权限”中配置权限。").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startAppSettings();
            }
        }).show();
    }

    /**
     * 跳转到app设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI naming the app whose settings
        // page to show.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


}
