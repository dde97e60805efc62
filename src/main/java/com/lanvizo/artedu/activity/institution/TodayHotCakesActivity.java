/*
 * Shows a vertical list of home-page component items fetched from the server for the component id
 * passed in the launching intent, with the intent's "title" as the header. onCreate first binds
 * the views, then creates the shared list, starts the request and builds the adapter, and finally
 * attaches that adapter to the RecyclerView. The request callback appends the parsed "info" items
 * into the list the adapter already holds and then refreshes it. Tapping a row opens a detail
 * screen chosen by the item's type.
 */
package com.lanvizo.artedu.activity.institution;

import android.content.Intent;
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
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.adapter.institution.TodayHotCakesAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TodayHotCakesActivity extends AppCompatActivity {

    private TitleCommonLayout mTitComActiTohoCakes;
    private RecyclerView mRlActiTohoCakes;
    /**
     * Component id from the intent extra keyed by UserHomeAdapter.INDEX_ID; it is 0 when the extra
     * is missing, and it is sent as the "id" request parameter.
     */
    private int id;
    private String title;
    /**
     * Single list instance shared with hotTodayAdapter, so items added in getData's callback show
     * up once the adapter is notified.
     */
    private List<UserComponentDetailsBean.InfoBean> list;
    private TodayHotCakesAdapter hotTodayAdapter;
    /**
     * Reused for each click; it is overwritten with a new Intent on every tap.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_hot_cakes);
        id=getIntent().getIntExtra(UserHomeAdapter.INDEX_ID,0);
        title = getIntent().getStringExtra("title");
        initView();
        initRecyc();
        initRecycData();
    }

    private void initView() {
        mTitComActiTohoCakes = findViewById(R.id.titCom_acti_tohoCakes);
        mRlActiTohoCakes = findViewById(R.id.rl_acti_tohoCakes);

        mTitComActiTohoCakes.setCenterText(true, title);
    }
    /**
     * The list must exist before getData starts, because the response callback appends to it and
     * then notifies hotTodayAdapter.
     */
    private void initRecyc() {
        list = new ArrayList<>();
        getData();
        hotTodayAdapter = new TodayHotCakesAdapter(list, this);
    }

    private void initRecycData() {
        mRlActiTohoCakes.setLayoutManager(new LinearLayoutManager(TodayHotCakesActivity.this, LinearLayoutManager.VERTICAL, false));
        mRlActiTohoCakes.setNestedScrollingEnabled(false);
        mRlActiTohoCakes.setAdapter(hotTodayAdapter);
        hotTodayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserComponentDetailsBean.InfoBean infoBean = (UserComponentDetailsBean.InfoBean) adapter.getItem(position);
               //课程跳转
                int type = infoBean.getType();
                // Types 2 and 3 both open DetailsOffLineActivity and differ only in the
                // "offLineType" extra ("2" or "3"), which passes the type on to that screen.
                if(type==2){
                    intent = new Intent(TodayHotCakesActivity.this, DetailsOffLineActivity.class);
                    intent.putExtra("goodsID", "" + infoBean.getId());
                    intent.putExtra("offLineType", "2");
                    intent.putExtra("imgUrl",infoBean.getImg_url());
                    startActivity(intent);
                }else if(type ==3){
                    intent = new Intent(TodayHotCakesActivity.this, DetailsOffLineActivity.class);
                    intent.putExtra("offLineType", "3");
                    intent.putExtra("goodsID", "" + infoBean.getId());
                    intent.putExtra("imgUrl",infoBean.getImg_url());
                    startActivity(intent);
                }else if(type==7){//专栏跳转
                    // This screen reads the key "goodsId" with a lowercase d, unlike the "goodsID"
                    // key the other branches use, so the two spellings must stay as they are.
                    intent = new Intent(TodayHotCakesActivity.this, DetailsColumnActivity.class);
                    intent.putExtra("goodsId", ""+infoBean.getId());
                    intent.putExtra("imgUrl",infoBean.getImg_url());
                    startActivity(intent);
                }
                else {
                    intent = new Intent(TodayHotCakesActivity.this, OnLineGoodsDetailsActivity.class);
                    intent.putExtra("goodsID", "" + infoBean.getId());
                    startActivity(intent);
                }
            }
        });

    }

    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        // The int id is sent as text, so id 12 becomes the parameter "id"="12".
        params.put("id",""+id);
        OkHttpUtil.getInstance().init(TodayHotCakesActivity.this)
                .params(params)
                .url(APIConfig.getHostUrl(APIConfig.HOME_COMPONENT_DETAILS)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String json) {
                ParseUtils parseUtils = ParseUtils.ParseString(json);
                if (parseUtils.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    // The payload's "data" field is an object whose "info" array is re-serialized
                    // and parsed into typed InfoBean items.
                    List<UserComponentDetailsBean.InfoBean> infoBeans = JSON.parseObject(jsonObject.getJSONArray("info").toJSONString(), new TypeReference<List<UserComponentDetailsBean.InfoBean>>() {
                    });
                    // An empty "info" array adds nothing, but the adapter is still notified on
                    // every successful response.
                    if(infoBeans.size()!=0){
                        list.addAll(infoBeans);
                    }
                    hotTodayAdapter.notifyDataSetChanged();
                }else {
                    // The message is prefixed with "" so that a null message shows as the text
                    // "null" instead of failing.
                    Toast.makeText(TodayHotCakesActivity.this,""+parseUtils.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                Toast.makeText(TodayHotCakesActivity.this,""+e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
