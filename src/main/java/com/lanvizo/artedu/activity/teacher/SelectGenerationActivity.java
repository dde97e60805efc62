/*
 * Lets the user tick one or more of four fixed age ranges and then either uploads the choice or
 * hands it back to the calling screen. Ranges already named in the "ageData" extra start ticked.
 * onCreate runs three steps in a fixed order: initView reads the extras and builds the title bar,
 * initRecyc builds the beans and the adapter, and initReycData binds that adapter and the save
 * button, so it needs what the first two steps created. The beans in list hold the only selection
 * state. Row clicks change them, and the save handler reads them.
 */
package com.lanvizo.artedu.activity.teacher;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.teacher.SelectGenerationAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.teacher.SelectGenerationBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * 选择年龄段
 */
public class SelectGenerationActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitComActiSelectGeneration;
    private RecyclerView mRlActiSelectGeneration;
    private ArrayList<String> ageDataList;
    private List<SelectGenerationBean> list;
    private SelectGenerationAdapter generationAdapter;
    private int viewType;//1-上传到接口，其他-本地保存并返回结果
    private TextView titleBarRightTv;
    private Intent intent;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_generation);
        initView();
        initRecyc();
        initReycData();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // A missing extra gives 0, which takes the local-save path when saving rather than the
        // upload path.
        viewType = getIntent().getIntExtra("viewType", 0);
        // The extra may be absent, leaving null. initRecyc checks for that before it marks
        // anything.
        ageDataList = (ArrayList<String>) getIntent().getSerializableExtra("ageData");
        mTitComActiSelectGeneration = (TitleCommonLayout) findViewById(R.id.titCom_acti_select_generation);
        mRlActiSelectGeneration = (RecyclerView) findViewById(R.id.rl_acti_select_generation);

        mTitComActiSelectGeneration.setCenterText(true, "选择年龄段");
        titleBarRightTv = mTitComActiSelectGeneration.getTitleBarRightTv();
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("保存");
        titleBarRightTv.setTextColor(getResources().getColor(R.color.color_EE3A31));
    }

    private void initRecyc() {
        list = new ArrayList<>();
        // Each bean holds a label, a checked flag and a code. The codes 0 to 3 follow list order.
        list.add(new SelectGenerationBean("0~6岁", false, 0));
        list.add(new SelectGenerationBean("6~12岁", false, 1));
        list.add(new SelectGenerationBean("12~16岁", false, 2));
        list.add(new SelectGenerationBean("16岁以上", false, 3));
        generationAdapter = new SelectGenerationAdapter(list, this);
        Log.i("aaa", ageDataList + "");
        // Preselection compares labels for exact equality. For example, ageData ["6~12岁"] ticks
        // only the second row. Strings that match no label are ignored, and a repeated string just
        // ticks the same row again.
        if (ageDataList != null) {
            for (int i = 0; i < list.size(); i++) {
                for (int p = 0; p < ageDataList.size(); p++) {
                    if (list.get(i).getAge().equals(ageDataList.get(p))) {
                        list.get(i).setCheck(true);
                    }
                }
            }
        }
    }

    private void initReycData() {
        mRlActiSelectGeneration.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlActiSelectGeneration.setNestedScrollingEnabled(false);
        mRlActiSelectGeneration.setAdapter(generationAdapter);

        // Tapping a row flips that bean's flag in place and then redraws the whole list. The save
        // handler later reads these same flags.
        generationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectGenerationBean item = (SelectGenerationBean) adapter.getItem(position);
                if (!item.isCheck()) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        titleBarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewType==1){
                    List<String> stringList=new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheck()) {
                                stringList.add(list.get(i).getAge() + "");
                            }
                        }
                    }
                    //上传接口
                    TreeMap<String, Object> paramsMap=new TreeMap<>();
                    // fastjson turns the list into a JSON array, for example ["0~6岁","12~16岁"]
                    // when the first and third rows are ticked. With nothing ticked, an empty
                    // array is sent.
                    paramsMap.put("studentAge", JSON.toJSON(stringList));
                    uploadaAgas(paramsMap);

                }else {
                    // Each ticked label is appended with a trailing comma, so ticking the first
                    // and third rows gives "0~6岁,12~16岁,". With nothing ticked, the result is an
                    // empty string.
                    StringBuffer ageStr = new StringBuffer();
                    StringBuffer ageCode = new StringBuffer();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheck()) {
                                String age = list.get(i).getAge();
                                int code = list.get(i).getCode();
                                ageStr.append(age + ",");
                                ageCode.append(code + ",");
                            }
                        }
                        intent = new Intent();
                        intent.putExtra(LiteCacheUserApi.STUDENT_AGE, ageStr.toString());
                        // The caller receives the joined labels under STUDENT_AGE with result code
                        // 333. The same string is also cached locally under that key.
                        setResult(333, intent);
                        Lite.tableCache.saveString(LiteCacheUserApi.STUDENT_AGE, ageStr.toString());
                        finish();
                    } else {
                        ToastUtils.showShort("请选择年龄段");
                    }


                }



            }
        });
    }

    private void uploadaAgas(TreeMap<String, Object> paramsMap) {
        // The map is posted to the user-info upload endpoint. The screen closes only when the
        // parsed reply reports success. Otherwise, or on a request error, a toast shows the
        // message and the selection stays open for another try.
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.USER_INFO_UPLOAD))
                .paramsObject(paramsMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    finish();
                } else {
                    Toast.makeText(SelectGenerationActivity.this, ""+parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort(e.getMessage());

            }
        });
    }


}
