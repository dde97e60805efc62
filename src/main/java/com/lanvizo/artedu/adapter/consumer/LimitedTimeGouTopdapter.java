/*
 * Multi-type adapter for the limited-time purchase header items. The type that each
 * LimitedTopBean.InfoBean reports picks between a small layout and a big layout. Both layouts show
 * the start date and the copy text, but they use different view ids.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.LimitedTopBean;

import java.util.List;

public class LimitedTimeGouTopdapter extends BaseMultiItemQuickAdapter<LimitedTopBean.InfoBean,BaseViewHolder>{


    private Context context;

    public LimitedTimeGouTopdapter(List<LimitedTopBean.InfoBean> data, Context context) {
        super(data);
        this.context = context;
        // Type 1 maps to the small layout and type 2 to the big one. BaseMultiItemQuickAdapter
        // reads each item's own type value to choose the layout for its row.
        addItemType(1,R.layout.item_limited_time_top_small);
        addItemType(2,R.layout.item_limited_time_top_big);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, LimitedTopBean.InfoBean item) {
        // Case 2 writes into the big layout's ids. Cases 1 and 3, and every other type, fall
        // through to the small layout's ids, so those ids must exist in whichever layout that type
        // inflated.
        switch (helper.getItemViewType()) {
            case 2:
                //进行中
                helper.setText(R.id.tv_limttime_top_big,item.getStart_date());
                helper.setText(R.id.tv_limttime_content_big,item.getCopywrit());
                break;
            case 1:
                //准备中
            case 3:
                //已结束
            default:
                helper.setText(R.id.tv_limttime_top,item.getStart_date());
                helper.setText(R.id.tv_limttime_content,item.getCopywrit());
                break;
        }
    }


}
