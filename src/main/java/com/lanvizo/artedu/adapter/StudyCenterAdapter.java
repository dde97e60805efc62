/*
 * Adapts a replaceable list of LearnCenterBean entries into rows with a rounded image, a name and
 * a state line. updateAdapter swaps the list and triggers a redraw. getView reuses a Holder cached
 * on each recycled view's tag, so children are looked up only when a view is first inflated.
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
import com.lanvizo.artedu.bean.LearnCenterBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class StudyCenterAdapter extends BaseAdapter {
    private ArrayList<LearnCenterBean> dataList;
    private Context context;

    public StudyCenterAdapter(Context context, ArrayList<LearnCenterBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the backing list. A null list shows no rows because getCount checks for null.
     */
    public void updateAdapter(ArrayList<LearnCenterBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_study_center_layout, null);
            viewHolder.header = view.findViewById(R.id.item_study_header);
            viewHolder.title = view.findViewById(R.id.item_study_title);
            viewHolder.state = view.findViewById(R.id.item_study_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (Holder) view.getTag();
        }

        // The bean's image URL is loaded with corner value 20.
        GlideUtils.setArteImage(context, dataList.get(position).getImg_url(), viewHolder.header, 20);
        viewHolder.title.setText(dataList.get(position).getName());
        // The state line is always cleared, so a recycled row never keeps text from its previous
        // item.
        viewHolder.state.setText("");

        return view;
    }

    class Holder {
        ImageView header;
        TextView title, state;
    }
}
