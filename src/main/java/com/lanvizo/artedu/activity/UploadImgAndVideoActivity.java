/*
 * Lets a teacher or institution user replace either the video or the image set on their profile,
 * with the "uploadType" extra choosing the mode: 0 means video and any other value means images.
 * Images are collected in selectImage from the incoming extra, the album picker and the camera. On
 * save, entries starting with "http" are set aside in noDeletePicList, the rest go to Aliyun
 * through UploadHelper, and the returned URLs plus the kept ones are posted by uploadInfo. A video
 * is uploaded first and its thumbnail frame second, and the two URLs are posted together as one
 * two-element array.
 */
package com.lanvizo.artedu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.FeedBackImageAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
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

/**
 *上传图片和视频
 */

public class UploadImgAndVideoActivity extends YsbBaseActivity {
    /**
     * Bottom sheet offering camera, album or cancel; initPicDialog builds it after the listeners
     * are set, and the grid's last visible cell shows it.
     */
    private CustomBottomDialog mPicDiaolg;
    /**
     * Paths or URLs shown in the grid; the adapter holds this same list, so any change needs an
     * adapter refresh. During a submit it briefly holds only the local paths.
     */
    private ArrayList<String> selectImage = new ArrayList<>();
    private TitleCommonLayout mTitle;
    private TextView mCommit;  //视频使用
    private RelativeLayout mPicLayout;  //视频使用
    private ImageView videoFram;
    private GridView mPicList;  //图片展示区域
    private FeedBackImageAdapter picAdapter;
    private ImageView startVideo;
    /**
     * The current video: at first the URL passed in, and after a new pick a local file path.
     */
    private String videoUrl;
    /**
     * Path or URL of the thumbnail frame shown for the video and uploaded after it.
     */
    private String frame;
    /**
     * 0 selects video mode and any other value selects image mode; initView sets it from
     * "uploadType".
     */
    private int state=-1;
    /**
     * Copy of the passed-in video URL; submitCommentsVideo compares it with videoUrl to tell
     * whether the video was replaced.
     */
    private String netWorkVideo="";
    private ImageView defaultVideo;
    /**
     * Cached user type; in uploadInfo "3" and "2" choose the request keys.
     */
    private String userType;
    /**
     * Holds the "http" entries split out of selectImage during a submit, so they are posted again
     * without being uploaded a second time.
     */
    private ArrayList<String> noDeletePicList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_upload_media_layout);
            // initView must run before initListener, because the listeners attach to the views and
            // the picAdapter it creates.
            initView();
            initListener();
            initPicDialog();
    }

    private void initView() {
        userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        // A missing extra yields 0, so the screen opens in video mode.
        state=getIntent().getIntExtra("uploadType",0);
        mTitle= (TitleCommonLayout) findViewById(R.id.upload_title);
        mTitle.getTitleBarRightTv().setText("保存");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#FF7E77"));
        mCommit= (TextView)  findViewById(R.id.upload_commit);
        videoFram= (ImageView) findViewById(R.id.upload_video_pic);
        mPicList= (GridView) findViewById(R.id.upload_pic_view);
        mPicLayout= (RelativeLayout) findViewById(R.id.upload_pic_layout);
        startVideo= (ImageView) findViewById(R.id.comment_video_play);
        defaultVideo= (ImageView) findViewById(R.id.upload_video_default);
        if (state==0){
            videoUrl=getIntent().getStringExtra("video");
            mCommit.setText("上传视频");
            if (!TextUtils.isEmpty(videoUrl)){
                videoFram.setVisibility(View.VISIBLE);
                startVideo.setVisibility(View.VISIBLE);
                defaultVideo.setVisibility(View.GONE);
                // Remembered so that saving an unchanged video skips the upload.
                netWorkVideo=videoUrl;  //保存网络视频
                mCommit.setText("重新上传");
            }
            frame=getIntent().getStringExtra("frame");
            mTitle.setCenterText(true,"上传视频");
            mPicLayout.setVisibility(View.VISIBLE);
            mPicList.setVisibility(View.GONE);
            // frame comes straight from the "frame" extra and may be null when no frame was
            // passed.
            GlideUtils.setRoundImage(UploadImgAndVideoActivity.this,frame,videoFram,5);
        }else{
            // The passed list is copied into selectImage, which is the list the adapter shows.
            ArrayList<String> pics= (ArrayList<String>) getIntent().getSerializableExtra("images");
            if (pics!=null){
                selectImage.addAll(pics);
            }
            mCommit.setVisibility(View.GONE);
            mTitle.setCenterText(true,"上传图片");
            mPicLayout.setVisibility(View.GONE);
            mPicList.setVisibility(View.VISIBLE);
            // 9 is the grid's limit, the same maximum the album picker is given.
            picAdapter=new FeedBackImageAdapter(this, selectImage, 9);
            mPicList.setAdapter(picAdapter);
        }
    }


    private void initListener() {
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for one item, with video shown, under request code 17; a chosen
                // video comes back in onActivityResult with result code 2.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .setViewImage(true) //是否点击放大图片查看
                        .showimg(false)
                        .setMaxSelectCount(1) // 图片的最大选择数量
                        .isshowvideo(true)
                        .start(UploadImgAndVideoActivity.this, 17); // 打开相册
            }
        });

       mPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // A tap on the last visible cell opens the picture dialog, and any other cell opens
               // the zoom viewer on selectImage at that position.
               if (position == parent.getLastVisiblePosition()) {
                   if(mPicDiaolg != null && !mPicDiaolg.isShowing()){
                       mPicDiaolg.show();
                   }
               } else {
                   if (selectImage.size()<=9){
                       //放大图片查看
                       Intent intent = new Intent(UploadImgAndVideoActivity.this,ImageZoomActivity.class);
                       intent.putStringArrayListExtra("urlList",selectImage);
                       intent.putExtra("postion",position);
                       startActivity(intent);
                   }

               }
           }
       });
      videoFram.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Nothing can be played until a video is set.
              if (TextUtils.isEmpty(videoUrl)){
                  return;
              }
              Intent intent=new Intent(UploadImgAndVideoActivity.this, PlayVideoActivity.class);
              intent.putExtra("videourl",videoUrl);
              startActivity(intent);
          }
      });

      // picAdapter exists only in image mode, so the delete hook is registered only there.
      if (picAdapter!=null){
          picAdapter.setDeleteImageListener(new FeedBackImageAdapter.OnDeteleImage() {
              @Override
              public void deletePosition(int i) {
                // Removes the entry at the adapter's position and hands the list back so the grid
                // redraws.
                selectImage.remove(i);
                picAdapter.updateView(selectImage);
              }
          });
      }

        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击上传资料
                if (state==0){//上传视频逻辑
                    submitCommentsVideo();
                }else{//上传图片逻辑
                    submitCommentsImage();
                }
            }
        });

    }

    private void submitCommentsImage() {
        //上传图片需要区分当前是本地还是网络图片，网络图片需要排除图片上传
        for (int i=0;i<selectImage.size();i++){
            String pics=selectImage.get(i);
            // Any entry with this prefix, "https" included, counts as already uploaded.
            if (pics.startsWith("http")){
                noDeletePicList.add(pics);
            }
        }
        if (noDeletePicList.size()>0){
            selectImage.removeAll(noDeletePicList);//数据中的非网络图片
        }

        // When every entry was a network URL, they are moved back and posted directly with no
        // Aliyun upload.
        if (selectImage.size()<=0){//没有本地图片时不进行阿里云图片的上传
            JSONArray jsonArray = new JSONArray();
            selectImage.addAll(noDeletePicList);
            noDeletePicList.clear();
            jsonArray .addAll(selectImage);
            uploadInfo(jsonArray );
        }else{
            LoadingUtils.getInstance().loading(this, "提交资料中...");
            // The upload is started through Lite.tasks while the loading dialog stays up.
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    updateImage();
                }
            });
        }
    }

    //上传图片列表
    private void updateImage() {
        // On success, the kept network URLs are appended after the uploaded ones, so newly added
        // images come first in the posted array. On failure, the kept URLs are put back on the UI
        // thread so the grid shows the full set again.
        UploadHelper.getInstance().uploadAliyunList(this, selectImage).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
            @Override
            public void uploadList(List<String> uploadList) {
                if (noDeletePicList.size()>0){
                    uploadList.addAll(noDeletePicList);
                }
                JSONArray jsonArray = new JSONArray();
                jsonArray.addAll(uploadList);
                uploadInfo(jsonArray);
            }

            @Override
            public void onFaile(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtils.getInstance().dismsiDialog();
                        // Restores the list to what it held before the split, ready for another
                        // save.
                        selectImage.addAll(noDeletePicList);
                        noDeletePicList.clear();
                        picAdapter.notifyDataSetChanged();
                        Toast.makeText(UploadImgAndVideoActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    //完成视频资料上传
    private void submitCommentsVideo() {
        // When videoUrl is unchanged from the URL passed in, or no video is set, nothing is
        // uploaded and the screen just closes.
        if (netWorkVideo.equals(videoUrl) || TextUtils.isEmpty(videoUrl)){
            Toast.makeText(UploadImgAndVideoActivity.this, "上传成功",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The failure callbacks of the upload chain dismiss this dialog.
        LoadingUtils.getInstance().loading(this, "提交资料中...");
        Lite.tasks.postRunnable(new Runnable() {
            @Override
            public void run() {
                uploadVideo();
            }
        });

    }
   //上传阿里云
    private void uploadVideo() {
       // The frame upload starts only from the success callback, so it always follows a finished
       // video upload.
       UploadHelper.getInstance().uploaVideo(this,videoUrl).setOnuploadSuccess(new UploadHelper.OnuploadSuccess() {
           @Override
           public void uploadSuccess(String url) {
               uploadFrame(url,frame);//上传视频成功后再上传视频的视频帧
           }

           @Override
           public void uploadFaile(Exception e) {
               LoadingUtils.getInstance().dismsiDialog();
               ToastUtils.showShort("网络异常");
           }

       });
    }

    //上传视频帧
    private void uploadFrame(final  String videoPath, String frame) {
        ArrayList<String> imageUrls=new ArrayList<>();
        imageUrls.add(frame);
        UploadHelper.getInstance().uploadAliyunList(this, imageUrls).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
            @Override
            public void uploadList(List<String> imageUrls) {//视频帧地址，视频地址
                // Builds the array with the frame URL at index 0 and the video URL at index 1.
                Object jsonFrame = JSON.toJSON(imageUrls.get(0));
                Object jsonVideo = JSON.toJSON(videoPath);
                JSONArray jsonArray = new JSONArray();
                jsonArray.add(jsonFrame);
                jsonArray.add(jsonVideo);
                uploadInfo(jsonArray);
            }

            @Override
            public void onFaile(Exception e) {
                LoadingUtils.getInstance().dismsiDialog();
                ToastUtils.showShort("网络异常");
            }
        });
    }
    //提交资料
    private void uploadInfo(JSONArray  data) {
        // The key depends on both user type and mode. For a user type other than "3" or "2",
        // params stays empty and the request is still sent.
        TreeMap<String, Object> params = new TreeMap<>();
        if (userType.equals("3")){ //机构
            if (state==0){ //视频
                params.put("institutionVideo",data);
            }else{//图片
                params.put("imageUrl",data);
            }
        }else  if (userType.equals("2")){ //老师
            if (state==0){ //视频
                params.put("teacherVideo",data);
            }else{//图片
                params.put("teacherImge",data);
            }
        }

        // Posts params to the user-info upload endpoint. When the parsed reply reports success,
        // the screen finishes and shows the server message; otherwise only the message is shown.
        OkHttpUtil.getInstance().init(UploadImgAndVideoActivity.this).url(APIConfig.getJavaHostUrl(APIConfig.USER_INFO_UPLOAD)).paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils parseUtils = ParseUtils.ParseString(data);
                if (parseUtils.isSuccess()) {
                    finish();
                    Toast.makeText(UploadImgAndVideoActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UploadImgAndVideoActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                Toast.makeText(UploadImgAndVideoActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initPicDialog() {
        // The display width is passed to the dialog to size it.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_select_pic, null);
        TextView camera = (TextView) layout.findViewById(R.id.dialog_tv_camera);
        TextView pic = (TextView) layout.findViewById(R.id.dialog_tv_album);
        TextView cancle = (TextView) layout.findViewById(R.id.dialog_tv_cancle);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera may first need a permission request, under request code 18.
                checkPermissionAndCamera();
                mPicDiaolg.dismiss();
            }
        });

        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicDiaolg.dismiss();
                // Opens the album under request code 10 with a limit of 9 and the current
                // selectImage. Its picks come back with result code 3.
                ImageSelectorActivity.openActivity(UploadImgAndVideoActivity.this, 10, false, true, false, 9, selectImage, false,true);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicDiaolg.dismiss();
            }
        });
        mPicDiaolg = new CustomBottomDialog(this, R.style.share_dialog, width, layout);
        mPicDiaolg.setCanceledOnTouchOutside(true);
        mPicDiaolg.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * With the CAMERA permission already granted the camera opens at once; otherwise only the
     * permission request is made.
     */
    private void checkPermissionAndCamera(){
        if (ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();

        } else {
            //申请拍照权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        }
    }

    /**
     * Runs only when some app can handle ACTION_IMAGE_CAPTURE and the image file was created. The
     * photo is written to that file through a FileProvider URI, and the result returns under
     * request code 16.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = BitmapToFileTools.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Stored before launching because the camera writes to EXTRA_OUTPUT and returns no
                // path; onActivityResult reads it back.
                mPhotoPath = photoFile.getAbsolutePath();
                Uri photoUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write through the content URI it receives.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 16);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 is checked first and for any request code, so album picks are appended no
        // matter which screen returned them.
        if (resultCode == 3 && data != null) {
            ArrayList<String> tempSelect = data.getStringArrayListExtra("select_result");
            selectImage.addAll(tempSelect);
            picAdapter.notifyDataSetChanged();
        } else if(requestCode == 16 && resultCode == RESULT_OK){
            // The media-scanner broadcast makes the new photo visible to gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(mPhotoPath));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            // The camera photo is added as a local path, so the next save uploads it.
            selectImage.add(mPhotoPath);
            picAdapter.notifyDataSetChanged();
        } else if (resultCode == 2) { //选择视频
            // A picked video replaces videoUrl, so it no longer equals netWorkVideo and the next
            // save uploads it. A new frame is cut from the video's thumbnail, saved, and shown.
            videoUrl = data.getStringExtra("videopath");
            File file = new File(videoUrl);
            String filepath = file.getPath();
            Bitmap bitmap = FileUtil.getVideoThumb(filepath);
            frame = FileUtil.saveBitmap("", bitmap);
            videoFram.setVisibility(View.VISIBLE);
            startVideo.setVisibility(View.VISIBLE);
            defaultVideo.setVisibility(View.GONE);
            GlideUtils.setRoundImage(UploadImgAndVideoActivity.this, frame, videoFram, 5);
         }
    }

}
