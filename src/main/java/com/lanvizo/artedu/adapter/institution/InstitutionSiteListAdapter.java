/*
 * Shows one ListView row per InstitutionSiteListBean: the first site image, the name, the area in
 * square metres, the capacity, a selection icon chosen by fitSign, and the facilities as tags in a
 * TagFlowLayout. getView inflates a fresh row on every call and gives it a new TagAdapter over
 * that row's facility list. One LayoutParams object, built on first use, is shared by every tag
 * view.
 */
package com.lanvizo.artedu.adapter.institution;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.institution.InstitutionSiteListBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构-场地-列表
 */
public class InstitutionSiteListAdapter extends BaseAdapter {
    private ArrayList<InstitutionSiteListBean> dataList;
    private Context context;
    private LinearLayout.LayoutParams layoutParams;
    private List<InstitutionSiteListBean.FacilityBean> facilityList=new ArrayList<>();

    public InstitutionSiteListAdapter(ArrayList<InstitutionSiteListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so no rows are shown.
        return dataList !=null && dataList.size() >0? dataList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContentHolder holder;
        holder = new ContentHolder();
        // convertView is not reused; each call inflates a new row and a new holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_institution_site_list, null);
        holder.heder = view.findViewById(R.id.site_list_header);

        holder.title = view.findViewById(R.id.site_list_title);
        holder.siteSize = view.findViewById(R.id.site_list_size);
        holder.mIvSelect = view.findViewById(R.id.iv_site_list_select);
        holder.peopleNum = view.findViewById(R.id.site_list_people_num);
        holder.flagLayout =  view.findViewById(R.id.site_list_flag_layout);
        holder.contentLayout =  view.findViewById(R.id.site_list_layout);
        view.setTag(holder);
        // Built once and then shared by every tag in every row. Margins are in pixels: 0 left, 5
        // top, 10 right, 5 bottom.
        if (layoutParams==null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 5, 10, 5);
        }
        // The row's site URL list must have at least one entry. An empty first URL skips loading
        // and leaves the header image as inflated.
        if (!TextUtils.isEmpty(dataList.get(position).getSiteUrl().get(0))){
            GlideUtils.setArteImage(context, dataList.get(position).getSiteUrl().get(0), holder.heder,20);
        }
        holder.title.setText(dataList.get(position).getName());
        holder.siteSize.setText("面积："+dataList.get(position).getArea()+"㎡");
        holder.peopleNum.setText("可容纳："+dataList.get(position).getContainPeople()+"人");

        holder.mIvSelect.setVisibility(View.VISIBLE);
        // fitSign 1 shows the check drawable; any other value shows the normal mipmap.
        if (dataList.get(position).getFitSign()==1) {

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.check_true);
            holder.mIvSelect.setImageDrawable(drawable);
        }else {
            holder.mIvSelect.setImageResource(R.mipmap.change_class_transfer_to_cls_nomal);
        }




        //添加标签
        facilityList=dataList.get(position).getFacility();
        // facilityList is overwritten with the current row's facilities just before this adapter
        // is built, so each row's tags come from its own list.
        holder.flagLayout.setAdapter(new TagAdapter<InstitutionSiteListBean.FacilityBean>(facilityList) {

            @Override
            public View getView(FlowLayout parent, int position, InstitutionSiteListBean.FacilityBean FacilityBean ) {
                // Inflated against flagLayout for its layout params but not attached, so the flow
                // layout can add the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.like_text_layout, holder.flagLayout, false);
                tv.setPadding(10, 10, 10, 10);
                tv.setText(FacilityBean.getValue());
                tv.setMaxEms(10);
                tv.setGravity(Gravity.CENTER);
                // setTextSize(float) takes sp, so tags use 10sp text, while the padding above is
                // in pixels.
                tv.setTextSize(10);
                tv.setTextColor(Color.parseColor("#94A7AF"));
                tv.setSingleLine();
                tv.setBackgroundResource(R.drawable.like_bsby_bg);
                tv.setLayoutParams(layoutParams);
                return tv;
            }
        });
        return view;
    }


    class ContentHolder {
        ImageView heder;
        TextView title;
        //流式布局
        TagFlowLayout flagLayout;

        //总体布局
        RelativeLayout contentLayout;

        TextView siteSize;
        TextView peopleNum;

        ImageView mIvSelect;

    }

    class ActionHolder {

        private TextView mDelete;
    }
}
