/*
 * Binds one of two lists into the same item_office_time_layout row, chosen by flag: when flag is
 * true each row shows a lesson period string split into start and end times, otherwise each row
 * shows a selectable slot from dataList styled by its status. The host later swaps data and mode
 * through updateAdapter or updateAdapterTimeList, each of which rebinds every row. Clicking a slot
 * flips its check flag and toggles its status between "1" and "2" on the bean in place, then
 * reports the bean and position to the registered OnTimeclickLsitener.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.OfficeTimeDataList;

import java.util.ArrayList;

public class OfficeManagerAdapter extends BaseAdapter {
    private Context context;
    /**
     * True selects the lessonPeriod rows and false the dataList rows; getCount and getView both
     * branch on it, so it must agree with the lists it is set with.
     */
    private boolean flag;
    private ArrayList<OfficeTimeDataList> dataList;
    private ArrayList<String> lessonPeriod;
    private OnTimeclickLsitener onTimeclickListener;

    public OfficeManagerAdapter(Context context, boolean flag, ArrayList<OfficeTimeDataList> dataList, ArrayList<String> lessonPeriod) {
        this.context = context;
        this.flag = flag;
        this.lessonPeriod = lessonPeriod;
        this.dataList = dataList;

    }

    public void updateAdapter(boolean flag, ArrayList<OfficeTimeDataList> dataList, ArrayList<String> lessonPeriod) {
        this.flag = flag;
        this.dataList = dataList;
        this.lessonPeriod = lessonPeriod;
        this.notifyDataSetChanged();
    }

    /**
     * Leaves lessonPeriod as it was, so switching to flag true through this method shows the
     * previously given lesson list.
     */
    public void updateAdapterTimeList(boolean flag, ArrayList<OfficeTimeDataList> dataList) {
        this.flag = flag;
        this.dataList = dataList;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts from whichever list the mode shows, giving 0 for an empty list; both lists must
        // be non-null when they are read.
        if (flag) {
            return lessonPeriod.size() > 0 ? lessonPeriod.size() : 0;
        } else {
            return dataList.size() > 0 ? dataList.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a bean, so callers read data from the lists they
        // passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_office_time_layout, null);
            holder.mStartTime = (TextView) view.findViewById(R.id._item_office_start_time);
            holder.mTimeDataLayout= (RelativeLayout) view.findViewById(R.id.item_office_time_layout);
            holder.mEndTime = (TextView) view.findViewById(R.id.item_office_end_time);
            holder.mCheckContent = (TextView) view.findViewById(R.id.item_office_check);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        // The mode's views are set on every bind: a recycled row may come from before
        // updateAdapter or updateAdapterTimeList switched the mode.
        if (flag) {
            holder.mTimeDataLayout.setVisibility(View.VISIBLE);
            holder.mCheckContent.setVisibility(View.GONE);
            String lesson = lessonPeriod.get(position);

            // Splits at the first '-', so "08:00-09:00" gives "08:00" and "09:00"; each entry must
            // contain a '-' or substring throws.
            String startTime = lesson.substring(0, lesson.indexOf("-"));
            String endTime = lesson.substring(lesson.indexOf("-") + 1);

            holder.mStartTime.setText(startTime);
            holder.mEndTime.setText(endTime);

        } else {
            holder.mTimeDataLayout.setVisibility(View.GONE);
            holder.mCheckContent.setVisibility(View.VISIBLE);
            // Status "3" or "4" shows the slot disabled, while "1" and "2" keep it enabled with
            // different backgrounds.
            if ("3".equals(dataList.get(position).getStatus()) || "4".equals(dataList.get(position).getStatus())) {
                holder.mCheckContent.setBackgroundResource(R.drawable.office_time_select_no_click);
                holder.mCheckContent.setEnabled(false);
            } else if ("1".equals(dataList.get(position).getStatus())) {
                holder.mCheckContent.setBackgroundResource(R.drawable.office_time_shap_default);
                holder.mCheckContent.setEnabled(true);
            } else if ("2".equals(dataList.get(position).getStatus())) {
                holder.mCheckContent.setBackgroundResource(R.drawable.office_time_select_06_5dp);
                holder.mCheckContent.setEnabled(true);
            }
        }
        holder.mCheckContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only beans whose clazzCode is "0" react to a click; getClazzCode must not return
                // null here.
                if (!dataList.get(position).getClazzCode().equals("0")) {
                    return;
                }

                if (dataList.get(position).isCheck()) {
                    dataList.get(position).setCheck(false);
                } else {
                    dataList.get(position).setCheck(true);
                }

                // Changes the bean and the visible background directly without
                // notifyDataSetChanged, so the change shows at once and is kept on a later rebind
                // because getView reads the status again.
                if ("1".equals(dataList.get(position).getStatus())) {
                    dataList.get(position).setStatus("2");
                    holder.mCheckContent.setBackgroundResource(R.drawable.office_time_select_06_5dp);
                } else if ("2".equals(dataList.get(position).getStatus())) {
                    dataList.get(position).setStatus("1");
                    holder.mCheckContent.setBackgroundResource(R.drawable.office_time_shap_default);
                }
                // The listener is called without a null check, so setOnTimeclickListener must run
                // before any slot can be clicked.
                onTimeclickListener.timeClick(dataList.get(position), position);
            }
        });

        return view;
    }

    class Holder {
        private TextView mStartTime;
        private TextView mEndTime;
        private TextView mCheckContent;
        private RelativeLayout mTimeDataLayout;
    }

    //点击时间段回调监听
    public interface OnTimeclickLsitener {
        void timeClick(OfficeTimeDataList timeDataList, int position);
    }

    public void setOnTimeclickListener(OnTimeclickLsitener onTimeclickListener) {
        this.onTimeclickListener = onTimeclickListener;
    }
}
