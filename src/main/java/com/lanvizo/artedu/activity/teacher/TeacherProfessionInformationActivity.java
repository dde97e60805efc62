/*
 * Lets a teacher view, edit and submit professional details: school, major, teaching years,
 * specialty tags, served age tags and a certificate image. On create it fetches the saved record,
 * and the returned audit status decides whether the form is locked behind an overlay with the
 * submit button hidden, or left editable; for statuses 0 and 1 the form is filled from a locally
 * cached draft instead of the server copy. Specialty and age tags are edited in separate picker
 * activities whose results return through onActivityResult under request codes 4 and 333, and the
 * image comes from the camera (request 16) or an image selector. Submitting validates the fields,
 * uploads any local image paths, then posts the form. Leaving through the title's left text or the
 * back key goes through isCancle, which offers to save the current entries as that draft.
 */
package com.lanvizo.artedu.activity.teacher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.teacher.GoodAtBean;
import com.lanvizo.artedu.bean.teacher.TeaSeeProfessionFormationBean;
import com.lanvizo.artedu.dialog.TeaEducationPopWindow;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.TeacherContactDialog;
import com.lanvizo.imageselector.ImageSelectorActivity;
import com.lanvizo.imageselector.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import tools.BitmapToFileTools;
import tools.Lite;

public class TeacherProfessionInformationActivity extends YsbBaseActivity implements View.OnClickListener {
    private EditText mEtActiTeaproinfEducation;
    private EditText mEtActiTeaproinfProfession;
    private TextView mTvActiTeaproinfGoodat;
    private TextView mTvActiTeaproinfStuAges;
    private TitleCommonLayout mTitComActiTeaProinf;
    private ImageView mIvActiTeaproinfPic;
    private Button mButActiTeaproinfCommit;
    private CustomBottomDialog mPicDiaolg;
    /**
     * Certificate images, each either a local file path or a string starting with http; only the
     * first is previewed. It is replaced by the server list or a picker result, appended to by the
     * camera, and cleared in place by the delete icon.
     */
    private ArrayList<String> selectImage = new ArrayList<>();
    /**
     * Most recently picked or photographed image path; it is only used to hand that path to Glide
     * for the preview.
     */
    private String userHeaderUrl;
    private TextView mTvActiTeaproinfSeeCer;
    private ImageView mIvActinstiDeleteImg;
    private LinearLayout mLinActiTeaproinfGoodat;
    private LinearLayout mLinActiTeaproinfStuAges;
    private TagFlowLayout mTagActiTeaproinfPro;
    private TagFlowLayout mTagActiTeaproinfAges;

    private ArrayList<GoodAtBean.GoodAtChildBean> goodAtLists;
    /**
     * Shared by both picker launches; each launch assigns a new Intent, so no extras carry over
     * from an earlier launch.
     */
    private Intent intent;
    /**
     * Last comma-separated string returned by the age picker under request code 333.
     */
    private String age;
    private EditText mEtActiTeaproinfWorkYears;
    /**
     * Record from the detail request, or the cached draft for status 0 or 1; getData reads its id
     * when posting.
     */
    private TeaSeeProfessionFormationBean useridBean;
    /**
     * Audit status from the detail request; it keeps its default of 0 until a request succeeds,
     * and onKeyDown and upDateContent both branch on it.
     */
    private int auditStatus;
    private TagAdapter<GoodAtBean.GoodAtChildBean> goodAdapter;
    private TagAdapter<String> tagAdapter;
    /**
     * Age tags currently shown, produced by splitting the age string on commas.
     */
    private String[] ages;
    /**
     * Overlay over the form, shown only for audit status 2.
     */
    private RelativeLayout mRelNoClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before getDetailByUserId, because the response callback touches the
        // overlay, button and fields that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profession_information);
        initView();
        initPicDialog();
        getDetailByUserId();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the request with no parameters; on success the data object is re-serialized and parsed
     * into useridBean, auditStatus picks the screen state, and the chosen record is copied into
     * the form.
     */
    private void getDetailByUserId() {
        //B端专业信息回显
        OkHttpUtil.getInstance().init(this)
                .paramsObject(null)
                .url(APIConfig.getJavaHostUrl(APIConfig.TEACHER_BY_USERID))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            JSONObject data = JSON.parseObject(parseUtils.getData());
                            useridBean = JSON.parseObject(data.toJSONString(), TeaSeeProfessionFormationBean.class);
                            auditStatus = useridBean.getAuditStatus();
                            // Status 2 shows the overlay and hides submit; statuses outside 0 to 4
                            // leave both as laid out and show the server record.
                            if (auditStatus == 2) {
                                mRelNoClick.setVisibility(View.VISIBLE);
                                mRelNoClick.setOnClickListener(null);
                                mButActiTeaproinfCommit.setVisibility(View.GONE);
                            } else if (auditStatus == 3 || auditStatus == 4) {
                                mRelNoClick.setVisibility(View.GONE);
                                mButActiTeaproinfCommit.setVisibility(View.VISIBLE);
                            } else if (auditStatus == 1 || auditStatus == 0) {
                                mRelNoClick.setVisibility(View.GONE);
                                mButActiTeaproinfCommit.setVisibility(View.VISIBLE);
                                // For 0 or 1 the server copy is dropped in favour of the draft
                                // isCancle saves under this key; if the read returns null,
                                // upDateContent leaves the form empty.
                                useridBean = (TeaSeeProfessionFormationBean) Lite.tableCache.readObject("TeaSeeProfessionFormationBean");
                            }
                            upDateContent(useridBean);
                        } else {
                            // On a failed response the form stays blank and editable, since
                            // auditStatus keeps its earlier value.
                            ToastUtils.showShort(parseUtils.getMessage());
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Copies a record into the form; a null record leaves every field untouched. Each tag group
     * shows either its tags or its placeholder text, never both, and getAgeList relies on the
     * placeholder's visibility to tell whether age tags exist.
     */
    private void upDateContent(TeaSeeProfessionFormationBean useridBean) {
        if (useridBean != null) {
            mEtActiTeaproinfEducation.setText(useridBean.getCollege());
            mEtActiTeaproinfProfession.setText(useridBean.getSpeciality());
            List<String> sele = useridBean.getSelectMajor();
            List<String> ageGroup = useridBean.getAgeGroup();
            StringBuffer stringBuffer = new StringBuffer();

            //擅长专业
            goodAtLists = new ArrayList<>();
            //tag专业内容文字
            if (sele != null && sele.size() != 0) {
                for (int i = 0; i < sele.size(); i++) {
                    GoodAtBean.GoodAtChildBean goodAtChildBean = new GoodAtBean.GoodAtChildBean();
                    goodAtChildBean.setValue(sele.get(i));
                    goodAtLists.add(goodAtChildBean);
                }
                //专业标签
                mTvActiTeaproinfGoodat.setVisibility(View.GONE);
                mTagActiTeaproinfPro.setVisibility(View.VISIBLE);
                initGoodAt(goodAtLists);
            } else {
                mTvActiTeaproinfGoodat.setVisibility(View.VISIBLE);
                mTagActiTeaproinfPro.setVisibility(View.GONE);
            }

            //年龄标签内容
            if (ageGroup != null && ageGroup.size() != 0) {
                for (int i = 0; i < ageGroup.size(); i++) {
                    // Joins with a trailing comma, e.g. [3-6, 7-12] becomes "3-6,7-12,";
                    // String.split in initAge drops the trailing empty piece, giving exactly two
                    // tags.
                    stringBuffer.append(ageGroup.get(i) + ",");
                }
                //服务年龄
                mTvActiTeaproinfStuAges.setVisibility(View.GONE);
                mTagActiTeaproinfAges.setVisibility(View.VISIBLE);
                initAge(stringBuffer.toString());
            } else {
                mTvActiTeaproinfStuAges.setVisibility(View.VISIBLE);
                mTagActiTeaproinfAges.setVisibility(View.GONE);
            }

            //教龄
            mEtActiTeaproinfWorkYears.setText(useridBean.getSeniority());
            //证书
            if (useridBean.getDiplomaImg() != null && useridBean.getDiplomaImg().size() != 0) {
                // Only the first image is previewed, but the whole list is kept for submission.
                selectImage = useridBean.getDiplomaImg();
                // A locked record (status 2) hides the delete icon so the image cannot be removed.
                if (auditStatus == 2) {
                    mIvActinstiDeleteImg.setVisibility(View.GONE);
                } else {
                    mIvActinstiDeleteImg.setVisibility(View.VISIBLE);
                }
                GlideUtils.setImage(this, selectImage.get(0), mIvActiTeaproinfPic);
            } else {
                mIvActinstiDeleteImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new adapter on every call, so the list passed in replaces all earlier specialty
     * tags. Tapping a tag does nothing; specialties are edited by tapping the surrounding row,
     * which opens the picker.
     */
    private void initGoodAt(ArrayList<GoodAtBean.GoodAtChildBean> goodAtLists) {
        goodAdapter = new TagAdapter<GoodAtBean.GoodAtChildBean>(goodAtLists) {
            @Override
            public View getView(FlowLayout parent, int position, GoodAtBean.GoodAtChildBean s) {
                TextView tv = (TextView) LayoutInflater.from(TeacherProfessionInformationActivity.this).inflate(R.layout.item_teacher_proformation, mTagActiTeaproinfPro,
                        false);
                tv.setTextColor(ContextCompat.getColor(TeacherProfessionInformationActivity.this, R.color.color_94A7AF));
                tv.setText(s.getValue());
                return tv;
            }
        };
        mTagActiTeaproinfPro.setAdapter(goodAdapter);
        mTagActiTeaproinfPro.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

    /**
     * Splits a comma-separated string into tags; an empty string would yield one empty tag, which
     * is why both callers check for emptiness first. Unlike the specialty tags, tapping any age
     * tag reopens the age picker.
     */
    private void initAge(String age) {
        //默认标签内容
        ages = age.split(",");
        tagAdapter = new TagAdapter<String>(ages) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(TeacherProfessionInformationActivity.this).inflate(R.layout.item_teacher_proformation, mTagActiTeaproinfAges,
                        false);
                tv.setTextColor(ContextCompat.getColor(TeacherProfessionInformationActivity.this, R.color.color_94A7AF));
                tv.setText(s);
                return tv;
            }
        };
        mTagActiTeaproinfAges.setAdapter(tagAdapter);
        mTagActiTeaproinfAges.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                getAgeList();
            }
        });
    }

    /**
     * Sends the current age tags as ageData only when the placeholder is hidden, which
     * upDateContent and onActivityResult do just before setting an age adapter; otherwise the
     * picker starts without that extra. Request code 333 routes its result to the age branch of
     * onActivityResult.
     */
    private void getAgeList() {
        intent = new Intent(this, SelectGenerationActivity.class);
        if (mTvActiTeaproinfStuAges.getVisibility() == View.GONE) {
            ArrayList<String> strings = new ArrayList<>();
            TagAdapter adapter = mTagActiTeaproinfAges.getAdapter();
            if (adapter != null && adapter.getCount() != 0) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Items are Strings because initAge builds this adapter from a String array.
                    strings.add((String) adapter.getItem(i));
                }
            }
            intent.putExtra("ageData", strings);
        }
        startActivityForResult(intent, 333);
    }


    @SuppressLint("ResourceAsColor")
    private void initView() {
        // rel_quantou is the lock overlay whose visibility getDetailByUserId sets from
        // auditStatus.
        mRelNoClick = (RelativeLayout) findViewById(R.id.rel_quantou);
        mTitComActiTeaProinf = (TitleCommonLayout) findViewById(R.id.titCom_acti_teaProinf);
        mEtActiTeaproinfEducation = (EditText) findViewById(R.id.et_acti_teaproinf_education);
        mEtActiTeaproinfProfession = (EditText) findViewById(R.id.et_acti_teaproinf_profession);
        mTvActiTeaproinfGoodat = (TextView) findViewById(R.id.tv_acti_teaproinf_goodat);
        mEtActiTeaproinfWorkYears = (EditText) findViewById(R.id.et_acti_teaproinf_workYears);
        mTvActiTeaproinfStuAges = (TextView) findViewById(R.id.tv_acti_teaproinf_stuAges);
        mIvActiTeaproinfPic = (ImageView) findViewById(R.id.iv_acti_teaproinf_pic);
        mIvActiTeaproinfPic.setOnClickListener(this);
        mTvActiTeaproinfSeeCer = (TextView) findViewById(R.id.tv_acti_teaproinf_seeCer);
        mTvActiTeaproinfSeeCer.setOnClickListener(this);
        mButActiTeaproinfCommit = (Button) findViewById(R.id.but_acti_teaproinf_commit);
        mButActiTeaproinfCommit.setOnClickListener(this);
        mTitComActiTeaProinf.setCenterText(true, "专业信息");
        TextView titleBarLeftTv = mTitComActiTeaProinf.getTitleBarLeftTv();
        titleBarLeftTv.setVisibility(View.VISIBLE);
        // The left title text acts as the cancel control; its listener, set at the end of this
        // method, calls isCancle just as the back key does.
        titleBarLeftTv.setText("取消");
        titleBarLeftTv.setTextColor(ContextCompat.getColor(this, R.color.color_94A7AF));
        titleBarLeftTv.setTextSize(15);
        mTitComActiTeaProinf.getTitleBarLeftIv().setVisibility(View.GONE);

        //点击事件
        mLinActiTeaproinfGoodat = (LinearLayout) findViewById(R.id.lin_acti_teaproinf_goodat);
        mLinActiTeaproinfGoodat.setOnClickListener(this);
        mLinActiTeaproinfStuAges = (LinearLayout) findViewById(R.id.lin_acti_teaproinf_stuAges);
        mLinActiTeaproinfStuAges.setOnClickListener(this);
        //专业标签
        mTagActiTeaproinfPro = (TagFlowLayout) findViewById(R.id.tag_acti_teaproinf_pro);
        //年龄标签
        mTagActiTeaproinfAges = (TagFlowLayout) findViewById(R.id.tag_acti_teaproinf_ages);
        // Delete icon for the certificate image; upDateContent and onActivityResult decide when it
        // is visible.
        mIvActinstiDeleteImg = (ImageView) findViewById(R.id.iv_acti_teaproinf_delete_img);
        mIvActinstiDeleteImg.setOnClickListener(this);
        titleBarLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancle();
            }
        });
    }

    /**
     * Handles every click registered in initView except the cancel text, which has its own
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_acti_teaproinf_pic://点击空白图片
                mPicDiaolg.show();
                break;
            case R.id.lin_acti_teaproinf_goodat://所擅长的专业
                goGoodAt();
                //跳转擅长专业
                intent = new Intent(this, GoodAtProfessionActivity.class);
                // Hands the current specialty values to the picker as goodAt; the picker's result
                // comes back under request code 4.
                ArrayList<String> strings = new ArrayList<>();
                TagAdapter adapter = mTagActiTeaproinfPro.getAdapter();
                if (adapter != null && adapter.getCount() != 0) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        strings.add(((GoodAtBean.GoodAtChildBean) adapter.getItem(i)).getValue());
                    }
                }
                intent.putExtra("goodAt", strings);
                startActivityForResult(intent, 4);
                break;
            case R.id.lin_acti_teaproinf_stuAges://点击后面相关内容
                getAgeList();
                break;
            case R.id.tv_acti_teaproinf_seeCer:
                TeaEducationPopWindow teaEducationPopWindow = new TeaEducationPopWindow(this);
                teaEducationPopWindow.showPopupWindow();
                break;
            case R.id.but_acti_teaproinf_commit://提交
                judgeMes();
                break;
            case R.id.iv_acti_teaproinf_delete_img://点击删除图片
                // Clears the list in place and puts the add placeholder back in the preview; a
                // later submit then finds no image and returns without sending anything.
                if (selectImage != null) {
                    selectImage.clear();
                    mIvActinstiDeleteImg.setVisibility(View.GONE);
                    GlideUtils.setImage(this, R.mipmap.add_bg, mIvActiTeaproinfPic);
                }
                break;
        }
    }

    private void goGoodAt() {
    }

    /**
     * Reads the form from the views and tag adapters; an adapter that was never set counts as an
     * empty list. The form goes on to submission only if school, major and teaching years are
     * non-blank after trimming and both tag lists have entries; the image is checked afterwards in
     * submitCommentsImage.
     */
    private void judgeMes() {
        String college = mEtActiTeaproinfEducation.getText().toString().trim();//毕业学校
        String speciality = mEtActiTeaproinfProfession.getText().toString().trim();//毕业专业
        String seniority = mEtActiTeaproinfWorkYears.getText().toString().trim();//毕业从教年限
        ArrayList<String> goodAt = new ArrayList<>();
        ArrayList<String> ageGroup = new ArrayList<>();
        TagAdapter adapter = mTagActiTeaproinfPro.getAdapter();
        if (adapter != null && adapter.getCount() != 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                goodAt.add(((GoodAtBean.GoodAtChildBean) adapter.getItem(i)).getValue());
            }
        }
        TagAdapter ageAdapter = mTagActiTeaproinfAges.getAdapter();
        if (ageAdapter != null && ageAdapter.getCount() != 0) {
            for (int i = 0; i < ageAdapter.getCount(); i++) {
                ageGroup.add((String) ageAdapter.getItem(i));
            }
        }
        if (StringUtils.isNotEmptyString(college) && StringUtils.isNotEmptyString(speciality) && StringUtils.isNotEmptyString(seniority) && goodAt.size() > 0 && ageGroup.size() > 0) {
            //提交相关信息
            submitCommentsImage(college, speciality, seniority, goodAt, ageGroup);
        } else {
            ToastUtils.showShort("请把信息补充完整");
        }
    }

    /**
     * Collects the same values as judgeMes and builds a two-button dialog. The text and tag values
     * are captured at this call, while the image list is read from selectImage when confirm is
     * tapped. Confirm stores a draft under the key getDetailByUserId reads for statuses 0 and 1,
     * then closes the screen; cancel closes it without saving.
     */
    private void isCancle() {
        String college = mEtActiTeaproinfEducation.getText().toString().trim();//毕业学校
        String speciality = mEtActiTeaproinfProfession.getText().toString().trim();//毕业专业
        String seniority = mEtActiTeaproinfWorkYears.getText().toString().trim();//毕业从教年限
        ArrayList<String> goodAt = new ArrayList<>();//专业
        ArrayList<String> ageGroup = new ArrayList<>();//服务年龄
        TagAdapter adapter = mTagActiTeaproinfPro.getAdapter();
        if (adapter != null && adapter.getCount() != 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                goodAt.add(((GoodAtBean.GoodAtChildBean) adapter.getItem(i)).getValue());
            }
        }
        TagAdapter ageAdapter = mTagActiTeaproinfAges.getAdapter();
        if (ageAdapter != null && ageAdapter.getCount() != 0) {
            for (int i = 0; i < ageAdapter.getCount(); i++) {
                ageGroup.add((String) ageAdapter.getItem(i));
            }
        }
        TeacherContactDialog dialog = new TeacherContactDialog(this);
        dialog.contactname_tv.setText("是否保存数据?");
        dialog.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存数据
                TeaSeeProfessionFormationBean teaSeeProfessionFormationBean = new TeaSeeProfessionFormationBean();
                teaSeeProfessionFormationBean.setCollege(college);
                teaSeeProfessionFormationBean.setSpeciality(speciality);
                teaSeeProfessionFormationBean.setSeniority(seniority);
                teaSeeProfessionFormationBean.setDiplomaImg(selectImage);
                teaSeeProfessionFormationBean.setSelectMajor(goodAt);
                teaSeeProfessionFormationBean.setAgeGroup(ageGroup);
                // This draft is only read back when the next detail request returns status 0 or 1.
                Lite.tableCache.saveObject("TeaSeeProfessionFormationBean", teaSeeProfessionFormationBean);
                dialog.dismiss();
                finish();
            }
        });
        dialog.cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Builds the bottom sheet once, at full screen width and bottom gravity; tapping the
     * certificate image only shows it. Camera goes through the permission check, and album opens
     * the image selector with the current selectImage list.
     */
    private void initPicDialog() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_select_pic, null);
        TextView mTvDialogCamera = (TextView) inflate.findViewById(R.id.dialog_tv_camera);
        TextView mTvDialogAlbum = (TextView) inflate.findViewById(R.id.dialog_tv_album);
        TextView mTvDialogCancle = (TextView) inflate.findViewById(R.id.dialog_tv_cancle);
        mTvDialogCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndCamera();
                mPicDiaolg.dismiss();
            }
        });
        mTvDialogAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
                ImageSelectorActivity.openActivity(TeacherProfessionInformationActivity.this, 10, true, true, false, 9, selectImage, false, true);
            }
        });
        mTvDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
            }
        });
        mPicDiaolg = new CustomBottomDialog(this, R.style.share_dialog, screenWidth, inflate);
        mPicDiaolg.setCanceledOnTouchOutside(true);
        Window window = mPicDiaolg.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 检测权限并打开照相机
     */
    private void checkPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        // Without the permission the camera is not opened in this call; only the request, under
        // code 18, is made.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有调起相机拍照。
            openCamera();
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    18);
        }
    }

    /*
     * 打开照相机
     * */
    private void openCamera() {
        // Does nothing if no app handles image capture or the temporary file cannot be created.
        // The photo is written through a FileProvider URI whose authority is the package name plus
        // .fileprovider, so the result intent carries no image; the path is kept in mPhotoPath and
        // read when request code 16 returns.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = BitmapToFileTools.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (photoFile != null) {
                mPhotoPath = photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
                // Lets the camera app write to the file behind the content URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 16);
            }
        }
    }

    /**
     * Entries starting with "http" are treated as already uploaded. If every entry is, the list is
     * sent as is; otherwise the other images are uploaded first and the profile is sent after the
     * upload succeeds.
     */
    private void submitCommentsImage(String college, String speciality, String seniority, ArrayList<String> goodAt, ArrayList<String> ageGroup) {
        // Without a certificate image the method returns with no request and no message, so a
        // submit that passed judgeMes can end silently.
        if (selectImage == null || selectImage.size() == 0) {
            return;
        }
        ArrayList<String> localImages = new ArrayList<>();
        ArrayList<String> uploadedImages = new ArrayList<>();
        for (String image : selectImage) {
            if (image.startsWith("http")) {
                uploadedImages.add(image);
            } else {
                localImages.add(image);
            }
        }
        if (localImages.isEmpty()) {
            getData(college, speciality, selectImage, goodAt, seniority, ageGroup);
        } else {
            LoadingUtils.getInstance().loading(this, "提交资料中...");
            //先上传图片，再上传相关信息
            UploadHelper.getInstance().uploadAliyunList(this, localImages).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                @Override
                public void uploadList(List<String> ossImageUrl) {
                    // Earlier URLs come first and the upload results after: a list holding one
                    // http entry and one local path becomes that http entry followed by the URL
                    // returned for the local file, and selectImage is refilled in that order.
                    uploadedImages.addAll(ossImageUrl);
                    selectImage.clear();
                    selectImage.addAll(uploadedImages);
                    if (selectImage == null || selectImage.size() == 0) {
                        ToastUtils.showShort("请上传毕业证书");
                    } else {
                        // The request carries the earlier URLs plus those returned by the upload.
                        getData(college, speciality, uploadedImages, goodAt, seniority, ageGroup);
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    // This runs on the upload's thread.
                    LoadingUtils.getInstance().dismsiDialog();
                    ToastUtils.showShort(e.getMessage());
                }
            });
        }
    }

    /**
     * Posts the form as a TreeMap, so keys are ordered alphabetically; both lists are converted
     * with JSON.toJSON. The id is added when useridBean is non-null, which means a record or draft
     * was loaded.
     */
    private void getData(String college, String speciality, List<String> ossImageUrl, List<String> goodAt, String seniority, List<String> ageGroup) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        if (useridBean != null && StringUtils.isNotEmptyString(useridBean.getId() + "")) {
            treeMap.put("id", useridBean.getId());
        }
        treeMap.put("college", college);//毕业学校
        treeMap.put("speciality", speciality);//毕业专业
        treeMap.put("diplomaImg", JSON.toJSON(ossImageUrl));//毕业证图片
        // Professions are read from the Lite cache under GoodAtData, not from the goodAt argument.
        treeMap.put("professions", Lite.tableCache.readObject("GoodAtData"));//职业类型
        treeMap.put("seniority", seniority);//从教年限
        treeMap.put("ageGroup", JSON.toJSON(ageGroup));//服务年龄段
        OkHttpUtil.getInstance().init(this)
                .paramsObject(treeMap)
                .url(APIConfig.getJavaHostUrl(APIConfig.TEACHER_BASICINFO))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        // On success the server message is toasted and the screen closes; on
                        // failure it stays open with all input kept.
                        if (parseUtils.isSuccess()) {
                            ToastUtils.showShort(parseUtils.getMessage());
                            finish();
                        } else {
                            Toast.makeText(TeacherProfessionInformationActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Branches are tested in order and the resultCode 3 test comes first, so any result with
        // code 3 and data is treated as an image-selector result whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3 && data != null) {
            // A selector result replaces the whole image list, while a camera photo below is
            // appended, so selectImage can hold several entries with the newest photo previewed.
            selectImage = data.getStringArrayListExtra("select_result");
            userHeaderUrl = selectImage.get(0);
            mIvActinstiDeleteImg.setVisibility(View.VISIBLE);
            GlideUtils.setImage(this, userHeaderUrl, mIvActiTeaproinfPic);
        } else if (requestCode == 16 && resultCode == RESULT_OK) {
            userHeaderUrl = mPhotoPath;
            selectImage.add(userHeaderUrl);
            //有图片时显示删除按钮
            mIvActinstiDeleteImg.setVisibility(View.VISIBLE);
            GlideUtils.setImage(this, userHeaderUrl, mIvActiTeaproinfPic);
        } else if (requestCode == 4 && data != null) {
            // Specialty tags are rebuilt from the returned GoodAtData strings, each wrapped in a
            // child bean.
            goodAtLists = new ArrayList<>();
            ArrayList<String> goodAtData = data.getStringArrayListExtra("GoodAtData");
            for (int i = 0; i < goodAtData.size(); i++) {
                GoodAtBean.GoodAtChildBean goodAtChildBean = new GoodAtBean.GoodAtChildBean(goodAtData.get(i));
                goodAtLists.add(goodAtChildBean);
            }
            if (goodAtLists != null) {
                mTvActiTeaproinfGoodat.setVisibility(View.GONE);
                mTagActiTeaproinfPro.setVisibility(View.VISIBLE);
                initGoodAt(goodAtLists);
            } else {
                mTvActiTeaproinfGoodat.setVisibility(View.VISIBLE);
                mTagActiTeaproinfPro.setVisibility(View.GONE);
            }
        } else if (333 == requestCode && data != null) {
            // The age picker returns one comma-separated string under
            // LiteCacheUserApi.STUDENT_AGE; an empty value brings the placeholder back.
            age = data.getStringExtra(LiteCacheUserApi.STUDENT_AGE);
            if (StringUtils.isNotEmptyString(age)) {
                mTvActiTeaproinfStuAges.setVisibility(View.GONE);
                mTagActiTeaproinfAges.setVisibility(View.VISIBLE);
                initAge(age);
            } else {
                mTvActiTeaproinfStuAges.setVisibility(View.VISIBLE);
                mTagActiTeaproinfAges.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes over the back key: status 2 closes the screen at once, any other status calls
     * isCancle, just as the cancel text does; returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (auditStatus == 2) {//不可修改
                finish();
            } else {
                isCancle();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
