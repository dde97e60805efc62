/*
 * Lists institution sites to choose from when changing a class, one row per address entry. Each
 * row shows the site name, floor area, capacity, institution name, distance, full address and
 * first site photo, and a selection marker whose image follows the item's checked flag. Tapping
 * the institution name opens DetailsInstitutionActivity for that institution's id.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.bean.consumer.ChangeInsAddressListBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.imageselector.utils.StringUtils;

import java.util.List;

//修改课程时，机构的地址
public class ChangeClassesMechanismAdapter extends BaseQuickAdapter<ChangeInsAddressListBean.InfoBean,BaseViewHolder> {

    private Context context;
    /**
     * The same list object given to super, so it reflects later changes made through the adapter's
     * data.
     */
    List<ChangeInsAddressListBean.InfoBean> info;
    public ChangeClassesMechanismAdapter(@Nullable List<ChangeInsAddressListBean.InfoBean> data, Context context) {
        super(R.layout.item_change_classes_mechanism, data);
        this.info = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChangeInsAddressListBean.InfoBean item) {
        helper.setText(R.id.tv_item_ccmem_title,item.getAddressName());

        helper.setText(R.id.tv_item_ccmem_howBig,item.getArea()+"㎡  |");
        helper.setText(R.id.tv_item_ccmem_personNum,"可容纳"+item.getContainPeople()+"人");

        helper.setText(R.id.tv_item_ccmem_name,item.getInstitutionName());

        // An empty distance is shown as "0km"; otherwise the received string is shown with "km"
        // appended.
        if (StringUtils.isEmptyString(item.getDistance())){
            helper.setText(R.id.tv_item_ccmem_distance,"0km");
        } else {
            Double km = Double.parseDouble(item.getDistance());
            helper.setText(R.id.tv_item_ccmem_distance,item.getDistance()+"km");
        }

        // The marker image follows isChecked, so updating the flag and notifying the adapter is
        // enough to redraw the selection.
        if(!item.isChecked()){
            helper.setBackgroundRes(R.id.iv_item_ccmem_select,R.mipmap.change_class_transfer_to_cls_nomal);
        }else {
            helper.setBackgroundRes(R.id.iv_item_ccmem_select,R.mipmap.course_status_absence_red);
        }


        helper.setText(R.id.tv_item_ccmem_address,item.getAddress());

        List<String> siteUrl = item.getSiteUrl();
        ImageView imageView = helper.getView(R.id.iv_item_ccmem_image);
        // Only the first site photo is loaded, so siteUrl must be non-null with at least one
        // entry.
        GlideUtils.setArteImage(context,siteUrl.get(0),imageView,20);

        helper.setOnClickListener(R.id.tv_item_ccmem_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsInstitutionActivity.class);
                // Appending "" turns the id into a String, so the extra is read as a String on the
                // other side.
                intent.putExtra("institutionId",item.getInstitutionId()+"");
                context.startActivity(intent);
            }
        });

    }
}
