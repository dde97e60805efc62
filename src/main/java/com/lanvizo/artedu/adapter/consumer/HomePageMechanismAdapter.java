/*
 * Binds each institution entry from the home page data to an item_user_brand_mechanism row. The
 * row shows the name, the first student age band, years of operation, teacher and student counts,
 * city plus area, distance in kilometres and an avatar. Tapping the distance text passes that
 * entry's coordinates and address to LocationIntentMap, which opens a map. The context given to
 * the constructor is kept and used both for loading images and for that map launch.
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
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LocationIntentMap;
import com.lanvizo.artedu.utils.MathExtend;

import java.util.List;

public class HomePageMechanismAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean,BaseViewHolder>{
    private Context context;

    public HomePageMechanismAdapter(@Nullable List<UserHomePageBean.InfoBean.ListBean> data, Context context) {
        super(R.layout.item_user_brand_mechanism, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserHomePageBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_itbm_mem_name,item.getName());
        // Only the first element of the student age list is shown, so the list must hold at least
        // one entry; get(0) on an empty list throws IndexOutOfBoundsException.
        helper.setText(R.id.tv_itbm_mem_child,item.getStudent_age().get(0)+"儿童");
        helper.setText(R.id.tv_itbm_mem_operatingAge,"经营"+item.getOperation_period()+"年");
        helper.setText(R.id.tv_itbm_mem_teaNum,item.getTeacherCount()+"名资深认证教师");
        helper.setText(R.id.tv_itbm_mem_stuNum,"总教过的学生"+item.getStudentCount()+"名");

        UserHomePageBean.InfoBean.ListBean.AddressBean address = item.getAddress();
        TextView tv_itbm_mem_address = helper.getView(R.id.tv_itbm_mem_address);
        tv_itbm_mem_address.setText(address.getCity_name()+address.getArea_name());

        // The distance is divided by 1000 to two decimal places through MathExtend's string form,
        // so a value of 1250 shows as "1.25km".
        String km_distance = MathExtend.divide("" + address.getDistance() ,"1000",2);
        TextView tv_itbm_mem_distance = helper.getView(R.id.tv_itbm_mem_distance);
        tv_itbm_mem_distance.setText(km_distance+"km");

        ImageView imageView = helper.getView(R.id.iv_itbm_mem_photo);
        GlideUtils.setArteImage(context,item.getAvatar_url(),imageView,25);
        // The listener reads the address from item again when tapped. Latitude and longitude
        // arrive as strings, and Double.parseDouble throws if either is not a number.
        tv_itbm_mem_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationIntentMap.getInstance().init(context,
                        Double.parseDouble(item.getAddress().getLatitude()),//纬度
                        Double.parseDouble(item.getAddress().getLongitude()),//经度
                        item.getAddress().getAddress()//目的地
                ).intentMap();
            }
        });

    }
}
