/*
 * Lists teachers in a ListView from a list of InstitutionInfoBean, showing each one's avatar, name
 * and student count. The list is absent until refresh hands one in. While it is null, getCount
 * reports 0, so getView is only reached once data exists. Rows are recycled: a new row is inflated
 * once, its child views are looked up and kept in a ViewHolder stored as the view's tag, and later
 * binds reuse that holder.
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
import com.lanvizo.artedu.bean.InstitutionInfoBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class InstitutionTchAdapter extends BaseAdapter {
    List<InstitutionInfoBean> institutionInfoBeanList;
    Context context;
    public InstitutionTchAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws; passing null empties the list view.
     */
    public void refresh(List<InstitutionInfoBean> institutionInfoBeanList){
        this.institutionInfoBeanList = institutionInfoBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (institutionInfoBeanList == null)?0:institutionInfoBeanList.size();
    }

    /**
     * No item object or stable id is exposed: getItem always gives null and getItemId always 0. A
     * caller needing a row's data must read the list it passed to refresh.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        InstitutionInfoBean infoBean =  institutionInfoBeanList.get(position);
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.institution_tch_layout,null);
            holder.teacher_headimg = (ImageView) convertView.findViewById(R.id.teacher_headimg);
            holder.teacher_name = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.tea_age = (TextView) convertView.findViewById(R.id.tea_age);
            holder.colleage_tv = (TextView) convertView.findViewById(R.id.colleage_tv);
            holder.tch_num = (TextView) convertView.findViewById(R.id.tch_num);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.setArteImage(context,infoBean.getAvatarUrl(),holder.teacher_headimg,
                18);
        holder.teacher_name.setText(infoBean.getName());
        // Appending an empty string turns the count into text, so setText receives a String.
        holder.tch_num.setText(infoBean.getStudentNum()+"");
        return convertView;
    }
    class ViewHolder{
        ImageView teacher_headimg;
        TextView teacher_name;
        TextView tea_age;
        TextView colleage_tv;
        TextView tch_num;
    }

}
