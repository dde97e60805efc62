/*
 * Lets the user write a comment for an activity and attach up to nine pictures before posting it.
 * Selected image paths arrive in onActivityResult and replace the images list shown in a
 * three-column grid. Sending uploads the images through UploadHelper, then postcomment sends the
 * text, the joined URLs and the activity id; with no images it posts at once with an empty image
 * value. On a successful response the screen closes with RESULT_OK.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.ImageAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.imageselector.utils.ImageSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CommentsActivity extends AppCompatActivity {
    private EditText edit_text_release;
    private RecyclerView release_recycleview;
    private ImageAdapter mAdapter;
    /**
     * Replaced wholesale by the selector's result list, which is then handed to the adapter.
     */
    private ArrayList<String> images = new ArrayList<>();//选择的图片的地址集
    private ImageView imageselector;
    /**
     * Activity id from the "act_id" intent extra; postcomment sends "" when it is missing.
     */
    private String act_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commet_layout);
        act_id = getIntent().getStringExtra("act_id");
        edit_text_release = (EditText) findViewById(R.id.edit_text_release);
        release_recycleview = (RecyclerView) findViewById(R.id.release_recycleview);
        release_recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ImageAdapter(this, images);
        release_recycleview.setAdapter(mAdapter);
        //点击后用ImageSelector进行多图选择
        imageselector = (ImageView) findViewById(R.id.imageselector);
        imageselector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-select with camera and preview, capped at 9 pictures; request code 17 is
                // matched in onActivityResult.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setViewImage(true)
                        .setMaxSelectCount(9)
                        .start(CommentsActivity.this, 17);
            }
        });
        findViewById(R.id.comm_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        comm_ll_right = (LinearLayout) findViewById(R.id.comm_ll_right);
        comm_ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picked images are uploaded first; the comment then carries their URLs, joined
                // with commas.
                if (images.size() > 0) {
                    UploadHelper.getInstance().uploadAliyunList(CommentsActivity.this, images).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                        @Override
                        public void uploadList(final List<String> urlList) {
                            // The upload result is handed to the UI thread before postcomment
                            // reads the text field and starts the request.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    postcomment(TextUtils.join(",", urlList));
                                }
                            });
                        }

                        @Override
                        public void onFaile(Exception e) {
                            // A failed upload only shows a message; no comment is posted.
                            ToastUtils.showShort("评论失败");
                        }
                    });
                } else {
                    postcomment("");
                }
            }
        });
    }

    /**
     * Assigned in onCreate, where the send button's click listener is attached.
     */
    LinearLayout comm_ll_right;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return for code 17 with data replaces the selection, and the picker button is
        // hidden, so images can be chosen only once per screen.
        if (requestCode == 17 && data != null) {
            imageselector.setVisibility(View.GONE);
            images = data.getStringArrayListExtra("select_result");
            data.getBooleanExtra("is_camera_image", false);
            mAdapter.refresh(images);
        }
    }

    private void postcomment(String image) {
        TreeMap<String, String> map = new TreeMap<>();
        // A missing activity id is sent as an empty string rather than left out of the map.
        if (act_id == null) {
            map.put("act_id", "");//活动id
        } else {
            map.put("act_id", act_id);//活动id
        }
        // The type is always sent as "0".
        map.put("typeid", "0");//类型
        map.put("content", edit_text_release.getText().toString());//评论内容
        map.put("image", image);//评论图片
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.POSTCOMMENT)).params(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            @SuppressLint("WrongConstant")
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    // The raw duration 2 is not one of the Toast LENGTH constants, which is what
                    // the WrongConstant suppression above allows.
                    Toast.makeText(CommentsActivity.this, "评论成功", 2).show();
                    // RESULT_OK is set only after a successful post. On failure the screen stays
                    // open; only a network failure shows a message.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFaile(Exception e) {
                Toast.makeText(CommentsActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
