/*
 * Lists applications to use venues. Each row shows the venue image, name, area and capacity,
 * address, institution name and round avatar, a tag cloud of facilities, and a status button. The
 * status string picks the button's label and style, and only status "1" enables the button.
 * Because a disabled view does not fire its click listener, the listener hands the row's bean to
 * OnApplyForListener only for clickable rows. Rows are recycled through a Holder stored in the
 * view tag.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.FacilityBean;
import com.lanvizo.artedu.bean.TeacherApplyInfoBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SiteApplyForAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<TeacherApplyInfoBean> dataList;
    private OnApplyForListener listener;

    public SiteApplyForAdapter(Context context, ArrayList<TeacherApplyInfoBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void updateAdapter(ArrayList<TeacherApplyInfoBean> newList){
        this.dataList = newList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (dataList != null && dataList.size() > 0) ? dataList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_site_applyfor_layout,null);
            holder.header = (ImageView) convertView.findViewById(R.id.site_apply_for_header);
            holder.siteName = (TextView) convertView.findViewById(R.id.site_apply_for_name);
            holder.record = (TextView) convertView.findViewById(R.id.site_apply_for_record);
            holder.address = (TextView) convertView.findViewById(R.id.site_apply_for_address);
            holder.state = (TextView) convertView.findViewById(R.id.site_apply_for_state);
            holder.facility = (TagFlowLayout) convertView.findViewById(R.id.teacher_apply_for_facility);
            holder.originationName = (TextView) convertView.findViewById(R.id.site_apply_for_orgname);
            holder.originationHeader = (ImageView) convertView.findViewById(R.id.site_apply_for_orgheader);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // Only the first venue image is loaded, so an empty URL list throws
        // IndexOutOfBoundsException.
        GlideUtils.setArteImage(context,dataList.get(position).getPlaceSiteUrl().get(0),holder.header,20);
        holder.siteName.setText(dataList.get(position).getPalceName());
        // Example: area 80 and containPeople 20 give "面积：80㎡   可容纳：20人".
        holder.record.setText("面积："+dataList.get(position).getArea()+"㎡"+"   可容纳："+dataList.get(position).getContainPeople()+"人");
        holder.address.setText(dataList.get(position).getAddress());
        holder.originationName.setText(dataList.get(position).getInstituionName());
        GlideUtils.setCircleImage(context,dataList.get(position).getInsAvatarUrl(),holder.originationHeader);

        // The button is made visible first because the default case hides it and a recycled row
        // could still be hidden.
        holder.state.setVisibility(View.VISIBLE);
        // A switch on a String throws NullPointerException when the status is null.
        switch (dataList.get(position).getStatus()){
            case "1":
                holder.state.setText("审核");
                holder.state.setTextColor(Color.parseColor("#EF3A31"));
                holder.state.setBackgroundResource(R.drawable.order_details_ee3a31_bg);
                holder.state.setEnabled(true);
                break;
            case "2":
                holder.state.setText("已通过");
                holder.state.setTextColor(Color.parseColor("#94A7AF"));
                holder.state.setBackgroundResource(R.drawable.applayhandupbg);
                holder.state.setEnabled(false);
                break;
            case "3":
                holder.state.setText("已拒绝");
                holder.state.setTextColor(Color.parseColor("#94A7AF"));
                holder.state.setBackgroundResource(R.drawable.applayhandupbg);
                holder.state.setEnabled(false);
                break;
            // Status "4" is drawn exactly like "3".
            case "4":
                holder.state.setText("已拒绝");
                holder.state.setTextColor(Color.parseColor("#94A7AF"));
                holder.state.setBackgroundResource(R.drawable.applayhandupbg);
                holder.state.setEnabled(false);
                break;
            // Any other status hides the button without changing its enabled state.
            default:
                holder.state.setVisibility(View.GONE);
                break;
        }
        // The final copy lets the inner TagAdapter inflate tags against this row's flow layout.
        final Holder holderRef = holder;
        // A new TagAdapter is built from the bean's facility list on every bind, so a recycled row
        // shows only the current item's tags.
        TagAdapter facilityAdapter = new TagAdapter<FacilityBean>(dataList.get(position).getFacility()) {
            @Override
            public View getView(FlowLayout parent, int position, FacilityBean s) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.like_text_layout, holderRef.facility, false);
                // This background is overwritten two lines later, so each tag ends with the
                // apply_for_true drawable.
                view.setBackgroundResource(R.drawable.add_baby_like_default);
                // Padding is in pixels; setTextSize(float) takes scaled sp units.
                view.setPadding(10, 3, 10, 3);
                view.setTextSize(12);
                view.setBackgroundResource(R.drawable.apply_for_true);
                view.setText(s.getValue());
                return view;
            }
        };
        holder.facility.setAdapter(facilityAdapter);
        // The click listener is replaced on every bind, capturing this row's position.
        holder.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.applyfor(dataList.get(position));
                }
            }
        });
        return convertView;
    }

    public void setOnApplyForListener(OnApplyForListener l) {
        listener = l;
    }

    public interface OnApplyForListener{
        void applyfor(TeacherApplyInfoBean bean);
    }

    class Holder{
        ImageView header;
        TextView siteName;
        TextView address;
        TextView record;
        TextView state;
        TagFlowLayout facility;
        TextView originationName;
        ImageView originationHeader;
    }
}
