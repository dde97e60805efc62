/*
 * Shows the institution's time arrangements in a grid loaded from the server and links to a month
 * schedule screen. onCreate runs initView first, which wraps the initially empty dataList in
 * OrganizationTimeAdapter. initData runs next, and its callback parses the response into a new
 * list and passes it to adapter.updateAdapter. The adapter has to exist before that callback uses
 * it, which is why initView comes before initData.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.OrganizationTimeAdapter;
import com.lanvizo.artedu.bean.OrganizationTimeBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomGridView;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.TreeMap;

public class OrganizationTimeActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitle;
    private CustomGridView mContentList;
    private TextView mAllTime;
    private OrganizationTimeAdapter adapter;
    private ArrayList<OrganizationTimeBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_time);
        initView();
        initData();
    }

    private void initData() {
        // The request carries no parameters; an empty map is still passed to params.
        TreeMap<String, String> params = new TreeMap<>();
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.TIMEARRANGEMENT_SELECTINSARRANGE))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            // The field is reassigned to the parsed list, so it no longer holds
                            // the list given to the adapter in initView; the adapter gets the new
                            // list only through updateAdapter.
                            dataList = JSON.parseObject(parseUtils.getData(), new TypeReference<ArrayList<OrganizationTimeBean>>() {
                            });
                            // An empty or missing list shows the server's message as a toast
                            // instead, and the grid keeps what it already showed; when isSuccess
                            // is false, nothing is shown at all.
                            if (dataList != null && dataList.size() > 0) {
                                adapter.updateAdapter(dataList);
                            } else {
                                Toast.makeText(OrganizationTimeActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    private void initView() {
        mTitle = findViewById(R.id.organization_title);
        mTitle.setCenterText(true, "时间管理");
        mContentList = findViewById(R.id.org_time_content);
        mAllTime = findViewById(R.id.org_time_all_time);

        adapter = new OrganizationTimeAdapter(OrganizationTimeActivity.this, dataList);
        mContentList.setAdapter(adapter);

        // Tapping mAllTime opens MyScheduleDateMonthActivity with no extras.
        mAllTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrganizationTimeActivity.this, MyScheduleDateMonthActivity.class);
                startActivity(intent);
            }
        });
    }
}
