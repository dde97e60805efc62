/*
 * Lists teachers fetched in a single request and opens a teacher's details when a row is tapped.
 * initView switches load-more off, so pull-to-refresh is the only way to reload. Each successful
 * reload replaces dataList with the parsed reply and hands it to the adapter. The empty view and
 * the list swap visibility depending on whether any teachers came back. saveHutType writes a small
 * JSON record to the Lite table cache under the HUTTYPE key and then opens CanBinActivity.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.TeacherListAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TeacherListBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import tools.Lite;

/**
 * 老师列表
 *
 */

public class TeacherListActivity extends YsbBaseActivity {

    private SmartRefreshLayout mRefresh;
    private ListView mListContent;
    private TextView mNoDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list);
        initView();
        initListener();
        // initData comes after initView because its callback uses mRefresh, mNoDataView and the
        // adapter.
        initData();
    }

    private void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

            // Nothing to do here: load-more is off and the request carries no page parameter.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        mListContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(TeacherListActivity.this, DetailsTeacherActivity.class);
                // Reads from the current dataList, which initData replaces on each successful
                // load, so positions match the list last given to the adapter.
                intent.putExtra("teacherId", dataList.get(position).getUserTeacherId());
                startActivity(intent);
            }
        });
    }

    /**
     * 保存登录的HUTTYPE
     *
     * @param flag
     */
    private void saveHutType(String flag) {
        // Stores the literal strings "1" and "2" with the caller's flag as _userID; the cache
        // keeps the serialized text of this object.
        JSONObject data = new JSONObject();
        data.put("_flag", "1");
        data.put("_clientType", "2");
        data.put("_userID", flag);

        Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, data.toString());

        Intent intent = new Intent(this, CanBinActivity.class);
        startActivity(intent);
    }

    private void initView() {
        TitleCommonLayout title = (TitleCommonLayout) findViewById(R.id.teacher_list_title);
        title.setCenterText(true, "老师");
        mRefresh = (SmartRefreshLayout) findViewById(R.id.teacher_refresh_layout);
        // Load-more stays off for this screen, so only pull-to-refresh triggers initData after the
        // first load.
        mRefresh.setEnableLoadMore(false);
        mListContent = (ListView) findViewById(R.id.teacher_list_content);
        mNoDataView = (TextView) findViewById(R.id.no_teacher_layout);
        // The adapter starts with the empty initial list. Later loads reach it through
        // updateAdapter, because dataList is reassigned rather than filled in place.
        adapter = new TeacherListAdapter(TeacherListActivity.this, dataList);
        mListContent.setAdapter(adapter);
    }

    private ArrayList<TeacherListBean> dataList = new ArrayList<TeacherListBean>();
    private TeacherListAdapter adapter;

    /**
     * Sends no parameters and fetches the whole teacher list in one call.
     */
    private void initData() {
        OkHttpUtil.getInstance()
                .init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.USER_TEACHER_LIST))
                .params(null)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        // Closed before the success check so the animation ends even on a
                        // non-success reply, which otherwise leaves the screen as it was.
                        mRefresh.closeHeaderOrFooter();
                        if (parseUtils.isSuccess()) {

                            // Replaces the field with a new list, so the list handed to the
                            // adapter in initView no longer follows it.
                            dataList = JSON.parseObject(parseUtils.getData(), new TypeReference<ArrayList<TeacherListBean>>() {
                            });
                            // A null parse result or an empty array both show the empty view and
                            // hide the list.
                            if (null != dataList && dataList.size() > 0) {
                                adapter.updateAdapter(dataList);
                                mNoDataView.setVisibility(View.GONE);
                                mRefresh.setVisibility(View.VISIBLE);
                                mRefresh.closeHeaderOrFooter();
                            } else {

                                mNoDataView.setVisibility(View.VISIBLE);
                                mRefresh.setVisibility(View.GONE);
                                mRefresh.closeHeaderOrFooter();
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // On a network error the list is made visible again and redrawn from
                        // whatever dataList held before, so a list hidden by an earlier empty
                        // reply reappears.
                        mRefresh.closeHeaderOrFooter();
                        mRefresh.setVisibility(View.VISIBLE);
                        adapter.updateAdapter(dataList);
                    }
                });
    }
}
