/*
 * Lists MissClazzBean classes as cards showing code, time, teacher, progress and head count, where
 * a tap selects a card and clears the card chosen by the previous tap. Selection is stored twice:
 * in each bean's check flag, which getView reads to paint the background, and in lastPosition,
 * which remembers the last tapped index. Each tap updates both, reports the selected bean or null
 * through OnCheckclickListener, and calls notifyDataSetChanged so every visible card repaints from
 * its flag.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.MissClazzBean;

import java.util.ArrayList;

public class MissClazzAdapter extends BaseAdapter {

    private ArrayList<MissClazzBean> dataList;
    private Context context;
    /**
     * Index of the card selected by the last tap, or -1 when none is selected.
     */
    private int lastPosition=-1;
    public MissClazzAdapter(Context context, ArrayList<MissClazzBean> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    /**
     * 更新适配器
     * @param dataList
     */
    public void updateAdapter(ArrayList<MissClazzBean> dataList) {
        // lastPosition indexes the old list, so it is cleared when the list is swapped.
        this.lastPosition=-1;
        this.dataList=dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Gives the same value as size(), so an empty list shows no cards.
        return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_miss_clazz_layout, null);

            viewHolder.classCode = (TextView) convertView.findViewById(R.id.item_miss_class_code);
            viewHolder.classTime = (TextView) convertView.findViewById(R.id.item_miss_class_time);
            viewHolder.checkLayout = (LinearLayout) convertView.findViewById(R.id.item_check_layout);
            viewHolder.classTeacher = (TextView) convertView.findViewById(R.id.item_miss_class_teacher);
            viewHolder.classProgress = (TextView) convertView.findViewById(R.id.item_miss_class_progress);


            convertView.setTag(viewHolder);
        } else {

            viewHolder = (Holder) convertView.getTag();
        }
        viewHolder.classCode.setText(dataList.get(position).getCode());
        // The font tags draw each label grey and each value dark; the weekday and lesson period
        // are joined by a space.
        viewHolder.classTime.setText(Html.fromHtml("<font color='#C7C7C7'>上课时间：</font> <font color='#292629'>"+dataList.get(position).getWhatDay()+" "+dataList.get(position).getLessonPeriod()+"</font>"));
        viewHolder.classTeacher.setText(Html.fromHtml("<font color='#C7C7C7'>授课教师：</font> <font color='#292629'>"+dataList.get(position).getUserTeacherName()+"</font>"));

        // TextUtils.concat keeps the styling of both HTML parts, joined by six spaces; the head
        // count reads current/max, e.g. 12/20.
        viewHolder.classProgress.setText(TextUtils.concat(Html.fromHtml("<font color='#C7C7C7'>班级进度：</font> <font color='#292629'>"+dataList.get(position).getProgress()+"</font>"),"      ",Html.fromHtml("<font color='#C7C7C7'>学员数量：</font> <font color='#292629'>"+dataList.get(position).getCurrentCount()+"/"+dataList.get(position).getMaxCount()+"</font>")));

        viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only changes while a listener is set; without one, taps change no
                // flags.
                if(oncheckListener!=null){
                    //设置上一个不被选中
                    if (-1 != lastPosition) {
                        dataList.get(lastPosition).setCheck(false);
                    }

                    // A second tap on the selected card deselects it and reports null.
                    if (lastPosition == position) {
                        lastPosition=-1;
                        dataList.get(position).setCheck(false);
                        oncheckListener.checkLayout(null);
                        notifyDataSetChanged();
                        return;
                    }

                    MissClazzBean data=null;
                    // Example: with card 2 selected, a tap on card 5 clears card 2, records 5,
                    // flags it and reports it. If a card is already flagged but lastPosition does
                    // not point to it, data stays null and null is reported.
                    if(!dataList.get(position).isCheck()){
                        lastPosition = position;
                        dataList.get(position).setCheck(true);
                        data=dataList.get(position);
                    }

                    oncheckListener.checkLayout(data);

                    // Rebinding runs the background check below for every visible card, which
                    // repaints both the old and the new selection.
                    notifyDataSetChanged();
                }
            }
        });

        // The background is set from the flag on every bind, so a recycled view never keeps the
        // highlight of the card it showed before.
        if(dataList.get(position).isCheck()){
            viewHolder.checkLayout.setBackgroundResource(R.drawable.game_history_bg_e5);
        }else{
            viewHolder.checkLayout.setBackgroundResource(R.drawable.game_history_bg_f8f8f8);

        }
        return convertView;
    }

    /**
     * 存放数据
     */
    class Holder {
        private TextView classCode;
        private TextView classTime;
        private TextView classTeacher;
        private TextView classProgress;
        private LinearLayout checkLayout;

    }

    /**
     * Receives the selected bean, or null after a deselect, on every handled tap.
     */
    private MissClazzAdapter.OnCheckclickListener oncheckListener;
    public void setOncheckListener(MissClazzAdapter.OnCheckclickListener oncheckListener){
        this.oncheckListener= oncheckListener;
    }

    public  interface OnCheckclickListener{
        void checkLayout(MissClazzBean data);
    }
}
