/*
 * Shows a fixed nine rows with no backing data. Each row is inflated from the same layout, with
 * its text view cached in a Holder stored in the view tag and left showing whatever the layout
 * defines. The check list and the addCheckLike listener are only held as fields.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.BabyLikeBean;

import java.util.ArrayList;

public class SiteFacilityAdapter extends BaseAdapter {
    private ArrayList<String> checkList = new ArrayList<>();
    private Context context;

    private addCheckLike addCheckLike;

    public SiteFacilityAdapter(Context context){
        this.context = context;
    }

    /**
     * Only asks the attached view to redraw; the adapter has no data to change.
     */
    public void updateData(){
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is fixed at nine, whatever else the adapter holds.
        return 9;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Inflation happens only for a null convertView; recycled views reuse the tagged Holder.
        Holder holder;
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addbaby_like,null);
            holder.siteFacility = convertView.findViewById(R.id.item_tv_like);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        // The view is returned without any text or state written to it.
        return convertView;
    }

    public interface addCheckLike{
        void addCheck(ArrayList<BabyLikeBean> list);
    }

    public void setOnCheckLikeListener(addCheckLike listener){
        this.addCheckLike = listener;
    }

    class Holder{
        TextView siteFacility;
    }

}
