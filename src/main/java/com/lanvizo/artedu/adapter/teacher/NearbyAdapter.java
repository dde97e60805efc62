/*
 * Fills one item_demand_hall row per DemandBean for the nearby-search and recommendation lists. On
 * each bind, convert sets the title and type badge, joins the city names into the address line and
 * picks the button label from the apply status. It then loads the first cover image and builds a
 * fresh tag list whose contents and price depend on the user type read from Lite.tableCache.
 * Clicks on the cancel and delete buttons are only registered here; the host receives them through
 * BaseQuickAdapter's child-click listener.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.DemandBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import tools.Lite;

/*附近搜索和专属推荐的适配器*/
public class NearbyAdapter extends BaseQuickAdapter<DemandBean,BaseViewHolder> {
    private Context context;
    /**
     * Replaced on every convert call, so it only ever refers to the tags of the row bound last.
     */
    private TagAdapter<String> tagAdapter;
    private TagAdapter<DemandBean.CityCodeBean> addAdapter;

    /**
     * The context is kept for inflating tag views, reading colours and loading images through
     * GlideUtils.
     */
    public NearbyAdapter(@Nullable List<DemandBean> data, Context context) {
        super(R.layout.item_demand_hall, data);
        this.context = context;
    }

    /**
     * Runs for each bound position, and holders are recycled, so any view that varies between rows
     * must be written here or it keeps stale content. A null item skips the whole bind and leaves
     * the previous row's contents in place.
     */
    @Override
    protected void convert(BaseViewHolder helper, DemandBean item) {
        //类型部分
        if (item != null) {
            helper.setText(R.id.tv_itdehall_name,item.getName());
            helper.setGone(R.id.tv_itdehall_delete,false);//删除
            helper.addOnClickListener(R.id.tv_itdehall_cancle);
            helper.addOnClickListener(R.id.tv_itdehall_delete);
            // Type 2 shows the class badge with a per-person-per-lesson-hour unit, and type 3
            // shows the activity badge with a per-person-per-session unit; any other type leaves
            // both views as the holder last had them.
            int type = item.getType();
            if (type == 2) {
                helper.setBackgroundRes(R.id.iv_itdehall_title, R.mipmap.class_type);
                helper.setText(R.id.tv_imccl_day_time,"/人/课时");
            }else if (type == 3) {
                helper.setBackgroundRes(R.id.iv_itdehall_title,R.mipmap.class_activity);
                helper.setText(R.id.tv_imccl_day_time,"/人/场次");
            }
            //地点
            List<DemandBean.CityCodeBean> cityCode = item.getCityCode();
            TextView tv = (TextView) helper.getView(R.id.tag_itdehall_address);
            StringBuffer sb = new StringBuffer();
            for (int k = 0; k < cityCode.size(); k++) {
                DemandBean.CityCodeBean cityCodeBean = cityCode.get(k);
                // Each city adds "sname·tname | ", so two cities build "A·B | C·D | " before the
                // trailing separator is trimmed.
                sb.append(cityCodeBean.getSname() + "·" +cityCodeBean.getTname() + " | ");
            }
            String address = sb.toString();
            // Cutting 2 characters removes "| " from the last separator. For example, "S·T | "
            // shows as "S·T ". With no city the text is left empty.
            tv.setText(address.isEmpty() ? address : address.substring(0,address.length() -2));
            //取消和删除按钮的控制
            int applyStatus = item.getApplyStatus();
            // Statuses 0, 3 and 4 get the join label and every other status gets the progress
            // label. Both branches hide the delete button and show the cancel button, which
            // carries the label.
            if (applyStatus == 3 || applyStatus ==4 || applyStatus ==0) {
                helper.setGone(R.id.tv_itdehall_delete,false);
                helper.setGone(R.id.tv_itdehall_cancle,true);
                helper.setText(R.id.tv_itdehall_cancle,"申请加入");
            }else {
                helper.setGone(R.id.tv_itdehall_delete,false);
                helper.setGone(R.id.tv_itdehall_cancle,true);
                helper.setText(R.id.tv_itdehall_cancle,"查看进度");
            }
            //图片部分
            ImageView photo = (ImageView) helper.getView(R.id.iv_itdehall_photo);
            // Only the first cover URL is used. With no covers, the photo view is cleared.
            if (item.getCoverUrl().size() > 0) {
                GlideUtils.setArteImage(context,item.getCoverUrl().get(0).getUrl(),photo,30);
            } else {
                photo.setImageDrawable(null);
            }
            TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.tag_itdehall);

            //价格和标签部分
            List<String> TagList = new ArrayList<>();
            // The user type decides which extra tags and which price appear. For a type that is
            // neither teacher nor organization, only the category tag is shown and the price view
            // is not written.
            String user_type = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
            TagList.add(item.getCategoryTwoValue());
            if (user_type.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                TagList.add(item.getResourceNum() + "场次");
                TagList.add(item.getTeacherNeedNum() + "名老师");
                TagList.add(item.getTeacherAge());
                helper.setText(R.id.tv_itdehall_price,item.getTeacherMoney()+"");
            }else if (user_type.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                TagList.add(item.getPlaceArea()+"㎡");
                TagList.add(item.getPlaceNeedNum()+"个场地");
                TagList.add("容纳"+item.getPlaceCapacityNum()+"人");
                helper.setText(R.id.tv_itdehall_price,item.getPlaceMoney()+"");
            }
            // A new TagAdapter is built on every bind because TagFlowLayout draws its tags from
            // the adapter it is given. Each tag is inflated against tagFlowLayout without
            // attaching, so its layout params come from the flow layout.
            tagAdapter = new TagAdapter<String>(TagList) {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_demand_hall, tagFlowLayout, false);
                    tagView.setText(s);
                    tagView.setTextColor(context.getResources().getColor(R.color.color_94A7AF));
                    tagView.setBackground(ContextCompat.getDrawable(context,R.drawable.add_baby_gray));
                    return tagView;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);


        }

    }

}
