/*
 * Displays the details of one PGC item. The item's id arrives in the "dynamicId" intent extra, and
 * getDynamicData fetches it, parses the "info" object into pgcBean and hands it to updateView.
 * updateView fills the header, praise, follow, related-items and comment views, and then shows
 * either an HTML body in the WebView (type "1") or a video player (type "2"). The click handlers
 * for praise, report, follow and comment each post a request; on success they either update the
 * view in place or fetch the item again. The iscomment flag lets those follow-up fetches skip
 * reloading the body and video, and a pull-to-refresh clears it. onPause, onResume and onDestroy
 * pause, resume and release the shared video and music players.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.CommetCircleAdapter;
import com.lanvizo.artedu.adapter.PgcDetailsAdapter;
import com.lanvizo.artedu.bean.DetailsDynamicBean;
import com.lanvizo.artedu.bean.PGCBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.MusicPlayerUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ShareDialog;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.DynamicMoreOperationDialog;
import com.lanvizo.artedu.view.InPutCommentDialog;
import com.lanvizo.zjvideoplayer.videoview.Jzvd;
import com.lanvizo.zjvideoplayer.videoview.MyJzvdStd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * pgc动态详情
 */
public class DetailsPGCActivity extends YsbBaseActivity implements View.OnClickListener, CommetCircleAdapter.PriseCucess, OnRefreshListener, OnLoadMoreListener {
    /**
     * Opens the more-operations dialog when clicked; the dialog holds the report and follow
     * actions.
     */
    private RelativeLayout circle_more;
    private RecyclerView comment_recy;
    private CommetCircleAdapter commetCircleAdapter;
    /**
     * dynamic_prise shows the praise state: priseimg when not praised, prise_red when praised.
     */
    private ImageView dynamic_headimg, dynamic_prise;
    /**
     * Renders the body HTML for text items (information_type "1") and is hidden for video items.
     */
    private WebView dynamic_webview;
    private LinearLayout back_lin;
    /**
     * focus_state is the follow button, and its tag mirrors the follow state (1 followed, 0 not);
     * cancelDynamic reads that tag to decide which way to flip it.
     */
    private TextView name_tv, user_type, create_time, content_tv, focus_state, comment_num, contentsm_tv, comment_bottom, prisenum_tv;
    private ImageView share;
    private GridView grid_img;
    private FrameLayout video_frame;
    /**
     * Plays the video for type "2" items; its thumbnail is loaded from the video cover URL.
     */
    private MyJzvdStd video;
    private View audio_layout;
    private LinearLayout input_comm_lin;
    /**
     * Static, so every new instance overwrites it in onCreate; onResume writes this screen's id
     * back.
     */
    public static String dynamicId;
    /**
     * When true, updateView refreshes counts, praise, follow and comments but leaves the body and
     * video as they are. Posting a comment or praising a comment sets it, and pull-to-refresh
     * clears it.
     */
    private boolean iscomment;
    private ImageView play_button;
    private SeekBar music_seek;
    private TextView mMusicAllTime, mCurrentTime, showall_layout;
    private ListView recmmend_listview;
    private DynamicMoreOperationDialog dynamicMoreOperationDialog;
    /**
     * Holds the comment input dialog created on each comment click, so the publish callback can
     * read its text and dismiss it after success.
     */
    InPutCommentDialog inPutCommentDialog;
    private TitleCommonLayout top_title;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout top_title_frame;
    private DetailsDynamicBean.CommentAllBean commentAllBean;
    /**
     * The item from the last successful fetch, or null before any fetch has succeeded; the praise
     * and follow handlers change its status fields in place.
     */
    private PGCBean pgcBean;
    private List<DetailsDynamicBean.CommetsBean> commetsBeanList = new ArrayList<>();
    /**
     * Set once a video has been started, so that later fetches never call setUp or startVideo
     * again on this screen.
     */
    private boolean isPlaying;
    /**
     * Comment count passed in by the caller through the intent; updateView uses the count from the
     * server instead.
     */
    public String commentNum;
    /**
     * Has an empty onPageFinished, but setting any WebViewClient makes the WebView load navigated
     * URLs itself instead of handing them to an external browser.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };
    /**
     * Looked up in initview; no other method here uses it.
     */
    private NestedScrollView scrollview;
    private ImageView clection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pgc_dynamic_layout);
        dynamicId = getIntent().getStringExtra("dynamicId");
        commentNum = getIntent().getStringExtra("commentNum");
        // Views must be looked up before initlistener attaches handlers and before any fetch
        // callback writes into them.
        initview();
        initlistener();
        // pgcBean stays null until this request succeeds with an "info" object; until then share,
        // more, comment, praise and the follow button do nothing.
        getDynamicData();
    }

    /**
     * Looks up all views, wires the refresh and load-more listeners to this activity, sets up the
     * comment list and configures the WebView settings.
     */
    private void initview() {
        refreshLayout = findViewById(R.id.my_baby_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        showall_layout = findViewById(R.id.showall_layout);
        comment_recy = findViewById(R.id.comment_recy);
        top_title = findViewById(R.id.top_title);
        top_title_frame = findViewById(R.id.top_title_frame);
        back_lin = findViewById(R.id.back_lin);
        video = findViewById(R.id.video);
        scrollview = findViewById(R.id.scrollview);
        comment_recy.setLayoutManager(new LinearLayoutManager(this));
        // The comment adapter is created only once; its praise callback comes back to priseCucess.
        if (commetCircleAdapter == null) {
            commetCircleAdapter = new CommetCircleAdapter(this);
            commetCircleAdapter.setOnPrisecucess(this);
        }

        comment_recy.setAdapter(commetCircleAdapter);
        RecyclerView.ItemAnimator itemAnimator = comment_recy.getItemAnimator();
        // Turns off change animations so that items refreshed in place after each fetch are not
        // cross-faded.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        dynamic_headimg = findViewById(R.id.dynamic_headimg);
        dynamic_webview = findViewById(R.id.dynamic_webview);
        circle_more = findViewById(R.id.circle_more);
        name_tv = findViewById(R.id.name_tv);
        user_type = findViewById(R.id.user_type);
        create_time = findViewById(R.id.create_time);
        focus_state = findViewById(R.id.focus_state);
        content_tv = findViewById(R.id.content_tv);
        comment_num = findViewById(R.id.comment_num);
        contentsm_tv = findViewById(R.id.contentsm_tv);
        share = findViewById(R.id.share);
        comment_bottom = findViewById(R.id.comment_bottom);
        prisenum_tv = findViewById(R.id.prisenum_tv);
        grid_img = findViewById(R.id.grid_img);
        video_frame = findViewById(R.id.video_frame);
        audio_layout = findViewById(R.id.audio_layout);
        grid_img = findViewById(R.id.grid_img);
        video_frame = findViewById(R.id.video_frame);
        audio_layout = findViewById(R.id.audio_layout);
        input_comm_lin = findViewById(R.id.input_comm_lin);
        play_button = findViewById(R.id.play_button);
        mMusicAllTime = findViewById(R.id.mMusicAllTime);
        mCurrentTime = findViewById(R.id.mCurrentTime);
        music_seek = findViewById(R.id.music_seek);
        recmmend_listview = findViewById(R.id.recmmend_listview);
        // The play button's tag starts at 0.
        play_button.setTag(0);
        dynamic_prise = findViewById(R.id.dynamic_prise);
        WebSettings settings = dynamic_webview.getSettings();
        // JavaScript is enabled and network images are allowed so the body HTML renders with its
        // images. Built-in zoom controls are on, but zoom support is off.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
    }

    private void initlistener() {
        circle_more.setOnClickListener(this);
        input_comm_lin.setOnClickListener(this);
        focus_state.setOnClickListener(this);
        play_button.setOnClickListener(this);
        dynamic_prise.setOnClickListener(this);
        share.setOnClickListener(this);
        back_lin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each action except back is ignored while pgcBean is still null, since each one reads the
        // fetched item.
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.share: //分享
                if (pgcBean == null) break;
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                // The share link is the share URL plus the item id: for example, a share URL
                // ".../pgc" and id 42 give ".../pgc?id=42". An empty subtitle falls back to a
                // fixed invitation text.
                shareInfoBean.setShareUrl(pgcBean.getPgc_share_url() + "?id=" + pgcBean.getId());
                shareInfoBean.setShareName("乐艺课堂");
                if (TextUtils.isEmpty(pgcBean.getSubtitle())) {
                    shareInfoBean.setShareContent("乐艺课堂邀请您来看");
                } else {
                    shareInfoBean.setShareContent(pgcBean.getSubtitle());
                }
                shareInfoBean.setImageUrl(pgcBean.getImage_url());
                shareInfo(shareInfoBean);
                break;
            case R.id.circle_more: //更多操作
                if (pgcBean == null) break;
                dynamicMoreOperationDialog = new DynamicMoreOperationDialog(DetailsPGCActivity.this);
                // The follow status is a numeric string; a null status counts as not followed, and
                // parseInt throws if it is not a number.
                dynamicMoreOperationDialog.setfoucStat(pgcBean.getUser_follow_status() == null ? 0 : Integer.parseInt(pgcBean.getUser_follow_status()));
                // The report button sends operation type 2, and the follow entry calls the same
                // toggle as the follow button.
                dynamicMoreOperationDialog.setReport(2);
                dynamicMoreOperationDialog.dynamic_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        operationCircle(dynamicId, 2);
                    }
                });
                dynamicMoreOperationDialog.cancel_fouce_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDynamic();
                    }
                });
                break;
            case R.id.input_comm_lin://发表评论
                if (pgcBean == null) break;
                // The publish button sends whatever text is in the dialog's edit field, including
                // empty text.
                inPutCommentDialog = new InPutCommentDialog(this);
                inPutCommentDialog.release_comm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        releaseComment(inPutCommentDialog.comment_edit.getText().toString());
                    }
                });
                break;
            case R.id.focus_state: //关注/取消关注
                if (pgcBean == null) break;
                cancelDynamic();
                break;
            case R.id.dynamic_prise://点赞
                if (pgcBean == null) break;
                // Type 1 toggles the praise state on the server; the local state flips only after
                // the reply comes back.
                operationCircle(dynamicId, 1);
                break;
        }
    }

    /**
     * Shows the share dialog at the bottom of the screen, using the full display width.
     */
    private void shareInfo(ShareInfoBean shareInfoBean) {
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        ShareDialog shareDialog = new ShareDialog(this, R.style.share_dialog, width, 0);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setShareInfo(shareInfoBean);
        shareDialog.show();
    }

    //点赞，投诉
    public void operationCircle(String id, int type) {
        // The TreeMap sends the parameters in sorted key order; type 1 means praise and type 2
        // means report.
        final TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("id", id);
        treeMap.put("type", type); //1点赞  2举报
        OkHttpUtil.getInstance().init(this).paramsObject(treeMap).url(APIConfig.getHostUrl(APIConfig.OPERATION)).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @SuppressLint({"WrongConstant", "ShowToast"})
                    @Override
                    public void onSuccess(String t) {
                        ParseUtils parseUtils = ParseUtils.ParseString(t);
                        if (parseUtils.isSuccess()) {
                            // For a praise, the local flag and icon flip from the state held
                            // before the request. For example, praise_status 0 becomes 1 with the
                            // red icon.
                            if (type == 1) {
                                if (pgcBean.getPraise_status() == 0) {
                                    pgcBean.setPraise_status(1);
                                    dynamic_prise.setBackgroundResource(R.mipmap.prise_red);
                                    Toast.makeText(DetailsPGCActivity.this, "点赞成功", 2).show();
                                } else {
                                    pgcBean.setPraise_status(0);
                                    dynamic_prise.setBackgroundResource(R.mipmap.priseimg);
                                    Toast.makeText(DetailsPGCActivity.this, "取消点赞", 2).show();
                                }
                            } else {
                                Toast.makeText(DetailsPGCActivity.this, "举报成功", 2).show();
                                if (dynamicMoreOperationDialog != null) {
                                    dynamicMoreOperationDialog.dismiss();
                                }
                            }
                            // After any successful praise or report the item is fetched again.
                            // iscomment is not changed here, so if it is false the body is
                            // reloaded as well.
                            getDynamicData();
                        } else {
                            // A server error is only toasted when a user token is cached; a user
                            // who is not logged in gets no message.
                            if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                                Toast.makeText(DetailsPGCActivity.this, parseUtils.getMessage(), 2).show();
                            }
                        }

                    }

                    // A network failure here is ignored without any feedback.
                    @Override
                    public void onFaile(Exception e) {

                    }
                });

    }


    /**
     * Formats milliseconds as minutes:seconds. It rounds to whole seconds first, then pads minutes
     * and seconds below 10 with a leading zero. For example, 125400 ms rounds to 125 s, giving
     * "02:05". Minutes are not wrapped at 60, so 3725000 ms gives "62:05".
     */
    public static String timeParse(long time) {
        long minutes = Math.round(time / 1000.0) / 60;
        String min = minutes + "";// 分钟
        long second = Math.round(time / 1000.0) % 60;
        if (minutes < 10) {
            min = 0 + "" + min;
        }
        if (second < 10) {
            min += ":" + 0 + second;
        } else {
            min += ":" + second;
        }
        return min;
    }

    /**
     * Fetches the item with dynamicId. On success it replaces pgcBean and redraws through
     * updateView; if the reply has no "info" object, pgcBean and the views are left unchanged.
     */
    private void getDynamicData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", dynamicId);
        OkHttpUtil.getInstance().init(this).params(treeMap).url(APIConfig.getHostUrl(APIConfig.PGCDETAILS)).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String t) {
                        ParseUtils parseUtils = ParseUtils.ParseString(t);
                        // The refresh header is closed on any reply and on network failure, the
                        // loading dialog on success and on network failure.
                        refreshLayout.closeHeaderOrFooter();
                        if (parseUtils.isSuccess()) {
                            LoadingUtils.getInstance().dismsiDialog();
                            JSONObject jsonObject = JSON.parseObject(parseUtils.getData()).getJSONObject("info");
                            if (jsonObject != null) {
                                pgcBean = JSON.parseObject(jsonObject.toJSONString(), PGCBean.class);
                                updateView(pgcBean);
                            }
                        } else {
                            // A server error leaves the loading dialog as it is and shows the
                            // server's message.
                            Toast.makeText(DetailsPGCActivity.this, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        e.printStackTrace();
                        LoadingUtils.getInstance().dismsiDialog();
                        refreshLayout.closeHeaderOrFooter();
                        Toast.makeText(DetailsPGCActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @SuppressLint("ResourceAsColor")
    private void updateView(PGCBean pgcBean) {
        // The item's user object must be present, because its avatar URL is read without a null
        // check.
        GlideUtils.setCircleImage(this, pgcBean.getUser().getAvatar_url(), dynamic_headimg);
        name_tv.setText(pgcBean.getNick_name());
        top_title.setCenterText(true, pgcBean.getTitle());
        // A null comment count shows "0" in the header and hides the bottom badge; otherwise both
        // show the count.
        if (pgcBean.getCommentsCount() == null) {
            comment_num.setText("(共有0条)");
            comment_bottom.setVisibility(View.GONE);
        } else {
            comment_num.setText("(共有" + pgcBean.getCommentsCount() + "条)");
            comment_bottom.setVisibility(View.VISIBLE);
            comment_bottom.setText(pgcBean.getCommentsCount() + "");
        }
        prisenum_tv.setText(pgcBean.getPraise() + "个赞");
        content_tv.setText(pgcBean.getTitle());
        create_time.setText(pgcBean.getCreate_time());
        contentsm_tv.setText(pgcBean.getSubtitle());
        // Follow status "1" gives the followed style and tag 1, and any other non-null value gives
        // the follow style and tag 0. A null status leaves the button and its tag unchanged.
        if (pgcBean != null && pgcBean.getUser_follow_status() != null) {
            if (pgcBean.getUser_follow_status().equals("1")) {//已关注
                focus_state.setText("已关注");
                focus_state.setBackgroundResource(R.drawable.circle_dynamic_bg);
                focus_state.setTextColor(getResources().getColor(R.color.text_bcolor));
                focus_state.setTag(1);
            } else {
                focus_state.setText("关注");
                focus_state.setBackgroundResource(R.drawable.goods_buy_gradient);
                focus_state.setTextColor(getResources().getColor(R.color.white));
                focus_state.setTag(0);
            }
        }

//        1为已点赞
        if (pgcBean.getPraise_status() == 0) {
            dynamic_prise.setBackgroundResource(R.mipmap.priseimg);
        } else {
            dynamic_prise.setBackgroundResource(R.mipmap.prise_red);
        }
        // The related-items adapter is built on the first successful fetch and only refreshed with
        // new data after that.
        if (pgcDetailsAdapter == null) {
            pgcDetailsAdapter = new PgcDetailsAdapter(DetailsPGCActivity.this, pgcBean.getRelevance_information_json());
            recmmend_listview.setAdapter(pgcDetailsAdapter);
        } else {
            pgcDetailsAdapter.refresh(pgcBean.getRelevance_information_json());
        }
        // The comment list is refreshed from the comment object's info; a NullPointerException
        // thrown during the refresh is logged and ignored.
        if (commetCircleAdapter != null && pgcBean.getComment() != null) {
            try {
                commetCircleAdapter.refresh(pgcBean.getComment().getInfo());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (iscomment == false) {
            // The item type is compared as a string: "1" loads the body HTML, "2" shows the video,
            // and any other value changes nothing here.
            if (pgcBean.getInformation_type().equals("1")) {//        文章类型 1文本 2视频
                dynamic_webview.setWebViewClient(mClient);
                dynamic_webview.setVisibility(View.VISIBLE);
                video_frame.setVisibility(View.GONE);
                top_title_frame.setVisibility(View.VISIBLE);
                // Wraps the body in a page that fits the device width, turns off user scaling and
                // centres images at a fixed width. For example, a body "<p>x</p>" becomes that
                // header followed by a 300-wide centred div containing it.
                String html = "<head><meta name=\"viewport\" content=\"initial-scale=1, user-scalable=0, minimal-ui,width=device-width\"><style>img{" +
                        "width:300!important;" +
                        "height:auto;" +
                        "display:block; margin: 0 auto;" +
                        "}</style></head>" +
                        "<div style=\"margin:0 auto;width:300\">" + pgcBean.getContent() + "</div>";
                // A null base URL means relative links in the body have no base to resolve
                // against.
                dynamic_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else if (pgcBean.getInformation_type().equals("2")) {
                video_frame.setVisibility(View.VISIBLE);
                dynamic_webview.setVisibility(View.GONE);
                top_title_frame.setVisibility(View.GONE);
                GlideUtils.setImage(this, pgcBean.getVideo_cover_url(), video.thumbImageView);
                // The video is started only on the first fetch that has a video URL; a later
                // refresh keeps the player as it is.
                if (isPlaying == false && pgcBean != null) {
                    if (pgcBean.getVideo_url() != null) {
                        video.setUp(pgcBean.getVideo_url(), "", 1);
                        video.startVideo();
                        isPlaying = true;
                    }
                }

            }
        }

    }

    /**
     * Posts a comment on this item as type "3", addressed to the author's user id, with the reply,
     * thumbnail and order fields empty. It reads pgcBean, so it is only reachable after a
     * successful fetch.
     */
    public void releaseComment(String comment) {//发表评论

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("source_id", dynamicId);
        treeMap.put("type", "3");
        treeMap.put("content", comment);
        treeMap.put("resource_type", "0");
        treeMap.put("thumb_img_url", "");
        treeMap.put("reply_parent_id", "");
        treeMap.put("parent_comment_id", "");
        treeMap.put("to_user_id", pgcBean.getUser_id()+"");
        treeMap.put("order_id", "");
        OkHttpUtil.getInstance().init(this).params(treeMap).url(APIConfig.getHostUrl(APIConfig.DYNAMICCOMMENT)).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String t) {
                        ParseUtils parseUtils = ParseUtils.ParseString(t);
                        if (parseUtils.isSuccess()) {
                            LoadingUtils.getInstance().dismsiDialog();
                            Toast.makeText(DetailsPGCActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                            // Setting iscomment before the refetch lets the new comment count and
                            // list appear without reloading the body or restarting the video.
                            iscomment = true;
                            getDynamicData();
                            inPutCommentDialog.dismiss();
                        } else {
                            if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                                Toast.makeText(DetailsPGCActivity.this, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onFaile(Exception e) {
                        // A network failure is only logged, and the input dialog stays open.
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void priseCucess() {
        iscomment = true;
        getDynamicData();
    }

    //关注/取消关注
    public void cancelDynamic() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("source_id", pgcBean.getUser_id());
        treeMap.put("source_user_type", pgcBean.getClient_type());

        OkHttpUtil.getInstance().init(this).paramsObject(treeMap).url(APIConfig.getHostUrl(APIConfig.DYNAMICFOUC)).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @SuppressLint({"WrongConstant", "ShowToast", "ResourceAsColor"})
                    @Override
                    public void onSuccess(String t) {
                        try {
                            ParseUtils parseUtils = ParseUtils.ParseString(t);
                            if (parseUtils.isSuccess()) {
                                Toast.makeText(DetailsPGCActivity.this, "成功", 2).show();
                                if (dynamicMoreOperationDialog != null) {
                                    dynamicMoreOperationDialog.dismiss();
                                }
                                // The new state comes from the button's tag rather than from
                                // pgcBean. Tag 0 becomes followed (tag 1, status "1") and tag 1
                                // becomes not followed; pgcBean is updated so the next more dialog
                                // shows the new state.
                                if ((Integer) focus_state.getTag() == 0) {
                                    focus_state.setText("已关注");
                                    focus_state.setBackgroundResource(R.drawable.circle_dynamic_bg);
                                    focus_state.setTextColor(getResources().getColor(R.color.text_bcolor));
                                    focus_state.setTag(1);
                                    pgcBean.setUser_follow_status("1");
                                } else {
                                    focus_state.setText("关注");
                                    focus_state.setBackgroundResource(R.drawable.goods_buy_gradient);
                                    focus_state.setTextColor(getResources().getColor(R.color.white));
                                    focus_state.setTag(0);
                                    pgcBean.setUser_follow_status("0");
                                }
                            } else {
                                if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                                    Toast.makeText(DetailsPGCActivity.this, parseUtils.getMessage(), 2).show();
                                }
                            }
                        } catch (AndroidRuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        Toast.makeText(DetailsPGCActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * The runnable reposts itself every 100 ms, moving the seek bar and the current-time label to
     * the music player's position each time.
     */
    Handler handler = new Handler();
    Runnable run = new Runnable() {
        @Override
        public void run() {
            music_seek.setProgress(MusicPlayerUtils.getInstance().mediaPlayer.getCurrentPosition());
            handler.postDelayed(run, 100);
            mCurrentTime.setText("" + DetailsPGCActivity.timeParse(MusicPlayerUtils.getInstance().mediaPlayer.getCurrentPosition()));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MusicPlayerUtils.getInstance().mediaPlayer != null) {
            MusicPlayerUtils.getInstance().mediaPlayer.stop();
            MusicPlayerUtils.getInstance().mediaPlayer.release();
            MusicPlayerUtils.getInstance().mediaPlayer = null;
            handler.removeCallbacks(run);
            handler = null;
        }

        try {
            // Video progress saving is turned off before all players are released; a
            // RuntimeException during release is logged.
            Jzvd.SAVE_PROGRESS = false;
            Jzvd.releaseAllVideos();
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses video playback while the screen is in the background.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the shared static id from this screen's own intent, so later requests use the
        // right id after another instance has changed it.
        dynamicId = getIntent().getStringExtra("dynamicId");
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        iscomment = false;
        getDynamicData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        refreshlayout.closeHeaderOrFooter();
        refreshlayout.setEnableLoadMore(true);
        showall_layout.setVisibility(View.VISIBLE);
    }

    /**
     * The related-items adapter, created lazily in updateView.
     */
    PgcDetailsAdapter pgcDetailsAdapter;
}
