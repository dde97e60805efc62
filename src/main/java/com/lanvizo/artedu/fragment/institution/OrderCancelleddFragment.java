/*
 * Lists the signed-in user's application records, queried with status "2", in a pull-to-refresh
 * list, and shows a placeholder image and texts when there are none. A load runs in four cases:
 * when the view is created while already visible, the first time the fragment becomes visible, on
 * pull-to-refresh, and after a successful delete. Tapping a row opens its detail screen. The row's
 * action button branches on the record's applyStatus and the cached user type: it sends a cancel
 * or join request, or opens another screen. The list, the adapter and the cached user type are
 * shared by these paths.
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

/**
 * Sends all of its requests through OkHttpUtil with sorted TreeMap parameters, and reads each
 * reply through ParseUtils before touching any view.
 */
public class OrderCancelleddFragment extends Fragment {

    private View view;
    /**
     * Backing list owned by the adapter built in initRecyc. getData clears and refills this same
     * instance, so the adapter sees new rows without being rebuilt.
     */
    private List<ApplicationRecordBean> list;
    private RecyclerView mRlFragOrcopro;
    private SmartRefreshLayout mFragorrRefresh;
    /**
     * Reused for every navigation from a row; it holds only the most recently built intent.
     */
    private Intent intent;
    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop;
    private TextView mTvDefalutMapBottom;
    private OrderRcordAdapter cancelledAdapter;
    /**
     * Read once from the Lite cache when the fragment object is constructed. The click handler and
     * applyforJonIn compare it with the teacher and organization constants. A type matching
     * neither constant takes none of the role-specific branches.
     */
    String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
    /**
     * Set by the first visibility-triggered load and never cleared. Later visibility changes
     * therefore do not reload, but refresh and delete still do.
     */
    private boolean isloaded;

    /**
     * Builds the views and starts a load only if the fragment is already marked visible. Fragments
     * that become visible later are loaded by setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with the in-progress record list, so the view ids match in both
        // fragments.
        view = inflater.inflate(R.layout.fragment_order_rcord_process, container, false);
        initView(view);
        if (getUserVisibleHint()) {
            getData();
        }
        initRecyc();
        initRecycData();
        return view;
    }

    private void initView(View view) {
        mRlFragOrcopro = (RecyclerView) view.findViewById(R.id.rl_frag_orcopro);
        mFragorrRefresh = (SmartRefreshLayout) view.findViewById(R.id.fragorr_refresh);
        mIvDefalutMap = (ImageView) view.findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop = (TextView) view.findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom = (TextView) view.findViewById(R.id.tv_defalut_map_bottom);
        // Placeholder texts are set once here; isShow only toggles their visibility.
        mTvDefalutMapTop.setText("暂无相关记录");
        mTvDefalutMapBottom.setText("目前没有相关记录");

        // A pull-down gesture reruns the same query. getData closes the header in its success,
        // failure and error branches, so the spinner always stops.
        mFragorrRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * Only the first flag is read. true shows the placeholder image and both texts and hides the
     * list; false does the opposite.
     */
    private void isShow(boolean isshow, boolean isshowdata) {
        if (isshow) {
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

    /**
     * The adapter wraps the list instance created here. Assigning a new list to the field later
     * would leave the adapter showing the old one.
     */
    private void initRecyc() {
        list = new ArrayList<>();
        cancelledAdapter = new OrderRcordAdapter(list, getActivity());
    }

    /**
     * Sets a vertical linear layout and turns off nested scrolling, so the RecyclerView scrolls
     * inside the refresh layout without taking its own nested scrolling.
     */
    private void initRecycData() {
        mRlFragOrcopro.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager
                .VERTICAL, false));
        mRlFragOrcopro.setNestedScrollingEnabled(false);

        // bindToRecyclerView attaches the adapter to the view, and setAdapter then sets it on the
        // RecyclerView as well.
        cancelledAdapter.bindToRecyclerView(mRlFragOrcopro);
        mRlFragOrcopro.setAdapter(cancelledAdapter);
        // Opens the detail screen with the record's id and type. The applyId is sent as a string,
        // so 37 is passed as "37".
        cancelledAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApplicationRecordBean item = (ApplicationRecordBean) adapter.getItem(position);
                intent = new Intent(getActivity(), DetailsDemandActivity.class);
                intent.putExtra(RecommendFragment.DEMAND_ID, item.getId());
                intent.putExtra("applyId", item.getApplyId() + "");
                intent.putExtra(RecommendFragment.DEMAND_TYPE,item.getType());
                getActivity().startActivity(intent);
            }
        });
        // Handles the two child buttons of a row. The action button's meaning depends on
        // applyStatus, as the branches below show.
        cancelledAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                ApplicationRecordBean item = (ApplicationRecordBean) adapter.getItem(position);
                int id = view.getId();
                int applyStatus = item.getApplyStatus();

                switch (id) {
                    case R.id.tv_itdehall_cancle:                       //申请入驻
                        // A pending application (status 1) is cancelled through applyforJonIn with
                        // applyType 2, and this reuses the record's own applyId.
                        if (applyStatus == 1) {        // 申请取消
                            applyforJonIn(2, item.getId(), position, "" + item.getApplyId());
                        } else if (applyStatus == 5 || applyStatus == 6 || applyStatus == 7) {
                            if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                                intent = new Intent(getActivity(), OfficeManagerActivity.class);//在职 工作空间
                                intent.putExtra("itemId", item.getId() + "");
                                startActivity(intent);
                            } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                                intent = new Intent(getActivity(), ClassManagerActivity.class);//在职 班级管理
                                intent.putExtra("itemId", item.getId() + "");
                                getActivity().startActivity(intent);
                            }
                        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) { // sites are chosen again
                            startActivity(new Intent(getActivity(), InstitutionSiteListActivity.class).putExtra("id", item.getId() + ""));
                        } else {
                            // A teacher, or a user of neither type, reapplies directly with
                            // applyType 1.
                            applyforJonIn(1, item.getId(), position, "" + item.getApplyId());
                        }
                        break;
                    case R.id.tv_itdehall_delete:
                        // Deletion goes through the applyId, not the item id. After a successful
                        // delete the whole list is reloaded.
                        deleteData(item.getApplyId() + "");
                        break;
                }

            }
        });
    }

    /**
     * Loads the first time the user sees the fragment, but only if the fragment is also visible,
     * so its view already exists. isloaded blocks repeat loads, and the super call keeps the hint
     * that onCreateView reads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisibleToUser) {
            if (isVisible() && !isloaded) {
                isloaded = true;
                getData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Queries the application-record endpoint and replaces the list contents with the result.
     */
    private void getData() {
        TreeMap<String, Object> map = new TreeMap<>();
        /*
          1申请中[可申请取消或删除]2申请失败[可删除]
          3申请成功[删除]4申请取消[删除]5在职6休息7离职[删除]*/
        map.put("status", "2");
        // This reads the user type again instead of using the ursetype field. Teachers send "1",
        // organizations send "2", and any other type omits userType.
        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        if (userType.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            map.put("userType", "1");
        } else if (userType.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            map.put("userType", "2");
        }
        OkHttpUtil.getInstance().init(getActivity())//1.0创建并拼接Url地址
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYRECORD_SELECT))
                .paramsObject(map)
                .build()//2.0创建OkhttpUtil
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response", "parseUtils:" + response);
                        // A successful reply first hides the placeholder. The data field is then
                        // parsed as a JSON array and mapped to ApplicationRecordBean objects.
                        if (parseUtils.isSuccess()) {
                            isShow(false, true);
                            List<ApplicationRecordBean> requist = JSON.parseObject(JSON.parseArray(parseUtils.getData()).toString(),
                                    new TypeReference<List<ApplicationRecordBean>>() {
                                    });
                            mFragorrRefresh.closeHeaderOrFooter();
                            // An empty result only shows the placeholder. The list is not cleared,
                            // so the earlier rows stay in the adapter while the list is hidden.
                            if (requist.size() == 0) {
                                isShow(true, false);
                            } else {
                                list.clear();
                                list.addAll(requist);
                                cancelledAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A reply marked unsuccessful is treated like an empty result: the
                            // placeholder shows and the spinner stops.
                            isShow(true, false);
                            mFragorrRefresh.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // On a transport error the spinner stops and the exception message is
                        // shown. The current list and placeholder state stay as they were.
                        mFragorrRefresh.closeHeaderOrFooter();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * applyId  // 申请记录的ID
     */
    private void deleteData(String applyId) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("applyId", applyId);
        OkHttpUtil.getInstance().init(getActivity())//1.0创建并拼接Url地址
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYRECORD_DELETE))
                .paramsObject(map)
                .build()//2.0创建OkhttpUtil
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            getData();
                        } else {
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
     * Posts a join request (applyType 1) or a cancel request (applyType 2). The type is "1" for
     * teachers and "2" for organizations, and is omitted for any other user type.
     */
    private void applyforJonIn(final int applyType, final int itemId, final int position, String applyId) {
        // 申请入驻 、 申请取消
        TreeMap<String, Object> param = new TreeMap<>();
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            param.put("type", "1");
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            param.put("type", "2");
        }
        //  申请入驻  applyType==1
        param.put("applyType", applyType);   //  applyType  = 1 或 2。教育机构申请取消，需传入申请记录的id
        param.put("id", itemId);  // 申请入驻 或 申请取消 就传 相应的ID
        // An empty applyId is still sent, as an empty string, so the key is always present.
        if (StringUtils.isNotEmptyString(applyId)) {
            param.put("applyId", applyId);     // 申请记录的ID
        } else {
            param.put("applyId", "");
        }
        OkHttpUtil.getInstance().init(getActivity())//1.0创建并拼接Url地址
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYFORJONIN))
                .paramsObject(param)
                .build()//2.0创建OkhttpUtil
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response", "parseUtils:" + response);
                        if (parseUtils.isSuccess()) {
                            // On success only the local row is updated; nothing is fetched again.
                            // position is the one captured at click time. A join sets the row's
                            // status to 1 and a cancel sets it to 4, so the row's actions change
                            // when it is redrawn.
                            ApplicationRecordBean appli = (ApplicationRecordBean) cancelledAdapter.getItem(position);
                            if (applyType == 1) {
                                appli.setApplyStatus(1);
                            } else if (applyType == 2) {
                                appli.setApplyStatus(4);
                            }
                            ToastUtils.showShort(applyType == 1 ? "申请成功" : "取消成功");
                            // Redraws the whole list, even though only one row changed.
                            cancelledAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(parseUtils.getMessage());
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


}
