/*
 * Shows one row per DataStatisticsBean: a rounded picture, the start time, the name, and the scan
 * and registration counts. updateView replaces the whole list and rebinds. Each count is put after
 * its label as HTML so that only the number is coloured.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.DataStatisticsBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class DataStatisticsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null: getCount calls size on it with no check, both after construction and after
     * updateView.
     */
    private ArrayList<DataStatisticsBean>dataList;

    public DataStatisticsAdapter(Context context,ArrayList<DataStatisticsBean> dataList){
        this.context= context;
        this.dataList= dataList;
    }
    public void updateView(ArrayList<DataStatisticsBean> dataList) {
        this.dataList=dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // An empty list gives 0, and any other list gives its size.
        int count = 0;
        if (dataList.size() > 0) {
            count = dataList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean, so a caller needs dataList to reach
        // the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // Views are looked up once per inflated row and kept in the Holder via setTag, then
            // reused for converted views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_data_statistics_layout, null);

            holder.goodsPic = (ImageView) convertView.findViewById(R.id.item_data_sta_header);
            holder.activityTime = (TextView) convertView.findViewById(R.id.item_data_sta_time);
            holder.goodsTitle = (TextView) convertView.findViewById(R.id.item_data_sta_title);
            holder.applyNum = (TextView) convertView.findViewById(R.id.item_data_sta_apply);
            holder.hasScan = (TextView) convertView.findViewById(R.id.item_data_sta_has_scan);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Every view in the row is overwritten below, so a converted view shows nothing from the
        // row it last held.
        DataStatisticsBean dataStatisticsBean = dataList.get(position);
        holder.activityTime.setText(dataStatisticsBean.getStarttime());
        holder.goodsTitle.setText(dataStatisticsBean.getName());
        // The picture is loaded through GlideUtils with 20 passed as the rounding argument.
        GlideUtils.setRoundImage(context, dataStatisticsBean.getPic(),holder.goodsPic,20);
        // Only the number sits inside the font tag; for a share count of 12, the row reads
        // "已扫码：12" with just 12 drawn in #332B00.
        holder.hasScan.setText(Html.fromHtml("已扫码："+"<font color='#332B00'>"+dataStatisticsBean.getShare_count()+"</font>"));
        holder.applyNum.setText(Html.fromHtml("已报名："+"<font color='#332B00'>"+dataStatisticsBean.getVolume()+"</font>"));
        return convertView;
    }
    /**
     * Holds the five views of a row so that getView can fill them without searching the layout
     * again.
     */
    class Holder {
        private ImageView goodsPic;
        private TextView activityTime,goodsTitle,hasScan,applyNum;

    }
}
