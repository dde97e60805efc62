/*
 * Drives the consumer home screen: a top bar with an address label, a search field and a message
 * icon, a main list loaded from HOME_INDEX, and a circle list loaded from CIRCLEINDEXDYNAMIC. The
 * main list loads in three cases: on view creation when the tab is visible, on first visibility
 * through setUserVisibleHint, and on a local BROCARDDEMAND broadcast whose "stata" extra is "1".
 * Pull-to-refresh reloads the main list through getData, and load-more fetches the circle list
 * through getUgcData. Both requests send a client_type code derived from the cached user type.
 * Each successful response builds a new adapter over the shared backing list. The receiver is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.lanvizo.artedu.fragment.consumer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.consumer.MessageCenterActivity;
import com.lanvizo.artedu.adapter.consumer.HomePageUserUgcAdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.HomeUgcBean;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.fragment.FastBaseFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

public class UserHomeFragment extends FastBaseFragment implements View.OnClickListener {
    private TextView mTvFrauhAddress;
    private TextView mEtFrauhSearch;
    private ImageView mIvFrauhMsg;
    private RecyclerView mRlFragUserHome;
    /**
     * Backing list of userListAdapter. Its contents are replaced only when a response has at least
     * one item.
     */
    private List<UserHomePageBean.InfoBean> list = new ArrayList<>();
    private UserHomeAdapter userListAdapter;
    /**
     * The top bar. hasMargin replaces its layout params.
     */
    private RelativeLayout linearLayout;
    private Intent intent;
    /**
     * Set after the first load triggered by setUserVisibleHint and never cleared, so that path
     * loads at most once per fragment instance. The onCreateView path does not set it.
     */
    private boolean isHasData;
    private SmartRefreshLayout mRefreshFragUserHome;
    /**
     * Kept so onDestroyView can unregister the same instance it registered.
     */
    private BroadcastReceiver mBroadcastReceiver;

    /* UGC社圈-----------------*/
    private RecyclerView mRlHpHotCircleUser;
    /**
     * Backing list of ugcAdapter, filled by getUgcData.
     */
    private List<HomeUgcBean.InfoBeanX.InfoBean> ugcList;
    private HomePageUserUgcAdapter ugcAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_home, container, false);
        // Created before initView wires the load-more listener, which writes into this list
        // through getUgcData.
        ugcList = new ArrayList<>();
        initView(view);
        initBrocard();
        // Loads at once when the tab is already visible, without setting isHasData.
        if (getUserVisibleHint()) {
            initRecyc();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() stays false until the view is attached, so this path never touches views
        // that do not exist yet.
        if (isVisibleToUser && isVisible() && !isHasData) {
            initRecyc();
            isHasData = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shared entry point for the creation, visibility and broadcast triggers; it only calls
     * getData.
     */
    public void initRecyc() {
        getData();
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app through that
     * manager arrive.
     */
    private void initBrocard() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDDEMAND);
        //实现BroadcastReceiver广播接收器
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // Only a "stata" value of "1" reloads; a missing extra or any other value is
                    // ignored. The null check comes before equals to avoid dereferencing a missing
                    // extra.
                    if (intent.getStringExtra("stata") != null && intent.getStringExtra("stata").equals("1")) {
                        initRecyc();
                    }
                }
            }
        };
        //注册广播接收器
        broadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Must use the same receiver instance. Otherwise a later broadcast could call getData
        // after the views are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        // Taking the adapter off the list cancels its countdown timers.
        mRlFragUserHome.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Sends client_type, longitude and latitude to HOME_INDEX. The cached user type must be
     * non-null because equals is called on it.
     */
    private void getData() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();

        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        // Mapping: user gives 1, teacher 2, organization 3, and any other cached value 4.
        if (userType.equals(LiteCacheUserApi.USER_TYPE_USER)) {
            //用户
            params.put("client_type", "1");
        } else if (userType.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            //老师
            params.put("client_type", "2");
        } else if (userType.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            //机构
            params.put("client_type", "3");
        } else {
            params.put("client_type", "4");
        }

        // The "location" key carries the longitude, and "latitude" the latitude, both read from
        // the GetLocaTionUtils singleton. The map holds Objects, so paramsObject is used instead
        // of params.
        params.put("location", GetLocaTionUtils.getInstance(getActivity()).longitude);
        params.put("latitude", GetLocaTionUtils.getInstance(getActivity()).latitude);

        OkHttpUtil.getInstance().init(getActivity())
                .paramsObject(params).url(APIConfig.getHostUrl(APIConfig.HOME_INDEX))
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils pu = ParseUtils.ParseString(data);
                if (pu.isSuccess()) {
                    String iofor = pu.getData();
                    // Stops the refresh indicator as soon as a successful response arrives, before
                    // parsing.
                    mRefreshFragUserHome.closeHeaderOrFooter();
                    JSONObject jsonObject = JSON.parseObject(iofor);
                    JSONArray info = jsonObject.getJSONArray("info");
                    List<UserHomePageBean.InfoBean> infoBeans = JSON.parseObject(info.toJSONString(), new TypeReference<List<UserHomePageBean.InfoBean>>() {
                    });

                    // Example: a refresh that returns an empty "info" array keeps the previous
                    // items, because the list is cleared only when there are new ones.
                    if (infoBeans != null && infoBeans.size() > 0) {
                        list.clear();
                        list.addAll(infoBeans);
                    }
                    // Runs on every success, rebinding the whole list with a new adapter.
                    initReycData();
                } else {
                    mRefreshFragUserHome.closeHeaderOrFooter();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "" + pu.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A failed request only stops the refresh indicator; no message is shown.
                mRefreshFragUserHome.closeHeaderOrFooter();
            }
        });

    }

    /**
     * Uses the same client_type mapping as getData, plus type "1", and fills the circle list.
     */
    private void getUgcData() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        if (userType.equals(LiteCacheUserApi.USER_TYPE_USER)) {
            //用户
            params.put("client_type", "1");
        } else if (userType.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            //老师
            params.put("client_type", "2");
        } else if (userType.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            //机构
            params.put("client_type", "3");
        } else {
            params.put("client_type", "4");
        }
        params.put("type", "1");
        OkHttpUtil.getInstance().init(getActivity())
                .params(params).url(APIConfig.getHostUrl(APIConfig.CIRCLEINDEXDYNAMIC))
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils pu = ParseUtils.ParseString(data);
                if (pu.isSuccess()) {
                    String  iofor    = pu.getData();
                    JSONObject jsonObject = JSON.parseObject(iofor);
                    JSONObject info  = jsonObject.getJSONObject("info");
                    // The items sit one level deeper than in getData, at data.info.info.
                    JSONArray  array = info.getJSONArray("info");

                    List<HomeUgcBean.InfoBeanX.InfoBean> ugcBeans = JSON.parseObject(array.toJSONString(), new TypeReference<List<HomeUgcBean.InfoBeanX.InfoBean>>() {});

                    if (ugcBeans != null && ugcBeans.size() > 0) {
                        ugcList.clear();
                        ugcList.addAll(ugcBeans);
                    }

                    // The adapter is rebuilt after the list is updated, then the load-more footer
                    // is closed.
                    initUgcData();
                    mRefreshFragUserHome.closeHeaderOrFooter();

                } else {
                    mRefreshFragUserHome.closeHeaderOrFooter();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "" + pu.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                mRefreshFragUserHome.closeHeaderOrFooter();
            }
        });

    }

    /**
     * Each call creates a new layout manager and a new UserHomeAdapter over the same list.
     */
    private void initReycData() {
        mRlFragUserHome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //禁止滑动
        mRlFragUserHome.setNestedScrollingEnabled(false);
        userListAdapter = new UserHomeAdapter(list, getActivity());
        mRlFragUserHome.setAdapter(userListAdapter);
        mRlFragUserHome.setClickable(false);
    }

    /**
     * Rebuilds the circle adapter on each call. A tapped item opens DetailsDynamicActivity with
     * its comment count and id as string extras.
     */
    private void initUgcData() {
        ugcAdapter=new HomePageUserUgcAdapter(ugcList, getActivity());
        mRlHpHotCircleUser.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRlHpHotCircleUser.setNestedScrollingEnabled(false);
        mRlHpHotCircleUser.setAdapter(ugcAdapter);

        ugcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeUgcBean.InfoBeanX.InfoBean datum = (HomeUgcBean.InfoBeanX.InfoBean) adapter.getItem(position);
                intent = new Intent(getActivity(), DetailsDynamicActivity.class);
                intent.putExtra("commentNum", "" + datum.getCommentsCount());
                intent.putExtra("dynamicId", "" + datum.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    private void initView(View view) {
        linearLayout = (RelativeLayout) view.findViewById(R.id.lin_frauh_top);
        linearLayout.setOnClickListener(this);
        // Only on API 19 (KITKAT) or lower does the top bar get a margin that pushes it below the
        // status bar.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            hasMargin();
        }
        mTvFrauhAddress = (TextView) view.findViewById(R.id.tv_frauh_address);
        mTvFrauhAddress.setOnClickListener(this);
        mEtFrauhSearch = (TextView) view.findViewById(R.id.et_frauh_search);
        // The search field hides its cursor until the user taps it.
        mEtFrauhSearch.setCursorVisible(false);
        mEtFrauhSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtFrauhSearch.setCursorVisible(true);
            }
        });
        mIvFrauhMsg = (ImageView) view.findViewById(R.id.iv_frauh_msg);
        mIvFrauhMsg.setOnClickListener(this);
        mRlFragUserHome = (RecyclerView) view.findViewById(R.id.rl_frag_user_home);
        /*社圈recyc*/
        mRlHpHotCircleUser=(RecyclerView)view.findViewById(R.id.rl_frag_user_home_ugc);

        mRefreshFragUserHome = (SmartRefreshLayout) view.findViewById(R.id.refresh_frag_user_home);
        // Refresh reloads the main list and load-more fetches the circle list, so the circle list
        // appears only after a load-more.
        mRefreshFragUserHome.setEnableLoadMore(true);
        mRefreshFragUserHome.setEnableRefresh(true);
        mRefreshFragUserHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
        mRefreshFragUserHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getUgcData();
            }
        });
    }

    //当前tabbar设置周围间距到statuBar 顶部
    public void hasMargin() {
        // Full width and 50dp high, with a top margin equal to the status bar height read at
        // runtime.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(50));
        linearParams.topMargin = getStatusBarHeight(getActivity());
        linearLayout.setLayoutParams(linearParams);
    }

    @Override
    public void onClick(View v) {
        // The top bar and address cases take no action; only the message icon opens
        // MessageCenterActivity.
        switch (v.getId()) {
            case R.id.lin_frauh_top:

                break;
            case R.id.tv_frauh_address:

                break;
            case R.id.iv_frauh_msg:
                intent = new Intent(getActivity(), MessageCenterActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    private int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform "status_bar_height" dimension. getIdentifier returns 0 when it is
        // absent, which leaves the height at 0.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources()
                    .getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 根据手机的分辨率从 dp (这里传int)的单位转成为 px(像素)
     */
    public int dip2px(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 50dp
        // at density 3.0 gives 150.5, which truncates to 150.
        return (int) (dpValue * scale + 0.5);
    }
}
