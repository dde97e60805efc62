/*
 * Shows a web page named by the WebParams in the launch Intent and lets that page pick photos,
 * videos or album images through native screens. When the page asks for a file, the
 * WebChromeClient stores the page's callback and shows a bottom dialog. The chosen option checks
 * permissions and starts the camera, video recorder or ImageSelector, and onActivityResult answers
 * the stored callback with the resulting Uri. The pending callback lives in one field that every
 * path clears after answering, and onRestart answers it empty if nothing else has. After each
 * same-host page load, the user token and device headers go to the page's getFrom function, and
 * the back key first asks the page's goBack.
 */
package com.lanvizo.artedu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.NativeHtml5Method;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.UtilSystem;
import com.lanvizo.cameralibrary.util.FileUtil;
import com.lanvizo.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tools.BitmapToFileTools;
import tools.Lite;

public class WebViewActivity extends YsbBaseActivity {
    private WebView mWebLayout;
    /**
     * Intent extra key shared by launchWebView, which writes the WebParams, and initView, which
     * reads it back.
     */
    private static String webParams = "webParams";
    private LinearLayout mPlayVideo;
    private CustomBottomDialog mPicDiaolg;
    /**
     * Request code for the camera photo; onActivityResultAboveL matches it to hand back
     * takePhotourl.
     */
    private static final int FILECHOOSER_RESULTCODE = 101;
    /**
     * Request code for the video recorder; onActivityResultAboveL matches it to hand back the
     * recorded video.
     */
    private static final int VIDEOOLATY_RESULTCODE = 102;
    /**
     * Single-Uri callback from openFileChooser; it is cleared by the wrapper stored in
     * mUploadCallbackAboveL once that wrapper answers.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * The one pending file-chooser answer. Every path that answers it sets it to null afterwards,
     * so the WebView gets at most one reply per request.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri takePhotourl;
    private File photoFile = null;
    //开启存储权限
    private int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 1;
    //开启摄像头权限
    private int PERMISSION_CAMERA_REQUEST_CODE = 2;
    /**
     * Matched in onRequestPermissionsResult to start openVideoPlay once all PERMISSIONS_VIDEO are
     * granted.
     */
    private int PERMISSION_VIDEO_REQUEST_CODE = 3;
    //要申请的视频权限
    String[] PERMISSIONS_VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Uri videoUri;
    private File videoFile;
    private NativeHtml5Method html5Method;
    private TitleCommonLayout mTitle;
    private WebParams data;
    /**
     * Once set by a "forbid" answer from the page's goBack, it stays true, so every later back
     * press finishes the activity.
     */
    private boolean backType = false;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // initView must run first because initPicDialog hands views to html5Method, which initView
        // creates.
        initView();
        initPicDialog();

    }


    @Override
    protected void onRestart() {
        // A photo, video or album result comes after onRestart; the callback is answered empty
        // only if no result has answered it by then.
        mWebLayout.post(new Runnable() {
            @Override
            public void run() {
                // An empty array tells the WebView that no file was chosen, as happens when the
                // user backs out of the camera or album with RESULT_CANCELED and no result branch
                // matched.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                    html5Method.itemVideoHind();
                }
            }
        });
        super.onRestart();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        html5Method = new NativeHtml5Method(this);
        // Throws later if the Intent was not built by launchWebView, since data is used without a
        // null check.
        data = (WebParams) getIntent().getSerializableExtra(webParams);
        mTitle = (TitleCommonLayout) this.findViewById(R.id.webview_title);
        mWebLayout = (WebView) this.findViewById(R.id.custom_webview);
        mTitle.setCenterText(true, data.getTitle());
        if (!data.isShowTitle()) {
            mTitle.setVisibility(View.GONE);
        }
        mWebLayout.setWebChromeClient(webChromeClient);
        mWebLayout.setWebViewClient(webViewClient);
        // The loading dialog is dismissed in onPageFinished on both the same-host and other-host
        // branches.
        LoadingUtils.getInstance().loading(this, "正在加载...");
        mWebLayout.loadUrl(data.getUrl());
        WebSettings webSettings = mWebLayout.getSettings();
        webSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口
        webSettings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setJavaScriptEnabled(true);//允许js脚本
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许文件页面跨域访问

        // Page script reaches html5Method as the global object named Android.
        mWebLayout.addJavascriptInterface(html5Method, "Android");
    }


    /**
     * WebParams is read back with getSerializableExtra, so it must stay Serializable.
     */
    public static void launchWebView(Activity activity, WebParams data) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(webParams, data);
        activity.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to onActivityResultAboveL, which ignores it unless a page callback is
        // waiting.
        onActivityResultAboveL(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Nothing is waiting, for example after the cancel button has already answered, so the
        // result is dropped.
        if (mUploadCallbackAboveL == null) {
            return;
        }
        html5Method.itemVideoHind();
        // RESULT_OK is -1, so the two checks below cannot overlap the custom result codes 3 and 2
        // handled after them.
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{takePhotourl});
                mUploadCallbackAboveL = null;
            }

            if (requestCode == VIDEOOLATY_RESULTCODE) {
                // Example: after a recording, a thumbnail is taken from videoFile, saved, and its
                // path is given to html5Method before the video Uri is returned.
                Bitmap bitmap = FileUtil.getVideoThumb(videoFile.getAbsolutePath());
                String path = FileUtil.saveBitmap("", bitmap);
                html5Method.setVideoFramePic(path);
                // Prefers the Uri returned by the recorder and falls back to the FileProvider Uri
                // passed in as EXTRA_OUTPUT.
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{data != null && data.getData() != null ? data.getData() : videoUri});
                mUploadCallbackAboveL = null;
            }
        }
//相册
        if (resultCode == 3 && data != null) {

            // Album result from the ImageSelector started with request code 17; its select count
            // is capped at 1, so only the first path is used.
            ArrayList<String> images;
            images = data.getStringArrayListExtra("select_result");
            Uri uri = Uri.fromFile(new File(images.get(0)));
            if (!TextUtils.isEmpty(images.get(0))) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});

            }
            // Cleared even when the path is empty, so no second answer is attempted.
            mUploadCallbackAboveL = null;
        } else if (resultCode == 2) {

            // Result code 2 carries a video path in the "videopath" extra; like the recorder
            // branch, it also produces a thumbnail for html5Method.
            String path = data.getStringExtra("videopath");
            File videoFile = new File(path);
            Uri uri = Uri.fromFile(videoFile);
            Bitmap bitmap = FileUtil.getVideoThumb(videoFile.getPath());
            String picPath = FileUtil.saveBitmap("", bitmap);
            html5Method.setVideoFramePic(picPath);
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
            mUploadCallbackAboveL = null;
        }

    }


    /*
     * 网页选择文件时弹出选择框
     * */
    private WebChromeClient webChromeClient = new WebChromeClient() {


        // For Android 5.0
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
            // Callback used to send a selected file URI list back to the WebView after
            // a working file chooser loaded.
            // Callback is one-time use only.
            mUploadCallbackAboveL = filePath;
            // Returning true below commits the activity to answering filePath later, through a
            // dialog button or an activity result.
            if (mPicDiaolg != null && !mPicDiaolg.isShowing()) {
                mPicDiaolg.show();
            }

            // Return true to indicate that the host application has handled this
            // request itself.
            return true;
        }


        @Override
        public void openFileChooser(final ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The single-Uri request is wrapped in an array callback so every result path can use
            // mUploadCallbackAboveL; the wrapper passes on the first Uri or null when the array is
            // empty.
            mUploadMessage = uploadMsg;
            mUploadCallbackAboveL = new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] uris) {
                    uploadMsg.onReceiveValue(uris != null && uris.length > 0 ? uris[0] : null);
                    mUploadMessage = null;
                }
            };
            if (mPicDiaolg != null && !mPicDiaolg.isShowing()) {
                mPicDiaolg.show();
            }
        }
    };
    /**
     * 页面加载完成后把请求头传给网页
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Headers go only to pages on the same host as the start URL. A redirect from host a
            // to host b just closes the loading dialog.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(data.getUrl()).getHost())) {
                LoadingUtils.getInstance().dismsiDialog();
                return;
            }
            String token = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
            Map<String, String> headers = new HashMap<>();
            headers.put("art-user-token", token);
            headers.put("art-version", "1.0");
            headers.put("art-Device-Type", "android");
            headers.put("art-phone-model", UtilSystem.getPhoneBrand() + "");
            headers.put("art-client-type", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
            // The WebParams JSON gets a "Headers" object and is written out as a JSON literal, so
            // the page receives getFrom({...}) as an object argument.
            JSONObject requestJson = data.getWebJson();
            requestJson.put("Headers", headers);
            String params = requestJson.toString();
            Log.i("web_view", params + "");
            view.loadUrl("javascript:getFrom(" + params + ")");
            LoadingUtils.getInstance().dismsiDialog();
        }
    };

    private void initPicDialog() {
        // The screen width is passed to CustomBottomDialog along with the inflated view.
        int width = getWindowManager().getDefaultDisplay().getWidth();

        View mPicView = LayoutInflater.from(this).inflate(R.layout.dialog_select_pic, null);
        TextView mTake_Photograph = (TextView) mPicView.findViewById(R.id.dialog_tv_camera);
        TextView mPhotAlbum = (TextView) mPicView.findViewById(R.id.dialog_tv_album);
        LinearLayout mPhotLayout = (LinearLayout) mPicView.findViewById(R.id.dialog_ll_camera_layout);
        mPlayVideo = (LinearLayout) mPicView.findViewById(R.id.dialog_tv_video);
        TextView mcancle = (TextView) mPicView.findViewById(R.id.dialog_tv_cancle);
        // html5Method gets the video and camera rows of this dialog along with its list flags,
        // which are used below for the album.
        html5Method.setVideoLayout(mPlayVideo);
        html5Method.setCameraLayout(mPhotLayout);
        mTake_Photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the photo now if the camera is granted; otherwise it finishes in
                // onRequestPermissionsResult.
                checkPermissionAndCamera();
                mPicDiaolg.dismiss();
            }
        });
        mPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndVideo();
                mPicDiaolg.dismiss();
            }
        });

        mPhotAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 17 and a maximum of one selection; the picture and video options
                // come from flags that html5Method reports.
                ImageSelector.builder().useCamera(false).setSingle(false).setViewImage(true).setMaxSelectCount(1).showimg(html5Method.listPictureShow()).isshowvideo(html5Method.listVideoShow()).start(WebViewActivity.this, 17);
                mPicDiaolg.dismiss();
            }
        });
        mcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicDiaolg.dismiss();
                // Cancel answers the page with an empty array so the page's request does not stay
                // pending.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }
                html5Method.itemVideoHind();
            }


        });
        mPicDiaolg = new CustomBottomDialog(this, R.style.share_dialog, width, mPicView);
        // Taps outside do not close the dialog, so it is left only through one of its options.
        mPicDiaolg.setCanceledOnTouchOutside(false);
        mPicDiaolg.getWindow().setGravity(Gravity.BOTTOM);

    }


    // 检查照相机权限
    private void checkPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        // Only the camera is checked here; the photo file is handed to the camera through a
        // FileProvider Uri.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有调起相机拍照。
            takePhoto();
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    //检查视频权限
    private void checkPermissionAndVideo() {
        // Collects only the permissions still missing. Example: with camera and storage granted
        // but audio not, only RECORD_AUDIO is requested.
        ArrayList<String> permissions = new ArrayList<>();
        for (int i = 0; i < PERMISSIONS_VIDEO.length; i++) {
            int hasPermission = ContextCompat.checkSelfPermission(getApplication(),
                    //要申请的权限在清单中一定要声明
                    PERMISSIONS_VIDEO[i]);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(PERMISSIONS_VIDEO[i]);
            }
        }
//list转数组
        if (permissions.size() > 0) {
            String[] permissionStr = new String[permissions.size()];
            permissions.toArray(permissionStr);//list自带转数组方法
            ActivityCompat.requestPermissions(this, permissionStr, PERMISSION_VIDEO_REQUEST_CODE);

        } else {
            //如果权限数量集合是空的就走这里，有权限
            openVideoPlay();
        }

    }

    //打开录像
    private void openVideoPlay() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            videoFile = BitmapToFileTools.createVideoFile();
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for the app.
            videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", videoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // EXTRA_DURATION_LIMIT is in seconds, so recordings are capped at 15 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            startActivityForResult(intent, VIDEOOLATY_RESULTCODE);

        } catch (IOException e) {
            // On failure no recorder is started and the page callback stays pending until
            // onRestart or the cancel button answers it.
            e.printStackTrace();
        }
    }

    //调起系统照相机拍照。
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = BitmapToFileTools.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePhotourl = Uri.fromFile(photoFile);
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            }
        }
    }


    //权限回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //申请读写权限回调。
        if (requestCode == PERMISSION_WRITE_EXTERNAL_REQUEST_CODE) {
            // Only the first result is checked because a single permission was requested for this
            // code.
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                //申请成功，打开图片选择。
                ImageSelector.builder().useCamera(true).setSingle(false).setViewImage(true).setMaxSelectCount(1).start(this, 17);
            } else {
                //申请失败，可以继续向用户解释。
                showExceptionDialog(true);
            }
            //申请照相机权限回调。
        } else if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                //申请成功，可以调起。拍照。
                takePhoto();
            } else {
                //申请失败，可以继续向用户解释。
                showExceptionDialog(false);
            }
        } else if (requestCode == PERMISSION_VIDEO_REQUEST_CODE) {
            // Starting from length > 0 makes an empty result, as when the request is interrupted,
            // count as denied.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                openVideoPlay();
            } else {
                showExceptionDialog(false);
            }
        }
    }


    private void showExceptionDialog(final boolean isPermission) {

        // The dialog is not cancelable, so the user must either leave the activity or open the app
        // settings.
        new AlertDialog.Builder(this).setCancelable(false).setTitle("提示")
                .setMessage("该相册需要赋予访问存储和拍照的权限，请到“设置”>“应用”>“权限”中配置权限。").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                //动态权限申请失败后，直接finish当前Activity
                finish();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Opens the system details page for this package so the permissions can be granted
                // there.
                startAppSettings();
            }
        }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBackPressed() {
        // evaluateJavascript returns the page's value JSON-encoded, so a returned string arrives
        // wrapped in quotes, as in "\"forbid\"".
        mWebLayout.evaluateJavascript("javascript:goBack()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if ("\"forbid\"".equals(s)) {
                    backType = true;
                }

                if (backType) {
                    // There is no return here, so super.onBackPressed also runs after finish.
                    finish();

                } else if (mWebLayout.canGoBack()) {
                    // Returning skips the default back handling, so the activity stays open while
                    // the WebView has history.
                    mWebLayout.goBack();
                    return;
                }
                WebViewActivity.super.onBackPressed();
            }
        });


    }
}
