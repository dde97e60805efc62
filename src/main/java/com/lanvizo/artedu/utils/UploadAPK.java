/*
 * Downloads an APK from a URL on a background thread into the external storage folder /fable/apk/,
 * then asks the system to install it. The worker reports each read as a percentage to mHandler,
 * which updates the progress bar on the thread that created this object. The finish message
 * dismisses the dialog and calls installApk. The constructor starts the download as soon as it
 * gets a non-empty URL.
 */
package com.lanvizo.artedu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadAPK {

  private Context context;
  private ProgressBar uploadProgress;
  private String vername = "1.0";
  private String versioncodeUrl;
  private Dialog uplodaDialog;
  private int DOWNLOAD = 100;
  private int DOWNLOAD_FINISH = 200;
  private boolean cancelUpdate = false;

  /**
   * Created without an explicit Looper, so it runs on the constructing thread's looper. The case
   * values 100 and 200 match DOWNLOAD and DOWNLOAD_FINISH.
   */
  Handler mHandler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what){
        case 100:
          if(uploadProgress!=null){
            uploadProgress.setProgress(msg.arg1);
          }
          break;
        case 200:
          uplodaDialog.dismiss();
          cancelUpdate=false;
          installApk();
          break;
      }
    }
  };

  public UploadAPK(Context context, String versioncodeUrl,ProgressBar uploadProgress,Dialog uplodaDialog) {
    this.context=context;
    this.uploadProgress=uploadProgress;
    this.versioncodeUrl=versioncodeUrl;
    this.uplodaDialog=uplodaDialog;
    // An empty or null URL starts no thread, leaving the dialog to the caller.
    if (!TextUtils.isEmpty(versioncodeUrl)) {
      loadkApk();
    }
  }

  private void loadkApk(){
    new downloadApkThread().start();
  }

  private class downloadApkThread extends Thread {
    @Override
    public void run() {
      try {
        URL url=new URL(versioncodeUrl);
        HttpURLConnection conn= (HttpURLConnection) url.openConnection();
        conn.connect();
        int length=conn.getContentLength();
        InputStream input=conn.getInputStream();
        String sdCardPath=Environment.getExternalStorageDirectory().getPath()+"/fable/apk/";
        File file=new File(sdCardPath);
        if(!file.exists()){
          file.mkdirs();
        }
        // The file is named after vername, and installApk rebuilds this same path, so both places
        // must use an identical directory and name.
        File apkFile=new File(sdCardPath,vername);
        FileOutputStream output=new FileOutputStream(apkFile);
        int count=0;
        int hasLoaded=0;
        byte[] buffer=new byte[1024];
        do {
          int read = input.read(buffer);
          hasLoaded += read;
          // Percent done is bytes so far over the reported length; for example, 1024 of 2048 bytes
          // gives 50.
          count = (int) ((float) hasLoaded / (float) length * 100);
          Message msg=mHandler.obtainMessage();
          msg.what=DOWNLOAD;
          msg.arg1=count;
          mHandler.sendMessage(msg);
          // A read of zero or less ends the transfer. The finish message is queued after that last
          // progress message, and the loop exits before writing.
          if(read<=0){
            Message message=mHandler.obtainMessage();
            message.what=DOWNLOAD_FINISH;
            mHandler.sendMessage(message);
            break;
          }
          output.write(buffer,0,read);

        }
        while (!cancelUpdate);
        output.close();
        input.close();
      } catch (IOException e) {
        e.printStackTrace();
        ToastUtils.showShort("下载失败");
      }
    }
  }
  /**
   * Returns silently when the file is absent. The new-task flag is needed because context may not
   * be an Activity.
   */
  private void installApk() {
    String sdCardPath=Environment.getExternalStorageDirectory().getPath()+"/fable/apk/";
    File apkFile = new File(sdCardPath, vername);
    if (!apkFile.exists()) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
    context.startActivity(intent);
  }
}
