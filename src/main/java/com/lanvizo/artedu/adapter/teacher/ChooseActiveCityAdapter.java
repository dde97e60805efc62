/*
 * Feeds a list of selectable city names to an AdapterView and marks the chosen ones with a
 * different background. The caller passes the list through refresh, which asks the view to redraw.
 * getView reads each city's selected flag, so after toggling a bean the caller must call refresh
 * or notifyDataSetChanged again for the change to show.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ActiveApplayBean;

import java.util.List;

public class ChooseActiveCityAdapter extends BaseAdapter {
    Context context;
    /**
     * Stays null until refresh is first called. Until then getCount reports 0, so getView is never
     * asked for a row.
     */
    List<ActiveApplayBean.CityCode> cityList;

    public ChooseActiveCityAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list appear after the next
     * notify.
     */
    public void refresh(List<ActiveApplayBean.CityCode> list) {
        this.cityList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == cityList) {
            return 0;
        }
        return cityList.size();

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
        ActiveApplayBean.CityCode bean = cityList.get(position);
        final ViewHolder holder;
        // A recycled row already carries its holder in the tag. Inflation and findViewById only
        // happen when no view is passed in.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choosetime_gridview_layout, null);
            holder.choosetime_tv = (TextView) convertView
                    .findViewById(R.id.choosetime_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.choosetime_tv.setText(bean.getSname());
        // Both branches set a background, so a recycled row never keeps the previous city's
        // highlight.
        if (bean.isSeleced()) {
            holder.choosetime_tv
                    .setBackgroundResource(R.drawable.mine_editor_bg_red);
        } else {
            holder.choosetime_tv
                    .setBackgroundResource(R.drawable.choose_time_nomal);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView choosetime_tv;
    }
}
