/*
 * Shows the user's classes as a paged list with pull-to-refresh and load-more, and opens a detail
 * screen when a row is tapped. onCreate finds the views, binds the adapter to resultList,
 * registers the row listeners and requests page 1. loaddata fetches one page of 10 rows, then
 * either replaces resultList (page 1) or appends to it (later pages), and refreshes the adapter.
 * The page field holds the last page requested: load-more raises it, refresh resets it to 1, and a
 * failed request rolls it back. isShow switches between the empty-state views and the list.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.UserCourseListAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserCourseBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.imageselector.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的班级
 */
public class UserCourseActivity extends YsbBaseActivity implements View.OnClickListener {

    private RecyclerView mRecycActiMcdetailList;
    private TitleCommonLayout mTitleCommLayout;
    /**
     * Handed to the adapter in initRecyc and afterwards only cleared and refilled in place, never
     * reassigned, so row positions in click callbacks index the same list.
     */
    private List<UserCourseBean.InfoBean> resultList;
    private UserCourseListAdapter classListAdapter;
    private SmartRefreshLayout mBabyRefresh;
    /**
     * Last page number requested. Load-more raises it before the request is sent, refresh sets it
     * back to 1, and onFaile steps it back when that page fails.
     */
    private int page = 1;
    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop, mTvDefalutMapBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        // Must exist before initRecyc passes it to the adapter.
        resultList = new ArrayList<UserCourseBean.InfoBean>();
        // Order matters: initView finds the views the later calls use, and initData needs the
        // adapter created in initRecyc.
        initView();
        initRecyc();
        initData();
        loaddata(page);
    }

    private void initRecyc() {
        mRecycActiMcdetailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycActiMcdetailList.setNestedScrollingEnabled(false);
        classListAdapter = new UserCourseListAdapter(resultList, this);
        mRecycActiMcdetailList.setAdapter(classListAdapter);
        classListAdapter.bindToRecyclerView(mRecycActiMcdetailList);
    }

    /**
     * The page parameter shadows the field. The callbacks use the parameter to know which page
     * this response answers, and compare it with the field to detect a newer request.
     */
    public void loaddata(int page) {
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("page", page);//页数
        param.put("page_size", 10);//页面大小
        OkHttpUtil.getInstance().init(this).paramsObject(param).url(APIConfig.getJavaHostUrl(APIConfig.CLAZZ_SELECT)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    String data = parseUtils.getData();

                    // Stops the refresh or load-more spinner on every successful response before
                    // the data checks, so it also stops when the data is empty.
                    mBabyRefresh.closeHeaderOrFooter();
                    if (StringUtils.isNotEmptyString(data )) {
                        JSONObject mJson = JSON.parseObject(data);
                        JSONArray infoJsonarry = mJson.getJSONArray("info");
                        if (infoJsonarry  != null) {
                            String info = infoJsonarry.toJSONString();
                            if (StringUtils.isNotEmptyString(info)) {
                                List<UserCourseBean.InfoBean> userCourseBean = JSON.parseObject(info, new TypeReference<List<UserCourseBean.InfoBean>>() {});
                                // The list is shown first. A page-1 result with zero rows then
                                // switches to the empty state.
                                isShow(false, true);
                                if (page == 1) {
                                    if (userCourseBean.size() == 0) {
                                        isShow(true, false);
                                    }
                                    // Page 1 replaces the rows, so a refresh drops whatever was
                                    // loaded before.
                                    resultList.clear();
                                    resultList.addAll(userCourseBean);
                                } else {
                                    // The end of data is detected only by an empty page, not a
                                    // short one. With 23 rows, page 3 returns 3 rows and they are
                                    // appended, page 4 returns 0, and load-more is switched off
                                    // until the next refresh re-enables it.
                                    if (userCourseBean.size() != 0) {
                                        resultList.addAll(userCourseBean);
                                    } else {
                                        mBabyRefresh.setEnableLoadMore(false);
                                    }
                                }

                                classListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            isShow(true, false);
                        }
                    }else {
                        isShow(true, false);
                    }
                } else {
                    // A response whose parse does not report success only stops the spinner. Rows,
                    // page and visibility stay as they were.
                    mBabyRefresh.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFaile(Exception e) {
                mBabyRefresh.closeHeaderOrFooter();
                // Rolls back only when the failed page is still the latest request. Example:
                // load-more sets the field to 3 and page 3 fails, so the field returns to 2 and
                // the next load-more asks for 3 again. Page 1 is never rolled back.
                if (page > 1 && UserCourseActivity.this.page == page) {
                    UserCourseActivity.this.page = page - 1;
                }
                // A network failure shows the empty-state views when no rows are loaded.
                if (resultList.isEmpty()) {
                    isShow(true, false);
                }
            }
        });
    }

    /**
     * When showEmpty is true, the empty-state image and texts are shown and the list is hidden;
     * when false, the reverse.
     */
    private void isShow(boolean showEmpty, boolean showList) {
        if (showEmpty) {
            mIvDefalutMap.setVisibility(View.VISIBLE);
            mTvDefalutMapBottom.setVisibility(View.VISIBLE);
            mTvDefalutMapTop.setVisibility(View.VISIBLE);
            mRecycActiMcdetailList.setVisibility(View.GONE);
        } else {
            mIvDefalutMap.setVisibility(View.GONE);
            mTvDefalutMapBottom.setVisibility(View.GONE);
            mTvDefalutMapTop.setVisibility(View.GONE);
            mRecycActiMcdetailList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
        }
    }

    private void initData() {
        // A tap passes the tapped row's bean to CourseDetailActivity as a Serializable extra under
        // the key "UserCourseBean".
        classListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(UserCourseActivity.this, CourseDetailActivity.class);
                intent.putExtra("UserCourseBean", (Serializable) resultList.get(position));
                startActivity(intent);

            }
        });
        classListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { }
        });
        classListAdapter.notifyDataSetChanged();
    }

    /**
     * On message 0 it runs initData again, which re-registers the adapter listeners and notifies
     * the adapter, and then stops the refresh spinner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initData();
                mBabyRefresh.closeHeaderOrFooter();
            }
        }
    };

    private void initView() {
        mTitleCommLayout = (TitleCommonLayout) findViewById(R.id.titCom_acti_mycourse);
        mRecycActiMcdetailList = (RecyclerView) findViewById(R.id.recyc_acti_mc_class_list);
        mTitleCommLayout.setCenterText(true, getString(R.string.my_course));
        mBabyRefresh = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh);
        // Both gestures start enabled. An empty later page switches load-more off inside loaddata.
        mBabyRefresh.setEnableLoadMore(true);
        mBabyRefresh.setEnableRefresh(true);
        mBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more, which an empty later page may have switched off.
                mBabyRefresh.setEnableLoadMore(true);
                loaddata(page);
            }
        });

        mBabyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment, so the field already holds the new page while the request runs.
                // onFaile compares against this value.
                loaddata(++page);
            }
        });

        mIvDefalutMap = (ImageView) findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop = (TextView) findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom = (TextView) findViewById(R.id.tv_defalut_map_bottom);
        // The empty-state views send their clicks to onClick.
        mIvDefalutMap.setOnClickListener(this);
        mTvDefalutMapTop.setOnClickListener(this);
        mTvDefalutMapBottom.setOnClickListener(this);
    }

}
