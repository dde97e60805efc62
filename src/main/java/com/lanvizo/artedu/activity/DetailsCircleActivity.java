/*
 * Shows one circle's detail screen: a header with the circle's cover, name, owner, join state and
 * counts, and below it the circle's list of posts. The circle id comes from the launching intent.
 * gettopdata requests the header, and its callback then calls initDynamicData whether the request
 * succeeded or failed, so the post list always loads after the header request ends.
 * Pull-to-refresh, returning to the screen and a successful join or leave all restart that same
 * chain. Join, leave and report go through operationCircle, while refreshPrise toggles a like on
 * the loaded item and updates its visible row in place.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.DynamicRecyleviewAdapter;
import com.lanvizo.artedu.bean.CirCleDetailBean;
import com.lanvizo.artedu.bean.DynamicBean;
import com.lanvizo.artedu.bean.DynamicItemBean;
import com.lanvizo.artedu.bean.NineGridModel;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SaveEditTextBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.view.CircleMoreOperationDialog;
import com.lanvizo.artedu.view.JoninCircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import compat.StringCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import qiu.niorgai.StatusBarCompat;

import tools.Lite;

/*
*
* 圈子详情界面
*
*
* */

public class DetailsCircleActivity extends YsbBaseActivity implements View.OnClickListener,OnRefreshListener,DynamicRecyleviewAdapter.OnRefreshItem {

    private LinearLayout nodata_lin;
    private NestedScrollView scrollview;
    private RelativeLayout rel_top;
    private LinearLayout back_lin, more_lin;
    private TextView circle_name_tv;
    private RecyclerView detailRecy;
    private RelativeLayout jonin_rel, circle_rel;
    private TextView circle_name, master_create_time, jonin_state, circle_instv, updata_time, dynum;
    private ImageView circle_bgimg;
    private LinearLayout circle_itrdce;
    private ImageView back_img, more_img;
    private DynamicRecyleviewAdapter dynamicRecyleviewAdapter;
    private List<NineGridModel> mList = new ArrayList<>();
    /**
     * Scroll distance in pixels over which the top bar fades from transparent to opaque; set to
     * 200 in initbodyview and read only by the scroll listener.
     */
    private int imageHeight;
    private JoninCircleDialog joninCircleDialog;
    private CircleMoreOperationDialog circleMoreOperationDialog;

    /**
     * Read from the "group_id" intent extra. It is sent as gang_id in all three requests and
     * compared against the group id of a cached draft before posting.
     */
    private String group_id;
    /**
     * Stays null until the first header response is parsed. The more button does nothing while it
     * is null, and operationCircle treats null as not yet joined.
     */
    private CirCleDetailBean cirCleDetailBean;
    /*新加动态部分：*/
    private DynamicBean dynamicBean;
    /**
     * Replaced on every successful list response; refreshPrise(int) indexes it directly with the
     * adapter position it receives.
     */
    private List<DynamicItemBean> dynamicItemBeanList;//图文列表
    private SmartRefreshLayout mBabyRefresh;  //刷新布局
    private SmartRefreshLayout refreshLayout;//下拉刷新布局
    ImageView circle_bg_img;
    RelativeLayout jonin_circle;
    private ImageView release_img;


    /**
     * Views must be looked up by inittopview and initbodyview before initlistener attaches
     * handlers, and before gettopdata starts the network chain whose callbacks write to those
     * views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under the status bar, so the top bar's background is controlled
        // only by the scroll listener below.
        StatusBarCompat.translucentStatusBar(this);
        setContentView(R.layout.circle_detailslayout);
        group_id = getIntent().getStringExtra("group_id");//获取到圈子id
        inittopview();//初始化上部布局
        initbodyview();//初始化下部布局
        initlistener();//初始化点击事件
        gettopdata();//获取上部布局数据


    }

    //初始化下部布局
    @SuppressLint("NewApi")
    public void initbodyview() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh); //刷新布局
        refreshLayout.setOnRefreshListener(this);
        release_img = (ImageView) findViewById(R.id.release_img);//发布按钮
        jonin_circle = (RelativeLayout) findViewById(R.id.jonin_circle);//底部加入圈子按钮
        scrollview = (NestedScrollView) findViewById(R.id.scrollview);//圈子详情的滚动布局
        rel_top = (RelativeLayout) findViewById(R.id.rel_top);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        more_lin = (LinearLayout) findViewById(R.id.more_lin);
        more_img = (ImageView) findViewById(R.id.more_img);
        back_img = (ImageView) findViewById(R.id.back_img);
        circle_itrdce = (LinearLayout) findViewById(R.id.circle_itrdce);
        circle_name_tv = (TextView) findViewById(R.id.circle_name_tv);
        nodata_lin=(LinearLayout)findViewById(R.id.nodata_lin);//没数据布局
        imageHeight = 200;
        // The title in the top bar starts fully transparent and only becomes visible as the header
        // scrolls away.
        circle_name_tv.setTextColor(Color.argb(0, 255, 255, 255));
        // The listener uses View.OnScrollChangeListener, which exists from API 23. On older
        // devices it is never attached, and the bar keeps its initial transparent look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top, the bar is transparent and the icons are white on rounded
                // backgrounds.
                if (scrollY <= 0) {
                    rel_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    back_lin.setBackground((getDrawable(R.drawable.bg_corners_gbg)));
                    back_img.setBackground(getDrawable(R.mipmap.back_white_left));
                    more_lin.setBackground(getDrawable(R.drawable.bg_corners_gbg));
                    more_img.setBackground(getDrawable(R.mipmap.more_white));
                    circle_name_tv.setTextColor(Color.argb(0, 255, 255, 255));
                } else if (scrollY > 0 && scrollY <= imageHeight) { //设置渐变图
                    // Example: scrollY 100 with imageHeight 200 gives scale 0.5 and alpha 127.5,
                    // which the cast truncates to 127 for both the bar and the title.
                    float scale = (float) scrollY / imageHeight;
                    float alpha = (255 * scale);
                    rel_top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // This branch does not change back_img or more_img, so the icons keep
                    // whichever set the last top or fully scrolled state applied.
                    back_lin.setBackground((getDrawable(R.drawable.bg_corners_gbg)));
                    more_lin.setBackground(getDrawable(R.drawable.bg_corners_gbg));
                    // The title fades in with the same alpha as the bar, using the red, green and
                    // blue channels of the normal title color.
                    int titleColor = getResources().getColor(R.color.color_ff203152);
                    circle_name_tv.setTextColor(Color.argb((int) alpha, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));
                } else {
                    // Past imageHeight, the bar is opaque white with dark icons, and the title is
                    // drawn in its full color.
                    rel_top.setBackgroundColor((getResources().getColor(R.color.white)));
                    back_lin.setBackground((getDrawable(R.drawable.bg_corners_whitebg)));
                    back_img.setBackground(getDrawable(R.mipmap.back_black_left));
                    more_lin.setBackground(getDrawable(R.drawable.bg_corners_whitebg));
                    more_img.setBackground(getDrawable(R.mipmap.more_black));
                    circle_name_tv.setTextColor(getResources().getColor(R.color.color_ff203152));


                }


            }
        });
        detailRecy = (RecyclerView) findViewById(R.id.circle_detail_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//动态recy管理器
        detailRecy.setLayoutManager(linearLayoutManager);
        dynamicRecyleviewAdapter = new DynamicRecyleviewAdapter(this);
        dynamicRecyleviewAdapter.isShowCircName = false;
        // Registers this activity as the adapter's OnRefreshItem, so row actions arrive in
        // refreshPrise, fouceonDynamic and refreshAllList below.
        dynamicRecyleviewAdapter.setOnRefreshItemListener(this);
        detailRecy.setAdapter(dynamicRecyleviewAdapter);
        dynamicRecyleviewAdapter.setCircleDetailLayout(true);//设置圈子详情判断
        scrollview.smoothScrollTo(0,20);
    }

    //初始化点击事件
    public void initlistener() {
        release_img.setOnClickListener(this);
        jonin_circle.setOnClickListener(this);
        back_lin.setOnClickListener(this);
        more_lin.setOnClickListener(this);

    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_lin: {//返回
                finish();
                break;
            }


            // Uses type 2, the same toggle request that the more dialog uses to leave.
            case R.id.jonin_circle: {//加入圈子
                operationCircle(group_id,2);
                break;
            }
            case R.id.more_lin: {//点击了更多按钮
                // Until the header has loaded, there are no statuses to configure the dialog with,
                // so the tap is ignored.
                if (cirCleDetailBean == null) {
                    break;
                }
                // A new dialog is built on each tap and kept in the field, so a successful
                // operationCircle can dismiss it.
                circleMoreOperationDialog = new CircleMoreOperationDialog(this);
                circleMoreOperationDialog.setisQuick(cirCleDetailBean.getFollow_status(), cirCleDetailBean.getGang_status(), cirCleDetailBean.getGang_author_status());
                // Leaving sends type 2 and reporting sends type 1; the result is handled in
                // operationCircle's callback.
                circleMoreOperationDialog.exit_circle_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operationCircle(group_id,2);//退出
                    }
                });
                circleMoreOperationDialog.report_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationCircle(group_id,1);
                    }
                });
                break;
            }
            case R.id.release_img: { //发布 按钮
                // A rapid second tap returns before any cache work or navigation.
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                // A cached draft is kept only when it was saved for this circle. A draft with no
                // group id, or with another circle's id, is deleted before the post screen opens.
                SaveEditTextBean saveEditTextBean= (SaveEditTextBean) Lite.tableCache.readObject("edittextbean");//读取缓存edittext内容
                if(saveEditTextBean!=null){
                    String bean_groupid=saveEditTextBean.getGroupid();
                    String now_groupid=group_id;//判断保存的是否为此圈子

                    if(bean_groupid==null||!bean_groupid.equals(now_groupid))//如果不符合则删除缓存
                        Lite.tableCache.deleteValue("edittextbean");
                }

                Intent it=new Intent();
                it.setClass(this,ReleasePostActivity.class);
                // The circle id is passed under the key "groupid", not "group_id".
                it.putExtra("groupid",group_id);
                startActivity(it);

            }


        }
    }


    //初始化上部布局
    public void inittopview() {

        circle_bg_img = (ImageView) findViewById(R.id.circle_bg_img);//背景图
        circle_name = (TextView) findViewById(R.id.circle_name);//头像旁边名称
        master_create_time = (TextView) findViewById(R.id.master_create_time);//圈子创建信息
        circle_bgimg = (ImageView) findViewById(R.id.circle_bgimg);//圈主头像
        jonin_state = (TextView) findViewById(R.id.jonin_state);//是否加入信息
        jonin_rel = (RelativeLayout) findViewById(R.id.jonin_rel);//底部未加入圈子信息
        circle_instv = (TextView) findViewById(R.id.circle_instv);//圈子简介
        updata_time = (TextView) findViewById(R.id.updata_time);//社区最后更新时间
        dynum = (TextView) findViewById(R.id.dynum);//累计帖子数量
        circle_rel = (RelativeLayout) findViewById(R.id.circle_rel);


    }


    //顶部 数据初始化
    public void inittopdata(CirCleDetailBean cirCleDetailBean) {
        // Called only after a successful header parse, so the bean is never null here.
        GlideUtils.setImage(this, cirCleDetailBean.getCover_url(), circle_bg_img);
        circle_name_tv.setText(cirCleDetailBean.getName());
        circle_name.setText(cirCleDetailBean.getName());
        master_create_time.setText(cirCleDetailBean.getMaster_user_name() + ".创建于" + cirCleDetailBean.getCreate_time());
        // A follow_status of 1 shows the member view: the owner avatar, the user's join time and
        // the release button, with the join bar and intro block hidden. Any other value shows the
        // member count and the join prompts.
        if (cirCleDetailBean.getFollow_status() == 1) {
            circle_bgimg.setVisibility(View.VISIBLE);
            GlideUtils.setCircleImage(this, cirCleDetailBean.getMaster_user_avatar_url(), circle_bgimg);
            jonin_state.setText(cirCleDetailBean.getUser_join_time());
            jonin_rel.setVisibility(View.GONE);
            release_img.setVisibility(View.VISIBLE);
            circle_rel.setVisibility(View.GONE);
            circle_itrdce.setVisibility(View.GONE);
        } else {
            circle_bgimg.setVisibility(View.GONE);
            jonin_state.setText(cirCleDetailBean.getFollow_count() + "人加入圈子");
            jonin_rel.setVisibility(View.VISIBLE);
            release_img.setVisibility(View.GONE);
            circle_rel.setVisibility(View.VISIBLE);
            circle_itrdce.setVisibility(View.VISIBLE);
        }

        circle_instv.setText(cirCleDetailBean.getDescription());
        updata_time.setText(cirCleDetailBean.getRecent_updates());
        // Appending an empty string turns the count into text, so setText does not treat it as a
        // resource id.
        dynum.setText(cirCleDetailBean.getArticle_count() + "");
        // The more button is hidden only when both statuses are 1. No path in this class makes it
        // visible again, so it stays hidden for the life of the activity.
        if (cirCleDetailBean.getGang_status() == 1 && cirCleDetailBean.getGang_author_status() == 1) {
            more_lin.setVisibility(View.GONE);
        }

    }

    //初始化动态部分数据
    public void initcircledynamic(List<DynamicItemBean> dynamicItemBeanList) {
        // The adapter receives the whole new list each time; nothing here appends or pages.
        dynamicRecyleviewAdapter.refreshdata(dynamicItemBeanList);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Re-fetches the header and the list whenever the user comes back, for example from
     * ReleasePostActivity, so new posts and state changes appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        gettopdata();


    }

    //操作圈子
    public void operationCircle(String gang_id, final int type) {
        // Both values go into a TreeMap, so the parameters are passed to OkHttpUtil in key order.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("gang_id", gang_id);
        treeMap.put("type", type);
        OkHttpUtil.getInstance().init(this).paramsObject(treeMap).url(APIConfig.getHostUrl(APIConfig.CRICLEOPTION)).build().execute(new OkHttpUtil.StringCallback() {//1：举报，2：加入或退出
            @Override
            @SuppressLint({"WrongConstant", "ShowToast"})
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    // Either dialog may be open when the request succeeds; both are closed if they
                    // exist.
                    if (joninCircleDialog != null)
                        joninCircleDialog.dismiss();
                    if (circleMoreOperationDialog != null)
                        circleMoreOperationDialog.dismiss();
                    if (type == 2) {//加入或退出
                        // The stored bean still holds the state from before the toggle. Example:
                        // follow_status 1 means the user just left, so joined is false, the join
                        // bar shows and the release button hides. gettopdata then reloads the real
                        // state from the server.
                        boolean joined = cirCleDetailBean == null || cirCleDetailBean.getFollow_status() != 1;
                        jonin_rel.setVisibility(joined ? View.GONE : View.VISIBLE);
                        release_img.setVisibility(joined ? View.VISIBLE : View.GONE);
                        gettopdata();

                    } else if (type == 1) {//举报成功
                        Toast.makeText(DetailsCircleActivity.this, "举报成功", 2).show();
                    }


                } else {
                    // A failure message is shown only when a user token is cached; otherwise the
                    // failure is silent.
                    if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN)))
                        Toast.makeText(DetailsCircleActivity.this, parseUtils.getMessage(), 2).show();
                    return;
                }


            }

            // A network failure gives no feedback and leaves any open dialog on screen.
            @Override
            public void onFaile(Exception e) {


            }
        });


    }


    //获取顶部数据
    public void gettopdata() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("gang_id", group_id);
        OkHttpUtil.getInstance().paramsObject(treeMap).url(APIConfig.getHostUrl(APIConfig.CIRCLEDETAILS)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            @SuppressLint({"WrongConstant", "ShowToast"})
            public void onSuccess(String response) {
                // The list request starts before the header is parsed, so it runs even when the
                // header response reports an error.
                initDynamicData();//获取动态数据
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    JSONObject data = null;
                    try {
                        // If "info" is present but is not an object, the ClassCastException is
                        // caught, data stays null and the header keeps its previous content.
                        data = jsonObject.getJSONObject("info");

                    } catch (ClassCastException e) {
                        e.printStackTrace();

                    }
                    if (data != null) {
                        // The bean is replaced on every successful parse, so later clicks and
                        // toggles see the newest statuses.
                        cirCleDetailBean = JSON.parseObject(data.toJSONString(), CirCleDetailBean.class);
                        inittopdata(cirCleDetailBean);

                    }


                } else {
                    Toast.makeText(DetailsCircleActivity.this, parseUtils.getMessage(), 2).show();

                }


            }

            @Override
            public void onFaile(Exception e) {
                initDynamicData();//获取动态数据
            }
        });

    }

    //获得圈子的动态数据列表
    private void initDynamicData() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("gang_id", group_id);
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getHostUrl(APIConfig.CIRCLEDETAILSDYNAMIC))
                .paramsObject(treeMap)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                Log.e("network",response);
                if (parseUtils.isSuccess()) {
                    // The loading dialog is dismissed on every response.
                    LoadingUtils.getInstance().dismsiDialog();
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    // The parsed data is written back to a JSON string and read again as a
                    // DynamicBean, whose info field holds the post items.
                    dynamicBean = JSON.parseObject(jsonObject.toJSONString(), DynamicBean.class);
                    dynamicItemBeanList = dynamicBean.getInfo();
                    //判断数据是否为空，如为空显示空布局，否则展示列表
                    if (dynamicItemBeanList == null || dynamicItemBeanList.size() <= 0) {
                        nodata_lin.setVisibility(View.VISIBLE);
                        detailRecy.setVisibility(View.GONE);

                    } else {
                        nodata_lin.setVisibility(View.GONE);
                        detailRecy.setVisibility(View.VISIBLE);
                        initcircledynamic(dynamicItemBeanList);


                    }
                    // The refresh header is closed here after a successful list response, and
                    // also after a failed one.
                    refreshLayout.closeHeaderOrFooter();//关闭刷新或加载动画


                } else {
                    LoadingUtils.getInstance().dismsiDialog();
                    refreshLayout.closeHeaderOrFooter();
                    Toast.makeText(DetailsCircleActivity.this, parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFaile(Exception e) {
                LoadingUtils.getInstance().dismsiDialog();
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    // Reloads the header, and through its callback the list as well, so one pull refreshes both
    // parts.
    gettopdata();//上部和下部同时刷新

    }
    /**
     * Position of the last like tap. refreshPrise(int) sets it before calling the item overload,
     * which uses this field rather than a parameter to find the row.
     */
    int priseposition=0;
    @Override
    public void refreshPrise(int position) {//点赞
       priseposition=position;
       // Assumes the list has loaded and that the adapter position maps directly to an index in
       // dynamicItemBeanList.
       refreshPrise(dynamicItemBeanList.get(position));

    }

    @Override
    public void fouceonDynamic(int position) {//关注动态
        initDynamicData();
    }
    //点赞
    @SuppressLint({"ResourceAsColor", "NewApi"})
    private void refreshPrise(final DynamicItemBean dynamicItemBean) {
        int prise = 0;
        //1已点赞，0未点赞
        if (dynamicItemBean.getMore().getPraise_status() == 0) {
            dynamicItemBean.getMore().setPraise_status(1);
            prise = dynamicItemBean.getPraise() + 1;
        } else if (dynamicItemBean.getMore().getPraise_status() == 1) {
            dynamicItemBean.getMore().setPraise_status(0);
            prise = dynamicItemBean.getPraise() - 1;

        }
        dynamicItemBean.setPraise(prise);

        // The holder is found only if the row is currently laid out. For an off-screen row, null
        // is returned and only the bean is changed.
        RecyclerView.ViewHolder viewHolder = detailRecy.findViewHolderForAdapterPosition(priseposition);
       if (null != viewHolder && viewHolder instanceof DynamicRecyleviewAdapter.ViewHolder_body) {
            // A count of zero shows the word label; other counts go through
            // StringCompat.formatnum.
            if (dynamicItemBean.getPraise() == 0) {//点赞数为0
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setText("点赞");

            } else {
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setText(StringCompat.formatnum(String.valueOf(dynamicItemBean.getPraise())));

            }
            // The icon and text color follow the new status: the normal icon for not liked, and
            // the highlighted icon and color for liked.
            if (dynamicItemBean.getMore().getPraise_status() == 0) {//未点赞状态
                Drawable dra = ContextCompat.getDrawable(this,R.mipmap.prise_nomal);
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setTextColor(ContextCompat.getColor(this, R.color.text_bcolor));
            } else {
                Drawable dra = ContextCompat.getDrawable(this,R.mipmap.circleprise);
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
                ((DynamicRecyleviewAdapter.ViewHolder_body) viewHolder).prise_tv.setTextColor(ContextCompat.getColor(this, R.color.text_release));
            }

        }
    }

    /**
     * Called by the adapter to reload only the post list, without requesting the header again.
     */
    @Override
    public void refreshAllList() {
        initDynamicData();
    }
}
