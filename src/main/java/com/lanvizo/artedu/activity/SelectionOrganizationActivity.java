/*
 * Lets the user pick one or more institutions from a paged server list and passes the choice on.
 * onCreate reads the caller's extras, builds the adapter over dataList, reads the device
 * coordinates once and requests page 1. Each successful page is appended to dataList and pushed to
 * the adapter, which reports the checked items back through its listener to enable the commit
 * button. Committing either opens OfficeManagerActivity or returns the selection to the caller,
 * depending on the initentType extra.
 */
package com.lanvizo.artedu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.SelectOrganizationAdapter;
import com.lanvizo.artedu.bean.InstitutionListBean;
import com.lanvizo.artedu.bean.InstitutionParentBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

public class SelectionOrganizationActivity extends YsbBaseActivity implements View.OnClickListener {

    private LinearLayout selectcity;
    private TitleCommonLayout mTitle;
    private TextView mNoDataView, mcommitBt;
    private LinearLayout mContentLayout;
    private SelectOrganizationAdapter adapter;
    /**
     * dataList is the adapter's backing list and grows page by page; checkList is replaced
     * wholesale by whatever list the adapter reports.
     */
    private ArrayList<InstitutionListBean> dataList = new ArrayList<>(), checkList = new ArrayList<>();
    private int LOCATION_PERMISS = 100;
    private ArrayList<String> bannids = new ArrayList<>();
    private String itemId;
    private TextView mLocationCity, mOrganizationSize;
    /**
     * page holds the last page that loaded successfully; initentType 0 means forward to
     * OfficeManagerActivity, anything else means return a result.
     */
    private int page = 1, initentType = 0;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Captured once in onCreate and reused unchanged by refresh and load-more requests.
     */
    private double mLongitude, mLatitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_organization);
        this.initView();
        this.initListener();
        mLongitude = GetLocaTionUtils.getInstance(this).longitude;
        mLatitude = GetLocaTionUtils.getInstance(this).latitude;
        mLocationCity.setText("全部");
        page = 1;
        // Clearing before the first request keeps the count text and list consistent with a fresh
        // start at page 1.
        dataList.clear();
        initData(page, "" + mLongitude, "" + mLatitude);
    }

    private void initListener() {
        selectcity.setOnClickListener(this);
        adapter.setOnCheckListener(new SelectOrganizationAdapter.OnCheckListener() {
            @Override
            public void checkInstitution(ArrayList<InstitutionListBean> aliaslist) {
                // The button is enabled and restyled only while at least one institution is
                // checked, which also keeps backSelectData from acting on an empty choice.
                checkList = aliaslist;
                if (checkList.size() > 0) {
                    mcommitBt.setEnabled(true);
                    mcommitBt.setBackgroundResource(R.mipmap.login_bt_bg);
                } else {
                    mcommitBt.setEnabled(false);
                    mcommitBt.setBackgroundResource(R.mipmap.setting_login_out);
                }
            }
        });
        mcommitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backSelectData();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page is requested and page advances only once it loads, so after page 1
                // has loaded this asks for page 2.
                initData(page + 1, "" + mLongitude, "" + mLatitude);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                // A refresh discards all loaded pages and re-enables load more, which the
                // last-page check may have turned off.
                dataList.clear();
                mRefreshLayout.setEnableLoadMore(true);
                initData(page, "" + mLongitude, "" + mLatitude);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 回传机构选择列表
     */
    private void backSelectData() {
        // With nothing checked the screen just closes, with no result and no new screen.
        if (checkList.size() > 0) {
            if (initentType == 0) {
                Intent intent = new Intent(this, OfficeManagerActivity.class);
                intent.putExtra("selectOrganization", checkList);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
            } else {
                // Reuses the launching intent so the selection goes back under the same extras it
                // arrived with.
                Intent intent = getIntent();
                intent.putExtra("selectOrganization", checkList);
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent);
            }
        }
        this.finish();
    }

    private void initView() {
        Intent _Intent = getIntent();
        // bannerIds may be absent; initData replaces a null list with an empty one before sending
        // it.
        bannids = (ArrayList<String>) _Intent.getSerializableExtra("bannerIds");
        itemId = _Intent.getStringExtra("itemId");
        initentType = _Intent.getIntExtra("initentType", 0);
        selectcity = (LinearLayout) findViewById(R.id.selectcity);
        mTitle = (TitleCommonLayout) findViewById(R.id.selectOrganizationTitle);
        mTitle.setCenterText(true, "选择机构");

        mNoDataView = (TextView) findViewById(R.id.no_data_toast);
        mContentLayout = (LinearLayout) findViewById(R.id.select_has_data_layout);

        mcommitBt = (TextView) findViewById(R.id.select_commit_tv);
        mcommitBt.setEnabled(false);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.select_organization_refresh);
        mRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh stays off until the first page loads successfully.
        mRefreshLayout.setEnableRefresh(false);

        mLocationCity = (TextView) findViewById(R.id.select_organization_current_city);
        mOrganizationSize = (TextView) findViewById(R.id.select_organization_count);

        ListView listView = (ListView) findViewById(R.id.select_organization_list);
        adapter = new SelectOrganizationAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    /**
     * The page parameter shadows the field, and the field is only updated on success, so a failed
     * load-more leaves page as it was and the next swipe asks for the same page again.
     */
    private void initData(final int page, String longitude, String latitude) {
        TreeMap<String, Object> mParams = new TreeMap<>();
        if (bannids == null) {
            bannids = new ArrayList<>();
        }
        // fastjson turns the id list into a JSON array value; an empty list is sent as an empty
        // array.
        mParams.put("addressIdArray", JSON.toJSON(bannids));
        mParams.put("itemId", itemId);
        mParams.put("longitude", longitude);
        mParams.put("latitude", latitude);
        mParams.put("page", page);
        // Page size is fixed at 10, so three successful pages give thirty rows.
        mParams.put("page_size", "10");
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTION_QUERY))
                .paramsObject(mParams)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ParseUtils parseUtils = ParseUtils.ParseString(s);
                        if (parseUtils.isSuccess()) {
                            SelectionOrganizationActivity.this.page = page;
                            mRefreshLayout.setEnableRefresh(true);
                            InstitutionParentBean parentBean = JSON.parseObject(parseUtils.getData(), InstitutionParentBean.class);
                            ArrayList<InstitutionListBean> listBean = parentBean.getInfo();
                            // A null or empty info list switches to the no-data view; a non-empty
                            // one is appended, not substituted.
                            if (listBean != null && listBean.size() > 0) {
                                mContentLayout.setVisibility(View.VISIBLE);
                                mNoDataView.setVisibility(View.GONE);
                                dataList.addAll(listBean);
                                // The count uses the accumulated list, e.g. two full pages give
                                // "共有20家可选机构".
                                mOrganizationSize.setText("共有" + dataList.size() + "家可选机构");
                                adapter.updateAdapter(dataList);
                            } else {
                                mContentLayout.setVisibility(View.GONE);
                                mNoDataView.setVisibility(View.VISIBLE);
                            }
                            mRefreshLayout.closeHeaderOrFooter();
                            // Load more is turned off only when the page just loaded equals
                            // totalPageCount, e.g. after page 3 of 3.
                            if (page == parentBean.getTotalPageCount()) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // A response marked unsuccessful only stops the spinner; page, list
                            // and views are left untouched.
                            mRefreshLayout.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // Network failure is handled the same way as an unsuccessful response.
                        mRefreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    private void showExceptionDialog(boolean isSelectCity) {
        // Not cancelable, so the user must pick a button; the negative button only closes it, the
        // positive one opens the app's system settings.
        new AlertDialog
                .Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("该相册需要赋予访问存储和拍照的权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消默认定位北京", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI makes the settings screen open on this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectcity:
                break;
        }
    }
}
