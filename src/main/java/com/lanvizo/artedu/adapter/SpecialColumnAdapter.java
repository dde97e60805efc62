/*
 * Adapts a list of SpecialColumnListBean items for an AdapterView, showing each column's first
 * image with corner value 20, its name and its slogan. Row views are inflated once, with their
 * children cached in a Holder on the view tag, so recycled views only rebind text and image.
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
import com.lanvizo.artedu.bean.SpecialColumnListBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class SpecialColumnAdapter extends BaseAdapter {
    private Context context;
    private List<SpecialColumnListBean> dataList;

    public SpecialColumnAdapter(Context context, List<SpecialColumnListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId both return the position, not the bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder viewHolder;
        if (view == null) {
            viewHolder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_special_layout, null);
            viewHolder.header = view.findViewById(R.id.online_details_exclusive_header);
            viewHolder.title = view.findViewById(R.id.online_details_exclusive_title);
            viewHolder.msg = view.findViewById(R.id.online_details_exclusive_msg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (Holder) view.getTag();
        }
        // Only the first image entry is shown, so each bean's image list must hold at least one
        // entry for get(0) to succeed.
        GlideUtils.setArteImage(context, dataList.get(position).getImgUrl().get(0).getUrl(), viewHolder.header, 20);
        viewHolder.title.setText(dataList.get(position).getName());
        viewHolder.msg.setText(dataList.get(position).getSlogan());
        return view;
    }


    class Holder {
        ImageView header;
        TextView title, msg;
    }
}
