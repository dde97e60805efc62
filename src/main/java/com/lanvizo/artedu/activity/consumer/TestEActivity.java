/*
 * Lists the available tests from the server in a pull-to-refresh RecyclerView and opens
 * TestDetailActivity for the tapped one. One list is created in initData and handed to the
 * adapter. Every fetch clears and refills that same list and then notifies the adapter, so the
 * adapter never needs replacing. Fetches run at start, on pull to refresh, and each time the
 * activity restarts, such as on return from a test.
 */
package com.lanvizo.artedu.activity.consumer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.TestEAdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TestEBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TestEActivity extends YsbBaseActivity implements View.OnClickListener {
    private TitleCommonLayout mTitComActiTest;
    private RecyclerView mRlActiTest;
    private SmartRefreshLayout mMyBabyRefresh;
    private TestEAdapter testEAdapter;
    /**
     * Shared with testEAdapter and changed only in place, so the adapter always sees the current
     * contents.
     */
    private List<TestEBean.InfoBean> list;
    private int id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_e);
        id = getIntent().getIntExtra(UserHomeAdapter.INDEX_ID, 0);
        title = getIntent().getStringExtra("title");
        // Order matters: initView must run first because getData's callbacks use the refresh
        // layout, and initRecyc binds testEAdapter, which initData creates.
        initView();
        initData();
        initRecyc();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the list again whenever the activity returns to the foreground after being
        // stopped.
        getData();
    }

    private void initData() {
        list = new ArrayList<>();
        getData();
        // The adapter gets the same list instance that getData clears and refills.
        testEAdapter = new TestEAdapter(list, this);
    }

    private void initRecyc() {
        mRlActiTest.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRlActiTest.setNestedScrollingEnabled(false);
        mRlActiTest.setAdapter(testEAdapter);
        testEAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // kaoid and name are the keys TestDetailActivity reads; any other key would leave
                // it with id 0 and no title.
                TestEBean.InfoBean testEBean = (TestEBean.InfoBean) adapter.getItem(position);
                Intent intent = new Intent(TestEActivity.this, TestDetailActivity.class);
                intent.putExtra("kaoid", testEBean.getId());
                intent.putExtra("name", testEBean.getName());
                startActivity(intent);
            }
        });
    }

    private void getData() {

        // Sends no parameters; the response's data field must be an object holding an info array,
        // which is parsed into InfoBean items.
        OkHttpUtil.getInstance().init(this)
                .params(null)
                .url(APIConfig.getHostUrl(APIConfig.TEST_PAPER_LIST))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String string) {
                        // Closing the header or footer first ends the refresh animation whether or
                        // not the response is a success.
                        mMyBabyRefresh.closeHeaderOrFooter();
                        ParseUtils parseObj = ParseUtils.ParseString(string);
                        if (parseObj.isSuccess()) {
                            JSONObject jsobject = JSON.parseObject(parseObj.getData());
                            JSONArray jsinfo = jsobject.getJSONArray("info");
                            List<TestEBean.InfoBean> homeBeans = JSON.parseObject(jsinfo.toJSONString(),
                                    new TypeReference<List<TestEBean.InfoBean>>() {
                                    });
                            // Clearing before adding means an empty info array empties the list
                            // instead of leaving the old tests on screen.
                            list.clear();
                            if (homeBeans.size() != 0) {
                                list.addAll(homeBeans);
                            }
                            testEAdapter.notifyDataSetChanged();

                        } else {
                            // Prepending an empty string turns a null message into the text "null"
                            // instead of passing null to Toast.
                            Toast.makeText(TestEActivity.this, "" + parseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // A failed request leaves the current list unchanged and only reports the
                        // error.
                        mMyBabyRefresh.closeHeaderOrFooter();
                        Toast.makeText(TestEActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        mTitComActiTest = (TitleCommonLayout) findViewById(R.id.titCom_acti_test);
        mRlActiTest = (RecyclerView) findViewById(R.id.rl_acti_test);
        mMyBabyRefresh = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh);
        mTitComActiTest.setCenterText(true,"测一测");
        mMyBabyRefresh.setOnClickListener(this);
        mMyBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull to refresh reuses the same fetch, which replaces the list contents.
                getData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
