/*
 * Binds a list of feed posts to RecyclerView rows showing the author's avatar, nickname and
 * elapsed time, plus a body that changes with the post's source type: text, a picture grid, an
 * audio name with its length, or a video thumbnail. Share, comment and praise taps go to an
 * optional OnCollectionListener. Praise also flips the stored status and the icon before the
 * listener hears of it. Other taps open activities directly: the row opens the detail screen, the
 * thumbnail opens the player, and a grid cell opens the zoom viewer. The static timeParse turns a
 * millisecond duration into mm:ss text for audio posts.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.PlayVideoActivity;
import com.lanvizo.artedu.bean.DynamicItemBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.view.CricleGridView;
import com.lanvizo.imageselector.ImageZoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter's context and dataList fields are also read by the non-static Holder's row click
 * listener. Replacing dataList therefore changes what every existing holder opens.
 */
public class DynamicListAdapter extends RecyclerView.Adapter<DynamicListAdapter.Holder> {
    private Context context;
    private List<DynamicItemBean> dataList;
    private OnCollectionListener onCollectionListener;


    /**
     * Keeps the caller's list reference itself, so later changes to that list show up here once
     * the adapter is notified.
     */
    public DynamicListAdapter(Context context, ArrayList<DynamicItemBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps in the new list reference and asks every visible row to rebind. There is no per-item
     * diffing.
     */
    public void updateView(List<DynamicItemBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_layout, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final Holder holder, @SuppressLint("RecyclerView") final int position) {
        // A non-empty avatar URL always wins. Otherwise client type 1, 2 or 3 picks a bundled
        // default icon, and any other client type sets no image at all.
        if (!TextUtils.isEmpty(dataList.get(position).getMore().getAvatar_url())) {
            GlideUtils.setCircleImage(context, dataList.get(position).getMore().getAvatar_url(), holder.header);
        } else {
            switch (dataList.get(position).getClient_type()) {
                case 1://用户
                    GlideUtils.setCircleImage(context, R.mipmap.user_header_icon, holder.header);
                    break;
                case 2://老师
                    GlideUtils.setCircleImage(context, R.mipmap.teacher_header_icon, holder.header);
                    break;
                case 3://机构
                    GlideUtils.setCircleImage(context, R.mipmap.organization_header_icon, holder.header);
                    break;
            }
        }
        holder.name.setText(dataList.get(position).getMore().getNick_name());
        holder.time.setText(dataList.get(position).getDistance_time());
        // Every branch sets the visibility of all three body layouts because holders are recycled.
        // Without this, a row could keep the audio, video or picture layout of the item it showed
        // before.
        switch (dataList.get(position).getSource_type()) {
            case 0://文字
                holder.mAutioLayout.setVisibility(View.GONE);
                holder.mPicTitle.setText(dataList.get(position).getContent());
                holder.mVideoLayout.setVisibility(View.GONE);
                holder.picLayout.setVisibility(View.VISIBLE);
                // Clearing the grid adapter for text posts stops a recycled row from still showing
                // the previous post's pictures.
                holder.mPicList.setAdapter(null);
                break;
            case 1://图片
                holder.mAutioLayout.setVisibility(View.GONE);
                holder.mVideoLayout.setVisibility(View.GONE);
                holder.picLayout.setVisibility(View.VISIBLE);
                holder.mPicTitle.setText(dataList.get(position).getContent());
                // A fresh grid adapter is built on each bind from this post's content URL list.
                CommentPictureAdapter adapter = new CommentPictureAdapter(context, dataList.get(position).getContent_url());
                holder.mPicList.setAdapter(adapter);
                break;
            case 2://录音
                holder.mAutioLayout.setVisibility(View.VISIBLE);
                holder.mVideoLayout.setVisibility(View.GONE);
                holder.picLayout.setVisibility(View.GONE);
                holder.audio_name.setText(dataList.get(position).getContent());
                // The duration is turned into its decimal text and parsed back to a long before
                // formatting. Text that is not a whole number makes parseLong throw
                // NumberFormatException.
                holder.mMusicAllTime.setText(timeParse(Long.parseLong("" + dataList.get(position).getDuration())));
                break;
            case 3://视频
                holder.mAutioLayout.setVisibility(View.GONE);
                holder.mVideoLayout.setVisibility(View.VISIBLE);
                holder.picLayout.setVisibility(View.GONE);
                GlideUtils.setArteImage(context, dataList.get(position).getVideo_image_url(), holder.videoPic, 20);
                break;
            default:
                holder.mAutioLayout.setVisibility(View.GONE);
                holder.mVideoLayout.setVisibility(View.GONE);
                holder.picLayout.setVisibility(View.GONE);
                break;
        }
        // Only status 0 counts as not praised and gets the grey icon and text. Any other value is
        // shown as praised in red.
        if (dataList.get(position).getMore().getPraise_status() == 0) {
            Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.prise_no);
            holder.mPraise.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            holder.mPraise.setCompoundDrawablePadding(4);
            holder.mPraise.setTextColor(Color.parseColor("#94A7AF"));
        } else {
            Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.circleprise);
            holder.mPraise.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            holder.mPraise.setCompoundDrawablePadding(4);
            holder.mPraise.setTextColor(Color.parseColor("#EE3A31"));
        }
        // The click listeners below capture the position passed to this bind, so a click reads
        // whatever item is at that index in dataList at click time. With no listener set, the
        // share, comment and praise taps do nothing.
        holder.mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectionListener != null) {
                    onCollectionListener.share(dataList.get(position), position);
                }
            }
        });
        holder.mCommnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectionListener != null) {
                    onCollectionListener.talk(dataList.get(position), position);
                }
            }
        });
        holder.mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectionListener != null) {
                    // The view and the model are flipped together before the listener is called,
                    // so parise receives the item with its new status. This keeps the icon right
                    // when the row is rebound later.
                    if (dataList.get(position).getMore().getPraise_status() == 0) {
                        Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.circleprise);
                        holder.mPraise.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        holder.mPraise.setCompoundDrawablePadding(4);
                        holder.mPraise.setTextColor(Color.parseColor("#EE3A31"));
                        dataList.get(position).getMore().setPraise_status(1);
                    } else {
                        Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.prise_no);
                        holder.mPraise.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        holder.mPraise.setCompoundDrawablePadding(4);
                        holder.mPraise.setTextColor(Color.parseColor("#94A7AF"));
                        dataList.get(position).getMore().setPraise_status(0);
                    }
                    onCollectionListener.parise(dataList.get(position), position);
                }
            }
        });

        holder.videoPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first content URL is sent to the player, under the key videourl. A null
                // or empty list makes the tap do nothing.
                if (dataList.get(position).getContent_url() != null && dataList.get(position).getContent_url().size() > 0) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("videourl", dataList.get(position).getContent_url().get(0));
                    context.startActivity(intent);
                }
            }
        });
        holder.mPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                // positions is the tapped cell inside the grid, while position is the row. The
                // zoom screen gets the whole URL list plus the tapped index, so it can start on
                // that picture.
                Intent intent = new Intent(context, ImageZoomActivity.class);
                intent.putStringArrayListExtra("urlList", dataList.get(position).getContent_url());
                intent.putExtra("postion", positions);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Follows whatever list updateView last installed.
        return dataList.size();
    }

    /**
     * Looks up every child view once when the row is created, so binding only sets values. It is
     * an inner class so the row click can reach the adapter's context and current list.
     */
    class Holder extends RecyclerView.ViewHolder {
        private final ImageView header;
        private final TextView name;
        private final TextView time;
        private final ImageView videoPic;
        private final CricleGridView mPicList;
        private final RelativeLayout mVideoLayout;
        private final LinearLayout picLayout;
        private final TextView mPicTitle;
        private final TextView mShare;
        private final TextView mCommnet;
        private final TextView mPraise;
        private final RelativeLayout mShareLayout;
        private final LinearLayout mAutioLayout;
        private final TextView audio_name;
        private final TextView mMusicAllTime;

        public Holder(@NonNull View view) {
            super(view);
            header = (ImageView) view.findViewById(R.id.item_dynamic_header);
            name = (TextView) view.findViewById(R.id.item_dynamic_name);
            time = (TextView) view.findViewById(R.id.item_dynamic_time);
            mVideoLayout = (RelativeLayout) view.findViewById(R.id.item_dynamic_video_layout);
            videoPic = (ImageView) view.findViewById(R.id.item_dynamic_video_pic);
            picLayout = (LinearLayout) view.findViewById(R.id.item_dynamic_pic_layout);
            mPicTitle = (TextView) view.findViewById(R.id.item_dynamic_pic_title);
            mPicList = (CricleGridView) view.findViewById(R.id.item_dynamic_pic_gv);
            mShare = (TextView) view.findViewById(R.id.dynamic_share_tv);
            mCommnet = (TextView) view.findViewById(R.id.dynamic_comment_tv);
            mPraise = (TextView) view.findViewById(R.id.dynamic_praise_tv);
            mShareLayout = (RelativeLayout) view.findViewById(R.id.dynamic_comment_share_layout);
            mAutioLayout = (LinearLayout) view.findViewById(R.id.item_dynamic_audio_layout);
            audio_name = (TextView) view.findViewById(R.id.audio_name);
            mMusicAllTime = (TextView) view.findViewById(R.id.mMusicAllTime);
            // Unlike the bind-time listeners, this one asks getAdapterPosition at click time, so
            // it follows the row's current index. The post id is sent as a String extra named
            // dynamicId.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DetailsDynamicActivity.class);
                    intent.putExtra("dynamicId", dataList.get(getAdapterPosition()).getId() + "");
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Can be called at any time. Taps made before a listener is set are dropped, and praise taps
     * then leave the status unchanged.
     */
    public void setCollectionListener(OnCollectionListener onCollectionListener) {
        this.onCollectionListener = onCollectionListener;
    }

    /**
     * Each callback gets the item and the row index captured at bind time.
     */
    public interface OnCollectionListener {
        void share(DynamicItemBean dynamicItemBean, int position);

        void talk(DynamicItemBean dynamicItemBean, int position);

        void parise(DynamicItemBean dynamicItemBean, int position);

    }

    /**
     * Splits milliseconds into whole minutes and the remaining seconds, rounded to the nearest
     * second, each padded to at least two digits. For example, 125600 gives minute 2, remainder
     * 5600 and second round(5.6) = 6, so the result is "02:06". Minutes past 99 simply print more
     * digits.
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        // The float cast keeps the fraction so rounding is to nearest rather than truncating. A
        // remainder of 59500 or more rounds to 60, which the next check carries into the minutes.
        long second = Math.round((float) seconds / 1000);
        // Carry example: 119700 gives minute 1, remainder 59700 and second 60, which becomes
        // minute 2 and second 0, so the result is "02:00" instead of "01:60".
        if (second == 60) {
            minute++;
            second = 0;
        }
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }
}
