/*
 * Binds system notification entries to item_message_system_notifi rows, showing the title,
 * subtitle and send time. convert reads only the item's fields and never the context field. The
 * send time is shown as the string received from the bean.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.MsgSystemNotificationBean;

import java.util.List;

public class MsgSysNotifiAdapter extends BaseQuickAdapter<MsgSystemNotificationBean.InfoBean,BaseViewHolder> {


    private Context context;

    /**
     * Only the data list is taken. The layout id is fixed to the system notification row.
     */
    public MsgSysNotifiAdapter(@Nullable List<MsgSystemNotificationBean.InfoBean> data) {
        super(R.layout.item_message_system_notifi, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSystemNotificationBean.InfoBean item) {


        helper.setText(R.id.tv_item_msgsn_title,item.getTitle());
        helper.setText(R.id.tv_item_msgsn_content,item.getSub_title());
        helper.setText(R.id.tv_item_msgsn_time,item.getSend_time());

    }
}
