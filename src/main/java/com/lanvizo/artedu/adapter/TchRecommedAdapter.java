/*
 * Shows teacher class recommendations as rows with a rounded image, name, subtitle and price. The
 * adapter starts with no list and displays nothing until refresh supplies one; each refresh
 * replaces the list and redraws. Row children are looked up once and cached in a ViewHolder on the
 * view tag.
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
import com.lanvizo.artedu.bean.TeacherClassBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class TchRecommedAdapter extends BaseAdapter {


    Context context;
    List<TeacherClassBean> teacherClassBeans;


    public TchRecommedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before the first refresh the list is null, so the view shows zero rows.
        return teacherClassBeans == null ? 0 : teacherClassBeans.size();
    }

    /**
     * Replaces the list reference and redraws, so later getView calls read from the new list.
     */
    public void refresh(List<TeacherClassBean> teacherClassBeans) {
        this.teacherClassBeans = teacherClassBeans;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so rows cannot be told apart
        // through these two methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read before the recycling branch, and every field bound below comes from it.
        TeacherClassBean bean = teacherClassBeans.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tch_classitem_layout, null);
            holder.tch_classimg = (ImageView) convertView.findViewById(R.id.tch_classimg);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.class_name = (TextView) convertView.findViewById(R.id.class_name);
            holder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
            holder.class_state = (TextView) convertView.findViewById(R.id.class_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shows the first image entry with corner value 18. The price text comes straight from
        // getPrice with no formatting added.
        GlideUtils.setArteImage(context, bean.getImgUrl().get(0).getUrl(), holder.tch_classimg, 18);
        holder.class_name.setText(bean.getName());
        holder.address_tv.setText(bean.getSubTitle());
        holder.price.setText(bean.getPrice());
        return convertView;
    }

    class ViewHolder {
        ImageView tch_classimg;
        TextView price, class_name, address_tv, class_state;

    }
}
