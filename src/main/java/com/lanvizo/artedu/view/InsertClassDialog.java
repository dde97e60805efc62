/*
 * Builds a class-details dialog on an Activity and shows it as soon as it is constructed. The
 * constructor inflates the layout, caches its text views, makes the ikwon view close the dialog,
 * and then calls show. Callers then pass a TimeBean.ClassInfo to setClassData to fill the fields.
 * They can also attach their own listener to the public goto_order view, store an OnselcectCircle
 * callback, or close the dialog with dismissDialog.
 */
package com.lanvizo.artedu.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.TimeBean;

public class InsertClassDialog {
    Activity context;
    Dialog mDialog;
    private TextView classcode_tv,classtime_tv,tch_name_tv,progress_class,stu_num,class_state,ikwon;
    public  TextView goto_order;
    public OnselcectCircle onselcectCircle;
    public InsertClassDialog(final Activity context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.fdialog);
        View view = LayoutInflater.from(context).inflate(R.layout.insertclass_layout, null);
        classcode_tv=view.findViewById(R.id.classcode_tv);
        classtime_tv=view.findViewById(R.id.classtime_tv);
        tch_name_tv=view.findViewById(R.id.tch_name_tv);
        progress_class=view.findViewById(R.id.progress_class);
        stu_num=view.findViewById(R.id.stu_num);
        class_state=view.findViewById(R.id.class_state);
        goto_order=view.findViewById(R.id.goto_order);
        ikwon=view.findViewById(R.id.ikwon);
        // Tapping ikwon only dismisses the dialog and notifies no one.
        ikwon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        // show() runs inside the constructor, so the fields are blank until setClassData is
        // called.
        mDialog.show();
    }
    public void setClassData(TimeBean.ClassInfo classInfo){
        classcode_tv.setText(classInfo.getClazzCode());
        // The weekday label and the lesson period are joined by three spaces. For example, whatDay
        // "2" with a period of "10:00-11:00" renders "每周星期三   10:00-11:00".
        classtime_tv.setText(getBdate(classInfo.getWhatDay())+"   "+classInfo.getLessonPeriod());
        tch_name_tv.setText(classInfo.getUserTeacherName());
        progress_class.setText(classInfo.getProgress());
        // Renders the current count over the maximum, so 12 and 20 become "12/20".
        stu_num.setText(classInfo.getCurrentCount()+"/"+classInfo.getMaxCount());
        // A switch on a String throws NullPointerException when the status is null. Any code other
        // than "2" to "5" leaves class_state holding its previous text.
        switch (classInfo.getStatus()){
            //2进行中 3已停课 4已结束 5未开始
            case "2":
                class_state.setText("进行中");
                break;
            case "3":
                class_state.setText("已停课");
                break;
            case "4":
                class_state.setText("已结束");
                break;
            case "5":
                class_state.setText("未开始");
                break;

        }
    }
    public void setShileCircleByid(OnselcectCircle onselcectCircle) {
        this.onselcectCircle = onselcectCircle;
    }

    public interface OnselcectCircle {
        void seleccircle();
    }
    public void dismissDialog(){
        mDialog.dismiss();
    }

    /**
     * Maps a zero-based day index to a weekly label, from "0" for Monday to "6" for Sunday. An
     * unmatched value keeps the Monday default, and a null whatDay throws NullPointerException in
     * the switch.
     */
    private String getBdate(String whatDay) {
        String label="每周星期一";
        switch (whatDay){
            case "0":
                label="每周星期一";
                break;
            case "1":
                label="每周星期二";
                break;
            case "2":
                label="每周星期三";
                break;
            case "3":
                label="每周星期四";
                break;
            case "4":
                label="每周星期五";
                break;
            case "5":
                label="每周星期六";
                break;
            case "6":
                label="每周星期日";
                break;
        }
        return label;
    }
}
