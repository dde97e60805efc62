/*
 * Lists parent comments from a CommentMapBean, one row per entry in its info list, showing avatar,
 * nickname, time and text. The adapter starts with no map and shows rows only after refresh
 * supplies one. getCount guards against both a null map and a null info list, and getView reads
 * the same map by position. Each row's GridView gets a fresh NineGridViewAdapter built with no
 * data.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.CommentMapBean;
import com.lanvizo.artedu.utils.GlideUtils;

public class ParentComendAdapter extends BaseAdapter {
    Context context;
    CommentMapBean commentMap;

    public ParentComendAdapter(Context context) {
        this.context = context;

    }

    public void refresh(CommentMapBean map) {
        this.commentMap = map;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (commentMap==null){
            return 0;
        }
        // There are zero rows when the map or its info list is missing, so getView is only reached
        // for positions inside info.
        return commentMap.getInfo() != null ? commentMap.getInfo().size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Item and id are the constant 0, so rows cannot be told apart by item or id.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("CutPasteId")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListHolder listHolder;
        // Views are inflated once and their children cached in a ListHolder tag, so later binds of
        // a recycled row only reset content.
        if (convertView == null) {
            listHolder = new ListHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.parents_comment_layout, null);
            listHolder.gridView = (GridView) convertView.findViewById(R.id.commentgridview);
            listHolder.parent_headimg = (ImageView) convertView.findViewById(R.id.parent_headimg);
            listHolder.parent_name = (TextView) convertView.findViewById(R.id.parent_name);
            listHolder.parent_time = (TextView) convertView.findViewById(R.id.parent_time);
            listHolder.parent_comment_tv = (TextView) convertView.findViewById(R.id.parent_comment_tv);

            convertView.setTag(listHolder);
        } else {
            listHolder = (ListHolder) convertView.getTag();
        }
        // A new grid adapter is created on every bind and stored in the field, so the field holds
        // only the last bound row's adapter.
        nineGridViewAdapter = new NineGridViewAdapter(context, null);

        //渲染评论Gridview
        listHolder.gridView.setAdapter(nineGridViewAdapter);

        //渲染评论人头像
        GlideUtils.setCircleImage(context,commentMap.getInfo().get(position).getUser().getAvatar_url(),listHolder.parent_headimg);
        // The avatar above and the nickname below are both read through getUser, so each comment
        // entry must carry a user.
        listHolder.parent_time.setText(commentMap.getInfo().get(position).getCreate_time());
        listHolder.parent_name.setText(commentMap.getInfo().get(position).getUser().getNick_name());
        listHolder.parent_comment_tv.setText(commentMap.getInfo().get(position).getContent());
        return convertView;
    }

    private NineGridViewAdapter nineGridViewAdapter;

    public class ListHolder {
        TextView parent_comment_tv, parent_name, parent_time;
        ImageView parent_headimg;
        GridView gridView;
    }
}
