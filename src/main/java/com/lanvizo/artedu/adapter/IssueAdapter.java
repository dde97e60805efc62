/*
 * Fills a ListView with a fixed pair of issue rows that carry no data of their own. Each row is
 * inflated once, its image and text views are cached in a Holder kept as the view's tag, and
 * recycled rows reuse that Holder. Binding only loads the same bundled teacher image into the
 * header through GlideUtils. The text views keep whatever the layout gives them.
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
import com.lanvizo.artedu.utils.GlideUtils;

public class IssueAdapter extends BaseAdapter {
    private Context context;

    public IssueAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at two and does not depend on any data.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // The position serves as both item and id, since there is no backing list.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_issue_layout,null);
            holder.header = (ImageView) convertView.findViewById(R.id.item_issue_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_issue_title);
            holder.type = (TextView) convertView.findViewById(R.id.item_issue_type);
            holder.price = (TextView) convertView.findViewById(R.id.item_issue_price);
            holder.teacherNum = (TextView) convertView.findViewById(R.id.item_issue_teacher_num);
            holder.siteNum = (TextView) convertView.findViewById(R.id.item_issue_site_num);
            holder.siteState = (TextView) convertView.findViewById(R.id.item_issue_dot_num);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        // Every row gets the same drawable, so recycling never leaves another row's image behind.
        GlideUtils.setArteImage(context,R.mipmap.image_head_teacher,holder.header,20);
        return convertView;
    }
    class Holder{
        ImageView header;
        TextView title;
        TextView type;
        TextView price;
        TextView teacherNum;
        TextView siteNum;
        TextView siteState;
    }
}
