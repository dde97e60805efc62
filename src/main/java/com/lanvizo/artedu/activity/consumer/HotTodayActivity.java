/*
 * Paged list of component items for the id passed in the intent, titled with the "title" extra.
 * The list field is shared between the adapter and getData. Pull-to-refresh reloads page 1 and
 * replaces the list, load-more requests the next page and appends it, and tapping an item opens
 * DetailsPGCActivity with that item's id. The page counter more is the only paging state, and
 * getData steps it back when a later page fails.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsPGCActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.HotTodayAdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HotTodayActivity extends YsbBaseActivity implements View.OnClickListener {

    private TitleCommonLayout mTitComActiHotToday;
    private RecyclerView mRlActiHotToday;
    private TextView mTvActiHotTodayMore;
    private int id;
    private String title;
    /**
     * Page number of the last page requested, starting at the first page; refresh resets it and
     * load-more raises it.
     */
    int more=1;
    private HotTodayAdapter hotTodayAdapter;
    private List<UserComponentDetailsBean.InfoBean> list;
    private SmartRefreshLayout mSrlActiHoToday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_today);
        // Without the extra the id is 0, and it is still sent as the component id.
        id=getIntent().getIntExtra(UserHomeAdapter.INDEX_ID,0);
        title=getIntent().getStringExtra("title");
        initView();
        initRecyc();
        initRecycData();
    }

    private void initView() {

        mTitComActiHotToday = (TitleCommonLayout) findViewById(R.id.titCom_acti_hotToday);
        mRlActiHotToday = (RecyclerView) findViewById(R.id.rl_acti_hotToday);
        mTvActiHotTodayMore = (TextView) findViewById(R.id.tv_acti_hotToday_more);
        mTvActiHotTodayMore.setOnClickListener(this);
        mTitComActiHotToday.setCenterText(true, title);
        mTitComActiHotToday.setOnClickListener(this);
        mRlActiHotToday.setOnClickListener(this);

        mSrlActiHoToday = (SmartRefreshLayout) findViewById(R.id.srl_acti_hoToday);
        mSrlActiHoToday.setEnableLoadMore(true);//开启加载
        mSrlActiHoToday.setEnableRefresh(true);//开启刷新功能

        //刷新
        mSrlActiHoToday.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting the page back to 1 makes getData replace the list rather than append to
                // it.
                more=1;
                getData( more);
            }
        });
        //加载
        mSrlActiHoToday.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is incremented before the request. It is stepped back on failure,
                // but not on an empty page, so the next load then asks for the page after.
                getData(++more);
            }
        });

    }

    private void initRecyc() {
        list=new ArrayList<>();
        // The list is created before the first fetch, and the adapter wraps that same list, so
        // getData only has to fill the list and call notifyDataSetChanged.
        getData( more);
        hotTodayAdapter=new HotTodayAdapter(list,this);
    }

    private void initRecycData() {
        mRlActiHotToday.setLayoutManager(new LinearLayoutManager(HotTodayActivity.this, LinearLayoutManager.VERTICAL, false));
        mRlActiHotToday.setNestedScrollingEnabled(false);
        mRlActiHotToday.setAdapter(hotTodayAdapter);
        hotTodayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly because the adapter displays that same list.
                UserComponentDetailsBean.InfoBean item = list.get(position);
                Intent intent = new Intent(HotTodayActivity.this, DetailsPGCActivity.class);
                intent.putExtra("dynamicId", item.getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * 加载组件详情列表，more 为页码，1 时替换现有数据
     */
    private void getData(final  int more) {
        TreeMap<String, String> allparams =new TreeMap<>();
        allparams.put("id",id+"" );
        // Both values are sent as strings; for example, id 5 and page 2 become "5" and "2".
        allparams.put("more", more+"");
        OkHttpUtil.getInstance().init(this).params(allparams).url(APIConfig.getHostUrl(APIConfig.HOME_COMPONENT_DETAILS)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                // Closing the header or footer first ends whichever of the refresh or load-more
                // indicators is running, whether or not the reply is a success.
                mSrlActiHoToday.closeHeaderOrFooter();
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()){
                    // The data field must be a JSON object holding an info array, which is mapped
                    // onto InfoBean items.
                    JSONObject json=JSONObject.parseObject(parseUtils.getData());
                    JSONArray jsonArray=json.getJSONArray("info");
                    List<UserComponentDetailsBean.InfoBean> infoList = JSON.parseObject(jsonArray.toJSONString(), new TypeReference<List<UserComponentDetailsBean.InfoBean>>(){});
                    // On page 1 an empty result keeps the old rows instead of clearing them, so a
                    // refresh that returns nothing leaves the previous list on screen.
                    if (more==1) {
                        if (infoList.size() != 0) {
                            list.clear();
                            list.addAll(infoList);
                        }
                    } else{
                        if (infoList.size() != 0) {
                            list.addAll(infoList);
                        }
                    }
                    hotTodayAdapter.notifyDataSetChanged();
                } else {
                    // Steps the counter back after a failed later page; for example, if page 3
                    // fails the field returns to 2, so the next load-more asks for page 3 again.
                    // Page 1 is never stepped below.
                    if (more > 1) {
                        HotTodayActivity.this.more = more - 1;
                    }
                    Toast.makeText(HotTodayActivity.this, parseUtils.getMessage()+"", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception exception) {
                // A network failure rolls the page back the same way a failed reply does, before
                // the footer is closed.
                if (more > 1) {
                    HotTodayActivity.this.more = more - 1;
                }
                mSrlActiHoToday.closeHeaderOrFooter();
                Toast.makeText(HotTodayActivity.this, exception.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.lanvizo.artedu.R.id.rl_acti_hotToday:

                break;
            case com.lanvizo.artedu.R.id.titCom_acti_hotToday:

                break;
            case com.lanvizo.artedu.R.id.tv_acti_hotToday_more:
                // Only redraws the rows already loaded; no new page is requested.
                hotTodayAdapter.notifyDataSetChanged();
                break;

        }
    }
}
