/*
 * Shows the circles the user follows in a pull-to-refresh list, or a prompt to browse all circles
 * when that list is empty. Data is fetched from the followed-circles endpoint the first time the
 * fragment becomes visible to the user and again on each pull-down. The parsed CircleBean is kept
 * so that item clicks can look up a circle id by position. A local broadcast with data "refresh"
 * or "refreshfouc" only marks the data stale, so the next visibility change fetches again.
 */
package com.lanvizo.artedu.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AllcircleActivity;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.adapter.CircleMainListAdapter;
import com.lanvizo.artedu.bean.CircleBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * 圈子列表
 */

public class CircleFragment extends FastBaseFragment implements OnRefreshListener, View.OnClickListener {
    private View rootView = null;
    private SmartRefreshLayout refreshLayout;
    private ListView circle_listview;
    private CircleMainListAdapter circleMainListAdapter;
    private CircleBean circleBean;
    private List<CircleBean.CircleItemBean> circleItemBeanList;
    private LinearLayout gotoallcircle;
    private TextView gotofouce;
    /**
     * Set as soon as the visibility-triggered request starts, not when it succeeds, so a failed
     * fetch is not retried on visibility until a broadcast clears the flag.
     */
    private boolean isloaded = false; //是否加载过数据
    private BroadcastReceiver refreshReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The receiver is registered on every onCreateView and removed in onDestroyView, so each
        // registration has one matching unregister even when the cached rootView is reused.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDREFRESH);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String update = intent.getStringExtra("data");
                // No request starts here; the reload waits for the next setUserVisibleHint call.
                if ("refresh".equals(update)||"refreshfouc".equals(update)) {
                    isloaded = false;
                }
            }
        };
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
        // rootView outlives view destruction, so inflation, view lookup and listener setup happen
        // once and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.circle_mainlistview_layout, container, false);
            initview(rootView);
            setlistener();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    private void initview(View rootView) {
        circle_listview = (ListView) rootView.findViewById(R.id.circle_listview);

        gotoallcircle = (LinearLayout) rootView.findViewById(R.id.gotoallcircle);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.my_baby_refresh);
        gotofouce = (TextView) rootView.findViewById(R.id.gotofouce);
        gotofouce.setOnClickListener(this);

        if (circleMainListAdapter == null) {
            circleMainListAdapter = new CircleMainListAdapter(getActivity());
            circle_listview.setAdapter(circleMainListAdapter);
        }
        circle_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getContext(), DetailsCircleActivity.class);
                // position indexes circleBean's info list, the same list handed to the adapter in
                // bindview, so rows and ids stay aligned; circleBean is set only after a
                // successful fetch.
                intent.putExtra("group_id", String.valueOf(circleBean.getInfo().get(position).getGang_id()));
                startActivity(intent);
            }
        });


    }

    //监听事件
    private void setlistener() {
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is attached, so a hint that arrives before
        // onCreateView loads nothing and leaves isloaded false for a later call.
        if (isVisibleToUser&&isVisible()&&isloaded==false) {
            getcircledata();
            isloaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void getcircledata() {
        // The params map is left empty, so the followed-circles request sends no parameters.
        TreeMap<String, String> params = new TreeMap<>();
        OkHttpUtil.getInstance().init(getActivity()).params(params)
                .url(APIConfig.getHostUrl(APIConfig.MYFOUCECIRCLE)).build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(String response) {
                //解析返回的数据
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                // The refresh header is closed whether or not the server reports success.
                refreshLayout.closeHeaderOrFooter();
                if (parseUtils.isSuccess()) {
                    LoadingUtils.getInstance().dismsiDialog();
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    jsonObject=jsonObject.getJSONObject("info");
                    // The payload's "info" object is re-serialized and parsed as CircleBean, whose
                    // own info list holds the circle items.
                    circleBean = JSON.parseObject(jsonObject.toJSONString(), CircleBean.class);
                    bindview(circleBean.getInfo());
                } else {
                    // The server message is shown only when a user token is cached, so a user with
                    // no token sees no toast for the failed request.
                    if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                        Toast.makeText(getContext(), parseUtils.getMessage(), 2).show();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }
//绑定适配器
    private void bindview(List<CircleBean.CircleItemBean> info) {
        // A null or empty list hides the list and shows the gotoallcircle prompt; any items show
        // the list and hide the prompt.
        if (info != null && info.size() > 0) {
            circle_listview.setVisibility(View.VISIBLE);
            circleMainListAdapter.refresh(info);
            gotoallcircle.setVisibility(View.GONE);
        } else {
            gotoallcircle.setVisibility(View.VISIBLE);
            circle_listview.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        //去逛圈子
        if (v.getId() == R.id.gotofouce) {
            Intent intent = new Intent(getActivity(), AllcircleActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down fetches regardless of isloaded and leaves the flag unchanged.
        getcircledata();
    }
}
