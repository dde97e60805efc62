/*
 * Shows a list of image URL strings, one item_eva_iamge row each, loading every URL into its
 * ImageView through GlideUtils.setImage with the context given at construction.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class EvaluationImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context context;

    public EvaluationImageAdapter(@Nullable List<String> data,Context context) {
        super(R.layout.item_eva_iamge, data);
        this.context = context;
    }

    /**
     * Runs on every bind, so a recycled row is reloaded with the URL for its new position.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImage = helper.getView(R.id.iv_item_eva_image);
        GlideUtils.setImage(context,item,ivImage);
    }
}
