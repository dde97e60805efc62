/*
 * Lists the items of one content column, chosen by the id and title in the launch intent. onCreate
 * reads the extras first because initView puts title in the header and getData sends id. initRecyc
 * then starts the request and wraps the same list in PgcListAdapter, and initRecycData attaches
 * that adapter to the RecyclerView. The response callback appends to that shared list and calls
 * notifyDataSetChanged, which is how loaded items reach the screen.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.PgcListAdapter;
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

public class PgcNewsActivity extends AppCompatActivity {
    /**
     * 标题
     */
    private TitleCommonLayout mTitComActiPgcNews;
    /**
     * 列表
     */
    private RecyclerView mRlActiPgcNews;
    /**
     * 刷新控件
     */
    private SmartRefreshLayout mSrlActiPgcNews;
    /**
     * 广场adapter
     */
    private PgcListAdapter squareAdapter;
    /**
     * 列表
     */
    private List<UserComponentDetailsBean.InfoBean> list;
    /**
     * 栏目id
     */
    private int id;
    /**
     * 栏目名称
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pgc_news);
        // A missing extra gives id 0, which is still sent to the server.
        id = getIntent().getIntExtra(UserHomeAdapter.INDEX_ID, 0);
        title = getIntent().getStringExtra("title");
        initView();
        initRecyc();
        initRecycData();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        mTitComActiPgcNews = (TitleCommonLayout) findViewById(R.id.titCom_acti_pgcNews);
        mRlActiPgcNews = (RecyclerView) findViewById(R.id.rl_acti_pgcNews);
        mSrlActiPgcNews = (SmartRefreshLayout) findViewById(R.id.srl_acti_pgcNews);
        mTitComActiPgcNews.setCenterText(true, title);
    }

    /**
     * 列表数据初始化
     */
    private void initRecyc() {
        // The list is created before getData and before the adapter because both use this same
        // instance; replacing the field later would leave the adapter showing the old list.
        list = new ArrayList<>();
        getData();
        // The adapter is assigned right after getData starts the request; the callback reaches it
        // through this field.
        squareAdapter = new PgcListAdapter(list, this);
    }

    /**
     * 列表初始化
     */
    private void initRecycData() {
        // A vertical, non-reversed layout shows items top to bottom in the order the server
        // returns them.
        mRlActiPgcNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlActiPgcNews.setNestedScrollingEnabled(false);
        mRlActiPgcNews.setAdapter(squareAdapter);
        squareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        // The int id goes into the map as a string, so 12 becomes "12".
        map.put("id", id + "");
        OkHttpUtil.getInstance().init(this).params(map).url(APIConfig.getHostUrl(APIConfig.HOME_COMPONENT_DETAILS)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils parseUtils = ParseUtils.ParseString(data);
                if (parseUtils.isSuccess()) {
                    // The data object holds the items in its "info" array; the array is written
                    // back to JSON text and parsed into typed InfoBean entries.
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    List<UserComponentDetailsBean.InfoBean> infoList = JSON.parseObject(jsonObject.getJSONArray("info").toJSONString(), new TypeReference<List<UserComponentDetailsBean.InfoBean>>() {
                    });
                    // Items are appended to what the list already holds; an empty array adds
                    // nothing, but the adapter is still notified.
                    if (infoList.size() != 0) {
                        list.addAll(infoList);
                    }
                    squareAdapter.notifyDataSetChanged();
                } else {
                    // When isSuccess is false, the server's message is shown; "" + makes a null
                    // message show as "null".
                    Toast.makeText(PgcNewsActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A request failure shows the exception's own message through ToastUtils.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
