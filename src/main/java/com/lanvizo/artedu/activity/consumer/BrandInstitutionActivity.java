/*
 * Shows one home-page component's brand institutions as a vertical list. onCreate reads the id and
 * title. initView sets up the title bar and registers this activity as its click listener.
 * initRecyc creates the list, starts the request and builds the adapter, and initRecycData
 * attaches a linear layout and an item-click handler. getData calls the component-details endpoint
 * with the id and appends the returned "info" entries to the shared list. An item tap only shows
 * its position in a toast.
 */
package com.lanvizo.artedu.activity.consumer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.BrandInstitutionAdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 品牌机构
 */
public class BrandInstitutionActivity extends YsbBaseActivity implements View.OnClickListener {

    private TitleCommonLayout mTitComActiBigCotea;
    private RecyclerView mRlActiBigCotea;
    private SmartRefreshLayout mSrlActiBigCotea;
    private BrandInstitutionAdapter brandInstitutionAdapter;
    private List<UserComponentDetailsBean.InfoBean> list;
    /**
     * Component id from the intent, 0 when the extra is missing.
     */
    private int id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_institution);

        id = getIntent().getIntExtra(UserHomeAdapter.INDEX_ID, 0);
        title = getIntent().getStringExtra("title");

        initView();
        initRecyc();
        initRecycData();
    }

    private void initView() {
        mTitComActiBigCotea = (TitleCommonLayout) findViewById(R.id.titCom_acti_bigCotea);
        mTitComActiBigCotea.setCenterText(true, title);
        // Title-bar clicks reach this activity's onClick.
        mTitComActiBigCotea.setOnClickListener(this);
        mRlActiBigCotea = (RecyclerView) findViewById(R.id.rl_acti_bigCotea);
        mSrlActiBigCotea = (SmartRefreshLayout) findViewById(R.id.srl_acti_bigCotea);
    }

    private void initRecyc() {
        list = new ArrayList<>();
        //初始化数据

        getData();

        // getData has already been called above, so the callback's notifyDataSetChanged relies on
        // the response arriving after this assignment.
        brandInstitutionAdapter = new BrandInstitutionAdapter(list, this);
    }

    private void initRecycData() {
        mRlActiBigCotea.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlActiBigCotea.setNestedScrollingEnabled(false);
        mRlActiBigCotea.setAdapter(brandInstitutionAdapter);
        brandInstitutionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is zero-based, so tapping the first row shows 第0条.
                ToastUtils.showShort("您点击了第"+position+"条");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        // The int id is sent as text, so 12 becomes "12".
        map.put("id", id + "");
        //首页更多组件
        OkHttpUtil.getInstance().init(this).params(map).url(APIConfig.getHostUrl(APIConfig.HOME_COMPONENT_DETAILS)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String resultJson) {
                ParseUtils parseUtils = ParseUtils.ParseString(resultJson);
                if (parseUtils.isSuccess()) {
                    // Extracts the "info" array from data and re-serializes it so it can be parsed
                    // into a typed list.
                    String jsonObj = JSON.parseObject(parseUtils.getData()).getJSONArray("info").toJSONString();
                    List<UserComponentDetailsBean.InfoBean> info = JSON.parseObject(jsonObj, new TypeReference<List<UserComponentDetailsBean.InfoBean>>() {
                    });
                    // An empty array leaves the list unchanged, yet the adapter is still notified.
                    if (info.size() != 0) {
                        list.addAll(info);
                    }
                    brandInstitutionAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(BrandInstitutionActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // The "" + prefix shows "null" when the exception has no message; the list keeps
                // its current rows.
                Toast.makeText(BrandInstitutionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
