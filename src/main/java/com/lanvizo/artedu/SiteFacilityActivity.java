/*
 * Lets the user pick facilities for a site from a server list and returns the choice to the
 * calling screen. onCreate runs initView first, so the addressId extra is read before initData
 * sends it in the request. The response replaces dataList, and updateFacility turns it into tags,
 * preselecting those whose code appears in the facilityArray extra. Pressing the title's right
 * button maps the selected tag positions back into dataList and returns those beans.
 */
package com.lanvizo.artedu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.bean.FacilityBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public class SiteFacilityActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitle;
    private TagFlowLayout tagFlowLayout;
    /**
     * Tag positions in the flow layout match positions in this list, which lets the save handler
     * map selected indexes back to beans.
     */
    private ArrayList<FacilityBean> dataList = new ArrayList<>();
    private ArrayList<FacilityBean> selecBacktList = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * JSON array of beans chosen earlier; matched against dataList by code, not by position.
     */
    private String facilityArray;
    private String addressId;
    private LinearLayout.LayoutParams layoutParams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_facility);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedList gives positions. For example {0, 2} adds the first and third
                // beans of dataList.
                for (Integer integer : tagFlowLayout.getSelectedList()) {
                    selecBacktList.add(dataList.get(integer));
                }

                // With nothing selected the activity finishes without calling setResult, so the
                // caller sees the default cancelled result instead of code 100.
                if(selecBacktList.size()>0){
                    Intent intent = new Intent();
                    intent.putExtra("facility",selecBacktList);
                    setResult(100,intent);
                    finish();

                }else {
                    finish();
                }

            }
        });
    }

    private void initData() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("addressId", addressId);
        // The request runs asynchronously, and the tag list stays empty until onSuccess rebuilds
        // the adapter.
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.FACILITY_LIST)).params(param).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    // The parsed list replaces the field, so the tag positions built next refer to
                    // this new list.
                    dataList = JSON.parseObject(parseUtils.getData(), new TypeReference<ArrayList<FacilityBean>>() {
                    });
                    updateFacility(dataList);
                }
            }

            // Failures are ignored, so the screen shows no tags and saving returns nothing.
            @Override
            public void onFaile(Exception e) {

            }
        });

    }

    private void initView() {
        Intent intent = getIntent();
        facilityArray = intent.getStringExtra("facilityArray");
        addressId = intent.getStringExtra("addressId");
        // A missing extra becomes an empty string, so the request map never holds a null value.
        if(TextUtils.isEmpty(addressId)){
            addressId = "";
        }
        mTitle = (TitleCommonLayout) findViewById(R.id.site_facility_title);
        mTitle.setCenterText(true,"场地设施");
        mTitle.getTitleBarRightTv().setText("保存");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#FF7E77"));
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.site_facility_list);

    }

    private void updateFacility(ArrayList<FacilityBean> dataList) {//场地设施
        ArrayList<String> tagList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            tagList.add(dataList.get(i).getValue());
        }
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(final FlowLayout parent, int position, String  item) {
                final TextView textView = (TextView) LayoutInflater.from(SiteFacilityActivity.this).inflate(R.layout.like_text_layout, tagFlowLayout, false);
                textView.setText(item);
                return textView;
            }
        };

        // Preselection only runs when earlier choices were passed in.
        if (!TextUtils.isEmpty(facilityArray)) {
            ArrayList<FacilityBean> selectFacilityList = JSON.parseObject(facilityArray, new TypeReference<ArrayList<FacilityBean>>() {
            });
            Set<Integer> selectedList = new HashSet<>();
            for (int i = 0; i < dataList.size(); i++) {
                for (int j = 0; j < selectFacilityList.size(); j++) {
                    // A code listed twice in the earlier choices adds the same index again, which
                    // the set absorbs.
                    if (dataList.get(i).getCode().equals(selectFacilityList.get(j).getCode())) {
                        dataList.get(i).setSelectable("2");
                        selectedList.add(i);
                    }
                }
            }
            // The selection is put on the adapter before it is attached to the layout.
            tagAdapter.setSelectedList(selectedList);
        }
        tagFlowLayout.setAdapter(tagAdapter);
    }
}
