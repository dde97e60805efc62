/*
 * Renders the same WalkListBean rows as the list-style adapter, but for a RecyclerView. It adds a
 * video player overlay and a show-status badge, and loads the cover through
 * GlideUtils.setArteImage. onCreateViewHolder inflates a row and Holder looks up its child views
 * once; onBindViewHolder then fills them for each position, and updateAdapter swaps the list and
 * redraws. getItemCount treats a null list as empty, but binding reads dataList, the price strings
 * and the type, so those must be non-null whenever there are rows.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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

public class WalkRectAdapter extends RecyclerView.Adapter<WalkRectAdapter.Holder> {

    private Context context;
    private ArrayList<WalkListBean> dataList;
    /**
     * Scratch bitmap, decoded again on every bind of a type 2, 3 or 7 row and used only within
     * that bind.
     */
    private Bitmap iconBitmap;

    public WalkRectAdapter(Context context, ArrayList<WalkListBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void updateAdapter(ArrayList<WalkListBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params, while the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_walk_layout, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        GlideUtils.setArteImage(context,dataList.get(i).getImg_url(),holder.mHeader,30);

        // String comparison, so "10" and "10.00" differ and the marking price is shown struck
        // through. The flag is OR-ed on and never cleared; the else branch only empties the text.
        if(!dataList.get(i).getPrice().equals(dataList.get(i).getMarking_price())){
            holder.mOldPrice.setText(dataList.get(i).getMarking_price());
            holder.mOldPrice.getPaint().setFlags(holder.mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        }else{
            holder.mOldPrice.setText("");
        }

        holder.mIntroduce.setText(dataList.get(i).getSub_title());

        // "9.9" displays as "¥9.9"; any value parsing to 0 or less shows the fixed free label.
        if(Double.parseDouble(dataList.get(i).getPrice())>0){
            holder.mNowPrice.setText("¥"+dataList.get(i).getPrice());
        }else{
            holder.mNowPrice.setText("限时免费");
        }

        // The player overlay appears only for type "6". equals is called on getType, so a null
        // type throws here.
        if(dataList.get(i).getType().equals("6")){
            holder.mPlayer.setVisibility(View.VISIBLE);
        }else{
            holder.mPlayer.setVisibility(View.GONE);
        }

        // Status "1" and "2" each show their own badge; any other status hides it, resetting
        // recycled holders.
        switch (dataList.get(i).getShow_status()){
            case "1":
                holder.walkIngState.setVisibility(View.VISIBLE);
                holder.walkIngState.setImageResource(R.mipmap.walk_start_icon);
                break;
            case "2":
                holder.walkIngState.setVisibility(View.VISIBLE);
                holder.walkIngState.setImageResource(R.mipmap.walk_list_ing_icon);
                break;
            default:
                holder.walkIngState.setVisibility(View.GONE);
        }

        // Types "5" and "6" get a media badge; other types hide it.
        switch (dataList.get(i).getType()){
            case "5":
                holder.walkGoodsType.setVisibility(View.VISIBLE);
                holder.walkGoodsType.setImageResource(R.mipmap.walk_music_icon);
                break;
            case "6":
                holder.walkGoodsType.setVisibility(View.VISIBLE);
                holder.walkGoodsType.setImageResource(R.mipmap.walk_video_icon);
                break;
            default:
                holder.walkGoodsType.setVisibility(View.GONE);
        }

        // Types "2", "3" and "7" cover the four characters of "icon" with an ImageSpan and then
        // append " " plus the name. The default branch's setText replaces any span left from an
        // earlier bind.
        switch (dataList.get(i).getType()){
            case "2":
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.class_state);//通过id获取图片
                ImageSpan imgSpan = new ImageSpan(context, iconBitmap);
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mName.setText(spanString);
                holder.mName.append(" "+dataList.get(i).getName());
                break;
            case "3":
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.activity_state);//通过id获取图片
                ImageSpan imgSpan2 = new ImageSpan(context, iconBitmap);
                SpannableString spanString2 = new SpannableString("icon");
                spanString2.setSpan(imgSpan2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mName.setText(spanString2);
                holder.mName.append(" "+dataList.get(i).getName());
                break;
            case "7":
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.special_icon);//通过id获取图片
                ImageSpan imgSpan3 = new ImageSpan(context, iconBitmap);
                SpannableString spanString3 = new SpannableString("icon");
                spanString3.setSpan(imgSpan3, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mName.setText(spanString3);
                holder.mName.append(" "+dataList.get(i).getName());
                break;
            default:
                holder.mName.setText(dataList.get(i).getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so binding is never asked for a row when there is no data.
        return dataList!=null&&dataList.size()>0?dataList.size():0;
    }


    /**
     * Caches the row's child views so binding does no lookups.
     */
    class Holder extends RecyclerView.ViewHolder{
        ImageView mHeader;
        TextView mName;
        TextView mIntroduce;
        TextView mNowPrice;
        TextView mOldPrice;
        LinearLayout mWalkLayout;
        ImageView walkGoodsType;
        ImageView walkIngState;
        ImageView mPlayer;

        /**
         * The layout must contain item_walk_player and walk_ing_state, because onBindViewHolder
         * changes their visibility on every bind.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);

            mHeader = itemView.findViewById(R.id.item_walk_header);
            mPlayer = itemView.findViewById(R.id.item_walk_player);
            mName = itemView.findViewById(R.id.item_walk_title);
            mIntroduce = itemView.findViewById(R.id.item_walk_introduce);
            mNowPrice = itemView.findViewById(R.id.item_walk_nowprice);
            mOldPrice = itemView.findViewById(R.id.item_walk_oldprice);
            mWalkLayout = itemView.findViewById(R.id.item_walk_layout);
            walkIngState = itemView.findViewById(R.id.walk_ing_state);
            walkGoodsType = itemView.findViewById(R.id.walk_goods_type);

        }
    }
}
