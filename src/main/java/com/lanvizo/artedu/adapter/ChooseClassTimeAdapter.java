/*
 * Grid adapter for lesson periods in which each cell's look depends on the period's selectable
 * code. Code 1 is a plain choosable cell, code 2 also shows a join-class button, and any other
 * code draws a gray cell without the button. The selected state is kept in each LessonPeriodInfl,
 * and the caller redraws it through refresh. Tapping the join-class button builds an
 * InsertClassDialog from the period's class info, and the dialog's order button calls the
 * registered listener and then dismisses the dialog.
 */
package com.lanvizo.artedu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.TimeBean;
import com.lanvizo.artedu.view.InsertClassDialog;

import java.util.List;

/**
 * description:选择课程时间上课时间区间
 */

public class ChooseClassTimeAdapter extends BaseAdapter {
    Activity context;
    List<TimeBean.LessonPeriodInfl> lessonPeriodInfos;
    /**
     * Set through setInSertGoToOrderListener and read only inside the dialog's order-button click.
     */
    InSertGoToOrder inSertGoToOrder;

    /**
     * The initial list may be null, and getCount then returns 0.
     */
    public ChooseClassTimeAdapter(Activity context, List<TimeBean.LessonPeriodInfl> lessonPeriodInfos) {
        this.context = context;
        this.lessonPeriodInfos = lessonPeriodInfos;
    }

    public void refresh(List<TimeBean.LessonPeriodInfl>  lessonPeriodInfos) {
        this.lessonPeriodInfos = lessonPeriodInfos;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (lessonPeriodInfos == null) return 0;
        return lessonPeriodInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The period is held in a final variable so the click listeners below can capture it.
        final TimeBean.LessonPeriodInfl lessonPeriodInfl = lessonPeriodInfos.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.choosetime_gridview_layout, null);
            holder.choosetime_tv = convertView.findViewById(R.id.choosetime_tv);
            holder.into_class_img = convertView.findViewById(R.id.into_class_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.choosetime_tv.setText(lessonPeriodInfl.getLessonPeriod());

        // Java matches the case labels whatever their order, so only codes other than 1 and 2,
        // such as 0 or 3, fall to the default branch placed first.
        switch (lessonPeriodInfl.getSelectable()){
            default:
                holder.choosetime_tv.setBackgroundResource(R.drawable.choose_time_gray);
                holder.choosetime_tv.setTextColor(context.getResources().getColor(R.color.text_class_gray));
                // The button is hidden here because a recycled cell may have shown it for a code-2
                // period.
                holder.into_class_img.setVisibility(View.GONE);
                break;
            case 1:
                holder.into_class_img.setVisibility(View.GONE);
                holder.choosetime_tv.setBackgroundResource(R.drawable.choose_time_nomal);
                holder.choosetime_tv.setTextColor(context.getResources().getColor(R.color.text_class_color));

                // The selected flag decides the final background, red when selected and normal
                // otherwise. The selected state is drawn only for codes 1 and 2, so a selected
                // period with any other code stays gray.
                if (lessonPeriodInfl.isSelected()) {
                    holder.choosetime_tv.setBackgroundResource(R.drawable.mine_editor_bg_red);
                } else {
                    holder.choosetime_tv.setBackgroundResource(R.drawable.choose_time_nomal);
                }
                break;
            case 2:
                holder.choosetime_tv.setBackgroundResource(R.drawable.choose_time_nomal);
                holder.choosetime_tv.setTextColor(context.getResources().getColor(R.color.text_class_color));
                // The join-class button is made visible only for code 2.
                holder.into_class_img.setVisibility(View.VISIBLE);

                if (lessonPeriodInfl.isSelected()) {
                    holder.choosetime_tv.setBackgroundResource(R.drawable.mine_editor_bg_red);
                } else {
                    holder.choosetime_tv.setBackgroundResource(R.drawable.choose_time_nomal);
                }

                //点击进班
                holder.into_class_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final InsertClassDialog insertClassDialog = new InsertClassDialog(context);
                        insertClassDialog.setClassData(lessonPeriodInfl.getClazzInfo());
                        // goto_order is a field of the dialog, and this listener replaces whatever
                        // the dialog set on it.
                        insertClassDialog.goto_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //直接跳转订单页进入班级
                                inSertGoToOrder.gotoOrder();
                                // The listener runs before the dialog is dismissed.
                                insertClassDialog.dismissDialog();
                            }
                        });
                    }
                });
                break;

        }

        return convertView;
    }

    public class ViewHolder {
        TextView choosetime_tv;
        ImageView into_class_img;//进班按钮

    }

    //进班
    public void setInSertGoToOrderListener(InSertGoToOrder listener) {
        this.inSertGoToOrder = listener;
    }

    /**
     * Callback the caller supplies for moving on to the order step when a class is picked from the
     * dialog.
     */
    public interface InSertGoToOrder {
        public void gotoOrder();
    }
}
