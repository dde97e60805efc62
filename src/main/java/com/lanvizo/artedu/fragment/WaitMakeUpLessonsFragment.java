/*
 * Loads the user's make-up lessons from the server, filtered by the status value 6, and shows them
 * in a list that supports pull-to-refresh. onCreateView wires the views and the adapter, and loads
 * at once only if the fragment's visible hint is set. setUserVisibleHint loads again each time the
 * already-shown fragment becomes visible, and pulling down loads again too. Each response either
 * replaces the adapter's rows and shows the list, or shows the no-data text and hides the refresh
 * layout. In both cases the refresh header is closed.
 */
package com.lanvizo.artedu.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.MakeUpLessonsAdapter;
import com.lanvizo.artedu.bean.MakeUpLessonsBean;
import com.lanvizo.artedu.bean.MakeUpLessonsParentBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.TreeMap;

public class WaitMakeUpLessonsFragment extends Fragment{
    private View view;
    private TextView mNoDataView;
    private ListView mListView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter is given this list when it is built, and later rows arrive through
     * adapter.updateAdapter with the parsed list.
     */
    private ArrayList<MakeUpLessonsBean> dataList=new ArrayList<>();
    private MakeUpLessonsAdapter adapter;
    /**
     * Holds the most recently parsed response; each successful, parseable response overwrites it.
     */
    private MakeUpLessonsParentBean parentBean;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_make_up_lessons, container, false);
        initView();
        // The support Fragment's visible hint defaults to true, so a fragment shown directly loads
        // here. A pager page that starts hidden loads later through setUserVisibleHint instead.
        if(getUserVisibleHint()){
            initData();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view exists and is attached, so a hint that arrives
        // before onCreateView does not touch null views. There is no once-only flag here, so every
        // return to visibility triggers a new request.
        if(isVisibleToUser&&isVisible()){
           initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        mNoDataView = (TextView) view.findViewById(R.id.no_data_toast);
        mListView = (ListView) view.findViewById(R.id.lessons_lv);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.makeup_lesson_refresh);
        // The request carries no paging parameters, so only pull-down refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new MakeUpLessonsAdapter(getActivity(),dataList,"0");
        mListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initData(){
        // The request body is a single entry, statusArray, holding the array [6].
        TreeMap<String,Object> map=new TreeMap();
        ArrayList<Integer> list=new ArrayList<>();
        list.add(6);
        // JSON.toJSON turns the Java list into a fastjson array, so the value is handed over as a
        // JSON array rather than a list object.
        map.put("statusArray", JSON.toJSON(list));
        OkHttpUtil.getInstance()
                .init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.STUDENT_LESSON_SELECT))
                .paramsObject(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ParseUtils parseUtils = ParseUtils.ParseString(s);
                        if (parseUtils.isSuccess()) {
                            parentBean = JSON.parseObject(parseUtils.getData(), MakeUpLessonsParentBean.class);
                            // A null bean, a null info list and an empty info list are all handled
                            // the same way as a failed response: the no-data text is shown and the
                            // whole refresh layout, list included, is hidden.
                            if(parentBean!=null&&parentBean.getInfo()!=null&&parentBean.getInfo().size()>0){
                                adapter.updateAdapter(parentBean.getInfo());
                                mNoDataView.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                            }else{
                                mNoDataView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            }
                        }else{
                            mNoDataView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                        // The header is closed on both success branches. onFaile also closes it
                        // but leaves visibility unchanged, so the previous content stays on
                        // screen.
                        mRefreshLayout.closeHeaderOrFooter();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        mRefreshLayout.closeHeaderOrFooter();
                    }
                });
    }

}
