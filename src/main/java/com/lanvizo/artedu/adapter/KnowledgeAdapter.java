/*
 * Shows knowledge entries in a ListView, one row per KnowledgeBean. Each row has a title,
 * HTML-rendered detail, category name and creation date text. The list is given in the constructor
 * and replaced wholesale by updateView, which triggers a redraw. Rows reuse a cached Holder stored
 * as the view's tag, so only the text is reset on each bind.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.KnowledgeBean;

import java.util.ArrayList;

public class KnowledgeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<KnowledgeBean> data;

    public KnowledgeAdapter(Context context, ArrayList<KnowledgeBean> data){
        this.context = context;
        this.data = data;
    }

    /**更新数据
     */
    public void updateView(ArrayList<KnowledgeBean> data){
        // Stores the caller's list by reference. It must not be null, because getCount reads its
        // size.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches give data.size(), so an empty list yields 0 rows, while a null list throws
        // here.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_knowledge_view,null);
            holder.mTitle = (TextView) convertView.findViewById(R.id._item_knowledge_tv_title);
            holder.mContent = (TextView) convertView.findViewById(R.id._item_knowledge_tv_content);
            holder.mState = (TextView) convertView.findViewById(R.id._item_knowledge_tv_state);
            holder.mDate = (TextView) convertView.findViewById(R.id._item_knowledge_tv_date);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.mTitle.setText(data.get(position).getName());
        // The detail is parsed as HTML, so markup in it shows as styling instead of raw tags.
        holder.mContent.setText(Html.fromHtml(data.get(position).getDetail()));
        holder.mState.setText(data.get(position).getCategory_name());
        // The date is shown exactly as the bean returns it, with no formatting here.
        holder.mDate.setText(data.get(position).getDate_ctime());
        return convertView;
    }
    class Holder{
        TextView mTitle;
        TextView mContent;
        TextView mState;
        TextView mDate;
    }

}
