/*
 * Fetches a list of statistics records from the server, with typeid and share_from both fixed at
 * "1", and shows them in a ListView, or an empty-state layout when the list comes back empty.
 * Loading starts in onActivityCreated when the user-visible hint is already set. It runs again on
 * every later visible hint, so each return to this page sends a new request.
 */
package com.lanvizo.artedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.DataStatisticsAdapter;
import com.lanvizo.artedu.bean.DataStatisticsBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.TreeMap;

public class DataStatisticsFragment extends Fragment{

    private View view;
    private ListView mContent;
    private DataStatisticsAdapter adapter;
    private LinearLayout noDataView;
    private String typeid="1";
    /**
     * Starts empty and is handed to the adapter; each successful load replaces it with the parsed
     * list, which is then passed to updateView.
     */
    private ArrayList<DataStatisticsBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_data_statistics,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The hint defaults to true outside a pager, so a standalone fragment loads at once; in a
        // pager only the page already marked visible loads here.
        if (getUserVisibleHint()) {
            initData();
        }
    }
    private void initView(){
        mContent=findViewId(R.id.data_sta_content);
        noDataView=findViewId(R.id.data_ll_notview);
        adapter=new DataStatisticsAdapter(getActivity(),dataList);
        mContent.setAdapter(adapter);
    }

    /**
     * 根据fragment的可见性准备数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // There is no once-only flag, so every visible hint after the view exists sends a request.
        // Hints that come before the view exists fail isVisible() and rely on the check in
        // onActivityCreated.
        if (isVisibleToUser && isVisible()) {
            initData();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("typeid",typeid);
        treeMap.put("share_from","1");
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getHostUrl(APIConfig.DATA_STATISTICS))
                .params(treeMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils parseUtils=ParseUtils.ParseString(result);
                        if (parseUtils.isSuccess()){
                            dataList=JSON.parseObject(parseUtils.getData(),new TypeReference<ArrayList<DataStatisticsBean>>(){});
                            // A null or empty result shows the empty layout; a response that is
                            // not a success leaves both views as they were.
                            if (dataList!=null&&dataList.size()>0){
                                adapter.updateView(dataList);
                                noDataView.setVisibility(View.GONE);
                                mContent.setVisibility(View.VISIBLE);
                            }else{
                                noDataView.setVisibility(View.VISIBLE);
                                mContent.setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void onFaile(Exception e) {
                    }
                });
    }
    /**
     * Unchecked cast to whatever type the caller assigns it to; a mismatch throws
     * ClassCastException at the call site. It needs view to have been set by onCreateView.
     */
    public <T extends View> T findViewId(int id) {
        return (T) view.findViewById(id);
    }
}
