/*
 * Binds special-content entries to ListView rows that show a cover image, name, creation date,
 * view and comment counts, and a type badge. The list comes from the constructor and can be
 * replaced by refresh. Rows are recycled through a ViewHolder in the view tag, so getView clears
 * the type badge and count icon before setting them for each item.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.SpecialContentListBean;
import com.lanvizo.artedu.utils.GlideUtils;

import compat.StringCompat;

import java.util.List;

public class GoodsDetailsListviewAdapter extends BaseAdapter {

    List<SpecialContentListBean> specialContentList;
    Context context;

    public GoodsDetailsListviewAdapter(Context mContext,List<SpecialContentListBean> data) {
        this.context = mContext;
        this.specialContentList = data;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so the ListView asks getCount again
     * and rebinds the visible rows.
     */
    public void refresh(List<SpecialContentListBean> lists){
        this.specialContentList = lists;
        notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        return specialContentList==null?0:specialContentList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        SpecialContentListBean bean = specialContentList.get(i);
        // Inflates and looks up the child views only for a new row. A recycled row gets its holder
        // back from the tag.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.goods_details_list_layout,null);
            holder.grid_goodsimg = (ImageView) view.findViewById(R.id.grid_goodsimg);
            holder.goods_name = (TextView) view.findViewById(R.id.goods_name);
            holder.create_time_tv = (TextView) view.findViewById(R.id.create_time_tv);
            holder.goods_bugtype = (ImageView) view.findViewById(R.id.goods_buytype_img);
            holder.goods_type = (ImageView) view.findViewById(R.id.goods_type);
            holder.see_tv = (TextView) view.findViewById(R.id.see_tv);
            holder.comment_tv = (TextView) view.findViewById(R.id.comment_tv);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Only the first entry of the image list is used, and only when the list is non-null and
        // has at least one entry.
        if (null != bean.getImgUrl() && bean.getImgUrl().size() >0){
            GlideUtils.setArteImage(context,bean.getImgUrl().get(0).getUrl(),holder.grid_goodsimg,20);
        }
        holder.goods_name.setText(bean.getName());
        // stampToDateMD turns the creation timestamp into the date text shown on the row.
        holder.create_time_tv.setText(StringCompat.stampToDateMD(bean.getCreateTime()));
        // The icons are cleared first, and only types 4, 5 and 6 set them. Type 4 sets the count
        // icon but no badge.
        holder.goods_type.setBackgroundResource(0);
        holder.see_tv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        // Each branch places its icon at the left of the view-count text. Type 5 pairs the
        // audio_bg badge with goods_song_bg, and type 6 pairs video_bg with goods_video_bg.
        if(bean.getType() ==5){//音频
            holder.goods_type.setBackgroundResource(R.mipmap.audio_bg);
            holder.see_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.goods_song_bg),null,null,null);

        }else if(bean.getType() ==6){//视频
            holder.goods_type.setBackgroundResource(R.mipmap.video_bg);
            holder.see_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.goods_video_bg),null,null,null);
        }else if(bean.getType() ==4){//文字
            holder.see_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.bookimg),null,null,null);

        }
        holder.see_tv.setText(bean.getRealCount());
        holder.comment_tv.setText(bean.getCommentCount());
        holder.create_time_tv.setText(""+StringCompat.stampToDateMD(bean.getCreateTime()));
        return view;

    }

    /**
     * Caches the row's child views. goods_bugtype is filled from the goods_buytype_img id.
     */
    class ViewHolder {
        ImageView grid_goodsimg, goods_bugtype,goods_type;
        TextView goods_name, comment_tv,see_tv,create_time_tv;


    }
}
