/*
 * List adapter for circles that shows each circle's name, description and avatar. The list can be
 * passed to the constructor or replaced through refresh, and a null list shows no rows. Rows reuse
 * a ViewHolder stored in the view's tag. Each bind re-reads the bean at its position and loads
 * that bean's avatar URL into the image view with Glide.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.FocuceOnBean;

import java.util.List;

public class ChoseCircleAdapter extends BaseAdapter {

    Context context;
    List<FocuceOnBean> focuceOnBeanlist;

    public ChoseCircleAdapter(Context context,List<FocuceOnBean> focuceOnBeanlist) {
        this.context = context;
        this.focuceOnBeanlist = focuceOnBeanlist;
    }

    public void refresh(List<FocuceOnBean> focuceOnBeanlist){
        this.focuceOnBeanlist = focuceOnBeanlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(focuceOnBeanlist==null) return 0;
        return focuceOnBeanlist.size();

    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId just echo the position, so callers read the bean from their own
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.circle_all_layout, null);
            holder = new ViewHolder();
            holder.textname = convertView.findViewById(R.id.textname);
            holder.group_desc = convertView.findViewById(R.id.group_desc);
            // The view with id circlebg is the one used as the avatar image.
            holder.art_headimg = convertView.findViewById(R.id.circlebg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each field reads the bean at this position from whichever list is current when the bind
        // happens.
        holder.textname.setText(focuceOnBeanlist.get(position).getGroup_name());
        holder.group_desc.setText(focuceOnBeanlist.get(position).getGroup_desc());
        // Glide's into on a reused ImageView replaces that view's earlier request, so a recycled
        // row does not later show the previous row's avatar.
        Glide.with(context).load(focuceOnBeanlist.get(position).getGroup_avater()).into(holder.art_headimg);
        return convertView;
    }

    public class ViewHolder {
        private ImageView art_headimg;
        private TextView textname;
        private TextView group_desc;
    }

}
