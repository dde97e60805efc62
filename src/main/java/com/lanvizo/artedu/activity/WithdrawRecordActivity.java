/*
 * Shows the user's withdrawal records as a paged list inside a pull-to-refresh layout. The page
 * field tracks the last page requested: refresh resets it to 1 and clears dataList, and load-more
 * increments it. Each reply appends its info array to dataList. Reaching the server's
 * totalPageCount turns load-more off, and a failed request steps page back so that page is asked
 * for again.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.MyWalletRecordAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.WithDrawalRecodeBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收益提现记录
 */
public class WithdrawRecordActivity extends YsbBaseActivity {

    private ListView mListContent;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mRecordNoDataView;
    private MyWalletRecordAdapter adapter;

    /**
     * Holds every record loaded since the last refresh; the adapter gets this same list when it is
     * created and again after each non-empty load.
     */
    private ArrayList<WithDrawalRecodeBean> dataList = new ArrayList<>();

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        initView();
        initListener();
        initData(page);
    }

    private void initView() {

        TitleCommonLayout titleCommonLayout = findViewById(R.id.record_title);
        titleCommonLayout.setCenterText(true, "收益明细");
        mListContent = (ListView) findViewById(R.id.record_lv_list);
        mRefreshLayout = findViewById(R.id.recode_refresh_layout);
        //true 为开启，false 为关闭
        mRefreshLayout.setEnableLoadMore(true);
        mRecordNoDataView = (LinearLayout) findViewById(R.id.record_no_data);

        adapter = new MyWalletRecordAdapter(this, dataList);
        mListContent.setAdapter(adapter);

    }

    private void initListener() {

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, handleRecordLoadFailure steps
                // it back.
                page++;
                initData(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more may have been switched off when the last page arrived, so a refresh
                // turns it back on.
                mRefreshLayout.setEnableLoadMore(true);
                page = 1;

                // Cleared first so that page 1 replaces the old records instead of being appended
                // after them.
                dataList.clear();
                initData(page);
            }
        });
    }

    /**
     * The parameter shadows the field, so the callbacks see the page this request was made for.
     */
    private void initData(final int page) {
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("page", page);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.WITH_DRAWAL_RECODE)).paramsObject(param).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String responseEntity) {
                ParseUtils parseUtils = ParseUtils.ParseString(responseEntity);
                if (parseUtils.isSuccess()) {

                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecordNoDataView.setVisibility(View.GONE);

                    try {

                        JSONObject object = new JSONObject(parseUtils.getData());

                        // A missing key or non-JSON data throws JSONException, which is handled as
                        // a failed load below.
                        int totalPageCount = object.getInt("totalPageCount");
                        ArrayList<WithDrawalRecodeBean> currentList = JSON.parseObject(object.getString("info"), new TypeReference<ArrayList<WithDrawalRecodeBean>>() {
                        });

                        //请求回来的时候 添加到数据对象
                        dataList.addAll(currentList);

                        // Empty only when nothing is kept and this reply brought no records, e.g.
                        // page 1 after a refresh; the no-data view then replaces the list.
                        if (dataList.size() > 0) {
                            //只有有数据的时候 才更新数据集
                            adapter.updateDataList(dataList);
                        } else {
                            mRefreshLayout.setVisibility(View.GONE);
                            mRecordNoDataView.setVisibility(View.VISIBLE);
                        }

                        // With totalPageCount 3, the reply for page 3 disables load-more.
                        if (page >= totalPageCount) {//page 是当前刷新的页数
                            mRefreshLayout.setEnableLoadMore(false);
                        }

                        mRefreshLayout.closeHeaderOrFooter();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handleRecordLoadFailure(page);
                    }
                } else {
                    handleRecordLoadFailure(page);
                }
            }

            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort(e.getMessage());
                handleRecordLoadFailure(page);
            }
        });
    }

    /**
     * Puts the field back one step from the failed page: a failed page 3 sets page to 2, and the
     * next load-more asks for 3 again. A failed page 1 leaves page at 1.
     */
    private void handleRecordLoadFailure(int failedPage) {
        if (failedPage > 1) {
            page = failedPage - 1;
        }
        mRefreshLayout.closeHeaderOrFooter();
    }

}
