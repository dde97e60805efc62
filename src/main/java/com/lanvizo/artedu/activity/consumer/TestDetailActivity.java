/*
 * Shows one test in a WebView and links the page and native code both ways. When a page from the
 * test site finishes loading, the activity calls the page's getFrom function with the stored user
 * token and the test id. The page calls back through the Android bridge with share data. The
 * bridge reads the image URL on the WebView's thread and posts message 0 to a main-thread handler.
 * That handler opens a bottom share dialog only if the WebView is still on the test site.
 */
package com.lanvizo.artedu.activity.consumer;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.H5BaseActivity;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.ShareDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import tools.Lite;

public class TestDetailActivity extends H5BaseActivity{
    private WebView webView;
    private int kaoid;
    private String title;
    private String picUrl;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The test id and title come from the launching intent; TestEActivity supplies them from
        // the tapped list item, and a missing id reads as 0.
        kaoid = getIntent().getIntExtra("kaoid", 0);
        title = getIntent().getStringExtra("name");
        titleCommonLayout.setCenterText(true, title);
        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(APIConfig.USER_TEST);
        webView.setWebViewClient(webViewClient);
        // Page scripts see this object as window.Android; on API 17 and up only methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new JSInterface(), "Android");
    }

    private
    WebViewClient webViewClient = new WebViewClient() {
        /**
         * 拦截url
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String
                url) {
            Log.i("h5web", "拦截url:" + url);
            // Returning true for this one exact address stops the WebView from loading it; every
            // other URL gets the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap
                favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Pages outside the test site's scheme, host and port get nothing, so the token is
            // only handed to pages from that origin.
            if (!isTestPage(url)) {
                return;
            }
            String token = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("id", kaoid + "");
            JSONObject json = new JSONObject();
            // With token T and kaoid 12 the script run is getFrom with an object like
            // {"qsInfo":{"token":"T","id":"12"}}; the id is sent as a string.
            json.put("qsInfo", map);
            // 调用js中的getFrom函数
            view.loadUrl("javascript:getFrom(" + json.toJSONString() + ")");
        }
    };

    private boolean isTestPage(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(APIConfig.USER_TEST);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * js调用java方法，用@JavascriptInterface修饰
     */
    class JSInterface {
        @JavascriptInterface
        public void toshare(String msg) {
            org.json.JSONObject object = null;
            try {
                object = new org.json.JSONObject(msg);
                // This runs on a WebView worker thread rather than the main thread, so the dialog
                // is left to the handler; text that is not JSON or lacks imgUrl is only logged,
                // and no dialog appears.
                picUrl = object.getString("imgUrl");
                handler.sendEmptyMessage(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The URL is checked again because the page may have moved to another origin between
            // the script call and this message.
            if (msg.what == 0 && webView != null && isTestPage(webView.getUrl())) {

                int width = getWindowManager().getDefaultDisplay().getWidth();
                ShareDialog share = new ShareDialog(TestDetailActivity.this, R.style.share_dialog, width, 0);
                share.setCanceledOnTouchOutside(true);//外部点击取消
                share.getWindow().setGravity(Gravity.BOTTOM);
                ShareInfoBean bean = new ShareInfoBean();
                bean.setShareUrl(APIConfig.USER_TEST.replaceFirst("#.*", "") + "#/testresult?share=1&imgUrl=" + picUrl);
                bean.setShareName(title);
                bean.setShareContent("艺课堂邀请您来看");
                share.setShareInfo(bean);
                share.show();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView's native resources once the activity is gone.
            webView.destroy();
        }
    }
}
