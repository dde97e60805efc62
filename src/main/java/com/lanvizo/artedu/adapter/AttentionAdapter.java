/*
 * Backs a ListView of AttenBean users. Each row shows an avatar, a nickname and a follow button
 * whose look depends on is_like. A tap on the button goes to the registered OnAttentionListener
 * together with the bean, the position and the button view, so the caller can restyle that button
 * after acting on it. updateAdapter swaps the list reference and redraws.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.AttenBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class AttentionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AttenBean> dataList;
    private int mViewType;

    public AttentionAdapter(Context context, ArrayList<AttenBean> datas, int viewType) {
        this.context = context;
        this.dataList = datas;
        this.mViewType = viewType;
    }

    /**
     * 更新adapter
     */
    public void updateAdapter(ArrayList<AttenBean> datas){
        this.dataList = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null or empty list gives a count of 0, so the list shows no rows.
        return dataList!=null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // New rows are inflated once and their children are cached in a Holder kept as the view's
        // tag. Recycled rows reuse that Holder.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_attention_layout, null);
            holder.header = (ImageView) view.findViewById(R.id.item_attention_header);
            holder.title = (TextView) view.findViewById(R.id.item_attention_title);
            holder.flagText = (TextView) view.findViewById(R.id.item_attention_flag);
            holder.time = (TextView) view.findViewById(R.id.item_attention_time);
            holder.atttentionTv=(TextView)view.findViewById(R.id.item_attention_fans);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        GlideUtils.setArteImage(context,dataList.get(position).getAvatar_url(),holder.header,20);
        holder.title.setText(dataList.get(position).getNick_name());
        // The anonymous listener can only capture a final local, so the holder is copied into one.
        // The click then refers to this row's button.
        final Holder finalHolder = holder;
        holder.atttentionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAttentionListener!=null){
                    // Taps do nothing until setAttenListener has been called.
                    onAttentionListener.attenClick(dataList.get(position), position, finalHolder.atttentionTv);
                }
            }
        });

        // is_like must not be null, because equals is called on it. Only "1" counts as followed
        // and shows the grey "已关注" style. Any other value shows the white "+关注" style.
        if(dataList.get(position).getIs_like().equals("1")){
            // Both the followed and the unfollowed branch set the background, text and color, so a
            // recycled row never keeps the previous user's state.
            holder.atttentionTv.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.appointment_order_bg_gray));
            holder.atttentionTv.setText("已关注");
            holder.atttentionTv.setTextColor(Color.parseColor("#94A7AF"));
        }else{
            holder.atttentionTv.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.add_baby_like_true));
            holder.atttentionTv.setText("+关注");
            holder.atttentionTv.setTextColor(Color.WHITE);
        }

        return view;
    }
    class Holder {
        ImageView header;
        TextView flagText,title,time,atttentionTv;
    }
    private OnAttentionListener onAttentionListener;

    public void setAttenListener(OnAttentionListener  onAttentionListener) {
        this.onAttentionListener = onAttentionListener;
    }
    public interface OnAttentionListener{
        void attenClick(AttenBean attenBean, int i, TextView tv);
    }
}
