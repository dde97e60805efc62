/*
 * Shows a business summary and a line chart. onCreate binds the views and listeners, then initData
 * requests the summary and parses its userinfo object and seeds array into fields. bindview uses
 * those fields to fill the balance texts, the level label and the horizontal seed list, and then
 * chart data is requested with type "1". getdatabydays, which also runs when the radio group
 * changes, stores its result in brokenLineDataBean and loads a bundled HTML chart page into the
 * WebView. When that page finishes loading, the WebViewClient calls initwebdata, which reads the
 * shared field and passes it to the page's getFrom script.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.BusinessManagerAdapter;
import com.lanvizo.artedu.bean.BrokenLineDataBean;
import com.lanvizo.artedu.bean.BusinessSeedsBean;
import com.lanvizo.artedu.bean.BusinessUserBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Deprecated//class 停止维护
public class BusinessManageActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView allthaw, nothaw_tv, balance_tv, idtype_tv;
    private LinearLayout usermanager_lin, dataStatistics_lin, growing_income_lin, knowledge_lin, getmoney_lin;
    private RecyclerView recyclerView;
    private RadioGroup chosedata_radiogroup;
    private TitleCommonLayout titleCommonLayout;
    private BusinessManagerAdapter businessManagerAdapter;
    private android.webkit.WebView broken_line_webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businesmanager_layout);
        allthaw = ((TextView) findViewById(R.id.allthaw));
        nothaw_tv = ((TextView) findViewById(R.id.nothaw_tv));
        balance_tv = ((TextView) findViewById(R.id.balance_tv));
        idtype_tv = ((TextView) findViewById(R.id.idtype_tv));
        usermanager_lin = ((LinearLayout) findViewById(R.id.usermanager_lin));
        usermanager_lin.setOnClickListener(this);
        knowledge_lin = ((LinearLayout) findViewById(R.id.knowledge_lin));
        chosedata_radiogroup = ((RadioGroup) findViewById(R.id.chosedata_radiogroup));
        chosedata_radiogroup.setOnCheckedChangeListener(this);
        knowledge_lin.setOnClickListener(this);
        dataStatistics_lin = ((LinearLayout) findViewById(R.id.dataStatistics_lin));
        dataStatistics_lin.setOnClickListener(this);
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        broken_line_webview = ((android.webkit.WebView) findViewById(R.id.broken_line_webview));

        growing_income_lin = (LinearLayout) findViewById(R.id.growing_income_lin);
        growing_income_lin.setOnClickListener(this);
        titleCommonLayout.setCenterText(true, "经营管理");
        recyclerView = ((RecyclerView) findViewById(R.id.manager_recycleview));
        getmoney_lin = ((LinearLayout) findViewById(R.id.getmoney_lin));
        getmoney_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BusinessManageActivity.this, MyWalletActivity.class));
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        businessManagerAdapter = new BusinessManagerAdapter(this);
        recyclerView.setAdapter(businessManagerAdapter);
        initData();
        initwebview();
    }

    /**
     * Holds the last parsed summary values between responses. A response that lacks userinfo or
     * seeds reuses the previous value, which is null before the first response.
     */
    List<BusinessSeedsBean> businessSeedsBeanList;
    BusinessUserBean businessUserBean;

    /**
     * Fields are filled only when beanuser is non-null, and the seed list is refreshed inside that
     * same check, so a null user leaves the list unchanged. Levels "1", "4" and "5" map to labels;
     * any other level keeps the current text.
     */
    public void bindview(BusinessUserBean beanuser, List<BusinessSeedsBean> seedsBeanArray) {

        if (beanuser != null) {
            allthaw.setText(beanuser.getAllthaw());
            nothaw_tv.setText(beanuser.getNothaw());
            balance_tv.setText(beanuser.getBalance());
            businessManagerAdapter.refresh(seedsBeanArray);
            if (beanuser.getLevel().equals("1")) {
                idtype_tv.setText("月度会员");
            } else if (beanuser.getLevel().equals("4")) {
                idtype_tv.setText("美乐合伙人");
            } else if (beanuser.getLevel().equals("5")) {
                idtype_tv.setText("年度会员");
            }
        }
    }

    /**
     * Shared between the chart request callback, which assigns it, and onPageFinished, which reads
     * it through initwebdata.
     */
    BrokenLineDataBean brokenLineDataBean;

    public void initwebview() {
        // JavaScript must be enabled for the javascript: URL in initwebdata to run getFrom.
        broken_line_webview.getSettings().setJavaScriptEnabled(true);

        // 设置可以访问文件
        broken_line_webview.getSettings().setAllowFileAccess(true);

        CookieManager.getInstance().setAcceptCookie(true);
        broken_line_webview.getSettings().setNeedInitialFocus(false);
        broken_line_webview.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Builds the argument as {seriesList: {myChartId: "product3", seriesData: [intentionUser,
     * newUser], xAxisData: date}}. seriesData holds the two series in that order, so the page
     * receives intention users first.
     */
    public void initwebdata(BrokenLineDataBean brokenLineDataBean) {

        final List<Object> intentionList = new ArrayList<>();

        intentionList.add(brokenLineDataBean.getIntentionUser());
        intentionList.add(brokenLineDataBean.getNewUser());

        Map seriesList = new HashMap();
        seriesList.put("myChartId", "product3");


        Map seriesList1 = new HashMap();
        seriesList1.put("myChartId", "product3");
        seriesList1.put("seriesData", intentionList);
        seriesList1.put("xAxisData", brokenLineDataBean.getDate());
        final JSONObject chartArgument = new JSONObject();
        chartArgument.put("seriesList", seriesList1);
        String jsonStr = chartArgument.toJSONString();

        // Calls the page's global getFrom with the JSON pasted in as an object literal. This only
        // works once the page has loaded, which is why it is called from onPageFinished.
        broken_line_webview.loadUrl("javascript:getFrom(" + jsonStr + ")");//初始化界面
    }

    private WebViewClient webViewClient = new android.webkit.WebViewClient() {
        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // return true(自己处理url);//return false(还是由系统处理url);
            Log.i("chartweb", "拦截url:" + url);
            // Returning true stops the WebView from loading this one exact hard-coded address;
            // every other URL falls through to the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            // Runs after each load of the chart page, so each new period selection redraws the
            // chart with the data stored just before that load.
            initwebdata(brokenLineDataBean);//初始化图表
        }
    };
    private android.webkit.WebChromeClient webChromeClient = new android.webkit.WebChromeClient() {

        //扩展浏览器上Javascript的alert事件
        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            // The result is confirmed at once, so the page script carries on without waiting for
            // the dialog. Returning true keeps the WebView from showing its own alert.
            result.confirm();
            return true;
        }

        //获取页面标题
        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // getmoney_lin is not routed here; it has its own listener set in onCreate.
        switch (v.getId()) {
            case R.id.knowledge_lin:
                intent = new Intent();
                intent.setClass(BusinessManageActivity.this, KnowledgeActivity.class);
                startActivity(intent);
                break;
            case R.id.dataStatistics_lin:
                intent = new Intent();
                intent.setClass(BusinessManageActivity.this, DataStatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.usermanager_lin:
                intent = new Intent();
                intent.setClass(BusinessManageActivity.this, UserManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.growing_income_lin:
                intent = new Intent();
                intent.setClass(BusinessManageActivity.this, GrowingIncomeActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Sent with an empty parameter map.
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.GROEWINCOMEMANAGER)).params(treeMap).build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(String json) {
                ParseUtils parseUtils = ParseUtils.ParseString(json);
                if (parseUtils.isSuccess()) {
                    JSONObject jsonObject = JSONObject.parseObject(parseUtils.getData());
                    JSONObject user = (JSONObject) jsonObject.get("userinfo");
                    JSONArray seeds = (JSONArray) jsonObject.get("seeds");
                    if (user != null)
                        businessUserBean = JSON.parseObject(user.toJSONString(), BusinessUserBean.class);
                    if (seeds != null)
                        businessSeedsBeanList = JSON.parseObject(seeds.toJSONString(), new TypeReference<List<BusinessSeedsBean>>() {
                        });

                    // Called even when both parts were absent from the response; in that case
                    // bindview receives the earlier field values.
                    bindview(businessUserBean, businessSeedsBeanList);

                    // The first chart request uses type "1", the same value that sevenday_btn
                    // sends.
                    getdatabydays("1");

                } else {
                    // On a non-success status, the server message is shown as a toast and no
                    // fields change.
                    Toast.makeText(BusinessManageActivity.this, parseUtils.getMessage(), 2).show();
                    parseUtils.getMessage();
                }
            }

            @Override
            public void onFaile(Exception exc) {
                Toast.makeText(BusinessManageActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the three period buttons to the type parameter: sevenday_btn sends "1", month_btn
        // sends "2" and halfyear_btn sends "3". Any other id sends nothing.
        switch (checkedId) {
            case R.id.sevenday_btn:
                getdatabydays("1");
                break;
            case R.id.month_btn:
                getdatabydays("2");
                break;
            case R.id.halfyear_btn:
                getdatabydays("3");
                break;
        }
    }

    private void getdatabydays(String time_select) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("type", time_select);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.GETBUSINESSSTATIS)).params(treeMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String json) {
                ParseUtils parseUtils = ParseUtils.ParseString(json);
                if (parseUtils.isSuccess()) {

                    // The field is set before the page load starts, so onPageFinished reads this
                    // response's data.
                    brokenLineDataBean = JSON.parseObject(parseUtils.getData(), BrokenLineDataBean.class);
                    brokenLineDataBean.toString();
                    // Reloads the chart page on each successful response, and both clients are set
                    // again on every call.
                    broken_line_webview.loadUrl("file:///android_asset/echart/demo.html");
                    broken_line_webview.setWebChromeClient(webChromeClient);
                    broken_line_webview.setWebViewClient(webViewClient);
                }
            }

            // Chart request failures show no message.
            @Override
            public void onFaile(Exception exc) {
            }
        });
    }


}
