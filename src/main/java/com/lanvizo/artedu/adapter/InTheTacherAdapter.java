/*
 * Binds teacher entries to ListView rows that show an avatar, name, gender icon, counts of ongoing
 * and finished classes, and a call button. The list comes from the constructor and can be replaced
 * through updateAdapter, which redraws the list. Tapping a row's call button passes that row's
 * entry to the listener registered with setCallTeacherListener. Rows are recycled through a Holder
 * in the view tag.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.IntheTeacherBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class InTheTacherAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<IntheTeacherBean> dataList;
    private OnCallListener onCallListener;
    public InTheTacherAdapter(Context context, ArrayList<IntheTeacherBean> IntheTeacherBean) {
        this.context = context;
        this.dataList = IntheTeacherBean;
    }
    public void updateAdapter(ArrayList<IntheTeacherBean> IntheTeacherBean){
        this.dataList = IntheTeacherBean;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Returns the list size; the condition gives the same value in every case, since a size is
        // never negative.
        return dataList.size() > 0? dataList.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry; getItemId also returns the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates a new row and caches its child views in a Holder only when there is no view to
        // reuse.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_list_layout, null);
            holder.mHeader = (ImageView) convertView.findViewById(R.id.item_teacher_header);
            holder.mName = (TextView) convertView.findViewById(R.id.item_teacher_name);
            holder.mGender = (ImageView) convertView.findViewById(R.id.item_teacher_gender);
            holder.mDegree = (TextView) convertView.findViewById(R.id.item_teacher_degree);
            holder.mClassNum = (TextView) convertView.findViewById(R.id.item_teacher_class_num);
            holder.mClassEndNum = (TextView) convertView.findViewById(R.id.item_teacher_end_class_num);
            holder.mCallTeacher = (ImageView) convertView.findViewById(R.id.item_teacher_phone);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GlideUtils.setCircleImage(context, dataList.get(position).getAvatarUrl(),holder.mHeader);
        // A sex of "1" shows boy_big_icon. Any other value, null included, shows grile_big_icon.
        // Calling equals on the constant means a null sex is never dereferenced.
        if ("1".equals(dataList.get(position).getSex())) {
            holder.mGender.setBackgroundResource(R.mipmap.boy_big_icon);
        } else {
            holder.mGender.setBackgroundResource(R.mipmap.grile_big_icon);
        }
        // For example, live 3 and dead 12 read "进行中班级：3个" and "已结束班级：12个".
        holder.mClassNum.setText("进行中班级：" + dataList.get(position).getLive() + "个");
        holder.mClassEndNum.setText("已结束班级：" + dataList.get(position).getDead() + "个");
        holder.mName.setText(dataList.get(position).getName());
        // A new click listener is set on every bind, so a recycled row's button always refers to
        // the position bound last. The field is read at click time, so the listener can be
        // registered after the adapter is attached.
        holder.mCallTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallListener.callTacher(dataList.get(position));
            }
        });
        return convertView;
    }

  public  void setCallTeacherListener(OnCallListener listener){
        this.onCallListener = listener;
    }


    /**
     * Caches the row's child views so they are looked up only once, when the row is inflated.
     */
    class Holder {
        private ImageView mHeader;
        private TextView mName;
        private ImageView mGender;
        private TextView mDegree;
        private TextView mClassNum;
        private TextView mClassEndNum;
        private ImageView mCallTeacher;
    }
    /**
     * Receives the entry of the teacher whose call button was tapped.
     */
    public  interface OnCallListener{
        void callTacher(IntheTeacherBean bean);
    }
}
