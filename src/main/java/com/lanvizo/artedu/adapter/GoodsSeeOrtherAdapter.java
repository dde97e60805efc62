/*
 * Binds viewing-record items to grid cells that show an image, a name with an optional leading
 * icon, a price pair and a small media-type icon. The list arrives through refresh, which also
 * notifies the grid; until then getCount returns zero. Two values decide what a cell shows. The
 * discount price decides whether a struck-through original price appears. The item type decides
 * both the small type icon and whether an inline image goes before the name. Cells are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ItemRecordListBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class GoodsSeeOrtherAdapter extends BaseAdapter {
    Context context;
    List<ItemRecordListBean> itemRecordList;
    /**
     * Holds only the most recently decoded name icon. Each getView call that needs an icon decodes
     * it again and overwrites this field.
     */
    private Bitmap bitmap;
    public GoodsSeeOrtherAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemRecordList ==null?0:itemRecordList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    /**
     * Replaces the list and calls notifyDataSetChanged, so the grid rebinds its cells.
     */
    public void refresh(List<ItemRecordListBean> data ){

        this.itemRecordList = data;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        ItemRecordListBean bean = itemRecordList.get(i);
        if (view == null ){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.goods_gridview_layout,null);
            holder.grid_goodsimg = (ImageView) view.findViewById(R.id.grid_goodsimg);
            holder.goods_name = (TextView) view.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) view.findViewById(R.id.goods_price);
            holder.price_tv = (TextView) view.findViewById(R.id.price_tv);
            holder.pricetype = (TextView) view.findViewById(R.id.pricetype);
            holder.walk_ing_state = (ImageView) view.findViewById(R.id.walk_ing_state);
            holder.walk_goods_type = (ImageView) view.findViewById(R.id.walk_ing_state);// 小图标
            holder.item_walk_player = (ImageView) view.findViewById(R.id.item_walk_player);
            holder.dis_price = (TextView) view.findViewById(R.id.dis_price);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        if (null != bean.getImgUrl() && bean.getImgUrl().size() > 0){
            GlideUtils.setArteImage(context,bean.getImgUrl().get(0).getUrl(),holder.grid_goodsimg,20);
        }
        // A nonzero discount shows the original price struck through in dis_price and the discount
        // in price_tv. For example, price 99 with discount 59 shows ￥ and 99 crossed out, and 59
        // in price_tv. With no discount, dis_price is hidden and price_tv shows the price.
        if (bean.getDiscountPrice() != 0.0f){
            holder.dis_price.setVisibility(View.VISIBLE);
            // Adds strike-through to the existing paint flags.
            holder.dis_price.getPaint().setFlags(holder.dis_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.dis_price.setText("￥"+bean.getPrice());
            // A zero price shows the fixed free label and hides pricetype, even when a discount is
            // set.
            if (bean.getPrice() == 0.0f){
                holder.price_tv.setText("限时免费");
                holder.pricetype.setVisibility(View.GONE);


            }else {
                holder.price_tv.setText(""+bean.getDiscountPrice());
                holder.pricetype.setVisibility(View.VISIBLE);

            }
        }else {
            holder.dis_price.setVisibility(View.GONE);
            if (bean.getPrice() == 0.0f){
                holder.price_tv.setText("限时免费");
                holder.pricetype.setVisibility(View.GONE);


            }else {
                holder.price_tv.setText(""+bean.getPrice());
                holder.pricetype.setVisibility(View.VISIBLE);

            }
        }
        int type = bean.getType();
        // Only types 5 and 6 show the small type icon, as walk_music_icon or walk_video_icon.
        // Every other type hides it, so a recycled cell never keeps an old icon.
        switch (type){
            case 5://音乐

                holder.walk_goods_type.setVisibility(View.VISIBLE);
                holder.walk_goods_type.setImageResource(R.mipmap.walk_music_icon);

                break;
            case 6://视频

                holder.walk_goods_type.setVisibility(View.VISIBLE);
                holder.walk_goods_type.setImageResource(R.mipmap.walk_video_icon);
                break;
            default:
                holder.walk_goods_type.setVisibility(View.GONE);
                break;

        }

        // Types 2, 3 and 7 each put an icon before the name. An ImageSpan covers the whole
        // four-character text "icon", so it draws as the bitmap, and the name is appended after a
        // space. Other types set the plain name, which also drops any span left on a recycled
        // cell.
        type = bean.getType();
        if (type == 2) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.class_state);
            ImageSpan span = new ImageSpan(context,bitmap);
            SpannableString spanString = new SpannableString("icon");
            // The span runs from index 0 to 4, covering exactly the placeholder.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading over the text appended after it.
            spanString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.goods_name.setText(spanString);
            holder.goods_name.append(" "+bean.getName());

        } else if (type == 3) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.activity_state);
            ImageSpan span = new ImageSpan(context,bitmap);
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.goods_name.setText(spanString);
            holder.goods_name.append(" "+bean.getName());
        } else if (type == 7) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.special_icon);
            ImageSpan span = new ImageSpan(context,bitmap);
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.goods_name.setText(spanString);
            holder.goods_name.append(" "+bean.getName());
        } else {
            holder.goods_name.setText(bean.getName());

        }
        return view;
    }


    /**
     * Caches the cell's child views; walk_goods_type is found by the same id as walk_ing_state.
     */
    class ViewHolder{
        ImageView grid_goodsimg,walk_ing_state,item_walk_player,walk_goods_type;
        TextView goods_name,goods_price,price_tv,pricetype,dis_price;
    }
}
