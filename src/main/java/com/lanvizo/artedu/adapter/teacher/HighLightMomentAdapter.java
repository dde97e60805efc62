/*
 * Binds highlight posts into rows showing title, read count, creation time and a picture. It hides
 * the divider under the final row.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HighLightMomentAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * The same list handed to the base adapter. It is used only to find the last index.
     */
    private List data;

    public HighLightMomentAdapter(@Nullable List data, Context context) {
        super(R.layout.item_home_teacher_high_light, data);
        this.context = context;
        this.data =data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {

        if (item.getTitle() != null) {
            helper.setText(R.id.tv_item_hthl_title, item.getTitle());
        }

        helper.setText(R.id.tv_item_hthl_readNum, item.getVisit() + "阅读");
        helper.setText(R.id.tv_item_hthl_time, item.getCreate_time());

        ImageView ivPic = helper.getView(R.id.iv_item_hthl_pic);
        GlideUtils.setArteImage(context, item.getImage_url(), ivPic, 30);

        View view =helper.getView(R.id.view_line);
        // Compares the bound position with the last index. In a list of 5, position 4 hides the
        // line and positions 0 to 3 show it. Both branches set visibility because rows are
        // recycled.
        if (data.size()-1==helper.getAdapterPosition()){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }


}
