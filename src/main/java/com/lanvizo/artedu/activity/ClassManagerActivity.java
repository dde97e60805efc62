/*
 * Shows a horizontally paged header of institutions for the given item id and the device location,
 * and under it the class list of whichever institution is on screen. onCreate builds the views and
 * listeners first, then requests the banner list; on success the first institution becomes the
 * current one (info) and initClassList loads its classes. Paging the header switches info, moves
 * the indicator, clears dataList and reloads, while pull-to-refresh reloads the current
 * institution. The listeners and callbacks share bannerList, dataList, info and page, and tapping
 * a class opens its course detail by class code.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.adapter.ClassManagerHeaderAdapter;
import com.lanvizo.artedu.adapter.ClassManagerListAdapter;
import com.lanvizo.artedu.adapter.IndicatorAdapter;
import com.lanvizo.artedu.bean.ClassManagerListBean;
import com.lanvizo.artedu.bean.InstitutionCountBean;
import com.lanvizo.artedu.bean.InstitutionListBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.RecycleViewLayoutManager;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 班级管理
 */
public class ClassManagerActivity extends YsbBaseActivity {
    private LinearLayout mBannerView;
    private TextView mtitleBanner;
    private RecyclerView mHeaderBanner;
    private ListView mListContent;
    private RecyclerView mIndicator;
    private LinearLayout mNoDataView;
    private RecycleViewLayoutManager layoutManager;
    /**
     * Holds the institutions from the banner request; header page positions and indicator
     * positions index into this list.
     */
    private ArrayList<InstitutionListBean> bannerList = new ArrayList<>();
    private ClassManagerHeaderAdapter headerAdapter;
    private ClassManagerListAdapter adapter;
    private IndicatorAdapter indicatorAdapter;
    /**
     * Current institution's classes; initClassList replaces this reference with each parsed
     * result, and the item-click handler reads from whatever list it holds at tap time.
     */
    private ArrayList<ClassManagerListBean> dataList = new ArrayList<>();
    /**
     * Sent as the "page" request parameter; every assignment in this class sets it back to 1 when
     * the institution changes.
     */
    private int page = 1;
    /**
     * Institution whose classes are shown; null until the banner request succeeds, which is why
     * pull-to-refresh checks it.
     */
    private InstitutionListBean info;
    private SmartRefreshLayout mRefresh;
    /**
     * Read from the "itemId" intent extra and sent with both the banner and class requests; stays
     * null if the extra is absent.
     */
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_manager);
        initView();
        initListener();
        // Runs after initView and initListener because the response callback uses the adapters and
        // views they set up; the location numbers become strings by concatenation with "".
        initBannerData(GetLocaTionUtils.getInstance(ClassManagerActivity.this).longitude + "",
                GetLocaTionUtils.getInstance(ClassManagerActivity.this).latitude + "");
    }

    /**
     * 初始化View
     */
    private void initView() {
        itemId = getIntent().getStringExtra("itemId");
        TitleCommonLayout titleCommonLayout = (TitleCommonLayout) findViewById(R.id.class_manager_title);
        titleCommonLayout.setCenterText(true, "班级管理");

        mNoDataView = (LinearLayout) findViewById(R.id.no_data_toast);
        mtitleBanner = (TextView) findViewById(R.id.title_banner);
        mBannerView = (LinearLayout) findViewById(R.id.banner_view);
        mHeaderBanner = (RecyclerView) findViewById(R.id.class_header_layout);
        mListContent = (ListView) findViewById(R.id.class_manager_content);
        headerAdapter = new ClassManagerHeaderAdapter(this, bannerList);
        // The custom layout manager supplies the page-change callbacks registered in initListener,
        // so the header pages horizontally.
        layoutManager = new RecycleViewLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeaderBanner.setLayoutManager(layoutManager);
        mHeaderBanner.setAdapter(headerAdapter);

        adapter = new ClassManagerListAdapter(this, dataList);
        mListContent.setAdapter(adapter);
        mIndicator = (RecyclerView) findViewById(R.id.office_manager_indicator);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIndicator.setLayoutManager(manager);
        // Created with bannerList.size(), which is 0 at this point; the real dot count is set once
        // banner data arrives.
        indicatorAdapter = new IndicatorAdapter(this, bannerList.size());
        mIndicator.setAdapter(indicatorAdapter);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.class_refresh_layout);
        // Only pull-down refresh is offered; the class list is never paged further.
        mRefresh.setEnableLoadMore(false);
    }

    /**
     * 添加事件监听
     */
    private void initListener() {
        layoutManager.setOnViewPagerListener(new RecycleViewLayoutManager.OnViewPagerListener() {

            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Guards bannerList.get(position) while no institutions have loaded.
                if (bannerList.size() <= 0) {
                    return;
                }
                info = bannerList.get(position);
                indicatorAdapter.updateAdapter(bannerList.size(), position);
                page = 1;
                if (dataList != null) {
                    dataList.clear();
                }
                initClassList(info, page);
            }
        });
        mListContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped class's code is passed on to the course detail screen.
                InstitutionAndTeacherScheduleBean scheduleBean = new InstitutionAndTeacherScheduleBean();
                scheduleBean.setClazzCode(dataList.get(position).getClazzCode());
                Intent intent = new Intent(ClassManagerActivity.this, TeacherCourseDetailActivity.class);
                intent.putExtra("InstitutionAndTeacherScheduleBean", scheduleBean);
                startActivity(intent);
            }
        });
        indicatorAdapter.setIndicatorListener(new IndicatorAdapter.OnIndicatorClickListener() {
            @Override
            public void clickPosition(int position) {
                // A tapped indicator dot scrolls the header to the institution at that index.
                mHeaderBanner.scrollToPosition(position);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Before any institution is known there is nothing to reload, so the refresh
                // header is closed at once.
                if (info != null) {
                    initClassList(info, page);
                } else {
                    mRefresh.closeHeaderOrFooter();
                }
            }
        });
    }

    /*getBannerData*/
    private void initBannerData(String longitude, String latitude) {
        // TreeMap keeps the parameters sorted by key: itemId, latitude, longitude.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("itemId", itemId);
        treeMap.put("longitude", longitude);
        treeMap.put("latitude", latitude);
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.CLASSMANAGER_BANNER)).params(treeMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils utils = ParseUtils.ParseString(response);
                // An unsuccessful response, like a network failure (empty onFaile), leaves the
                // screen unchanged.
                if (utils.isSuccess()) {
                    ArrayList<InstitutionListBean> info = JSON.parseObject(utils.getData(), new TypeReference<ArrayList<InstitutionListBean>>() {
                    });
                    if (info != null) {
                        // Appends rather than replaces; this request is made only from onCreate,
                        // so the list starts empty.
                        bannerList.addAll(info);
                    }
                    // With at least one institution, the first becomes current and the indicator
                    // gets one dot per institution with index 0 selected, e.g. 3 institutions give
                    // 3 dots with the first highlighted, before its classes are requested.
                    if (bannerList != null && bannerList.size() > 0) {
                        headerAdapter.updateAdapter(bannerList);
                        ClassManagerActivity.this.info = bannerList.get(0);
                        page = 1;
                        dataList.clear();
                        mIndicator.setVisibility(View.VISIBLE);
                        if (bannerList.size() == 0) {
                            indicatorAdapter.updateAdapter(1, 0);
                        } else {
                            indicatorAdapter.updateAdapter(bannerList.size(), 0);
                        }
                        initClassList(ClassManagerActivity.this.info, page);
                    } else {
                        // No institutions: show the empty view and hide both the class list and
                        // the banner area.
                        mNoDataView.setVisibility(View.VISIBLE);
                        mListContent.setVisibility(View.GONE);
                        mBannerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
            }
        });
    }


    /**
     * 加载所选机构的班级
     */
    private void initClassList(InstitutionListBean info, int page) {
        // Classes are looked up by the institution's addressId together with the item id and page.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("addressId", info.getAddressId());
        map.put("itemId", itemId);
        map.put("page", page);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.CLASS_QUERY_ONBLUR)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils utils = ParseUtils.ParseString(response);
                if (utils.isSuccess()) {
                    // A successful response first restores the list area; the empty case below
                    // hides it again.
                    mNoDataView.setVisibility(View.GONE);
                    mRefresh.setVisibility(View.VISIBLE);
                    // The parsed list becomes the new dataList, so later taps index this result;
                    // the null check below covers a null parse result.
                    dataList = JSON.parseObject(utils.getData(), new TypeReference<ArrayList<ClassManagerListBean>>() {
                    });
                    if (dataList != null && dataList.size() > 0) {
                        adapter.updateAdapter(dataList);
                        mRefresh.closeHeaderOrFooter();
                    } else {
                        // An empty result hides the refresh layout as well, so pull-to-refresh is
                        // unavailable until another institution is selected.
                        mNoDataView.setVisibility(View.VISIBLE);
                        mRefresh.setVisibility(View.GONE);
                        mRefresh.closeHeaderOrFooter();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A network failure only stops the refresh animation; the previous rows stay as
                // they were.
                mRefresh.closeHeaderOrFooter();
            }
        });
    }

    //计算机构数量和课程数量
    private void showInstitutionCount() {
        // Requests counts with no parameters and writes a summary into the banner title.
        OkHttpUtil.getInstance().params(null).url(APIConfig.getJavaHostUrl(APIConfig.QUERY_COUNT_BY_TEACHERID)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    String data = parseUtils.getData();
                    ArrayList<InstitutionCountBean> countBeans = JSON.parseObject(data, new TypeReference<ArrayList<InstitutionCountBean>>() {
                    });
                    if (countBeans != null) {
                        StringBuilder num = new StringBuilder();
                        // The first entry contributes the institution count and each later entry
                        // its item count and item name, e.g. counts 2, then 3 with name X, produce
                        // "共2家机构 ,3家X".
                        for (int i = 0; i < countBeans.size(); i++) {
                            if (i == 0) {
                                num.append("共");
                                num.append(countBeans.get(i).getInstitutionCount());
                                num.append("家机构");
                            } else {
                                num.append(" ,");
                                num.append(countBeans.get(i).getItemCount());
                                num.append("家");
                                num.append(countBeans.get(i).getItem_name());
                            }
                        }
                        mtitleBanner.setText(num.toString());
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
            }
        });
    }
}
