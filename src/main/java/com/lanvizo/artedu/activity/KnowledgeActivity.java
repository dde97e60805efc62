/*
 * Fetches a list of knowledge entries from the server and shows them, opening a tapped entry in a
 * web view. onCreate builds the views first, then starts the request, then sets the click
 * listener. The adapter is built around the shared data list in initView, so initView must run
 * before initData's callback can reach the adapter. On success, the parsed list replaces the data
 * field and goes to the adapter; if the list is empty, the list view gives way to the empty view.
 * Tapping row i reads data at i, so the field must be the same list the adapter shows.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.KnowledgeAdapter;
import com.lanvizo.artedu.bean.KnowledgeBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.H5APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class KnowledgeActivity extends YsbBaseActivity {
    private ArrayList<KnowledgeBean> data = new ArrayList<>();
    private KnowledgeAdapter adapter;
    private ListView mContent;
    private LinearLayout mNoDataView;
    /**
     * Sent as the "p" parameter. No shown code changes it from "1", so only the first page is
     * requested.
     */
    private String page = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                WebParams webParam = new WebParams();
                webParam.setTitle("知识库");
                webParam.setUrl(H5APIConfig.DATA_DETAILS);
                // Placed in the web page's JSON under "data": the id of the tapped row's entry
                // plus the cached user type as clientType, so the detail page knows which entry to
                // load.
                HashMap hashMap = new HashMap();
                hashMap.put("id", data.get(i).getId());
                hashMap.put("clientType", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
                webParam.getWebJson().put("data", hashMap);
                WebViewActivity.launchWebView(KnowledgeActivity.this, webParam);
            }
        });
    }

    private void initView() {
        TitleCommonLayout titleView = findViewById(R.id.knowledge_title);
        titleView.setCenterText(true, "知识库");
        mNoDataView = findViewById(R.id.data_ll_notview);
        mContent = findViewById(R.id.knowledge_lv_content);
        adapter = new KnowledgeAdapter(this, data);
        mContent.setAdapter(adapter);
    }

    private void initData() {
        // The TreeMap keeps parameters sorted by key, so "level" comes before "p".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("p", page);
        map.put("level", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.KENOWLEDGE_LIST))
                .params(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        String list = jsonObject.getString("list");
                        String count = jsonObject.getString("count");
                        String pageSize = jsonObject.getString("page_size");
                        // The field is replaced rather than filled. The click listener reads this
                        // field and the adapter gets it through updateView, so both see the same
                        // list and row positions match. The null check below covers a list that
                        // parses to null.
                        data = JSON.parseObject(list, new TypeReference<ArrayList<KnowledgeBean>>() {
                        });
                        Log.i("aaa", "" + data);
                        if (data != null && data.size() > 0) {
                            adapter.updateView(data);
                        } else {
                            mContent.setVisibility(View.GONE);
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

}
