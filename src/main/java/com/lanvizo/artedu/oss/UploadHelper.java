/*
 * Uploads local image, audio and video files to an OSS bucket through the Alibaba OSS Android SDK,
 * and hands back their public URLs through listener callbacks. One shared instance keeps the
 * application context and the listeners. The usual call order is getInstance, then an upload
 * method (which starts the transfer and returns the helper), then the setter for the matching
 * listener. Each upload builds a fresh client, derives an object key, and starts an asynchronous
 * put. The key is made from the current month, a seconds timestamp, six random digits and, for
 * images, the pixel size. Single uploads report through onuploadSuccess; list uploads collect URLs
 * and report through onUploadMoreListener.
 */
package com.lanvizo.artedu.oss;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.Platform;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class UploadHelper {

    /**
     * Replaced by a new client at the start of every upload, and read again by the completion
     * callbacks when they build the public URL.
     */
    private static OSS client;
    /**
     * Receives single-file results from upload(); because the helper is shared, the listener set
     * last gets the outcome of every single upload still pending.
     */
    OnuploadSuccess onuploadSuccess;
    private Context context;
    private OnUploadImageListener onUploadImageListener;
    private OnUploadMoreListener onUploadMoreListener;
    private ProgressDialog dialog;
    /**
     * Optional override read once from a system property; when present it serves both as the
     * endpoint and as the prefix of the returned public URLs.
     */
    private static final String HOST = System.getProperty("artedu.host");
    private static final String ENDPOINT = HOST != null ? HOST : "oss-cn-beijing.aliyuncs.com";
    private static final String BUCKET_NAME = "fableedu";

    /**
     * 创建OSSClient
     */
    private static OSS getOSSClient() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        // An IP endpoint sends this as its Host header (null would fail the request); the SDK
        // also drops the port from public URLs, so with a set host the URL is built here.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(URI.create(ENDPOINT).getAuthority());
        return new OSSClient(YsbApplication.getInstance(), ENDPOINT, credentialProvider, conf) {
            @Override
            public String presignPublicObjectURL(String bucketName, String objectKey) {
                // With HOST set, the URL is HOST, a slash and the object key, so the key's folder
                // path appears unchanged after the host.
                return HOST == null ? super.presignPublicObjectURL(bucketName, objectKey) : HOST + "/" + objectKey;
            }
        };
    }

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily
     * without explicit locking.
     */
    public static UploadHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final UploadHelper instance = new UploadHelper();
    }

    /**
     * Results arrive through the listener set last, by setOnuploadSuccess or setUploadSingleImage.
     */
    public UploadHelper uploadAliyun(Context context, String imgUrl) {
        // The application context is kept instead of the caller's, so the shared instance stays
        // tied to the application rather than to one screen.
        this.context = context.getApplicationContext();
        uploadImage(imgUrl);
        return this;
    }

    public void setUploadSingleImage(OnUploadImageListener listener) {
        onUploadImageListener = listener;
        // upload() reports only to onuploadSuccess, so the listener is handed on through it.
        onuploadSuccess = new OnuploadSuccess() {
            @Override
            public void uploadSuccess(String message) {
                listener.uploadSingle(message);
            }

            @Override
            public void uploadFaile(Exception message) {
                listener.onFaile(message);
            }
        };
    }

    public interface OnUploadImageListener {
        void uploadSingle(String message);

        void onFaile(Exception message);
    }

    public void setOnuploadSuccess(OnuploadSuccess onuploadSuccess) {
        this.onuploadSuccess = onuploadSuccess;
    }

    public interface OnuploadSuccess {
        void uploadSuccess(String message);
        void uploadFaile(Exception message);
    }


    /**
     * Results go to onUploadMoreListener rather than onuploadSuccess, so setUploadListImage has to
     * be called before any put completes.
     */
    public UploadHelper uploadAliyunList(Context context, List<String> imgList) {
        this.context = context.getApplicationContext();
        uploadImageMore(imgList);
        return this;
    }

    public void setUploadListImage(OnUploadMoreListener listener) {
        onUploadMoreListener = listener;
    }

    public interface OnUploadMoreListener {
        void uploadList(List<String> urlList);

        void onFaile(Exception message);
    }

    /**
     * The same as setUploadSingleImage, so only the later of the two calls takes effect.
     */
    public void setOnUploadaudio(OnUploadImageListener listener) {
        setUploadSingleImage(listener);
    }


    /**
     * Starts an asynchronous put of the file under objectKey and returns the public URL at once,
     * before the transfer has finished, so the object may not be there yet; the URL is confirmed
     * only when uploadSuccess fires. If setting up the request throws, it returns null and reports
     * the failure.
     */
    private String upload(final String objectKey, String uploadFilePath) {

        File file = new File(uploadFilePath);

        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, file.getAbsolutePath());
        try {
            client = getOSSClient();
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            Log.d("uploadhelper", "start11111");
            // 异步上传
            client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("audio", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    // The URL is built from the objectKey captured by this call, so each
                    // concurrent upload reports its own object.
                    String url = client.presignPublicObjectURL(BUCKET_NAME, objectKey);
                    Log.d("uploadhelper", "succ" + url);
                    onuploadSuccess.uploadSuccess(url);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // The two checks are independent, so if the SDK passes both exceptions the
                    // listener is told of the failure twice.
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        onuploadSuccess.uploadFaile(clientExcepion);
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        onuploadSuccess.uploadFaile(serviceException);
                    }
                }

            });
            // This is the same URL the success callback later delivers; computing it does not wait
            // for the upload.
            String url = client.presignPublicObjectURL(BUCKET_NAME, objectKey);
            Log.e(String.format("PublicObjectURL:"), url);
           return url;
           /* url为返回的路径url
           * */
    } catch (final Exception e){
        e.printStackTrace();
        // Callers set the listener right after starting the upload, so the failure is reported
        // once that has run.
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                if (onuploadSuccess != null) {
                    onuploadSuccess.uploadFaile(e);
                }
            }
        });
    }
        // Reached only through the catch branch.
        return null;
    }


    private String uploadImage(String path) {

        return upload(getObjectImageKey(path), path);

    }

    private List<String> uploadImageMore(List<String> pathlist) {

        return uploadImages(getObjectImageKey(pathlist), pathlist);

    }

    /**
     * Uses the same key layout as uploadImage, including the decoded pixel size.
     */
    private String uploadPortrait(String path) {
        return upload(getObjectPortraitKey(path), path);
    }

    /**
     * Audio keys carry no pixel size, so the file is not decoded here; as with the other single
     * uploads, the result reaches onuploadSuccess.
     */
    public UploadHelper uploadAudio(Context context, String path) {
        this.context = context.getApplicationContext();
        upload(getObjectAudioKey(path), path);
        return this;
    }

    public UploadHelper uploaVideo(Context context, String path) {
        this.context = context.getApplicationContext();
        String objectKey = getObjectVideoKey(path);
        Log.d("uploadhelper", "startload" + path);
        upload(objectKey, path);
        return this;
    }

    public UploadHelper uploaVideofirstimg(Context context, String path) {
        this.context = context.getApplicationContext();
        upload(getObjectVideofirstimgKey(path), path);
        return this;
    }


    private String getDateString() {
        // yyyyMM gives one folder per month: four year digits followed by two month digits.
        return DateFormat.format("yyyyMM", new Date()).toString();
    }

    /**
     * Example: at 1234567890 seconds, random digits 042718 and an 800 by 600 image, the file name
     * is art_1234567890042718_800_600.jpg, placed under app/gang/image/<yyyyMM>/.
     */
    private String getObjectImageKey(String path) {
        String mFinumber = getSecondTimestamp() + "";
        String dateTime = getDateString();
        String mEnd = radomNum();
        int[] w_h = getImageWidthHeight(path);
        String img_base_path = "app/gang/image/%s/%s.jpg";
        String fileName = "art_" + mFinumber + mEnd + "_" + w_h[0] + "_" + w_h[1];
        return String.format(img_base_path, dateTime, fileName);
    }

    /*

 * 图集id拼接
 * */
    private List<String> getObjectImageKey(List<String> path) {
        // Each path gets its own timestamp and random digits, so keys made in the same second rely
        // on the six digits to differ.
        List<String> imgpathlist = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            String mFinumber = getSecondTimestamp() + "";
            String dateTime = getDateString();
            String mEnd = radomNum();
            int[] w_h = getImageWidthHeight(path.get(i));
            String img_base_path = "app/gang/image/%s/%s.jpg";
            String fileName = "art_" + mFinumber + mEnd + "_" + w_h[0] + "_" + w_h[1];
            String s = String.format(img_base_path, dateTime, fileName);
            imgpathlist.add(s);
        }

        return imgpathlist;

    }


    private String getObjectPortraitKey(String path) {
        String mFinumber = getSecondTimestamp() + "";
        String dateTime = getDateString();
        String mEnd = radomNum();
        int[] w_h = getImageWidthHeight(path);
        String img_base_path = "app/gang/image/%s/%s.jpg";
        String fileName = "art_" + mFinumber + mEnd + "_" + w_h[0] + "_" + w_h[1];
        return String.format(img_base_path, dateTime, fileName);
    }

    /**
     * Produces app/gang/video/audio_android/<yyyyMM>/art_<seconds>_<digits>.aac; unlike image
     * keys, the timestamp and digits are separated by an underscore.
     */
    private String getObjectAudioKey(String path) {
        String mFinumber = getSecondTimestamp() + "";
        String mChannel = "art";
        String dateTime = getDateString();
        String mEnd = radomNum();
        String audio_base_path = "app/gang/video/audio_android/%s/%s.aac";
        String fileName = mChannel + "_" + mFinumber + "_" + mEnd;
        return String.format(audio_base_path, dateTime, fileName);
    }

    private String getObjectVideoKey(String path) {
        String mFinumber = getSecondTimestamp() + "";
        String mChannel = "art";
        String dateTime = getDateString();
        String mEnd = radomNum();
        String video_base_path = "app/gang/video/video_android/%s/%s.mp4";
        String fileName = mChannel + "_" + mFinumber + "_" + mEnd;
        return String.format(video_base_path, dateTime, fileName);
    }

    /**
     * Same layout as the video keys, but placed under app/gang/image/video_android with a .jpg
     * ending.
     */
    private String getObjectVideofirstimgKey(String path) {
        String mFinumber = getSecondTimestamp() + "";
        String mChannel = "art";
        String dateTime = getDateString();
        String mEnd = radomNum();
        String img_base_path = "app/gang/image/video_android/%s/%s.jpg";
        String fileName = mChannel + "_" + mFinumber + "_" + mEnd;
        return String.format(img_base_path, dateTime, fileName);
    }

    /**
     * Builds six decimal digits; nextInt(9) yields 0 to 8, and the % 9 and + 0 leave that value
     * unchanged, so the digit 9 never appears.
     */
    private String radomNum() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            String d = "" + (new Random().nextInt(9) % (9 - 1 + 1) + 0);
            sb.append(d);
        }
        return sb.toString();
    }

    /**
     * Reads only the header: with inJustDecodeBounds set, decodeFile allocates no pixels and fills
     * outWidth and outHeight, which are -1 when the file cannot be decoded.
     */
    private int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        return new int[]{width, height};
    }

    /**
     * Converts milliseconds to whole seconds by dropping the last three digits of the decimal
     * string, e.g. 1234567890123 becomes 1234567890; a string of three digits or fewer gives 0.
     */
    private long getSecondTimestamp() {
        long time = System.currentTimeMillis();
        String timestamp = String.valueOf(new java.util.Date(time).getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }


    /**
     * Starts one asynchronous put per path and returns the list that the callbacks fill later, so
     * the list is empty when returned; objectkey must line up index for index with uploadFilePath.
     */
    private List<String> uploadImages(List<String> objectkey, List<String> uploadFilePath) {

        List<String> backUrls = new ArrayList<>();
        client = getOSSClient();

        // An empty list or one with more than nine paths uploads nothing and returns null, without
        // notifying the listener.
        if (uploadFilePath.size() > 0 && uploadFilePath.size() <= 9) {
            for (int i = 0; i < uploadFilePath.size(); i++) {
                File file = new File(uploadFilePath.get(i));
                // Each image is first converted by GlideUtils, and the converted file, not the
                // original, is what gets sent.
                File uploadFile = GlideUtils.ChangeImgsToUploadFile(context, file);
                PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectkey.get(i), uploadFile.getAbsolutePath());
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.d("PutObject", "当前大小: " + currentSize + " 总大小: " + totalSize);
                    }
                });
                // Copied to a final local so each callback looks up the key of its own request.
                final int index = i;
//              异步上传
                client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        String url = client.presignPublicObjectURL(BUCKET_NAME, objectkey.get(index));
                        // Adding and checking under one lock means exactly one callback sees the
                        // count reach the number of paths and fires uploadList; URLs are in
                        // completion order, not input order.
                        synchronized (backUrls) {
                            backUrls.add(url);
                            if (uploadFilePath.size() == backUrls.size()) {
                                onUploadMoreListener.uploadList(backUrls);
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // Each failed image is reported separately, and because a failed put adds
                        // no URL, uploadList is not called for that batch.
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                            onUploadMoreListener.onFaile(clientExcepion);
                        }
                        if (serviceException != null) {
                            // 服务异常
                            onUploadMoreListener.onFaile(serviceException);
                        }
                    }

                });
            }
        } else {
            return null;
        }
        return backUrls;
    }

}
