/*
 * Main circle list in which each row shows a gang cover image cropped to a circle by
 * GlideUtils.setCircleImage, plus the gang's name and description from CircleItemBean. The list
 * starts empty until refresh supplies one, and each refresh replaces the reference and redraws
 * every row. Rows reuse a ViewHolder kept in the view's tag, so child lookups happen only when a
 * row is first inflated.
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
import com.lanvizo.artedu.bean.CircleBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class CircleMainListAdapter extends BaseAdapter {
    Context context;
    List<CircleBean.CircleItemBean> circleBeanList;

    public CircleMainListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null clears the list because getCount then returns 0.
     */
    public void refresh(List<CircleBean.CircleItemBean> circleBeanList) {
        this.circleBeanList = circleBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (circleBeanList == null) return 0;
        return circleBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed placeholders, so position is the only key available
        // to callers.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The item is fetched before the holder is set up. getView is only called for positions
        // below getCount, so the list is non-null here.
        CircleBean.CircleItemBean item = circleBeanList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.circle_mainlist_layout, null);
            viewHolder.circle_headimg = (ImageView) convertView.findViewById(R.id.circle_headimg);
            viewHolder.circle_name = (TextView) convertView.findViewById(R.id.circle_name);
            viewHolder.circle_dec = (TextView) convertView.findViewById(R.id.circle_dec);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cover is loaded on every bind so a recycled row switches to this item's image.
        GlideUtils.setCircleImage(context, item.getGang_cover_url(), viewHolder.circle_headimg);

        viewHolder.circle_name.setText(item.getGang_name());
        viewHolder.circle_dec.setText(item.getDescription());

        return convertView;
    }

    /**
     * Holds the three row views looked up once at inflation.
     */
    class ViewHolder {
        ImageView circle_headimg;
        TextView circle_name;
        TextView circle_dec;
    }
}
