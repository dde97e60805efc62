/*
 * Lists every circle, grouped by category, as two linked lists: categories on the left, and the
 * circles of the selected category on the right. getallcircledata fetches the tree once on create,
 * parses it into allCircleBeanList, and bindview fills both adapters, selecting the first
 * category. Tapping a category sets the select flags, replaces childBeanList and refreshes both
 * lists. Tapping a circle opens DetailsCircleActivity with its id. childBeanList is shared between
 * the click handlers and the right-hand adapter, so it must always hold the children currently
 * shown.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.Circle_allAdapter;
import com.lanvizo.artedu.adapter.RecommendAdapter;
import com.lanvizo.artedu.bean.AllCircleBean;
import com.lanvizo.artedu.bean.ChildBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 全部分类圈子
 */

public class AllcircleActivity extends YsbBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    TitleCommonLayout titleCommonLayout;
    ListView recommended_listview;
    ListView allcircle_listview;
    /**
     * Replaced wholesale by each successful fetch; the left-hand adapter is refreshed with the new
     * list in bindview.
     */
    private List<AllCircleBean<ChildBean>> allCircleBeanList = new ArrayList<>();
    /**
     * Always the child list of the selected category; the right-hand click handler indexes into it
     * by position.
     */
    private List<ChildBean> childBeanList = new ArrayList<>();
    Circle_allAdapter circle_allAdapter;
    RecommendAdapter recommendAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allcircleactivity_layout);
        initview();
        getallcircledata();

    }

    private void initview() {
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        titleCommonLayout.setCenterText(true, "全部圈子");
        recommended_listview = (ListView) findViewById(R.id.recommended_listview);
        allcircle_listview = (ListView) findViewById(R.id.allcircle_listview);

        recommended_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The left list's positions match allCircleBeanList, so position picks the tapped
                // category directly.
                childBeanList = allCircleBeanList.get(position).getChild();
                // Each category's select flag is set from a name comparison with the tapped one,
                // so the left adapter can draw the chosen row differently after
                // notifyDataSetChanged.
                for (AllCircleBean allCircleBean : allCircleBeanList) {
                    if (allCircleBean.getCategory_name() == allCircleBeanList.get(position).getCategory_name()) {
                        allCircleBean.setSelect(true);
                    } else {
                        allCircleBean.setSelect(false);
                    }
                }

                // The right-hand adapter may not exist yet if the first category had no data to
                // bind, so it is created on demand here as in bindview.
                if (circle_allAdapter == null) {
                    circle_allAdapter = new Circle_allAdapter(AllcircleActivity.this, childBeanList);
                    allcircle_listview.setAdapter(circle_allAdapter);
                } else {
                    circle_allAdapter.refresh(childBeanList);
                }
                recommendAdapter.notifyDataSetChanged();
            }
        });

        allcircle_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Passes the circle's gang_id under the key "group_id", which
                // DetailsCircleActivity reads.
                intent.putExtra("group_id", childBeanList.get(position).getGang_id());
                intent.setClass(AllcircleActivity.this, DetailsCircleActivity.class);
                startActivity(intent);
            }
        });


    }

    //绑定数据

    private void bindview() {
        // The first fetch creates the adapter; later fetches, such as after onRefresh, reuse it
        // and hand it the new list.
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendAdapter(AllcircleActivity.this, allCircleBeanList);
            recommended_listview.setAdapter(recommendAdapter);
        } else {
            recommendAdapter.refresh(allCircleBeanList);
        }

        // On an empty result the right-hand list keeps its previous adapter and content.
        if (allCircleBeanList != null && allCircleBeanList.size() > 0) {
            // The first category is selected by default, so the right list shows its circles
            // without a tap.
            childBeanList = allCircleBeanList.get(0).getChild();
            allCircleBeanList.get(0).setSelect(true);
            if (circle_allAdapter == null) {
                circle_allAdapter = new Circle_allAdapter(AllcircleActivity.this, childBeanList);
                allcircle_listview.setAdapter(circle_allAdapter);
            } else {
                circle_allAdapter.refresh(childBeanList);
            }
        }

    }


//    获取分类圈子信息

    private void getallcircledata() {
        // Empty map: the request carries no parameters.
        TreeMap<String, String> treeMap = new TreeMap<>();
        OkHttpUtil.getInstance().init(this).params(treeMap).url(APIConfig.getHostUrl(APIConfig.ALL_MYCIRCLE)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                // Any parse error, including a missing "info" array, is caught and shown as a
                // toast, leaving both lists unchanged.
                try {
                    ParseUtils utils = ParseUtils.ParseString(s);
                    if (utils.isSuccess()) {
                        // The payload's data is a JSON object whose "info" array holds categories,
                        // each with a nested child list parsed into ChildBean.
                        JSONObject jsonObject = JSON.parseObject(utils.getData());
                        JSONArray jsonArray = jsonObject.getJSONArray("info");
                        allCircleBeanList = JSON.parseObject(jsonArray.toJSONString(), new TypeReference<List<AllCircleBean<ChildBean>>>() {
                        });
                        bindview();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AllcircleActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            @SuppressLint("WrongConstant")
            public void onFaile(Exception e) {
                // The raw duration 2 is passed in place of a Toast constant, which is what the
                // lint suppression covers.
                Toast.makeText(AllcircleActivity.this, e.toString(), 2).show();

            }
        });


    }


    @Override
    public void onRefresh() {
        if (allCircleBeanList != null) {
            // Clears in place before fetching again; a successful fetch then replaces the list
            // with the parsed one.
            allCircleBeanList.clear();
        }
        getallcircledata();
    }
}
