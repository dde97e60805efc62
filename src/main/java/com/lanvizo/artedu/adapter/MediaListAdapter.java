/*
 * Shows a list of course media files, each with name, duration, media-type label and a play-state
 * background. The list arrives through refresh, and a click on a row passes its bean to the
 * listener registered with setOnitemclicklist. The listener must be set before the first click,
 * because onClick calls it without a null check.
 */
package com.lanvizo.artedu.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.CourselistBean;

import java.util.List;

@Deprecated
public class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    List<CourselistBean> courselistBeans;
    Activity mcontext;
    public Onitemclicklist onitemclicklist;
    public MediaListAdapter(Activity mcontext) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);}
    /**
     * Replaces the list reference and redraws every row; passing null shows an empty list, because
     * getItemCount returns 0 for null.
     */
    public  void refresh(List<CourselistBean> courselistBeans){
        this.courselistBeans=courselistBeans;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.medialistadapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CourselistBean courselistBean = courselistBeans.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.media_name.setText(courselistBean.getFileName());
        // Duration must be a whole number of seconds in text form; otherwise parseLong throws
        // while binding.
        long duration = Long.parseLong(courselistBean.getDuration());
        viewHolder.time_long.setText(formatLongToTimeStr(Long.valueOf(duration)));
        // Type ids 1 to 4 map to video, audio, original song and backing track. Any other id
        // leaves the label text from the recycled row.
        if (courselistBean.getTypeid().equals("1")) {
            viewHolder.media_type_tv.setText("视频");
        }else if (courselistBean.getTypeid().equals("2")){
            viewHolder.media_type_tv.setText("音频");
        }else if (courselistBean.getTypeid().equals("3")){
            viewHolder.media_type_tv.setText("儿歌原唱");
        }else if (courselistBean.getTypeid().equals("4")){
            viewHolder.media_type_tv.setText("儿歌伴唱");
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemclicklist.callback(courselistBean);

            }
        });
        // Play types 1, 2 and 3 choose the paused, playing and locked backgrounds. Any other value
        // keeps the background from the recycled row.
        switch (courselistBean.getPlaytype()){
            case 1:
                viewHolder.media_laock_bg.setBackgroundResource(R.mipmap.suspended_bg);
                break;
            case 2:
                viewHolder.media_laock_bg.setBackgroundResource(R.mipmap.play_bg);
                break;
            case 3:
                viewHolder.media_laock_bg.setBackgroundResource(R.mipmap.media_lock);
                break;
        }

    }
    /**
     * Returns total minutes and seconds, for example 3725 gives 62分5秒. 45 gives 0分45秒. Values
     * beyond int range are cut by intValue.
     */
    public String formatLongToTimeStr(Long second) {
        int hour = 0;
        int minute = 0;
        int secondd = second.intValue();
        if (secondd >= 60) {
            minute = secondd / 60;         //取整
            secondd = secondd % 60; //取余
        }
        // With 3725 seconds, minute is 62 and secondd is 5, so hour becomes 1 and minute 2. The
        // return then folds them back to 62 minutes, so the hour split does not change the text.
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour * 60 + minute)+"分"+secondd+"秒";
    }
    @Override
    public int getItemCount() {
        return courselistBeans==null?0:courselistBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView media_name ;
        ImageView media_laock_bg;
        TextView time_long ;
        TextView media_type_tv;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            this.itemView = itemView;
            media_name = itemView.findViewById(R.id.media_name);
            media_laock_bg = itemView.findViewById(R.id.media_laock_bg);
            time_long= itemView.findViewById(R.id.time_long);
            media_type_tv= itemView.findViewById(R.id.media_type_tv);

        }

    }
    public void setOnitemclicklist(Onitemclicklist onitemclicklist) {
        this.onitemclicklist = onitemclicklist;
    }

    public interface Onitemclicklist {
        void callback(CourselistBean courselistBean);
    }



}
