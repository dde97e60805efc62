/*
 * Displays an activity's detail page in the inherited WebView, using a StarActivityBean from the
 * launching Intent for the title, the page data and the share link. After a page under the app's
 * H5 prefix loads, onPageFinished sends the user token, client headers and the activity id to the
 * page's getFrom function. Page script reaches JSInterface as "Android" to add a child, start
 * payment, toast or share. Sharing goes through the handler to a bottom-docked ShareDialog.
 * Add-child and payment results come back through onActivityResult, which reports only successes
 * to the page's getAppCallback.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.bean.StarActivityBean;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.ShareDialog;

import java.util.HashMap;
import java.util.Map;

import tools.Lite;

/***
 * 活动的h5详情加载界面
 */
@Deprecated
public class GoodsactivityH5Activity extends H5BaseActivity {
    /**
     * Read from the "starActivityBean" extra in onCreate. If the extra is missing, the title call
     * on the next lines throws.
     */
    StarActivityBean starActivityBean;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        starActivityBean = (StarActivityBean) getIntent().getSerializableExtra("starActivityBean");
        titleCommonLayout.setCenterText(true, starActivityBean.getName());
        // The page is loaded before the clients and bridge are set. Loading does not block, so
        // they are in place before the page finishes and calls into "Android".
        webView.loadUrl("http://app.example/app-h5/#/activityInfo");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(new JSInterface(), "Android");

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Stops the token and headers from being sent to any page outside the app's H5 prefix;
            // a null url also returns here.
            if (url == null || !url.startsWith("http://app.example/app-h5/")) {
                return;
            }
            // The token and client type come from the local user cache, so the page gets whatever
            // login state is stored at that moment.
            String token = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
            Map<String, Object> Heades = new HashMap<>();
            Heades.put("art-user-token", token);
            Heades.put("art-version", "11");
            Heades.put("art-Device-Type", "android");
            Heades.put("art-phone-model", "huawei");
            Heades.put("art-client-type", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));

            Map<String, Object> data = new HashMap<>();
            data.put("id", starActivityBean.getId());

            // The page receives an object with "Headers" and "data", where data holds only the
            // activity id.
            com.alibaba.fastjson.JSON send_json = new com.alibaba.fastjson.JSONObject();
            ((com.alibaba.fastjson.JSONObject) send_json).put("Headers", Heades);
            ((com.alibaba.fastjson.JSONObject) send_json).put("data", data);
            view.loadUrl("javascript:getFrom(" + send_json.toJSONString() + ")");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("h5", "拦截url:" + url);
            // Returning true consumes this single exact URL. All other navigation continues in the
            // WebView as usual.
            if (url.equals("http://www.google.com/")) {
                return true; //已处理
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message);
            b.setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }
    };

    /**
     * Its methods run on a WebView worker thread, not the UI thread; UI work like the share dialog
     * is therefore posted through the handler.
     */
    final class JSInterface {
        @JavascriptInterface
        public void toaddbaby(String json) {
            Intent intent = new Intent(GoodsactivityH5Activity.this, AddBabyActivity.class);
            // Request code 2 maps to interface code "3" in onActivityResult.
            startActivityForResult(intent, 2);
        }

        @JavascriptInterface
        public void topay(String value) {
            // Unlike the product page, this reads playid instead of packet_id. The id field
            // travels as act_id and baby_id as childstr; absent keys become null extras.
            JSONObject json = JSON.parseObject(value);

            String price = json.getString("price");
            String typeid = json.getString("typeid");
            String act_id = json.getString("id");
            String playid = json.getString("playid");
            String childstr = json.getString("baby_id");
            String productname = json.getString("name");

            Intent intent = new Intent();
            intent.putExtra("price", price);
            intent.putExtra("typeid", typeid);
            intent.putExtra("act_id", act_id);
            intent.putExtra("playid", playid);
            intent.putExtra("childstr", childstr);
            intent.putExtra("productname", productname);
            // Request code 3 maps to interface code "4" when the payment screen returns RESULT_OK.
            startActivityForResult(intent, 3);
        }

        @JavascriptInterface
        @SuppressLint("WrongConstant")
        public void toAlert(String msg) {
            Toast.makeText(GoodsactivityH5Activity.this, msg,
                    2).show();
        }

        @JavascriptInterface
        public void toshare(String json) {
            // The payload is ignored; the share data comes from starActivityBean.
            handler.sendEmptyMessage(0);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one handled, and only toshare sends it.
            if (msg.what == 0) {
                Display display1 = getWindowManager().getDefaultDisplay();
                int width_visite = display1.getWidth();

                ShareDialog shareDialog = new ShareDialog(GoodsactivityH5Activity.this, R.style.share_dialog, width_visite, 0);
                shareDialog.setCanceledOnTouchOutside(true);
                Window window = shareDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                ShareInfoBean data = new ShareInfoBean();
                data.setShareName(starActivityBean.getName());
                // No image is set, so the share dialog gets just the name (used as both title and
                // text) and the link.
                data.setShareContent(starActivityBean.getName());

                // Links back to the activity route with this activity's id, so the shared page
                // opens the same activity.
                data.setShareUrl("http://app.example/app-h5/#/activityInfo?id=" + starActivityBean.getId());
                shareDialog.setShareInfo(data);


                shareDialog.show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped without telling the page.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only add-child (2 → "3") and payment (3 → "4") are mapped here; any other request code
        // is ignored. The status is always "1".
        switch (requestCode) {
            case 2:
                com.alibaba.fastjson.JSONObject back_data = new com.alibaba.fastjson.JSONObject();
                back_data.put("Interface", "3");
                back_data.put("staue", "1");
                back_data.put("message", "添加成功");
                webView.loadUrl("javascript:getAppCallback(" + back_data.toJSONString() + ")");
                break;
            case 3:
                com.alibaba.fastjson.JSONObject back_data_pay = new com.alibaba.fastjson.JSONObject();
                back_data_pay.put("Interface", "4");
                back_data_pay.put("staue", "1");
                back_data_pay.put("message", "支付成功");
                webView.loadUrl("javascript:getAppCallback(" + back_data_pay.toJSONString() + ")");

                break;
            default:
                break;
        }
    }
}
