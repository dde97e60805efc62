/*
 * Binds today's board tiles, each showing a count, a title and a status icon loaded through
 * GlideUtils.setImage.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.teacher.TodayKanbanBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HomeTodayKanBanAdapter extends BaseQuickAdapter<TodayKanbanBean, BaseViewHolder> {

    private Context context;

    public HomeTodayKanBanAdapter(@Nullable List data, Context context) {
        super(R.layout.item_today_kanban, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayKanbanBean item) {
        // Prefixing "" turns the number into text. A bare int would pick the setText overload that
        // treats it as a string resource id.
        helper.setText(R.id.tv_item_today_kanban_num, "" + item.getNum());
        helper.setText(R.id.tv_item_today_kanban_content, item.getTitle());
        ImageView ivStatus = helper.getView(R.id.iv_item_today_kanban_status);
        GlideUtils.setImage(context, item.getPic(), ivStatus);
    }
}
