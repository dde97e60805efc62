/*
 * Builds the circle recommendation page: a horizontal row of hot users, a grid of hot circles and
 * a vertical list of posts, all under one pull-to-refresh layout. initData fetches the recommended
 * circles, and its success callback binds the row and grid and then queues initDynamicData through
 * Lite.tasks, so on load and refresh the posts are requested only after a successful circle fetch.
 * A pull-down also starts a 10-second Timer whose task messages the handler to close the refresh
 * header. Like and follow callbacks from the posts adapter either patch one visible row in place
 * or refetch the posts list.
 */
package com.lanvizo.artedu.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AllcircleActivity;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.adapter.CricleAllFouceAdapter;
import com.lanvizo.artedu.adapter.DynamicRecyleviewAdapter;
import com.lanvizo.artedu.adapter.RecycleViewAdapter;
import com.lanvizo.artedu.bean.DynamicBean;
import com.lanvizo.artedu.bean.DynamicItemBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.RecommendCircleBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import compat.StringCompat;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import tools.Lite;

/**
 * 圈子推荐页面
 */

public class CircleRecmmendRecyFragment extends FastBaseFragment implements View.OnClickListener, OnRefreshListener
        , DynamicRecyleviewAdapter.OnRefreshItem {
    /**
     * Kept across view destruction so the page is inflated and loaded once per fragment instance.
     */
    View rootView = null;
    private RecyclerView recycler_view_top;
    private RecycleViewAdapter recycleViewAdapter = null;
    private GridView circle_grid_view;
    private TextView more_circle_tv;
    private SmartRefreshLayout refreshLayout;
    private CricleAllFouceAdapter cricleAllFouceAdapter;
    private RelativeLayout hot_Rel;

    /**
     * The latest parsed recommendation; the grid click listener uses the bean passed to bindview,
     * which is this same object.
     */
    private RecommendCircleBean recommendCircleBean;
    private DynamicRecyleviewAdapter dynamicRecyleviewAdapter;
    private DynamicBean dynamicBean;
    /**
     * The list given to the posts adapter; refreshPrise indexes it by adapter position, so it has
     * content only after the first successful posts fetch.
     */
    private List<DynamicItemBean> dynamicItemBeanList;
    /**
     * Cleared by a "refresh" or "refreshcir" broadcast, which also reloads the data;
     * setUserVisibleHint only sets it and starts no request.
     */
    private boolean isloaded = false; //是否加载过数据
    private BroadcastReceiver refreshReceiver;
    private RecyclerView dynamicRecy;

    /**
     * Messages with what 5000 come from ClassTimerTask on the Timer's thread and are handled here,
     * where the refresh layout can be touched.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("WrongConstant")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5000:
                    // Closes the header and cancels the timer, which had only this one task, so
                    // its thread ends.
                    refreshLayout.closeHeaderOrFooter();
                    timer.cancel();
                    break;
            }
        }
    };
    /**
     * A new Timer is created on each pull-to-refresh after the previous one is cancelled; the
     * handler cancels the latest.
     */
    Timer timer;
    /**
     * The pending timeout task for the current timer, replaced on each pull-down.
     */
    ClassTimerTask task;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on every onCreateView and unregistered in onDestroyView; unlike the
        // followed-circles page, a matching broadcast reloads at once.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDREFRESH);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String update = intent.getStringExtra("data");
                if ("refresh".equals(update)||"refreshcir".equals(update)) {
                    isloaded = false;
                    initData();
                }
            }
        };
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
        // initData runs at first creation, so the page loads without waiting for visibility.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.circle_recommend_recy_layout, container, false);
            initview(rootView);
            initlisenter();
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    private void initview(View rootView) {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.my_baby_refresh);
        recycler_view_top = (RecyclerView) rootView.findViewById(R.id.recycler_view_top);
        hot_Rel = (RelativeLayout) rootView.findViewById(R.id.hot_Rel);
        if (recycleViewAdapter == null) {
            recycleViewAdapter = new RecycleViewAdapter(getActivity());
            // Returning false from canScrollHorizontally keeps the top row laid out horizontally
            // but stops the user from scrolling it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // If setLayoutManager throws IllegalArgumentException, the error is logged and the
            // adapter is still attached.
            try {
                recycler_view_top.setLayoutManager(linearLayoutManager);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            recycler_view_top.setAdapter(recycleViewAdapter);
        }

        circle_grid_view = (GridView) rootView.findViewById(R.id.circle_grid_view);
        // This adapter has no null check, unlike the other two, but initview runs only once per
        // cached rootView.
        cricleAllFouceAdapter = new CricleAllFouceAdapter(getActivity());
        circle_grid_view.setAdapter(cricleAllFouceAdapter);


        more_circle_tv = (TextView) rootView.findViewById(R.id.more_circle_tv);
        more_circle_tv.setOnClickListener(this);

        dynamicRecy = (RecyclerView) rootView.findViewById(R.id.dynamic_recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        dynamicRecy.setLayoutManager(layoutManager);


        if (dynamicRecyleviewAdapter == null) {

            dynamicRecyleviewAdapter = new DynamicRecyleviewAdapter(getActivity());
            dynamicRecy.setAdapter(dynamicRecyleviewAdapter);
            dynamicRecyleviewAdapter.setOnRefreshItemListener(this);
        }

        ((DefaultItemAnimator)dynamicRecy.getItemAnimator()).setSupportsChangeAnimations(false);
        // Keeps up to 20 off-screen post views bound for reuse when scrolling back.
        dynamicRecy.setItemViewCacheSize(20);
        dynamicRecy.setDrawingCacheEnabled(true);
        dynamicRecy.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void initlisenter() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void bindview(final RecommendCircleBean recommendCircleBean) {
        // The hot-user row is refreshed on every bind, while the hot-circle header and grid are
        // shown only when hot_gang has items.
        recycleViewAdapter.refreshdata(recommendCircleBean.getHot_gang_user());
        if (recommendCircleBean.getHot_gang() != null && recommendCircleBean.getHot_gang().size() > 0) {
            hot_Rel.setVisibility(View.VISIBLE);
            circle_grid_view.setVisibility(View.VISIBLE);
            cricleAllFouceAdapter.refreshdata(recommendCircleBean.getHot_gang());
        } else {
            hot_Rel.setVisibility(View.GONE);
            circle_grid_view.setVisibility(View.GONE);
        }


        // The grid adapter receives hot_gang in both branches, including when it is empty.
        cricleAllFouceAdapter.refreshdata(recommendCircleBean.getHot_gang());
        // The listener is replaced on each bind and reads the circle id by grid position; a
        // NullPointerException from a missing gang or id is caught and reported with a toast
        // instead of opening the detail page.
        circle_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailsCircleActivity.class);
                try {
                    intent.putExtra("group_id", String.valueOf(recommendCircleBean.getHot_gang().get(position).getGang().getId()));
                    startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "circleid为null", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Posts are requested only from here on load and refresh, after the circle data has been
        // bound.
        Lite.tasks.postRunnable(new Runnable() {
            @Override
            public void run() {
                 initDynamicData();
            }
        });

    }


    private void bindDynamicView(List<DynamicItemBean> dynamicItemBeanList) {
        dynamicRecyleviewAdapter.refreshdata(dynamicItemBeanList);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser&&isloaded==false) {
            isloaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_circle_tv) {
            startActivity(new Intent(getContext(), AllcircleActivity.class));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts the circle fetch, which chains the posts fetch, and arms the 10-second header
        // timeout.
        initData();
        checkTimeOut();
    }


    //刷新点赞
    int priseposition = 0;

    @Override
    public void refreshPrise(int position) {
        priseposition = position;
        // The same position indexes both dynamicItemBeanList and the adapter rows.
        refreshPrise(dynamicItemBeanList.get(position));
    }

    @Override
    public void fouceonDynamic(final int position) {
        // The position is not used; the whole posts list is fetched again.
        initDynamicData();
    }

    @Override
    public void refreshAllList() {
        initDynamicData();
    }

    @SuppressLint({"ResourceAsColor", "NewApi"})
    private void refreshPrise(DynamicItemBean dynamicItemBean) {

        // Status 0 becomes 1 with the count up by one, and 1 becomes 0 with it down by one; for
        // example status 0 with praise 4 becomes status 1 with praise 5.
        int prise = 0;
        if (dynamicItemBean.getMore().getPraise_status() == 0) {
            dynamicItemBean.getMore().setPraise_status(1);
            prise = dynamicItemBean.getPraise() + 1;
        } else if (dynamicItemBean.getMore().getPraise_status() == 1) {
            dynamicItemBean.getMore().setPraise_status(0);
            prise = dynamicItemBean.getPraise() - 1;
        }
        dynamicItemBean.setPraise(prise);
        // Only a holder currently laid out at priseposition is edited in place; no adapter notify
        // is issued here.
        RecyclerView.ViewHolder viewHolder = dynamicRecy.findViewHolderForAdapterPosition(priseposition);
        if (viewHolder != null && viewHolder instanceof DynamicRecyleviewAdapter.ViewHolder_body) {
            // A zero count shows the "点赞" label instead of a number; any other count is formatted
            // by StringCompat.formatnum.
            if (dynamicItemBean.getPraise() == 0) {
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setText("点赞");

            } else {
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setText(StringCompat.formatnum(String.valueOf(dynamicItemBean.getPraise())));
            }
            //点赞状态，在这里更改
            if (dynamicItemBean.getMore().getPraise_status() == 0) {
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.prise_nomal), null, null, null);
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setTextColor(getContext().getResources().getColor(R.color.text_bcolor));
            } else {

                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.circleprise), null, null, null);
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setTextColor(getContext().getResources().getColor(R.color.text_release));
            }
        }

    }

    private void checkTimeOut(){
        try {
            // Cancelling the previous timer first leaves only the latest timeout armed when
            // pull-downs repeat.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            task = new ClassTimerTask();
            // One-shot task that runs after 10 000 ms.
            timer.schedule(task,1000*10);
        }catch (Exception e){
            Log.e("timer",e.getMessage());
        }
    }

    class ClassTimerTask extends TimerTask{

        @Override
        public void run() {
            // Runs on the Timer thread, so it only hands off to the handler.
            handler.sendEmptyMessage(5000);
        }
    };
    /**
     * 获取推荐圈子
     */
    private void initData() {

        TreeMap<String, Object> params = new TreeMap<>();
        // The cached user type is sent as client_type with both requests.
        params.put("client_type", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getHostUrl(APIConfig.GETALL_CIRICAL)).paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                //解析返回的数据
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                // A non-success response binds nothing, so the posts are not fetched, and the
                // header is left open for the timeout to close.
                if (parseUtils.isSuccess()){
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    jsonObject = jsonObject.getJSONObject("info");
                    recommendCircleBean = JSON.parseObject(jsonObject.toJSONString(), RecommendCircleBean.class);
                    bindview(recommendCircleBean);
                }
            }

            @Override
            public void onFaile(Exception e) {
                refreshLayout.closeHeaderOrFooter();
                // getActivity is null once the fragment is detached, so the toast is shown only
                // while it is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //获取动态
    private void initDynamicData() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("client_type", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        params.put("type", 2);
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getHostUrl(APIConfig.CIRCLEINDEXDYNAMIC)).paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                //解析返回的数据
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                // This is the normal point where a refresh ends: the loading dialog is dismissed,
                // the list is replaced and bound, and the header is closed; a non-success response
                // leaves the previous list in place.
                if (parseUtils.isSuccess()) {
                    LoadingUtils.getInstance().dismsiDialog();
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    jsonObject = jsonObject.getJSONObject("info");
                    dynamicBean = JSON.parseObject(jsonObject.toJSONString(), DynamicBean.class);
                    dynamicItemBeanList = dynamicBean.getInfo();
                    bindDynamicView(dynamicItemBeanList);
                    refreshLayout.closeHeaderOrFooter();

                }

            }

            @Override
            public void onFaile(Exception e) {
                refreshLayout.closeHeaderOrFooter();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
