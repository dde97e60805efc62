/*
 * Inflates one item layout per string but binds nothing. Every row therefore shows only what the
 * layout defines, whatever the string holds.
 */
package com.lanvizo.artedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;

import java.util.List;

public class SelectRecommendClassesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectRecommendClassesAdapter(@Nullable List<String> data) {
        super(R.layout.item_select_recommend_classes, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
