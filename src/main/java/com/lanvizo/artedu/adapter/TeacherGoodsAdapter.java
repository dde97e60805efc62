/*
 * Shows goods in an AdapterView as rows of one image and a name. Each row is inflated once and its
 * views are cached in a Holder stored as the view's tag, then reused for later positions.
 * updataAdapter swaps in a new list and redraws, and getCount reports 0 rows for a null or empty
 * list.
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
import com.lanvizo.artedu.bean.TeacherGoodsBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

public class TeacherGoodsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TeacherGoodsBean> dataList;

    public TeacherGoodsAdapter(Context context, ArrayList<TeacherGoodsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show up on
     * the next redraw.
     */
    public void updataAdapter(ArrayList<TeacherGoodsBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        }
        return 0;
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
        Holder holder = null;
        View view = null;
        // Inflate only when the list offers no recycled view; otherwise the cached Holder is read
        // back from the tag set below.
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_teacher_goods_layout, null);
            holder.image = view.findViewById(R.id.item_teacher_goods_header);
            holder.name = view.findViewById(R.id.item_teacher_goods_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        // Loads the first URL of the item's image list, so each bean needs at least one image URL
        // or get(0) throws. The value 20 is passed through to GlideUtils unchanged.
        GlideUtils.setArteImage(context, dataList.get(position).getImageUrlList().get(0), holder.image, 20);
        holder.name.setText(dataList.get(position).getName());
        return view;
    }

    class Holder {
        private ImageView image;
        private TextView name;
    }
}
