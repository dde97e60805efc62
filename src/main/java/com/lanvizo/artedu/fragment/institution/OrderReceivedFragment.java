/*
 * Loads the signed-in user's application records with status "1" from the server and shows them in
 * a RecyclerView, or shows a placeholder image and texts when there are none. onCreateView binds
 * the views and fetches at once if the fragment is already visible; otherwise setUserVisibleHint
 * does the first fetch, and pull-to-refresh fetches again. Tapping a row opens its detail screen.
 * The row's buttons either delete the record and reload the whole list, send an apply or cancel
 * request and patch that one row, or open a management screen chosen by status and user type.
 */
package com.lanvizo.artedu.fragment.institution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.ClassManagerActivity;
import com.lanvizo.artedu.activity.DetailsDemandActivity;
import com.lanvizo.artedu.activity.institution.InstitutionSiteListActivity;
import com.lanvizo.artedu.activity.OfficeManagerActivity;
import com.lanvizo.artedu.adapter.OrderRcordAdapter;
import com.lanvizo.artedu.bean.ApplicationRecordBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.fragment.teacher.RecommendFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.imageselector.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

public class OrderReceivedFragment extends Fragment {
    private View view;
    private RecyclerView mRlFragOrcopro;
    /**
     * Backing list handed to the adapter in initRecyc; getData clears and refills this same list
     * instead of replacing it, then notifies the adapter.
     */
    private List<ApplicationRecordBean> list;
    private OrderRcordAdapter receviedAdapter;
    private Intent intent;
    private SmartRefreshLayout mFragorrRefresh;
    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop;
    private TextView mTvDefalutMapBottom;
    /**
     * Read once when the fragment instance is created; the click handler and applyforJonIn use
     * this cached value, while getData reads the cache again on each call.
     */
    String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
    /**
     * Set only by setUserVisibleHint, so that path loads just once; the onCreateView and
     * pull-to-refresh paths neither check nor set it.
     */
    private boolean isloaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_rcord_process, container, false);
        initView(view);
        // When the fragment is not yet visible, the first load is left to setUserVisibleHint.
        if (getUserVisibleHint()) {
            getData();
        }
        initRecyc();
        initRecycData();
        return view;
    }

    private void initView(View view) {
        mRlFragOrcopro = view.findViewById(R.id.rl_frag_orcopro);
        mFragorrRefresh = view.findViewById(R.id.fragorr_refresh);
        mIvDefalutMap = view.findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop = view.findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom = view.findViewById(R.id.tv_defalut_map_bottom);
        // The placeholder texts are set once here; isShow only switches their visibility.
        mTvDefalutMapTop.setText("暂无相关记录");
        mTvDefalutMapBottom.setText("目前没有相关记录");
        // Each getData callback closes the refresh header, so the spinner stops on success, on
        // server error and on network failure alike.
        mFragorrRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    private void initRecyc() {
        list = new ArrayList<>();
        receviedAdapter = new OrderRcordAdapter(list, getActivity());
    }

    /**
     * Only the first flag is read: true shows the placeholder and hides the list, false does the
     * reverse.
     */
    private void isShow(boolean isShowDeflt, boolean isShowRecy) {
        if (isShowDeflt) {
            mIvDefalutMap.setVisibility(View.VISIBLE);
            mTvDefalutMapBottom.setVisibility(View.VISIBLE);
            mTvDefalutMapTop.setVisibility(View.VISIBLE);
            mRlFragOrcopro.setVisibility(View.GONE);
        } else {
            mIvDefalutMap.setVisibility(View.GONE);
            mTvDefalutMapBottom.setVisibility(View.GONE);
            mTvDefalutMapTop.setVisibility(View.GONE);
            mRlFragOrcopro.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycData() {

        // Uses a vertical list and turns off nested scrolling so the list does not take scroll
        // gestures meant for a parent.
        mRlFragOrcopro.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRlFragOrcopro.setNestedScrollingEnabled(false);
        mRlFragOrcopro.setAdapter(receviedAdapter);
        receviedAdapter.bindToRecyclerView(mRlFragOrcopro);
        receviedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The applyId is sent as a string built by concatenation, while the demand id and
                // type pass through unchanged.
                ApplicationRecordBean bean = (ApplicationRecordBean) adapter.getItem(position);
                intent = new Intent(getActivity(), DetailsDemandActivity.class);
                intent.putExtra(RecommendFragment.DEMAND_ID, bean.getId());
                intent.putExtra("applyId", bean.getApplyId() + "");
                intent.putExtra(RecommendFragment.DEMAND_TYPE, bean.getType());
                getActivity().startActivity(intent);

            }
        });
        receviedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApplicationRecordBean item = (ApplicationRecordBean) adapter.getItem(position);
                // The cancel button's action depends on this status. 1 means pending, so cancel
                // it; 5, 6 or 7 open a management screen; any other status leads to a re-apply.
                int applyStatus = item.getApplyStatus();
                switch (view.getId()) {
                    case R.id.tv_itdehall_delete://删除 当前的表数据
                        deleteData(item.getApplyId() + "");
                        break;
                    case R.id.tv_itdehall_cancle://取消 需求状态
                        // Sends applyType 2, which on success sets the row's status to 4.
                        if (applyStatus == 1) {
                            applyforJonIn(2, item.getId(), position, item.getApplyId() + "");
                        } else if (applyStatus == 5 || applyStatus == 6 || applyStatus == 7) {
                            // Teachers get the office manager and organizations the class manager;
                            // any other user type does nothing for statuses 5 to 7.
                            if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                                intent = new Intent(getActivity(), OfficeManagerActivity.class);
                                intent.putExtra("itemId", item.getId() + "");
                                startActivity(intent);
                            } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                                intent = new Intent(getActivity(), ClassManagerActivity.class);
                                intent.putExtra("itemId", item.getId() + "");
                                getActivity().startActivity(intent);
                            }
                        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) { // sites are chosen again
                            startActivity(new Intent(getActivity(), InstitutionSiteListActivity.class).putExtra("id", item.getId() + ""));
                        } else {
                            // For example, a teacher whose row has status 4 after a cancel sends
                            // applyType 1 here, and on success the row returns to status 1.
                            applyforJonIn(1, item.getId(), position, item.getApplyId() + "");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // isVisible() is true only once the view is attached, so a hint that arrives before
            // onCreateView does not load. In that case onCreateView's own visibility check covers
            // it.
            if (isVisibleToUser && isVisible() && !isloaded) {
                isloaded = true;

                getData();

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getData() {
        // Request parameters: status "1", plus userType "1" for a teacher or "2" for an
        // organization. No userType is sent for any other user type.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("status", "1");
        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        if (userType.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            map.put("userType", "1");   //老师
        } else if (userType.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            map.put("userType", "2");  //机构
        }
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.APPLYRECORD_SELECT)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                Log.i("response", "parseUtils:" + result);
                if (parseUtils.isSuccess()) {
                    JSONArray data = JSON.parseArray(parseUtils.getData());
                    // The list is shown first and then swapped for the placeholder below if the
                    // parsed array is empty.
                    isShow(false, true);
                    List<ApplicationRecordBean> bean = JSON.parseObject(data.toString(), new TypeReference<List<ApplicationRecordBean>>() {
                    });
                    mFragorrRefresh.closeHeaderOrFooter();
                    // An empty result only switches to the placeholder; the list keeps its
                    // previous entries, hidden.
                    if (bean.size() != 0) {
                        list.clear();
                        list.addAll(bean);
                        if (receviedAdapter != null) {
                            receviedAdapter.notifyDataSetChanged();
                        }
                    } else {
                        isShow(true, false);
                    }
                } else {
                    // A server-reported failure shows the placeholder. A transport failure in
                    // onFaile only shows a toast and leaves whatever was displayed before.
                    isShow(true, false);
                    mFragorrRefresh.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFaile(Exception e) {
                mFragorrRefresh.closeHeaderOrFooter();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    //删除整个表行
    private void deleteData(String applyId) {
        // The row is identified only by its applyId. On success the whole list is fetched again
        // rather than the row being removed locally.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("applyId", applyId);
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.APPLYRECORD_DELETE)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    getData();
                } else {
                    // The server's own message is shown when it reports failure.
                    ToastUtils.showShort(parseUtils.getMessage());
                }
            }

            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * @param applyType 1申请  2取消
     */
    private void applyforJonIn(final int applyType, int id, final int pos, String applyId) {
        // Sends the user kind as "type" ("1" teacher, "2" organization), the action as applyType,
        // the record id and the applyId. An empty applyId is sent as an empty string, so the key
        // is always present.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            map.put("type", "1");   //老师
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            map.put("type", "2");  //机构
        }
        map.put("applyType", applyType);// 1 申请  2取消
        map.put("id", id);
        if (StringUtils.isNotEmptyString(applyId)) {
            map.put("applyId", applyId);
        } else {
            map.put("applyId", "");
        }

        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.APPLYFORJONIN)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                Log.i("response", "parseUtils:" + result);
                if (parseUtils.isSuccess()) {
                    // Only the affected row is patched, with no full reload: an apply sets status
                    // 1 and a cancel sets status 4. That new status then decides what the cancel
                    // button does on the next tap.
                    if (parseUtils.isSuccess()) {
                        // pos is the position captured at click time, so the item patched is
                        // whichever one sits at that index when the response arrives.
                        ApplicationRecordBean item = (ApplicationRecordBean) receviedAdapter.getItem(pos);
                        if (applyType == 1) {
                            item.setApplyStatus(1);
                        } else if (applyType == 2) {
                            item.setApplyStatus(4);
                        }
                        // Any applyType other than 1 shows the cancel-success text.
                        ToastUtils.showShort(applyType == 1 ? "申请成功" : "取消成功");
                        receviedAdapter.refreshNotifyItemChanged(pos);
                    }
                } else {
                    ToastUtils.showShort(parseUtils.getMessage());
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Network failures show only the exception message and leave the row's status
                // unchanged.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

}
