/*
 * Binds each address attached to a demand into a location card. The card shows the place name,
 * area, capacity, students taught, street address, distance and a site photo loaded through
 * GlideUtils.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.DemandBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class ClassLocationAdapter extends BaseQuickAdapter<DemandBean.Address, BaseViewHolder> {

    private Context context;

    public ClassLocationAdapter(@Nullable List data, Context context) {
        super(R.layout.item_class_location, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, DemandBean.Address item) {
        helper.setText(R.id.tv_item_clslocation_title,item.getPalceName());
        helper.setText(R.id.tv_item_clslocation_howBig,item.getArea());
        // A null capacity shows 0 instead of the text "null". For example, 20 gives the label with
        // 20, and null gives the label with 0.
        if (item.getContainPeople()==null){
            helper.setText(R.id.tv_item_clslocation_personNum,"可容纳0人");
        }else {
            helper.setText(R.id.tv_item_clslocation_personNum,"可容纳"+item.getContainPeople()+"人");
        }
        helper.setText(R.id.tv_item_clslocation_stuNum,"总教过的学生"+item.getStudentNum()+"名");
        helper.setText(R.id.tv_item_clslocation_address,item.getAddress());
        // The distance is shown as given, with a "km" suffix. For example, 3.5 becomes "3.5km".
        helper.setText(R.id.tv_item_clslocation_distance,item.getDistance()+"km");
        ImageView ivPic=helper.getView(R.id.iv_item_clslocation_image);
        GlideUtils.setArteImage(context,item.getPlaceSiteUrl(),ivPic,18);
    }
}
