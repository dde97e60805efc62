/*
 * Shows a list of circle category names. A selected entry gets a white background, a visible red
 * line and the text_release text color. Selection is read from each bean's isSelect flag and never
 * changed here; the caller updates the flags and calls refresh to redraw.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.AllCircleBean;
import com.lanvizo.artedu.bean.ChildBean;

import java.util.List;

/**
 * 推荐文字处理
 */

public class RecommendAdapter extends BaseAdapter {

    Context context;
    /**
     * May be null, which getCount treats as an empty list.
     */
    List<AllCircleBean<ChildBean>> allCircleBeanList;
    public RecommendAdapter(Context context,List<AllCircleBean<ChildBean>> allCircleBeanList){
        this.context=context;
        this.allCircleBeanList=allCircleBeanList;
    }

    public void refresh(List<AllCircleBean<ChildBean>> allCircleBeanList){
        this.allCircleBeanList=allCircleBeanList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return allCircleBeanList==null?0:allCircleBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.circaltextview, null);
            holder = new ViewHolder();
            holder.tv_actionname = (TextView) view.findViewById(R.id.circlaname);
            holder.redline = (View) view.findViewById(R.id.redline);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if(allCircleBeanList.size()>0){
            holder.tv_actionname.setText(allCircleBeanList.get(position).getCategory_name());
        }

        // Both branches set the background, the line's visibility and the text color, so a
        // recycled row carries nothing over from the item it showed before.
        if (allCircleBeanList.get(position).isSelect()) {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.redline.setVisibility(View.VISIBLE);
            holder.tv_actionname.setTextColor(context.getResources().getColor(R.color.text_release));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.text_color));
            holder.redline.setVisibility(View.GONE);
            holder.tv_actionname.setTextColor(context.getResources().getColor(R.color.text_circlerecomd));
        }
        return view;
    }

    /**
     * Stored in the row's tag so recycled rows skip the view lookups.
     */
    public class ViewHolder{
        View redline;
        private TextView tv_actionname;
    }
}
