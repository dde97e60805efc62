/*
 * Builds an institution's home screen: a header whose top bar and message icon both open the
 * institution join screen, and a vertical list of home page entries. The entries are fetched from
 * the home index endpoint every time the view is created, because onCreateView always inflates a
 * fresh view. initRecyc creates an empty list, starts the request, and then builds the adapter
 * over that same list. The response callback appends to the list and notifies the adapter. Tapping
 * a list item only shows a short toast with its position.
 */
package com.lanvizo.artedu.fragment.institution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.adapter.institution.InstitutionHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.fragment.FastBaseFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class InstitutionHomeFragment extends FastBaseFragment implements View.OnClickListener {


    private TextView mTvFrauhAddress;
    private EditText mEtFrauhSearch;
    private ImageView mIvFrauhMsg;
    private RecyclerView mRlFrinshome;
    /**
     * Created fresh in initRecyc for each view. It holds only the entries from that view's one
     * request.
     */
    private List<UserHomePageBean.InfoBean> list;
    private InstitutionHomeAdapter institutionAdapter;
    private LinearLayout mLinFrauhTop;
    /**
     * Reused by both header clicks. Each click overwrites it with a new intent.
     */
    private Intent intent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_institution_home, container, false);
        initView(view);

        initRecyc();
        initReycData();
        return view;
    }

    private void initView(View view) {
        mTvFrauhAddress = (TextView) view.findViewById(R.id.tv_frauh_address);
        mEtFrauhSearch = (EditText) view.findViewById(R.id.et_frauh_search);
        mIvFrauhMsg = (ImageView) view.findViewById(R.id.iv_frauh_msg);
        mLinFrauhTop = (LinearLayout) view.findViewById(R.id.lin_frauh_top);
        mLinFrauhTop.setOnClickListener(this);
        mIvFrauhMsg.setOnClickListener(this);
        mRlFrinshome = (RecyclerView) view.findViewById(R.id.rl_frinshome);
    }

    private void initRecyc() {
        list = new ArrayList<>();
        // The request starts before institutionAdapter is assigned on the next line, and the
        // success callback uses that field.
        getData();
        // The adapter is built over the same list object the callback fills, so
        // notifyDataSetChanged shows the new entries.
        institutionAdapter = new InstitutionHomeAdapter(list, getActivity());
    }

    private void initReycData() {
        // LinearLayout.VERTICAL has the same value as the layout manager's vertical orientation,
        // so the list runs top to bottom and is not reversed.
        mRlFrinshome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        // Nested scrolling is off, so the list does not take part in a parent's nested scrolling.
        mRlFrinshome.setNestedScrollingEnabled(false);
        mRlFrinshome.setAdapter(institutionAdapter);
        institutionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The toast shows the zero-based adapter position, so tapping the first row
                // reports 0.
                ToastUtils.showShort("您点击了第" + position + "条");
            }
        });
    }

    //首页数据
    private void getData() {
        // The client type is fixed, and both location fields are sent blank.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("client_type", "3");
        params.put("location", "");
        params.put("latitude", "");

        OkHttpUtil.getInstance().init(getActivity()).params(params).url(APIConfig.getHostUrl(APIConfig.HOME_INDEX)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String responseBean) {
                ParseUtils bean = ParseUtils.ParseString(responseBean);
                if (bean.isSuccess()) {
                    List<UserHomePageBean.InfoBean> infoList;
                    // The data is an object whose "info" array is written back to text and then
                    // bound to the typed entry list.
                    infoList = JSON.parseObject(JSON.parseObject(bean.getData()).getJSONArray("info").toJSONString(), new TypeReference<List<UserHomePageBean.InfoBean>>() {
                    });
                    Log.e("aaa", infoList.toString());
                    // Appends to the current view's list; a new view starts with an empty list.
                    list.addAll(infoList);
                    institutionAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(getActivity(), "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the message icon and the top bar open the same join screen.
        switch (v.getId()) {
            case R.id.iv_frauh_msg:
                //申请加入机构
                intent = new Intent(getActivity(), InstitutionJoinActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.lin_frauh_top:
                //申请加入机构
                intent = new Intent(getActivity(), InstitutionJoinActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }
}
