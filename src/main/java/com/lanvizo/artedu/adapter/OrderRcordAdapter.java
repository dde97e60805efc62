/*
 * Renders a user's application records as list rows. What each row shows depends on three things:
 * the record's applyStatus, its type (2 or 3), and the user type read from the Lite table cache.
 * BaseQuickAdapter calls convert once per bound row. It sets the name and price and loads the
 * first image. It then maps applyStatus to the visibility and text of the cancel, delete and
 * caveat buttons and the top banner. Finally it joins the city codes into an address line and
 * builds a fresh tag adapter for the TagFlowLayout. Cancel and delete clicks go to the base
 * adapter's child-click listener, while the caveat click is handled here.
 */
package com.lanvizo.artedu.adapter;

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
import com.lanvizo.artedu.bean.ApplicationRecordBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.view.ReviewStatusDialog;
import com.lanvizo.imageselector.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import tools.Lite;

public class OrderRcordAdapter extends BaseQuickAdapter<ApplicationRecordBean, BaseViewHolder> {
    private Context context;
    private TagAdapter<String> tagAdapter;
    private TagAdapter<ApplicationRecordBean.CityCodeBean> addAdapter;
    /**
     * The user type is read once, when the adapter is constructed, so a later change of role is
     * not seen by this instance; every role-dependent step below compares it only against the
     * teacher and organization constants.
     */
    String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

    public OrderRcordAdapter(@Nullable List<ApplicationRecordBean> data, Context context) {
        super(R.layout.item_demand_hall, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, final ApplicationRecordBean item) {
        // Per the comments further down, type 2 is a course and type 3 an activity; it picks the
        // price unit, the title badge, the count tag and, for completed records, the management
        // button.
        final int type = item.getType();
        helper.setText(R.id.tv_itdehall_name, item.getName());
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            // Concatenating with an empty string turns the money value into the text that setText
            // needs.
            helper.setText(R.id.tv_itdehall_price, "" + item.getTeacherMoney());
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            helper.setText(R.id.tv_itdehall_price, "" + item.getPlaceMoney());
        }
        // In BaseViewHolder, setGone with true makes a view visible and false makes it gone; the
        // banner is made visible here, and each status branch then sets the buttons it uses.
        helper.setGone(R.id.tv_itdehall_top, true);
        // Only the first image URL is used, so getImgUrl must hold at least one entry or get(0)
        // throws; 30 is passed through to GlideUtils.
        ImageView photo = helper.getView(R.id.iv_itdehall_photo);
        //设置图
        GlideUtils.setArteImage(context, item.getImgUrl().get(0).getUrl(), photo, 30);
        //点击事件
        helper.addOnClickListener(R.id.tv_itdehall_cancle);
        // These two ids are reported through the base adapter's item-child click listener, so the
        // screen owning this adapter decides what a click does for the row's current label.
        helper.addOnClickListener(R.id.tv_itdehall_delete);
        int applyStatus = item.getApplyStatus();
        /*申请状态:
                        1 审核中
                        2 审核通过
                        3 审核不通过
                        4 取消申请
                        5 拼单完成
                        8 已满员
                        9 已完成*/
        if (applyStatus == 1) {
            // Under review: only the cancel button shows, labelled as cancelling the application,
            // with a waiting banner.
            helper.setGone(R.id.tv_itdehall_delete, false);
            helper.setGone(R.id.tv_itdehall_cancle, true);
            helper.setText(R.id.tv_itdehall_cancle, "取消申请");
            helper.setGone(R.id.tv_itdehall_caveat, false);
            helper.setTextColor(R.id.tv_itdehall_top, context.getResources().getColor(R.color.color_FF7E77));
            helper.setText(R.id.tv_itdehall_top, "等待产品方审核,请耐心等待!");

        } else if (applyStatus == 2) {
            // Approved: no buttons are shown, only a banner saying the group order still has to
            // complete.
            helper.setGone(R.id.tv_itdehall_delete, false);
            helper.setGone(R.id.tv_itdehall_caveat, false);
            helper.setGone(R.id.tv_itdehall_cancle, false);
            helper.setTextColor(R.id.tv_itdehall_top, context.getResources().getColor(R.color.color_94A7AF));
            helper.setText(R.id.tv_itdehall_top, "您申请审核已通过,需等待拼单完成");
        } else if (applyStatus == 3) {
            // Rejected: delete and the caveat button are shown, and a refusal banner invites the
            // user to apply again.
            helper.setGone(R.id.tv_itdehall_delete, true);
            helper.setGone(R.id.tv_itdehall_caveat, true);
            helper.setText(R.id.tv_itdehall_delete, "删除记录");
            helper.setGone(R.id.tv_itdehall_top, true);
            helper.setTextColor(R.id.tv_itdehall_top, context.getResources().getColor(R.color.color_203152));
            helper.setText(R.id.tv_itdehall_top, "您的申请审核被拒绝,可再次申请加入");
            //审核状态说明
            helper.setOnClickListener(R.id.tv_itdehall_caveat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReviewStatusDialog dialog = new ReviewStatusDialog(context);
                    // The dialog text is the record's process note, or a fixed sentence about the
                    // submitted place information not matching when that note is empty.
                    if (StringUtils.isNotEmptyString(item.getProcessNote())) {
                        dialog.contactname_tv.setText(item.getProcessNote());
                    } else {
                        dialog.contactname_tv.setText("您提交的场地信息与产品场地描述不一致");
                    }
                }
            });
        } else if (applyStatus == 4) {
            // Cancelled: delete and a re-apply button are shown; re-apply reuses the cancel button
            // id with new text, so that one child-click id stands for either action depending on
            // status.
            helper.setGone(R.id.tv_itdehall_delete, true);
            helper.setGone(R.id.tv_itdehall_caveat, false);
            helper.setGone(R.id.tv_itdehall_cancle, true);
            helper.setText(R.id.tv_itdehall_cancle, "申请加入");
            helper.setText(R.id.tv_itdehall_delete, "删除记录");
            helper.setText(R.id.tv_itdehall_top, "您已取消申请,可再次申请加入");
        } else if (applyStatus == 5 || applyStatus == 6 || applyStatus == 7) {
            helper.setGone(R.id.tv_itdehall_delete, false);
            helper.setGone(R.id.tv_itdehall_caveat, false);
            helper.setGone(R.id.tv_itdehall_cancle, true);
            helper.setTextColor(R.id.tv_itdehall_top, context.getResources().getColor(R.color.color_203152));
            helper.setText(R.id.tv_itdehall_top, "产品拼单已完成");
            if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                if (type == 2) {
                    helper.setText(R.id.tv_itdehall_cancle, "坐班管理");
                } else if (type == 3) {
                    //活动排课
                    helper.setGone(R.id.tv_itdehall_cancle, false);
                }
            } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                if (type == 2) {
                    helper.setText(R.id.tv_itdehall_cancle, "班级管理");
                } else if (type == 3) {
                    //活动排课
                    helper.setGone(R.id.tv_itdehall_cancle, false);
                }
            }

        } else if (applyStatus == 8) {
            // Full: only delete shows, and the banner says either that the teacher quota or that
            // the place is full, depending on the role.
            helper.setGone(R.id.tv_itdehall_delete, true);
            helper.setGone(R.id.tv_itdehall_caveat, false);
            helper.setGone(R.id.tv_itdehall_cancle, false);
            helper.setText(R.id.tv_itdehall_delete, "删除记录");
            if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                helper.setTextColor(R.id.tv_itdehall_top, context.getResources().getColor(R.color.color_203152));
                helper.setText(R.id.tv_itdehall_top, "您申请的产品,招募老师已满!");
            } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                helper.setTextColor(R.id.tv_itdehall_top, context.getResources().getColor(R.color.color_203152));
                helper.setText(R.id.tv_itdehall_top, "您申请的产品,该场地已满!");
            }
        } else if (applyStatus == 9) {
            // Finished: only delete shows, under a banner reading completed.
            helper.setGone(R.id.tv_itdehall_delete, true);
            helper.setGone(R.id.tv_itdehall_caveat, false);
            helper.setGone(R.id.tv_itdehall_cancle, false);
            helper.setTextColor(R.id.tv_itdehall_top, context.getResources().getColor(R.color.color_203152));
            helper.setText(R.id.tv_itdehall_top, "已完成");
        }
        // Courses get the class_type badge and a per-person-per-lesson unit; activities get the
        // class_activity badge and a per-person-per-session unit.
        if (type == 2) {
            //课程类型
            helper.setBackgroundRes(R.id.iv_itdehall_title, R.mipmap.class_type);
            helper.setText(R.id.tv_imccl_day_time, "/人/课时");
        } else if (type == 3) {
            helper.setBackgroundRes(R.id.iv_itdehall_title, R.mipmap.class_activity);
            helper.setText(R.id.tv_imccl_day_time, "/人/场次");
        }
        //地址
        List<ApplicationRecordBean.CityCodeBean> cityCode = item.getCityCode();
        TextView address = (TextView) helper.getView(R.id.tag_itdehall_address);
        // Each city entry is appended as sname·tname plus " | "; cutting the last two characters
        // removes the trailing "| ". For example, entries A/B and C/D give "A·B | C·D ". cityCode
        // must not be null.
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < cityCode.size(); j++) {
            ApplicationRecordBean.CityCodeBean cityCodeBean = cityCode.get(j);
            stringBuffer.append(cityCodeBean.getSname() + "·" + cityCodeBean.getTname() + " | ");
        }
        String seleAdd = stringBuffer.toString();
        // An empty cityCode list leaves the text empty.
        address.setText(seleAdd.isEmpty() ? seleAdd : seleAdd.substring(0, seleAdd.length() - 2));
        //标签
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_itdehall);
        // Tags follow a fixed order: the category, then the resource count with a per-type suffix,
        // then role-specific tags. For an organization course with 12 resources this gives five
        // tags: category, "12课时", area in ㎡, place count and capacity.
        ArrayList<String> list = new ArrayList<>();
        list.add(item.getCategoryTwoValue());//课程类别
        if (type == 2) {
            list.add(item.getResourceNum() + "课时");//课时数
        } else if (type == 3) {
            list.add(item.getResourceNum() + "场次");//场次
        }
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            list.add(item.getTeacherNeedNum() + "名老师");//需要老师数
            list.add(item.getTeacherAge());//娃年龄
            // The price is written again here with the raw getter value, so this call decides the
            // price text that finally shows.
            helper.setText(R.id.tv_itdehall_price, item.getTeacherMoney());
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            list.add(item.getPlaceArea() + "㎡");//场地面积
            list.add(item.getPlaceNeedNum() + "个场地");//场地数
            list.add("容纳" + item.getPlaceCapacityNum() + "人");//容纳人数
            helper.setText(R.id.tv_itdehall_price, item.getPlaceMoney());
        }
        // A new TagAdapter is built on every bind and replaces the field, so the field only ever
        // holds the most recently bound row's tags.
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag view is inflated against the flow layout without being attached, so it
                // takes its layout params from the parent while TagFlowLayout adds it itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_demand_hall,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        // 设置标签
        tagFlowLayout.setAdapter(tagAdapter);
    }

}
