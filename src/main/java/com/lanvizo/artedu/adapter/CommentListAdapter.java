/*
 * Binds a list of posts, each with avatar, nickname, text, time and either no media, a thumbnail
 * grid or a video cover, into RecyclerView rows inflated from item_dynamic_layout. updateView
 * swaps the whole backing list and redraws every row, and getItemCount treats a null list as
 * empty. Each bound row installs two click listeners that read the list at the bound position: the
 * avatar opens a screen chosen by client type, and a grid cell opens ImageZoomActivity over that
 * row's thumbnails. The grid itself is filled by CommentPictureAdapter with plain URL strings.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.CanBinActivity;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.bean.CommentMapBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.view.CricleGridView;
import com.lanvizo.imageselector.ImageZoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.Holder> {

    private Context                   context;
    /**
     * Holds the URL list of whichever type "1" row was bound most recently; each such bind
     * replaces it, so it never belongs to a fixed row.
     */
    private ArrayList<String>         images;
    private List<CommentMapBean.Info> dataList;

    public CommentListAdapter(Context context, List<CommentMapBean.Info> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Stores the given reference as is, so the next bind reads straight from the caller's list.
     */
    public void updateView(List<CommentMapBean.Info> dataList) {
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
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The share, comment and praise bar is hidden on every row of this list.
        holder.mShareLayout.setVisibility(View.GONE);
        GlideUtils.setCircleImage(context, dataList.get(position).getUser().getAvatar_url(),holder.header);
        holder.name.setText(dataList.get(position).getUser().getNick_name());
        holder.mPicTitle.setText(dataList.get(position).getContent());
        holder.time.setText(dataList.get(position).getCreate_time());
        // Resource type picks the media block: "0" shows the text block with no grid, "1" adds the
        // thumbnail grid and "2" swaps to the video cover. Any other value changes no visibility,
        // so the row keeps what its recycled view last showed.
        if ("0".equals(dataList.get(position).getResource_type())) {
            holder.picLayout.setVisibility(View.VISIBLE);
            holder.mVideoLayout.setVisibility(View.GONE);
            holder.mPicList.setVisibility(View.GONE);
        } else if ("1".equals(dataList.get(position).getResource_type())) {
            holder.picLayout.setVisibility(View.VISIBLE);
            holder.mVideoLayout.setVisibility(View.GONE);
            holder.mPicList.setVisibility(View.VISIBLE);
            // Each bind builds a new grid adapter from this row's URLs, so a recycled grid never
            // shows another row's pictures.
            List<CommentMapBean.IamegBean> thumb_img_url = dataList.get(position).getThumb_img_url();
            images = new ArrayList<>();
            for (int i = 0; i < thumb_img_url.size(); i++) {
                images.add(thumb_img_url.get(i).getUrl());
            }
            CommentPictureAdapter adapter = new CommentPictureAdapter(context, images);
            holder.mPicList.setAdapter(adapter);
        } else if ("2".equals(dataList.get(position).getResource_type())) {
            holder.picLayout.setVisibility(View.GONE);
            holder.mVideoLayout.setVisibility(View.VISIBLE);
            // The cover image is the first thumbnail entry; for type "2" the row expects that list
            // to hold at least one item.
            String url = dataList.get(position).getThumb_img_url().get(0).getUrl();
            GlideUtils.setRoundImage(context, url, holder.videoPic, 12);
        }

        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Client types "1" and "2" both lead to CanBinActivity, "3" opens
                // DetailsInstitutionActivity with the user id as institutionId, and any other type
                // does nothing.
                if (dataList.get(position).getClient_type().equals("1") || dataList.get(position).getClient_type().equals("2")) {// 用户和老师
                    // Is_auther 0 writes _flag "1" and any other value writes _flag "0"; otherwise
                    // both branches store the same JSON.
                    if (dataList.get(position).getIs_auther()==0) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("_flag", "1");
                            jsonObject.put("_clientType", dataList.get(position).getClient_type());
                            jsonObject.put("_userID", String.valueOf(dataList.get(position).getUser_id()));
                            // The intent carries no extras; the only data written for the next
                            // screen is this JSON string, cached under HUTTYPE before the activity
                            // starts.
                            Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, jsonObject.toString());
                            Intent intent = new Intent(context, CanBinActivity.class);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("_flag", "0");
                            jsonObject.put("_clientType", dataList.get(position).getClient_type());
                            jsonObject.put("_userID", String.valueOf(dataList.get(position).getUser_id()));
                            Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, jsonObject.toString());
                            Intent intent = new Intent(context, CanBinActivity.class);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (dataList.get(position).getClient_type().equals("3")) {// 机构

                    Intent intent = new Intent(context, DetailsInstitutionActivity.class);
                    intent.putExtra("institutionId", String.valueOf(dataList.get(position).getUser_id()));
                    context.startActivity(intent);
                }

            }
        });
        // Tapping any cell opens the zoom view on all of this row's thumbnails, starting at the
        // tapped cell. The extra key is spelled "postion".
        holder.mPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // The list is rebuilt from dataList at the row's bound position instead of reusing
                // the images field, which may hold a later-bound row's URLs by the time of the
                // tap.
                List<CommentMapBean.IamegBean> thumb_img_url = dataList.get(position).getThumb_img_url();
                ArrayList<String> strings = new ArrayList<>();
                for (int j = 0; j < thumb_img_url.size(); j++) {
                    strings.add(thumb_img_url.get(j).getUrl());
                }
                Intent intent = new Intent(context, ImageZoomActivity.class);
                intent.putStringArrayListExtra("urlList", strings);
                intent.putExtra("postion", postion);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as from a constructor given null, counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the row's views once per inflated layout; picLayout, mVideoLayout, mPicList and
     * mShareLayout are the ones whose visibility onBindViewHolder toggles.
     */
    class Holder extends RecyclerView.ViewHolder {

        private final ImageView            header;
        private final TextView             name;
        private final TextView             time;
        private final RelativeLayout       mVideoLayout;
        private final ImageView            videoPic;
        private final LinearLayout         picLayout;
        private final TextView             mPicTitle;
        private final CricleGridView       mPicList;
        private final RelativeLayout       mShareLayout;
        private final TextView             mShare;
        private final TextView             mCommnet;
        private final TextView             mPraise;

        public Holder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.item_dynamic_header);
            name = itemView.findViewById(R.id.item_dynamic_name);
            time = itemView.findViewById(R.id.item_dynamic_time);
            mVideoLayout = itemView.findViewById(R.id.item_dynamic_video_layout);
            videoPic = itemView.findViewById(R.id.item_dynamic_video_pic);
            picLayout = itemView.findViewById(R.id.item_dynamic_pic_layout);
            mPicTitle = itemView.findViewById(R.id.item_dynamic_pic_title);
            mPicList = itemView.findViewById(R.id.item_dynamic_pic_gv);
            mShare = itemView.findViewById(R.id.dynamic_share_tv);
            mCommnet = itemView.findViewById(R.id.dynamic_comment_tv);
            mPraise = itemView.findViewById(R.id.dynamic_praise_tv);
            mShareLayout = itemView.findViewById(R.id.dynamic_comment_share_layout);

        }
    }
}
