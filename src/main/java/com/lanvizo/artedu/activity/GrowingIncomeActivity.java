/*
 * Shows the user's growth income for one month: a total plus first- and second-level income at the
 * top, and a list of income entries below. loaddata labels the date text with the current year and
 * month and requests that period. Picking a date in the picker, or tapping the view-all text,
 * sends a new request through initData with either a "year-month" string or the literal "全部". A
 * successful response is parsed into a GrowIncomeBean and shown by bindview. Requests are not
 * cancelled or ordered, so whichever response arrives last sets the screen.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.GrowincomeAdapter;
import com.lanvizo.artedu.bean.CityBean;
import com.lanvizo.artedu.bean.GrowIncomeBean;
import com.lanvizo.artedu.bean.GrowIncomeInfoBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.DatePickerDialog;

import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/***
 * 我的成长收益界面
 */
public class GrowingIncomeActivity extends AppCompatActivity implements View.OnClickListener {
    TitleCommonLayout titleCommonLayout;
    RecyclerView growincome_recycleview;
    private TextView toviewall_tv;//可点击查看全部数据
    private TextView data_tv;//时间选择器
    private TextView growincomeall_tv;//总收益
    private TextView oneLevelIncome_tv;//一级收益
    private TextView twoLevelIncome_tv;//二级收益
    private LinearLayout nodata_lin;
    GrowincomeAdapter growincomeAdapter;
    /**
     * Holds "全部" once view-all has been tapped; it starts empty and is never reset.
     */
    private String datatype = "";
    /**
     * The last successfully parsed response, replaced on every successful request.
     */
    GrowIncomeBean<GrowIncomeInfoBean> growIncomeBean;
    LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growing_income_layout);
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        titleCommonLayout.setCenterText(true, "成长收益");
        growincome_recycleview= (RecyclerView) findViewById(R.id.growincome_recycleview);
        linearLayoutManager= new LinearLayoutManager(GrowingIncomeActivity.this);
        growincome_recycleview.setLayoutManager(linearLayoutManager);
        growincomeAdapter= new GrowincomeAdapter(GrowingIncomeActivity.this);
        growincome_recycleview.setAdapter(growincomeAdapter);
        toviewall_tv= (TextView) findViewById(R.id.toviewall_tv);
        toviewall_tv.setOnClickListener(this);
        data_tv= (TextView) findViewById(R.id.data_tv);
        growincomeall_tv= (TextView) findViewById(R.id.growincomeall_tv);
        oneLevelIncome_tv= (TextView) findViewById(R.id.oneLevelIncome_tv);
        twoLevelIncome_tv= (TextView) findViewById(R.id.twoLevelIncome_tv);
        nodata_lin= (LinearLayout) findViewById(R.id.nodata_lin);
        // Called last because it writes to data_tv and bindview needs the other views, so all the
        // findViewById lookups must finish first.
        loaddata();
    }

    public  void bindview(GrowIncomeBean<GrowIncomeInfoBean> growIncomeBean)
    {
        // A null bean leaves every view as it was.
        if(growIncomeBean!=null)
        {
            growincomeall_tv.setText(growIncomeBean.getAllthaw());
            oneLevelIncome_tv.setText(growIncomeBean.getOneLevelIncome());
            twoLevelIncome_tv.setText(growIncomeBean.getTwoLevelIncome());
            // An empty info list shows the no-data panel; a non-empty one hides it. getInfo() must
            // not be null here, or size() throws.
            if(growIncomeBean.getInfo().size()==0)
            {
                nodata_lin.setVisibility(View.VISIBLE);
            }else
            {
                nodata_lin.setVisibility(View.GONE);
            }
            if(growincomeAdapter!=null)
            {
                growincomeAdapter.refresh(growIncomeBean.getInfo());
            }
        }
    }

    public void loaddata()
    {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; the month is not zero-padded, so March
        // gives "<year>-3".
        int month = c.get(Calendar.MONTH) + 1;
        String dateString = c.get(Calendar.YEAR) + "-" + month;
        data_tv.setText(dateString);
        // The picker always opens on today's date, because c was captured when the screen loaded,
        // not on the last date picked.
        data_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(GrowingIncomeActivity.this,
                        0, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Same zero-based month and same unpadded "%d-%d" form as the initial
                        // label, so the server always gets one format.
                        String dateString = String.format("%d-%d", year, monthOfYear + 1);
                        data_tv.setText(dateString);
                        initData(String.valueOf(dateString));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // The first request, for the current month.
        initData(String.valueOf(dateString));
    }
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {case  R.id.toviewall_tv:
            datatype="全部";
            data_tv.setText(datatype);
            initData(datatype);
            break;
        }

    }
    /**
     * Sends the period, either "year-month" or "全部", as the single "data" parameter of the
     * growth-income endpoint.
     */
    private void initData(String data) {
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("data", data);

        OkHttpUtil.getInstance()
                .init(GrowingIncomeActivity.this)
                .url(APIConfig.getHostUrl(APIConfig.GROWINCOMEING))
                .params(requestMap).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSuccess(String response) {
                        //解析
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            if (null != parseUtils.getData()) {
                              growIncomeBean = JSON.parseObject(parseUtils.getData(), new TypeReference<GrowIncomeBean<GrowIncomeInfoBean>>() {
                                });
                                bindview(growIncomeBean);
                            }

                        } else {
                            Toast.makeText(GrowingIncomeActivity.this, parseUtils.getMessage(),
                                    2).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // Transport failures show a generic network-error toast, and the screen
                        // keeps its previous content.
                        Toast.makeText(GrowingIncomeActivity.this, "网络异常",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }
/**
 * These timing fields are used only by initDatatest.
 */
long alltime;
    long  timeStamp_start;
    long timeStamp_end;
    /**
     * Fetches a city list from a fixed endpoint, parses it into CityBean objects and toasts the
     * elapsed milliseconds between timeStamp_start and the response. Failures are ignored.
     */
    private void initDatatest() {
        TreeMap<String, String> requestMap = new TreeMap<>();

        OkHttpUtil.getInstance()
                .init(GrowingIncomeActivity.this)
                .url("http://app.example/api/Interface/miniCityJosn")
                .params(requestMap).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSuccess(String response) {
                     List<CityBean> _city  =JSON.parseObject(response, new TypeReference<List<CityBean>>() {
                        });
                        String ss= _city.toString();
                        timeStamp_end = System.currentTimeMillis();
                      alltime=  timeStamp_end-timeStamp_start;
                        Toast.makeText(GrowingIncomeActivity.this, alltime+"",
                                2).show();
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

}
