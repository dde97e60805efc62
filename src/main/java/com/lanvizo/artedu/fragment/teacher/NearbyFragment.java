/*
 * Shows demands near the device's location in a list, with an empty-state placeholder,
 * pull-to-refresh and an apply flow for each item. getDemandData posts the cached coordinates and
 * the user type, parses the "info" array into DemandBeans and copies them into the list the
 * adapter holds. Tapping an item opens its detail page. Tapping the row button either starts the
 * apply flow or opens the order record page. The apply flow first runs isSetPwdCertify, which
 * checks certification and audit status and then navigates, toasts or calls applyforJonIn, which
 * marks the row as applied when the server accepts.
 */
package com.lanvizo.artedu.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanvizo.artedu.adapter.teacher.NearbyAdapter;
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

/**
 * 教师端附近Fragment
 */
public class NearbyFragment extends Fragment {
    /**
     * RecyclerView of demand rows; isShow(true, …) hides it whenever the placeholder is shown.
     */
    private RecyclerView mRlFragDemandSquare;
    private View view;

    /**
     * Placeholder image and its two text lines, shown in place of the list when there is no data
     * or the request fails.
     */
    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop, mTvDefalutMapBottom;
    private NearbyAdapter nearbyAdapter;
    /**
     * Backing list handed to nearbyAdapter; getDemandData clears and refills this same instance,
     * so the adapter never needs a new reference.
     */
    private List<DemandBean> list;
    /**
     * Read from the Lite cache once, when the fragment object is created. It decides the userType
     * parameter and which audit branch isSetPwdCertify follows; any value other than teacher or
     * organization sends no userType.
     */
    String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
    /**
     * Last parsed server result, kept separate and copied into list.
     */
    private List<DemandBean> demandBeans;
    private SmartRefreshLayout mFragdhRefresh;
    /**
     * Makes setUserVisibleHint trigger at most one load per fragment instance; loads from
     * onCreateView and pull-to-refresh do not set it.
     */
    private boolean isloaded;
    /**
     * Shared by every navigation path; each click overwrites it before starting an activity.
     */
    private Intent intent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        initView(view);
        // Loads at once only if this page is already the visible one; otherwise the first load
        // waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            getDemandData();
        }
        // Must run before initRecycData, which binds the adapter created here.
        initRecyc();
        initRecycData();

        return view;
    }

    private void initView(View view) {
        mRlFragDemandSquare = view.findViewById(R.id.rl_frag_demandSquare);
        mIvDefalutMap = view.findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop = view.findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom = view.findViewById(R.id.tv_defalut_map_bottom);
        // Fixed empty-state image and texts; isShow only toggles their visibility.
        mIvDefalutMap.setImageResource(R.mipmap.no_activity);
        mTvDefalutMapTop.setText("暂无活动");
        mTvDefalutMapBottom.setText("目前没有活动 ");
        mFragdhRefresh = view.findViewById(R.id.fragdh_refresh);
        // Each pull-down requests the whole list again; both callbacks of getDemandData close the
        // header.
        mFragdhRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDemandData();
            }
        });

    }

    private void initRecyc() {
        list = new ArrayList<>();
        nearbyAdapter = new NearbyAdapter(list, getActivity());
    }

    private void initRecycData() {
        mRlFragDemandSquare.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRlFragDemandSquare.setNestedScrollingEnabled(false);
        nearbyAdapter.bindToRecyclerView(mRlFragDemandSquare);
        mRlFragDemandSquare.setAdapter(nearbyAdapter);
        //条目点击
        nearbyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page with the demand id, its applyId and its type, using
                // RecommendFragment's extra keys.
                DemandBean bean = (DemandBean) adapter.getItem(position);
                intent = new Intent(getActivity(), DetailsDemandActivity.class);
                intent.putExtra(RecommendFragment.DEMAND_ID, bean.getId());
                // Concatenating with "" sends applyId as a String, e.g. 12 becomes "12".
                intent.putExtra("applyId", "" + bean.getApplyId());
                intent.putExtra(RecommendFragment.DEMAND_TYPE, bean.getType());
                getActivity().startActivity(intent);
            }
        });

        nearbyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DemandBean bean = (DemandBean) adapter.getItem(position);
                // Status is read from the row's bean at click time, so a row updated by
                // applyforJonIn takes the other branch.
                int applyStatus = bean.getApplyStatus();
                switch (view.getId()) {
                    case R.id.tv_itdehall_cancle:
                        // Statuses 0, 3 and 4 start the apply check. Any other status, e.g. 1
                        // after a successful apply, opens the order record page with index 1.
                        if (applyStatus == 3 || applyStatus == 4 || applyStatus == 0) {
                            //申请加入
                            isSetPwdCertify(Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE), bean, position);
                        } else {
                            intent = new Intent(getActivity(), OrderRcordActivity.class);
                            intent.putExtra("index", 1);
                            getActivity().startActivity(intent);
                        }
                        break;

                }
            }
        });

    }

    /**
     * true shows the placeholder and hides the list; false does the reverse. The second argument
     * does not change what is shown.
     */
    private void isShow(boolean isShow, boolean isData) {
        if (isShow) {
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
     * isVisible() is false until the view exists, so a hint that arrives before onCreateView loads
     * nothing here; onCreateView covers that case through getUserVisibleHint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisibleToUser && isVisible() && !isloaded) {
                isloaded = true;
                //访问网络加载数据
                getDemandData();
            }
        }
        // The super call comes after the check, so getUserVisibleHint still returns the old value
        // while the check runs.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取数据
     */
    private void getDemandData() {
        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("type", "3");
        // Coordinates are read from the GetLocaTionUtils singleton's current fields at request
        // time.
        map.put("longitude", GetLocaTionUtils.getInstance(getActivity()).longitude);
        map.put("latitude", GetLocaTionUtils.getInstance(getActivity()).latitude);
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            map.put("userType", "1");
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            map.put("userType", "2");
        }
        OkHttpUtil
                .getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.DEMANDSQUARE))
                .paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                // Any response closes the refresh header. A non-success response leaves the
                // current list as it is.
                mFragdhRefresh.closeHeaderOrFooter();
                if (parseUtils.isSuccess()) {
                    String data = parseUtils.getData();
                    // An empty data string is treated like an empty result. The placeholder is
                    // shown and list is left as it is, but hidden.
                    if (!StringUtils.isNotEmptyString(data)) {
                        isShow(true, false);
                        return;
                    }
                    JSONObject object = JSON.parseObject(data);
                    // A missing "info" array yields null, which is handled like an empty array.
                    // For example, {"info":[]} gives size 0 and shows the placeholder.
                    JSONArray array = object.getJSONArray("info");
                    demandBeans = array == null ? null : JSON.parseObject(array.toJSONString(), new TypeReference<List<DemandBean>>() {
                    });
                    if (demandBeans == null || demandBeans.size() == 0) {
                        isShow(true, false);
                    } else {
                        isShow(false, true);
                        // Clearing and refilling in place keeps the adapter's list reference valid
                        // before notifyDataSetChanged redraws all rows.
                        list.clear();                   //清空集合
                        list.addAll(demandBeans);      //添加数据
                        nearbyAdapter.notifyDataSetChanged();     //刷新
                    }

                }
            }

            @Override
            public void onFaile(Exception ex) {
                // On failure the placeholder replaces the list, even if rows were already shown,
                // and the exception message is toasted.
                mFragdhRefresh.closeHeaderOrFooter();
                isShow(true, false);
                ToastUtils.showShort(ex.getMessage());
            }
        });
    }

    /**
     * 请求数据
     */
    private void isSetPwdCertify(String phone, DemandBean bean, int position) {
        // Asks the server for the user's certification and audit status, keyed by the cached phone
        // number, before any apply request.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("userId", "");
        map.put("mobile", phone);
        OkHttpUtil
                .getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.WORRDAND_CERTIFY))
                .paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                Log.i("response", "parseUtils:" + result);
                if (parseUtils.isSuccess()) {
                    //解析
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    // Expects data to hold an "info" object matching IsPwdAndCertifyBean.InfoBean.
                    JSONObject object = jsonObject.getJSONObject("info");
                    IsPwdAndCertifyBean.InfoBean infoBean = JSON.parseObject(object.toJSONString(), IsPwdAndCertifyBean.InfoBean.class);
                    // certifyStatus 1 or 3 opens identity authentication with identity 1. Status 2
                    // goes on to the audit check for the user type. Any other value does nothing.
                    int isCertify = infoBean.getCertifyStatus();
                    if (isCertify == 1 || isCertify == 3) {
                        //跳传 认证页面
                        intent = new Intent(getActivity(), IdentityAuthActivity.class);
                        intent.putExtra("identity", 1);
                        getActivity().startActivity(intent);
                    } else if (isCertify == 2) {
                        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {         //教师端
                            // Teacher audit status: 1 and 3 open the teacher profession page, 2
                            // may apply, 4 toasts that review is pending, and other values do
                            // nothing.
                            int teacherStatus = infoBean.getTeacherAuditStatus();
                            if (teacherStatus == 1) {
                                //去教师端
                                intent = new Intent(getActivity(), TeacherProfessionInformationActivity.class);
                                getActivity().startActivity(intent);
                            } else if (teacherStatus == 2) {
                                // The row's status is checked again when this response arrives,
                                // reading the same bean the click used; only 0, 3 or 4 sends
                                // applyType 1 for this demand.
                                if(bean.getApplyStatus()==3||bean.getApplyStatus()==4||bean.getApplyStatus()==0){
                                    //申请加入
                                    applyforJonIn(1,bean.getId(),position,"");
                                }
                            } else if (teacherStatus == 3) {
                                //重新去审核
                                intent = new Intent(getActivity(), TeacherProfessionInformationActivity.class);
                                getActivity().startActivity(intent);
                            } else if (teacherStatus == 4) {
                                ToastUtils.showShort("认证信息审核中,请通过后再申请加入");
                            }
                        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {     //机构端
                            // Organization audit status: 1 and 2 open the institution join page, 3
                            // opens the site list with the demand id as a String, and 4 toasts.
                            // This branch never calls applyforJonIn.
                            int insStatus = infoBean.getInsAuditStatus();
                            if (insStatus == 1) {
                                //去添加
                                intent = new Intent(getActivity(), InstitutionJoinActivity.class);
                                getActivity().startActivity(intent);
                            } else if (insStatus == 2) {
                                //去添加
                                intent = new Intent(getActivity(), InstitutionJoinActivity.class);
                                getActivity().startActivity(intent);
                            } else if (insStatus == 3) {
                                //选择列表
                                intent = new Intent(getActivity(), InstitutionSiteListActivity.class);
                                intent.putExtra("id", "" + bean.getId());
                                getActivity().startActivity(intent);
                            } else if (insStatus == 4) {
                                ToastUtils.showShort("认证信息审核中,请通过后再申请加入");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                ToastUtils.showShort(ex.getMessage());
            }
        });
    }

    /**
     * 申请加入
     */
    private void applyforJonIn(int applyType, int id, int position, String applyId) {
        // Sends the apply request. On success it marks the row at position as applied and redraws
        // only that row.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // The local variable shadows the field and re-reads the cache at call time.
        String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            map.put("type", "1");
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            map.put("type", "2");
        }
        map.put("applyType", applyType);
        map.put("id", id);
        // An applyId of "0" is sent as an empty value; any other value is sent unchanged.
        if (applyId.equals("0") || applyId == null) {
            map.put("applyId", "");
        } else {
            map.put("applyId", applyId);
        }
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.APPLYFORJONIN))
                .paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                Log.i("response", "parseUtils:" + result);
                if (parseUtils.isSuccess()) {
                    ToastUtils.showShort("申请成功");
                    // position is the index captured when the row was clicked. Setting status 1
                    // means a later tap on that row opens the order record page instead of
                    // applying again.
                    DemandBean demandBean = (DemandBean) nearbyAdapter.getItem(position);
                    demandBean.setApplyStatus(1);     //申请成功
                    nearbyAdapter.notifyItemChanged(position);
                } else {
                    // The server's message is toasted and the row is left unchanged.
                    ToastUtils.showShort(parseUtils.getMessage());
                }
            }

            @Override
            public void onFaile(Exception ex) {
                ToastUtils.showShort(ex.getMessage());
            }
        });
    }

}
