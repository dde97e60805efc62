/*
 * Binds each string in the list to the tv_label text of an item_label row, relying on
 * BaseQuickAdapter's view-holder recycling, with no click handling or other per-row state.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;

    public LabelAdapter(@Nullable List<String> data) {
        super(R.layout.item_label, data);
        context = this.context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label,item);
    }
}
