/*
 * Binds demand entries into hall cards showing name, cover, a type badge, a city line, one action
 * button and a row of tag chips. The tags and price depend on the user type cached in
 * Lite.tableCache. Teachers see the resource count, the number of teachers needed, the teacher age
 * and the teacher pay. Organizations see place area, place count, capacity and the place price.
 * Types 2 and 3 choose the badge image and the price unit.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import tools.Lite;

public class HomeDemandSquareAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {

    private Context context;
    private TagAdapter<String> tagAdapter;
    private TagAdapter<UserHomePageBean.InfoBean.ListBean.CityCodeBean> addAdapter;

    public HomeDemandSquareAdapter(@Nullable List data, Context context) {
        super(R.layout.item_demand_hall, data);
        this.context = context;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_itdehall_name, item.getName());
        helper.setText(R.id.tv_itdehall_yuji, "￥");

        // The delete view stays hidden in every case, and both status branches below repeat this.
        helper.setGone(R.id.tv_itdehall_delete, false);

        // Registering these ids routes taps on them to the owner's item-child click listener.
        helper.addOnClickListener(R.id.tv_itdehall_cancle);
        helper.addOnClickListener(R.id.tv_itdehall_delete);
        int applyStatus = item.getApplyStatus();
        // Statuses 3, 4 and 0 get one label and every other status gets another, but both use the
        // same view id. A click handler must therefore check the item's status to tell the two
        // actions apart.
        if (applyStatus == 3 || applyStatus == 4 || applyStatus == 0) {
            helper.setGone(R.id.tv_itdehall_delete, false);
            helper.setGone(R.id.tv_itdehall_cancle,true);
            helper.setText(R.id.tv_itdehall_cancle, "申请加入");
        } else {
            helper.setGone(R.id.tv_itdehall_delete,false);
            helper.setGone(R.id.tv_itdehall_cancle,true);
            helper.setText(R.id.tv_itdehall_cancle, "查看进度");
        }

        ImageView ivPhoto = helper.getView(R.id.iv_itdehall_photo);
        // Only the first cover is loaded. An empty cover list clears the image view.
        if (item.getCoverUrl().size() > 0) {
            GlideUtils.setArteImage(context, item.getCoverUrl().get(0).getUrl(), ivPhoto, 30);
        } else {
            ivPhoto.setImageDrawable(null);
        }

        int type = item.getType();

        // Only types 2 and 3 set the badge and the unit text; any other type changes neither.
        if (type==2){
            helper.setBackgroundRes(R.id.iv_itdehall_title,R.mipmap.class_type);
            helper.setText(R.id.tv_imccl_day_time,"/人/课时");

        }else if (type==3){
            helper.setBackgroundRes(R.id.iv_itdehall_title,R.mipmap.class_activity);
            helper.setText(R.id.tv_imccl_day_time,"/人/场次");
        }


        List<UserHomePageBean.InfoBean.ListBean.CityCodeBean> list = item.getCityCode();
        TextView tvAddress = helper.getView(R.id.tag_itdehall_address);
        StringBuffer stringBuffer = new StringBuffer();
        // Each city adds "sname·tname | ". An empty city list leaves the text empty.
        for (int i = 0; i < list.size(); i++) {
            UserHomePageBean.InfoBean.ListBean.CityCodeBean cityCodeBean = list.get(i);
            stringBuffer.append(cityCodeBean.getSname() + "·" + cityCodeBean.getTname() + " | ");
        }
        String addressStr = stringBuffer.toString();
        // Cutting the last 2 characters removes the final "| " but keeps the space before it, so
        // the example above shows "A·a | B·b ". An empty buffer has length 0 and is set as is.
        tvAddress.setText(addressStr.length() >= 2 ? addressStr.substring(0, addressStr.length() - 2) : addressStr);
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.tag_itdehall);
        final List<String> tvList = new ArrayList<>();
        // The cached user type chooses which tags and price follow. Any other value gives only the
        // category tag and leaves the price text untouched.
        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

        // The second-level category is always the first chip.
        tvList.add(item.getCategoryTwoValue());

        if (userType.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            // The resource count takes the unit that matches type 2 or 3. Other types add no count
            // chip.
            if (type==2){
                tvList.add(item.getResourceNum() + "课时");
            }else if (type==3){
                tvList.add(item.getResourceNum() + "场次");
            }
            tvList.add(item.getTeacherNeedNum() + "名老师");
            tvList.add(item.getTeacherAge());
            helper.setText(R.id.tv_itdehall_price,item.getTeacherMoney());
        } else if (userType.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            tvList.add(item.getPlaceArea() + "㎡");
            tvList.add(item.getPlaceNeedNum() + "个场地");
            tvList.add("容纳" + item.getPlaceCapacityNum() + "人");
            helper.setText(R.id.tv_itdehall_price,item.getPlaceMoney());
        }

        // Rebuilt on each bind from tvList. The field only keeps the last one.
        tagAdapter = new TagAdapter<String>(tvList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_demand_hall, tagFlowLayout, false);
                tv.setTextColor(context.getResources().getColor(R.color.color_94A7AF));
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);

    }
}
