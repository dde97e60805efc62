/*
 * Shows a paged list of learning-center entries of the type given by the viewType argument. Pages
 * are 1-based: a pull-to-refresh clears the list and asks for page 1, and a load-more asks for the
 * next page. Each successful page is appended to dataList, which the adapter shares. Load-more
 * switches off once the page just loaded equals totalPageCount. Failed requests, unsuccessful
 * responses and JSON errors step the page counter back through pageFailed. Tapping a row opens
 * DetailsOffLineActivity for that entry.
 */
package com.lanvizo.artedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.adapter.StudyCenterAdapter;
import com.lanvizo.artedu.bean.LearnCenterBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LearnCenterFragment extends Fragment{
    private View view;
    /**
     * Read from the viewType argument and null when no arguments were given; it is sent as the
     * type parameter and picks the offLineType extra.
     */
    private String viewType;
    private SmartRefreshLayout mRefresh;
    private LinearLayout mNoDataView;
    private boolean isHasData;
    private StudyCenterAdapter adapter;
    ArrayList<LearnCenterBean> dataList = new ArrayList<>();
    /**
     * Highest page requested so far; load-more increments it before the request and pageFailed
     * rolls it back.
     */
    int page=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            viewType=getArguments().getString("viewType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_learn_center,container,false);
        initView();
        // Loading here sets isHasData, so a later visible hint does not send a second page-1
        // request.
        if (getUserVisibleHint()) {
            page = 1;
            dataList.clear();
            initData(page);
            isHasData=true;
        }
        return view;
    }
    /**
     * 根据fragment的可见性准备数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isHasData is never cleared in this class, so this automatic load runs at most once per
        // instance; after that only pull-to-refresh reloads.
        if (isVisibleToUser && isVisible() && isHasData==false) {
            page=1;
            dataList.clear();
            initData(page);
            isHasData=true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    private void initView(){
        mRefresh=view.findViewById(R.id.learn_refresh_layout);
        mRefresh.setEnableLoadMore(true);
        mNoDataView=view.findViewById(R.id.no_class_layout);
        ListView mContent=view.findViewById(R.id.study_list_content);
        adapter=new StudyCenterAdapter(getActivity(),dataList);
        mContent.setAdapter(adapter);

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 3 loaded, this requests 4; if that fails, pageFailed sets
                // page back to 3, so the next load-more asks for 4 again.
                initData(++page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and the adapter before the request keeps the new page 1 from
                // being appended after the old rows. Load-more is re-enabled in case the last page
                // had turned it off.
                page=1;
                dataList.clear();
                adapter.updateAdapter(dataList);
                mRefresh.setEnableLoadMore(true);
                initData(page);
            }
        });

        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), DetailsOffLineActivity.class);
                // position indexes dataList directly, which is the same list the adapter displays.
                intent.putExtra("goodsID",dataList.get(position).getObject_id());
                // viewType "1" sends offLineType "2"; any other value, including null, sends "3".
                if ("1".equals(viewType)){
                    intent.putExtra("offLineType","2");
                }else{
                    intent.putExtra("offLineType","3");
                }
                startActivity(intent);
            }
        });
    }
    private void initData(final int page){
        // An Object map lets page go as an Integer, passed through paramsObject rather than
        // params.
        TreeMap<String,Object> treeMap=new TreeMap<>();
        treeMap.put("type",viewType);
        treeMap.put("page",page);
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getHostUrl(APIConfig.LEARN_CENTER))
                .paramsObject(treeMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils parseUtils=ParseUtils.ParseString(result);
                        if (parseUtils.isSuccess()){
                            try {
                                JSONObject jsonObject=new JSONObject(parseUtils.getData());
                                // A missing totalPageCount throws JSONException. The catch below
                                // then steps the page back, leaving the list unchanged.
                                int totalPageCount=jsonObject.getInt("totalPageCount");

                                ArrayList<LearnCenterBean> arrayList=JSON.parseObject(jsonObject.getString("info"),new TypeReference<ArrayList<LearnCenterBean>>(){});
                                dataList.addAll(arrayList);
                                if (dataList!=null&&dataList.size()>0){
                                    adapter.updateAdapter(dataList);
                                    mNoDataView.setVisibility(View.GONE);
                                    mRefresh.setVisibility(View.VISIBLE);
                                }else{
                                    mNoDataView.setVisibility(View.VISIBLE);
                                    mRefresh.setVisibility(View.GONE);
                                }
                                // Example: with totalPageCount 3, loading page 3 turns load-more
                                // off until a refresh turns it back on.
                                if (page==totalPageCount){
                                    mRefresh.setEnableLoadMore(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pageFailed(page);
                            }
                        }else {
                            pageFailed(page);
                        }
                        // Ends the refresh or load-more indicator whether or not the page
                        // succeeded.
                        mRefresh.closeHeaderOrFooter();
                    }
                    @Override
                    public void onFaile(Exception e) {
                        pageFailed(page);
                        mRefresh.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * The requested page did not come, so the next load-more asks for it again.
     */
    private void pageFailed(int page) {
        // Page 1 is never stepped below 1: a failed refresh keeps page at 1, while a failed page 4
        // sets it back to 3.
        if (page > 1) {
            this.page = page - 1;
        }
    }
}
