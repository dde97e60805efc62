/*
 * Lists three bank-card rows that have no backing data and loads the same circular placeholder
 * image into each. The title, type and number views are looked up and cached in a Holder but never
 * filled here, so they show the layout's own content.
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
import com.lanvizo.artedu.utils.GlideUtils;

/**
 * 功能：银行卡条目
 **/
public class BankListAdapter extends BaseAdapter {
    private Context context ;

    public BankListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is a constant, and getItem and getItemId just echo the position they are
        // given.
        return 3;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflation and the view lookups run only when no recycled view is offered. Otherwise the
        // Holder stored in the view's tag is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_list_layout, null);

            holder.bankIv    = (ImageView) convertView.findViewById(R.id.item_bank_iv);
            holder.bankTitle = (TextView)  convertView.findViewById(R.id.item_bank_title);
            holder.bankType  = (TextView)  convertView.findViewById(R.id.item_bank_type);
            holder.bankNum = (TextView)  convertView.findViewById(R.id.item_bank_num);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The image is reapplied on every bind because a recycled row may be reused at any
        // position.
        GlideUtils.setCircleImage(context, R.mipmap.image_head_teacher, holder.bankIv);

        return convertView;
    }

    class Holder {
        ImageView bankIv ;
        TextView bankTitle;
        TextView bankType;
        TextView bankNum;
    }
}
