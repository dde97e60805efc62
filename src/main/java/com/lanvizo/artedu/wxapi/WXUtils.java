/*
 * Single shared entry point for WX login, web-page sharing, image sharing and payment. Each call
 * sends a request through one lazily created IWXAPI and, where it takes a callback, stores that
 * callback in a public field. The entry activities later pass each response to onResp, which hands
 * it to every stored callback and reports a pending share. Share state lives in fields that
 * Glide's asynchronous listener reads once the thumbnail download finishes.
 */
package com.lanvizo.artedu.wxapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WXUtils {

    /**
     * getWXAPI caches the API on first use, so the id must be set before that. Changing it later
     * does not rebuild the API.
     */
    public String wx_appId = "YOUR_WX_APP_ID";
    /**
     * Replaced by the application context on every getInstance call, so the singleton never keeps
     * an activity alive.
     */
    private static Context mContext;
    private IWXAPI wxApi;

    /**
     * Read by the Glide listener when the download ends, not when shardForWx is called. It
     * therefore holds whatever the latest share call built.
     */
    private WXMediaMessage  wxMediaMessage;

    public  WX_ShareCallBack wx_shareCallBack;

    public void setWx_appId(String wx_appId) {
        this.wx_appId = wx_appId;
    }

    public  WX_LoginCallBack mWX_loginCallBack = null;
    public  WXPayCallBack wxPayCallBack = null;

    public static WXUtils getInstance(Context context) {
        mContext = context.getApplicationContext();
        return SingletonHolder.instance;
    }

    /**
     * 单例模式
     */
    private static class SingletonHolder {
        private static final WXUtils instance = new WXUtils();
    }

    /**
     * Creates the API and registers the app id the first time only. It returns null while wx_appId
     * is empty.
     */
    public IWXAPI getWXAPI() {
        if (wxApi == null) {
            if (TextUtils.isEmpty(wx_appId)) {
                return null;
            }
            wxApi = WXAPIFactory.createWXAPI(mContext, wx_appId, true);
            wxApi.registerApp(wx_appId);
        }
        return wxApi;
    }

    /**
     * The callback is stored before the install check, so a later response can reach it. If WX is
     * not installed, beforeWxCall(null) is called and no request is sent.
     */
    public void sendRaq(SendAuth.Req sendReq, WX_LoginCallBack wx_loginCallBack) {
        this.mWX_loginCallBack = wx_loginCallBack;
        if (!getWXAPI().isWXAppInstalled()) {
            wx_loginCallBack.beforeWxCall(null);
        } else {
            getWXAPI().sendReq(sendReq);
        }
    }

    /**
     * Callbacks are never cleared, so one response reaches both login and pay callbacks if both
     * were ever set. toastFlag is reset first, so a share is reported at most once per sendShare.
     */
    public void onResp(BaseResp baseResp) {
        if(toastFlag==1){
            toastFlag = 0;
            wx_shareCallBack.sharestatus(1);
        }
        if (mWX_loginCallBack != null) {
            mWX_loginCallBack.onResp(baseResp);
        }
        if (wxPayCallBack != null) {
            wxPayCallBack.onResp(baseResp);
        }
    }

    public void setWx_shareCallBack(WX_ShareCallBack wx_shareCallBack) {
        this.wx_shareCallBack = wx_shareCallBack;
    }

    public interface WX_LoginCallBack {
        void onResp(BaseResp baseResp);

        void onReq(BaseReq baseReq);

        void beforeWxCall(Object obj);
    }

    @SuppressLint("CheckResult")
    public void shardForWx(ShareInfoBean shardInfo,String  shardCode) {
        if (!getWXAPI().isWXAppInstalled() ) {
            Toast.makeText(mContext,"请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         * 实例化一个WXWebpageObject对象
         */
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shardInfo.getShareUrl();
        wxMediaMessage = new WXMediaMessage(webpage);
        content = shardInfo.getShareContent();
        title = shardInfo.getShareName();
        if(TextUtils.isEmpty(shardInfo.getShareName())){
            title = "      ";
        }
        if(TextUtils.isEmpty(shardInfo.getShareContent())){
            content = "      ";
        }


        if("1".equals(shardCode)){
            isWxFriend = true;
            wxMediaMessage.title = title + "-" + content;//朋友圈
        }else{
            wxMediaMessage.title = title ;//朋友
            isWxFriend = false;
        }

        wxMediaMessage.description = content;


        // Downloads the thumbnail to a file, from the URL if one is given and otherwise from the
        // image resource id.
        RequestBuilder<File> requestBuilder = Glide
                .with(mContext)
                .downloadOnly();
                if(!TextUtils.isEmpty(shardInfo.getImageUrl())){
                    requestBuilder.load(shardInfo.getImageUrl());
                }else{
                    requestBuilder.load(Integer.valueOf(shardInfo.getImageResource()));
                }
        requestBuilder.listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                        // Passing PNG with a null bitmap makes sendShare fall back to the app
                        // icon, so the share still goes out.
                        sendShare(null, isWxFriend, wxMediaMessage, getWXAPI(), Bitmap.CompressFormat.PNG);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            // decodeFile may return null; sendShare then uses the app icon.
                            sendShare(bitmap, isWxFriend, wxMediaMessage, getWXAPI(),Bitmap.CompressFormat.JPEG);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
        // preload starts the download without a view. The share itself is sent later from one of
        // the listener callbacks.
        requestBuilder.preload();
    }

    /**
     * Set to 1 only after sendReq returns without throwing. onResp reads it to report share status
     * 1.
     */
    private int toastFlag = 0;
    public void sendShare(Bitmap shareBitmap,boolean isWxFriend, WXMediaMessage wxMediaMessage, IWXAPI wxAPI,Bitmap.CompressFormat compressFormat){
        // PNG is used as a marker for the failure path, and either marker or a missing bitmap
        // selects the app icon.
        if (Bitmap.CompressFormat.PNG.equals(compressFormat) || shareBitmap == null){
            shareBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.arteduapp_icon);
        }
        try {
            // Scales to exactly 120×150 without keeping the aspect ratio, so the thumbnail stays
            // small.
            Bitmap tempBitmap = Bitmap.createScaledBitmap(shareBitmap,120,150 ,true);
            wxMediaMessage.setThumbImage(tempBitmap);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Current milliseconds give each request its own transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());

            req.message = wxMediaMessage;
            req.scene = isWxFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            wxAPI.sendReq(req);
            toastFlag = 1;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private String content;
    private String title;
    private boolean isWxFriend = false;

    private Bitmap bmp;

    /**
     * 分享图片到朋友或者朋友圈
     *
     * @param shardInfo 分享信息
     */
    public void shardForWXImagePath(ShareInfoBean shardInfo,String  shardCode) {
        if ("1".equals(shardCode)) {
            isWxFriend = true;
        } else {
            isWxFriend = false;
        }
        if (shardInfo.getShareBitmap() != null) {
            bmp = shardInfo.getShareBitmap();
        }
        if (bmp == null) return;
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        // The original is recycled only after both the image object and the thumbnail have been
        // built from it.
        bmp.recycle();
        bmp = null;
        msg.setThumbImage(thumbBmp);
        // Recycled only after setThumbImage has taken the thumbnail.
        thumbBmp.recycle();


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isWxFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        this.getWXAPI().sendReq(req);
    }

    /**
     * wxPay
     */
    public void WXPay(String jsonStr, WXPayCallBack wxpayCallBack) {
        this.wxPayCallBack = wxpayCallBack;
        if (!getWXAPI().isWXAppInstalled()) {
            wxpayCallBack.beforeWxCall(null);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                PayReq req = new PayReq();
                req.appId = jsonObject.getString("appid");
                req.partnerId = jsonObject.getString("partnerid");
                req.prepayId = jsonObject.getString("prepayid");
                req.nonceStr = jsonObject.getString("noncestr");
                req.timeStamp = jsonObject.getString("timestamp");
                req.packageValue = jsonObject.getString("package");
                req.sign = jsonObject.getString("sign");
                // Fixed payload returned with the payment response.
                req.extData = "app data";
                getWXAPI().sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public interface WXPayCallBack {
        void onResp(BaseResp baseResp);

        void beforeWxCall(Object obj);
    }

    /**
     * onResp passes 1 once a share request has been sent.
     */
    public interface WX_ShareCallBack {
        void sharestatus(int result);
    }
}
