/*
 * Drives a row of page indicator dots in a RecyclerView, with one item per page. The item at the
 * stored current position gets the highlighted background and every other item gets the default
 * one. The owner creates it with a page count and calls updateAdapter whenever the count or
 * current page changes, which rebinds every item. The owner also registers a listener to learn
 * which dot was tapped. The adapter only reports the tap; moving the highlight is left to the
 * listener through updateAdapter.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvizo.artedu.R;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.Holder> {
    private Context context;
    private int size;
    /**
     * Index of the highlighted item. It starts at 0, so the first dot is lit until updateAdapter
     * sets another position.
     */
    int indicator = 0;

    public IndicatorAdapter(Context context, int pageCount){
        this.context = context;
        this.size = pageCount;
    }

    private OnIndicatorClickListener onIndicatorClickListener;

    /**
     * Replaces both the count and the highlight, then redraws every item, since the old and new
     * highlighted dots can sit anywhere in the row.
     */
    public void updateAdapter(int count,int currentPosition){
        indicator = currentPosition;
        size = count;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_indicator_layout, null);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        if(position == indicator){
        // 高亮状态
            //设置背景
            holder.inditor.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.indicator_true));
        }else{
            // 默认状态
            holder.inditor.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.indicator_false));

        }
        holder.inditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onIndicatorClickListener != null){
                    // Reports the position captured at bind time. Every update goes through
                    // notifyDataSetChanged and rebinds all items, so this value stays current.
                    onIndicatorClickListener.clickPosition(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return size;
    }

    class Holder extends RecyclerView.ViewHolder{
        private final TextView inditor;

        public Holder(@NonNull View itemView) {
            super(itemView);
            inditor = (TextView) itemView.findViewById(R.id.item_indicator_tv);
        }
    }

    public void setIndicatorListener(OnIndicatorClickListener listener){
        this.onIndicatorClickListener = listener;
    }

    public interface OnIndicatorClickListener{
        void clickPosition(int currentPosition);
    }

}
