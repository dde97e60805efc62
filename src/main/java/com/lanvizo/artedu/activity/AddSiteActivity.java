/*
 * Runs a venue form that can create a new record or edit an existing one: name, capacity,
 * dimensions, address, facilities, remark, venue pictures and agreement pictures. A non-empty
 * "siteId" extra switches the target to the update endpoint, and initData then fills the form
 * through updateSiteData. The address and the facilities come back from other screens through
 * onActivityResult. Pictures come from the camera or an image selector opened from one bottom
 * dialog, and picType decides which list receives them. Saving validates the form and then runs a
 * chain: updateSitePic uploads local pictures, updateSiteAgrement uploads local agreements, and
 * addSiteData puts the remote "http" URLs kept in the noDelete lists in front of the uploaded ones
 * and posts everything.
 */
package com.lanvizo.artedu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.SiteFacilityActivity;
import com.lanvizo.artedu.adapter.FeedBackImageAdapter;
import com.lanvizo.artedu.bean.AddressBean;
import com.lanvizo.artedu.bean.FacilityBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.UtilInputMethod;
import com.lanvizo.artedu.view.CricleGridView;
import com.lanvizo.imageselector.ImageSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import tools.BitmapToFileTools;
import tools.Lite;

/**
 * 新增 编辑场地
 */
public class AddSiteActivity extends YsbBaseActivity implements View.OnClickListener {
    private TitleCommonLayout mTitle;
    private EditText mInputName; //场地名称
    private CricleGridView mPicList; //场地图片
    private CricleGridView mAgreementList; //场地协议
    private LinearLayout mAddress; //场地地址
    private TextView mAddressText; //场地地址
    private EditText mInputPeopleNum; //场地可容纳人数
    private LinearLayout mFAcility; //场地设施
    private TextView mFacilities; //场地设施

    /**
     * Record loaded by initData in edit mode; it stays null when adding, so the facility screen
     * then gets no "addressId".
     */
    private AddressBean data;
    private EditText height; //高度
    private EditText width;  //宽度
    private EditText length; //长度
    private EditText mArea; //场地总面积

    private FeedBackImageAdapter picAdapter; //场地图片
    private FeedBackImageAdapter aggrementAdapter; //场地协议

    private EditText remark;
    private TextView remarkNum;

    /**
     * Both lists mix remote URLs (starting with "http") and local paths; each change is followed
     * by updateView or notifyDataSetChanged on the matching adapter.
     */
    private ArrayList<String> sitePicList = new ArrayList<>(); //场地图片
    private ArrayList<String> siteAgreementList = new ArrayList<>(); //场地协议

    /**
     * Set to the URLs returned by UploadHelper, or to the emptied source list when nothing needed
     * uploading; addSiteData then puts the kept remote URLs in front.
     */
    private List<String> aliyunPicList = new ArrayList<>();  //阿里云上传的图片
    private List<String> aliyunAgreementList = new ArrayList<>();  //阿里云上传的协议

    private Intent intent;
    private String urlStr;
    private String city;
    private String province;
    private String district;
    private String longitude;
    private String latitude;
    /**
     * Set by the grid click handlers before the dialog opens, and read by the album button and by
     * onActivityResult to route selections and camera shots.
     */
    private int picType = 0; //0：场地图片，1：协议图片
    private String siteId;
    /**
     * Rebuilt by updateFacility, sent as "facility", handed to the facility screen as a string,
     * and required to be non-empty on save.
     */
    private JSONArray facilityArray = new JSONArray();
    private ArrayList<FacilityBean> facilityBeans;

    //已经上传的图片
    private ArrayList<String> noDeletePicList = new ArrayList<>();
    /**
     * Remote agreement URLs that are not uploaded again; filled by the album handler and by
     * updateSiteAgrement, then placed first in addSiteData.
     */
    private ArrayList<String> noDeleteArraList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_site);
        intent = this.getIntent();
        siteId = intent.getStringExtra("siteId");
        // Without a siteId the save goes to the add endpoint and no stored record is fetched.
        urlStr = APIConfig.getJavaHostUrl(APIConfig.ADD_SITE);
        if (!TextUtils.isEmpty(siteId)) {
            urlStr = APIConfig.getJavaHostUrl(APIConfig.UPDATE_SITE);
            initData(siteId);
        }
        initView();
        initListener();
        // The picture dialog is built last; the grid click handlers check mPicDiaolg for null
        // before showing it.
        initPicDialog();
    }

    private void initView() {
        mTitle = findViewById(R.id.addsite_title);
        mTitle.setCenterText(true, "场地信息");
        mTitle.getTitleBarRightTv().setText("保存");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#FF7E77"));

        mPicList = findViewById(R.id.add_site_pic);
        mAgreementList = findViewById(R.id.add_site_agreement);
        mAddress = findViewById(R.id.add_site_address_layout);
        mFAcility = findViewById(R.id.add_site_facility);
        mInputName = findViewById(R.id.add_site_name);
        mInputPeopleNum = findViewById(R.id.add_site_peoplenum);
        mFacilities = findViewById(R.id.add_site_facilities);
        mAddressText = findViewById(R.id.add_site_address);

        mArea = findViewById(R.id.add_site_area);
        length = findViewById(R.id.add_site_length);
        width = findViewById(R.id.add_site_width);
        height = findViewById(R.id.add_site_height);

        remark = findViewById(R.id.add_site_remark);
        remarkNum = findViewById(R.id.add_site_remark_num);


        // The caps 9 and 3 given to the adapters match the size guards in the click handlers and
        // the counts computed in the album handler.
        picAdapter = new FeedBackImageAdapter(this, sitePicList, 9);
        aggrementAdapter = new FeedBackImageAdapter(this, siteAgreementList, 3);
        mPicList.setAdapter(picAdapter);
        mAgreementList.setAdapter(aggrementAdapter);


    }

    /**
     * 获取场地的信息
     */
    private void initData(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        // The record is requested by its id alone; a non-success response or an exception leaves
        // the form empty.
        map.put("id", id);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.SELECT_SITE_ADDRESS)).params(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String json) {
                ParseUtils parseUtils = ParseUtils.ParseString(json);
                if (parseUtils.isSuccess()) {
                    data = JSON.parseObject(parseUtils.getData(), AddressBean.class);
                    updateSiteData(data);
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * 更新场地数据
     *
     * @param bean
     */
    public void updateSiteData(AddressBean bean) {
        //地址
        city = bean.getCityName();
        // Location values live only in fields, not views, and addSiteData sends them unchanged
        // unless onActivityResult replaces them with a newly picked address.
        province = bean.getProvinceName();
        district = bean.getAreaName();
        longitude = bean.getLongitude();
        latitude = bean.getLatitude();

        //场地名称
        mInputName.setText(bean.getName());

        //容纳人数
        mInputPeopleNum.setText(bean.getContainPeople());

        //场地设施
        facilityBeans = bean.getFacility();
        // Rebuilding facilityArray here lets an edit saved without touching facilities still pass
        // the facility check.
        updateFacility(facilityBeans);

        //场地地址
        mAddressText.setText(bean.getAddress());
        mAddressText.setTextColor(Color.parseColor("#203152"));
        //总面积
        mArea.setText(bean.getArea());
        //长
        length.setText(bean.getLen());
        //宽
        width.setText(bean.getWide());
        //高
        height.setText(bean.getHeight());


        //场地图片
        sitePicList.addAll(bean.getSiteUrl());
        // Loaded URLs are appended with addAll, so they follow anything already in the list.
        picAdapter.updateView(sitePicList);
        //协议图片
        siteAgreementList.addAll(bean.getProtocolUrl());
        aggrementAdapter.updateView(siteAgreementList);

        //备注
        if (!TextUtils.isEmpty(bean.getRemark())) {
            remark.setText(bean.getRemark());
        }
        // A null remark counts as zero, so the counter reads "0/50"; a five-character remark gives
        // "5/50".
        remarkNum.setText((bean.getRemark() == null ? 0 : bean.getRemark().length()) + "/50");


    }

    private void initListener() {
        mAddress.setOnClickListener(this);
        mFAcility.setOnClickListener(this);

        picAdapter.setDeleteImageListener(new FeedBackImageAdapter.OnDeteleImage() {
            @Override
            public void deletePosition(int position) {
                // Results from an earlier save are kept in aliyunPicList, so it is emptied here to
                // drop them before the list changes.
                aliyunPicList.clear();
                // remove(get(position)) drops the first element equal to the one at position, so
                // with duplicate paths the earliest copy is removed.
                if (sitePicList.size() > 0) {
                    sitePicList.remove(sitePicList.get(position));
                    picAdapter.updateView(sitePicList);
                }
            }
        });

        // The dialog opens only when the last visible cell is tapped, and only while fewer than 9
        // pictures are present.
        mPicList.setOnItemClickListener((parent, view, position, id) -> {
            if (sitePicList.size() >= 9) return;
            if (position == parent.getLastVisiblePosition()) {
                picType = 0;
                if (mPicDiaolg != null && !mPicDiaolg.isShowing()) {
                    mPicDiaolg.show();
                }
            }
        });

        aggrementAdapter.setDeleteImageListener(new FeedBackImageAdapter.OnDeteleImage() {
            @Override
            public void deletePosition(int position) {
                // Emptied for the same reason as aliyunPicList.
                aliyunAgreementList.clear();
                if (siteAgreementList.size() > 0) {
                    siteAgreementList.remove(siteAgreementList.get(position));
                    aggrementAdapter.updateView(siteAgreementList);
                }
            }
        });

        // The same rule as the picture grid, with a cap of 3 agreement images.
        mAgreementList.setOnItemClickListener((parent, view, position, id) -> {
            if (siteAgreementList.size() >= 3) return;
            if (position == parent.getLastVisiblePosition()) {
                picType = 1;
                if (mPicDiaolg != null && !mPicDiaolg.isShowing()) {
                    mPicDiaolg.show();
                }
            }
        });

        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is read from the field itself and is its character length.
                remarkNum.setText(remark.getText().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order and the first missing item stops the save with its own
                // toast.
                if (siteAgreementList.size() <= 0) {
                    Toast.makeText(AddSiteActivity.this, "请上传场地协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sitePicList.size() <= 0) {
                    Toast.makeText(AddSiteActivity.this, "请上传场地图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mArea.getText().toString())) {
                    Toast.makeText(AddSiteActivity.this, "请输入场地面积", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(length.getText().toString())) {
                    Toast.makeText(AddSiteActivity.this, "请输入场地长度", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(width.getText().toString())) {
                    Toast.makeText(AddSiteActivity.this, "请输入场地宽度", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(height.getText().toString())) {
                    Toast.makeText(AddSiteActivity.this, "请输入场地高度", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mInputName.getText().toString())) {
                    Toast.makeText(AddSiteActivity.this, "请输入场地名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The address counts as unset while the view still shows the placeholder text.
                if (mAddressText.getText().toString().equals("请选择场地地址")) {
                    Toast.makeText(AddSiteActivity.this, "请选择场地地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mInputPeopleNum.getText().toString())) {
                    Toast.makeText(AddSiteActivity.this, "请输入场地可容纳人数", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (facilityArray.size() <= 0) {
                    Toast.makeText(AddSiteActivity.this, "请选择场地设施", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This list is cleared because updateSiteAgrement refills it without a duplicate
                // check. noDeletePicList is not cleared; instead the loop below adds only URLs it
                // does not already hold.
                noDeleteArraList.clear();
                LoadingUtils.getInstance().loading(AddSiteActivity.this, "正在加载...");
                for (int i = 0; i < sitePicList.size(); i++) {
                    if (sitePicList.get(i).startsWith("http") && !noDeletePicList.contains(sitePicList.get(i))) {
                        noDeletePicList.add(sitePicList.get(i));
                    }
                }
                if (noDeletePicList.size() > 0) {
                    sitePicList.removeAll(noDeletePicList);
                }
                // The upload chain is started through Lite.tasks.postRunnable rather than run
                // inside the click handler.
                Lite.tasks.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        updateSitePic();
                    }
                });


            }
        });
    }

    /**
     * 阿里云上传场地图片
     */
    private void updateSitePic() {
        if (sitePicList.size() <= 0) {
            // With nothing to upload, aliyunPicList becomes the empty sitePicList itself, and the
            // agreement step is posted in the same way.
            aliyunPicList = sitePicList;
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    updateSiteAgrement();
                }
            });

        } else {
            UploadHelper.getInstance().uploadAliyunList(this, sitePicList).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                @Override
                public void uploadList(List<String> list) {
                    // Upload results replace any earlier ones, then the agreement step runs.
                    // Agreements are therefore sent only after pictures finish uploading.
                    aliyunPicList = new ArrayList<>(list);
                    updateSiteAgrement();
                }

                @Override
                public void onFaile(Exception e) {
                    // A failed upload ends the chain here: the loading dialog is dismissed,
                    // nothing is posted, and the moved remote URLs stay in the noDelete lists.
                    LoadingUtils.getInstance().dismsiDialog();
                    ToastUtils.showShort("网络异常");
                }
            });
        }


    }

    /**
     * 阿里云上传场地协议
     */
    private void updateSiteAgrement() {
        // Remote agreement URLs are split off just as pictures are in the save handler, so only
        // local paths reach UploadHelper.
        for (int i = 0; i < siteAgreementList.size(); i++) {
            if (siteAgreementList.get(i).startsWith("http")) {
                noDeleteArraList.add(siteAgreementList.get(i));
            }
        }
        if (noDeleteArraList.size() > 0) {
            siteAgreementList.removeAll(noDeleteArraList);
        }

        // When no local agreements remain, the chain goes straight to addSiteData with an empty
        // upload result.
        if (siteAgreementList.size() <= 0) {
            aliyunAgreementList = siteAgreementList;
            addSiteData();
            return;
        }
        UploadHelper.getInstance().uploadAliyunList(this, siteAgreementList).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
            @Override
            public void uploadList(List<String> list) {
                aliyunAgreementList = new ArrayList<>(list);
                addSiteData();
            }

            @Override
            public void onFaile(Exception e) {
                LoadingUtils.getInstance().dismsiDialog();
                ToastUtils.showShort("网络异常");
            }
        });
    }

    /**
     * 添加场地信息
     */
    private void addSiteData() {
        if (noDeletePicList.size() > 0) {
            aliyunPicList.addAll(0, noDeletePicList);
        }

        if (noDeleteArraList.size() > 0) {
            aliyunAgreementList.addAll(0, noDeleteArraList);
        }

        TreeMap<String, Object> map = new TreeMap<>();
        // The id is sent only in edit mode, which is also the case in which urlStr points at the
        // update endpoint.
        if (!TextUtils.isEmpty(siteId)) {
            map.put("id", siteId);
        }
        map.put("type", "3");
        map.put("name", mInputName.getText().toString());
        map.put("address", mAddressText.getText().toString());
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("provinceName", province);
        map.put("cityName", city);
        map.put("areaName", district);
        // Both URL lists are turned into JSON arrays with JSON.toJSON; facilityArray is already a
        // JSONArray and goes in as it is.
        map.put("siteUrl", JSON.toJSON(aliyunPicList));
        map.put("facility", facilityArray);
        map.put("containPeople", mInputPeopleNum.getText().toString());
        map.put("protocolUrl", JSON.toJSON(aliyunAgreementList));

        map.put("area", mArea.getText().toString());
        map.put("len", length.getText().toString());
        map.put("wide", width.getText().toString());
        map.put("height", height.getText().toString());
        // An empty remark is left out of the request instead of being sent as an empty string.
        if (!TextUtils.isEmpty(remark.getText().toString())) {
            map.put("remark", remark.getText().toString());
        }


        OkHttpUtil.getInstance().init(this).url(urlStr).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String json) {
                ParseUtils parseUtils = ParseUtils.ParseString(json);
                // On success the server message is shown, result code 100 is returned with the
                // launching intent, and the screen closes; otherwise only the message is shown.
                if (parseUtils.isSuccess()) {
                    Toast.makeText(AddSiteActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                    setResult(100, intent);
                    finish();
                } else {
                    Toast.makeText(AddSiteActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFaile(Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.add_site_address_layout:  //场地地址
                // In edit mode the current address text goes to EditorAddressActivity; when
                // adding, an address is picked from AddressListActivity. Both use request code
                // 100.
                if (!TextUtils.isEmpty(siteId)) {
                    intent = new Intent(AddSiteActivity.this, EditorAddressActivity.class);
                    intent.putExtra("viewType", 1);
                    intent.putExtra("addressDetail", mAddressText.getText().toString());
                    startActivityForResult(intent, 100);
                } else {
                    intent = new Intent(AddSiteActivity.this, AddressListActivity.class);
                    startActivityForResult(intent, 100);
                }

                break;
            case R.id.add_site_facility: //场地设施
                intent = new Intent(AddSiteActivity.this, SiteFacilityActivity.class);
                // The current selection is passed as a JSON string; the screen answers on request
                // code 200 with a "facility" list.
                intent.putExtra("facilityArray", facilityArray.toString());
                if (data != null) {
                    intent.putExtra("addressId", data.getId());
                }
                startActivityForResult(intent, 200);
                break;
        }
    }

    /**
     * 选择图片dialog
     */
    private CustomBottomDialog mPicDiaolg;

    private void initPicDialog() {
        // The dialog is built once and sized to the display width, then reused for both grids.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        LayoutInflater localInflater = LayoutInflater.from(this);
        View mDiaView = localInflater.inflate(R.layout.dialog_select_pic, null);
        TextView camera = mDiaView.findViewById(R.id.dialog_tv_camera);
        TextView album = mDiaView.findViewById(R.id.dialog_tv_album);
        TextView cancle = mDiaView.findViewById(R.id.dialog_tv_cancle);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path checks the CAMERA permission first; the dialog is dismissed
                // right after.
                checkPermissionAndCamera();
                mPicDiaolg.dismiss();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
                // Remote URLs are counted again so the selector only allows the free slots; 2
                // remote pictures leave 9 - 2 = 7.
                if (picType == 0) {
                    noDeletePicList.clear();
                    for (int i = 0; i < sitePicList.size(); i++) {
                        if (sitePicList.get(i).startsWith("http")) {
                            noDeletePicList.add(sitePicList.get(i));
                        }
                    }
                    int num = 9 - noDeletePicList.size();
                    // The current list goes to the selector, and its answer arrives in
                    // onActivityResult with result code 3.
                    ImageSelectorActivity.openActivity(AddSiteActivity.this, 10, false, true, false, num, sitePicList, false, true);

                } else if (picType == 1) {
                    noDeleteArraList.clear();
                    for (int i = 0; i < siteAgreementList.size(); i++) {
                        if (siteAgreementList.get(i).startsWith("http")) {
                            noDeleteArraList.add(siteAgreementList.get(i));
                        }
                    }
                    // Same rule for agreements; 1 remote agreement leaves 3 - 1 = 2 slots.
                    int num = 3 - noDeleteArraList.size();
                    ImageSelectorActivity.openActivity(AddSiteActivity.this, 10, false, true, false, num, siteAgreementList, false, true);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
            }
        });

        mPicDiaolg = new CustomBottomDialog(this, R.style.share_dialog, width, mDiaView);
        mPicDiaolg.setCanceledOnTouchOutside(true);
        mPicDiaolg.getWindow().setGravity(Gravity.BOTTOM);
    }


    /*------------------------------拍照--------------------------------*/

    private void checkPermissionAndCamera() {
        // Request code 18 is the code onRequestPermissionsResult checks for this camera request.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) { //有调起相机拍照。
            openCamera();
        } else { //没有权限，申请权限。
            ActivityCompat.requestPermissions(AddSiteActivity.this, new String[]{Manifest.permission.CAMERA}, 18);
        }
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take the picture, or creating the file throws, nothing happens apart from
        // the printed stack trace.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = BitmapToFileTools.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                // The path is stored before launch because the camera writes to the given URI; the
                // request 16 branch of onActivityResult adds mPhotoPath.
                mPhotoPath = photoFile.getAbsolutePath();
                // The FileProvider authority is the package name plus ".fileprovider".
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 16);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 18) {
            // An empty result array counts as a denial, and a denial shows the settings dialog.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //同意赋予权限，调起相机。
                openCamera();
            } else { //不同意，提示去设置中开启权限。
                showExceptionDialog(false);
                return;
            }
        }
    }

    private void updateFacility(ArrayList<FacilityBean> responseBeans) {
        // Clearing first means null or empty input leaves an empty array and the displayed text
        // unchanged.
        facilityArray.clear();
        if (responseBeans == null || responseBeans.size() <= 0) return;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < responseBeans.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            // Values are joined with "、" and no trailing separator; values A, B and C show as
            // "A、B、C".
            if (i == responseBeans.size() - 1) {
                stringBuilder.append(responseBeans.get(i).getValue());
            } else {
                stringBuilder.append(responseBeans.get(i).getValue()).append("、");
            }

            // Each bean is marked selectable "2" before its code, selectable and value are copied
            // into the JSON object.
            responseBeans.get(i).setSelectable("2");
            jsonObject.put("code", responseBeans.get(i).getCode());
            jsonObject.put("selectable", responseBeans.get(i).getSelectable());
            jsonObject.put("value", responseBeans.get(i).getValue());
            facilityArray.add(jsonObject);
        }
        mFacilities.setText("" + stringBuilder);
        mFacilities.setTextColor(Color.parseColor("#203152"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the address pick; its location fields replace those loaded by
        // updateSiteData.
        if (100 == requestCode && null != data) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            mAddressText.setText(addressBean.getAddress());
            mAddressText.setTextColor(Color.parseColor("#203152"));
            province = addressBean.getProvinceName();
            district = addressBean.getAreaName();
            city = addressBean.getCityName();
            longitude = addressBean.getLongitude();
            latitude = addressBean.getLatitude();
        } else if (200 == requestCode && null != data) {
            // Request 200 is the facility pick, which rebuilds facilityArray and the summary text.
            facilityBeans = (ArrayList<FacilityBean>) data.getSerializableExtra("facility");
            updateFacility(facilityBeans);
        }

        if (resultCode == 3 && null != data) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            if (picType == 0) {
                sitePicList.clear();
                if (noDeletePicList.size() > 0) {
                    sitePicList.addAll(noDeletePicList);
                }
                sitePicList.addAll(pathList);
                picAdapter.notifyDataSetChanged();
            } else {
                siteAgreementList.clear();
                if (noDeleteArraList.size() > 0) {
                    siteAgreementList.addAll(noDeleteArraList);
                }
                siteAgreementList.addAll(pathList);
                aggrementAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 16 && resultCode == RESULT_OK) {
            if (picType == 0) {
                sitePicList.add(mPhotoPath);
                picAdapter.notifyDataSetChanged();
            } else {
                siteAgreementList.add(mPhotoPath);
                aggrementAdapter.notifyDataSetChanged();
            }

        }

    }

    //去除重复的图片地址
    private List<String> getRemoveList(List<String> list) {
        // Keeps the first occurrence in order: [a, b, a] becomes [a, b].
        Set<String> set = new HashSet<>();
        List<String> newList = new ArrayList<>();
        for (String cd : list) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        return newList;
    }


    /**
     * 显示权限设置弹框
     */
    private void showExceptionDialog(boolean remind) {
        // The dialog cannot be dismissed by back or outside taps; cancel closes this screen, and
        // confirm opens the app's settings page.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("该相册需要赋予访问存储和拍照的权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        AddSiteActivity.this.finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the settings screen open on this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 收起键盘
     */

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden only when isSoftShowing reports it as open.
        if (isSoftShowing()) {
            UtilInputMethod.hiddenInputMethod(this);
        }
    }

    //判断虚拟键盘是否打开
    private boolean isSoftShowing() {
        //获取当前窗口的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as open when the visible bottom is above two thirds of the decor
        // height; a height of 1800 gives 1200, so a bottom of 1000 returns true.
        return screenHeight * 2 / 3 > rect.bottom;

    }
}
