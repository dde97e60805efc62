/*
 * Shows the detail screen for one course product, looked up by the "id" extra of the launching
 * intent. onCreate reads the id, binds the text views, then requests the product list filtered by
 * that id. A successful response is parsed into MyProductBean entries and upDataView fills every
 * field from the first entry. Prices, revenue shares, cities, review state, shelf state and sale
 * time are turned into display strings, and the shelf state is chosen by the cached user type.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.MyProductBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import compat.StringCompat;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

/**
 * Description: 课程产品详情页
 */

public class DetailsCourseProducts extends YsbBaseActivity{

    TitleCommonLayout titleCommonLayout;
    private TextView class_name;
    private TextView class_type;
    private TextView class_num;
    private TextView class_price;
    private TextView city_name;
    private TextView me_money;
    private TextView net_money;
    private TextView teacher_money;
    private TextView teacher_num;
    private TextView place_money;
    private TextView place_num;
    private TextView audit_state;
    private TextView class_state;
    private TextView shelves_state;
    /**
     * Product id taken from the intent; it is the only request parameter sent by initData.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is stored before initData runs, because initData puts it into the request.
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.course_product_layout);
        initview();
        // initview must run before initData, because the response callback writes into the views
        // it binds.
        initData();
    }

    private void initview() {
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.titleCommonLayout);
        titleCommonLayout.setCenterText(true,"课程产品详情");
        class_name = (TextView) findViewById(R.id.class_name);
        class_type = (TextView) findViewById(R.id.class_type);
        class_num = (TextView) findViewById(R.id.class_num);
        class_price = (TextView) findViewById(R.id.class_price);
        city_name = (TextView) findViewById(R.id.city_name);
        me_money = (TextView) findViewById(R.id.me_money);
        net_money = (TextView) findViewById(R.id.net_money);
        teacher_money = (TextView) findViewById(R.id.teacher_money);
        teacher_num = (TextView) findViewById(R.id.teacher_num);
        place_money = (TextView) findViewById(R.id.place_money);
        place_num = (TextView) findViewById(R.id.place_num);
        audit_state = (TextView) findViewById(R.id.audit_state);
        class_state = (TextView) findViewById(R.id.class_state);
        shelves_state = (TextView) findViewById(R.id.shelves_state);
    }

    /**
     * Posts the id to the PRODUCT_LIST endpoint and fills the views only when the wrapped response
     * reports success and carries at least one product.
     */
    private void initData() {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("id", id);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.PRODUCT_LIST))
                .paramsObject(paramsMap)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils mData = ParseUtils.ParseString(result);
                if (mData.isSuccess()){
                    JSONObject json = null;
                    try {
                        json = new JSONObject(mData.getData());
                        // The value is discarded, but getInt throws JSONException when
                        // "totalPageCount" is missing, which skips the view update through the
                        // catch below.
                        json.getInt("totalPageCount");
                        // The "info" array is handed to fastjson and mapped onto a typed list
                        // through the anonymous TypeReference.
                        ArrayList<MyProductBean> mList =JSON.parseObject(json.getString("info"), new TypeReference<ArrayList<MyProductBean>>() {
                        });
                        // An empty or null list leaves every view with its layout default.
                        if (mList!=null && mList.size()>0){
                            upDataView(mList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Transport failures are ignored, so the screen keeps its layout defaults.
            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * Only the first product of the list is shown; any further entries are ignored.
     */
    private void upDataView(ArrayList<MyProductBean> mList) {
        MyProductBean mData=mList.get(0);
        class_name.setText(mData.getName());
        // Both category values are concatenated with no separator.
        class_type.setText(mData.getCategoryOneValue()+mData.getCategoryTwoValue());
        class_num.setText(mData.getResourceNum()+"课时");
        class_price.setText("￥"+mData.getPrice());
        // Cities are joined as name·sname pairs separated by "|". For example, entries (A, B) and
        // (C, D) give "A·B|C·D", and a null or empty list shows the fallback text.
        if (mData.getCityCode()!=null && mData.getCityCode().size()>0){
            StringBuffer sb=new StringBuffer();
            for (int i=0;i<mData.getCityCode().size();i++){
                if (i==0){
                    sb.append(mData.getCityCode().get(i).getName()+"·"+mData.getCityCode().get(i).getSname());
                }else {
                    sb.append("|");
                    sb.append(mData.getCityCode().get(i).getName()+"·"+mData.getCityCode().get(i).getSname());
                }
            }
            city_name.setText(sb.toString());
        }else {
            city_name.setText("无");
        }
        // Each share is written as percent then amount. For example, userPercent 10 and userMoney
        // 5 give "10%/￥5".
        me_money.setText(mData.getUserPercent()+"%/￥"+mData.getUserMoney());
        net_money.setText(mData.getPlatformPercent()+"%/￥"+mData.getPlatformMoney());
        teacher_money.setText(mData.getTeacherPercent()+"%/￥"+mData.getTeacherMoney());
        teacher_num.setText(mData.getTeacherNum()+"人");
        place_money.setText(mData.getPlacePercent()+"%/￥"+mData.getPlaceMoney());
        // A null total shows "0/0个". The string "0" also ends up as "0/0个", and any other value
        // such as "3" shows as "3个".
        if (mData.getPlaceTotalNum()==null){
            place_num.setText("0/0个");
        }else {
            if (mData.getPlaceTotalNum().equals("0")){
                place_num.setText(mData.getPlaceTotalNum()+"/0个");
            }else {
                place_num.setText(mData.getPlaceTotalNum()+"个");
            }
        }

        // Only check statuses "1", "2" and "3" set a label; any other value leaves the audit view
        // unchanged.
        if (mData.getCheckStatus().equals("1")){
            audit_state.setText("待审核");
        }else if (mData.getCheckStatus().equals("2")){
            audit_state.setText("已通过");
        }else if (mData.getCheckStatus().equals("3")){
            audit_state.setText("未通过");
        }

        // A cached user type of "1" reads the customer shelf status; any other type reads the
        // provider status. Status "5" hides the view instead of labelling it.
        if (Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE).equals("1")){
            if (mData.getCustomerShelfStatus().equals("1")){
                class_state.setText("待上架");
            }else if (mData.getCustomerShelfStatus().equals("2")){
                class_state.setText("已上架");
            }else if (mData.getCustomerShelfStatus().equals("3")){
                class_state.setText("已下架");
            }else if (mData.getCustomerShelfStatus().equals("4")){
                class_state.setText("拼单中");
            }else if (mData.getCustomerShelfStatus().equals("5")){//拼单完成
                class_state.setVisibility(View.GONE);
            }else if (mData.getCustomerShelfStatus().equals("6")){//停止销售拼单
                class_state.setText("停售");
            }else if (mData.getCustomerShelfStatus().equals("7")){//审核中
                class_state.setText("申请下架中");
            }
        }else {
            if (mData.getProviderShelfStatus().equals("1")){
                class_state.setText("待上架");
            }else if (mData.getProviderShelfStatus().equals("2")){
                class_state.setText("已上架");
            }else if (mData.getProviderShelfStatus().equals("3")){
                class_state.setText("已下架");
            }else if (mData.getProviderShelfStatus().equals("4")){
                class_state.setText("拼单中");
            }else if (mData.getProviderShelfStatus().equals("5")){//拼单完成
                class_state.setVisibility(View.GONE);
            }else if (mData.getProviderShelfStatus().equals("6")){//停止销售拼单
                class_state.setText("停售");
            }else if (mData.getProviderShelfStatus().equals("7")){//审核中
                class_state.setText("申请下架中");
            }else if (mData.getProviderShelfStatus().equals("8")){//拼单完成
                class_state.setText("拼单完成");
            }
        }

        // A sale time of 0 shows a placeholder; otherwise the timestamp is formatted to
        // year-month-day hour:minute by StringCompat.
        if (mData.getSaleTime()==0){
            shelves_state.setText("暂未上架");
        }else {
            shelves_state.setText(StringCompat.stampToDateYMDhhmm(mData.getSaleTime()));
        }

    }
}
