/*
 * Binds each String in the list to an item_demand_hall row. The string fills only the name text.
 * The photo, the four tags and the click toast are the same for every row. Each bind builds a
 * fresh tag list and TagAdapter, stores the adapter in a shared field and hands it to that row's
 * TagFlowLayout.
 */
package com.lanvizo.artedu.adapter.institution;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DemandHallAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * Reassigned on each convert call, so it only refers to the adapter of the row bound most
     * recently.
     */
    private TagAdapter<String> tagAdapter;

    public DemandHallAdapter(@Nullable List data,Context c) {
        super(R.layout.item_demand_hall, data);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {

        helper.setText(R.id.tv_itdehall_name,   s);
        // A false visibility flag sets the delete view to GONE on every row.
        helper.setGone(R.id.tv_itdehall_delete, false);
        helper.setOnClickListener(R.id.tv_itdehall_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort("申请加入");
            }
        });
        ImageView photo = (ImageView)helper.getView(R.id.iv_itdehall_photo);

        GlideUtils.setArteImage(context,R.mipmap.image_head_teacher,photo, 30);


        TagFlowLayout fl = (TagFlowLayout)helper.getView(R.id.tag_itdehall);
        List<String> mTags = new ArrayList<>();
        mTags.add("芭蕾舞");
        mTags.add("14课时");
        mTags.add("5个场地");
        mTags.add("容纳30人");
        tagAdapter = new TagAdapter<String>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflating with fl as parent but attachToRoot false gives the tag the flow
                // layout's layout params, while TagFlowLayout still adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_demand_hall, fl, false);
                tv.setText(o);
                return tv;
            }
        };
        fl.setAdapter(tagAdapter);



    }
}
