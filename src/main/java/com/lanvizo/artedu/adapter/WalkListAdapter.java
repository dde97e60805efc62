/*
 * Fills item_user_walk_layout rows in a ListView-style adapter from WalkListBean items. Each row
 * shows a rounded cover image, subtitle, current price, a struck-through marking price and a type
 * badge, and its title may begin with an inline icon. updateAdapter replaces the list and triggers
 * a redraw. Because getView compares price strings as text, parses them with Double.parseDouble
 * and switches on getType, those getters must return non-null values, and the price must be
 * numeric.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.WalkListBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class WalkListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<WalkListBean> dataList;
    /**
     * Scratch bitmap, decoded again on every bind of a type 2, 3 or 7 row and used only within
     * that bind.
     */
    private Bitmap iconBitmap;

    public WalkListAdapter(Context context,ArrayList<WalkListBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void updateAdapter(ArrayList<WalkListBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // dataList must be non-null; an empty list gives 0 rows.
        return dataList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Child views are looked up only when a row is inflated; recycled rows reuse the Holder
        // stored in the tag.
        if (view == null){
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_user_walk_layout,null);
            holder.mHeader = (ImageView) view.findViewById(R.id.item_walk_header);
            holder.mName = (TextView) view.findViewById(R.id.item_walk_title);
            holder.mIntroduce = (TextView) view.findViewById(R.id.item_walk_introduce);
            holder.mNowPrice = (TextView) view.findViewById(R.id.item_walk_nowprice);
            holder.mOldPrice = (TextView) view.findViewById(R.id.item_walk_oldprice);
            holder.mWalkLayout = (LinearLayout) view.findViewById(R.id.item_walk_layout);
            holder.walkGoodsType = (ImageView) view.findViewById(R.id.walk_goods_type);

            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }


        GlideUtils.setRoundImage(context,dataList.get(i).getImg_url(),holder.mHeader,12);

        // The prices are compared as strings, so "10" and "10.00" count as different and the
        // marking price is shown.
        if(!dataList.get(i).getPrice().equals(dataList.get(i).getMarking_price())){
            holder.mOldPrice.setText(dataList.get(i).getMarking_price());
            // The strike-through flag is OR-ed onto the paint and is not cleared in the else
            // branch; on a recycled row that branch sets empty text, so the flag has nothing to
            // draw.
            holder.mOldPrice.getPaint().setFlags(holder.mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        }else{
            // Clearing the text stops a recycled row from showing the previous item's marking
            // price.
            holder.mOldPrice.setText("");
        }

        holder.mIntroduce.setText(dataList.get(i).getSub_title());

        // A price of "9.9" shows as "¥9.9"; "0" or "0.00" parses to 0 and shows the fixed free
        // label instead.
        if(Double.parseDouble(dataList.get(i).getPrice())>0){
            holder.mNowPrice.setText("¥"+dataList.get(i).getPrice());
        }else{
            holder.mNowPrice.setText("限时免费");
        }

        // Only types "5" and "6" get a badge; every other type hides it, so a recycled row loses
        // an earlier badge.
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

        // For types "2", "3" and "7", the four characters of "icon" are covered by an ImageSpan
        // and then " " plus the name is appended. For example, type "2" with name "Piano" shows
        // the class_state icon followed by " Piano".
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
            // Other types get plain text, which also replaces any icon span left on a recycled
            // row.
            default:
                holder.mName.setText(dataList.get(i).getName());
        }



        return view;
    }

    class Holder{
        private ImageView mHeader;
        private TextView mName;
        private TextView mIntroduce;
        private TextView mNowPrice;
        private TextView mOldPrice;
        private LinearLayout mWalkLayout;
        private ImageView walkGoodsType;
    }
}
