/*
 * Shows a list of strings one per row by writing each string into the single text view of the item
 * layout, with no other state.
 */
package com.lanvizo.artedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectAddressAdapter(@Nullable List<String> data) {
        super(R.layout.item_select_address_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_select_address, item);
    }
}
