/*
 * Lists cities with an alphabetical index. Each row shows the city name and the first character of
 * its pinyin. That letter is shown only where it differs from the previous row's, so the list must
 * already be sorted by pinyin for the letters to form groups. Rows are recycled through a Holder
 * stored in the view tag.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.SelectCityBean;

import java.util.ArrayList;

public class SelectCityAdapter extends BaseAdapter {
    private ArrayList<SelectCityBean> cityList;
    private Context context;

    public SelectCityAdapter(Context context,ArrayList<SelectCityBean> cityList){
        this.context = context;
        this.cityList = cityList;
    }

    /**
     * Swaps in the new list by reference and asks the attached list view to redraw.
     */
    public void updateAdapter(ArrayList<SelectCityBean> list){
        cityList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not reached with a null list.
        return (cityList != null && cityList.size()>0)? cityList.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the bean at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city_layout,null);
            holder.mName = (TextView) convertView.findViewById(R.id.item_select_city_name);
            holder.mPinyin = (TextView) convertView.findViewById(R.id.item_select_city_Pinyin);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        // Every pinyin must be non-empty, or substring(0,1) throws.
        String currentLetter = cityList.get(i).getPinyin().substring(0,1);
        holder.mPinyin.setText(currentLetter);
        holder.mName.setText(cityList.get(i).getName());
        // Example with pinyin "beijing", "baoding", "chengdu": rows show B, nothing, C.
        if (i == 0){
            holder.mPinyin.setVisibility(View.VISIBLE);
        }else{
            String lastLetter = cityList.get(i-1).getPinyin().substring(0,1);
            if(currentLetter.equals(lastLetter)){
                holder.mPinyin.setVisibility(View.GONE);
            }else{
                holder.mPinyin.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    class Holder{
        private TextView mPinyin;
        private TextView mName;
    }
}
