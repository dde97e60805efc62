/*
 * Grid adapter for choosing an activity session time, where each cell shows the session's start
 * and end timestamps formatted by StringCompat.stampToDate and joined with "~". The selected and
 * purchasable states live in the ItemLessonArranges items, not in the adapter, so the caller
 * changes those flags and calls refresh to redraw. A selected cell gets the red background, and
 * the text colour shows whether getCanBuySign equals 1.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ActiveApplayBean;

import compat.StringCompat;

import java.util.List;

public class ChooseActiveTimeAdapter extends BaseAdapter {
    Context context;
    List<ActiveApplayBean.ItemLessonArranges> timeList;

    public ChooseActiveTimeAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the list reference. Passing null leaves the grid empty because getCount then
     * returns 0.
     */
    public void refresh(List<ActiveApplayBean.ItemLessonArranges> itemLessonArranges){
        this.timeList = itemLessonArranges;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if(timeList==null)return 0;
        return timeList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed placeholders, so callers must read items from their
        // own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The item is read before the holder is set up. getView is only called for positions below
        // getCount, so the list is non-null here.
        final ActiveApplayBean.ItemLessonArranges itemLessonArranges = timeList.get(position);
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.choosetime_gridview_layout,null);
            holder.choosetime_tv = convertView.findViewById(R.id.choosetime_tv);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.choosetime_tv.setText(StringCompat.stampToDate(itemLessonArranges.getSessionStartTime())
                +"~"+StringCompat.stampToDate(itemLessonArranges.getSessionEndTime()));
        // Both the background and the text colour are set in every branch, so a recycled cell
        // never keeps the previous cell's look.
        if(itemLessonArranges.isSelected()){
            holder.choosetime_tv.setBackgroundResource(R.drawable.mine_editor_bg_red);
        }else {
            holder.choosetime_tv.setBackgroundResource(R.drawable.choose_time_nomal);
        }
        // Any sign value other than 1, such as 0, gets the gray text.
        if(itemLessonArranges.getCanBuySign()==1){
            holder.choosetime_tv.setTextColor(context.getResources().getColor(R.color.color_ff203152));
        }else {
            holder.choosetime_tv.setTextColor(context.getResources().getColor(R.color.text_class_gray));
        }
        return convertView;
    }
    public class ViewHolder{
        TextView choosetime_tv;
    }
}
