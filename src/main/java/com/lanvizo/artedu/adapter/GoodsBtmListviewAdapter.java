/*
 * Binds a list of recommended items to ListView rows that show an image, a name and a price.
 * refresh stores the list, and getCount and getView read it from then on. Until a list is given,
 * getCount returns zero. Rows are recycled through a ViewHolder kept as the view's tag.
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
import com.lanvizo.artedu.bean.ItemRecommendListBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class GoodsBtmListviewAdapter extends BaseAdapter {

    /**
     * Set only through refresh. It stays null until then, and getCount counts that as zero rows.
     */
    List<ItemRecommendListBean> itemRecommendList;
    Context context;
    public GoodsBtmListviewAdapter(Context mContext){
        this.context = mContext;
    }
    public void  refresh( List<ItemRecommendListBean> data){
        this.itemRecommendList = data;

    }
    @Override
    public int getCount() {
        return itemRecommendList == null?0:itemRecommendList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Every shown field is rewritten below, so a recycled row never keeps the previous item's
        // name or price.
        ItemRecommendListBean bean = itemRecommendList.get(i);

        ViewHolder holder = null;
        // A null view means a fresh row: it is inflated and its child views are looked up once.
        // Otherwise the holder saved in the tag is reused.
        if (view== null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.goods_bottom_listview_layout,null);
            holder.grid_goodsimg = (ImageView) view.findViewById(R.id.grid_goodsimg);
            holder.goods_name = (TextView) view.findViewById(R.id.goods_name);
            holder.price_goods= (TextView) view.findViewById(R.id.price_goods);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        GlideUtils.setArteImage(context, bean.getImgUrl(),holder.grid_goodsimg,20);
        holder.goods_name.setText(bean.getName());
        // Joining the price with an empty string makes it a String, so setText shows it as text
        // whatever its numeric type.
        holder.price_goods.setText(bean.getPrice()+"");

        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder{
        ImageView grid_goodsimg;
        TextView goods_name,price_goods;;

    }
}
