/*
 * Lets the signed-in user edit a profile of nickname, gender, address and avatar, with each field
 * prefilled from the Lite table cache. Gender, avatar source and address are each picked in a
 * bottom dialog. The address dialog is built only after city data, fetched on a background task,
 * reaches the main-looper handler. Any edit sets isChange, which makes back navigation show
 * exitDialog instead of finishing. Saving runs uploadImage, which first uploads a new local avatar
 * through UploadHelper when one was picked, then uploadData, which posts all fields and on success
 * finishes with a refresh result.
 */
package com.lanvizo.artedu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.CityProvince;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.flyn.Eyes;
import com.lanvizo.artedu.view.selectview.LoopView;
import com.lanvizo.artedu.view.selectview.OnItemSelectedListener;
import com.lanvizo.imageselector.ImageSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tools.BitmapToFileTools;
import tools.Lite;

public class EditorMsgActivity extends YsbBaseActivity implements View.OnClickListener {

    private ImageView mHeader;
    private EditText mUserName;
    private LinearLayout mCheckGender;
    private TitleCommonLayout mTitle;
    private TextView mGender, mAddress,mPhone;

    private Dialog exitDialog;
    private LinearLayout mPhoneLayout;

    /**
     * Gender picker dialog; its wheel writes into genderText, and only the OK button copies
     * genderText to mGender.
     */
    private CustomBottomDialog diaolg;
    private LoopView dialog_select_single;
    private List<String> arrayText;
    /**
     * Starts equal to arrayText's first item, so pressing OK without scrolling the wheel still
     * gives the item it shows at position 0.
     */
    private String genderText = "男";

    /**
     * Passed to the image selector as the current selection and replaced by its result in
     * onActivityResult.
     */
    private ArrayList<String> selectImage = new ArrayList<>();
    private CustomBottomDialog mPicDiaolg;
    /**
     * Set by typing the name or by opening the gender, address or avatar pickers, and never reset;
     * gates the exit dialog on back and on the title's left button.
     */
    private boolean isChange = false;
    /**
     * True once a new local image is chosen from the album or the camera, meaning userHeaderUrl is
     * a file path that must be uploaded before saving.
     */
    private boolean isHeaderPic = false;

    private String mUserPhone,mUserEmail;


    /**
     * Rebuilt as "province-city-district" by the address dialog's confirm button and shown in
     * mAddress.
     */
    private String addressTest="北京市-北京市-东城区";

    private CustomBottomDialog mCityDiaolg;
    private LoopView mLoop1,mLoop2,mLoop3;
    /**
     * Backing lists for the three address wheels; the same instances are handed to setItems and
     * are cleared and refilled in place when a wheel above them changes.
     */
    private List<String> province = new ArrayList<>();
    private List<String> city = new ArrayList<>();
    private List<String> districtList = new ArrayList<>();

    /**
     * Tree of provinces, their cities via getSub, and those cities' districts via getSub; stays
     * null until the background load in initCityData finishes.
     */
    private ArrayList<CityProvince> cityData;
    /**
     * Current wheel positions; loop2Index indexes into the subs of province loop1Index, and
     * loop3Index into the subs of that city.
     */
    private int loop1Index;
    private int loop2Index;
    private int loop3Index;
    /**
     * Empty until the address dialog is confirmed; uploadData falls back to the cached ids when
     * all three are still empty.
     */
    private String areaId = "";
    private String cityId = "";
    private String provinceId = "";


    /**
     * Holds either the cached remote avatar URL or, after a pick, a local file path; uploadImage
     * tells the two apart by isHeaderPic.
     */
    private String userHeaderUrl = "";

    /**
     * Bound to the main looper so that initcityDiaolg, which inflates views, runs on the UI thread
     * after the background load; the message's what value is not read.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initcityDiaolg();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_msg);
        Eyes.translucentStatusBar(this);
        // initView must run before initListener, because the listeners attach to views it looks
        // up; the dialogs are built afterwards, and the listeners only read them at click time.
        initView();
        initListener();
        initCityData();
        initGenderDialog();
        initTosaDialog();
        initPicDialog();
    }

    /**
     * Builds the wheel lists to match the initial positions 0/0/0: every province name, the cities
     * of province 0, and the districts of city 0 of province 0. Only IOException is caught; when
     * it is thrown, no message is sent, mCityDiaolg stays null and address taps do nothing.
     */
    private void initCityData() {
        Lite.tasks.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Lite.http.post(APIConfig.getHostUrl(APIConfig.CITY_DATA),"");
                    cityData = JSON.parseObject(json, new TypeReference<ArrayList<CityProvince>>() {});
                    if (cityData != null) {
                        for (int i = 0; i < cityData.size(); i++) {
                            province.add(cityData.get(i).getName());
                        }

                        for (int i = 0; i < cityData.get(0).getSub().size(); i++) {
                            city.add(cityData.get(0).getSub().get(i).getName());
                        }

                        for (int i = 0; i < cityData.get(0).getSub().get(0).getSub().size(); i++) {
                            districtList.add(cityData.get(0).getSub().get(0).getSub().get(i).getName());
                        }
                        // Sent only after all three lists are filled, so the dialog is built with
                        // complete data.
                        handler.sendEmptyMessage(0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initGenderDialog() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        View roots = LayoutInflater.from(this).inflate(R.layout.dialo_select_single, null);
        // The bottom dialog is sized to the full screen width and pinned to the bottom by the
        // gravity set below.
        diaolg = new CustomBottomDialog(this, R.style.share_dialog, screenWidth, roots);
        diaolg.setCanceledOnTouchOutside(true);
        diaolg.getWindow().setGravity(Gravity.BOTTOM);

        dialog_select_single = roots.findViewById(R.id.dialog_select_single);
        TextView cancle = roots.findViewById(R.id.dialog_select_cancle);
        TextView ok = roots.findViewById(R.id.dialog_select_ok);

        arrayText = new ArrayList<>();
        arrayText.add("男");
        arrayText.add("女");

        dialog_select_single.setTextSize(16.0f);
        dialog_select_single.setLoop(false);
        dialog_select_single.setItems(arrayText);
        dialog_select_single.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only records the choice; a cancel leaves mGender unchanged.
                genderText = arrayText.get(index);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diaolg.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGender.setText(genderText);
                diaolg.dismiss();
            }
        });
    }

    /**
     * Called once, from the handler, after cityData and the three lists exist, so the confirm
     * handler can index cityData without a null check.
     */
    private void initcityDiaolg() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        View cityBottomView = LayoutInflater.from(this).inflate(R.layout.dialo_select_city, null);
        mCityDiaolg = new CustomBottomDialog(this, R.style.share_dialog, screenWidth, cityBottomView);
        mCityDiaolg.setCanceledOnTouchOutside(true);
        mCityDiaolg.getWindow().setGravity(Gravity.BOTTOM);

        TextView cancel = cityBottomView.findViewById(R.id.dialog_select_cancle);
        TextView sure = cityBottomView.findViewById(R.id.dialog_select_ok);
        mLoop1 = cityBottomView.findViewById(R.id.city_loop_1);
        mLoop2 = cityBottomView.findViewById(R.id.city_loop_2);
        mLoop3 = cityBottomView.findViewById(R.id.city_loop_3);
        mLoop1.setItems(province);
        mLoop2.setItems(city);
        mLoop3.setItems(districtList);

        mLoop1.setLoop(false);
        mLoop2.setLoop(false);
        mLoop3.setLoop(false);
        mLoop1.setTextSize(16.0f);
        mLoop2.setTextSize(16.0f);
        mLoop3.setTextSize(16.0f);
        mLoop1.setTextSize(16f);

        mLoop1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Example: scrolling to province 2 sets loop1Index to 2, refills city with the
                // names from cityData[2].getSub(), and resets loop2Index to 0. It then refills the
                // district wheel from cityData[2].getSub()[0].getSub() and resets loop3Index to 0.
                city.clear();
                loop1Index = index;

                for (int i = 0; i < cityData.get(index).getSub().size(); i++) {
                    city.add(cityData.get(index).getSub().get(i).getName());
                }
                mLoop2.setItems(city);
                mLoop2.setInitPosition(0);
                loop2Index = 0;

                // A new province resets the city wheel to that province's first city and the
                // district wheel to that city's districts, both at their first item.
                districtList.clear();
                for (int i = 0; i < cityData.get(index).getSub().get(0).getSub().size(); i++) {
                    districtList.add(cityData.get(index).getSub().get(0).getSub().get(i).getName());
                }
                mLoop3.setItems(districtList);
                mLoop3.setInitPosition(0);
                loop3Index = 0;

            }
        });
        mLoop2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                districtList.clear();
                loop2Index = index;

                // Reads loop1Index, so it relies on the province listener having recorded the
                // current province.
                for (int i = 0; i < cityData.get(loop1Index).getSub().get(index).getSub().size(); i++) {
                    districtList.add(cityData.get(loop1Index).getSub().get(index).getSub().get(i).getName());
                }
                // A new city resets the district wheel to its first district.
                mLoop3.setItems(districtList);
                mLoop3.setInitPosition(0);
                loop3Index = 0;

            }
        });
        mLoop3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The district wheel has no dependents, so only its index is kept.
                loop3Index = index;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCityDiaolg.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes and names are read at the same three indices. Example: with indices (2, 0,
                // 3), provinceId is cityData[2]'s code, cityId is the code of its sub 0, and
                // areaId is the code of that city's sub 3. All three ids are set together, which
                // is what makes uploadData's all-empty check work.
                mCityDiaolg.dismiss();

                provinceId = cityData.get(loop1Index).getCode();
                cityId = cityData.get(loop1Index).getSub().get(loop2Index).getCode();
                areaId = cityData.get(loop1Index).getSub().get(loop2Index).getSub().get(loop3Index).getCode();

                // The wheel lists mirror cityData at the current indices, so these names match the
                // codes taken above.
                addressTest = province.get(loop1Index) + "-" + city.get(loop2Index) + "-" + districtList.get(loop3Index);
                mAddress.setText(addressTest);

            }
        });
    }


    /**
     * Prefills the fields from the table cache; an empty cached value leaves the layout's default
     * text in place.
     */
    private void initView() {
        mTitle = findViewById(R.id.edit_title);
        mTitle.setCenterText(true, "个人信息");
        mTitle.hasMargin();
        mTitle.getTitleBarLayout().setBackgroundResource(R.color.translete);
        mTitle.getTitleBarRightTv().setBackgroundResource(R.mipmap.editor_right);
        mTitle.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightTv().setText("保存");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#E0A855"));

        mHeader = findViewById(R.id.edit_iv_header);
        mUserName = findViewById(R.id.edit_et_user_name);
        mCheckGender = findViewById(R.id.edit_ll_to_check_gender);
        mGender = findViewById(R.id.edit_et_gender);
        mAddress = findViewById(R.id.edit_et_address);
        mPhoneLayout = findViewById(R.id.edit_ll_phone_layout);
        mPhone = findViewById(R.id.edit_et_phone);

        String nickname = Lite.tableCache.readString(LiteCacheUserApi.USER_NICK_NAME);
        if (! TextUtils.isEmpty(nickname)){
            mUserName.setText(nickname);
        }

        String gender = Lite.tableCache.readString(LiteCacheUserApi.USER_GENDER);
        if (! TextUtils.isEmpty(gender)){
            mGender.setText(gender);
        }

        String address = Lite.tableCache.readString(LiteCacheUserApi.USER_ADDRESS);
        if (! TextUtils.isEmpty(address)){
            mAddress.setText(address);
        }

        String headerUrl = Lite.tableCache.readString(LiteCacheUserApi.USER_HEADER_PIC);
        if (! TextUtils.isEmpty(headerUrl)){
            userHeaderUrl = headerUrl;
            // Keeping the cached URL means a save with no new picture resends the existing avatar.
            GlideUtils.setCircleImage(this,headerUrl,mHeader);
        }

        mUserPhone = Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE);
        mUserEmail = Lite.tableCache.readString(LiteCacheUserApi.USER_EMAIL);

        // The phone row appears only when a phone number is cached.
        if (! TextUtils.isEmpty(mUserPhone)){
            mPhone.setText(mUserPhone);
            mPhoneLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initListener() {
        mPhoneLayout.setOnClickListener(this);
        mCheckGender.setOnClickListener(this);
        mHeader.setOnClickListener(this);
        mAddress.setOnClickListener(this);

        // With isChange set, the exit dialog asks whether to save; without changes the screen just
        // closes.
        mTitle.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChange) {
                    if (isChange && exitDialog != null) {
                        exitDialog.show();
                    }
                } else {
                    finish();
                }
            }
        });

        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so a single save does not start twice.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                uploadImage();
            }
        });

        InputFilter inputFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character in the inserted chunk falls in one of the three pattern ranges,
                // returning "" drops the whole chunk and shows a toast; returning null keeps the
                // input unchanged. Example: pasting three characters where only the last matches
                // inserts none of them.
                Matcher emojiMatcher = emoji.matcher(source);
                //如果检测所有字符后判断如果有表情进行过滤
                if (emojiMatcher.find()) {
                    Toast.makeText(EditorMsgActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }

        };
        // The emoji filter runs first, then the length filter caps the nickname at 6 characters.
        mUserName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        // Added after initView has already set the cached nickname, so the prefill does not count
        // as a change.
        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isChange = true;
            }
        });
    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint != 0x0) &&
                (codePoint != 0x9) &&
                (codePoint != 0xA) &&
                (codePoint != 0xD) &&
                ((codePoint < 0x20) || (codePoint > 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }


    /**
     * Camera goes through the permission check first; album opens the selector with request code
     * 10 and the current selection. Both mark isChange even if the user backs out of the picker.
     */
    private void initPicDialog() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        View picView = LayoutInflater.from(this).inflate(R.layout.dialog_select_pic, null);
        TextView useCamera = picView.findViewById(R.id.dialog_tv_camera);
        TextView useAlbum = picView.findViewById(R.id.dialog_tv_album);
        TextView userCancle = picView.findViewById(R.id.dialog_tv_cancle);

        useCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndCamera();
                mPicDiaolg.dismiss();
                isChange = true;
            }
        });

        useAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
                isChange = true;
                ImageSelectorActivity.openActivity(EditorMsgActivity.this, 10, true, true, false, 9, selectImage, false, true);
            }
        });

        userCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
            }
        });
        // Created after its button listeners, which is fine because they read mPicDiaolg only when
        // clicked.
        mPicDiaolg = new CustomBottomDialog(this, R.style.share_dialog, screenWidth, picView);
        mPicDiaolg.setCanceledOnTouchOutside(true);
        mPicDiaolg.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void uploadImage() {
        // Without a new picture, the current URL, which may be empty, goes straight to uploadData.
        // Otherwise the loading dialog is shown, the one local path is uploaded, and the first
        // returned URL is sent.
        if (!isHeaderPic) {
            uploadData(userHeaderUrl);
        }else{
            LoadingUtils.getInstance().loading(this, "提交资料中...");
            ArrayList<String> uploadUrl = new ArrayList<>();
            uploadUrl.add(userHeaderUrl);
            UploadHelper.getInstance().uploadAliyunList(EditorMsgActivity.this, uploadUrl)
                    .setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                        @Override
                        public void uploadList(List<String> list) {
                            uploadData(list.get(0));
                        }

                        @Override
                        public void onFaile(Exception e) {
                            LoadingUtils.getInstance().dismsiDialog();
                            ToastUtils.showShort("网络异常");
                        }
                    });
        }
    }

    private void uploadData(String headImgUrl) {
        String nickname = mUserName.getText().toString();

        if (TextUtils.isEmpty(nickname)){
            // With a new avatar, the loading dialog was shown before its upload, and this runs
            // on the upload's thread.
            LoadingUtils.getInstance().dismsiDialog();
            ToastUtils.showShort("请输入姓名");
            return;
        }

        // All three empty means the address dialog was never confirmed, so the cached ids are
        // reused rather than sending an empty address.
        if (TextUtils.isEmpty(provinceId) && TextUtils.isEmpty(cityId) && TextUtils.isEmpty(areaId)){
            provinceId = Lite.tableCache.readString(LiteCacheUserApi.PROVINCE_ID);
            cityId = Lite.tableCache.readString(LiteCacheUserApi.CITY_ID);
            areaId = Lite.tableCache.readString(LiteCacheUserApi.AREA_ID);
        }

        // TreeMap keeps the form parameters in key order.
        TreeMap<String,String> builder = new TreeMap<String,String>();
        builder.put("gender",mGender.getText().toString());
        builder.put("nickname", nickname);
        builder.put("avatar",headImgUrl);
        builder.put("province", provinceId + "");
        builder.put("cityid", cityId + "");
        builder.put("area", areaId + "");

        OkHttpUtil.getInstance().url(APIConfig.getHostUrl(APIConfig.MINE_MESSAGE_EDITOR)).params(builder).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils jsonModel = ParseUtils.ParseString(response);
                // On success it closes the exit dialog if the save came from it, and returns
                // REFRESH_FOR_FRAGMENT so the caller can reload the profile. On failure the server
                // message is shown and the screen stays open.
                if (jsonModel.isSuccess()){
                    if (exitDialog != null && exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }
                    Toast.makeText(EditorMsgActivity.this,""+jsonModel.getMessage(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(HomeActivity.REFRESH_FOR_FRAGMENT,intent);
                    finish();
                }else{
                    Toast.makeText(EditorMsgActivity.this,""+jsonModel.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort("网络异常");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_ll_to_check_gender:
                if (diaolg != null) {
                    diaolg.show();
                    isChange = true;
                }
                break;
            case R.id.edit_iv_header:
                // Opens the avatar source dialog only if it is not already showing; opening it
                // does not mark isChange, but picking a source does.
                if (mPicDiaolg != null && !mPicDiaolg.isShowing()) {
                    mPicDiaolg.show();
                }
                break;
            case R.id.edit_et_address:
                // mCityDiaolg is null until the city data arrives, so taps before then are
                // ignored.
                if (mCityDiaolg != null) {
                    mCityDiaolg.show();
                    isChange = true;
                }
                break;
        }
    }

    /**
     * The exit dialog's OK saves through uploadImage, which finishes on success; its cancel
     * discards the edits and finishes.
     */
    private void initTosaDialog() {
        exitDialog = new Dialog(this, R.style.share_dialog);
        View roots = LayoutInflater.from(this).inflate(R.layout.system_dialog_layout, null);
        exitDialog.setContentView(roots);
        TextView system_ok = roots.findViewById(R.id.system_ok);
        TextView system_cancle = roots.findViewById(R.id.system_cancle);

        system_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                uploadImage();
            }
        });

        system_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same gate as the title's left button; with no exit dialog, or with no changes, the
        // default back behavior runs.
        if (isChange) {
            if (exitDialog != null) {
                exitDialog.show();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 is accepted whatever the request code; the first selected path becomes the
        // avatar and is shown right away.
        if (resultCode == 3 && null != data) {
            selectImage = data.getStringArrayListExtra("select_result");
            userHeaderUrl = selectImage.get(0);
            isHeaderPic = true;
            GlideUtils.setCircleImage(EditorMsgActivity.this,userHeaderUrl,mHeader);
        } else if (requestCode == 16 && resultCode == RESULT_OK) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(mPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            intent.setData(contentUri);
            sendBroadcast(intent);

            isHeaderPic = true;
            userHeaderUrl = mPhotoPath;
            GlideUtils.setCircleImage(EditorMsgActivity.this,userHeaderUrl,mHeader);
        }
    }

    private void checkPermissionAndCamera() {
        // Request code 18 is matched in onRequestPermissionsResult, which opens the camera once
        // permission is granted.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    18);
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Launches only when some activity can handle the capture intent. If the image file can't
        // be created, nothing is launched.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = BitmapToFileTools.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (photoFile != null) {
                mPhotoPath = photoFile.getAbsolutePath();
                Uri photoURI = null;
                // The camera app gets a FileProvider content URI with write permission, so it can
                // save the full-size photo into the file at mPhotoPath.
                photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 16);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 18) {
            // An empty grantResults array, which the system can deliver when the request is
            // interrupted, is treated like a denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openCamera();
            } else {
                showExceptionDialog(false);
            }
        }
    }

    private void showExceptionDialog(boolean isPermission) {
        // The dialog can't be dismissed by back or outside taps. Its negative button closes this
        // screen, and its positive button opens the system settings page for this app.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("该相册需要赋予访问存储和拍照的权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                        if (isPermission) {
                        } else {
                        }
                    }
                }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


}
