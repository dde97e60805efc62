/*
 * Shows the details page for one online product whose item id arrives in the launching intent, and
 * lets the user buy it, collect it, share it, read its comments or open related columns. The flow
 * is onCreate, then initView, which binds views and registers a refresh receiver, then
 * initListener, which wires the clicks, then initData, which fetches the details. On success,
 * initData copies the purchase and collect flags into fields and calls updateView, which fills the
 * price countdown, comments, buy button and a header chosen by product type: rich text, audio or
 * video. The buy button either opens an existing order or calls postOrderData, which fetches order
 * data and opens the order page with orderBean. onRestart, onResume, onPause and onDestroy keep
 * the data, token, audio player, video player and countdown in step with the page's lifecycle.
 */
package com.lanvizo.artedu.activity.consumer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.OrderListDetailsActivity;
import com.lanvizo.artedu.activity.ParentsCommentActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.activity.YsbLoginActivity;
import com.lanvizo.artedu.adapter.CommentListAdapter;
import com.lanvizo.artedu.adapter.SpecialColumnAdapter;
import com.lanvizo.artedu.bean.BabyInfoBean;
import com.lanvizo.artedu.bean.CommentMapBean;
import com.lanvizo.artedu.bean.GoodsDetailsBean;
import com.lanvizo.artedu.bean.OrderDetilsBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.bean.SpecialColumnListBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ShareDialog;
import com.lanvizo.artedu.utils.TimeCountdownUtils;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.NoScrollListView;
import com.lanvizo.zjvideoplayer.videoview.Jzvd;
import com.lanvizo.zjvideoplayer.videoview.MyJzvdStd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

import tools.Lite;

/**
 * 类描述（线上商品详情）
 */

public class OnLineGoodsDetailsActivity extends YsbBaseActivity {

    /**
     * Set only in initVideoType, so onPause and onDestroy use a null check on it to tell whether
     * the video player is in use.
     */
    private MyJzvdStd mVideo; //视频
    private TitleCommonLayout mTitle; //头部布局
    private RecyclerView mListContent;
    private TextView goodsName; //商品配置布局名字
    private TextView goodsDetails; //商品配置布局文字简介
    private TextView goodsOfficeName; //商品端详情布局文字title
    private TextView goodsOfficeDetails; //商品详情布局文字简介
    private TextView goodsSaleTime; //商品布局发售时间
    private TextView readNum; //商品布局阅读量
    private TextView talkNum; //商品布局评论量
    private LinearLayout timeLimitLayout; //时间限制布局
    private TextView mNewPrice; //现价
    private TextView mOldPrice; //原价
    private TextView timeHour;
    private TextView timeMinute;
    private TextView timeSecond;
    protected TextView mNowBuy; //商品布局立即购买
    private CommentListAdapter adapter;
    private SpecialColumnAdapter specialColumnAdapter; //专栏adapter
    private LinearLayout mTextLayout; //电子图文布局
    private LinearLayout mMusicLayout; //音频布局
    private LinearLayout mVideoLayout; //视频布局
    private LinearLayout mMediaTextLayout; //音频和电子图文布局

    private TextView mCurrentTime; //音频布局中的播放时间
    private SeekBar mSeekBar; //音频布局中的seek
    private TextView mMusicAllTime; //音频布局中的总时长
    private ImageView mStopMusic; //音频布局中的开始按钮
    private ImageView mMusicBg; //背景图片
    private ImageView musicHeader;//音频布局中的头像
    protected NoScrollListView mSpecialList; //专栏列表

    private LinearLayout mOfficeLayout;
    protected ImageView mCollection; //收藏
    protected ImageView mShare; //分享
    private LinearLayout mButtomMenu; //底部操作布局

    private LinearLayout mNoCommentLayout; //暂无评论布局
    private MediaPlayer mediaPlayer;
    /**
     * Cleared on each reset in playerMusic and set in onPrepared; the play button starts playback
     * only when this is true, so a tap before preparation finishes does nothing.
     */
    private boolean isPrepared;

    protected TextView mCommentCount; //评论布局名字
    /**
     * Handed to CommentListAdapter when the adapter is built; later loads replace its contents
     * through adapter.updateView rather than through this field.
     */
    List<CommentMapBean.Info> commentList = new ArrayList<>();
    protected String goodsID, goodsType; //商品ID ,传递过来的商品类型
    /**
     * Starts as an empty bean so the comment and share click handlers can read it before the first
     * response arrives; each successful initData replaces it.
     */
    private GoodsDetailsBean goodsDetailsBean = new GoodsDetailsBean();

    /**
     * Copied from each details response. updateView shows the default collect icon only for 1, and
     * any other value shows the filled one. collectionInfo flips the value between 1 and 2
     * locally. The header builders and the time-limit section treat an orderSign of 1 as not
     * bought.
     */
    private int orderSign, collectSign; //是否购买，是否收藏 1 为没有 2为有
    protected ScrollView mScrollLayout; //ScrollView布局

    protected LinearLayout mAlphyLayout;//透明布局
    protected ImageView mAlphyback;
    protected TextView mAlphTitle;
    private String userToken;

    private Animation anim;
    /**
     * Set by updateView and read by the column list's item click, which indexes it by the clicked
     * position.
     */
    private List<SpecialColumnListBean> specialColumnList;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Written by the broadcast receiver built in initView and consumed in onRestart.
     */
    private boolean isRefresh; //是否刷新数据

    /**
     * Together with orderStatus, this decides in the buy click whether an existing order is
     * reopened instead of a new one being requested.
     */
    private String orderId;//订单ID
    private int orderStatus;//购买状态
    /**
     * postOrderData fills this same instance before passing it to the order page, so any fields a
     * subclass set earlier stay unless that method overwrites them.
     */
    protected OrderDetilsBean orderBean = new OrderDetilsBean();//下单信息，子类可先填入线下课/活动的选择
    /**
     * Read from the launching intent's "progress" extra, defaulting to 0 when the extra is absent;
     * updateBuyState uses it to decide whether to show the sold-out state.
     */
    protected int progress;

    private TextView mMediaBgWith;//背景

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is read here and again in onResume, so a login completed elsewhere is seen
        // when the user returns to this page.
        userToken = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
        // initView must run first because initListener attaches handlers to the views it finds;
        // initData runs last because its callback writes into those views.
        initView();
        initListener();
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initListener() {
        mCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession are dropped here, so only one comment page
                // opens.
                if (ButtonFastpoint.isFastDoubleClick())
                    return;
                Intent intent = new Intent(OnLineGoodsDetailsActivity.this, ParentsCommentActivity.class);
                if (goodsDetailsBean.getComment_list() != null) {
                    if (goodsDetailsBean.getComment_list().getInfo() != null) {
                        if (goodsDetailsBean.getComment_list().getInfo().size() > 0) {
                            // The whole details bean is cached under "commentlist" for the comment
                            // page, but only when at least one comment came back; with no
                            // comments, the page opens without a new save.
                            Lite.tableCache.saveObject("commentlist", goodsDetailsBean);
                        }
                    }
                }
                startActivity(intent);
            }
        });

        mNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Buying requires a login; with no token, the login page opens and nothing else
                // happens.
                if (TextUtils.isEmpty(userToken)) {
                    Intent intent = new Intent(OnLineGoodsDetailsActivity.this, YsbLoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // A non-empty orderId with status 1 reopens that order with orderState "1". Every
                // other case, including an empty orderId, falls through to postOrderData to
                // request a new order.
                if (!TextUtils.isEmpty(orderId)) {
                    if (orderStatus == 1) {
                        Intent intent = new Intent(OnLineGoodsDetailsActivity.this, OrderListDetailsActivity.class);
                        intent.putExtra("orderState", "1");
                        intent.putExtra("OrderID", orderId);
                        startActivity(intent);
                        return;
                    }
                }
                postOrderData();//首次购买

            }
        });
        mCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collecting requires a login in the same way as buying.
                if (TextUtils.isEmpty(userToken)) {
                    Intent intent = new Intent(OnLineGoodsDetailsActivity.this, YsbLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                collectionInfo();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userToken)) {
                    Intent intent = new Intent(OnLineGoodsDetailsActivity.this, YsbLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The share data is built from the latest details bean. For example, a share URL
                // of "/s" and an id of 42 give the link "/s?id=42".
                ShareInfoBean infoBean = new ShareInfoBean();
                infoBean.setShareName(goodsDetailsBean.getName());
                if (goodsDetailsBean.getSlogan() != null)
                    infoBean.setShareContent(Html.fromHtml(goodsDetailsBean.getSlogan()).toString());
                // The content and image are set only when a slogan and an image URL are present.
                if (goodsDetailsBean.getImgUrl() != null && goodsDetailsBean.getImgUrl().size() > 0)
                    infoBean.setImageUrl(goodsDetailsBean.getImgUrl().get(0).getUrl());
                infoBean.setShareUrl(goodsDetailsBean.getShareUrl() + "?id=" + goodsDetailsBean.getId());
                shareInfo(infoBean); //调用分享
            }
        });

        mSpecialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position indexes straight into specialColumnList, which updateView
                // set to the same list given to the adapter.
                if (specialColumnList != null) {
                    Intent intent = new Intent(OnLineGoodsDetailsActivity.this, DetailsColumnActivity.class);
                    intent.putExtra("goodsId", specialColumnList.get(position).getId() + "");
                    startActivity(intent);
                }
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older systems the title
        // bar never fades.
        if (Build.VERSION.SDK_INT >= 23) {
            mScrollLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // initVideoType sets isHasAlphy to false, so the fade is skipped entirely on
                    // video pages.
                    if (!isHasAlphy)
                        return;
                    if (scrollY <= 0) { //设置标题的背景颜色
                        mAlphTitle.setText("");
                        mAlphyLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    } else if (scrollY > 0 && scrollY <= imageHeight) { //滑动过程中渐变
                        if (goodsDetailsBean != null) {
                            mAlphTitle.setText(goodsDetailsBean.getName());
                        } else {
                            mAlphTitle.setText("商品详情");
                        }
                        // The title background fades in over the first imageHeight pixels of
                        // scroll. With imageHeight 200 and scrollY 50, scale is 0.25 and alpha is
                        // 63.75, which is cast to 63. At a scrollY of 200, alpha reaches 255.
                        // Beyond that, the white colour resource is used.
                        float scale = (float) scrollY / imageHeight;
                        float alpha = (255 * scale);
                        mAlphyLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    } else {    //过顶部banner高度后，背景颜色变成白色
                        mAlphyLayout.setBackgroundColor(getColor(R.color.white));
                    }
                }
            });
        }

        mAlphyback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is set by the refresh broadcast and cleared here, so one broadcast reloads
        // the details once.
        if (isRefresh) {
            isRefresh = false;
            initData();
        }
    }

    /**
     * Binds every view used by the page and reads the goodsID, goodsType and progress extras. It
     * also registers the refresh receiver, which onDestroy unregisters.
     */
    protected void initView() {
        setContentView(R.layout.activity_online_goods_details);
        // The receiver only raises isRefresh when the REFRESH_DETAILS action arrives; the reload
        // itself waits for onRestart, so it happens when the user comes back to this page.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                String action = intent.getAction();
                if (action == null)
                    return;
                if (action.equals(BrocardAction.REFRESH_DETAILS)) {
                    isRefresh = true;
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.REFRESH_DETAILS);
        registerReceiver(broadcastReceiver, intentFilter);

        // goodsID is sent as itemId when loading details and placing orders, and as source_id when
        // collecting.
        goodsID = getIntent().getStringExtra("goodsID");
        goodsType = getIntent().getStringExtra("goodsType");
        progress = getIntent().getIntExtra("progress", 0);
        mTitle = findViewById(R.id.online_details_title);

        mListContent = findViewById(R.id.online_details_comments_list);
        // Vertical scrolling is disabled on the comment list so the outer ScrollView handles all
        // scrolling and the list is laid out at full height inside it.
        LinearLayoutManager mManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        goodsName = findViewById(R.id.online_details_name);
        // Fake bold makes the paint draw the title heavier without a bold font file.
        goodsName.getPaint().setFakeBoldText(true);
        goodsDetails = findViewById(R.id.online_details_text);
        goodsOfficeName = findViewById(R.id.online_details_office_name);
        goodsOfficeName.getPaint().setFakeBoldText(true);
        goodsOfficeDetails = findViewById(R.id.online_details_office_text);
        goodsSaleTime = findViewById(R.id.online_details_saleTime);
        readNum = findViewById(R.id.online_details_read_num);
        talkNum = findViewById(R.id.online_details_talk_num);
        mNowBuy = findViewById(R.id.online_details_now_buy);
        adapter = new CommentListAdapter(this, commentList);

        mListContent.setLayoutManager(mManager);

        mListContent.setAdapter(adapter);

        mTextLayout = findViewById(R.id.online_details_text_layout);

        mMusicLayout = findViewById(R.id.online_header_music);
        mVideoLayout = findViewById(R.id.online_header_video);

        mSpecialList = findViewById(R.id.details_special_list);

        mCollection = findViewById(R.id.online_details_collect);
        mShare = findViewById(R.id.online_details_share);

        mButtomMenu = findViewById(R.id.online_details_bottom_menu);
        mMediaTextLayout = findViewById(R.id.online_details_media_text);
        mOfficeLayout = findViewById(R.id.online_details_office_layout);
        mNoCommentLayout = findViewById(R.id.no_comment_view);

        timeLimitLayout = findViewById(R.id.time_limit_layout);
        mNewPrice = findViewById(R.id.time_limit_new_price);
        mOldPrice = findViewById(R.id.time_limit_old_price);
        timeHour = findViewById(R.id.time_hour_tv);
        timeMinute = findViewById(R.id.time_minute_tv);
        timeSecond = findViewById(R.id.time_second_tv);

        mCommentCount = findViewById(R.id.online_details_comment_count);

        mScrollLayout = findViewById(R.id.online_details_scroll_layout);

        mAlphyLayout = findViewById(R.id.online_details_alphy_layout);
        mAlphyback = findViewById(R.id.online_details_alphy_back);
        mAlphTitle = findViewById(R.id.online_details_alphy_title);
        mMediaBgWith = findViewById(R.id.details_music_with_bg);

        TextView parentsText = findViewById(R.id.online_details_parent_text);
        parentsText.getPaint().setFakeBoldText(true);
    }

    /**
     * 点击收藏
     */
    private void collectionInfo() {
        // Sends the product id with type "1" to the collect endpoint. The response body is not
        // read; a success only flips the local collect flag and icon, and a failure leaves both
        // unchanged.
        TreeMap<String, Object> tree = new TreeMap<>();
        tree.put("source_id", goodsID);
        tree.put("type", "1");

        OkHttpUtil.getInstance().url(APIConfig.getHostUrl(APIConfig.CLECTION))
                .paramsObject(tree).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String resultStr) {
                // The toggle assumes the server flipped its state too: 1 becomes 2 with the filled
                // icon, and any other value becomes 1 with the default icon.
                if (collectSign == 1) {
                    collectSign = 2;
                    mCollection.setImageResource(R.mipmap.collection_true);
                } else {
                    collectSign = 1;
                    mCollection.setImageResource(R.mipmap.collection_default);
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    private void initData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("itemId", goodsID);
        // The current longitude and latitude from GetLocaTionUtils are sent as strings alongside
        // the item id.
        map.put("longitude", GetLocaTionUtils.getInstance(this).longitude + "");
        map.put("latitude", GetLocaTionUtils.getInstance(this).latitude + "");

        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.GOODSDETAILS))
                .paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String resultStr) {
                ParseUtils parseUtils = ParseUtils.ParseString(resultStr);
                // When the response reports failure, the server message is shown and the page
                // closes. A transport failure reaches onFaile, which leaves the page as it is.
                if (parseUtils.isSuccess()) {
                    goodsDetailsBean = JSON.parseObject(parseUtils.getData(), GoodsDetailsBean.class);
                    // These fields are copied before updateView because updateView and the header
                    // builders read the fields, not the bean, for the purchase and collect state.
                    orderSign = goodsDetailsBean.getOrderSign();
                    collectSign = goodsDetailsBean.getCollectSign();
                    orderId = goodsDetailsBean.getOrderId();
                    orderStatus = goodsDetailsBean.getOrderStatus();
                    updateView(goodsDetailsBean); //调用方法刷新页面
                } else {
                    Toast.makeText(OnLineGoodsDetailsActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * 更新页面
     *
     * @param bean
     */
    public void updateView(GoodsDetailsBean bean) {

        if (collectSign == 1) {
            mCollection.setImageResource(R.mipmap.collection_default);
        } else {
            mCollection.setImageResource(R.mipmap.collection_true);
        }

        // When the product has related columns, the comment header and the bottom buy menu are
        // both hidden.
        if (bean.getSpecialColumnList() != null && bean.getSpecialColumnList().size() > 0) {
            mCommentCount.setVisibility(View.GONE);
            mButtomMenu.setVisibility(View.GONE);
        } else {
            mCommentCount.setVisibility(View.VISIBLE);
            mButtomMenu.setVisibility(View.VISIBLE);
        }

        //限时处理
        if (bean.getProduct_details() != null && orderSign == 1) {
            if (!bean.getProduct_details().getId().equals("0")) {
                timeLimitLayout.setVisibility(View.VISIBLE);
                updateLimit(bean);
            } else {
                timeLimitLayout.setVisibility(View.GONE);
            }
        } else {
            timeLimitLayout.setVisibility(View.GONE);
        }

        //上架时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String millsTime = TimeUtils.millisTenString(String.valueOf(bean.getSaleTime()), format);
        goodsSaleTime.setText(millsTime);
        //5:音频 6:视频 4:电子图文
        readNum.setText(bean.getRealCount() + ""); //阅读
        if (bean.getComment_list() != null)
            talkNum.setText(bean.getComment_list().getTotalCount() + ""); //评论

        //专栏
        specialColumnList = bean.getSpecialColumnList();
        specialColumnAdapter = new SpecialColumnAdapter(this, specialColumnList);
        mSpecialList.setAdapter(specialColumnAdapter);

        //评论
        if (bean.getComment_list() != null) {
            if (bean.getComment_list().getInfo() != null && bean.getComment_list().getInfo().size() > 0) {
                // The header counts the comments returned in this response, while talkNum shows
                // the totalCount field, so the two numbers can differ.
                mCommentCount.setText(bean.getComment_list().getInfo().size() + "条评论");
                adapter.updateView(bean.getComment_list().getInfo());
                mNoCommentLayout.setVisibility(View.GONE);
                mListContent.setVisibility(View.VISIBLE);
            } else {
                mNoCommentLayout.setVisibility(View.VISIBLE);
                mListContent.setVisibility(View.GONE);
            }
        } else {
            mNoCommentLayout.setVisibility(View.VISIBLE);
            mListContent.setVisibility(View.GONE);
        }

        // updateBuyState runs before updateHeader; updateHeader may then change the title overlay
        // and the isHasAlphy flag for the chosen type.
        updateBuyState(bean);
        updateHeader(bean);
    }

    /**
     * Sets the buy button from shelf status, sold-out progress, purchase state and price.
     */
    protected void updateBuyState(GoodsDetailsBean bean) {
        // Checks run in this order: a shelf status of 3 means off the shelf, then a progress of
        // 100 means sold out, then a purchase mark of 2 means bought, then goodsType "7" hides the
        // buy menu, and otherwise the price is shown. Each of the first three states disables the
        // button.
        if (bean.getCustomerShelfStatus() != 3) {
            //进度为100表示已抢完
            if (progress != 100) {
                if (bean.getOrderSign() == 2) {
                    mNowBuy.setText("已购买");
                    mNowBuy.setTextColor(Color.parseColor("#94A7AF"));
                    mNowBuy.setBackgroundResource(R.drawable.applayhandupbg);
                    mNowBuy.setEnabled(false);
                } else if ("7".equals(goodsType)) {
                    mButtomMenu.setVisibility(View.GONE);
                } else {
                    if (bean.getProduct_details() != null) {
                        // The price string is parsed as a double to choose the label. For example,
                        // "9.9" gives "立即购买¥ 9.9", while "0" or "0.00" gives the free label.
                        if (Double.parseDouble(bean.getProduct_details().getActual_price()) > 0) {
                            mNowBuy.setText("立即购买¥ " + bean.getProduct_details().getActual_price());
                        } else {
                            mNowBuy.setText("限时免费");
                        }
                    }
                }
            } else {
                mNowBuy.setText("已抢完");
                mNowBuy.setTextColor(Color.parseColor("#94A7AF"));
                mNowBuy.setBackgroundResource(R.drawable.applayhandupbg);
                mNowBuy.setEnabled(false);
            }
        } else {
            mNowBuy.setText("商品已下架");
            mNowBuy.setTextColor(Color.parseColor("#94A7AF"));
            mNowBuy.setBackgroundResource(R.drawable.applayhandupbg);
            mNowBuy.setEnabled(false);
            Toast.makeText(this, "商品已下架", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateHeader(GoodsDetailsBean bean) {
        // Type 4 builds the rich-text header, 5 the audio header and 6 the video header; any other
        // type leaves the header as the layout defines it.
        int type = bean.getType();
        switch (type) {
            case 4:
                mMediaTextLayout.setVisibility(View.GONE);
                initTextType(bean);
                break;
            case 5:
                // Only the audio page draws under a translucent status bar.
                StatusBarCompat.translucentStatusBar(this);
                initMusicType(bean);
                break;
            case 6:
                // Video pages turn off the scroll fade and remove the overlay's padding.
                isHasAlphy = false;
                mAlphyLayout.setPadding(0, 0, 0, 0);
                initVideoType(bean);
                break;
        }
    }

    /**
     * 限时商品处理
     *
     * @param bean
     */
    private void updateLimit(GoodsDetailsBean bean) {
        // A price above zero is shown as the number itself; otherwise the free label is shown at
        // text size 18.
        if (Double.parseDouble(bean.getProduct_details().getActual_price()) > 0) {
            mNewPrice.setText(bean.getProduct_details().getActual_price() + "");
        } else {
            mNewPrice.setText("限时免费");
            mNewPrice.setTextSize(18);
        }

        // The strike-through flag is ORed into the existing paint flags, so the other flags are
        // kept.
        mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mOldPrice.setText("¥" + bean.getProduct_details().getOriginal_price());
        // The countdown field is in seconds and is multiplied by 1000 for milliseconds. For
        // example, "3600" becomes 3,600,000 ms. The shared countdown then sends ticks to this
        // page's handler.
        TimeCountdownUtils.getInstance(this).countdowntime(Long.parseLong(bean.getProduct_details().getCountdown()) * 1000, handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeHour.setText("" + TimeCountdownUtils.getInstance(OnLineGoodsDetailsActivity.this).hourStr);
            timeMinute.setText("" + TimeCountdownUtils.getInstance(OnLineGoodsDetailsActivity.this).minuteStr);
            timeSecond.setText("" + TimeCountdownUtils.getInstance(OnLineGoodsDetailsActivity.this).secondStr);
        }
    };

    /**
     * 调用分享
     */
    private void shareInfo(ShareInfoBean bean) {
        // The dialog is given the full screen width and anchored to the bottom, and a touch
        // outside it dismisses it.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ShareDialog shareDialog = new ShareDialog(OnLineGoodsDetailsActivity.this, R.style.share_dialog, screenWidth, 0);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setShareInfo(bean);
        shareDialog.show();
    }

    /**
     * 视频布局
     */
    private void initVideoType(GoodsDetailsBean bean) {

        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.small_video_icon);
        readNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        goodsName.setText(bean.getName());
        goodsDetails.setText(bean.getOtherInfo());
        mTextLayout.setVisibility(View.GONE);
        mMusicLayout.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.VISIBLE);
        RelativeLayout mNoBuyVideoLayout = findViewById(R.id.details_no_video_layout);
        ImageView mNoBuyVideo = findViewById(R.id.details_no_video_iv);
        RelativeLayout mBuyVideoLayout = findViewById(R.id.details_buy_video_layout);
        mVideo = findViewById(R.id.video_player);

        // If the product is not bought, the first image is shown as a cover. If it is bought, the
        // player is set up with the first video URL and playback starts at once.
        if (orderSign == 1) {
            if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
                GlideUtils.setImage(this, bean.getImgUrl().get(0).getUrl(), mNoBuyVideo);
            }
            mNoBuyVideoLayout.setVisibility(View.VISIBLE);
            mBuyVideoLayout.setVisibility(View.GONE);
        } else {
            mNoBuyVideoLayout.setVisibility(View.GONE);
            mBuyVideoLayout.setVisibility(View.VISIBLE);
            if (bean.getVideoUrl() != null && bean.getVideoUrl().size() > 0) {
                mVideo.setUp(bean.getVideoUrl().get(0).getUrl(), "", 1);
                mVideo.startVideo();
            }
        }
    }

    /**
     * 音频布局
     */
    private void initMusicType(GoodsDetailsBean bean) {

        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.small_listen_icon);
        readNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        goodsName.setText(bean.getName());
        goodsDetails.setText(bean.getOtherInfo());
        mTextLayout.setVisibility(View.GONE);
        mMusicLayout.setVisibility(View.VISIBLE);
        mVideoLayout.setVisibility(View.GONE);

        LinearLayout hasbuyLayout = findViewById(R.id.music_has_buy_layout);
        TextView noBuyLayout = findViewById(R.id.music_no_buy_layout);

        mCurrentTime = (TextView) findViewById(R.id.online_music_current);
        mSeekBar = (SeekBar) findViewById(R.id.online_music_seekbar);
        mMusicAllTime = (TextView) findViewById(R.id.online_music_alltime);
        mStopMusic = (ImageView) findViewById(R.id.online_music_stop);

        mMusicBg = findViewById(R.id.details_music_bg);
        musicHeader = findViewById(R.id.details_music_nopay_text);
        // The first image URL, when there is one, is used both for the background and for the
        // round header.
        if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
            GlideUtils.setTransForMationsImage(this, bean.getImgUrl().get(0).getUrl(), mMusicBg);
            GlideUtils.setCircleImage(this, bean.getImgUrl().get(0).getUrl(), musicHeader);
        }

        // Alpha 200 out of 255 leaves the background slightly see-through over the blurred cover
        // image.
        mMediaBgWith.getBackground().setAlpha(200); //设置透明度

        // For a bought product, the first entry of getVideoUrl is used as the audio source.
        if (orderSign == 1) {//没购买
            noBuyLayout.setVisibility(View.VISIBLE);
            hasbuyLayout.setVisibility(View.GONE);
        } else {
            noBuyLayout.setVisibility(View.GONE);
            hasbuyLayout.setVisibility(View.VISIBLE);
            String url = bean.getVideoUrl().get(0).getUrl();
            playerMusic(url); //播放音频
        }
    }

    /**
     * 电子图文布局处理
     */
    private void initTextType(GoodsDetailsBean bean) {
        // The rich-text page uses the plain title bar instead of the fading overlay.
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setCenterText(true, bean.getName());
        mAlphyLayout.setVisibility(View.GONE);
        mTextLayout.setVisibility(View.VISIBLE);
        mMusicLayout.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.GONE);

        WebView mTextWeb = (WebView) findViewById(R.id.online_details_text_web);
        // Links tapped inside the page load in this same WebView; returning true stops the system
        // from handling them.
        mTextWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mTextWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                view.loadUrl(url);
                return true;
            }
        });
        mTextWeb.getSettings().setLoadWithOverviewMode(true);
        mTextWeb.getSettings().setSupportZoom(false);
        mTextWeb.getSettings().setUseWideViewPort(false);
        mTextWeb.getSettings().setBuiltInZoomControls(false);

        RelativeLayout resultLayout = findViewById(R.id.online_details_faile_text);
        goodsOfficeName.setText(bean.getName());
        // Unpaid users see only the HTML summary and a cover image. Paid users get the full detail
        // HTML in the WebView, wrapped in a viewport meta tag and a style that centres images at
        // width 300 with auto height.
        if (1 == orderSign) { //如果没有支付
            goodsOfficeDetails.setText(Html.fromHtml(bean.getOtherInfo())); //设置文本
            resultLayout.setVisibility(View.VISIBLE);
            mTextWeb.setVisibility(View.GONE);

            ImageView noPay = findViewById(R.id.online_details_nopay_text);
            if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
                GlideUtils.setImage(this, bean.getImgUrl().get(0).getUrl(), noPay); //设置文本图片
            }

        } else { //支付

            goodsOfficeDetails.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            mTextWeb.setVisibility(View.VISIBLE);
            mTextWeb.loadDataWithBaseURL(null, "<head>" +
                            "<meta name=\"viewport\" content=\"initial-scale=1, user-scalable=0, minimal-ui," +
                            "width=device-width\">" +
                            "<style>img{width:300!important;height:auto;display:block; margin: 0 auto;}</style>" +
                            "</head><div style=\"margin:0 auto;width:300\">" + bean.getDetail() + "</div>",
                    "text/html", "utf-8", null);
        }
    }


    /**
     * 播放音频
     *
     * @param url
     */
    private void playerMusic(String url) {
        // A single MediaPlayer is reused. It is reset before a new data source is set because
        // MediaPlayer accepts setDataSource only in the idle state.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            isPrepared = false;
            mediaPlayer.setLooping(false);
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; preparation finishes later in onPrepared, and playback
            // does not begin until the user taps the button.
            mediaPlayer.prepareAsync();
            // red_stop is the image shown while not playing and red_start is the image shown while
            // playing.
            mStopMusic.setImageResource(R.mipmap.red_stop);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // One full turn around the view's centre every 10 seconds, repeated without end (-1), at
        // constant speed because of the linear interpolator; setFillAfter keeps the last angle
        // when the animation is cleared.
        anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(10000);
        anim.setRepeatCount(-1);
        anim.setInterpolator(new LinearInterpolator());

        mStopMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap pauses and stops the spin when playing; otherwise, if the player is
                // prepared, it starts playback and the spin.
                if (mediaPlayer.isPlaying()) {
                    mStopMusic.setImageResource(R.mipmap.red_stop);
                    mediaPlayer.pause();
                    musicHeader.clearAnimation();
                } else if (isPrepared) {
                    mStopMusic.setImageResource(R.mipmap.red_start);
                    mediaPlayer.start();
                    musicHeader.startAnimation(anim);
                }
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPrepared = true;
                // Duration is in milliseconds, so the seek bar's range matches getCurrentPosition
                // values. Position polling starts one second after preparation.
                int finalTime = mediaPlayer.getDuration();
                mSeekBar.setMax(finalTime);
                mMusicAllTime.setText("" + timeParse(finalTime));

                if (mediaHandler != null) {
                    mediaHandler.removeCallbacks(run);
                    mediaHandler.postDelayed(run, 1000);
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // A drag is applied to the player only while it is playing; the polling is then
                // restarted one second later.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    if (mediaHandler != null) {
                        mediaHandler.removeCallbacks(run);
                        mediaHandler.postDelayed(run, 1000);
                    }
                }
            }
        });
    }

    /**
     * Once started, run reposts itself every 100 ms, copying the player position to the seek bar
     * and the time label until onDestroy removes it.
     */
    Handler mediaHandler = new Handler();
    Runnable run = new Runnable() {
        @Override
        public void run() {
            mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            mediaHandler.postDelayed(run, 100);
            mCurrentTime.setText(timeParse(mediaPlayer.getCurrentPosition()) + "");
        }
    };

    /**
     * imageHeight is the scroll distance in pixels over which the title overlay fades in, and
     * isHasAlphy turns the fade on or off.
     */
    private int imageHeight = 200;
    private boolean isHasAlphy = true;

    /**
     * Formats milliseconds as mm:ss with rounded seconds. For example, 125,600 gives minute 2 and
     * a remainder of 5.6 s, which rounds to "02:06". For 59,700, the seconds round up to 60 and
     * carry over to give "01:00". Minutes are not capped, so 3,600,000 gives "60:00".
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = Math.round((duration % 60000) / 1000f); //四舍五入
        if (seconds == 60) {
            minute++;
            seconds = 0;
        }
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (seconds < 10) {
            time += "0";
        }
        time += seconds;
        return time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared countdown is cancelled only while it still ticks into this page's handler.
        TimeCountdownUtils countdown = TimeCountdownUtils.getInstance(getApplicationContext());
        if (countdown.handler == handler && countdown.timer != null) {
            countdown.timer.cancel();
        }
        // The media player is stopped and released, and both handlers are cleared and set to null,
        // only when an audio player was created.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaHandler.removeCallbacks(run);
            mediaHandler = null;
            handler.removeCallbacks(null);
            handler = null;
        }
        // This matches the registration made in initView.
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        if (mVideo != null) {
            Jzvd.SAVE_PROGRESS = false;
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * 首次购买
     * <p>
     * 请求订单信息
     */
    protected void postOrderData() {
        // Requests the purchase data for this item. On success, it fills orderBean from the loaded
        // details and the response, then opens the order page in state "0".
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("itemId", goodsID);

        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.POST_ORDER_DATA))
                .paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String resultStr) {
                ParseUtils parseUtils = ParseUtils.ParseString(resultStr);
                if (parseUtils.isSuccess()) {
                    try {
                        // Building an org.json object throws JSONException when the data is not a
                        // JSON object, which sends control to the catch, so no order page opens.
                        new JSONObject(parseUtils.getData());

                        com.alibaba.fastjson.JSONObject postJason = JSON.parseObject(parseUtils.getData());
                        // The single remainAmount value fills both the remaining amount and the
                        // wallet price.
                        double price = postJason.getDouble("remainAmount");
                        // The anonymous TypeReference subclass keeps the generic element type, so
                        // babyList is parsed into BabyInfoBean items rather than plain maps.
                        ArrayList<BabyInfoBean> list = JSON.parseObject(postJason.getString("babyList"),
                                new TypeReference<ArrayList<BabyInfoBean>>() {
                                });
                        OrderDetilsBean bean = orderBean;
                        bean.setItem_type(goodsDetailsBean.getType() + "");
                        bean.setItemId(goodsDetailsBean.getId() + "");
                        // The order's original_price is taken from the product's actual price, not
                        // its original price.
                        if (goodsDetailsBean.getProduct_details() != null)
                            bean.setOriginal_price(goodsDetailsBean.getProduct_details().getActual_price() + "");
                        if (goodsDetailsBean.getImgUrl() != null && goodsDetailsBean.getImgUrl().size() > 0)
                            bean.setImg_url(goodsDetailsBean.getImgUrl().get(0).getUrl() + "");
                        bean.setName(goodsDetailsBean.getName());
                        bean.setRemainAmount(price + "");
                        bean.setWallet_price(price + "");
                        bean.setItem_type(goodsDetailsBean.getType() + "");
                        bean.setBabyInfoBeanList(list);
                        Intent intent = new Intent(OnLineGoodsDetailsActivity.this, OrderListDetailsActivity.class);
                        intent.putExtra("orderState", "0");
                        intent.putExtra("postOrderBean", bean);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(OnLineGoodsDetailsActivity.this, parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        userToken = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
        // Resumes any video that the player library paused in onPause.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        // Audio is paused and its spin stopped whenever the page leaves the foreground, and the
        // icon is reset to the not-playing image; video is paused only if a player was set up.
        if (mediaPlayer != null) {
            mStopMusic.setImageResource(R.mipmap.red_stop);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                musicHeader.clearAnimation();
            }
        }
        if (mVideo != null) {
            Jzvd.goOnPlayOnPause();
        }
        super.onPause();
    }
}
