/*
 * Shows a paged, pull-to-refresh list of dynamic posts. Each page is fetched from the DYNAMIC_LIST
 * endpoint, and its items are appended to dataList, the same list the adapter shows. The page
 * field tracks the last requested page: load-more increments it, refresh resets it to 1 and clears
 * the list, and a failed load steps it back. The view swaps between the list and an empty-state
 * view depending on whether dataList holds any items. Row actions from the adapter open a share
 * dialog or send a praise request.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.DynamicListAdapter;
import com.lanvizo.artedu.bean.DynamicItemBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ShareDialog;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**详情 我的动态
 */
public class DynamicListActivity extends YsbBaseActivity {
    private TextView mNoDataView;
    private RecyclerView mDynamicList;
    private DynamicListAdapter adapter;
    private SmartRefreshLayout mRefresh;
    /**
     * Shared with the adapter and only ever appended to or cleared; refresh clears it before page
     * 1 is requested again.
     */
    private ArrayList<DynamicItemBean> dataList = new ArrayList<>();
    /**
     * Last page requested; it starts at 1 for the first load in onCreate.
     */
    private int page = 1;

    private String type;
    private String clientType;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_list);
        initView();
        // The first page loads directly here, not through a pull-to-refresh.
        initData(page);
        initListener();
    }

    private void initView(){
        Intent intent=getIntent();
        // These extras drive the request, and when type is "1" the user and client extras are not
        // sent.
        type=intent.getStringExtra("type");
        userId=intent.getStringExtra("userId");
        clientType=intent.getStringExtra("clientType");
        TitleCommonLayout titleCommonLayout = findViewById(R.id.dynamic_title);
        titleCommonLayout.setCenterText(true,"动态");
        mDynamicList = findViewById(R.id.dynamic_list);
        mDynamicList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicListAdapter(this,dataList);
        mDynamicList.setAdapter(adapter);
        mRefresh = findViewById(R.id.dynamic_refresh_layout);
        mRefresh.setEnableLoadMore(true);
        mNoDataView = findViewById(R.id.no_dynamic_layout);

    }

    private void initData(final int pageNum) {
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("type", type);
        // For type "1" only type and page are sent; any other type, including null, also sends
        // user_id and client_type.
        if(!"1".equals(type)){
            params.put("user_id", userId);
            params.put("client_type", clientType);
        }
        params.put("page", pageNum);
        OkHttpUtil.getInstance().init(this).
                url(APIConfig.getHostUrl(APIConfig.DYNAMIC_LIST)).
                paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String string) {
                ParseUtils parseUtils = ParseUtils.ParseString(string);
                if (parseUtils.isSuccess()) {
                    try {

                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        // totalPageCount decides when load-more stops, and info holds this page's
                        // items.
                        int totalPage = jsonObject.getInt("totalPageCount");
                        ArrayList<DynamicItemBean> info = JSON.parseObject(jsonObject.getString("info"), new TypeReference<ArrayList<DynamicItemBean>>(){});
                        dataList.addAll(info);
                        // Checks the whole accumulated list rather than just this page, so an
                        // empty later page keeps the earlier items visible.
                        if(dataList.size()>0){
                            adapter.updateView(dataList);
                            mNoDataView.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        }else{
                            mNoDataView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        }
                        // Load-more turns off once the loaded page equals the total: with
                        // totalPageCount 3, loading page 3 disables it, and a refresh turns it
                        // back on.
                        if(pageNum == totalPage){
                            mRefresh.setEnableLoadMore(false);
                        }
                        // Each path closes the header or footer so the refresh or load-more
                        // spinner stops.
                        mRefresh.closeHeaderOrFooter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mRefresh.closeHeaderOrFooter();
                    }
                } else {
                    mRefresh.closeHeaderOrFooter();
                }
            }



            @Override
            public void onFaile(Exception e) {
                // A failed request hides the list only when no page has been loaded yet.
                if (page == pageNum && pageNum > 1) {
                    // Example: a load-more for page 3 fails, page drops back to 2, and the next
                    // load-more asks for page 3 again.
                    page--;
                }
                if (dataList.isEmpty()) {
                    mNoDataView.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
                mRefresh.closeHeaderOrFooter();
            }
        });
    }

    private void initListener(){
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The prefix increment updates the field before the call, and a failed load-more
                // steps it back.
                initData(++page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Cleared before the request so the new page 1 is not appended after the old
                // items.
                dataList.clear();
                // Re-enables load-more, which may have been switched off after the last page
                // loaded.
                mRefresh.setEnableLoadMore(true);
                initData(page);
            }
        });

        adapter.setCollectionListener(new DynamicListAdapter.OnCollectionListener() {
            @Override
            public void share(DynamicItemBean bean, int position) {
                ShareInfoBean shareInfo = new ShareInfoBean();
                shareInfo.setShareName(bean.getMore().getGang_name());
                shareInfo.setShareContent(bean.getContent());
                shareInfo.setImageUrl(bean.getMore().getAvatar_url());
                // The share link is the post's share base with its id as a query, so base u and id
                // 42 give u?id=42.
                shareInfo.setShareUrl(bean.getMore().getUgc_share_url() + "?id=" + bean.getId());
                shareInfo(shareInfo);
            }

            @Override
            public void parise(DynamicItemBean bean, int position) {
                // The numeric id is turned into a string for the request parameters.
                praiseInfo(bean.getId()+"",position);
            }

            @Override
            public void talk(DynamicItemBean bean, int position) {
            }
        });
    }

    /** 社区 分享 */
    private void shareInfo(ShareInfoBean shareInfo){
        // The dialog is given the full display width and sits at the bottom of the window, and a
        // touch outside it closes it.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ShareDialog dialog = new ShareDialog(this,R.style.share_dialog,width,0);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setShareInfo(shareInfo);
        dialog.show();
    }

    /** 社区 点赞 */
    private void praiseInfo(String id, final int position){
        //id    row id （是）
        //type  操作类型（是） 点赞 : 2
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("type", "2");
        params.put("id", id);
        OkHttpUtil.getInstance().url(APIConfig.getHostUrl(APIConfig.DYNAMICREPRISE)).paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String string) {
                ParseUtils parseUtils = ParseUtils.ParseString(string);
                parseUtils.isSuccess();
            }

            @Override
            public void onFaile(Exception e) {
            }
        });
    }
}
