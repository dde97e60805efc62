/*
 * Lets a user write a text comment on an ordered item, with up to nine images or one video, and
 * posts it to the goods-comment API using the item and order ids from the launching intent. Images
 * come from the camera or a multi-select picker, and video comes from the recorder or a
 * single-select picker. Results arrive in onActivityResult, which fills selectImage or videopath
 * and framePath and switches the screen between the image grid and the video preview.
 * commentPicType is set when the bottom picker dialog opens and later decides which upload path
 * the publish button takes. Upload callbacks build a JSON media array for submitComments, and a
 * successful response shows a dialog that finishes the activity.
 */
package com.lanvizo.artedu.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.FeedBackImageAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.cameralibrary.util.FileUtil;
import com.lanvizo.imageselector.ImageSelectorActivity;
import com.lanvizo.imageselector.ImageZoomActivity;
import com.lanvizo.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.BitmapToFileTools;
import tools.Lite;

public class OrderCommentActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitle;
    private EditText mCommentText;
    private GridView mCommtPic;
    private RelativeLayout mVideoLayout;
    private ImageView mVideoView, mVideoPlay, mVideoDelete;
    private Dialog mCommentDialog;
    private TextView commentText;

    /**
     * Local paths of the chosen images. The grid adapter is built on this same list, so changing
     * it and notifying the adapter redraws the grid.
     */
    private ArrayList<String> selectImage = new ArrayList<>();

    /**
     * Requested together before recording video. checkPermissionAndVideo asks only for the ones
     * not yet granted.
     */
    String[] PERMISSIONS_VIDEO = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code for the video permission batch. The camera-only request uses the literal 18
     * instead.
     */
    private int PERMISSION_VIDEO_REQUEST_CODE = 3;
    /**
     * Used as the request code for the system video recorder, and matched again in
     * onActivityResult together with RESULT_OK.
     */
    private final static int VIDEOOLATY_RESULTCODE = 102;
    private TextView mCommentSize;
    /**
     * Path of the saved thumbnail of the chosen or recorded video. While it is non-empty in video
     * mode, publishing takes the video upload path.
     */
    private String framePath;
    /**
     * Local path of the video. The preview tap plays it, and submitCommentsVideo uploads it.
     */
    private String videopath;
    private CustomBottomDialog mPicDiaolg;
    private TextView mCamera;
    private FeedBackImageAdapter picAdapter;
    /**
     * Stays -1 until the picker dialog is first opened. After that it is 0 for the image flow and
     * 1 for the video flow, and it is overwritten on every open.
     */
    private int commentPicType = -1;
    /**
     * File created for the recorder to write into. onActivityResult reads its path back after a
     * successful recording.
     */
    private File videoFile;
    private Uri videoUri;
    private String userHeaderUrl;
    private String itemId;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        // The order matters: initListener attaches to views and the adapter created in initView.
        // Its handlers also rely on mPicDiaolg and mCamera, which are built by initPicDialog just
        // after.
        initView();
        initListener();
        initPicDialog();
        initCatchDialog();
    }

    private void initView() {
        // Both ids are read once here and sent as source_id and order_id in submitComments. A
        // missing extra stays null.
        itemId = getIntent().getStringExtra("itemId");
        orderId = getIntent().getStringExtra("orderId");
        mTitle = (TitleCommonLayout) findViewById(R.id.comment_title);
        mTitle.setCenterText(true, "发表评论");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#EE3A31"));
        mTitle.getTitleBarRightTv().setText("   发布");
        mCommentText = (EditText) findViewById(R.id.comment_content);
        mCommtPic = (GridView) findViewById(R.id.comment_pic_view);
        mVideoLayout = (RelativeLayout) findViewById(R.id.comment_video_layout);
        mVideoView = (ImageView) findViewById(R.id.comment_video_view);
        mVideoPlay = (ImageView) findViewById(R.id.comment_video_play);
        mVideoDelete = (ImageView) findViewById(R.id.comment_video_delete);
        mCommentSize = (TextView) findViewById(R.id.order_comment_size);
        // The adapter shares selectImage and receives 9 as the image limit, the same cap used by
        // the album picker.
        picAdapter = new FeedBackImageAdapter(this, selectImage, 9);
        mCommtPic.setAdapter(picAdapter);
    }

    private void initListener() {
        mCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is display only here. It shows, for example, 37/200 after 37
                // characters.
                mCommentSize.setText(mCommentText.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCommtPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last visible cell is treated as the add tile. Tapping it opens the picker
                // dialog in image mode and relabels its first option as the camera.
                if (position == parent.getLastVisiblePosition()) {
                    if (mPicDiaolg != null && !mPicDiaolg.isShowing()) {
                        commentPicType = 0;
                        mCamera.setText("相机");
                        mPicDiaolg.show();
                    }
                } else {
                    // Any other cell opens the zoom viewer on the whole list, starting at the
                    // tapped index.
                    if (selectImage.size() <= 9) {
                        Intent intent = new Intent(OrderCommentActivity.this, ImageZoomActivity.class);
                        intent.putStringArrayListExtra("urlList", selectImage);
                        intent.putExtra("postion", position);
                        startActivity(intent);
                    }
                }
            }
        });
        picAdapter.setDeleteImageListener(new FeedBackImageAdapter.OnDeteleImage() {
            @Override
            public void deletePosition(int position) {
                // Removes by value, so if the same path was added twice, the first equal entry
                // goes rather than necessarily the one at position.
                selectImage.remove(selectImage.get(position));
                picAdapter.updateView(selectImage);
                // Once no images remain, the video entry is shown again. Images and video are
                // never offered at the same time.
                if (selectImage.size() == 0) {
                    mVideoLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        mVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPicDiaolg != null && !mPicDiaolg.isShowing()) {
                    // Switches the shared picker dialog to video mode, so its first option starts
                    // the recorder and the album option opens the video picker.
                    commentPicType = 1;
                    mCamera.setText("录制短视频");
                    mPicDiaolg.show();
                }
            }
        });
        mVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing framePath makes a later publish in video mode fall through to the
                // text-only branch. videopath itself is left as it was.
                framePath = "";
                mVideoView.setVisibility(View.GONE);
                mVideoDelete.setVisibility(View.GONE);
                mVideoPlay.setVisibility(View.GONE);
                mCommtPic.setVisibility(View.VISIBLE);
            }
        });
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCommentActivity.this, PlayVideoActivity.class);
                intent.putExtra("videourl", videopath);
                startActivity(intent);
            }
        });
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commentPicType holds the last mode the picker dialog was opened for: 0 images, 1
                // video, -1 none yet. With that mode's media present it picks both the upload path
                // and resource_type; otherwise the comment goes out as text only.
                if (commentPicType == 0 && selectImage.size() > 0) {
                    // The image path shows the loading dialog before posting the upload work. The
                    // video path shows it inside submitCommentsVideo instead.
                    LoadingUtils.getInstance().loading(OrderCommentActivity.this, "提交资料中...");
                    Lite.tasks.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            submitCommentsImage();
                        }
                    });
                } else if (1 == commentPicType && !TextUtils.isEmpty(framePath)) {
                    Lite.tasks.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            submitCommentsVideo();
                        }
                    });
                } else {
                    // Text only: resource_type "0" with an empty media array.
                    submitComments("0", new JSONArray());
                }
            }
        });
    }

    private void submitCommentsImage() {
        // Uploads every selected image. When all succeed, the listener receives their remote URLs
        // in a list.
        UploadHelper.getInstance().uploadAliyunList(this, selectImage)
                .setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                    @Override
                    public void uploadList(List<String> resourcesUrl) {
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < resourcesUrl.size(); i++) {
                            // URL i is paired with local image i to read its pixel size, so the
                            // list of returned URLs is expected to follow selectImage's order. Two
                            // selected images give two objects of url, imgWidth and imgHeight,
                            // sent with resource_type "1".
                            List<Integer> widthAndHeight = getWidthAndHeight(selectImage.get(i));
                            JSONObject object = new JSONObject();
                            object.put("url", resourcesUrl.get(i));
                            object.put("imgWidth", widthAndHeight.get(0));
                            object.put("imgHeight", widthAndHeight.get(1));
                            array.add(object);
                        }
                        submitComments("1", array);
                    }

                    @Override
                    public void onFaile(Exception e) {
                        Toast.makeText(OrderCommentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void submitCommentsVideo() {
        LoadingUtils.getInstance().loading(this, "提交资料中...");
        // Two uploads happen in sequence. The video goes up first, and only its success triggers
        // the cover frame upload in submitCommentsFrame with the video's remote URL.
        UploadHelper.getInstance().uploaVideo(this, videopath).setOnuploadSuccess(new UploadHelper.OnuploadSuccess() {
            @Override
            public void uploadFaile(Exception e) {
                // Dismissing the loading dialog and showing the toast are wrapped in
                // runOnUiThread, so they touch views on the main thread whatever thread the
                // uploader calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtils.getInstance().dismsiDialog();
                        Toast.makeText(OrderCommentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void uploadSuccess(String url) {
                submitCommentsFrame(url);
            }
        });
    }

    /**
     * The parameter shadows the videopath field. Here it holds the remote video URL, not the local
     * file.
     */
    private void submitCommentsFrame(final String videopath) {
        ArrayList<String> imageArr = new ArrayList<>();
        imageArr.add(framePath);
        UploadHelper.getInstance().uploadAliyunList(this, imageArr)
                .setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                    @Override
                    public void uploadList(List<String> resourcesUrl) {
                        JSONArray array = new JSONArray();
                        // Size is read from the local thumbnail file. Unlike the image path, width
                        // and height are stored here as strings.
                        List<Integer> widthAndHeight = getWidthAndHeight(framePath);
                        JSONObject object = new JSONObject();
                        // One object holds the cover URL, the video URL and the cover size, sent
                        // with resource_type "2".
                        object.put("coverImageUrl", resourcesUrl.get(0));
                        object.put("url", videopath);
                        object.put("imgWidth", "" + widthAndHeight.get(0));
                        object.put("imgHeight", "" + widthAndHeight.get(1));
                        array.add(object);
                        submitComments("2", array);
                    }

                    @Override
                    public void onFaile(Exception e) {
                        Toast.makeText(OrderCommentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void submitComments(String resource_type, JSONArray thumb_img_url) {
        // The empty-text check lives here. In the image and video paths it therefore runs only
        // after the uploads have finished.
        if (TextUtils.isEmpty(mCommentText.getText().toString())) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // TreeMap keeps the parameters sorted by key before paramsObject turns them into the
        // request body.
        TreeMap map = new TreeMap();
        map.put("source_id", itemId);
        map.put("type", "1");
        map.put("content", "" + mCommentText.getText().toString());
        map.put("resource_type", resource_type);//0: 无； 1：图片；2：视频
        // The JSONArray object itself is put in the map, not a string form of it.
        map.put("thumb_img_url", thumb_img_url);
        map.put("order_id", orderId);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.GOODS_COMMENTS)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                // The success dialog is shown only when the server reports success and the dialog
                // is not already up. Every other case shows the server's message as a toast.
                if (parseUtils.isSuccess() && mCommentDialog != null && !mCommentDialog.isShowing()) {
                    mCommentDialog.show();
                } else {
                    Toast.makeText(OrderCommentActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                Toast.makeText(OrderCommentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initPicDialog() {
        // The bottom dialog is sized to the full display width and anchored to the bottom of the
        // window.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_select_pic, null);
        mCamera = (TextView) root.findViewById(R.id.dialog_tv_camera);
        TextView mAlbum = (TextView) root.findViewById(R.id.dialog_tv_album);
        TextView mCancle = (TextView) root.findViewById(R.id.dialog_tv_cancle);
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same first option serves both modes. commentPicType, set when the dialog was
                // opened, chooses the camera or the video recorder.
                if (commentPicType == 0) {
                    //相机
                    checkPermissionAndCamera();
                } else {
                    checkPermissionAndVideo();
                }
                mPicDiaolg.dismiss();
            }
        });
        mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
                if (commentPicType == 0) {
                    // Image album uses request code 10 and a limit of 9, and passes selectImage as
                    // the current selection. onActivityResult then replaces the list with whatever
                    // comes back.
                    ImageSelectorActivity.openActivity(OrderCommentActivity.this, 10, false, true, false, 9, selectImage, false, true);
                } else {
                    // Video album allows a single item with videos shown, under request code 17.
                    // Its result is recognised in onActivityResult by result code 2.
                    ImageSelector.builder().useCamera(false).setSingle(false).setViewImage(true).showimg(false).setMaxSelectCount(1).isshowvideo(true).start(OrderCommentActivity.this, 17);
                }
            }
        });
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDiaolg.dismiss();
            }
        });
        mPicDiaolg = new CustomBottomDialog(this, R.style.share_dialog, width, root);
        mPicDiaolg.setCanceledOnTouchOutside(true);
        mPicDiaolg.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 权限
     */
    private void checkPermissionAndCamera() {
        // The camera flow checks only CAMERA. If it is missing, it asks with request code 18 and
        // resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, 18);
        }

    }

    private void openCamera() {
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no app can handle image capture or if the target file could not be
        // created.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = BitmapToFileTools.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                mPhotoPath = photoFile.getAbsolutePath();
                // The authority must match a FileProvider declared for this package. The write
                // grant lets the camera app store the photo at that URI.
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Request code 16 is matched in onActivityResult, which reads the photo back from
                // mPhotoPath.
                startActivityForResult(intent, 16);
            }
        }
    }

    private void checkPermissionAndVideo() {
        List<String> permissions = new ArrayList<>();
        for (String PERMISSION : PERMISSIONS_VIDEO) {
            if (ContextCompat.checkSelfPermission(getApplication(), PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(PERMISSION);
            }
        }
        // A permission already granted is not requested again. When none is missing, the recorder
        // opens straight away.
        if (permissions.size() > 0) {
            // 进行权限请求
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                    PERMISSION_VIDEO_REQUEST_CODE);
        } else {
            openVideoPlay();
        }
    }

    private void openVideoPlay() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            videoFile = BitmapToFileTools.createVideoFile();
            videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", videoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Caps recording at 15 seconds, the unit of this extra.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            startActivityForResult(intent, VIDEOOLATY_RESULTCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 18) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                // Any denial shows a dialog whose cancel button finishes this screen and whose
                // confirm button opens the app settings.
                showExceptionDialog(false);
            }
        } else if (requestCode == PERMISSION_VIDEO_REQUEST_CODE) {
            // Every requested permission must be granted before the recorder opens.
            if (allGranted(grantResults)) {
                openVideoPlay();
            } else {
                showExceptionDialog(false);
            }
        }
    }

    private boolean allGranted(int[] grantResults) {
        // An empty result array, as Android delivers when the request is interrupted, counts as
        // not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first two branches test the result code without checking the request code. Code 3
        // with data is taken as the image selector's list, which replaces the current selection
        // and hides the video entry.
        if (resultCode == 3 && data != null) {
            selectImage.clear();
            selectImage.addAll(data.getStringArrayListExtra("select_result"));
            picAdapter.notifyDataSetChanged();
            mVideoLayout.setVisibility(View.GONE);
        } else if (requestCode == 16 && Activity.RESULT_OK == resultCode) {
            // Asks the media scanner to index the new photo, then appends it to the existing
            // selection rather than replacing it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mPhotoPath))));
            selectImage.add(mPhotoPath);
            picAdapter.notifyDataSetChanged();
            mVideoLayout.setVisibility(View.GONE);
        } else if (resultCode == 2) {
            videopath = data.getStringExtra("videopath");
            framePath = FileUtil.saveBitmap("", FileUtil.getVideoThumb(new File(videopath).getPath()));
            mVideoDelete.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoPlay.setVisibility(View.VISIBLE);
            mCommtPic.setVisibility(View.GONE);
            GlideUtils.setArteImage(this, framePath, mVideoView, 20);
        } else if (requestCode == VIDEOOLATY_RESULTCODE && Activity.RESULT_OK == resultCode) {
            // A recorded video's frame comes from videoFile, which openVideoPlay created before
            // launching the recorder.
            framePath = FileUtil.saveBitmap("", FileUtil.getVideoThumb(videoFile.getAbsolutePath()));
            mVideoDelete.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoPlay.setVisibility(View.VISIBLE);
            mCommtPic.setVisibility(View.GONE);
            videopath = videoFile.getAbsolutePath();
            GlideUtils.setArteImage(this, framePath, mVideoView, 20);
        }
    }


    private void showExceptionDialog(boolean isCameral) {
        // Cannot be dismissed by tapping outside. The user must either leave the screen or go to
        // the settings.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("该相册需要赋予访问存储和拍照的权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        OrderCommentActivity.this.finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                    }
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes the settings page open on this app's own details.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Built once in onCreate and shown by submitComments after a successful post.
     */
    private void initCatchDialog() {
        mCommentDialog = new Dialog(this, R.style.share_dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.system_dialog_layout, null);
        mCommentDialog.setContentView(inflate);
        TextView title = (TextView) inflate.findViewById(R.id.system_title);
        title.setVisibility(View.VISIBLE);
        title.setText("评论成功");
        commentText = (TextView) inflate.findViewById(R.id.system_content);
        commentText.setText("坚持写真实、丰富的评论内容");
        TextView look = (TextView) inflate.findViewById(R.id.system_ok);
        look.setText("知道了");
        TextView back = (TextView) inflate.findViewById(R.id.system_cancle);
        back.setText("返回首页");
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentDialog.dismiss();
                Intent intent = new Intent();
                // Result code 101 tells the launching screen that a comment was posted.
                setResult(101, intent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回首页
                mCommentDialog.dismiss();
                // viewType 0 is passed to FinishGameActivity, and this screen finishes behind it.
                Intent intent = new Intent(OrderCommentActivity.this, FinishGameActivity.class);
                intent.putExtra("viewType", 0);
                startActivity(intent);
                OrderCommentActivity.this.finish();
            }
        });
    }

    private List<Integer> getWidthAndHeight(String imagepath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is read, so outWidth and outHeight are filled without loading the
        // pixels into memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagepath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        List<Integer> list = new ArrayList<>();
        // The order is fixed: index 0 is the width and index 1 is the height, as both callers read
        // them.
        list.add(imageWidth);
        list.add(imageHeight);
        return list;
    }
}
