/*
 * Shows a fixed list of three bank-card rows in a dialog, each with the same circular placeholder
 * image, and lets the user mark one of them as checked. getView binds each row through a cached
 * Holder and picks the check icon by comparing the row position with the shared checked index.
 * Tapping a row's select layout stores that row's position and calls notifyDataSetChanged, so the
 * visible rows are redrawn and only one shows the checked drawable.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;

/**
 * 功能：银行卡选择dialog条目
 **/
public class BankDialogAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load the placeholder image and resolve the check drawables.
     */
    private Context context;
    // The one card checked, or -1 before any tap.
    private int checked = -1;

    public BankDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is a constant and no card data is held. The title and type views are
        // looked up but never filled, so they show whatever the layout defines.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_layout, null);
            holder.mSelectLayout = (RelativeLayout) convertView.findViewById(R.id.item_bank_select_layout);
            holder.bankIv = (ImageView) convertView.findViewById(R.id.item_bank_iv);
            holder.bankTitle = (TextView) convertView.findViewById(R.id.item_bank_title);
            holder.bankType = (TextView) convertView.findViewById(R.id.item_bank_type);
            holder.bankDefault = (ImageView) convertView.findViewById(R.id.item_bank_check);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GlideUtils.setCircleImage(context, R.mipmap.image_head_teacher, holder.bankIv);
        // The icon is set on every bind, not only on inflation, because a recycled row would
        // otherwise keep the icon of the position it last showed.
        holder.bankDefault.setImageDrawable(ContextCompat.getDrawable(context, position == checked ? R.drawable.check_true : R.drawable.check_default));
        // A new listener replaces the old one on each bind and captures this call's final
        // position. For example, tapping row 2 sets checked to 2, and the refresh turns rows 0 and
        // 1 back to the default icon.
        holder.mSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Caches the looked-up child views in the row's tag, so recycled rows skip findViewById.
     */
    class Holder {
        ImageView bankIv;
        TextView bankTitle;
        TextView bankType;
        ImageView bankDefault;
        RelativeLayout mSelectLayout;
    }

}
