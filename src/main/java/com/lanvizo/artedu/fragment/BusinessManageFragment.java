/*
 * Builds the business tab's views in onCreateView and loads its data lazily from
 * setUserVisibleHint. The first request fills the balance figures, member level and seed list
 * through bindview, then requests chart data for range "1". Each chart reply is stored in
 * brokenLineDataBean and the asset chart page is reloaded. When that page finishes loading,
 * onPageFinished passes the stored data to the page's getFrom function. The radio group requests
 * ranges "1", "2" and "3" through the same chain, and the fields businessUserBean,
 * businessSeedsBeanList and brokenLineDataBean keep the latest replies for these callbacks.
 */
package com.lanvizo.artedu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DataStatisticsActivity;
import com.lanvizo.artedu.activity.GrowingIncomeActivity;
import com.lanvizo.artedu.activity.KnowledgeActivity;
import com.lanvizo.artedu.activity.MyWalletActivity;
import com.lanvizo.artedu.activity.UserManagementActivity;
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

/**
 * Business management tab. It shows balance figures, a horizontal seed list, a line chart drawn by
 * a local echart page in a WebView, and links to user management, the knowledge base, statistics
 * and growth income. Data loads the first time the tab is shown.
 */
public class BusinessManageFragment extends FastBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView allthaw;
    private TextView nothaw_tv;
    private TextView balance_tv;
    private TextView idtype_tv;
    private LinearLayout usermanager_lin;
    private LinearLayout knowledge_lin;
    private LinearLayout dataStatistics_lin;
    private LinearLayout growing_income_lin;
    private LayoutInflater inflater;
    private TitleCommonLayout titleCommonLayout;
    private RadioGroup chosedata_radiogroup;
    private View view;
    private WebView broken_line_webview;
    /**
     * Set as soon as the first request is sent, before its reply arrives, so repeated visible
     * hints do not send it twice; a failed request clears it again.
     */
    private boolean isloaded = false;
    BusinessUserBean businessUserBean;
    private RecyclerView recyclerView;
    private BusinessManagerAdapter businessManagerAdapter;
    List<BusinessSeedsBean> businessSeedsBeanList;
    private LinearLayout getmoney_lin;
    /**
     * Written by each chart reply before the page reload and read when that page finishes loading,
     * so the page draws the last reply stored.
     */
    BrokenLineDataBean brokenLineDataBean;
    private RelativeLayout idtype_rel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceSate) {
        view = inflater.inflate(R.layout.businesmanager_layout, container, false);
        this.allthaw = (TextView) view.findViewById(R.id.allthaw);
        this.nothaw_tv = (TextView) view.findViewById(R.id.nothaw_tv);
        this.balance_tv = (TextView) view.findViewById(R.id.balance_tv);
        this.idtype_tv = (TextView) view.findViewById(R.id.idtype_tv);

        usermanager_lin = (LinearLayout) view.findViewById(R.id.usermanager_lin);
        usermanager_lin.setOnClickListener(this);
        knowledge_lin = (LinearLayout) view.findViewById(R.id.knowledge_lin);
        chosedata_radiogroup = (RadioGroup) view.findViewById(R.id.chosedata_radiogroup);
        chosedata_radiogroup.setOnCheckedChangeListener(this);
        knowledge_lin.setOnClickListener(this);
        dataStatistics_lin = (LinearLayout) view.findViewById(R.id.dataStatistics_lin);
        dataStatistics_lin.setOnClickListener(this);
        titleCommonLayout = (TitleCommonLayout) view.findViewById(R.id.top_title);
        titleCommonLayout.hasMargin();
        broken_line_webview = (WebView) view.findViewById(R.id.broken_line_webview);
        // The web view is configured here, but its clients are attached only when a chart reply
        // arrives.
        initwebview();
        growing_income_lin = (LinearLayout) view.findViewById(R.id.growing_income_lin);
        growing_income_lin.setOnClickListener(this);
        titleCommonLayout.setCenterText(true, "经营管理");
        titleCommonLayout.mBackLL.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.manager_recycleview);
        idtype_rel = (RelativeLayout) view.findViewById(R.id.idtype_rel);
        getmoney_lin = (LinearLayout) view.findViewById(R.id.getmoney_lin);
        getmoney_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the seeds scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        businessManagerAdapter = new BusinessManagerAdapter(getActivity());
        // The adapter is created without data; bindview fills it through refresh once the summary
        // reply arrives.
        recyclerView.setAdapter(businessManagerAdapter);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads once only, unless the request fails: the hint must say visible while the fragment
        // is already visible. A hint that arrives before that loads nothing until a later hint.
        // initwebview has run in onCreateView, so JavaScript is on before any network reply can
        // load the chart page.
        if (isVisibleToUser && isVisible() && !isloaded) {
            initData();
            isloaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * A null user bean leaves every view unchanged, including the seed list, because refresh runs
     * inside the check. The level code picks the label shown, and any code other than "1", "4" and
     * "5" hides the whole level row.
     */
    public void bindview(BusinessUserBean businessUserBean, List<BusinessSeedsBean> businessSeedsBeanList) {
        if (businessUserBean != null) {
            allthaw.setText(businessUserBean.getAllthaw());
            nothaw_tv.setText(businessUserBean.getNothaw());
            balance_tv.setText(businessUserBean.getBalance());
            businessManagerAdapter.refresh(businessSeedsBeanList);
            idtype_rel.setVisibility(View.VISIBLE);
            if (businessUserBean.getLevel().equals("1")) {
                idtype_tv.setText("月度会员");
            } else if (businessUserBean.getLevel().equals("4")) {
                idtype_tv.setText("美乐合伙人");
            } else if (businessUserBean.getLevel().equals("5")) {
                idtype_tv.setText("年度会员");
            } else {
                idtype_rel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each finished page load pushes the stored chart data into the page, so reloading the page is
     * how a new reply gets drawn.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            initwebdata(brokenLineDataBean);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen", "拦截url:" + url);
            // Only this exact URL is marked as handled and is not loaded; any other URL goes to
            // the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * JavaScript must be on for the javascript: calls in initwebdata. File access is allowed as
     * well, and the background is made transparent so the layout behind shows through the chart.
     */
    public void initwebview() {
        broken_line_webview.getSettings().setJavaScriptEnabled(true);
        broken_line_webview.getSettings().setAllowFileAccess(true);
        (CookieManager.getInstance()).setAcceptCookie(true);
        broken_line_webview.getSettings().setNeedInitialFocus(false);
        broken_line_webview.setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * Builds {"seriesList":{"myChartId":"product3","seriesData":[intention users, new
     * users],"xAxisData":dates}} and passes it to the page's getFrom, so seriesData always holds
     * two entries in that order. The bean must not be null; it is set by a chart reply before the
     * page it is sent to starts loading.
     */
    public void initwebdata(BrokenLineDataBean brokenLineDataBean) {
        List<Object> arrList = new ArrayList<>();
        arrList.add(brokenLineDataBean.getIntentionUser());
        arrList.add(brokenLineDataBean.getNewUser());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("myChartId", "product3");
        Map<String, Object> params2 = new HashMap<String, Object>();
        params2.put("myChartId", "product3");
        params2.put("seriesData", arrList);
        params2.put("xAxisData", brokenLineDataBean.getDate());
        com.alibaba.fastjson.JSONObject chartData = new com.alibaba.fastjson.JSONObject();
        chartData.put("seriesList", params2);
        String json = chartData.toJSONString();
        // The JSON text is spliced into the script as an object literal, not as a quoted string,
        // so getFrom receives an object.
        broken_line_webview.loadUrl("javascript:getFrom(" + json + ")");
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each entry opens its screen with a plain Intent; no data is passed.
        switch (v.getId()) {
            case R.id.usermanager_lin:
                startActivity(new Intent().setClass(getActivity(), UserManagementActivity.class));
                break;
            case R.id.knowledge_lin:
                startActivity(new Intent().setClass(getActivity(), KnowledgeActivity.class));
                break;
            case R.id.growing_income_lin:
                startActivity(new Intent().setClass(getActivity(), GrowingIncomeActivity.class));
                break;
            case R.id.dataStatistics_lin:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DataStatisticsActivity.class);
                startActivity(intent);
                break;
        }
    }

    //请求数据
    private void initData() {
        // This request sends no parameters.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getHostUrl(APIConfig.GROEWINCOMEMANAGER))
                .params(stringStringTreeMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSuccess(String content) {
                        ParseUtils parseUtils = ParseUtils.ParseString(content);
                        if (parseUtils.isSuccess()) {
                            JSONObject jsonObject = JSONObject.parseObject(parseUtils.getData());
                            JSONObject userinfo = (JSONObject) jsonObject.get("userinfo");
                            JSONArray seeds = (JSONArray) jsonObject.get("seeds");
                            // A missing userinfo or seeds key keeps the value from an earlier
                            // reply, so bindview may show older data for that part; on the first
                            // reply a missing userinfo means bindview changes nothing.
                            if (userinfo != null) {
                                businessUserBean = JSON.parseObject(userinfo.toJSONString(), BusinessUserBean.class);
                            }
                            if (seeds != null) {
                                businessSeedsBeanList = JSON.parseObject(seeds.toJSONString(), new TypeReference<List<BusinessSeedsBean>>() {
                                });
                            }
                            bindview(businessUserBean, businessSeedsBeanList);
                            // After the summary, the chart is fetched for range "1", the same code
                            // the sevenday button sends.
                            getdatabydays("1");

                        } else {
                            Toast.makeText(getActivity(), parseUtils.getMessage(), 2).show();
                            parseUtils.getMessage();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // Clearing the flag lets the next visible hint try the request again.
                        isloaded = false;
                    }
                });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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

    /**
     * Sends the range code as "type". On a successful reply it stores the chart bean and reloads
     * the chart page; an unsuccessful reply or a failure leaves the chart and the stored bean as
     * they were.
     */
    private void getdatabydays(String types) {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("type", types);
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getHostUrl(APIConfig.GETBUSINESSSTATIS))
                .params(stringStringTreeMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String content) {
                        ParseUtils parseUtils = ParseUtils.ParseString(content);
                        if (parseUtils.isSuccess()) {
                            brokenLineDataBean = JSON.parseObject(parseUtils.getData(), BrokenLineDataBean.class);
                            String s = brokenLineDataBean.toString();
                            // The page is reloaded instead of calling initwebdata directly, so the
                            // data is pushed only when the freshly loaded page finishes; the same
                            // client instances are set again on every reply.
                            broken_line_webview.loadUrl("file:///android_asset/echart/demo.html");
                            broken_line_webview.setWebChromeClient(webChromeClient);
                            broken_line_webview.setWebViewClient(webViewClient);
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }
}
