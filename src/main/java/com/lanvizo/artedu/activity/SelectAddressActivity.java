/*
 * Shows a two-level province and city picker and returns the chosen city to the caller. onCreate
 * binds the views and calls loadData, which fetches the city data on a Lite.tasks worker, parses
 * it into cityData and fills province with the province names in the same order. Message 1 then
 * makes handler run initData on the main thread, which builds both lists. Tapping a province
 * refills city from that province's sub list. Tapping a city puts "citycode" and "cityname" into
 * the result with RESULT_OK and finishes. cityData, province, city and selecposition are shared
 * between the worker and the click handlers.
 */
package com.lanvizo.artedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.SelectAddressAdapter;
import com.lanvizo.artedu.bean.CityBean;
import com.lanvizo.artedu.bean.CityProvince;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.Lite;

/**
 * 功能模块：选择地址页面
 */
public class SelectAddressActivity extends YsbBaseActivity implements View.OnClickListener {
    private TextView mCommTvCenter;
    private EditText mEtActiSelectSearch;
    private RecyclerView mRecycActiSeladdSheng;
    private RecyclerView mRecycActiSeladdShi;
    /**
     * Filled in cityData order, so an adapter position here is also an index into cityData.
     */
    final List<String> province = new ArrayList<>();
    /**
     * The backing list of shiAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    final List<String> city = new ArrayList<>();
    private ArrayList<CityProvince> cityData;
    private SelectAddressAdapter shiAdapter;
    private ImageView mCommIvBack;
    private TitleCommonLayout titleCommonLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        titleCommonLayout.setCenterText(true,"选择地址");
        initView();
        loadData();
    }

    /**
     * Created during construction on the main thread, so handleMessage and thus initData run on
     * the main thread; any message other than 1 is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                initData();
            }
        }
    };
    /**
     * Index of the last tapped province; the city click needs it because city holds only names,
     * not the CityBean objects with codes.
     */
    int selecposition;
    /**
     * Runs for message 1, sent once the provinces are loaded. It builds the adapters over province
     * and city.
     */
    private void initData() {
        mRecycActiSeladdSheng.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        //禁止滑动
        mRecycActiSeladdSheng.setNestedScrollingEnabled(false);
        SelectAddressAdapter selectAddressAdapter = new SelectAddressAdapter(province);
        mRecycActiSeladdSheng.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The city list becomes visible on the first province tap.
                mRecycActiSeladdShi.setVisibility(View.VISIBLE);
                selecposition = position;
                // If cityData is null, city keeps its previous contents and the notify below just
                // redraws them.
                if(cityData!=null){
                    //获取市的数据
                    ArrayList<CityBean> sub = cityData.get(position).getSub();
                    city.clear();
                    for(int i=0;i<sub.size();i++){
                        city.add(sub.get(i).getName());
                    }
                }
                // shiAdapter is assigned further down in initData, but this listener can only fire
                // after initData has returned, so it is set by then.
                shiAdapter.notifyDataSetChanged();

            }
        });
        mRecycActiSeladdShi.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        //禁止滑动
        mRecycActiSeladdShi.setNestedScrollingEnabled(false);
        shiAdapter = new SelectAddressAdapter(city);
        mRecycActiSeladdShi.setAdapter(shiAdapter);
        shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // city was built from sub in order, so position here indexes the same sub list;
                // for example the third city row maps to sub.get(2) of province selecposition.
                String cityCode = cityData.get(selecposition).getSub().get(position).getCode();
                String cityName = cityData.get(selecposition).getSub().get(position).getName();
                // The launching intent is reused as the result, so any extras the caller sent come
                // back along with citycode and cityname.
                Intent intent = getIntent();
                intent.putExtra("citycode",cityCode);
                intent.putExtra("cityname",cityName);
                setResult(Activity.RESULT_OK,intent);
                finish();

            }
        });
    }

    private void loadData() {
        // The loading dialog is dismissed in each branch of the worker below.
        LoadingUtils.getInstance().loading(this,"正在加载...");
        Lite.tasks.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking POST with an empty body, which is why it runs on the worker
                    // rather than the main thread.
                    String post = Lite.http.post(APIConfig.getHostUrl(APIConfig.CITY_DATA), "");
                    cityData = JSON.parseObject(post,new TypeReference<ArrayList<CityProvince>>() {
                    });
                    // A null parse result takes the same failure path as an IOException.
                    if(cityData!=null){
                        for(int i=0;i<cityData.size();i++){
                            province.add(cityData.get(i).getName());
                        }
                        // The UI thread reads province only once the worker has filled it.
                        handler.sendEmptyMessage(1);
                        LoadingUtils.getInstance().dismsiDialog();
                    }else{
                        LoadingUtils.getInstance().dismsiDialog();
                        Toast.makeText(SelectAddressActivity.this,"获取数据失败！",Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LoadingUtils.getInstance().dismsiDialog();
                    Toast.makeText(SelectAddressActivity.this,"获取数据失败！",Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private void initView() {
        mCommIvBack = (ImageView) findViewById(R.id.comm_iv_back);
        mCommIvBack.setOnClickListener(this);
        mCommTvCenter = (TextView) findViewById(R.id.comm_tv_center);
        mEtActiSelectSearch = (EditText) findViewById(R.id.et_acti_select_search);
        // The cursor stays hidden until the search field is first tapped.
        mEtActiSelectSearch.setCursorVisible(false);
        mEtActiSelectSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtActiSelectSearch.setCursorVisible(true);

            }
        });
        mRecycActiSeladdSheng = (RecyclerView) findViewById(R.id.recyc_acti_seladd_sheng);
        mRecycActiSeladdShi = (RecyclerView) findViewById(R.id.recyc_acti_seladd_shi);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing here never calls setResult, so the caller receives Android's default
            // RESULT_CANCELED.
            case R.id.comm_iv_back:
               finish();
                break;
        }
    }
}
