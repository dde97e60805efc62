/*
 * Loads a list of demands from the server, using the device location and the cached user type, and
 * shows it in a vertical list or in an empty-data placeholder. Pull-to-refresh and a result with
 * request code 222 reload it. Tapping an item opens its details. Tapping its apply view either
 * opens the order records or asks the server for the user's certification and audit state.
 * Depending on that state, it routes to an authentication, profile or institution screen, or
 * submits an application and marks the item as applied. The backing list, the adapter and the
 * reused intent field are shared by all of these callbacks.
 */
package com.lanvizo.artedu.fragment.teacher;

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
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsDemandActivity;
import com.lanvizo.artedu.activity.IdentityAuthActivity;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.institution.InstitutionSiteListActivity;
import com.lanvizo.artedu.activity.institution.OrderRcordActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.adapter.teacher.RecommendTeaAdapter;
import com.lanvizo.artedu.bean.DemandBean;
import com.lanvizo.artedu.bean.IsPwdAndCertifyBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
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

public class RecommendFragment extends Fragment {
    private RecyclerView mRlFragDemandSquare;
    /**
     * Extra keys used when opening DetailsDemandActivity from an item click.
     */
    public static String DEMAND_ID = "id";
    public static String DEMAND_TYPE = "type";
    private RecommendTeaAdapter recommendAdapter;
    /**
     * Backing list handed to the adapter once; reloads clear and refill this same instance so the
     * adapter keeps its reference.
     */
    private List<DemandBean> list;
    private Intent intent;
    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop;
    /**
     * Set only in setUserVisibleHint, so the first visible hint loads once; onCreateView, refresh
     * and onActivityResult load without touching it.
     */
    private boolean isloaded;
    private SmartRefreshLayout mFragdhRefresh;
    private TextView mTvDefalutMapBottom;
    /**
     * Last list parsed from a response; null when the response had no info array.
     */
    private List<DemandBean> demandBeans;
    /**
     * Read from the cache once, when the fragment instance is created; it picks the userType
     * parameter and the teacher or organization branch of the certification check.
     */
    String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

    public RecommendFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        // Views must be found before the visibility check, since the load ends by toggling them.
        // When the hint is already true, the list loads here; otherwise a later setUserVisibleHint
        // triggers it.
        initView(view);
        if (getUserVisibleHint()) {
            getDemandData();
        }
        // initRecyc must run before initRecycData, which binds the adapter it creates.
        initRecyc();
        initRecycData();
        return view;
    }

    private void initView(View view) {
        mRlFragDemandSquare = (RecyclerView) view.findViewById(R.id.rl_frag_demandSquare);
        mIvDefalutMap = (ImageView) view.findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop = (TextView) view.findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom = (TextView) view.findViewById(R.id.tv_defalut_map_bottom);
        mFragdhRefresh = (SmartRefreshLayout) view.findViewById(R.id.fragdh_refresh);
        mFragdhRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the whole list; there is no paging.
                getDemandData();
            }
        });
    }

    private void initRecyc() {
        list = new ArrayList<>();
        recommendAdapter = new RecommendTeaAdapter(list, getActivity());
    }

    private void initRecycData() {
        mRlFragDemandSquare.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRlFragDemandSquare.setNestedScrollingEnabled(false);
        // The adapter is bound to the RecyclerView so it can resolve child views for the
        // item-child click listener below.
        recommendAdapter.bindToRecyclerView(mRlFragDemandSquare);
        mRlFragDemandSquare.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                DemandBean demandBean = (DemandBean) adapter.getItem(position);

                // applyId is sent as text, for example 15 becomes "15", while id and type keep
                // their bean types.
                intent = new Intent(getActivity(), DetailsDemandActivity.class);
                intent.putExtra(DEMAND_ID, demandBean.getId());
                intent.putExtra("applyId", demandBean.getApplyId() + "");
                intent.putExtra(DEMAND_TYPE, demandBean.getType());
                getActivity().startActivity(intent);
            }
        });
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DemandBean demandBean = (DemandBean) adapter.getItem(position);
                // Only the view with id tv_itdehall_cancle is handled. Apply statuses 0, 3 and 4
                // go through the certification check; any other status, such as 1 after a
                // successful application, opens the order records on index 1.
                int applyStatus = demandBean.getApplyStatus();
                if (view.getId() == R.id.tv_itdehall_cancle) {
                    // 判断是否设置了密码及认证了
                    if (applyStatus == 0 || applyStatus == 3 || applyStatus == 4) {
                        isSetPwdCertify(Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE), demandBean, position);
                    } else {
                        intent = new Intent(getActivity(), OrderRcordActivity.class);
                        intent.putExtra("index", 1);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only the first time the fragment becomes visible while its view is shown; the hint
        // is passed on to the superclass in every case.
        if (isVisibleToUser) {
            if (isVisibleToUser && isVisible()) {
                if (!isloaded) {
                    isloaded = true;
                    getDemandData();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getDemandData() {
        // Parameters go into a TreeMap, so they are kept ordered by key.
        TreeMap<String, Object> mMap = new TreeMap<>();
        // type is a fixed value. userType is 1 for a teacher and 2 for an organization, and is
        // left out for any other cached user type.
        mMap.put("type", "2");
        // Coordinates come from the shared location helper as they stand at call time.
        mMap.put("longitude", GetLocaTionUtils.getInstance(getActivity()).longitude);
        mMap.put("latitude", GetLocaTionUtils.getInstance(getActivity()).latitude);
        // 获取用户类型
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            mMap.put("userType", "1");
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            mMap.put("userType", "2");
        }

        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.DEMANDSQUARE)).paramsObject(mMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                // Closed as soon as the response arrives, so any result ends the refresh
                // animation.
                mFragdhRefresh.closeHeaderOrFooter();
                // A response that is not a success only ends the refresh, leaving the list and
                // placeholder as they were.
                if (parseUtils.isSuccess()) {
                    String data = parseUtils.getData();
                    if (StringUtils.isNotEmptyString(data)) {
                        // The data is expected to be an object whose "info" field holds the array;
                        // a missing field yields null and the placeholder.
                        JSONArray infoJA = JSON.parseObject(data).getJSONArray("info");
                        demandBeans = infoJA == null ? null : JSON.parseObject(infoJA.toJSONString(), new TypeReference<List<DemandBean>>() {
                        });
                        // A non-empty result replaces the list contents. An empty or null result
                        // only shows the placeholder, so the old items stay in the hidden list.
                        if (demandBeans != null && demandBeans.size() != 0) {
                            isShow(false, true);
                            list.clear();
                            list.addAll(demandBeans);
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            isShow(true, false);
                        }
                    } else {
                        isShow(true, false);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A failed request ends the refresh, shows the placeholder and toasts the
                // exception message.
                mFragdhRefresh.closeHeaderOrFooter();
                isShow(true, false);
                ToastUtils.showShort(e.getMessage());
            }

        });
    }

    /**
     * 切换空数据占位图与列表的显示
     *
     * @param isTrue true 时显示占位图, 否则显示列表
     */
    private void isShow(boolean isTrue, boolean flag) {
        // The placeholder image and both texts always switch together, opposite to the list.
        if (isTrue) {
            mIvDefalutMap.setVisibility(View.VISIBLE);
            mTvDefalutMapBottom.setVisibility(View.VISIBLE);
            mTvDefalutMapTop.setVisibility(View.VISIBLE);
            mRlFragDemandSquare.setVisibility(View.GONE);
        } else {
            mIvDefalutMap.setVisibility(View.GONE);
            mTvDefalutMapBottom.setVisibility(View.GONE);
            mTvDefalutMapTop.setVisibility(View.GONE);
            mRlFragDemandSquare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 申请时, 判断密码是否设置了, 是否认证了
     *
     * @param phoneStr 用户手机号
     */
    private void isSetPwdCertify(String phoneStr, final DemandBean demandBean, final int pos) {
        TreeMap<String, Object> mMap = new TreeMap<>();
        // userId is sent empty, so the phone number is the only user value in the request.
        mMap.put("userId",  "");
        mMap.put("mobile",  phoneStr);
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.WORRDAND_CERTIFY))
                .paramsObject(mMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response", "parseUtils:" + response);
                        if (parseUtils.isSuccess()) {
                            // Reads the "info" object of the response data and maps it to the
                            // fields used below.
                            JSONObject infoJO = JSON.parseObject(parseUtils.getData()).getJSONObject("info");
                            String dataStr = infoJO.toJSONString();
                            IsPwdAndCertifyBean.InfoBean infoBean = JSON.parseObject(dataStr, IsPwdAndCertifyBean.InfoBean.class);
                            int certifyStatus = infoBean.getCertifyStatus();


                            // Certify status 1 or 3 opens identity authentication with identity 1.
                            // Status 2 branches on the user type. Any other value does nothing.
                            switch (certifyStatus) {
                                case 1:
                                    intent = new Intent(getActivity(), IdentityAuthActivity.class);
                                    intent.putExtra("identity", 1);
                                    getActivity().startActivity(intent);
                                    break;
                                case 2:
                                    // 如果是老师用户登录
                                    if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                                        int teacherAuditStatus = infoBean.getTeacherAuditStatus();
                                        // Teacher audit status 1 or 3 opens the profession
                                        // information screen, 2 applies, and 4 shows an
                                        // under-review toast.
                                        switch (teacherAuditStatus) {
                                            case 1://去完善资料
                                                intent = new Intent(getActivity(), TeacherProfessionInformationActivity.class);
                                                getActivity().startActivity(intent);

                                                break;
                                            case 2://去申请
                                                int applyStatus = demandBean.getApplyStatus();

                                                // Rechecks the same statuses the click handler used
                                                // before calling the server.
                                                if (applyStatus == 0 || applyStatus == 3 || applyStatus == 4) {
                                                    // 申请加入
                                                    applyforJonIn(1, demandBean.getId(), pos, "");
                                                }

                                                break;
                                            case 3://重新完善资料
                                                intent = new Intent(getActivity(), TeacherProfessionInformationActivity.class);
                                                getActivity().startActivity(intent);
                                                break;
                                            case 4:
                                                ToastUtils.showShort("认证信息审核中,请通过后再申请加入");
                                                break;
                                        }
                                        // 如果是组织用户登录
                                    } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                                        int insAuditStatus = infoBean.getInsAuditStatus();
                                        // Institution audit status 1 or 2 opens the join screen, 3
                                        // opens the site list with the demand id as text, and 4
                                        // shows an under-review toast.
                                        switch (insAuditStatus) {
                                            case 1:
                                                intent = new Intent(getActivity(), InstitutionJoinActivity.class);
                                                getActivity().startActivity(intent);
                                                break;
                                            case 2:
                                                intent = new Intent(getActivity(), InstitutionJoinActivity.class);
                                                getActivity().startActivity(intent);
                                                break;
                                            case 3:  // 选择机构
                                                intent = new Intent(getActivity(), InstitutionSiteListActivity.class);
                                                intent.putExtra("id", demandBean.getId() + "");
                                                getActivity().startActivity(intent);
                                                break;
                                            case 4://审核中
                                                ToastUtils.showShort("认证信息审核中,请通过后再申请加入");
                                                break;
                                        }
                                    }

                                    break;

                                case 3://去认证
                                    intent = new Intent(getActivity(), IdentityAuthActivity.class);
                                    intent.putExtra("identity", 1);
                                    getActivity().startActivity(intent);
                                    break;
                            }
                        }
                    }

                    // A failed check shows the exception message.
                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    /**
     * 申请加入
     */
    private void applyforJonIn(int applyType, int id, final int pos, String applyId) {
        TreeMap<String, Object> mMap = new TreeMap<>();
        // 判断用户类型登录类型 老师:1 机构:2
        String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        // The type is 1 for a teacher and 2 for an organization, and is left out for any other
        // cached type.
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            mMap.put("type", "1");
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            mMap.put("type", "2");
        }

        mMap.put("applyType", applyType);
        mMap.put("id", id);
        //applyId
        if (applyId == null || applyId.equals("0")) {
            mMap.put("applyId", "");
        } else {
            mMap.put("applyId", applyId);
        }


        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYFORJONIN))
                .paramsObject(mMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response", "parseUtils:" + response);
                        if (parseUtils.isSuccess()) {
                            ToastUtils.showShort("申请成功");
                            // pos was captured when the item was tapped, so the item updated is
                            // whatever sits at that position when the response arrives.
                            DemandBean demandBean = (DemandBean) recommendAdapter.getItem(pos);
                            demandBean.setApplyStatus(1);
                            recommendAdapter.notifyItemChanged(pos);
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222 with non-null result data triggers a reload.
        if (requestCode == 222 && data != null) {
            getDemandData();
        }
    }
}
