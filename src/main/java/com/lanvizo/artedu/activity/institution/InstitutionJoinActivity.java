/*
 * Runs an institution join application form. On start it fetches the current user's institution
 * record. Audit status 3 locks the form; otherwise it is filled from the server record or, when
 * there is none or its status is 0, from a locally cached draft. Pickers for type, age ranges,
 * address, licence image and video return through onActivityResult into fields. Submitting
 * validates, then chains uploads (video, its frame, licence) that fill jsonVideo and aliLicense
 * until a handler message posts everything. Leaving offers to save a draft under the cache key the
 * load reads.
 */
package com.lanvizo.artedu.activity.institution;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.EditorAddressActivity;
import com.lanvizo.artedu.activity.PlayVideoActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.activity.teacher.SelectGenerationActivity;
import com.lanvizo.artedu.bean.AddressBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.institution.InstitutionDetailUseridBean;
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
import com.lanvizo.cameralibrary.util.FileUtil;
import com.lanvizo.imageselector.ImageSelectorActivity;
import com.lanvizo.imageselector.utils.ImageSelector;
import com.lanvizo.imageselector.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import tools.BitmapToFileTools;
import tools.Lite;

public class InstitutionJoinActivity extends YsbBaseActivity implements View.OnClickListener {
    /**
     * Permissions checked one by one before recording; checkPermissionAndVideo requests only those
     * not yet granted, and opens the recorder only when all four are held.
     */
    String[] PERMISSIONS_VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code passed to requestPermissions when video permissions are missing.
     */
    private int PERMISSION_VIDEO_REQUEST_CODE = 0x03;
    /**
     * 录制视频的请求码
     */
    private static final int VIDEOOLATY_RESULTCODE = 102;
    /**
     * Shared by every branch of onClick that opens another screen; each branch overwrites it
     * before use.
     */
    private Intent intent;
    TitleCommonLayout joinis_top;
    LinearLayout selecttype_lin, select_age_lin, institution_address_lin;
    private TextView mTvInstitutiontypeTv;
    private TitleCommonLayout mJoinisTop;
    private LinearLayout mSelecttypeLin;
    private RelativeLayout mRelActinstiTop;
    /**
     * Label last returned by the type picker, sent back to it so the picker can show the current
     * choice.
     */
    private String resultstr;
    private String years;


    /**
     * Type code 1 to 5, matching the five labels in updateDetail and isCancle; 0 means no type
     * chosen and makes commit stop with a prompt.
     */
    private int typePosition;

    private String age;
    private File videoFile;
    private String address;
    private String area;
    private LinearLayout mSelectAgeLin;
    private String cityName;
    /**
     * Built by splitting the comma-joined age text, so an empty field gives a one-element list
     * holding an empty string.
     */
    private List<String> studentAge;
    private String stuNum;
    private LinearLayout mLinInstitutionAddressLin;
    private String provinceName;
    private String areaName;
    /**
     * Must be non-empty for the handler to send the form, so an address must have been picked or
     * loaded.
     */
    private String mLongitude;
    private String mLatitude;
    private EditText mEtActinstiJoinName;
    private TextView mEtActinstiJoinAddress;
    private EditText mEtActinstiJoinArea;
    private EditText mEtActinstiJoinYears;
    private TextView mEtActinstiJoinAges;
    private EditText mEtActinstiJoinStuNum;
    private TextView mTextTop;
    private ImageView mIvActinstiJoinMp4;
    private TextView mTvActinstiJoinCommit;
    private RelativeLayout mRelActinstiJoinPlay;
    private ImageView mIvActinstiJoinPlay;
    private ImageView mIvActinstiDelete;
    private CustomBottomDialog mPicDiaolg;
    private ImageView mImageZhiZhao;
    private ImageView mIvActinstiDeleteImg;
    private RelativeLayout mRelNoClick;
    /**
     * Record loaded from the server or the cached draft; when set, its id is sent with the
     * submission.
     */
    private InstitutionDetailUseridBean useridBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.institution_join_layout);
        // Views must be bound before initlistener attaches listeners and before the request
        // callback writes into them.
        initView();
        initlistener();
        mRelActinstiTop.setVisibility(View.GONE);
        // Called last so the callback always finds the views ready.
        getDetailByUserId();
    }

    /**
     * @explain: 根据userid获取机构详情
     */
    private void getDetailByUserId() {
        // No parameters are sent; the server is expected to work out the record from the logged-in
        // user.
        OkHttpUtil.getInstance()
                .init(this)
                .paramsObject(null)
                .url(APIConfig.getJavaHostUrl(APIConfig.INSDETAIL_BY_USERID))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        ParseUtils parseUtils = ParseUtils.ParseString(body);
                        if (parseUtils.isSuccess()) {
                            JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                            // An empty data field leaves useridBean null, which below yields
                            // status 0 and a draft lookup.
                            useridBean = jsonObject == null ? null : JSON.parseObject(jsonObject.toJSONString(), InstitutionDetailUseridBean.class);
                            auditStatus = useridBean == null ? 0 : useridBean.getAuditStatus();
                            // Status 3 makes the form read-only: the overlay is shown over the
                            // fields and the submit button and both delete icons are hidden.
                            if (auditStatus == 3) {
                                mRelNoClick.setVisibility(View.VISIBLE);
                                mRelNoClick.setOnClickListener(null);
                                mRelActinstiTop.setVisibility(View.GONE);
                                mTvActinstiJoinCommit.setVisibility(View.GONE);
                                mIvActinstiDelete.setVisibility(View.GONE);
                                mIvActinstiDeleteImg.setVisibility(View.GONE);
                            } else {
                                mRelActinstiTop.setVisibility(View.GONE);
                                mTvActinstiJoinCommit.setVisibility(View.VISIBLE);
                                // 为了缓存填写的数据
                                if (auditStatus == 0||useridBean==null) {
                                    useridBean = (InstitutionDetailUseridBean) Lite.tableCache.readObject("InstitutionDetailUseridBean");
                                }
                            }
                            updateDetail(useridBean);
                        }
                    }

                    @Override
                    public void onFaile(Exception exception) {
                        // Only a toast is shown; the form stays empty and editable.
                        ToastUtils.showShort(exception.getMessage());

                    }
                });
    }

    /**
     * @explain: 展示数据
     */
    private void updateDetail(InstitutionDetailUseridBean bean) {
        // A null bean leaves every field as the layout set it.
        if (bean != null) {
            mEtActinstiJoinName.setText(bean.getName());
            // Reverse of the label-to-code mapping in isCancle; any code outside 1 to 5 keeps
            // typePosition but leaves the label unchanged.
            typePosition = bean.getType();
            if (typePosition == 1) {
                mTvInstitutiontypeTv.setText("亲子/早教");
            } else if (typePosition == 2) {
                mTvInstitutiontypeTv.setText("水育/游泳");
            } else if (typePosition == 3) {
                mTvInstitutiontypeTv.setText("音乐培训");
            } else if (typePosition == 4) {
                mTvInstitutiontypeTv.setText("舞蹈培训");
            } else if (typePosition == 5) {
                mTvInstitutiontypeTv.setText("教育综合体");
            }


            // Ages are joined with a trailing comma that is stripped later: ["3-6","7-12"] gives
            // "3-6,7-12," and the field shows "3-6,7-12".
            studentAge = bean.getStudentAge();
            StringBuffer stringBuffer = new StringBuffer();
            if (studentAge.size() > 0) {
                for (int i = 0; i < studentAge.size(); i++) {
                    stringBuffer.append(studentAge.get(i) + ",");
                }
            }
            // This local shadows the age field, so loading does not change the value commit later
            // reads from the text view.
            String age = stringBuffer.toString();

            mEtActinstiJoinAddress.setText(bean.getAddress());
            mEtActinstiJoinArea.setText(bean.getArea());
            // Zero is treated as not filled in, so the field keeps its hint instead of showing 0.
            if (bean.getOperationPeriod() != 0) {
                mEtActinstiJoinYears.setText(bean.getOperationPeriod() + "");
            }
            if (age.length() > 0) {
                mEtActinstiJoinAges.setText(age.substring(0, age.length() - 1));
            }
            // Set here and then decided again by the video branch below.
            mIvActinstiJoinPlay.setVisibility(View.VISIBLE);
            if (bean.getStudentNum() != 0) {
                mEtActinstiJoinStuNum.setText(bean.getStudentNum() + "");
            }
            mTextTop.setText(bean.getAuditReason());
            // The stored list is [frame URL, video URL], the order submitCommentsVideo builds;
            // fewer than two entries counts as no video.
            jsonVideo = bean.getInstitutionVideo();
            if (jsonVideo != null && jsonVideo.size() > 1) {
                GlideUtils.setImage(this, jsonVideo.get(0), mIvActinstiJoinMp4);
                videopath = jsonVideo.get(1);
                framePath = jsonVideo.get(0);
                if (auditStatus == 3) {
                    mIvActinstiJoinPlay.setVisibility(View.GONE);
                    mIvActinstiDelete.setVisibility(View.GONE);
                } else {
                    mIvActinstiJoinPlay.setVisibility(View.VISIBLE);
                    mIvActinstiDelete.setVisibility(View.VISIBLE);
                }

            } else {
                mIvActinstiJoinPlay.setVisibility(View.GONE);
                mIvActinstiDelete.setVisibility(View.GONE);
            }
            // Adding the licence URL to selectImage lets commit's image check pass and lets
            // submitCommentsImage reuse the http URL without uploading again.
            aliLicense = bean.getBusinessLicense();
            if (StringUtils.isNotEmptyString(aliLicense)) {
                selectImage.add(aliLicense);
                if (auditStatus == 3) {
                    mIvActinstiDeleteImg.setVisibility(View.GONE);
                } else {
                    mIvActinstiDeleteImg.setVisibility(View.VISIBLE);
                }
                GlideUtils.setImage(this, bean.getBusinessLicense(), mImageZhiZhao);
            } else {
                mIvActinstiDeleteImg.setVisibility(View.GONE);
            }
            // Location parts are kept so a resubmission carries them even if the address picker is
            // not reopened.
            provinceName = bean.getProvinceName();
            cityName = bean.getCityName();
            areaName = bean.getAreaName();
            mLongitude = bean.getLongitude();
            mLatitude = bean.getLatitude();
        }
    }

    private void initView() {
        // joinis_top and mJoinisTop refer to the same title view id.
        joinis_top = findViewById(R.id.joinis_top);
        joinis_top.setCenterText(true, "机构入驻申请");
        selecttype_lin = findViewById(R.id.selecttype_lin);
        mImageZhiZhao = (ImageView) findViewById(R.id.iv_actinsti_join_zhizhao);
        select_age_lin = findViewById(R.id.select_age_lin);
        mRelNoClick = (RelativeLayout) findViewById(R.id.rel_quantou);

        mJoinisTop = (TitleCommonLayout) findViewById(R.id.joinis_top);
        mEtActinstiJoinName = (EditText) findViewById(R.id.et_actinsti_join_name);
        mTvInstitutiontypeTv = (TextView) findViewById(R.id.tv_institutiontype);
        mEtActinstiJoinAddress = (TextView) findViewById(R.id.et_actinsti_join_address);
        mLinInstitutionAddressLin = (LinearLayout) findViewById(R.id.institution_address_lin);
        mEtActinstiJoinArea = (EditText) findViewById(R.id.et_actinsti_join_area);
        mEtActinstiJoinYears = (EditText) findViewById(R.id.et_actinsti_join_years);
        mEtActinstiJoinAges = (TextView) findViewById(R.id.et_actinsti_join_ages);
        mTextTop = (TextView) findViewById(R.id.tv_actinsti_join_top);
        mEtActinstiJoinStuNum = (EditText) findViewById(R.id.et_actinsti_join_stuNum);
        mRelActinstiJoinPlay = (RelativeLayout) findViewById(R.id.rel_actinsti_join_play);
        mRelActinstiTop = (RelativeLayout) findViewById(R.id.rel_actinsti_join_top);
        mTvActinstiJoinCommit = (TextView) findViewById(R.id.tv_actinsti_join_commit);
        mIvActinstiJoinMp4 = (ImageView) findViewById(R.id.iv_actinsti_join_mp4);
        mIvActinstiJoinPlay = (ImageView) findViewById(R.id.iv_actinsti_join_play);
        mIvActinstiDelete = (ImageView) findViewById(R.id.iv_actinsti_delete);
        mIvActinstiDeleteImg = (ImageView) findViewById(R.id.iv_actinsti_delete_img);
        // The title's back icon always goes through the draft prompt, while onKeyDown skips it for
        // a locked record.
        joinis_top.getTitleBarLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancle();
            }
        });
    }

    /**
     * Every listener here routes to the single onClick switch below.
     */
    private void initlistener() {
        selecttype_lin.setOnClickListener(this);
        select_age_lin.setOnClickListener(this);
        mLinInstitutionAddressLin.setOnClickListener(this);
        mImageZhiZhao.setOnClickListener(this);
        mTvActinstiJoinCommit.setOnClickListener(this);
        mIvActinstiJoinMp4.setOnClickListener(this);
        mIvActinstiJoinPlay.setOnClickListener(this);
        mIvActinstiDelete.setOnClickListener(this);
        mIvActinstiDeleteImg.setOnClickListener(this);
    }

    /**
     * @explain: 判断是否保存草稿箱
     */
    private void isCancle() {

        // Form values are copied into fields now, so the draft saved on confirm holds what was on
        // screen when the prompt opened.
        insName = mEtActinstiJoinName.getText().toString().trim();

        // Label text is mapped back to a code; text matching none of the five labels keeps the
        // previous typePosition.
        String trim = mTvInstitutiontypeTv.getText().toString().trim();
        if (trim.equals("亲子/早教")) {
            typePosition = 1;
        } else if (trim.equals("水育/游泳")) {
            typePosition = 2;
        } else if (trim.equals("音乐培训")) {
            typePosition = 3;
        } else if (trim.equals("舞蹈培训")) {
            typePosition = 4;
        } else if (trim.equals("教育综合体")) {
            typePosition = 5;
        }

        address = mEtActinstiJoinAddress.getText().toString().trim();
        area = mEtActinstiJoinArea.getText().toString().trim();
        years = mEtActinstiJoinYears.getText().toString().trim();
        stuNum = mEtActinstiJoinStuNum.getText().toString().trim();

        age = mEtActinstiJoinAges.getText().toString().trim();

        // Arrays.asList returns a fixed-size list backed by the split array, and "".split(",")
        // yields [""].
        studentAge = Arrays.asList(age.split(","));

        final TeacherContactDialog dialog = new TeacherContactDialog(this);
        dialog.contactname_tv.setText("是否保存数据?");
        // Confirm builds a draft from the captured fields and caches it before closing the screen.
        dialog.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstitutionDetailUseridBean detailUseridBean = new InstitutionDetailUseridBean();
                detailUseridBean.setName(insName);
                detailUseridBean.setType(typePosition);
                detailUseridBean.setArea(area);
                // Number fields are parsed only when non-empty, so a blank field leaves the
                // draft's value at its default.
                if (StringUtils.isNotEmptyString(years)) {
                    detailUseridBean.setOperationPeriod(Integer.parseInt(years));
                }

                detailUseridBean.setAddress(address);
                detailUseridBean.setLongitude(mLongitude);
                detailUseridBean.setLatitude(mLatitude);
                detailUseridBean.setStudentAge(studentAge);
                // jsonVideo and aliLicense are those from the last load or submission; a newly
                // picked local video or photo is not in them yet.
                detailUseridBean.setInstitutionVideo(jsonVideo);
                detailUseridBean.setBusinessLicense(aliLicense);
                if (StringUtils.isNotEmptyString(stuNum)) {
                    detailUseridBean.setStudentNum(Integer.parseInt(stuNum));
                }
                // Same key that getDetailByUserId reads when the server has no record or reports
                // status 0.
                Lite.tableCache.saveObject("InstitutionDetailUseridBean", detailUseridBean);
                // 缓存
                dialog.dismiss();
                finish();
            }
        });
        // Declining closes the screen without touching any draft already cached.
        dialog.cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selecttype_lin:
                // The picker gets the current label and code; its answer is recognised in
                // onActivityResult by a result code equal to requestcode.
                intent = new Intent(this, InstitutionTypeAcitivity.class);
                intent.putExtra("resultstr", resultstr);
                intent.putExtra("selecposition", typePosition);
                startActivityForResult(intent, requestcode);
                break;
            case R.id.select_age_lin:
                intent = new Intent(this, SelectGenerationActivity.class);
                // Current ages are pre-selected in the picker: "3-6,7-12" becomes ["3-6","7-12"],
                // and an empty field sends [""].
                age = mEtActinstiJoinAges.getText().toString().trim();
                String[] split = age.split(",");
                List<String> agelist = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    agelist.add(split[i]);
                }
                // The cast holds because agelist was created as an ArrayList.
                intent.putExtra("ageData", (ArrayList<String>) agelist);
                startActivityForResult(intent, 333);
                break;
            case R.id.institution_address_lin:
                intent = new Intent(this, EditorAddressActivity.class);
                intent.putExtra("viewType", 1);
                // The address comes back under request code 111 as an AddressBean extra.
                startActivityForResult(intent, 111);
                break;

            case R.id.iv_actinsti_join_zhizhao:
                // 拍照
                initPicDialog(0);
                break;
            case R.id.iv_actinsti_join_play:
                // videopath can be a local file or an http URL from the loaded record; the player
                // receives it as is.
                if (StringUtils.isNotEmptyString(videopath)) {
                    intent = new Intent(this, PlayVideoActivity.class);
                    intent.putExtra("videourl", videopath);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请先上传视频");
                }

                break;
            case R.id.tv_actinsti_join_commit:
                commit();
                break;
            case R.id.iv_actinsti_join_mp4:
                // Mode 1 shows the same chooser set up for video.
                initPicDialog(1);
                break;
            case R.id.iv_actinsti_delete:
                // Blank paths make commit ask for a video again; jsonVideo is left as it was and
                // rebuilt on the next submission.
                videopath = "";
                framePath = "";
                mIvActinstiDelete.setVisibility(View.GONE);
                mIvActinstiJoinPlay.setVisibility(View.GONE);
                GlideUtils.setImage(this, R.mipmap.add_bg, mIvActinstiJoinMp4);
                break;
            case R.id.iv_actinsti_delete_img:
                // Clearing the list makes commit's image check fail until a new licence is chosen;
                // aliLicense keeps its old value.
                if (selectImage != null) {
                    selectImage.clear();
                    mIvActinstiDeleteImg.setVisibility(View.GONE);
                    GlideUtils.setImage(this, R.mipmap.add_bg, mImageZhiZhao);

                }
                break;
        }
    }

    private int commentPicType = -1;

    /**
     * @explain: 弹框
     */
    private void initPicDialog(final int commentPicType) {
        // Screen width is passed to the dialog so the bottom sheet can span the display.
        int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_pic, null);
        final TextView mCamera = (TextView) view.findViewById(R.id.dialog_tv_camera);
        TextView mAlbum = (TextView) view.findViewById(R.id.dialog_tv_album);
        TextView mCancel = (TextView) view.findViewById(R.id.dialog_tv_cancle);
        // One layout serves both modes; only the first button's text changes.
        if (commentPicType == 0) {
            mCamera.setText("拍照");
        } else {
            mCamera.setText("录制视频");
        }
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照

                if (commentPicType == 0) {
                    // Permission is checked first; the camera opens only if it is already granted.
                    checkPermissionAndCamera();
                } else {
                    mCamera.setText("录制视频");
                    checkPermissionAndVideo();
                }
                // The listeners reach the dialog through the field, which holds this dialog
                // because it is assigned before show.
                mPicDiaolg.dismiss();
            }
        });
        mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相册
                mPicDiaolg.dismiss();
                if (commentPicType == 0) {
                    // Opens the image selector with the current selection; onActivityResult treats
                    // result code 3 with a select_result list as the chosen licence images.
                    ImageSelectorActivity.openActivity(InstitutionJoinActivity.this, 10, true, true, false, 9, selectImage, false, true);
                } else {
                    // Single video from the album under request code 17; onActivityResult reads
                    // result code 2 with a videopath extra.
                    ImageSelector.builder().useCamera(false).setSingle(false)
                            .setViewImage(true)
                            .showimg(false)
                            .setMaxSelectCount(1).isshowvideo(true)
                            .start(InstitutionJoinActivity.this, 17);
                }

            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicDiaolg.dismiss();
            }
        });
        mPicDiaolg = new CustomBottomDialog(this, R.style.share_dialog, mScreenWidth, view);
        mPicDiaolg.setCanceledOnTouchOutside(true);
        Window window = mPicDiaolg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mPicDiaolg.show();
    }

    private void checkPermissionAndCamera() {
        // When camera permission is missing it is requested with code 18, and the camera does not
        // open on this tap.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            // 有调起相机拍照。
            openCamera();
        } else {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    18);
        }
    }

    /**
     * Used both as the request code that opens the type picker and as the result code checked for
     * its answer.
     */
    private int requestcode = 256;

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take pictures, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建用来保存照片的文件
            File photoFile = null;
            try {
                photoFile = BitmapToFileTools.createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                // The camera writes to EXTRA_OUTPUT and returns no image data, so the path is kept
                // for the request 16 branch of onActivityResult.
                mPhotoPath = photoFile.getAbsolutePath();
                // The authority must match a FileProvider declared for this app, or getUriForFile
                // throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The write grant lets the camera app save into this app's file through the
                // content URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 16);
            }

        }
    }

    private void checkPermissionAndVideo() {
        ArrayList<String> toApplyList = new ArrayList<String>();
        for (String perm : PERMISSIONS_VIDEO) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(), perm);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(perm);
            }
        }
        // Only denied permissions are requested; once none remain, the recorder opens directly.
        int size = toApplyList.size();
        if (size > 0) {
            String tmpList[] = new String[toApplyList.size()];
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), PERMISSION_VIDEO_REQUEST_CODE);
        } else {
            openVideoPlay();
        }
    }

    private void openVideoPlay() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The target file is created up front and read back from videoFile when request 102
            // returns.
            videoFile = BitmapToFileTools.createVideoFile();
            videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", videoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //限制录制时长
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            startActivityForResult(intent, VIDEOOLATY_RESULTCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Licence image list; only index 0 is used, and an http prefix marks it as already uploaded.
     */
    private ArrayList<String> selectImage = new ArrayList<>();
    /**
     * Rebuilt on each submission as [frame URL, video URL]; index 0 is shown as the preview.
     */
    private List<String> jsonVideo;
    private String videopath;
    /**
     * 3 means the record is locked from editing; 0 also covers a missing record.
     */
    private int auditStatus;
    private String userHeaderUrl;
    /**
     * Preview frame path, local after picking or recording, remote after loading.
     */
    private String framePath;
    private Uri videoUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The first three checks are independent; the last four form one chain, so only one media
        // result is applied per call.
        super.onActivityResult(requestCode, resultCode, data);
        // 1：机构类型
        if (resultCode == requestcode) {
            resultstr = data.getStringExtra("resultstr");
            typePosition = data.getIntExtra("selecposition", 0);
            mTvInstitutiontypeTv.setText(resultstr);
        }
        // 2:地址
        if (111 == requestCode && data != null) {
            // The local address shadows the field; commit later reads the address from the text
            // view instead.
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            provinceName = addressBean.getProvinceName();
            cityName = addressBean.getCityName();
            areaName = addressBean.getAreaName();
            String address = addressBean.getAddress();
            mLongitude = addressBean.getLongitude();
            mLatitude = addressBean.getLatitude();
            mEtActinstiJoinAddress.setText(address);
        }
        // 3:选择年龄段
        if (333 == requestCode && data != null) {
            age = data.getStringExtra(LiteCacheUserApi.STUDENT_AGE);
            // The picker's string carries a trailing comma that is cut off: "3-6," shows "3-6".
            // Strings of two characters or fewer leave the field unchanged.
            if (age.length() > 2) {
                mEtActinstiJoinAges.setText(age.substring(0, age.length() - 1));
            }
        }
        if (resultCode == 3 && data != null) {
            // The selector's list replaces selectImage, and its first entry becomes the shown
            // licence.
            selectImage = data.getStringArrayListExtra("select_result");
            userHeaderUrl = selectImage.get(0);
            mIvActinstiDeleteImg.setVisibility(View.VISIBLE);
            GlideUtils.setImage(this, userHeaderUrl, mImageZhiZhao);
        } else if (requestCode == 16 && resultCode == RESULT_OK) {
            // 本地照片
            userHeaderUrl = mPhotoPath;
            // Clearing first makes the new photo replace any earlier licence instead of being
            // added after it.
            selectImage.clear();
            selectImage.add(userHeaderUrl);
            mIvActinstiDeleteImg.setVisibility(View.VISIBLE);
            GlideUtils.setImage(this, userHeaderUrl, mImageZhiZhao);
        } else if (resultCode == 2) {
            // A picked video gets a thumbnail from its file, saved to disk so it can later be
            // uploaded as the frame.
            videopath = data.getStringExtra("videopath");
            framePath = FileUtil.saveBitmap("", FileUtil.getVideoThumb(new File(videopath).getPath()));
            mIvActinstiJoinPlay.setVisibility(View.VISIBLE);
            mIvActinstiDelete.setVisibility(View.VISIBLE);
            GlideUtils.setImage(this, framePath, mIvActinstiJoinMp4);
        } else if (requestCode == VIDEOOLATY_RESULTCODE && resultCode == RESULT_OK) {
            // videoFile is the file openVideoPlay handed to the recorder as its output.
            framePath = FileUtil.saveBitmap("", FileUtil.getVideoThumb(videoFile.getAbsolutePath()));
            mIvActinstiJoinPlay.setVisibility(View.VISIBLE);
            mIvActinstiDelete.setVisibility(View.VISIBLE);
            videopath = videoFile.getAbsolutePath();
            GlideUtils.setImage(this, framePath, mIvActinstiJoinMp4);
        }
    }

    /**
     * Last upload step. A remote licence URL is reused; otherwise index 0 is uploaded. Either way
     * the age list is refreshed and message 0 asks the handler to send the form.
     */
    private void submitCommentsImage() {
        if (selectImage != null && selectImage.size() > 0) {
            if (selectImage.get(0).startsWith("http")) {
                aliLicense = selectImage.get(0);
                age = mEtActinstiJoinAges.getText().toString().trim();
                studentAge = Arrays.asList(age.split(","));
                // The handler runs getData on the thread that created it, not on the one running
                // this chain.
                handler.sendEmptyMessage(0);
            } else {
                UploadHelper.getInstance().uploadAliyunList(this, selectImage).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                    @Override
                    public void uploadList(List<String> strings) {
                        aliLicense = strings.get(0);
                        age = mEtActinstiJoinAges.getText().toString().trim();
                        studentAge = Arrays.asList(age.split(","));
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFaile(Exception e) {
                        LoadingUtils.getInstance().dismsiDialog();
                        Toast.makeText(InstitutionJoinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }
    }

    /**
     * Places the frame ahead of the video URL so jsonVideo reads [frame, video]. The chain
     * continues only when framePath is non-empty; a local frame is uploaded first.
     */
    private void submitFirstImage() {
        if (selectImage != null && StringUtils.isNotEmptyString(framePath)) {
            if (framePath.startsWith("http")) {
                jsonVideo.add(0, framePath);
                submitCommentsImage();
            } else {
                final ArrayList<String> firstImage = new ArrayList<>();
                firstImage.add(framePath);
                UploadHelper.getInstance().uploadAliyunList(this, firstImage).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                    @Override
                    public void uploadList(List<String> strings) {
                        // Index 0 is taken from the upload result, giving e.g. ["frame URL",
                        // "video URL"].
                        jsonVideo.add(0, strings.get(0));
                        firstImage.clear();
                        submitCommentsImage();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        LoadingUtils.getInstance().dismsiDialog();
                        Toast.makeText(InstitutionJoinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private String insName;
    private String aliLicense;

    /**
     * Checks run in order and only the first missing value is reported: name, type, area, ages,
     * student count, video, licence image.
     */
    private void commit() {

        insName = mEtActinstiJoinName.getText().toString().trim();

        address = mEtActinstiJoinAddress.getText().toString().trim();
        area = mEtActinstiJoinArea.getText().toString().trim();
        years = mEtActinstiJoinYears.getText().toString().trim();
        stuNum = mEtActinstiJoinStuNum.getText().toString().trim();

        age = mEtActinstiJoinAges.getText().toString().trim();

        if (StringUtils.isEmptyString(insName)) {
            ToastUtils.showShort("请输入机构名称");
        } else if (typePosition == 0) {
            ToastUtils.showShort("请选择机构类型");
        } else if (StringUtils.isEmptyString(area)) {
            ToastUtils.showShort("请输入机构总面积");
        } else if (StringUtils.isEmptyString(age)) {
            ToastUtils.showShort("请选择学生年龄段");
        } else if (StringUtils.isEmptyString(stuNum)) {
            ToastUtils.showShort("请输入学生数量");
        } else if (StringUtils.isEmptyString(videopath)) {
            ToastUtils.showShort("请添加视频");
        } else if (selectImage == null || selectImage.size() == 0) {
            ToastUtils.showShort("请添加图片");
        } else {
            // Submission also needs years and address filled; when either is blank the method
            // returns with no message.
            if (!StringUtils.isNotEmptyString(insName) || typePosition == 0 || !StringUtils.isNotEmptyString(years) || !StringUtils.isNotEmptyString(address) || !StringUtils.isNotEmptyString(stuNum) || !StringUtils.isNotEmptyString(age) || !StringUtils.isNotEmptyString(videopath)) {

            } else if (selectImage != null && selectImage.size() > 0) {
                // The loading dialog is closed by an upload failure or by the server's answer in
                // getData.
                LoadingUtils.getInstance().loading(this, "提交资料中...");
                // The upload chain runs as a posted task instead of inside the click handler.
                Lite.tasks.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        submitCommentsVideo();
                    }
                });

            }
        }
    }

    /**
     * Starts the chain video, then frame, then licence, then handler. A fresh list stops URLs from
     * an earlier attempt being sent twice.
     */
    private void submitCommentsVideo() {

        jsonVideo = new ArrayList<>();

        // A remote video comes from the loaded record, so its frame is reused as is: ["frame URL",
        // "video URL"].
        if (videopath.startsWith("http")) {
            jsonVideo.add(videopath);
            jsonVideo.add(0, framePath);
            submitCommentsImage();
        } else {
            UploadHelper.getInstance().uploaVideo(this, videopath).setOnuploadSuccess(new UploadHelper.OnuploadSuccess() {
                @Override
                public void uploadSuccess(String result) {
                    jsonVideo.add(result);//视频
                    mIvActinstiJoinPlay.setVisibility(View.VISIBLE);
                    // The frame is taken again from the local file so the preview matches the
                    // video just uploaded.
                    Bitmap videoThumb = FileUtil.getVideoThumb(new File(videopath).getPath());
                    framePath = FileUtil.saveBitmap("", videoThumb);
                    submitFirstImage();
                }

                @Override
                public void uploadFaile(Exception e) {
                    LoadingUtils.getInstance().dismsiDialog();
                    Toast.makeText(InstitutionJoinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Created during field setup, so it is bound to the looper of the thread building the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The form is sent only when the video list, longitude and licence URL are all
                // present; years and stuNum are parsed from the text commit read.
                if (jsonVideo != null && jsonVideo.size() > 0 && StringUtils.isNotEmptyString(mLongitude) && StringUtils.isNotEmptyString(aliLicense)) {
                    getData(insName, typePosition, area, Integer.parseInt(years), studentAge, Integer.parseInt(stuNum), aliLicense, jsonVideo, provinceName, areaName, cityName, mLongitude, mLatitude, address);
                }
            }
        }
    };


    /**
     * 获取视频的一帧作为缩略图，读取失败时返回 null
     *
     * @param videoPath 视频的路径
     * @param width     未使用
     * @param height    未使用
     * @return 视频缩略图
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String videoPath, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The map overload is used with empty headers on API 14 and up; older versions use
                // the path-only call.
                retriever.setDataSource(videoPath, new HashMap());
            } else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // 读取失败时返回 null
        } finally {
            try {
                // The retriever is released even after a failed read, and errors from releasing
                // are ignored.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }

        if (bitmap == null) return null;
        return bitmap;
    }

    private void getData(String insName, int type, String area, int years, List<String> studentAge, int stuNum, String aliLicense, List<String> jsonVideo, String provinceName, String areaName, String cityName, String mLongitude, String mLatitude, String address) {
        // A TreeMap sends the parameters sorted by key.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        // Concatenation makes the id text non-empty, so an id is sent whenever useridBean is set,
        // including a cached draft.
        if (useridBean != null && StringUtils.isNotEmptyString(useridBean.getId() + "")) {
            paramsMap.put("id", useridBean.getId() + "");
        }
        paramsMap.put("name", insName);
        paramsMap.put("type", type);
        paramsMap.put("area", area);
        paramsMap.put("operationPeriod", years);
        // Lists are turned into JSON arrays before being put in the map.
        paramsMap.put("studentAge", JSON.toJSON(studentAge));
        paramsMap.put("studentNum", stuNum);
        paramsMap.put("businessLicense", aliLicense);
        paramsMap.put("institutionVideo", JSON.toJSON(jsonVideo));
        paramsMap.put("provinceName", provinceName);
        paramsMap.put("areaName", areaName);
        paramsMap.put("cityName", cityName);
        paramsMap.put("cityName", cityName);
        paramsMap.put("longitude", mLongitude);
        paramsMap.put("latitude", mLatitude);
        paramsMap.put("address", address);

        OkHttpUtil.getInstance()
                .init(this)
                .paramsObject(paramsMap)
                .url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTION_BASIC))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String body) {

                        ParseUtils parseUtils = ParseUtils.ParseString(body);
                        // On success the server's message is shown and the screen closes; on
                        // rejection its message is shown and the form stays open.
                        if (parseUtils.isSuccess()) {
                            ToastUtils.showShort(parseUtils.getMessage());
                            LoadingUtils.getInstance().dismsiDialog();
                            finish();
                        } else {
                            LoadingUtils.getInstance().dismsiDialog();
                            Toast.makeText(InstitutionJoinActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception exception) {
                        ToastUtils.showShort(exception.getMessage());

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a locked record closes at once; otherwise it goes to the draft prompt. Returning
        // true keeps the default back handling from also closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (auditStatus != 3) {
                isCancle();
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
