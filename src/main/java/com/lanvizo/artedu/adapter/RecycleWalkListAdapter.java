/*
 * Shows a list of walk items, each with an image, a struck-through list price, a name, a status
 * text and a current price. The list is given at construction and can be replaced through
 * updateAdapter, which rebinds all rows. Each bind reads the item at the current position straight
 * from dataList.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.WalkListBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class RecycleWalkListAdapter extends RecyclerView.Adapter<RecycleWalkListAdapter.Holder> {

    private Context context;
    /**
     * getItemCount reads this list's size directly, so the list must not be null once the adapter
     * is attached.
     */
    private ArrayList<WalkListBean> dataList;

    public RecycleWalkListAdapter(Context context, ArrayList<WalkListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void updateAdapter(ArrayList<WalkListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching it lets the RecyclerView add the row
        // itself while the parent's layout parameters still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_walk_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GlideUtils.setArteImage(context, dataList.get(position).getImg_url(), holder.mHeader, 30);
        // The marking price is shown as the old price and the price as the current one, both set
        // as received with no currency or formatting added.
        holder.mOldPrice.setText(dataList.get(position).getMarking_price());
        // ORing with the existing flags adds the strike-through without clearing the other paint
        // flags, and setting it again on a recycled row changes nothing.
        holder.mOldPrice.getPaint().setFlags(holder.mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
        holder.mName.setText(dataList.get(position).getName());
        holder.mIntroduce.setText(dataList.get(position).getShow_status());
        holder.mNowPrice.setText(dataList.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        // Every row shown is counted from the current list, which updateAdapter may have replaced.
        return dataList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView mHeader;
        ImageView mPlayer;
        TextView mName;
        TextView mIntroduce;
        TextView mNowPrice;
        TextView mOldPrice;
        LinearLayout mWalkLayout;

        public Holder(@NonNull View view) {
            super(view);
            mHeader = (ImageView) view.findViewById(R.id.item_walk_header);
            mPlayer = (ImageView) view.findViewById(R.id.item_walk_player);
            mName = (TextView) view.findViewById(R.id.item_walk_title);
            mIntroduce = (TextView) view.findViewById(R.id.item_walk_introduce);
            mNowPrice = (TextView) view.findViewById(R.id.item_walk_nowprice);
            mOldPrice = (TextView) view.findViewById(R.id.item_walk_oldprice);
        }
    }
}
