/*
 * Shows collected items with a rounded image, a name, the paid price and, when it differs, a
 * struck-through original price. Rows reuse an inflated view and the Holder cached in its tag.
 * updateData swaps the list by reference and redraws.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.CollectionBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CollectionBean> dataList;

    public CollectionAdapter(Context context, ArrayList<CollectionBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Takes the caller's list as is. It must be non-null, because getCount calls size on it.
     */
    public void updateData(ArrayList<CollectionBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CollectionBean, so callers that need the bean must index
        // the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        View view;
        if (convertView == null) {
            holder = new Holder();
            // Inflated without a parent, so the root's XML layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_collection, null);
            holder.mHeader = view.findViewById(R.id.item_collection_iv);
            holder.mTitle = view.findViewById(R.id.item_collection_title);
            holder.newPrice = view.findViewById(R.id.item_collection_new_price);
            holder.oldPrice = view.findViewById(R.id.item_collection_old_price);

            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        // Passes the corner value 12 to GlideUtils for the rounded image.
        GlideUtils.setRoundImage(context, dataList.get(position).getImg_url(), holder.mHeader, 12);
        holder.mTitle.setText(dataList.get(position).getName());
        // newPrice always shows actual_price, the price paid.
        holder.newPrice.setText("¥" + dataList.get(position).getActual_price());
        // The prices are compared as strings, so "10" and "10.00" count as different and show the
        // struck-through original_price. original_price must not be null.
        if (!dataList.get(position).getOriginal_price().equals(dataList.get(position).getActual_price())){
            // OR-ing adds the strike-through while keeping the paint's other flags. The flag stays
            // set on this TextView when the view is reused.
            holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPrice.setText("¥" + dataList.get(position).getOriginal_price());
        } else {
            // recycled rows must not keep the previous item's price
            holder.oldPrice.setText("");
        }
        return view;
    }

    class Holder {
        ImageView mHeader;
        TextView mTitle;
        TextView newPrice;
        TextView oldPrice;
    }
}
