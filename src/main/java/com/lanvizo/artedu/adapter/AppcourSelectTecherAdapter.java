package com.lanvizo.artedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;

import java.util.List;

/**
 * Binds a list of strings to item_appcour_select_techer rows. convert sets nothing, so each row
 * shows its layout as inflated, with no item data.
 */
public class AppcourSelectTecherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AppcourSelectTecherAdapter(@Nullable List<String> data) {
        super(R.layout.item_appcour_select_techer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
