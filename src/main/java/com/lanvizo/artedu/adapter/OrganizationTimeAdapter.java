/*
 * Shows a weekly schedule as rows of day, start time and end time taken from OrganizationTimeBean
 * entries. The three text views are cached in a Holder tag so recycled rows skip findViewById.
 * updateAdapter replaces the list reference and asks the list view to redraw.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.OrganizationTimeBean;

import java.util.ArrayList;

/**
 * 日程
 */
public class OrganizationTimeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrganizationTimeBean> dataList;

    public OrganizationTimeAdapter(Context context, ArrayList<OrganizationTimeBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void updateAdapter(ArrayList<OrganizationTimeBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports seven rows: 0 entries gives 7 blank layout rows, while 3
        // entries gives 3 rows. dataList must not be null.
        return dataList.size() > 0 ? dataList.size() : 7;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_org_time_layout, null);
            viewHolder.mWeek = (TextView) convertView.findViewById(R.id.item_org_week);
            viewHolder.mStartTime = (TextView) convertView.findViewById(R.id.item_org_starttime);
            viewHolder.mEndTime = (TextView) convertView.findViewById(R.id.item_org_endtime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        // Placeholder rows from the empty case keep the inflated layout's own text, since nothing
        // is bound to them.
        if (dataList.size() > 0) {
            viewHolder.mWeek.setText(dataList.get(position).getWhatDay());
            viewHolder.mStartTime.setText(dataList.get(position).getStartTime());
            viewHolder.mEndTime.setText(dataList.get(position).getEndTime());
        }
        return convertView;
    }

    class Holder {
        private TextView mWeek, mStartTime, mEndTime;
    }
}
