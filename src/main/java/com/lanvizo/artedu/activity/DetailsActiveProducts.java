/*
 * Shows the details of one activity product. onCreate reads the "id" extra, inflates the layout,
 * binds the TextViews in initview, then initData posts the id to the PRODUCT_LIST endpoint. On a
 * successful reply, the "info" array is parsed and updataView fills every field from its first
 * element. The id field and the view fields are shared between these steps, so initview must run
 * before any reply reaches updataView.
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

public class DetailsActiveProducts extends YsbBaseActivity{
    /**
     * Set from the intent extra "id" and sent as the only request parameter. If the extra is
     * absent it is null and is still put into the map.
     */
    private String id;
    TitleCommonLayout titleCommonLayout;
    private TextView active_name;
    private TextView active_type;
    private TextView active_price;
    private TextView active_place;
    private TextView aplyfor_time;
    private TextView activehost_time;
    private TextView me_divided_price;
    private TextView net_divided_price;
    private TextView tch_divided_price;
    private TextView tch_num;
    private TextView place_divided_price;
    private TextView place_num;
    private TextView check_state;
    private TextView course_state;
    private TextView shelves_time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData runs, because the request body is built from it.
        id = this.getIntent().getStringExtra("id");
        setContentView(R.layout.active_product_layout);
        // Views are bound before the request starts, so the asynchronous callback finds non-null
        // TextViews when it writes to them.
        initview();
        initData();
    }

    private void initview() {
        titleCommonLayout = findViewById(R.id.titleCommonLayout);
        titleCommonLayout.setCenterText(true,"活动产品详情");
        active_name = findViewById(R.id.active_name);
        active_type = findViewById(R.id.active_type);
        active_price = findViewById(R.id.active_price);
        active_place = findViewById(R.id.active_place);
        aplyfor_time = findViewById(R.id.aplyfor_time);
        activehost_time = findViewById(R.id.activehost_time);
        me_divided_price = findViewById(R.id.me_divided_price);
        net_divided_price = findViewById(R.id.net_divided_price);
        tch_divided_price = findViewById(R.id.tch_divided_price);
        tch_num = findViewById(R.id.tch_num);
        place_divided_price = findViewById(R.id.place_divided_price);
        place_num = findViewById(R.id.place_num);
        check_state = findViewById(R.id.check_state);
        course_state = findViewById(R.id.course_state);
        shelves_time = findViewById(R.id.shelves_time);
    }

    private void initData() {
        // A TreeMap orders its keys by their natural order. Here it holds just the single key
        // "id".
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("id",id);
        // The builder chain sets the endpoint URL and the parameter map, then execute runs the
        // request and reports back through the StringCallback below.
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.PRODUCT_LIST))
                .paramsObject(map)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String str) {
                // ParseUtils wraps the raw reply. Only a reply it reports as successful is parsed
                // further; any other reply leaves the screen at its layout defaults.
                ParseUtils parse = ParseUtils.ParseString(str);
                if(parse.isSuccess()){
                        try {
                            JSONObject json = new JSONObject(parse.getData());
                            // The returned value is discarded. A missing or non-integer
                            // totalPageCount still throws JSONException, which skips the parse and
                            // update below.
                            json.getInt("totalPageCount");
                            // The TypeReference keeps the generic element type, so fastjson builds
                            // MyProductBean objects instead of plain maps.
                            ArrayList<MyProductBean> list =JSON.parseObject(json.getString("info"),new TypeReference<ArrayList<MyProductBean>>(){});
                            // A null or empty list leaves every view showing its layout default.
                            if (list!=null&&list.size()>0){
                                updataView(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * Only list.get(0) is displayed; any further elements in the reply are ignored.
     */
    private void updataView(ArrayList<MyProductBean> list) {
        MyProductBean bean = list.get(0);
        active_name.setText(bean.getName());
        // The two category values are joined with no separator between them.
        active_type.setText(bean.getCategoryOneValue()+bean.getCategoryTwoValue());
        active_price.setText("￥"+bean.getPrice());
        // Each city entry becomes name·sname, with "|" between entries. For example, entries (A,
        // a) and (B, b) give "A·a|B·b". A null or empty list shows "无".
        if (bean.getCityCode() != null && bean.getCityCode().size() > 0) {
            StringBuffer sb_city = new StringBuffer();
            for (int i = 0; i < bean.getCityCode().size(); i++) {
                if (i == 0) {
                    sb_city.append(bean.getCityCode().get(i).getName() + "·" + bean.getCityCode().get(i).getSname());
                } else {
                    sb_city.append("|");
                    sb_city.append(bean.getCityCode().get(i).getName() + "·" + bean.getCityCode().get(i).getSname());
                }
            }
            active_place.setText(sb_city.toString());
        } else {
            active_place.setText("无");
        }
        // StringCompat turns the stored timestamps into year-month-day hour-minute text.
        aplyfor_time.setText(StringCompat.stampToDateYMDhhmm(bean.getActivityEnrollStartTime()));
        activehost_time.setText(StringCompat.stampToDateYMDhhmm(bean.getActivityStartTime()));
        // Each share is shown as percent then money. For example, a percent of 30 and money of 150
        // give "30%/￥150".
        me_divided_price.setText(bean.getUserPercent()+"%/￥"+bean.getUserMoney());
        net_divided_price.setText(bean.getPlacePercent()+"%/￥"+bean.getPlaceMoney());
        tch_divided_price.setText(bean.getTeacherPercent()+"%/￥"+bean.getTeacherMoney());
        tch_num.setText(bean.getTeacherNum()+"人");
        place_divided_price.setText(bean.getPlacePercent()+"%/￥"+bean.getPlaceMoney());
        // A null total shows "0/0个", and "0" also yields "0/0个" through the second branch. Any
        // other value N shows "N个".
        if(bean.getPlaceTotalNum()==null){
            place_num.setText("0/0个");
        }else if(bean.getPlaceTotalNum().equals("0")){
            place_num.setText(bean.getPlaceTotalNum()+"/0个");
        }else{
            place_num.setText(bean.getPlaceTotalNum()+"个");
        }
        //1待审核，2已通过，3未通过
        if(bean.getCheckStatus().equals("1")){
            check_state.setText("待审核");
        }else if(bean.getCheckStatus().equals("2")){
            check_state.setText("已通过");
        }else if(bean.getCheckStatus().equals("3")){
            check_state.setText("未通过");
        }
        //由Lite缓存判断用户类型，1为个人，其他为机构
        if(Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE).equals("1")){
            //个人：按customer_shelf_status显示上架状态
            if(bean.getCustomerShelfStatus().equals("1")){
                course_state.setText("待上架");
            }else if(bean.getCustomerShelfStatus().equals("2")){
                course_state.setText("已上架");
            }else if(bean.getCustomerShelfStatus().equals("3")){
                course_state.setText("已下架");
            }else if(bean.getCustomerShelfStatus().equals("4")){
                course_state.setText("拼单中");
            }else if(bean.getCustomerShelfStatus().equals("5")){
                // Status 5 hides the view instead of setting text. Codes not listed here leave it
                // unchanged.
                course_state.setVisibility(View.GONE);
            }else if(bean.getCustomerShelfStatus().equals("6")){
                course_state.setText("停售");
            }else if(bean.getCustomerShelfStatus().equals("7")){
                course_state.setText("申请下架中");
            }
        }else{
            //机构：按provider_shelf_status显示上架状态
            if(bean.getProviderShelfStatus().equals("1")){
                course_state.setText("待上架");
            }else if(bean.getProviderShelfStatus().equals("2")){
                course_state.setText("已上架");
            }else if(bean.getProviderShelfStatus().equals("3")){
                course_state.setText("已下架");
            }else if(bean.getProviderShelfStatus().equals("4")){
                course_state.setText("拼单中");
            }else if(bean.getProviderShelfStatus().equals("5")){
                course_state.setVisibility(View.GONE);
            }else if(bean.getProviderShelfStatus().equals("6")){
                course_state.setText("停售");
            }else if(bean.getProviderShelfStatus().equals("7")){
                course_state.setText("申请下架中");
            }else if(bean.getProviderShelfStatus().equals("8")){
                course_state.setText("拼单完成");
            }
        }
        // The sale time is formatted the same way as the enrollment and start times.
        shelves_time.setText(StringCompat.stampToDateYMDhhmm(bean.getSaleTime()));
    }
}
