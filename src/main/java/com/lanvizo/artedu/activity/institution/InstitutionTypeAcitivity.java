/*
 * Lets the user pick one of five fixed institution types and hands the choice back. The caller
 * passes the current choice as "selecposition", a 1-based index where 0 means none, plus its text
 * as "resultstr". demodata builds the list and ticks the matching entry before the adapter is
 * created. Tapping an item ticks only that item and updates both values. The title's left button
 * and the save button both return the two values with result code 256 and finish.
 */
package com.lanvizo.artedu.activity.institution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.teacher.SelectGenerationAdapter;
import com.lanvizo.artedu.bean.teacher.SelectGenerationBean;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.List;

public class InstitutionTypeAcitivity extends YsbBaseActivity {

    private RecyclerView indtitutiontype_recl;
    private SelectGenerationAdapter selectGenerationAdapter;
    TitleCommonLayout indtitutiong_top;
    private Intent intent;
    /**
     * Result code sent back by both the back button and save.
     */
    private int resultcode = 256;
    /**
     * Stored 1-based, so list index 0 is stored as 1 and 0 can keep meaning nothing chosen.
     */
    private int selecposition;
    private String resultstr;
    private TextView save;
    List<SelectGenerationBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.institutio_type_layout);
        // Defaults to 0 when the extra is missing, so no item starts ticked.
        selecposition = getIntent().getIntExtra("selecposition", 0);
        resultstr = getIntent().getStringExtra("resultstr");
        demodata(selecposition);
        initview();

    }

    public void initview() {
        indtitutiong_top = findViewById(R.id.indtitutiong_top);
        indtitutiong_top.setCenterText(true, "机构类型");
        indtitutiong_top.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns the current choice even though this is the back button, so leaving this
                // way still hands back any item tapped so far.
                intent = new Intent();
                intent.putExtra("resultstr", resultstr);
                intent.putExtra("selecposition", selecposition);
                setResult(resultcode, intent);
                finish();
            }
        });
        indtitutiontype_recl = findViewById(R.id.indtitutiontype_recl);
        indtitutiontype_recl.setLayoutManager(new LinearLayoutManager(this));
        selectGenerationAdapter = new SelectGenerationAdapter(list, this);
        indtitutiontype_recl.setAdapter(selectGenerationAdapter);
        selectGenerationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pisition) {
                list.get(pisition).setCheck(true);
                // Converts the 0-based adapter position to the 1-based form. For example, tapping
                // the third row gives 3.
                selecposition = pisition + 1;
                resultstr = list.get(pisition).getAge();
                for (SelectGenerationBean bean : list
                ) {
                    // Compared by reference, so every other bean is unticked and exactly one stays
                    // ticked.
                    if (bean != list.get(pisition)) {
                        bean.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent();
                intent.putExtra("resultstr", resultstr);
                intent.putExtra("selecposition", selecposition);
                setResult(resultcode, intent);
                finish();
            }
        });
    }


    private void demodata(int selecposition) {
        list.add(new SelectGenerationBean("亲子/早教", false, 1));
        list.add(new SelectGenerationBean("水育/游泳", false, 2));
        list.add(new SelectGenerationBean("音乐培训", false, 3));
        list.add(new SelectGenerationBean("舞蹈培训", false, 4));
        list.add(new SelectGenerationBean("教育综合体", false, 5));
        // A value of 0 skips the tick. Any other value must be 1 to 5, or get throws
        // IndexOutOfBoundsException. For example, 3 ticks list index 2.
        if (selecposition != 0) {
            list.get(selecposition - 1).setCheck(true);
        }
    }
}
