/*
 * Collects written feedback and up to three images, then posts the text with the cached avatar URL
 * and nickname to the feedback endpoint. selectImage holds local image paths and is used by the
 * grid's adapter, the delete callback and onActivityResult, which replaces or extends it from the
 * image picker. Each change is followed by adapter.updateView. The title's right-hand text works
 * as the save button and calls UpdateMsg, which stops on empty text, sends the request and closes
 * the screen on success.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.FeedBackImageAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomGridView;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.UtilInputMethod;
import com.lanvizo.imageselector.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * @description：意见反馈
 */
public class FeedBackActivity extends YsbBaseActivity {

    private LinearLayout     mLayout;       // 整个布局
    private TitleCommonLayout mTitle;       // title 布局
    private EditText         mInput;        // 输入框
    private CustomGridView mImages;         // 选择图片
    private TextView mFeedBackSize;         // 显示Input的长度

    private FeedBackImageAdapter adapter;   // 加载图片添加适配器
    /**
     * onActivityResult may swap in a new list object, so the listeners reach the selection through
     * this field each time rather than through a held reference.
     */
    private ArrayList<String> selectImage = new ArrayList<>();   // 选择图片集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initView();
        initListener();
    }

    private void initView() {
        mTitle = (TitleCommonLayout) findViewById(R.id.feed_title);
        mTitle.setCenterText(true, "意见反馈");
        mTitle.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightTv().setText("保存");
        // The right-hand title text is shown in red as the save button. Its enclosing layout is
        // what receives the click.
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#EE3A31"));
        mLayout = (LinearLayout) findViewById(R.id.feed_ll_layout);
        mInput = (EditText) findViewById(R.id.feed_gv_input);
        mImages = (CustomGridView) findViewById(R.id.feed_gv_images);
        mFeedBackSize = (TextView) findViewById(R.id.feedback_size);

        adapter = new FeedBackImageAdapter(this, selectImage, 3);
        mImages.setAdapter(adapter);
    }

    private void initListener() {
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // For example, 15 typed characters show 15/200. The label is refreshed after every
               // edit.
               mFeedBackSize.setText(mInput.getText().length()+"/200");
            }
        });
        adapter.setDeleteImageListener(new FeedBackImageAdapter.OnDeteleImage() {
            @Override
            public void deletePosition(int position) {
                // Removes by value: the path at position is looked up, then the first equal entry
                // is removed. The adapter is then handed the list again.
                selectImage.remove(selectImage.get(position));
                adapter.updateView(selectImage);
            }
        });

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background hides the soft keyboard.
                UtilInputMethod.hiddenInputMethod(FeedBackActivity.this);
            }
        });

        mImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once three images are chosen, taps on the grid do nothing, so no cell can reopen
                // the picker.
                if(selectImage.size() >= 3){
                    // 发送图片数量已到最大值
                    return;
                }
                // Only the last visible cell opens the picker, which treats that cell as the add
                // cell; taps on image cells are ignored here. The current selection is passed to
                // the picker.
                if (position == parent.getLastVisiblePosition()) {
                    ImageSelectorActivity.openActivity(FeedBackActivity.this, 10, false, true, false,3, selectImage, false, true);
                }
            }
        });

        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save calls UpdateMsg with the current list of image paths.
                UpdateMsg(selectImage);
            }
        });
    }

    /**
     * Uploads the chosen images and continues with the returned list in UpdateMsg; with no images
     * it goes straight there. A loading dialog covers the upload, and a failure dismisses it with
     * a network-error toast.
     */
    private void uploadImage() {
        if(selectImage.size()<=0) {
            UpdateMsg(selectImage);
            return;
        }
        LoadingUtils.getInstance().loading(this, "提交资料中...");
        UploadHelper.getInstance().uploadAliyunList(this, selectImage).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
            @Override
            public void uploadList(List<String> item) {
                UpdateMsg(item);
            }
            @Override
            public void onFaile(Exception e) {
                LoadingUtils.getInstance().dismsiDialog();
                ToastUtils.showShort("网络异常");
            }
        });
    }

    private void UpdateMsg(List<String> item ) {
        StringBuilder sb  = new StringBuilder();
        if(item.size()>0){
            for (int i = 0 ; i < item.size(); i ++){
                if(i == item.size()-1){
                    sb.append(item.get(i));
                }else{
                    sb.append(item.get(i));
                    sb.append(",");
                }
            }
        }
        // TextUtils.isEmpty only tests for zero length, so text made only of spaces passes. Empty
        // text returns before any request is sent.
        if(TextUtils.isEmpty(mInput.getText().toString())){
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // The content, the avatar URL and the nickname are the fields put in the map. The TreeMap
        // keeps the keys in alphabetical order.
        TreeMap treeMap = new TreeMap();
        treeMap.put("content",mInput.getText().toString()+"");
        String avatarUrl = Lite.tableCache.readString(LiteCacheUserApi.USER_HEADER_PIC);
        // avatarUrl is left out when no avatar is cached, while userName is always included.
        if(!TextUtils.isEmpty(avatarUrl)){
            treeMap.put("avatarUrl",avatarUrl+"");
        }
        treeMap.put("userName",Lite.tableCache.readString(LiteCacheUserApi.USER_NICK_NAME)+"");
        OkHttpUtil.getInstance()
                .url(APIConfig.getJavaHostUrl(APIConfig.MINE_ADD_FEED_BACK))
                .params(treeMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils p = ParseUtils.ParseString(data);
                // On success the server message is shown and the screen closes. Otherwise the
                // screen stays open with the typed text, ready for another try.
                if (p.isSuccess()) {
                    Toast.makeText(FeedBackActivity.this,""+p.getMessage(),Toast.LENGTH_SHORT).show();
                    FeedBackActivity.this.finish();
                } else {
                    Toast.makeText(FeedBackActivity.this, ""+p.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFaile(Exception e) {
                // A network failure keeps the screen open and shows a fixed message.
                Toast.makeText(FeedBackActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 添加图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; the picker's resultCode chooses the case. A code of 3
        // replaces the whole selection with the returned list, 1 appends one photo path, and 2
        // only shows that video feedback is unsupported.
        if(resultCode == 3 && data != null){//图片
            // This assigns a new list object to selectImage, and later deletes and picker launches
            // use it through the field.
            selectImage = data.getStringArrayListExtra("select_result");
            adapter.updateView(selectImage);
        }else if(resultCode == 1 && data != null){//拍照
            String picPath = data.getStringExtra("picpath");
            selectImage.add(picPath);
            adapter.updateView(selectImage);
        }else if(resultCode == 2){//视频
            Toast.makeText(this,"暂不支持视频反馈",Toast.LENGTH_SHORT).show();
        }
    }
}
