/*
 * Shows the user's collected items in a grid loaded from the collection list endpoint, opening a
 * detail screen chosen by each item's type when tapped. initData appends fetched items to dataList
 * and toggles between the grid and an empty view; onRestart clears the list and fetches again. A
 * result for request code 100 carrying refresh == 1 sets mineRefresh, after which leaving by the
 * title back button or system back returns RESULT_OK with the refreshMine extra set to "100".
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.adapter.CollectionAdapter;
import com.lanvizo.artedu.bean.CollectionBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class CollectionActivity extends YsbBaseActivity {
    /**
     * Key of the extra placed in the result intent when mineRefresh is set.
     */
    public static String refreshMine = "refreshMine";
    /*标题回退*/
    private TitleCommonLayout mTitle;
    /*列表内容*/
    private GridView mListContext;
    private CollectionAdapter adapter;
    /*无数据*/
    private LinearLayout mNoDataView;

    private ArrayList<CollectionBean> dataList = new ArrayList<>();
    /**
     * 0 until onActivityResult sees refresh == 1 for request code 100; while 1, leaving the screen
     * reports RESULT_OK to the caller.
     */
    private int mineRefresh = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTitle = (TitleCommonLayout) findViewById(R.id.coll_title);
        mTitle.setCenterText(true, "我的收藏");
        mListContext = (GridView) findViewById(R.id.coll_lv_list);
        mNoDataView = (LinearLayout) findViewById(R.id.collection_no_data);
        adapter = new CollectionAdapter(this, dataList);
        mListContext.setAdapter(adapter);
    }

    private void initListener() {
        mTitle.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result handling as onBackPressed, so both exits report the refresh in the
                // same way.
                if (mineRefresh == 1) {
                    Intent intent = new Intent();
                    intent.putExtra(refreshMine, "100");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        mListContext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Repeated fast taps are dropped so one tap opens one detail screen.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // Types are compared as strings; "1" and any type not listed open nothing.
                switch (dataList.get(position).getType()) {
                    case "1":
                        break;
                    case "2":
                        // Types 2 and 3 both open the offline details screen and differ only in
                        // the offLineType extra.
                        intent.setClass(CollectionActivity.this, DetailsOffLineActivity.class);
                        intent.putExtra("goodsID", dataList.get(position).getSource_id());
                        intent.putExtra("offLineType", "2");
                        intent.putExtra("imgUrl", dataList.get(position).getImg_url());
                        startActivity(intent);
                        break;
                    case "3":
                        intent.setClass(CollectionActivity.this, DetailsOffLineActivity.class);
                        intent.putExtra("offLineType", "3");
                        intent.putExtra("goodsID", dataList.get(position).getSource_id());
                        intent.putExtra("imgUrl", dataList.get(position).getImg_url());
                        startActivity(intent);
                        //线下活动详情页
                        break;
                    case "4":
                    // Types 4, 5 and 6 share the online goods detail screen, which receives only
                    // the source id.
                    case "5":
                    case "6":
                        Intent intent1 = new Intent(CollectionActivity.this, OnLineGoodsDetailsActivity.class);
                        intent1.putExtra("goodsID", dataList.get(position).getSource_id());
                        startActivity(intent1);
                        //线上商品详情页
                        break;
                    case "7":
                        intent.setClass(CollectionActivity.this, DetailsColumnActivity.class);
                        // This screen reads the id under "goodsId", not the "goodsID" key used by
                        // the other cases.
                        intent.putExtra("goodsId", dataList.get(position).getSource_id());
                        intent.putExtra("imgUrl", dataList.get(position).getImg_url());
                        startActivity(intent);
                        //专栏详情页
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mineRefresh == 1) {
            Intent intent = new Intent();
            intent.putExtra(refreshMine, "100");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // initData appends with addAll, so the list is emptied first; otherwise each return to
        // this screen would repeat every item.
        dataList.clear();
        adapter.updateData(dataList);
        initData();
    }

    private void initData() {
        // An empty map: the request sends no explicit parameters.
        TreeMap<String, String> map = new TreeMap<>();
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.MINE_COLLECTION_LIST)).params(map).build().execute(new OkHttpUtil.StringCallback() {
            // Parse result for this request only; each initData call creates a new callback, so it
            // starts null.
            private ArrayList<CollectionBean> infoList;

            @Override
            public void onSuccess(String response) {
                ParseUtils util = ParseUtils.ParseString(response);
                if (util.isSuccess()) {
                    try {
                        // The data must be an object with an "info" array and a "totalPageCount"
                        // key; getString throws JSONException if either is missing, leaving
                        // infoList null and the empty view shown.
                        JSONObject object = new JSONObject(util.getData());
                        String info = object.getString("info");
                        object.getString("totalPageCount");
                        infoList = JSON.parseObject(info, new TypeReference<ArrayList<CollectionBean>>() {
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // No items, or a parse failure, shows the no-data view instead of the grid.
                    if (infoList != null && infoList.size() > 0) {
                        dataList.addAll(infoList);
                        mListContext.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                        adapter.updateData(dataList);
                    } else {
                        mListContext.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled, and only a "refresh" extra of 1
        // (default -1) sets the flag and refetches.
        if (resultCode == RESULT_OK && requestCode == 100) {
            int refresh = data.getIntExtra("refresh", -1);
            if (refresh == 1) {
                mineRefresh = 1;
                initData();
            }
        }
    }
}
