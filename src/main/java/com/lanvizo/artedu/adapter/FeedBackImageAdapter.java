/*
 * Backs an image-upload grid for the feedback page: it shows the chosen image paths and, while
 * fewer than maxSelect are present, one trailing add tile. getCount adds that tile, and getView
 * draws a path with its delete icon or the add tile without one. A delete tap reports the tile's
 * position to the OnDeteleImage listener if one is set, and updateView swaps in a new list and
 * redraws.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 反馈页面上传图片的 Adapter
 */

public class FeedBackImageAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 上传图片的集合
     */
    private List<String> images;
    /**
     * 最多上传图片张数
     */
    private int maxSelect;

    public FeedBackImageAdapter(Context context, List<String> images,int maxSelect){
        this.context = context;
        this.images = images;
        this.maxSelect = maxSelect;
    }

    /**
     * Replaces the list reference, so later changes to the caller's list show up after the next
     * notifyDataSetChanged.
     */
    public void updateView(ArrayList<String> images){
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        //如果大于最大数，就把＋号去掉
         if (images.size() >= maxSelect){
            return  images.size();
        }else {
            return images.size() > 0 ? images.size() + 1 : images.size()+1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the image path; callers must index images themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The Holder stored in the view's tag lets a recycled convertView skip inflating and
        // finding its views again.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_image,null);
            holder.image = convertView.findViewById(R.id.item_feedback_iv_image);
            holder.delete = convertView.findViewById(R.id.item_feedback_iv_delete);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        if (images.size() > 0){
            // The index one past the last image is the add tile, which exists only while the count
            // is below maxSelect.
            if (position == images.size()){
                holder.delete.setVisibility(View.GONE);
                GlideUtils.setArteImage(context, R.mipmap.add_pic_default, holder.image,20);
            }else {
                holder.delete.setVisibility(View.VISIBLE);
                GlideUtils.setArteImage(context,images.get(position),holder.image,20);
            }
        }else {  //默认的加号
            holder.delete.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.addpost).into(holder.image);
            GlideUtils.setArteImage(context, R.mipmap.add_pic_default, holder.image,20);
        }
        // A new listener capturing this bind's position is set on every call; the add tile's
        // delete icon is hidden, so it cannot be tapped.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // With no listener registered, a delete tap does nothing.
                    if (onDeteleImage == null) return;
                    onDeteleImage.deletePosition(position);
            }
        });
        return convertView;
    }

    class Holder{
        /**
         * 展示图片的ImageView
         */
        ImageView image;
        ImageView delete;
    }

    private OnDeteleImage onDeteleImage;

    public void setDeleteImageListener(OnDeteleImage onDeteleImage){
        this.onDeteleImage = onDeteleImage;
    }

    public interface OnDeteleImage{
        /**
         * position is the index into the images list of the tile whose delete icon was tapped.
         */
        void deletePosition(int position);
    }

}
