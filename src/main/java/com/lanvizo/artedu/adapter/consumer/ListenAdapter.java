/*
 * Binds audio track entries to item_listen rows, showing the name, duration, play count and a row
 * number that starts at 1. The track flagged as playing is highlighted with a red name and number
 * and a visible wave icon. That icon shows either a pause image or an animated play image,
 * depending on the pause flag. Every other row is grey and has the icon gone.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.ListenBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class ListenAdapter extends BaseQuickAdapter<ListenBean,BaseViewHolder> {

    private Context context;
    public ListenAdapter(@Nullable List<ListenBean> data, Context context) {
        super(R.layout.item_listen, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ListenBean item) {

        helper.setText(R.id.tv_item_listen_name,item.getName());
        helper.setText(R.id.tv_item_listen_time,item.getDuration_time());
        helper.setText(R.id.tv_item_listen_number,item.getPlay_count());
        // getAdapterPosition is zero-based, so one is added and the first row reads "1".
        helper.setText(R.id.tv_item_listen_num,""+(helper.getAdapterPosition()+1));

        ImageView tv_item_listen_yinbo = helper.getView(R.id.tv_item_listen_yinbo);
        // Both branches set the name colour, the number colour and the icon's visibility. A
        // recycled view from a playing row is therefore fully reset to grey and hidden.
        if (item.isPlay()){
            helper.setTextColor(R.id.tv_item_listen_name, Color.parseColor("#EE3A31"));
            helper.setTextColor(R.id.tv_item_listen_num,Color.parseColor("#EE3A31"));
            tv_item_listen_yinbo.setVisibility(View.VISIBLE);
            // The pause flag is only read when the track is the playing one.
            if (item.isPause()){
                GlideUtils.setImage(context, R.mipmap.music_pause, tv_item_listen_yinbo);
            }else {
                GlideUtils.setImage(context, R.mipmap.music_play_gif, tv_item_listen_yinbo);
            }
        }else {
            helper.setTextColor(R.id.tv_item_listen_name, Color.parseColor("#94A7AF"));
            helper.setTextColor(R.id.tv_item_listen_num,Color.parseColor("#94A7AF"));
            tv_item_listen_yinbo.setVisibility(View.GONE);
        }

    }
}
