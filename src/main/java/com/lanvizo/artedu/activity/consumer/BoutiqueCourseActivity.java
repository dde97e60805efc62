/*
 * Shows one home-page component's courses in a two-column grid and opens a course detail screen on
 * tap. onCreate reads the component id and title and looks up the views. initRecyc then creates
 * the list, starts the request and builds the adapter, and initRecycData attaches the grid layout
 * and the click handler. getData sends the id to the component-details endpoint and appends the
 * returned "info" entries to the list the adapter holds. The SmartRefreshLayout is looked up but
 * gets no listener here.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.BoutiqueCourseAdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 精品课程
 */
public class BoutiqueCourseActivity extends YsbBaseActivity {

    private TitleCommonLayout mTitComActiBouCourse;
    private RecyclerView mRlActiBouCourse;
    private SmartRefreshLayout mSrlActiBouCourse;
    /**
     * Component id from the launching intent, 0 if absent; it is sent as the "id" request
     * parameter.
     */
    private int id;
    private List<UserComponentDetailsBean.InfoBean> list;
    private BoutiqueCourseAdapter courseAdapter;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutique_course);

        id = getIntent().getIntExtra(UserHomeAdapter.INDEX_ID, 0);
        title = getIntent().getStringExtra("title");

        initView();
        initRecyc();
        initRecycData();
    }

    private void initView() {
        mTitComActiBouCourse = (TitleCommonLayout) findViewById(R.id.titCom_acti_bouCourse);
        mRlActiBouCourse = (RecyclerView) findViewById(R.id.rl_acti_bouCourse);
        mSrlActiBouCourse = (SmartRefreshLayout) findViewById(R.id.srl_acti_bouCourse);
        mTitComActiBouCourse.setCenterText(true, title);
    }

    private void initRecyc() {
        list = new ArrayList<>();

        getData();

        // getData was called first, so the callback's notifyDataSetChanged on courseAdapter
        // depends on the response arriving after this assignment.
        courseAdapter = new BoutiqueCourseAdapter(list, this);
    }

    private void initRecycData() {
        // Two columns: items fill left then right, row by row, so 5 courses make 3 rows.
        mRlActiBouCourse.setLayoutManager(new GridLayoutManager(this, 2));
        mRlActiBouCourse.setNestedScrollingEnabled(false);
        mRlActiBouCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the entry at this position in the shared list.
                UserComponentDetailsBean.InfoBean item = (UserComponentDetailsBean.InfoBean) adapter.getItem(position);
                Intent intent = new Intent(BoutiqueCourseActivity.this, DetailsColumnActivity.class);
                // The item id is passed as a String extra, so 42 becomes "42".
                intent.putExtra("goodsId", item.getItem_id()+"");
                startActivity(intent);
            }
        });
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        // The int id is sent as text; for example, 7 becomes "7".
        map.put("id", id + "");
        //首页更多组件
        OkHttpUtil.getInstance().init(this).params(map).url(APIConfig.getHostUrl(APIConfig.HOME_COMPONENT_DETAILS)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String resultJson) {
                ParseUtils parseUtils = ParseUtils.ParseString(resultJson);
                if (parseUtils.isSuccess()) {
                    // Extracts the "info" array from data and re-serializes it for typed parsing
                    // into the bean list.
                    String jsonObj = JSON.parseObject(parseUtils.getData()).getJSONArray("info").toJSONString();
                    List<UserComponentDetailsBean.InfoBean> info = JSON.parseObject(jsonObj, new TypeReference<List<UserComponentDetailsBean.InfoBean>>() {
                    });
                    // An empty array adds nothing, but the adapter is still notified below.
                    if (info.size() != 0) {
                        list.addAll(info);
                    }
                    courseAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(BoutiqueCourseActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // On network failure the exception message is shown and the list keeps its current
                // contents.
                Toast.makeText(BoutiqueCourseActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
