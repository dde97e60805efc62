/*
 * Supplies one image cell per URL string to the thumbnail grid, loading each through
 * GlideUtils.setArteImage into a view inflated from item_comment_picture_layout.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class CommentPictureAdapter extends BaseAdapter {
    private Context                         context;
    private List<String>                    dataList;
    @Override
    public int getCount() {
        return dataList.size();
    }

    public CommentPictureAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL; callers that need the URL read it from their
        // own list, as the zoom click in CommentListAdapter does.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled cell keeps its Holder in the view tag, so findViewById runs only when a new
        // cell is inflated.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_picture_layout, null);
            holder.mPicture = convertView.findViewById(R.id.item_comment_picture);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        GlideUtils.setArteImage(context,dataList.get(position),holder.mPicture,30);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class Holder {
        ImageView mPicture;
    }


}
