/*
 * Binds the user's own message entries to the same item_message_system_notifi layout that the
 * system notifications use. Each row gets a title, a subtitle and a send time. The send time is
 * shown as the string received from the bean.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.MyMsgBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyMsgdapter extends BaseQuickAdapter<MyMsgBean.InfoBean,BaseViewHolder> {


    private Context context;

    /**
     * Only the data list is taken, since convert sets plain text and needs no context.
     */
    public MyMsgdapter(@Nullable List<MyMsgBean.InfoBean> data) {
        super(R.layout.item_message_system_notifi, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMsgBean.InfoBean item) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        helper.setText(R.id.tv_item_msgsn_title,item.getTitle());
        helper.setText(R.id.tv_item_msgsn_content,item.getSub_title());
        helper.setText(R.id.tv_item_msgsn_time,item.getSend_time());

    }
}
