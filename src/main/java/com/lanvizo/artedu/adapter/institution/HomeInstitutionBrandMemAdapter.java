/*
 * Binds each ListBean to an item_user_brand_mechanism row, turning the bean's counts and period
 * into labelled texts and loading its avatar URL through GlideUtils. Each getter result is used
 * directly with no null checks, so every nested value read here must be present.
 */
package com.lanvizo.artedu.adapter.institution;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HomeInstitutionBrandMemAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {

    private Context context;


    public HomeInstitutionBrandMemAdapter(@Nullable List data, Context c) {
        super(R.layout.item_user_brand_mechanism, data);
        this.context=c;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean bean) {

       helper.setText(R.id.tv_itbm_mem_name,bean.getName());
        // Only the first student age entry is shown, so the collection needs at least one element;
        // an age of 6 shows as "6岁儿童".
        helper.setText(R.id.tv_itbm_mem_child,bean.getStudent_age().get(0)+"岁儿童");
        helper.setText(R.id.tv_itbm_mem_operatingAge,"经营"+bean.getOperation_period()+"年");
        helper.setText(R.id.tv_itbm_mem_teaNum,bean.getTeacherCount()+"名资深认证教师");
        helper.setText(R.id.tv_itbm_mem_stuNum,"总教过的学生"+bean.getStudentCount()+"名");
        // Reads the address text from the nested address object, which must not be null.
        helper.setText(R.id.tv_itbm_mem_address,bean.getAddress().getAddress());
        helper.setText(R.id.tv_itbm_mem_distance,"1.0km");
        ImageView photo = (ImageView) helper.getView(R.id.iv_itbm_mem_photo);
        GlideUtils.setArteImage(context,bean.getAvatar_url(),photo, 25);
    }
}
