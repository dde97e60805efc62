/*
 * Fills list rows with a class's title, status badge, lesson, schedule and head count from
 * ClassManagerListBean items. Each view is inflated once and its children are cached in a Holder
 * stored as the view tag. Later binds reuse those children and only reset text, colors and icons.
 * updateAdapter swaps the list by reference and redraws.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ClassManagerListBean;

import java.util.ArrayList;

public class ClassManagerListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ClassManagerListBean> dataList;

    public ClassManagerListAdapter(Context context, ArrayList<ClassManagerListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void updateAdapter(ArrayList<ClassManagerListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // dataList must be non-null; the conditional gives the same value as size().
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
        final Holder holder;

        View view;
        if (convertView == null) {
            holder = new Holder();
            // Inflated without a parent, so the layout root's XML layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_class_manager_list_layout, null);
            holder.mTitle = view.findViewById(R.id.item_class_list_name);
            holder.mflag = view.findViewById(R.id.iv_class_manager_state);
            holder.mState = view.findViewById(R.id.item_class_list_state);
            holder.mContent = view.findViewById(R.id.item_class_list_content);
            holder.mTime = view.findViewById(R.id.item_class_list_time);
            holder.mPeopleNumAndProgress = view.findViewById(R.id.item_class_list_people);

            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        ClassManagerListBean bean = dataList.get(position);
        // When name and code match, only the code is shown: both "A1" gives "A1". Otherwise the
        // code follows the name in brackets: "Sketch" and "A1" give "Sketch(A1)". getClazzName
        // must not be null.
        if (bean.getClazzName().equals(bean.getClazzCode())) {
            holder.mTitle.setText(bean.getClazzCode());
        } else {
            holder.mTitle.setText(bean.getClazzName() + "(" + bean.getClazzCode() + ")");
        }

        // Status codes "1" to "4" each set the label, color and icon. Only "1" uses the purple
        // color, and only "2" uses the green icon. Comparing from the literal side lets a null
        // status fall through to the last branch without throwing.
        if ("1".equals(bean.getStatus())) {
            holder.mState.setText("未开始");
            holder.mState.setTextColor(Color.parseColor("#8167F4"));
            holder.mflag.setImageResource(R.mipmap.course_status_star_end_gray);
        } else if ("2".equals(bean.getStatus())) {
            holder.mState.setText("进行中");
            holder.mState.setTextColor(Color.parseColor("#7A7A83"));
            holder.mflag.setImageResource(R.mipmap.course_status_normal_green);
        } else if ("3".equals(bean.getStatus())) {
            holder.mState.setText("已停课");
            holder.mState.setTextColor(Color.parseColor("#7A7A83"));
            holder.mflag.setImageResource(R.mipmap.course_status_star_end_gray);
        } else if ("4".equals(bean.getStatus())) {
            holder.mState.setText("已结束");
            holder.mState.setTextColor(Color.parseColor("#7A7A83"));
            holder.mflag.setImageResource(R.mipmap.course_status_star_end_gray);
        } else {
            // Any other status only clears the label text.
            holder.mState.setText("");
        }

        // The strings are built by concatenation, so a null field prints as "null".
        holder.mContent.setText(bean.getItemName() + "  第" + bean.getSerialNumber() + "课时");

        holder.mTime.setText(bean.getWhatDay() + "  " + bean.getLessonPeriod());
        // The head count reads current/max, so 8 and 12 give "8/12", followed by the progress
        // value as given.
        holder.mPeopleNumAndProgress.setText("人数：" + bean.getCurrentCount() + "/" + bean.getMaxCount() + "人       班级进度：" + bean.getProgress());

        return view;
    }

    class Holder {
        private TextView mTitle;
        private ImageView mflag;
        private TextView mState;
        private TextView mContent;
        private TextView mTime;
        private TextView mPeopleNumAndProgress;
    }
}
