/*
 * Shows each skill category as a heading plus a flow layout of tag chips the user can toggle. Each
 * bind builds a new TagAdapter from the category's child list and restores the saved selection
 * from the bean. On every change it writes the selected positions back into that same bean, so the
 * choice survives row recycling. A listener registered through setSelectNumListener is told after
 * each change, so the owner can recount the selections.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.teacher.GoodAtBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class GoodAtAdapter extends BaseQuickAdapter<GoodAtBean, BaseViewHolder> {

    private Context context;
    /**
     * Replaced on every convert call, so it only refers to the row bound most recently.
     */
    private TagAdapter<GoodAtBean.GoodAtChildBean> tagAdapter;
    private onSelectNumListener onSelectNumListener;

    public GoodAtAdapter(List<GoodAtBean> data, Context context) {
        super(R.layout.item_good_at, data);
        this.context = context;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, final GoodAtBean item) {
        helper.setText(R.id.tv_item_good_at_top, item.getValue());
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.tag_tv_item_good_at);
        tagAdapter = new TagAdapter<GoodAtBean.GoodAtChildBean>(item.getEduDicts()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodAtBean.GoodAtChildBean s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_good_at_profession, tagFlowLayout, false);
                // Checked children get the accent text colour and the order-details background.
                // Each chip is newly inflated, so unchecked chips simply keep the layout defaults
                // and no reset branch is needed.
                if (s.isCheck()) {
                    tv.setTextColor(context.getResources().getColor(R.color.color_EE3A31));
                    tv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_details_ee3a31_bg));
                }
                tv.setText(s.getValue());
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // Restores the positions saved earlier for this category. A null or empty set is skipped,
        // so no chip is preselected.
        if (item.getSelectIndex() != null && item.getSelectIndex().size() > 0) {
            tagAdapter.setSelectedList(item.getSelectIndex());
        }
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                item.setSelectIndex(selectPosSet);
                if (onSelectNumListener != null) onSelectNumListener.selectSize();
            }
        });
        helper.addOnClickListener(R.id.tag_tv_item_good_at);

    }

    public interface onSelectNumListener {
        void selectSize();
    }

    /**
     * Optional. With no listener set, selections are still saved into the bean.
     */
    public void setSelectNumListener(GoodAtAdapter.onSelectNumListener onSelectNumListener) {
        this.onSelectNumListener = onSelectNumListener;
    }
}
