/*
 * Shows a report dialog with six fixed reasons in a two-column RecyclerView, a free-text field,
 * and cancel and confirm buttons. The constructor builds and shows the whole dialog at once.
 * Tapping a reason in RadioRecycleAdapter recolours the confirm button and records 1 or 0 in its
 * tag, and the confirm handler returns early while that tag is 0. Callers can store an article id
 * through setdata and a ShileCircleByid callback through setShileCircleByid.
 */
package com.lanvizo.artedu.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.RadioRecycleAdapter;
import com.lanvizo.artedu.adapter.RadioRecycleAdapter.ReportBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ReportDialog implements RadioGroup.OnCheckedChangeListener {
    Context context;
    Dialog mDialog;
    private CharSequence temp;
    public Button cencel;
    private EditText edit_text;
    public Button sure;
    /**
     * Holds the adapter position of the last tapped reason and starts at 0, the first entry.
     */
    private int selectid=0;
    String user_id,article_id;
    private List<ReportBean> valueList = new ArrayList<>();

    public ReportDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.fdialog);
        View view = LayoutInflater.from(context).inflate(R.layout.reportlayout, null);
        RecyclerView radio_rv=view.findViewById(R.id.radio_rv);
        // The order of this list sets the positions 0 to 5 that the click listener stores in
        // selectid.
        valueList.add(new ReportBean("地域攻击",false));
        valueList.add(new ReportBean("发动造谣",false));
        valueList.add(new ReportBean("淫秽色情",false));
        valueList.add(new ReportBean("无端谩骂",false));
        valueList.add(new ReportBean("营销诈骗",false));
        valueList.add(new ReportBean("其他原因",false));
        RadioRecycleAdapter adapter = new RadioRecycleAdapter(context, valueList);
        adapter.setOnItemClickListener(new RadioRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ReportBean object) {
                selectid=position;
                if(object.isIsselect()){
                    sure.setTextColor(context.getResources().getColor(R.color.circle_sure));
                    sure.setTag(1);
                }else {
                    sure.setTextColor(context.getResources().getColor(R.color.circle_sure_grey));
                    sure.setTag(0);
                }
            }
        });
        // A span count of 2 lays the six reasons out as three rows of two.
        radio_rv.setLayoutManager(new GridLayoutManager(context,2));
        radio_rv.setAdapter(adapter);
        cencel = (Button) view.findViewById(R.id.cencel);
        cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        edit_text = (EditText) view.findViewById(R.id.edit_text);
        // The cursor stays hidden until the field is tapped, so the dialog opens without a
        // blinking caret.
        edit_text.setCursorVisible(false);
        edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_text.setCursorVisible(true);
            }
        });
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // temp receives the text as it was just before each edit.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        sure = (Button) view.findViewById(R.id.sure);
        // The tag starts at 0 so confirm does nothing until a reason is selected. The (int) cast
        // in the click handler requires the tag to always be an Integer.
        sure.setTag(0);
        sure.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                if((int)sure.getTag()==0){
                    return;
                }
            }
        });
        mDialog.setContentView(view);
        mDialog.show();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Only stores the id and changes nothing that the dialog displays.
     */
    public void setdata(String article_id){
        this.article_id=article_id;
    }

    /**
     * A callback that receives an article id. setShileCircleByid stores it in the public
     * shileCircleByid field.
     */
    public interface ShileCircleByid {
        void ShileCircle_id(String article_id);
    }
    public ShileCircleByid shileCircleByid;

    public void setShileCircleByid(ShileCircleByid shileCircleByid) {
        this.shileCircleByid = shileCircleByid;
    }
}
