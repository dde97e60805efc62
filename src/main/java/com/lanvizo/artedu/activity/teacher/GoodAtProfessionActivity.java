/*
 * Picker for a teacher's specialties. It loads course categories from the server, each holding a
 * list of eduDicts entries, and pre-marks the entries whose value appears in the "goodAt" list
 * passed in. GoodAtAdapter keeps the per-category selection in each GoodAtBean's selectIndex set
 * and reports changes through onSelectNumListener, which recounts the selections into the confirm
 * button's label. On confirm, the chosen values go back to the caller under "GoodAtData" with
 * result code 4, and the matching codes are stored in Lite.tableCache under the same key.
 */
package com.lanvizo.artedu.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.teacher.GoodAtAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.teacher.GoodAtBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tools.Lite;

public class GoodAtProfessionActivity extends YsbBaseActivity implements View.OnClickListener {

    /**
     * 擅长专业
     */
    private TitleCommonLayout mTitComActiGoodAtPro;
    /**
     * 声乐
     */
    private TextView mTvActiGaProVoalMusic;
    /**
     * 声乐盒子
     */
    private TagFlowLayout mTagActiGaProVocal;
    /**
     * 舞蹈
     */
    private TextView mTvActiGaProDance;
    /**
     * 舞蹈盒子
     */
    private TagFlowLayout mTagActiGaProDance;
    /**
     * 器乐
     */
    private TextView mTvActiGaProQiyue;
    /**
     * 器乐盒子
     */
    private TagFlowLayout mTagActiGaProQiyue;
    /**
     * 表演
     */
    private TextView mTvActiGaProPerformance;
    /**
     * 表演盒子
     */
    private TagFlowLayout mTagActiGaProPerformance;
    /**
     * 确认
     */
    private Button mButActiGaProDetermine;
    /**
     * 声乐安埃达特
     */
    private TagAdapter<String> vocalAdapter;
    private List<String> vocal;

    /**
     * 舞蹈安埃达特
     */
    private TagAdapter<String> danceAdapter;
    private List<String> dance;

    /**
     * 器乐安埃达特
     */
    private TagAdapter<String> tagAdapter;
    private List<String> qiyue;


    /**
     * 表演安埃达特
     */
    private TagAdapter<String> performanceAdapter;

    private List<String> performance;
    private JSONArray childArr;
    private JSONObject parentObj;
    /**
     * Categories from the server; each bean's selectIndex holds positions into its own eduDicts
     * list and is the only record of what is selected.
     */
    private List<GoodAtBean> goodAtLists;
    private RecyclerView mRlActiGoodat;
    private StringBuffer code;
    private StringBuffer value;
    /**
     * Values that were selected before, read from the "goodAt" extra; they are matched against
     * eduDicts values, not codes.
     */
    private ArrayList<String> goodAtList;
    private GoodAtAdapter goodAtAdapter;
    /**
     * Total of selected entries across all categories, recomputed from scratch on every selection
     * change.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_at_profession);
        goodAtList = (ArrayList<String>) getIntent().getSerializableExtra("goodAt");
        Log.e("aaa", "传过来" + goodAtList.toString());
        value = new StringBuffer();
        code = new StringBuffer();
        initView();
        initRecyc();
        initRecycData();
    }

    private void initView() {
        mTitComActiGoodAtPro = (TitleCommonLayout) findViewById(R.id.titCom_acti_goodAtPro);
        mButActiGaProDetermine = (Button) findViewById(R.id.but_acti_gaPro_determine);
        mButActiGaProDetermine.setOnClickListener(this);
        mTitComActiGoodAtPro.setCenterText(true, "擅长专业");
        mRlActiGoodat = findViewById(R.id.rl_acti_goodat);
    }

    /**
     * The list is created before getData because the callback appends to it, marks preselections
     * and then notifies goodAtAdapter.
     */
    private void initRecyc() {
        goodAtLists = new ArrayList<>();
        getData();
        goodAtAdapter = new GoodAtAdapter(goodAtLists, this);
    }

    /**
     * Turns the incoming values into index sets. For example, with goodAtList ["钢琴"] and a
     * category whose eduDicts values are ["小提琴", "钢琴"], that category's selectIndex becomes {1}.
     * It does nothing when either list is empty.
     */
    private void updateView() {
        if(goodAtList!=null){
            if (goodAtList.size() != 0 && goodAtLists.size() != 0) {
                for (int i = 0; i < goodAtLists.size(); i++) {
                    Set<Integer> selectPos = new HashSet<>();
                    for (String topic : goodAtList) {
                        for (int j = 0; j < goodAtLists.get(i).getEduDicts().size(); j++) {
                        if (topic.equals(goodAtLists.get(i).getEduDicts().get(j).getValue())) {
                            selectPos.add(j);
                            // setSelectIndex is called only when a match is found, so a category
                            // with no matching value keeps its previous selectIndex, which is null
                            // for freshly parsed beans.
                            goodAtLists.get(i).setSelectIndex(selectPos);
                        }
                    }
                    }
                }
            }
        }
    }

    private void initRecycData() {
        value = new StringBuffer();
        code = new StringBuffer();
        mRlActiGoodat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlActiGoodat.setNestedScrollingEnabled(false);
        mRlActiGoodat.setAdapter(goodAtAdapter);
        goodAtAdapter.bindToRecyclerView(mRlActiGoodat);
        goodAtAdapter.setSelectNumListener(new GoodAtAdapter.onSelectNumListener() {
            @Override
            public void selectSize() {
                // The count is rebuilt on each call rather than adjusted, so it never drifts from
                // the actual sets; categories with a null selectIndex count as zero.
                num = 0;
                for (int i = 0; i < goodAtLists.size(); i++) {
                    if (goodAtLists.get(i).getSelectIndex() != null) {
                        num = num + goodAtLists.get(i).getSelectIndex().size();
                    }
                }
                // For example, two categories with selectIndex {1} and {0, 2} give num 3 and the
                // label "已选择(3)  确定".
                mButActiGaProDetermine.setText("已选择(" + num + ")  确定");
            }
        });

    }

    private void getData() {
        OkHttpUtil.getInstance().init(GoodAtProfessionActivity.this)
                .params(null)
                .url(APIConfig.getJavaHostUrl(APIConfig.COURSE_CATEGORY)).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String json) {

                        ParseUtils utils = ParseUtils.ParseString(json);
                        if (utils.isSuccess()) {
                            // Here the "data" field is a JSON array parsed directly into
                            // GoodAtBean items.
                            List<GoodAtBean> goodAtBeans = JSON.parseObject(utils.getData(), new TypeReference<List<GoodAtBean>>() {
                            });
                            goodAtLists.addAll(goodAtBeans);
                            // Preselection is applied before notifying, so the first bind after
                            // loading already shows the incoming choices.
                            updateView();
                            goodAtAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(GoodAtProfessionActivity.this, "" + utils.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());

                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_acti_gaPro_determine:
                List<String> codeList = new ArrayList<>();
                List<String> valueList = new ArrayList<>();
                JSONArray parentArr = new JSONArray();
                for (int i = 0; i < goodAtLists.size(); i++) {
                    // Only categories that have a selectIndex set contribute entries.
                    if (goodAtLists.get(i).getSelectIndex() != null) {

                        parentObj = new JSONObject();
                        parentObj.put("code", goodAtLists.get(i).getCode());
                        parentObj.put("value", goodAtLists.get(i).getValue());

                        childArr = new JSONArray();
                        for (int selPos : goodAtLists.get(i).getSelectIndex()) {
                            JSONObject childObj = new JSONObject();
                            childObj.put("code", goodAtLists.get(i).getEduDicts().get(selPos).getCode());
                            childObj.put("value", goodAtLists.get(i).getEduDicts().get(selPos).getValue());
                            childArr.add(childObj);
                            // codeList and valueList are appended in the same loop, so index i in
                            // one pairs with index i in the other; their order follows the set's
                            // iteration order.
                            codeList.add(goodAtLists.get(i).getEduDicts().get(selPos).getCode() + "");
                            valueList.add(goodAtLists.get(i).getEduDicts().get(selPos).getValue() + "");
                        }
                        parentObj.put("eduDicts", childArr);
                        parentArr.add(parentObj);
                    }
                }
                Intent data = new Intent();
                // The caller gets the selected value strings, and the codes are kept in
                // Lite.tableCache under the same "GoodAtData" key; setResult must come before
                // finish so result code 4 reaches the caller.
                data.putStringArrayListExtra("GoodAtData", (ArrayList<String>) valueList);
                Lite.tableCache.saveObject("GoodAtData", codeList);
                setResult(4, data);
                finish();

                break;
        }
    }
}
