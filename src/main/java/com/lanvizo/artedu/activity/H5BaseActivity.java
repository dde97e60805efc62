/*
 * Shows a web page in a WebView; the page URL and an id arrive as Intent extras, which
 * LaunchWebView fills in. onCreate sets up the WebView and loads the URL. When a page finishes
 * loading on the same scheme, host and port as that URL, the client builds JSON holding request
 * headers (with the cached user token) and the id, and passes it to the page's getFrom JavaScript
 * function. Both exit paths, the title's left button and Back, load about:blank.
 */
package com.lanvizo.artedu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.HashMap;
import java.util.Map;

import tools.Lite;

public class H5BaseActivity extends Activity {

    public WebView webView;
    public TitleCommonLayout titleCommonLayout;
    /**
     * Id from the launching Intent, sent to the page as data.id each time a same-origin page
     * finishes loading.
     */
    private String mID;
    /**
     * URL first loaded. isSameOrigin checks every finished page against it, so when it is empty no
     * page gets the injected data.
     */
    private String mOpenURL;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_layout);
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        webView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();


        titleCommonLayout.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the launching Intent as the result data, with RESULT_OK and the extra
                // refresh=1 added.
                setResult(RESULT_OK, getIntent().putExtra("refresh", 1));
                finish();

                // Replacing the page with a blank one stops any script or media the page is still
                // running.
                webView.loadUrl("about:blank");
            }
        });

        // LOAD_NO_CACHE makes each resource load from the network and not from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
        webSettings.setSupportZoom(true);//设置是否放大缩小
        webSettings.setBuiltInZoomControls(true);//设置内置的放大缩小控件
        webSettings.setJavaScriptEnabled(true);//JS交互
        webView.getSettings().setDomStorageEnabled(true);//可以用localstorage



        // 1024 * 1024 * 8 = 8,388,608 bytes, or 8 MB.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//设置缓存大小



        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);



        // This setting needs API 17, which is why onCreate carries the RequiresApi annotation.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);//自动播放不用点击
        String openURL = getIntent().getStringExtra("url");
        mID = getIntent().getStringExtra("id");
        mOpenURL = openURL;
        // With no URL, nothing loads, no client is set and the title text stays as it is.
        if ((!TextUtils.isEmpty(openURL))) {
            webView.loadUrl(openURL);
            //重写这个方法类不会调用系统浏览器
            webView.setWebViewClient(webViewClient);
            titleCommonLayout.setCenterText(true, "知识库");
        }

    }

    @Override
    public void onBackPressed() {
        webView.loadUrl("about:blank");
        super.onBackPressed();
    }

    private boolean isSameOrigin(String url) {
        if (TextUtils.isEmpty(mOpenURL) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri opened = Uri.parse(mOpenURL);
        Uri current = Uri.parse(url);
        String openedScheme = opened.getScheme();
        String openedHost = opened.getHost();
        return openedScheme != null && openedScheme.equalsIgnoreCase(current.getScheme())
                && openedHost != null && openedHost.equalsIgnoreCase(current.getHost())
                && opened.getPort() == current.getPort();
    }

    public static void LaunchWebView(Context context, String url, String id) {
        final Intent intent = new Intent(context, H5BaseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Each method shows a short toast. The last three add their own name to the text, so
     * topay("x") shows "xtopay".
     */
    class JSInterface {

        @JavascriptInterface
        public void showToast(String str) {
            Toast.makeText(H5BaseActivity.this, str, Toast.LENGTH_SHORT).show();
        }


        @JavascriptInterface
        public void topay(String str) {
            Toast.makeText(H5BaseActivity.this, str + "topay", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void tocomment(String str) {
            Toast.makeText(H5BaseActivity.this, str + "tocomment", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void topreviewpicture(String str) {
            Toast.makeText(H5BaseActivity.this, str + "topreviewpicture", Toast.LENGTH_SHORT).show();
        }

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {

            // A page on any other origin gets nothing, so the token is never handed to it.
            if (!isSameOrigin(url)) {
                return;
            }

            // Read again on every finished page, so a changed token is sent on the next load.
            final String token = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
            Map<String, String> Headers = new HashMap<String, String>();
            Headers.put("art-user-token", token);
            Headers.put("art-version", "11");
            Headers.put("art-Device-Type", "android");
            Headers.put("art-phone-model", "huawei");


            Map<String, String> data = new HashMap<String, String>();
            Log.i("aaa", mID + "");
            data.put("id", mID);



            String JsonData = null;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Headers", Headers);
            jsonObject.put("data", data);
            JsonData = JSON.toJSONString(jsonObject);



            // The JSON text becomes an object literal argument. The page must define a global
            // getFrom function, or the call fails inside the page.
            view.loadUrl("javascript:getFrom("+ JsonData +")");

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.i("ansen", "拦截url:" + url);
            // Only this exact string is swallowed: returning true means nothing loads. Every other
            // URL goes to super, which lets the WebView load it itself.
            if (url.equals("http://www.google.com/")) {

                return true;

            }
            return super.shouldOverrideUrlLoading(view, url);

        }
    };
}
