/*
 * Shows a teacher's items as a paged, pull-to-refresh list in one of two modes chosen by the
 * viewType extra: 1 for class management, anything else for office management. initData requests
 * one page, appends it to dataList and switches between the list and a mode-specific empty view.
 * Refresh resets page to 1 and clears the list, load-more increments page, and onListLoadFailed
 * rolls the counter back when a page fails. Tapping an item opens class management directly in
 * mode 1. In the other mode, JudgeIntent sends the item id and current location to an institution
 * query and the reply picks the next screen.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.teacher.DemandSquareActivity;
import com.lanvizo.artedu.adapter.TeacherGoodsAdapter;
import com.lanvizo.artedu.bean.InstitutionListBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TeacherGoodsBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师的商品（班级控件）
 */

public class TeacherGoodesActivity extends YsbBaseActivity {
    /**
     * 1 means class management. Every other value, including the default 0 when the extra is
     * missing, selects office management throughout this screen.
     */
    private int viewType;
    private TextView mApplyProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_goodes);
        initView();
        // initView must run first because initData and initListener use mRefresh, the adapter and
        // mNoDataView, which it assigns.
        initData(page);
        initListener();
    }

    private void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increments the field so it already holds the page being requested;
                // onListLoadFailed relies on that to undo the step.
                initData(++page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and re-enables load-more that a final page may have switched off.
                // The list is cleared before the request so page 1 replaces the old rows instead
                // of adding to them.
                page = 1;
                mRefresh.setEnableLoadMore(true);
                dataList.clear();
                initData(page);
            }
        });

        mListContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the field because JudgeIntent reads itemId from there rather than
                // taking it as a parameter, so it must be set before that call.
                itemId = dataList.get(position).getId();
                if (viewType == 1) {
                    Intent intent = new Intent();
                    intent.setClass(TeacherGoodesActivity.this, ClassManagerActivity.class);
                    intent.putExtra("itemId", itemId);
                    startActivity(intent);

                } else {

                    double latitude = GetLocaTionUtils.getInstance(TeacherGoodesActivity.this).latitude;
                    double longitude = GetLocaTionUtils.getInstance(TeacherGoodesActivity.this).longitude;
                    // Arguments go longitude first, matching JudgeIntent's parameter order.
                    JudgeIntent(longitude, latitude);
                }

            }
        });

        mApplyProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherGoodesActivity.this, DemandSquareActivity.class);
                startActivity(intent);
            }
        });


    }

    private void initView() {
        Intent intent = getIntent();
        viewType = intent.getIntExtra("viewType", 0);

        TitleCommonLayout mTitle = (TitleCommonLayout) findViewById(R.id.teacher_goods_title);
        if (viewType == 0) {
            mTitle.setCenterText(true, "坐班管理");
        } else {
            mTitle.setCenterText(true, "班级管理");
        }
        mListContent = (ListView) findViewById(R.id.teacher_goods_list);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.teacher_goods_refresh_layout);
        mRefresh.setEnableLoadMore(true);
        adapter = new TeacherGoodsAdapter(this, dataList);
        mListContent.setAdapter(adapter);

        noDataOfficeView = (LinearLayout) findViewById(R.id.nodata_view_layout);
        mNoDataClassView = (LinearLayout) findViewById(R.id.no_data_toast);

        // mNoDataView points at the empty view for the current mode, so initData can show or hide
        // it without checking viewType again.
        if (viewType == 1) {
            mNoDataView = mNoDataClassView;
        } else {
            mNoDataView = noDataOfficeView;
        }

        mApplyProduct = (TextView) findViewById(R.id.apply_product);
    }

    private String itemId;
    private SmartRefreshLayout mRefresh;
    private ListView mListContent;
    private int page = 1;
    private ArrayList<TeacherGoodsBean> dataList = new ArrayList<>();
    private TeacherGoodsAdapter adapter;
    private LinearLayout noDataOfficeView;
    private LinearLayout mNoDataClassView;
    private LinearLayout mNoDataView;

    /**
     * The page parameter shadows the field, so the callback compares and reports the page this
     * request asked for, even if the field changes before the reply arrives.
     */
    private void initData(int page) {

        TreeMap<String, Object> tree = new TreeMap<String, Object>();
        // Only class mode sends requestType "1"; office mode leaves the key out.
        if (viewType == 1) {
            tree.put("requestType", "1");
        }
        tree.put("page", page);
        OkHttpUtil.getInstance()
                .init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.TEACHER_GOODS_LIST))
                .paramsObject(tree)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {

                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            try {

                                JSONObject jsonObject = new JSONObject(parseUtils.getData());
                                String teaClazzList = jsonObject.getString("info");
                                int totalPageCount = jsonObject.getInt("totalPageCount");

                                ArrayList<TeacherGoodsBean> mGoodsBean = JSON.parseObject(teaClazzList, new TypeReference<ArrayList<TeacherGoodsBean>>() {
                                });
                                // Rows are appended, so after pages 1 and 2 load dataList holds
                                // both; only onRefresh clears it.
                                dataList.addAll(mGoodsBean);
                                if (dataList.size() > 0) {
                                    mNoDataView.setVisibility(View.GONE);
                                    mRefresh.setVisibility(View.VISIBLE);
                                    adapter.updataAdapter(dataList);
                                    // Compares the requested page with totalPageCount. For
                                    // example, a reply for page 3 of 3 turns load-more off until
                                    // the next refresh re-enables it.
                                    if (page == totalPageCount) {
                                        mRefresh.setEnableLoadMore(false);
                                    }
                                } else {

                                    // Reached only when no rows are held at all, such as an empty
                                    // first page, because rows from earlier pages stay in
                                    // dataList.
                                    mNoDataView.setVisibility(View.VISIBLE);
                                    mRefresh.setVisibility(View.GONE);
                                }


                                // Ends whichever refresh or load-more animation started this
                                // request.
                                mRefresh.closeHeaderOrFooter();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body without info or totalPageCount, or one that is not valid
                                // JSON, throws here and is handled like a failed load.
                                onListLoadFailed(page);
                                Toast.makeText(TeacherGoodesActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            onListLoadFailed(page);
                            Toast.makeText(TeacherGoodesActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        onListLoadFailed(page);
                    }
                });
    }

    /**
     * Undoes a load-more increment only when requestedPage is above 1 and is still the current
     * page. Example: page goes from 2 to 3 and page 3 fails, so page returns to 2 and the next
     * load-more asks for 3 again. If a refresh has meanwhile set page to 1, 1 differs from 3 and
     * the counter is left alone.
     */
    private void onListLoadFailed(int requestedPage) {
        if (requestedPage > 1 && page == requestedPage) {
            page = requestedPage - 1;
        }
        mRefresh.closeHeaderOrFooter();
    }

    /**
     * 判断是否进行机构选择
     *
     * @param longitude
     * @param latitude
     */
    private void JudgeIntent(double longitude, double latitude) {
        // Sends the selected item id with the coordinates; the institution list in the reply
        // decides which screen opens.
        TreeMap<String, Object> tree = new TreeMap<String, Object>();
        tree.put("itemId", itemId);
        tree.put("latitude", latitude);
        tree.put("longitude", longitude);

        OkHttpUtil.getInstance()
                .init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTION_QUERY_BY_TEACHER_ID))
                .paramsObject(tree)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {

                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {

                            ArrayList<InstitutionListBean> institutionListBeans = JSON.parseObject(parseUtils.getData(), new TypeReference<ArrayList<InstitutionListBean>>() {
                            });

                            // A non-empty list opens office management for the item. An empty one
                            // sends the teacher to choose an institution, with initentType 0.
                            if (institutionListBeans.size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(TeacherGoodesActivity.this, OfficeManagerActivity.class);
                                intent.putExtra("itemId", itemId);
                                startActivity(intent);

                            } else {
                                //去申请机构
                                Intent intent = new Intent();
                                intent.setClass(TeacherGoodesActivity.this, SelectionOrganizationActivity.class);
                                intent.putExtra("itemId", itemId);
                                intent.putExtra("initentType", 0);
                                startActivity(intent);
                            }


                        }
                    }

                    // A failed request is dropped, just like a non-success reply above: no screen
                    // opens and no message is shown.
                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

}
