/*
 * Shows a list of dynamic posts in a RecyclerView and turns taps on each row into screen launches,
 * share dialogs and server requests. The host hands in the list through refreshdata and chooses
 * the layout and the circle-tag mode before rows are created. onBindViewHolder fills each row and
 * tags its like, follow and more buttons with the row position. ViewHolder_body reads that tag
 * into priseposition, and operationCircle or cancelDynamic send the request. Their success
 * callbacks hand the position back through OnRefreshItem, and the host updates its own data.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.CanBinActivity;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.activity.PlayVideoActivity;
import com.lanvizo.artedu.bean.DynamicItemBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ShareDialog;
import com.lanvizo.artedu.view.CricleGridView;
import com.lanvizo.artedu.view.DynamicMoreOperationDialog;

import compat.StringCompat;

import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * One view type backed by ViewHolder_body; the row's content area is switched between images,
 * audio, video and text-only by each item's source type.
 */
public class DynamicRecyleviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once from the Activity in the constructor and reused for every row inflation.
     */
    protected LayoutInflater inflater;
    /**
     * Kept as an Activity because it is used both to start screens and to read the window width in
     * shareInfo.
     */
    private Activity context;
    /**
     * The host's list is held by reference, not copied; a null value makes getItemCount return 0.
     */
    List<DynamicItemBean> hot_gang_article;
    /**
     * Replaced on every bind of an image post, so it only ever refers to the grid adapter most
     * recently created.
     */
    NineGridViewAdapter nineGridViewAdapter;
    /**
     * Position of the last tapped like, follow or more button, read from the view tag set during
     * binding.
     */
    int priseposition = 0;
    private DynamicMoreOperationDialog dynamicMoreOperationDialog;
   /**
    * When true, a row shows the "#"-prefixed circle name, which opens that circle, and hides the
    * creation time; when false, the reverse.
    */
   public boolean isShowCircName =true; //是否显示圈子标签
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created; holders that
     * already exist keep the layout they were inflated with.
     */
    private boolean iscircleDetail = false; //是不是圈子动态详情

    /**
     * The Activity is also the context for Glide loads, toasts and the dialogs this adapter opens.
     */
    public DynamicRecyleviewAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //刷新数据源
    public void refreshdata(List<DynamicItemBean> hot_gang_article) {
        // The whole list is redrawn on every call; no partial change notifications are sent.
        this.hot_gang_article = hot_gang_article;
        notifyDataSetChanged();
    }

    //设置布局文件
    public void setCircleDetailLayout(boolean iscircleDetail) {
        // Does not notify the RecyclerView, so the new value only affects holders created after
        // this call.
        this.iscircleDetail = iscircleDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //正常加载布局
        if (!iscircleDetail) {
            // Both layouts must contain every view id looked up in ViewHolder_body, because the
            // same holder class is built from either one.
            return new ViewHolder_body(inflater.inflate(R.layout.circle_dynamic_layout, parent, false));
            //如果是在圈子详情页面使用特殊布局
        } else {
            return new ViewHolder_body(inflater.inflate(R.layout.circle_detail_dynamic_layout, parent, false));
        }
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // position is an index into hot_gang_article, so the list must not shrink between
        // notifying and binding.
        final DynamicItemBean dynamicItemBean = hot_gang_article.get(position);
        try {
            // Only IllegalArgumentException is caught, so a failed avatar load is logged and the
            // rest of the row still binds.
            GlideUtils.setCircleImage(context, dynamicItemBean.getMore().getAvatar_url(), ((ViewHolder_body) holder).portrait_img);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        ((ViewHolder_body) holder).portrait_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Client types 1 and 2 open CanBinActivity with no extras. The target user is
                // passed through the cache entry HUTTYPE instead, with _flag "0" when the viewer
                // is the author and "1" otherwise. Type 3 opens the institution page. Any other
                // type does nothing.
                if (dynamicItemBean.getClient_type() == 1 || dynamicItemBean.getClient_type() == 2) {
                    if (dynamicItemBean.getMore().getIs_author() == 0) {
                        JSONObject jsb = new JSONObject();
                        jsb.put("_flag", "1");
                        jsb.put("_clientType", dynamicItemBean.getClient_type());
                        jsb.put("_userID", String.valueOf(dynamicItemBean.getUser_id()));
                        // Written before startActivity so the cached value is already there when
                        // CanBinActivity starts.
                        Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, jsb.toString());
                        Intent intent = new Intent(context, CanBinActivity.class);
                        context.startActivity(intent);
                    } else {
                        JSONObject jsb = new JSONObject();
                        jsb.put("_flag", "0");
                        jsb.put("_clientType", dynamicItemBean.getClient_type());
                        jsb.put("_userID", String.valueOf(dynamicItemBean.getUser_id()));
                        Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, jsb.toString());
                        Intent intent = new Intent(context, CanBinActivity.class);
                        context.startActivity(intent);
                    }
                } else if (dynamicItemBean.getClient_type() == 3) {
                    //机构
                    Intent intent = new Intent(context, DetailsInstitutionActivity.class);
                    // The user id is sent as a String extra, so an id of 7 arrives as "7".
                    intent.putExtra("institutionId", String.valueOf(dynamicItemBean.getUser_id()));
                    context.startActivity(intent);
                }
            }
        });
        ((ViewHolder_body) holder).username_tex.setText(dynamicItemBean.getMore().getNick_name());

        //圈子中展示，或者圈子管理页面
        ((ViewHolder_body) holder).audio_name_tv.setVisibility(View.VISIBLE);
        ((ViewHolder_body) holder).audio_name_tv.setText(dynamicItemBean.getVoice_title());
        //显示标签
        if (isShowCircName == false) {
            ((ViewHolder_body) holder).circle_name.setVisibility(View.GONE);
            ((ViewHolder_body) holder).create_time.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder_body) holder).circle_name.setVisibility(View.VISIBLE);
            ((ViewHolder_body) holder).create_time.setVisibility(View.GONE);
            ((ViewHolder_body) holder).circle_name.setText("#" + dynamicItemBean.getMore().getGang_name());
            ((ViewHolder_body) holder).circle_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {//跳转圈子首页
                    Intent intent = new Intent(context, DetailsCircleActivity.class);
                    intent.putExtra("group_id", dynamicItemBean.getMore().getGang_id());
                    context.startActivity(intent);
                }
            });
        }
        // Each branch below sets visibility both ways, because a recycled holder keeps whatever
        // the previous item left visible. Null and "" both hide the text view.
        if (dynamicItemBean.getContent() == null || dynamicItemBean.getContent().equals("")) {
            ((ViewHolder_body) holder).say_content_tex.setVisibility(View.GONE);
        } else {
            ((ViewHolder_body) holder).say_content_tex.setVisibility(View.VISIBLE);
            ((ViewHolder_body) holder).say_content_tex.setText(dynamicItemBean.getContent());
        }

        ((ViewHolder_body) holder).create_time.setText(dynamicItemBean.getDistance_time());
        // A count of zero shows the plain like label. Other counts go through
        // StringCompat.formatnum after being turned into a string.
        if (dynamicItemBean.getPraise() == 0) {
            ((ViewHolder_body) holder).prise_tv.setText("点赞");
        } else {
            ((ViewHolder_body) holder).prise_tv.setText(StringCompat.formatnum(String.valueOf(dynamicItemBean.getPraise())));
        }
        // A praise_status of 0 gives the normal icon and the text_bcolor colour. Any other value
        // gives the highlighted icon and text_release.
        if (dynamicItemBean.getMore().getPraise_status() == 0) {
            ((ViewHolder_body) holder).prise_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.prise_nomal), null, null, null);
            ((ViewHolder_body) holder).prise_tv.setTextColor(context.getResources().getColor(R.color.text_bcolor));
        } else {
            ((ViewHolder_body) holder).prise_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.circleprise), null, null, null);
            ((ViewHolder_body) holder).prise_tv.setTextColor(context.getResources().getColor(R.color.text_release));
        }
        //设置点赞按钮的标签
        ((ViewHolder_body) holder).prise_tv.setTag(position);
        ((ViewHolder_body) holder).nofouce.setTag(position);
        //设置评论数量
        if (dynamicItemBean.getCommentsCount() == 0) {
            ((ViewHolder_body) holder).comment_tv.setText("评论");
        } else {
            ((ViewHolder_body) holder).comment_tv.setText(StringCompat.formatnum(String.valueOf(dynamicItemBean.getCommentsCount())));
        }
        //作者本人不显示关注和是否取消关注按钮
        if (dynamicItemBean.getMore().getIs_author() == 1) {
            ((ViewHolder_body) holder).nofouce.setVisibility(View.GONE);
            ((ViewHolder_body) holder).fouce_ed.setVisibility(View.GONE);
        } else {
            // Only reached for posts the viewer did not write. A follow status of 0 shows the
            // follow button; any other value shows the followed marker.
            if (dynamicItemBean.getMore().getUser_follow_status() == 0) {
                ((ViewHolder_body) holder).fouce_ed.setVisibility(View.GONE);
                ((ViewHolder_body) holder).nofouce.setVisibility(View.VISIBLE);
            } else {
                //已关注
                ((ViewHolder_body) holder).fouce_ed.setVisibility(View.VISIBLE);
                ((ViewHolder_body) holder).nofouce.setVisibility(View.GONE);
            }
        }

        ((ViewHolder_body) holder).delete_circle_rel.setTag(position);
        //添加资源加载
        if (dynamicItemBean.getSource_type() == 1) {
            ((ViewHolder_body) holder).video_frame.setVisibility(View.GONE);
            ((ViewHolder_body) holder).audio_layout.setVisibility(View.GONE);
            ((ViewHolder_body) holder).grid_img.setVisibility(View.VISIBLE);
            //设置图片
            nineGridViewAdapter = new NineGridViewAdapter(context, dynamicItemBean.getContent_url());
            ((ViewHolder_body) holder).grid_img.setAdapter(nineGridViewAdapter);
            ((ViewHolder_body) holder).grid_img.setOnTouchInvalidPositionListener(new CricleGridView.OnTouchInvalidPositionListener() {
                // Returning false from this listener for touches at invalid grid positions.
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
            //音频
        } else if (dynamicItemBean.getSource_type() == 2) {
            ((ViewHolder_body) holder).video_frame.setVisibility(View.GONE);
            ((ViewHolder_body) holder).audio_layout.setVisibility(View.VISIBLE);
            ((ViewHolder_body) holder).grid_img.setVisibility(View.GONE);
            // The return value is discarded. The duration text is read from StringCompat's static
            // minuteStr and secondStr on the next line, so this call has to stay ahead of it.
            StringCompat.FormatLongToTimeStr(new Long(dynamicItemBean.getDuration()));
            ((ViewHolder_body) holder).mMusicAllTime.setText(StringCompat.minuteStr + ":" + StringCompat.secondStr);
            //播放视频
        } else if (dynamicItemBean.getSource_type() == 3) {
            ((ViewHolder_body) holder).video_frame.setVisibility(View.VISIBLE);
            ((ViewHolder_body) holder).audio_layout.setVisibility(View.GONE);
            ((ViewHolder_body) holder).grid_img.setVisibility(View.GONE);
            // Loads the video cover into first_img; the cover is a tap target that starts
            // playback.
            GlideUtils.setArteImage(context, dynamicItemBean.getVideo_image_url(), ((ViewHolder_body) holder).first_img,20);
            ((ViewHolder_body) holder).first_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first URL is played, and only when the list is non-null and
                    // non-empty; otherwise the tap does nothing.
                    if (dynamicItemBean.getContent_url() != null && dynamicItemBean.getContent_url().size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("videourl", dynamicItemBean.getContent_url().get(0));
                        intent.setClass(context, PlayVideoActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            //纯文本不显示可显示空间
            ((ViewHolder_body) holder).video_frame.setVisibility(View.GONE);
            ((ViewHolder_body) holder).audio_layout.setVisibility(View.GONE);
            ((ViewHolder_body) holder).grid_img.setVisibility(View.GONE);
        }
        // A tap anywhere else on the row opens the post detail screen. Both id and comment count
        // go as strings, for example 12 comments is sent as "12".
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("dynamicId", String.valueOf(dynamicItemBean.getId()));
                intent.putExtra("commentNum", "" + dynamicItemBean.getCommentsCount());

                intent.setClass(context, DetailsDynamicActivity.class);
                context.startActivity(intent);
            }
        });
        ((ViewHolder_body) holder).share_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                // The share link is the server-supplied share URL with the post id appended as a
                // query, so base "…/ugc" and id 42 give "…/ugc?id=42".
                shareInfoBean.setShareUrl(dynamicItemBean.getMore().getUgc_share_url() + "?id=" + String.valueOf(dynamicItemBean.getId()));
                shareInfoBean.setShareName("艺课圈");
                // TextUtils.isEmpty treats null and "" alike, and either one falls back to the
                // fixed invitation text.
                if (TextUtils.isEmpty(dynamicItemBean.getContent())) {
                    shareInfoBean.setShareContent("艺课圈邀请您来看");
                } else {
                    shareInfoBean.setShareContent(dynamicItemBean.getContent());
                }
                //如果是图文格式,将图片放入分享框取第一张
                if (dynamicItemBean.getSource_type() == 1 && dynamicItemBean.getContent_url() != null && dynamicItemBean.getContent_url().size() > 0) {
                    shareInfoBean.setImageUrl(dynamicItemBean.getContent_url().get(0));
                }
                // The share dialog is built fresh on each tap.
                shareInfo(shareInfoBean);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before refreshdata is
        // first called.
        return hot_gang_article == null ? 0 : hot_gang_article.size();
    }

    /**
     * An inner, non-static class, so its click handler reads and writes the adapter's
     * priseposition and hot_gang_article directly.
     */
    public class ViewHolder_body extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView portrait_img;
        RelativeLayout delete_circle_rel;
        CricleGridView grid_img;
        FrameLayout video_frame;
        View audio_layout;
        public TextView comment_tv;
        TextView username_tex;
        TextView say_content_tex;
        public TextView prise_tv;
        public TextView nofouce;
        public TextView fouce_ed;
        ImageView first_img;
        public TextView create_time;
        TextView circle_name;
        TextView audio_name_tv;
        TextView mMusicAllTime;
        TextView share_text;
        /**
         * Same object as the itemView passed to the constructor.
         */
        View viewItem;

        public ViewHolder_body(View itemView) {
            super(itemView);
            this.portrait_img = (ImageView) itemView.findViewById(R.id.portrait_img);
            this.delete_circle_rel = (RelativeLayout) itemView.findViewById(R.id.delete_circle_rel);
            this.grid_img = (CricleGridView) itemView.findViewById(R.id.grid_img);
            this.video_frame = (FrameLayout) itemView.findViewById(R.id.video_frame);
            this.audio_layout = (View) itemView.findViewById(R.id.audio_layout);
            this.username_tex = (TextView) itemView.findViewById(R.id.username_tex);
            this.say_content_tex = (TextView) itemView.findViewById(R.id.say_content_tex);
            this.comment_tv = (TextView) itemView.findViewById(R.id.comment_tv);
            this.prise_tv = (TextView) itemView.findViewById(R.id.prise_tv);
            this.nofouce = (TextView) itemView.findViewById(R.id.nofouce);
            this.fouce_ed = (TextView) itemView.findViewById(R.id.fouce_ed);
            this.first_img = (ImageView) itemView.findViewById(R.id.first_img);
            this.create_time = (TextView) itemView.findViewById(R.id.create_time);
            this.circle_name = (TextView) itemView.findViewById(R.id.circle_name);
            this.audio_name_tv = (TextView) itemView.findViewById(R.id.audio_name_tv);
            this.mMusicAllTime = (TextView) itemView.findViewById(R.id.mMusicAllTime);
            this.share_text = (TextView) itemView.findViewById(R.id.share_text);
            viewItem = itemView;
            // The holder itself handles these three views once, at creation. Their target row
            // comes from the position tag refreshed on every bind rather than from a captured
            // item.
            prise_tv.setOnClickListener(this);
            delete_circle_rel.setOnClickListener(this);
            nofouce.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view != null) {
                // The tag is the Integer position set in onBindViewHolder, so every view routed
                // here must have been tagged during binding.
                priseposition = (Integer) view.getTag();
            }
            // priseposition is a field rather than a local because operationCircle and cancelDynamic
            // read it when the request is sent, so each callback uses the position of its own click.
            final DynamicItemBean dynamicItemBean = hot_gang_article.get(priseposition);
            // Type 2 in operationCircle is a like. The more button opens an options dialog. The
            // follow button goes straight to cancelDynamic.
            switch (view.getId()) {
                case R.id.prise_tv://点赞
                    operationCircle(dynamicItemBean, 2);
                    break;
                case R.id.delete_circle_rel://更多操作
                    // Kept in a field rather than a local so the success callbacks of
                    // operationCircle and cancelDynamic can dismiss it.
                    dynamicMoreOperationDialog = new DynamicMoreOperationDialog(context);
                    // The dialog gets the follow status and the authorship flag so it can adapt
                    // its entries to this post.
                    dynamicMoreOperationDialog.setfoucStat(dynamicItemBean.getMore().getUser_follow_status());
                    //如果是发布人，是否举报置灰,展示为删除
                    dynamicMoreOperationDialog.setReport(dynamicItemBean.getMore().getIs_author());
                    // The same entry deletes the post when the viewer is its author (type 3) and
                    // reports it otherwise (type 1).
                    dynamicMoreOperationDialog.dynamic_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //作者本人删除，其他人举报
                            if (dynamicItemBean.getMore().getIs_author() == 1) {//为自身
                                operationCircle(dynamicItemBean, 3);
                            } else {
                                operationCircle(dynamicItemBean, 1);
                            }

                        }
                    });
                    // This entry sends the same request as the follow button in the row.
                    dynamicMoreOperationDialog.cancel_fouce_rel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//取消关注
                            cancelDynamic(dynamicItemBean);
                        }
                    });
                    break;
                case R.id.nofouce:
                    // On success the host is told to refresh this row through fouceonDynamic.
                    cancelDynamic(dynamicItemBean);
                    break;
            }

        }
    }


    /**
     * @param operationtype 1 举报，2点赞，3 删除动态
     */
    public void operationCircle(DynamicItemBean dynamicItemBean, final int operationtype) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", dynamicItemBean.getId());
        params.put("type", operationtype);
        // The callback reads this copy, so a later click that moves priseposition does not change
        // the row it reports on.
        final int position = priseposition;
        OkHttpUtil.getInstance().init(context).paramsObject(params).url(APIConfig.getHostUrl(APIConfig.DYNAMICOPTION)).build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint({"WrongConstant", "ShowToast"})
            @Override
            public void onSuccess(String json) {
                ParseUtils parseUtils = ParseUtils.ParseString(json);
                if (parseUtils.isSuccess()) {
                    if (operationtype == 1) {
                        //举报成功
                        Toast.makeText(context, "举报成功", 2).show();
                    } else if (operationtype == 2) {
                        //点赞
                        if(onRefreshItem!=null) onRefreshItem.refreshPrise(position);
                    } else if (operationtype == 3) {
                        //删除成功

                        Toast.makeText(context, "删除成功", 2).show();
                        // A delete changes the list length, so the host reloads the whole list
                        // instead of one row; the options dialog is closed afterwards.
                        onRefreshItem.refreshAllList();//重新刷新列表
                        if (dynamicMoreOperationDialog != null) {
                            dynamicMoreOperationDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    //加关注
    public void cancelDynamic(DynamicItemBean dynamicItemBean) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("source_id", dynamicItemBean.getUser_id());
        params.put("source_user_type", dynamicItemBean.getClient_type());//加关注和取消关注使用同一个接口
        // Captured for the same reason as in operationCircle, so the refresh targets the row that
        // was tapped.
        final int position = priseposition;
        OkHttpUtil.getInstance().init(context).paramsObject(params).url(APIConfig.getHostUrl(APIConfig.DYNAMICFOUC)).build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint({"WrongConstant", "ShowToast"})
            @Override
            public void onSuccess(String json) {
                ParseUtils parseUtils = ParseUtils.ParseString(json);
                if (parseUtils.isSuccess()) {
                    //刷新当前item
                    onRefreshItem.fouceonDynamic(position);
                    // isShowing is also checked here, so a dialog left in the field from an
                    // earlier tap is only dismissed if it is still on screen.
                    if (dynamicMoreOperationDialog != null && dynamicMoreOperationDialog.isShowing()) {
                        dynamicMoreOperationDialog.dismiss();
                    }
                } else {
                    // The server's message is shown only when a user token is cached; without a
                    // token the rejection passes silently.
                    if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                        Toast.makeText(context, parseUtils.getMessage(), 2).show();
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                // Transport failures, as opposed to rejections in the reply, get a fixed
                // network-error toast.
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callbacks to the host, which owns the data. The adapter passes row positions and expects the
     * host to update its list and notify the adapter.
     */
    public interface OnRefreshItem {
        void refreshPrise(int position);//点赞刷新本地数据源

        void fouceonDynamic(int position);//关注刷新

        void refreshAllList();

    }

    /**
     * Must be set before any row is tapped; of the three callbacks, only refreshPrise is checked
     * for null before use.
     */
    public OnRefreshItem onRefreshItem;

    public void setOnRefreshItemListener(OnRefreshItem onRefreshItem) {
        this.onRefreshItem = onRefreshItem;
    }


    /*
     * 动态分享到第三方的小窗口
     */
    private void shareInfo(ShareInfoBean sinfo) {
        int shareWith = context.getWindowManager().getDefaultDisplay().getWidth();
        ShareDialog dialog = new ShareDialog(
                context, R.style.share_dialog, shareWith, 0);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setShareInfo(sinfo);
        dialog.show();
    }
}
