/*
 * Shows the detail page of a single demand, chosen by the "id" and "type" intent extras, for a
 * teacher (cached user type "2") or an institution ("3"). onCreate picks a layout from the user
 * type and type, binds views in initview, then getDemandData posts a request whose callback fills
 * every view through updataView and playVideo. The scroll view and the radio tabs steer each
 * other: scrolling fades the header and moves the tab selection, and tapping a tab scrolls to an
 * offset that the WebView client works out once the HTML detail has loaded. Tapping the apply
 * button runs an identity and certification check before the join request goes out.
 */
package com.lanvizo.artedu.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.consumer.ClassLocationActivity;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.institution.InstitutionSiteListActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.adapter.GoodsTopAdapter;
import com.lanvizo.artedu.bean.DemandBean;
import com.lanvizo.artedu.bean.IsPwdAndCertifyBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ShareDialog;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.DetailsScrollView;
import com.lanvizo.artedu.view.FlowLayout;
import com.lanvizo.zjvideoplayer.videoview.Jzvd;
import com.lanvizo.zjvideoplayer.videoview.JzvdStd;

import compat.StringCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * 需求详情
 */

public class DetailsDemandActivity extends YsbBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, JzvdStd.HideVideoType{
    private DetailsScrollView ideaScrollView;
    /**
     * Scroll fraction at which the tab text colors were last applied; setRadioButtonTextColor uses
     * it as its threshold base, and radioGroupListener recolors the tabs with it.
     */
    private float currentPercentage = 0.0f;
    private ImageView back_img;
    private LinearLayout headerParent;
    private LinearLayout header, choosetime_lin,viedeo_type;
    private RadioGroup radioGroup;
    private View one, two, three;
    private LinearLayout details_back, more_lin, place_num_lin,ins_active_lin,back_lin;
    private FlowLayout flowlayout;
    /**
     * Both come from the intent and default to 0; type 2 selects the class layout and the "课时"
     * (lesson) labels, type 3 the activity layout and the "场次" (session) labels.
     */
    private  int id, type;
    private WebView webView;
    private DemandBean demandBean;
    private JzvdStd jzvdStd;
    private ViewPager viewPager;
    /**
     * Pages of the top ViewPager: index 0 always holds the video page, and each image URL adds one
     * page after it.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Only the views that exist in the chosen layout are looked up, so for a given user type and
     * type some of these fields stay null and updataView touches only the matching ones.
     */
    private TextView online_details_video_tv, online_details_pic_tv, price, class_name, details, address_tv,apply_for_jonin,
           city_tv, people_num, class_num_tv, age_tv, active_data,place_num_tv, content_tv, place_num, active_time_tv,active_address
            , apeople_num, area_tv, getmoney_tv, orhter_rq, morecommets_tv;
    /**
     * Tag texts shown in flowlayout; updataView clears and rebuilds them on each load.
     */
    private List<String> mNames = new ArrayList<>();
    /**
     * Status returned by the server. It picks the apply button's text and style, and only 0, 3 or
     * 4 let a tap start the apply flow.
     */
    private int applyStatus;
    /**
     * Optional intent extra; the requests send it only when it is neither null nor "0".
     */
    private String applyId, userType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        type=getIntent().getIntExtra("type", 0);
        applyId=getIntent().getStringExtra("applyId");
        // The cached user type decides both the layout and which views initview looks up, and
        // getDemandData and applyforJonIn reuse the same cache value.
        userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        // Teacher users get the class layout for type 2 or the activity layout for type 3; user
        // type "3" always gets the institution layout, with its activity block hidden for type 2
        // and shown for type 3.
        if (userType.equals("2")) {
            if (type==2) {
                setContentView(R.layout.details_demand_class_layout);
            }else if (type==3){
                setContentView(R.layout.details_demand_active_layout);
            }
        } else if (userType.equals("3")) {
            setContentView(R.layout.details_demand_ins_layout);
            ins_active_lin=(LinearLayout) findViewById(R.id.ins_active_lin);
            if (type ==2){
                ins_active_lin.setVisibility(View.GONE);
            }else if (type ==3){
                ins_active_lin.setVisibility(View.VISIBLE);
            }
        }
        // The order matters: the views must be bound before the request callback calls updataView,
        // and initview needs the layout that was set above.
        initview();
        initlistener();
        getDemandData();

    }

    /**
     * Visible frame of the window, captured in initview; playVideo subtracts its top from the
     * header height.
     */
    Rect rectangle;

    /**
     * Binds the views shared by all layouts, then only the ones that exist for the current user
     * type and type, and wires the header fade and the two-way link between the scroll view and
     * the tabs.
     */
    private void initview() {
        flowlayout = (FlowLayout) findViewById(R.id.flowlayout);
        back_img = (ImageView) findViewById(R.id.back_img);
        details_back = (LinearLayout) findViewById(R.id.details_back);
        more_lin = (LinearLayout) findViewById(R.id.more_lin);
        header = (LinearLayout) findViewById(R.id.header);
        headerParent = (LinearLayout) findViewById(R.id.headerParent);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        ideaScrollView = (DetailsScrollView) findViewById(R.id.ideaScrollView);
        morecommets_tv = (TextView) findViewById(R.id.morecommets_tv);
        back_lin=(LinearLayout) findViewById(R.id.back_lin);
        choosetime_lin=(LinearLayout) findViewById(R.id.choosetime_lin);
        apply_for_jonin=(TextView)findViewById(R.id.apply_for_jonin);
        viedeo_type=(LinearLayout) findViewById(R.id.viedeo_type);
        price = (TextView) findViewById(R.id.price);
        class_name = (TextView) findViewById(R.id.class_name);
        details = (TextView) findViewById(R.id.details);
        address_tv = (TextView) findViewById(R.id.address_tv);
        getmoney_tv = (TextView) findViewById(R.id.getmoney_tv);
        orhter_rq = (TextView) findViewById(R.id.orhter_rq);
        // The place_num_lin click listener is registered only for teachers, because only their
        // layouts bind that row.
        if (userType.equals("2")) {
            place_num_lin = (LinearLayout) findViewById(R.id.place_num_lin);
            place_num_lin.setOnClickListener(this);
            switch (type){
                case 2:
                    city_tv = (TextView) findViewById(R.id.city_tv);
                    people_num = (TextView) findViewById(R.id.people_num);
                    age_tv = (TextView) findViewById(R.id.age_tv);
                    class_num_tv = (TextView) findViewById(R.id.class_num_tv);
                    break;
                case 3:
                    active_time_tv=(TextView)findViewById(R.id.active_time_tv);
                    active_address=(TextView) findViewById(R.id.active_address);
                    apeople_num=(TextView)findViewById(R.id.apeople_num);
                    area_tv=(TextView)findViewById(R.id.area_tv);
                    break;
            }
        } else if (userType.equals("3")) {
            city_tv = (TextView) findViewById(R.id.city_tv);
            active_data = (TextView) findViewById(R.id.active_data);
            place_num = (TextView) findViewById(R.id.place_num);
            content_tv = (TextView) findViewById(R.id.content_tv);
            place_num_tv = (TextView) findViewById(R.id.place_num_tv);
        }
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        //允许js脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);

        rectangle = new Rect();
        Window window = getWindow();
        // Reads the visible display frame at this point in onCreate, before the first layout pass.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // The header starts fully transparent and the scroll listener fades it in.
        header.setAlpha(0.0f);
        // The first tab is checked before radioGroupListener is attached at the end of this
        // method, so this initial check does not trigger a scroll.
        radioGroup.check(radioGroup.getChildAt(0).getId());
        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);


        ideaScrollView.setOnScrollChangedColorListener(new DetailsScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                // Values above 0.9 snap to 1 so the header becomes fully opaque a little before
                // the scroll ends; for example 0.95 becomes 1.0, giving a white background with
                // alpha 255, while 0.5 gives alpha 127.
                float headerPercentage = percentage > 0.9f ? 1.0f : percentage;
                int HeaderColor = getAlphaColor(headerPercentage);

                header.setBackgroundDrawable(new ColorDrawable(HeaderColor));
                header.setAlpha(255 * headerPercentage);

                setRadioButtonTextColor(percentage);

                // Past 60 percent the header is light enough that the dark back arrow is shown
                // with no circle behind it; below that the white arrow gets a rounded background
                // so it stays visible over the media.
                if (percentage > 0.6f) {
                    back_img.setBackgroundResource(R.mipmap.back_black_left);
                    details_back.setBackgroundColor(0);

                } else {
                    back_img.setBackgroundResource(R.mipmap.back_white_left);
                    details_back.setBackgroundResource(R.drawable.bg_corners_gbg);
                }

            }

            @Override
            public void onChangedFirstColor(float percentage) {

            }

            @Override
            public void onChangedSecondColor(float percentage) {

            }
        });

        // When the scroll view reports which section is in view, isNeedScrollTo is cleared around
        // the check so radioGroupListener only recolors the tabs and does not call setPosition
        // back, which would scroll the view again.
        ideaScrollView.setOnSelectedIndicateChangedListener(new DetailsScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int index) {
                isNeedScrollTo = false;
                radioGroup.check(radioGroup.getChildAt(index).getId());
                isNeedScrollTo = true;
            }
        });
        radioGroup.setOnCheckedChangeListener(radioGroupListener);
    }

    /**
     * 设置点击监听
     */
    private void initlistener() {
        details_back.setOnClickListener(this);
        apply_for_jonin.setOnClickListener(this);
        more_lin.setOnClickListener(this);
    }

    /**
     * 获取详情数据
     */
    private void getDemandData() {
        // The TreeMap keeps the request parameters ordered by key.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("type", type);
        // The server wants the user type reduced by one; for example a cached "2" (teacher) is
        // sent as 1. Integer.parseInt throws if the cached value is not numeric.
        map.put("userType", Integer.parseInt(Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE)) - 1);
        map.put("id", id);
        if (applyId!=null&&!applyId.equals("0")){
            map.put("applyId", applyId);
        }
        // Location comes from the shared GetLocaTionUtils instance at the moment the request is
        // built.
        map.put("longitude", GetLocaTionUtils.getInstance(this).longitude);
        map.put("latitude", GetLocaTionUtils.getInstance(this).latitude);
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.DEMANDSQUARE))
                .paramsObject(map)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                Log.i("response", "parseUtils:" + response);
                if (parseUtils.isSuccess()) {
                    // The data string is parsed into a generic object and then serialized again so
                    // fastjson can bind it to DemandBean.
                    JSONObject object = JSON.parseObject(parseUtils.getData());
                    try {
                        demandBean = JSON.parseObject(object.toJSONString(), DemandBean.class);
                        updataView(demandBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the server reports failure its message is shown in a long toast and no
                    // view is updated.
                    Toast.makeText(DetailsDemandActivity.this, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * Fills the whole page from one DemandBean. It runs on every successful fetch, including the
     * new fetch from onRestart, so each list-backed view is reset before it is refilled.
     */
    private void updataView(DemandBean demandBean) {
        applyStatus = demandBean.getApplyStatus();
        // The media pager is built first, so its header offset is set before the HTML loads and
        // its sections are measured.
        playVideo(demandBean);
        // Wraps the server HTML in a viewport meta tag and a style that centers every image at a
        // width of 300, so the WebView content fits the device width.
        String contentHtml = "<head><meta name=\"viewport\" content=\"initial-scale=1, user-scalable=0, minimal-ui,width=device-width\"><style>img{width:300!important;height:auto;display:block; margin: 0 auto;}</style></head>" +
                "<div style=\"margin:0 auto;width:300\">" + demandBean.getDetail() + "</div>";
        webView.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null);
        // mClient's onPageFinished computes the scroll offsets of the three sections once this
        // content has rendered.
        webView.setWebViewClient(mClient);
        // The tags are cleared because a second load (after onRestart) would otherwise append
        // duplicates to both the list and the layout.
        if (mNames != null && mNames.size() > 0) {
            mNames.clear();
            flowlayout.removeAllViews();
        }
        // Tags are the two category values plus the resource count with a unit chosen by type; for
        // example a resourceNum of 12 with type 2 gives "12课时".
        mNames.add(demandBean.getCategoryOneValue());
        mNames.add(demandBean.getCategoryTwoValue());
        switch (type){
            case 2:
                mNames.add(demandBean.getResourceNum()+"课时");
                break;
            case 3:
                mNames.add(demandBean.getResourceNum()+"场次");
                break;
        }
        // One margin object is shared by every tag view, which gives each tag a 5px margin on all
        // sides.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        for (int i = 0; i < mNames.size(); i++) {
            TextView tv = new TextView(this);
            tv.setText(mNames.get(i));
            tv.setTextColor(getResources().getColor(R.color.text_bcolor));
            tv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.textview_style));
            flowlayout.addView(tv, lp);
        }
        // Statuses 1 (waiting for review) and 8 (full) get the red style, 5 to 7 (group order
        // completed) get the green style, and 2, 3, 4 and 9 change only the text; any other value
        // keeps the layout's default button.
        switch (applyStatus){
            case 1:
                apply_for_jonin.setText("等待产品方审核，请耐心等待!");
                apply_for_jonin.setBackgroundResource(R.mipmap.applyforred);
                apply_for_jonin.setTextColor(getResources().getColor(R.color.record_color));
                break;
            case 2:
                apply_for_jonin.setText("已通过");
                break;
            case 3:
                apply_for_jonin.setText("您的申请被拒绝,可重新申请");
                break;
            case 4:
                apply_for_jonin.setText("申请加入");
                break;
            case 5:
                apply_for_jonin.setText("产品拼单已完成");
                apply_for_jonin.setBackgroundResource(R.mipmap.applyforgreen);
                apply_for_jonin.setTextColor(getResources().getColor(R.color.white));
                break;
            case 6:
                apply_for_jonin.setText("产品拼单已完成");
                apply_for_jonin.setBackgroundResource(R.mipmap.applyforgreen);
                apply_for_jonin.setTextColor(getResources().getColor(R.color.white));
                break;
            case 7:
                apply_for_jonin.setText("产品拼单已完成");
                apply_for_jonin.setBackgroundResource(R.mipmap.applyforgreen);
                apply_for_jonin.setTextColor(getResources().getColor(R.color.white));
                break;
            case 8:
                // For status 8 a teacher is told the teacher places are full, while any other user
                // is told the venue is full.
                if (userType.equals("2")) {
                    apply_for_jonin.setText("您申请的的产品,招募老师已满!");
                    apply_for_jonin.setBackgroundResource(R.mipmap.applyforred);
                    apply_for_jonin.setTextColor(getResources().getColor(R.color.record_color));
                } else {
                    apply_for_jonin.setText("场地已满！");
                    apply_for_jonin.setBackgroundResource(R.mipmap.applyforred);
                    apply_for_jonin.setTextColor(getResources().getColor(R.color.record_color));
                }
                break;
            case 9:
                apply_for_jonin.setText("已完成");
                break;

        }
        price.setText(demandBean.getPrice() + "");
        class_name.setText(demandBean.getName());
        details.setText(demandBean.getOtherInfo());
        // Joins each city entry as "sname·tname" with "|" between entries; for example two entries
        // A/B and C/D give "A·B|C·D". It stays empty when the list is null or empty.
        StringBuffer city_String = new StringBuffer();
        if (demandBean.getCityCode() != null && demandBean.getCityCode().size() > 0) {
            for (int i = 0; i < demandBean.getCityCode().size(); i++) {
                if (i == 0) {
                    city_String.append(demandBean.getCityCode().get(i).getSname() + "·" + demandBean.getCityCode().get(i).getTname());
                } else {
                    city_String.append("|");
                    city_String.append(demandBean.getCityCode().get(i).getSname() + "·" + demandBean.getCityCode().get(i).getTname());
                }
            }
        }

        if (userType.equals("2")) {
            orhter_rq.setText(demandBean.getTeacherRemark());
            // The location row is shown only when the demand has at least one address, because
            // tapping it opens the address list.
            if (demandBean.getAddressList() != null && demandBean.getAddressList().size() > 0) {
                place_num_lin.setVisibility(View.VISIBLE);
            } else {
                place_num_lin.setVisibility(View.GONE);
            }
            place_num_lin = (LinearLayout) findViewById(R.id.place_num_lin);
            switch (type) {
                case 2:
                    city_tv.setText(city_String.toString());
                    people_num.setText(demandBean.getTeacherNum() + "人");
                    age_tv.setText(String.valueOf(demandBean.getTeacherAge()));
                    class_num_tv.setText(demandBean.getResourceNum() + "课时");
                    // The count falls back to 0 when the address list is null, so the label still
                    // reads, for example, "0个上课地点".
                    address_tv.setText((demandBean.getAddressList() != null ? demandBean.getAddressList().size() : 0) + "个上课地点");
                    getmoney_tv.setText("预计收入: ￥" + demandBean.getTeacherMoney() + "元/人/课时");
                    break;
                case 3:
                    // Start and end timestamps are formatted by StringCompat.stampToDateall and
                    // joined with "~".
                    active_time_tv.setText(StringCompat.stampToDateall(demandBean.getActivityStartTime()) + "~" + StringCompat.stampToDateall(demandBean.getActivityEndTime()));
                    active_address.setText(city_String.toString());
                    apeople_num.setText(demandBean.getTeacherNum() + "人");
                    area_tv.setText(demandBean.getTeacherAge());
                    address_tv.setText((demandBean.getAddressList() != null ? demandBean.getAddressList().size() : 0) + "个活动地点");
                    getmoney_tv.setText("预计收入: ￥" + demandBean.getTeacherMoney() + "元/人/场次");
                    break;
            }
        } else if (userType.equals("3")) {
            city_tv.setText(city_String.toString());
            active_data.setText(StringCompat.stampToDateall(demandBean.getActivityStartTime())+"~"+StringCompat.stampToDateall(demandBean.getActivityEndTime()));
            place_num.setText(demandBean.getPlaceArea());
            content_tv.setText(demandBean.getPlaceCapacityNum() + "人");
            place_num_tv.setText(demandBean.getPlaceNeedNum() + "个");
            orhter_rq.setText(demandBean.getPlaceRemark());
            getmoney_tv.setText("预计收入: ￥" + demandBean.getPlaceMoney() + "元/人/场次");
        }
        // A short scroll after filling the page makes the scroll view report a position, so the
        // header and tab colors get set.
        ideaScrollView.smoothScrollTo(0, 20);
    }

    /**
     * Builds the top pager from one video page followed by one ImageView per image URL, points the
     * scroll view at the pager, and starts the first video if there is one. It also binds the
     * video and picture toggle labels and keeps them in step with the pager position.
     */
    public void playVideo(DemandBean goodsBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.goods_topvideo_layout, null);
        jzvdStd = (JzvdStd) view.findViewById(R.id.video);
        jzvdStd.setHideVideoType(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A new list is made on every call, so a reload replaces the pages instead of adding more.
        viewList = new ArrayList<>();
        viewList.add(view);
        if (goodsBean.getImgUrl() != null && goodsBean.getImgUrl().size() > 0) {
            for (int i = 0; i < goodsBean.getImgUrl().size(); i++) {
                ImageView iv = new ImageView(this);
                Glide.with(this).load(goodsBean.getImgUrl().get(i).getUrl()).into(iv);
                viewList.add(iv);
            }

        }

        GoodsTopAdapter goodsTopAdapter = new GoodsTopAdapter(viewList);
        viewPager.setAdapter(goodsTopAdapter);
        // The offset passed is the header's natural height minus the status bar area taken from
        // rectangle.top; for example a 150px header with a top of 60 passes 90.
        ideaScrollView.setViewPager(viewPager,getMeasureHeight(headerParent) - rectangle.top);
        if (goodsBean.getImgUrl() != null && goodsBean.getImgUrl().size() > 0) {
            // The first image doubles as the video thumbnail.
            GlideUtils.setImage(this, goodsBean.getImgUrl().get(0).getUrl(), jzvdStd.thumbImageView);
        }
        if (goodsBean.getVideoUrl() != null && goodsBean.getVideoUrl().size() > 0) {
            // Only the first video URL is used, and playback starts as soon as the page loads.
            jzvdStd.setUp(goodsBean.getVideoUrl().get(0).getUrl(), "", 1);
            jzvdStd.startVideo();
        }
        online_details_video_tv = (TextView) findViewById(R.id.online_details_video_tv);
        online_details_pic_tv = (TextView) findViewById(R.id.online_details_pic_tv);
        online_details_video_tv.setOnClickListener(this);
        online_details_pic_tv.setOnClickListener(this);
        // Listeners are cleared first because playVideo runs again on each reload and would
        // otherwise stack duplicate page listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page 0 is the video, so the video label is highlighted there, and on any later
                // page the picture label takes the highlight.
                if (position == 0) {
                    online_details_video_tv.setTextColor(Color.WHITE);
                    online_details_video_tv.setBackgroundDrawable(ContextCompat.getDrawable(DetailsDemandActivity.this, R.drawable.mine_center_vip));
                    online_details_pic_tv.setTextColor(Color.parseColor("#203152"));
                    online_details_pic_tv.setBackgroundDrawable(ContextCompat.getDrawable(DetailsDemandActivity.this, R.drawable.like_bsby_bg));
                } else {
                    online_details_pic_tv.setTextColor(Color.WHITE);
                    online_details_pic_tv.setBackgroundDrawable(ContextCompat.getDrawable(DetailsDemandActivity.this, R.drawable.mine_center_vip));
                    online_details_video_tv.setTextColor(Color.parseColor("#203152"));
                    online_details_video_tv.setBackgroundDrawable(ContextCompat.getDrawable(DetailsDemandActivity.this, R.drawable.like_bsby_bg));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Progress saving is switched off before all players are released, so leaving this page does
     * not store a resume point; runtime errors from the player are only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Jzvd.SAVE_PROGRESS = false;//不保存视频进度
            Jzvd.releaseAllVideos();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses playback with the activity, and onResume resumes it; runtime errors from the
            // player are only logged.
            Jzvd.goOnPlayOnPause();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Jzvd.goOnPlayOnResume();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
           // Fetching again on return shows status changes made on the screens this page opens,
           // such as certification or the join flow.
           getDemandData();
    }

    /**
     * Handles the back, share, apply, location and media-toggle taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_back:
                finish();
                break;
            case R.id.back_lin:
                finish();
                break;
            case R.id.more_lin:
                // Sharing needs a login token, so without one the login screen opens; with a token
                // it also waits until the details have loaded.
                if (TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                    startActivity(new Intent(DetailsDemandActivity.this,YsbLoginActivity.class));
                } else if (demandBean != null) {
                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                    shareInfoBean.setShareName(demandBean.getName());
                    shareInfoBean.setShareContent(Html.fromHtml(demandBean.getOtherInfo()).toString());
                    // The first cover image is used as the share image, so the cover list must be
                    // non-empty.
                    shareInfoBean.setImageUrl(demandBean.getCoverUrl().get(0).getUrl());
                    // Query parameters are appended to the server's share URL; for example type 2,
                    // user type "2" and id 15 give "?type=2&userType=2&id=15".
                    shareInfoBean.setShareUrl(demandBean.getShareUrl()+"?type="+type+"&userType="+userType+"&id="+demandBean.getId());
                    shareInfo(shareInfoBean);
                }
                break;
            case R.id.apply_for_jonin:
                // Only "not applied", "rejected" and "can apply" start the flow; the status is
                // checked again after certification in isSetPwdCertify.
                if (applyStatus==3||applyStatus==4||applyStatus==0) {
                    isSetPwdCertify();
                }
                break;
            case R.id.place_num_lin:
                Intent intent=new Intent();
                // The address list goes through the cache under the key "place", and only the type
                // travels in the intent.
                Lite.tableCache.saveObject("place", demandBean.getAddressList());
                intent.putExtra("type", type);
                intent.setClass(DetailsDemandActivity.this, ClassLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.online_details_video_tv:
                // Page 0 exists whenever the pager was built, but page 1 exists only when there is
                // at least one image.
                if (viewList != null && viewList.size() > 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.online_details_pic_tv:
                if (viewList != null && viewList.size() > 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * 分享方法
     */
    private void shareInfo(ShareInfoBean info) {
        // Opens the share dialog at full screen width, anchored to the bottom of the screen, and
        // closes it on an outside touch.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ShareDialog builder = new ShareDialog(this, R.style.share_dialog, screenWidth, 0);
        builder.setCanceledOnTouchOutside(true);
        Window mWindow = builder.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        builder.setShareInfo(info);
        builder.show();
    }

    /**
     * 申请加入
     */
    private void applyforJonIn() {
        // Sends the join request, with the user type reduced by one in the "type" field and
        // applyType fixed at "1". Unlike getDemandData, applyId is always sent, as an empty string
        // when it is absent or "0".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("type", Integer.parseInt(Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE)) - 1);
        treeMap.put("applyType", "1");
        treeMap.put("id", id);
        if (applyId!=null&&!applyId.equals("0")) {
            treeMap.put("applyId", applyId);
        }else {
            treeMap.put("applyId","");
        }
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYFORJONIN))
                .paramsObject(treeMap)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                Log.i("response", "parseUtils:" + response);
                if (parseUtils.isSuccess()) {
                    // On success a local broadcast carries state "1" and the demand id, and the
                    // button switches to the same pending style that status 1 shows.
                    Intent demandService = new Intent(BrocardAction.BROCARDDEMAND);
                    demandService.putExtra("state","1");
                    demandService.putExtra("id", id);
                    LocalBroadcastManager.getInstance(DetailsDemandActivity.this).sendBroadcast(demandService);
                    apply_for_jonin.setText("等待产品方审核，请耐心等待!");
                    apply_for_jonin.setBackgroundResource(R.mipmap.applyforred);
                    apply_for_jonin.setTextColor(getResources().getColor(R.color.record_color));
                } else {
                    ToastUtils.showShort(parseUtils.getMessage());
                }
            }
            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort(e.getMessage());
            }
        });

    }

    /**
     * Looks up the user's certification by the cached phone number (userId is left empty) and
     * either routes the user to the step still missing or, for an approved teacher, sends the join
     * request.
     */
    private void isSetPwdCertify() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("userId", "");
        treeMap.put("mobile", Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE));
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.WORRDAND_CERTIFY))
                .paramsObject(treeMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response", "parseUtils:" + response);
                        if (parseUtils.isSuccess()) {
                            JSONObject object = JSON.parseObject(parseUtils.getData());
                            // The certification details are read from the "info" object inside the
                            // data payload.
                            IsPwdAndCertifyBean.InfoBean info = JSON.parseObject(object.getJSONObject("info").toJSONString(), IsPwdAndCertifyBean.InfoBean.class);
                            Intent intent;
                            // Certify status 0 does nothing, 1 and 3 open identity verification,
                            // and 2 goes on to the role-specific audit status.
                            switch (info.getCertifyStatus()) {
                                case 0:
                                    break;
                                case 1:
                                case 3://未实名认证
                                    intent = new Intent(DetailsDemandActivity.this, IdentityAuthActivity.class);
                                    intent.putExtra("identity", 1);
                                    startActivity(intent);
                                    break;
                                case 2://已经实名认证
                                    if (userType.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                                        // Teacher audit status 1 or 3 opens the
                                        // professional-information form (3 also passes the
                                        // status), 2 applies directly, and 4 shows an "under
                                        // review" toast.
                                        int status = info.getTeacherAuditStatus();
                                        switch (status) {
                                            case 1:
                                                intent = new Intent(DetailsDemandActivity.this, TeacherProfessionInformationActivity.class);
                                                startActivity(intent);
                                                break;
                                            case 2:
                                                if (applyStatus==3||applyStatus==4||applyStatus==0) {
                                                    applyforJonIn();
                                                }
                                                break;
                                            case 3:
                                                intent = new Intent(DetailsDemandActivity.this, TeacherProfessionInformationActivity.class);
                                                intent.putExtra("teacherAuditStatus", status);
                                                startActivity(intent);
                                                break;
                                            case 4://审核中
                                                ToastUtils.showShort("认证信息审核中,请通过后再申请加入");

                                                break;
                                        }
                                    } else if (userType.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                                        // Institution audit status 1 or 2 opens the join form (2
                                        // also passes the status), 3 opens the site list for this
                                        // demand with the id passed as a string, and 4 shows an
                                        // "under review" toast.
                                        int status = info.getInsAuditStatus();
                                        switch (status) {
                                            case 1:
                                                intent = new Intent(DetailsDemandActivity.this, InstitutionJoinActivity.class);
                                                startActivity(intent);
                                                break;
                                            case 2:
                                                intent = new Intent(DetailsDemandActivity.this, InstitutionJoinActivity.class);
                                                intent.putExtra("insAuditStatus", status);
                                                startActivity(intent);
                                                break;
                                            case 3:
                                                intent = new Intent(DetailsDemandActivity.this, InstitutionSiteListActivity.class);
                                                intent.putExtra("id", "" + demandBean.getId());
                                                startActivity(intent);
                                                break;
                                            case 4://审核中
                                                ToastUtils.showShort("认证信息审核中,请通过后再申请加入");
                                                break;
                                        }
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * These three methods fulfil ViewPager.OnPageChangeListener and do nothing; the pager's real
     * listener is the anonymous one added in playVideo.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Called by the video player: true animates the video and picture toggle from 0 to 0 over
     * 500ms, which leaves it in place, while false slides it up by 90px over 200ms.
     */
    @Override
    public void hideVideotype(boolean hideVideo) {
        if (hideVideo) {
            ObjectAnimator.ofFloat(viedeo_type, "translationY", 0, 0).setDuration(500).start();
        } else {
            ObjectAnimator.ofFloat(viedeo_type, "translationY", 0, -90).setDuration(200).start();

        }
    }


    /**
     * Recolors every tab from currentPercentage, orange-red for the checked tab and black for the
     * rest, and scrolls to the checked tab's section unless the change came from the scroll view
     * itself.
     */
    private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                int color = radioButton.isChecked() ? getRadioCheckedAlphaColor(currentPercentage) : getRadioAlphaColor(currentPercentage);
                radioButton.setTextColor(color);
                if (radioButton.isChecked() && isNeedScrollTo) {
                    ideaScrollView.setPosition(i);
                }
            }
        }
    };
    /**
     * Cleared only while the scroll view's section callback checks a tab, so that programmatic
     * check does not scroll back.
     */
    private boolean isNeedScrollTo = true;


    /**
     * Skips changes smaller than 0.1 to limit recoloring; for example with a stored 0.3, a new
     * 0.35 is ignored and 0.45 recolors the tabs and becomes the new base.
     */
    public void setRadioButtonTextColor(float percentage) {
        if (Math.abs(percentage - currentPercentage) < 0.1f) {
            return;
        }
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            int color = radioButton.isChecked() ? getRadioCheckedAlphaColor(percentage) : getRadioAlphaColor(percentage);
            radioButton.setTextColor(color);
        }
        currentPercentage = percentage;
    }

    /**
     * Measures with UNSPECIFIED specs in both directions, so the result is the view's natural
     * height regardless of its parent's size.
     */
    public int getMeasureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * White with alpha scaled from 0 to 1 into 0 to 255; for example 0.5 gives alpha 127.
     */
    public int getAlphaColor(float alpha) {
        return Color.argb((int) (alpha * 255), 255, 255, 255);
    }

    public int getLayerAlphaColor(float alpha) {
        return Color.argb((int) (alpha * 255), 9, 193, 244);
    }

    /**
     * Orange-red (255, 59, 0) with scaled alpha, used for the checked tab.
     */
    public int getRadioCheckedAlphaColor(float alpha) {
        return Color.argb((int) (alpha * 255), 255, 59, 0);
    }

    /**
     * Black with scaled alpha, used for unchecked tabs.
     */
    public int getRadioAlphaColor(float alpha) {
        return Color.argb((int) (alpha * 255), 0, 0, 0);
    }

    /**
     * 页面加载完成后计算各区域的滚动位置
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            // The content height is only logged; the section offsets come from measured view
            // heights instead.
            int webViewContentHeight = webView.getContentHeight();
            Log.i("zzz", "webview contentHeight=" + webViewContentHeight);
            final ArrayList<Integer> list = new ArrayList<>();

            // Offsets are 0, then the height of section one minus the header, then sections one
            // and two minus the header; for example with one = 800, two = 600 and a header of 120
            // the list is [0, 680, 1280].
            list.add(0);
            list.add(getMeasureHeight(one) - getMeasureHeight(headerParent));
            list.add(getMeasureHeight(one) + getMeasureHeight(two) - getMeasureHeight(headerParent));
            ideaScrollView.setArrayDistance(list);
        }
    };

}
