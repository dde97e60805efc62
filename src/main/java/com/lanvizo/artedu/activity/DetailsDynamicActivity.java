/*
 * Shows the detail screen for one posted dynamic: it fetches the post by id, fills in the author
 * header, text, praise, collect and follow state, and an image grid, audio player or video player
 * chosen by source type, plus the comment list. Most user actions (praise, report or delete,
 * follow toggle, collect, comment, share) go through onClick. The actions that post to the server
 * then either flip the cached DetailsDynamicBean and its views on success, or call getDynamicData
 * again and redraw everything through updateView. Audio playback runs through the MusicPlayerUtils
 * singleton, and a self-reposting Runnable on a main-thread Handler keeps the seek bar and time
 * label in step. Video pause, resume and release are done with static Jzvd calls from the
 * lifecycle methods.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.CommetCircleAdapter;
import com.lanvizo.artedu.adapter.NineGridViewPGCAdapter;
import com.lanvizo.artedu.bean.DetailsDynamicBean;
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

import compat.StringCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * Handles its own view clicks and receives comment-praise callbacks from CommetCircleAdapter. It
 * also gets pull-to-refresh and load-more events from SmartRefreshLayout, and initview registers
 * this instance with both of those sources.
 */
public class DetailsDynamicActivity extends YsbBaseActivity implements View.OnClickListener, CommetCircleAdapter.PriseCucess, OnRefreshListener, OnLoadMoreListener {


    private TextView focus_state;
    private TextView user_type;
    private TextView content_tv;
    private TextView prisenum_tv;
    private TextView visit_tv;
    private TextView comment_num;
    private TextView showall_layout;
    private TextView create_time;
    private TextView name_tv;
    private TitleCommonLayout top_title;
    private ImageView clection;
    /**
     * dynamicId is static, so it belongs to the class. Opening another detail screen overwrites
     * it, so each instance's requests use its own copy in currentDynamicId, and onResume writes
     * that copy back for the comment dialogs that read dynamicId.
     */
    public static String dynamicId;
    /**
     * Set once in onCreate and never changed afterwards, so a refresh still targets this post even
     * after another detail screen has overwritten the static dynamicId.
     */
    private String currentDynamicId;
    /**
     * Null until the first successful detail response and replaced on every refetch. The praise
     * and collect handlers change its More object in place, so the next toggle reads the new state
     * without a refetch.
     */
    private DetailsDynamicBean detailsDynamicBean;
    private ImageView share;
    private RecyclerView comment_recy;
    private List<DetailsDynamicBean.CommetsBean> commetsBeanList = new ArrayList<>();
    private DynamicMoreOperationDialog dynamicMoreOperationDialog;
    private CommetCircleAdapter commetCircleAdapter;
    private RelativeLayout circle_more; //更多操作
    private LinearLayout back_lin;
    private ImageView dynamic_headimg;
    private WebView dynamic_webview;
    private ImageView dynamic_prise;
    private GridView grid_img;
    private NineGridViewPGCAdapter nineGridViewAdapter;
    //音频播放
    private View audio_layout;
    private LinearLayout input_comm_lin;  //输入评论
    /**
     * A new dialog is created on each tap of the comment bar. releaseComment dismisses whichever
     * one this field holds when a comment post succeeds.
     */
    InPutCommentDialog inPutCommentDialog; //底部输入评论布局
    private ImageView play_button;
    private TextView mMusicAllTime;
    private TextView mCurrentTime;
    private SeekBar music_seek;
    private MyJzvdStd video;
    /**
     * Only logs the rendered content height once the HTML finishes loading. updateView attaches it
     * to dynamic_webview after each loadDataWithBaseURL call.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("zzz", "webview contentHeight=" + view.getContentHeight());
        }
    };
    private ImageView first_img;
    private TextView audio_name_tv;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout video_frame;
    private FrameLayout top_title_frame;
    private TextView comment_bottom;
    private DetailsDynamicBean.CommentAllBean commentAllBean;
    /**
     * Starts as the commentNum intent extra, is overwritten with the server count in updateView,
     * and goes up by one after a comment is posted.
     */
    public String commentNum;
    /**
     * Set to true once updateView starts a video. Later refetches from refresh, praise or comment
     * therefore do not call setUp and startVideo again, and nothing here resets it.
     */
    private boolean isPlaying;
    /**
     * Created with the activity on the main thread, so run executes there and may touch views.
     * onDestroy removes run and sets this to null only when the player field is not null.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_layout);
        // The id must be read before getDynamicData because that request uses currentDynamicId,
        // which is copied from this value on the next line.
        dynamicId = getIntent().getStringExtra("dynamicId");
        currentDynamicId = dynamicId;
        commentNum = getIntent().getStringExtra("commentNum");
        // initview must run before initlistener, which attaches listeners to the views it finds.
        // Both must come before getDynamicData, whose callback writes into those views.
        initview();
        initlistener();
        getDynamicData();

    }

    private void initview() {
        refreshLayout = findViewById(R.id.my_baby_refresh);
        refreshLayout.setOnRefreshListener(this);//刷新
        refreshLayout.setOnLoadMoreListener(this);//加载更多
        showall_layout = findViewById(R.id.showall_layout);
        comment_recy = findViewById(R.id.comment_recy);
        top_title = findViewById(R.id.top_title);
        top_title.setCenterText(true, "动态详情");
        video_frame = findViewById(R.id.video_frame);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        video = (MyJzvdStd) findViewById(R.id.video);
        top_title_frame = findViewById(R.id.top_title_frame);
        comment_recy.setLayoutManager(new LinearLayoutManager(this));
        // On this first call the adapter is always null, so it is created here. Comment praises
        // inside the list report back through priseCucess, which refetches the whole detail.
        if (commetCircleAdapter == null) {
            commetCircleAdapter = new CommetCircleAdapter(this);
            commetCircleAdapter.setOnPrisecucess(this);
        }
        comment_recy.setAdapter(commetCircleAdapter);
        // Turning off change animations lets rows that change during a rebind update in place
        // without the default cross-fade.
        RecyclerView.ItemAnimator animator = comment_recy.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        dynamic_headimg = (ImageView) findViewById(R.id.dynamic_headimg);
        dynamic_webview = (WebView) findViewById(R.id.dynamic_webview);
        circle_more = (RelativeLayout) findViewById(R.id.circle_more);
        name_tv = (TextView) findViewById(R.id.name_tv);
        user_type = (TextView) findViewById(R.id.user_type);
        create_time = (TextView) findViewById(R.id.create_time);
        focus_state = (TextView) findViewById(R.id.focus_state);
        content_tv = (TextView) findViewById(R.id.content_tv);
        visit_tv = (TextView) findViewById(R.id.visit_tv);
        comment_num = (TextView) findViewById(R.id.comment_num);
        prisenum_tv = (TextView) findViewById(R.id.prisenum_tv);
        clection = (ImageView) findViewById(R.id.clection);
        share = (ImageView) findViewById(R.id.share);
        dynamic_prise = (ImageView) findViewById(R.id.dynamic_prise);
        grid_img = (GridView) findViewById(R.id.grid_img);
        audio_layout = findViewById(R.id.audio_layout);
        input_comm_lin = (LinearLayout) findViewById(R.id.input_comm_lin);
        play_button = (ImageView) findViewById(R.id.play_button);
        mMusicAllTime = (TextView) findViewById(R.id.mMusicAllTime);
        mCurrentTime = (TextView) findViewById(R.id.mCurrentTime);
        music_seek = (SeekBar) findViewById(R.id.music_seek);
        first_img = (ImageView) findViewById(R.id.first_img);
        comment_bottom = (TextView) findViewById(R.id.comment_bottom);
        audio_name_tv = (TextView) findViewById(R.id.audio_name_tv);
        // The tag holds the audio state used by onClick: 0 means not started, 1 means playing, and
        // 2 means paused.
        play_button.setTag(0);
        WebSettings webSet = dynamic_webview.getSettings();
        // JavaScript stays off because the WebView only shows the post content as static HTML
        // passed in by updateView.
        webSet.setJavaScriptEnabled(false);
        webSet.setBlockNetworkImage(false);
        webSet.setBuiltInZoomControls(true);
        webSet.setSupportZoom(false);
    }

    /**
     * Every listener here is this activity, so all of these views go through onClick, which
     * branches on the view id.
     */
    private void initlistener() {
        circle_more.setOnClickListener(this);
        input_comm_lin.setOnClickListener(this);
        focus_state.setOnClickListener(this);
        play_button.setOnClickListener(this);
        dynamic_prise.setOnClickListener(this);
        clection.setOnClickListener(this);
        share.setOnClickListener(this);
        back_lin.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_comm_lin: //评论
                if (detailsDynamicBean == null) {
                    break;
                }
                // The send button posts whatever text is in the edit box at the moment of the tap.
                // releaseComment then needs detailsDynamicBean for the author id, and the null
                // check above ensures it is set.
                inPutCommentDialog = new InPutCommentDialog(this);
                inPutCommentDialog.release_comm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        releaseComment(inPutCommentDialog.comment_edit.getText().toString());
                    }
                });
                break;
            case R.id.back_lin:
                finish();
                break;
            case R.id.circle_more: //更多操作
                if (detailsDynamicBean == null) {
                    break;
                }
                dynamicMoreOperationDialog = new DynamicMoreOperationDialog(this);
                // This relies on detailsDynamicBean having been filled by a successful
                // getDynamicData. Until then it is null, and this handler, share, praise, collect,
                // follow and comment do nothing.
                dynamicMoreOperationDialog.setfoucStat(detailsDynamicBean.getMore().getUser_follow_status());
                dynamicMoreOperationDialog.setReport(detailsDynamicBean.getMore().getIs_author());
                // Authors send type 3 (delete) through the report button and everyone else sends
                // type 1 (report).
                if (detailsDynamicBean.getMore().getIs_author() == 1) {
                    dynamicMoreOperationDialog.dynamic_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            operationCircle(currentDynamicId, 3);
                        }
                    });
                } else {
                    dynamicMoreOperationDialog.dynamic_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            operationCircle(currentDynamicId, 1);
                        }
                    });
                }
                // The unfollow row uses cancelDynamic, the same follow toggle as the header
                // button. A successful response also dismisses this dialog, because cancelDynamic
                // dismisses dynamicMoreOperationDialog when it is not null.
                dynamicMoreOperationDialog.cancel_fouce_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelDynamic();
                    }
                });
                break;
            case R.id.focus_state: //关注
                if (detailsDynamicBean == null) {
                    break;
                }
                // The request carries no wanted state. Whether the label becomes followed or
                // unfollowed is decided on success from focus_state's tag, which updateView set
                // from the server's follow status.
                cancelDynamic(); //关注
                break;
            case R.id.dynamic_prise: //点赞
                if (detailsDynamicBean == null) {
                    break;
                }
                // Type 2 is the praise toggle. operationCircle reads the bean's current
                // praise_status on success to decide whether it was a like or an unlike.
                operationCircle(currentDynamicId, 2);
                break;
            case R.id.clection://收藏
                if (detailsDynamicBean == null) {
                    break;
                }
                clect();
                break;

            case R.id.play_button: //播放音频
                // State 0 starts the first entry of getContent_url through the singleton player
                // and then installs completion, prepared and seek-bar listeners on its mediaPlayer
                // field.
                if ((int) play_button.getTag() == 0) {
                    MusicPlayerUtils.getInstance().playerMusic(detailsDynamicBean.getContent_url().get(0));
                    //播放器播放完成状态变化监听
                    MusicPlayerUtils.getInstance().mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the state goes back to 0, so the next tap calls
                            // playerMusic again and starts from the beginning instead of resuming.
                            play_button.setTag(0);
                            play_button.setBackgroundResource((R.mipmap.nusic_ctr));
                        }
                    });

                    //播放器准备得到监听
                    MusicPlayerUtils.getInstance().mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Playback starts only once preparation finishes. The seek bar maximum
                            // is set to the duration in milliseconds, so progress values and
                            // seekTo use the same unit; for example, a 125400 ms track gives a max
                            // of 125400 and a label of 02:05.
                            mp.start();                      //启动
                            int totalTime = mp.getDuration(); //获取时长
                            music_seek.setMax(totalTime);     //让拖动条长度也为歌曲时长
                            mMusicAllTime.setText(timeParse(totalTime));   //改变TextView文本为歌曲时长

                            if (handler != null) {
                                // Removing the callback before posting keeps only one update loop
                                // running. After its first tick, run reposts itself every 100 ms.
                                handler.removeCallbacks(run);
                                handler.postDelayed(run, 1000);
                            }
                        }
                    });

                    //拖动条进度OnSeekBarChangeListener
                    music_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            //当拖动条的滑块位置发生改变时触发该方法
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            //当拖动条开始拖动时候触发的方法
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            //当拖动条停止拖动时候触发的方法,在此方法中,该停止方法中参数seekBar.getProgress()获得当前刻度的值
                            if (MusicPlayerUtils.getInstance().mediaPlayer.isPlaying()) {
                                int touchSeekTo = seekBar.getProgress();              //取得滑块seek的值
                                MusicPlayerUtils.getInstance().mediaPlayer.seekTo(touchSeekTo);
                                if (handler != null) {
                                    handler.removeCallbacks(run);
                                    handler.postDelayed(run, 1000);
                                }
                            }
                        }
                    });
                    // After the first tap the icon switches to pause and the state becomes 1, so
                    // the next tap takes the pause branch.
                    play_button.setBackgroundResource(R.mipmap.pauseplay);
                    play_button.setTag(1);
                } else if ((int) play_button.getTag() == 1) {
                    // Going from 1 to 2 pauses, and going from 2 to 1 resumes on the same prepared
                    // player without calling playerMusic again.
                    play_button.setTag(2);
                    play_button.setBackgroundResource((R.mipmap.nusic_ctr));
                    //暂停播放
                    MusicPlayerUtils.getInstance().pausePlay();
                } else if ((int) play_button.getTag() == 2) {
                    play_button.setBackgroundResource(R.mipmap.pauseplay);
                    play_button.setTag(1);
                    //开始播放
                    MusicPlayerUtils.getInstance().startPlay();
                }
                break;
            case R.id.share:  //分享
                if (detailsDynamicBean == null) {
                    break;
                }
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                // The share link is the share base URL from the More object followed by ?id= and
                // the post id, so for post 42 it ends in ?id=42.
                shareInfoBean.setShareUrl(detailsDynamicBean.getMore().getUgc_share_url() + "?id=" + detailsDynamicBean.getId());
                shareInfoBean.setShareName("壹哆哆");
                // An empty or null post text falls back to a fixed invitation line, so the share
                // always has some content text.
                if (TextUtils.isEmpty(detailsDynamicBean.getContent())) {
                    shareInfoBean.setShareContent("壹哆哆邀请您来看");
                } else {
                    shareInfoBean.setShareContent(detailsDynamicBean.getContent());
                }
                //1为图片   2为音频  3为视频
                if (detailsDynamicBean.getSource_type().equals("1")) {
                    if (detailsDynamicBean.getContent_url() != null && detailsDynamicBean.getContent_url().size() > 0) {
                        shareInfoBean.setImageUrl(detailsDynamicBean.getContent_url().get(0));
                    }
                }
                shareInfo(shareInfoBean);
                break;
        }
    }

    /**
     * type 1举报 2点赞
     **/
    public void operationCircle(String id, final int type) {
        // The values are Objects so type goes out as an int through paramsObject. The detail
        // request, by contrast, uses a String map with params.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", id);
        map.put("type", type);
        OkHttpUtil.getInstance().init(this).paramsObject(map)
                .url(APIConfig.getHostUrl(APIConfig.DYNAMICOPTION))
                .build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint({"WrongConstant", "ShowToast"})
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    // On success, type 1 only shows a toast and type 3 closes the screen. Any
                    // other type flips praise: from status 0 it sets 1 and adds one to the count,
                    // and otherwise it sets 0 and subtracts one. For example, 7 likes while
                    // unpraised shows 8 after a successful tap.
                    if (type == 1) {
                        Toast.makeText(DetailsDynamicActivity.this, "举报成功", 2).show();
                    } else if (type == 3) {
                        finish();
                    } else if (detailsDynamicBean.getMore().getPraise_status() == 0) {
                        detailsDynamicBean.getMore().setPraise_status(1);
                        dynamic_prise.setBackgroundResource(R.mipmap.prise_red);
                        Toast.makeText(DetailsDynamicActivity.this, "点赞成功", 2).show();
                        detailsDynamicBean.setPraise(detailsDynamicBean.getPraise() + 1);
                        prisenum_tv.setText(detailsDynamicBean.getPraise() + "个赞");
                    } else {
                        detailsDynamicBean.getMore().setPraise_status(0);
                        dynamic_prise.setBackgroundResource(R.mipmap.priseimg);
                        Toast.makeText(DetailsDynamicActivity.this, "取消点赞", 2).show();
                        detailsDynamicBean.setPraise(detailsDynamicBean.getPraise() - 1);
                        prisenum_tv.setText(detailsDynamicBean.getPraise() + "个赞");
                    }

                } else {
                    // A server error message is shown only when a user token is cached, so a
                    // logged-out user sees no toast here.
                    String token = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
                    if (!TextUtils.isEmpty(token)) {
                        Toast.makeText(DetailsDynamicActivity.this, parseUtils.getMessage(), 2).show();
                    }
                }
            }

            // Network failures leave the bean, the icons and the counts unchanged.
            @Override
            public void onFaile(Exception e) {
            }
        });
    }


    /**
     * Copies the player's current position into the seek bar and the current-time label, reposting
     * itself every 100 ms until onDestroy removes it.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            //将SeekBar位置设置到当前播放位置
            music_seek.setProgress(MusicPlayerUtils.getInstance().mediaPlayer.getCurrentPosition());
            handler.postDelayed(run, 100);
            mCurrentTime.setText(timeParse(MusicPlayerUtils.getInstance().mediaPlayer.getCurrentPosition()) + "");
        }
    };


    //进行时间转换
    public static String timeParse(long duration) {
        // Minutes come from whole 60000 ms blocks and the remainder is rounded to seconds. For
        // example, 125400 ms gives minute 2 and 5400 / 1000 = 5.4, which rounds to 5, so the
        // result is "02:05". A remainder that rounds to 60 carries into the minute. Minutes of 10
        // or more are printed without padding.
        long minute = duration / 60000;
        long seconds = Math.round((duration % 60000) / 1000.00f);
        if (seconds == 60) {
            minute++;
            seconds = 0;
        }

        String ms = "";
        ms += (minute < 10 ? "" + "0" : "") + minute + ":";
        ms += seconds < 10 ? "0" + seconds : seconds + "";
        return ms;
    }

    /**
     * Fetches the post by currentDynamicId. When the response succeeds with non-null data, it
     * replaces detailsDynamicBean and redraws the screen through updateView. It is called from
     * onCreate, pull-to-refresh, the comment praise callback and after a comment is posted.
     */
    private void getDynamicData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", currentDynamicId);
        OkHttpUtil.getInstance().init(this).params(map)
                .url(APIConfig.getHostUrl(APIConfig.DYNAMICDETAILS))
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                // The loading dialog is closed on success or exception, the refresh header or
                // footer on any result. On an error response the dialog is left as it is.
                refreshLayout.closeHeaderOrFooter();
                if (parseUtils.isSuccess()) {
                    LoadingUtils.getInstance().dismsiDialog();
                    String data = parseUtils.getData();
                    if (data != null) {
                        // The data string is parsed into a JSONObject and serialized back to a
                        // string before fastjson binds it to DetailsDynamicBean.
                        JSONObject jsonObject = JSON.parseObject(data);
                        detailsDynamicBean = JSON.parseObject(jsonObject.toJSONString(), DetailsDynamicBean.class);
                        updateView(detailsDynamicBean);

                    }
                } else {
                    Toast.makeText(DetailsDynamicActivity.this, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
                LoadingUtils.getInstance().dismsiDialog();
                refreshLayout.closeHeaderOrFooter();
                Toast.makeText(DetailsDynamicActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @SuppressLint("ResourceAsColor")
    private void updateView(DetailsDynamicBean absBean) {
        GlideUtils.setCircleImage(this, absBean.getMore().getAvatar_url(), dynamic_headimg);
        name_tv.setText(absBean.getMore().getNick_name());
        // create_time must be a numeric timestamp string, because Long.parseLong throws
        // NumberFormatException for anything else.
        create_time.setText(StringCompat.stampToDateall(Long.parseLong(absBean.getCreate_time())));
        if (absBean.getMore().getIs_author() == 1) { //我发布的动态   不显示关注
            focus_state.setVisibility(View.GONE);
        } else {
            focus_state.setVisibility(View.VISIBLE);
        }
        // The tag stores the follow state as 1 or 0, so cancelDynamic can flip the label locally
        // after a successful toggle without a refetch.
        if (absBean.getMore().getUser_follow_status() == 1) {  //已经关注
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
        if (absBean.getMore().getPraise_status() == 0) { //没有点赞
            dynamic_prise.setBackgroundResource(R.mipmap.priseimg);
        } else {
            dynamic_prise.setBackgroundResource(R.mipmap.prise_red);
        }
        if (absBean.getContent() != null && !absBean.getContent().equals("")) {
            content_tv.setVisibility(View.VISIBLE);
            content_tv.setText(absBean.getContent());
        } else {
            content_tv.setVisibility(View.GONE);
        }
        visit_tv.setText(absBean.getVisit() + "人阅读");
        if (absBean.getCommentsCount() == 0) {
            comment_num.setText("(共有0条)");
        } else {
            comment_num.setText("(共有" + absBean.getCommentsCount() + "条)");
        }
        // The server count replaces both the intent extra and any increment made by
        // releaseComment. A post with 5 comments sets commentNum to "5".
        commentNum = absBean.getCommentsCount() + "";
        prisenum_tv.setText(absBean.getPraise() + "个赞");
        // commentNum always holds a string after the line above, so a nonzero count shows it in
        // the bottom badge, while a count of 0 leaves the badge's visibility as it was before.
        if (commentNum != null) {
            if (!commentNum.equals("0")) {
                comment_bottom.setVisibility(View.VISIBLE);
                comment_bottom.setText(commentNum);
            }
        } else {
            comment_bottom.setVisibility(View.GONE);
        }

        if (absBean.getMore().getCollect_status() == 0) { //没有收藏
            clection.setBackgroundResource(R.mipmap.clection_img);
        } else {
            clection.setBackgroundResource(R.mipmap.cleced_bg);
        }

        //1为图片   2为音频  3为视频
        if (absBean.getSource_type().equals("1")) {  //图片
            video_frame.setVisibility(View.GONE);
            top_title_frame.setVisibility(View.VISIBLE);
            audio_layout.setVisibility(View.GONE);
            grid_img.setVisibility(View.VISIBLE);
            // A new grid adapter is built from the content URLs on every redraw, so the grid
            // always reflects the latest fetch.
            nineGridViewAdapter = new NineGridViewPGCAdapter(DetailsDynamicActivity.this, absBean.getContent_url());
            grid_img.setAdapter(nineGridViewAdapter);
        } else if (absBean.getSource_type().equals("2")) { //音频
            video_frame.setVisibility(View.GONE);
            top_title_frame.setVisibility(View.VISIBLE);
            audio_layout.setVisibility(View.VISIBLE);
            grid_img.setVisibility(View.GONE);
            audio_name_tv.setVisibility(View.VISIBLE);
            audio_name_tv.setText(absBean.getVoice_title());
            // The return value is ignored. The total-time label is built from
            // StringCompat.minuteStr and StringCompat.secondStr, which are read right after this
            // call.
            StringCompat.FormatLongToTimeStr(new Long(absBean.getDuration()));
            mMusicAllTime.setText(StringCompat.minuteStr + ":" + StringCompat.secondStr);
        } else if (absBean.getSource_type().equals("3")) {//视频
            video_frame.setVisibility(View.VISIBLE);
            top_title_frame.setVisibility(View.GONE);
            audio_layout.setVisibility(View.GONE);
            grid_img.setVisibility(View.GONE);
            GlideUtils.setImage(this, absBean.getVideo_image_url(), video.thumbImageView);
            // The video is set up and started only on the first video redraw, and only when the
            // first content URL exists and is not null.
            if (!isPlaying) {
                if (absBean != null) {
                    try {
                        if (absBean.getContent_url() != null && absBean.getContent_url().size() > 0 && absBean.getContent_url().get(0) != null) {
                            video.setUp(absBean.getContent_url().get(0), "", 1);
                            video.startVideo();
                            isPlaying = true;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }


        } else {
            video_frame.setVisibility(View.GONE);
            top_title_frame.setVisibility(View.VISIBLE);
            audio_layout.setVisibility(View.GONE);
            grid_img.setVisibility(View.GONE);

        }

        // Replaces the comment list with the comment info from this fetch, so a new comment or a
        // changed comment praise shows up after getDynamicData.
        if (commetCircleAdapter != null) {
            commetCircleAdapter.refresh(absBean.getComment().getInfo());
        }

        // The post text is loaded into the WebView as HTML with a null base URL and no history
        // URL. This happens for every source type and in addition to content_tv.
        dynamic_webview.loadDataWithBaseURL(null, absBean.getContent(), "text/html", "utf-8", null);
        dynamic_webview.setWebViewClient(mClient);

    }


    /****
     *
     *评论
     * **/
    public void releaseComment(String value) {
        // The reply, parent and order fields are sent empty, and to_user_id is the post author's
        // id. This is why detailsDynamicBean must already be loaded, which the comment tap checks
        // before opening the dialog.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("source_id", currentDynamicId);
        map.put("type", "2");
        map.put("content", value);
        map.put("resource_type", "0");
        map.put("thumb_img_url", "");
        map.put("reply_parent_id", "");
        map.put("parent_comment_id", "");
        map.put("to_user_id", String.valueOf(detailsDynamicBean.getUser_id()));
        map.put("order_id", "");
        OkHttpUtil.getInstance().init(this).params(map)
                .url(APIConfig.getHostUrl(APIConfig.DYNAMICCOMMENT))
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    LoadingUtils.getInstance().dismsiDialog();
                    Toast.makeText(DetailsDynamicActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                    // The count is raised only if it is neither null nor the text "null", so "5"
                    // becomes "6". The refetch below then overwrites it with the server count in
                    // updateView.
                    if (commentNum != null) {
                        if (!commentNum.equals("null")) {
                            int noum = Integer.parseInt(commentNum);
                            commentNum = String.valueOf(noum + 1);
                        }
                    }

                    // The full detail is fetched again so the new comment appears in the list and
                    // the counts come from the server. The dialog is dismissed after that call is
                    // issued.
                    getDynamicData();
                    inPutCommentDialog.dismiss();
                } else {
                    String token = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
                    if (!TextUtils.isEmpty(token)) {
                        Toast.makeText(DetailsDynamicActivity.this, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd.goOnPlayOnPause pauses video while the screen is in the background, and onResume
        // calls goOnPlayOnResume to continue it.
        Jzvd.goOnPlayOnPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        dynamicId = currentDynamicId;
        // dynamicId has just been restored for the comment dialogs, and video playback resumes
        // here.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void priseCucess() {
        getDynamicData();
    }

    /**
     * 关注 取消关注 dynamic
     **/
    public void cancelDynamic() {
        // Sends the author's user id and client type, both read from detailsDynamicBean. A
        // successful response toasts, dismisses the more-operations dialog if one exists, and
        // flips the header button by its current tag.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("source_id", detailsDynamicBean.getUser_id());
        map.put("source_user_type", detailsDynamicBean.getClient_type());
        OkHttpUtil.getInstance().init(this).paramsObject(map)
                .url(APIConfig.getHostUrl(APIConfig.DYNAMICFOUC))
                .build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint({"WrongConstant", "ShowToast", "ResourceAsColor"})
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    Toast.makeText(DetailsDynamicActivity.this, "成功", 2).show();
                    if (dynamicMoreOperationDialog != null) {
                        dynamicMoreOperationDialog.dismiss();
                    }
                    // Tag 0 becomes the followed style with tag 1, and any other tag becomes the
                    // unfollowed style with tag 0, so repeated taps alternate as long as each
                    // request succeeds.
                    if ((int) focus_state.getTag() == 0) {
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
                } else {
                    String token = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
                    if (!TextUtils.isEmpty(token)) {
                        Toast.makeText(DetailsDynamicActivity.this, parseUtils.getMessage(), 2).show();
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                Toast.makeText(DetailsDynamicActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the singleton's MediaPlayer and clears its field. The update loop and
        // the handler are cleared only inside this branch, so when no player exists the handler is
        // left as it is.
        if (MusicPlayerUtils.getInstance().mediaPlayer != null) {
            MusicPlayerUtils.getInstance().mediaPlayer.stop();
            MusicPlayerUtils.getInstance().mediaPlayer.release();
            MusicPlayerUtils.getInstance().mediaPlayer = null;
            handler.removeCallbacks(run);
            handler = null;
        }
        // The video cleanup runs inside a try block, so a RuntimeException from the player is
        // logged and does not break onDestroy.
        try {
            Jzvd.SAVE_PROGRESS = false;
            Jzvd.releaseAllVideos();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void clect() {
        // Posts a collect request of type 2 for this post. As with praise, the direction comes
        // from the bean's collect_status, and the icon and the bean change only after a successful
        // response.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("source_id", currentDynamicId);
        map.put("type", 2);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.CLECTION))
                .paramsObject(map)
                .build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);

                Log.i("response", "parseUtils:" + response);
                if (parseUtils.isSuccess()) {
                    if (detailsDynamicBean.getMore().getCollect_status() == 0) {
                        clection.setBackgroundResource(R.mipmap.cleced_bg);
                        detailsDynamicBean.getMore().setCollect_status(1);
                    } else {
                        clection.setBackgroundResource(R.mipmap.clection_img);
                        detailsDynamicBean.getMore().setCollect_status(0);
                    }
                } else {
                    // Unlike praise and follow, a failed collect shows the server message whether
                    // or not a user token is cached.
                    Toast.makeText(DetailsDynamicActivity.this, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh re-fetches the detail; the header is closed in the success and failure
        // paths of getDynamicData.
        getDynamicData();
    }


    private void shareInfo(ShareInfoBean shareInfoBean) {
        //获取屏幕宽度
        WindowManager wm = getWindowManager();
        // getDefaultDisplay().getWidth() gives the screen width in pixels. That width is passed to
        // ShareDialog, which is then anchored to the bottom of the window.
        int width = wm.getDefaultDisplay().getWidth();
        ShareDialog shareDialog = new ShareDialog(this, R.style.share_dialog, width, 0);
        shareDialog.setCanceledOnTouchOutside(true);
        Window window = shareDialog.getWindow();
        //底部
        window.setGravity(Gravity.BOTTOM);
        shareDialog.setShareInfo(shareInfoBean);
        shareDialog.show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more fetches no data. It reveals showall_layout, closes the footer right away, and
        // keeps load-more enabled so the gesture can fire again.
        showall_layout.setVisibility(View.VISIBLE);
        refreshLayout.closeHeaderOrFooter();
        refreshLayout.setEnableLoadMore(true);

    }

    UpdataCommentNum updataCommentNum;

    /**
     * Callback type for being told the comment count changed. The listener is stored in
     * updataCommentNum through setUpdataCommtNum.
     */
    public interface UpdataCommentNum {
        void updataCommentNum();
    }

    public void setUpdataCommtNum(UpdataCommentNum updataCommtNum) {
        updataCommentNum = updataCommtNum;
    }
}
