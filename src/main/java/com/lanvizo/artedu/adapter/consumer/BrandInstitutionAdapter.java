/*
 * Binds brand institution entries to rows showing name, target student age, years in operation,
 * teacher and student counts, city and area, distance and avatar. The distance is converted to
 * kilometres with MathExtend.divide. Tapping the distance hands the institution's coordinates and
 * address to LocationIntentMap to open a map.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LocationIntentMap;
import com.lanvizo.artedu.utils.MathExtend;

import java.util.List;

public class BrandInstitutionAdapter extends BaseQuickAdapter<UserComponentDetailsBean.InfoBean,BaseViewHolder> {
    private Context context;
    public BrandInstitutionAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_brand_mechanism, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserComponentDetailsBean.InfoBean item) {
        helper.setText(R.id.tv_itbm_mem_name,item.getName());
        // Only the first age entry is shown, so student_age must contain at least one element,
        // e.g. [6, 12] shows "6岁儿童".
        helper.setText(R.id.tv_itbm_mem_child,item.getStudent_age().get(0)+"岁儿童");
        helper.setText(R.id.tv_itbm_mem_operatingAge,"经营"+item.getOperation_period()+"年");
        helper.setText(R.id.tv_itbm_mem_teaNum,item.getTeacherCount()+"名资深认证教师");
        helper.setText(R.id.tv_itbm_mem_stuNum,"总教过的学生"+item.getStudentCount()+"名");

        UserComponentDetailsBean.InfoBean.AddressBean address = item.getAddress();
        // The address bean must be non-null; city and area names are joined with no separator.
        helper.setText(R.id.tv_itbm_mem_address,address.getCity_name()+address.getArea_name());


        // The distance is divided by 1000 and kept to two decimal places, e.g. 1530 gives "1.53"
        // and then "1.53km".
        String km_distance = MathExtend.divide(address.getDistance()+"","1000",2);
        TextView tv_distance = helper.getView(R.id.tv_itbm_mem_distance);
        tv_distance.setText(km_distance+"km");

        ImageView imageView = helper.getView(R.id.iv_itbm_mem_photo);
        GlideUtils.setArteImage(context,item.getAvatar_url(),imageView,25);
        //地图跳转
        tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Latitude and longitude are read from the item again at click time and parsed as
                // doubles, so non-numeric strings throw NumberFormatException when tapped.
                LocationIntentMap.getInstance().init(context,Double.parseDouble(item.getAddress().getLatitude())
                        ,Double.parseDouble(item.getAddress().getLongitude()),item.getAddress().getAddress()).intentMap();
            }
        });
    }
}
