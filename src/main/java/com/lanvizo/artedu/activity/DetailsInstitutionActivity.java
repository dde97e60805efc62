/*
 * Shows an institution's home page, selected by the "institutionId" intent extra. onCreate binds
 * the views, builds a four-tab bottom pager of fragments, and then fetches the institution data.
 * The three fragments for classes, activities and teachers get the id before they are paged in.
 * The dynamics fragment is told to load only after the response has been applied. A successful
 * response fills the header text, makes the distance open a map route, and builds a top pager with
 * a video page followed by one page per image. An unsuccessful response shows the server message
 * and closes the screen. Video playback follows the activity lifecycle through static Jzvd calls.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.GoodsTopAdapter;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.bean.InstitutionInfoBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.fragment.TeacherDynamicFragment;
import com.lanvizo.artedu.fragment.institution.InstitutionActiveFragment;
import com.lanvizo.artedu.fragment.institution.InstitutionClassFragment;
import com.lanvizo.artedu.fragment.institution.InstitutionTeacherFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.LocationIntentMap;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.view.ImagePagerIndicator;
import com.lanvizo.zjvideoplayer.videoview.Jzvd;
import com.lanvizo.zjvideoplayer.videoview.JzvdStd;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Description: 机构主页
 */

public class DetailsInstitutionActivity extends YsbBaseActivity implements View.OnClickListener ,ViewPager.OnPageChangeListener{


    /**
     * Pages for the top pager: index 0 is the inflated video layout and the rest are image views.
     * playVideo appends to this list, so each call adds more pages.
     */
    private List<View> viewList=new ArrayList<>();
    private ViewPager viewPager;
    private ViewPager topviewpager;
    private ImageView teacher_headimg;
    private JzvdStd jzvdStd;
    private ViewPager bottom_viewpager;
    private  OrderPagerAdapter adapter;
    private TeacherDynamicFragment teacherDynamicFragment;
    private InstitutionClassFragment institutionClassFragment;
    private InstitutionActiveFragment institutionActiveFragment;
    private InstitutionTeacherFragment institutionTeacherFragment;
    /**
     * Tab titles, in the same order as the fragments list built in initview.
     */
    private String []mTitle={"动态","课程","活动","老师"};
    private ArrayList<Fragment> fragments;
    private TextView ins_name,ins_age,ins_stuage,ins_stunum,ins_type,ins_teacher_num,ins_address,ins_distance;
    private TextView ins_introduction,ins_focus;
    /**
     * Institution id from the intent; it is copied into three fragments and sent as the request
     * parameter.
     */
    private String institutionId;
    private LinearLayout back_lin;
    /**
     * Parsed response. It is held here and is also handed directly to updataInstitution.
     */
    private InstitutionInfoBean institutiongInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.institution_details_layout);
        // The id is read before initview because initview copies it into the fragments.
        institutionId = getIntent().getStringExtra("institutionId");
        initview();
        initlistener();
        getInstitutionData();
    }

    private void initview() {
        bottom_viewpager = (ViewPager) findViewById(R.id.bottom_viewpager);
        teacher_headimg = (ImageView) findViewById(R.id.teacher_headimg);
        // This fragment gets no id; its data load is triggered by initDynamicData once the
        // institution response arrives.
        teacherDynamicFragment=new TeacherDynamicFragment();

        institutionClassFragment=new InstitutionClassFragment();
        institutionClassFragment.institutionId=institutionId;

        institutionActiveFragment=new InstitutionActiveFragment();
        institutionActiveFragment.institutionId=institutionId;

        institutionTeacherFragment=new InstitutionTeacherFragment();
        institutionTeacherFragment.institutionId=institutionId;

        fragments = new ArrayList<>();
        fragments.add(teacherDynamicFragment);
        fragments.add(institutionClassFragment);
        fragments.add(institutionActiveFragment);
        fragments.add(institutionTeacherFragment);

        adapter=new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        bottom_viewpager.setAdapter(adapter);
        // With four pages and a limit of 4, every fragment stays alive while the user switches
        // tabs.
        bottom_viewpager.setOffscreenPageLimit(4);
        ImagePagerIndicator indicator = (ImagePagerIndicator) findViewById(R.id.image_indicator);
        indicator.setTabTitles(mTitle, 18);
        // The indicator drives the bottom pager starting at tab 0. This activity is its page
        // listener, but all three listener methods are empty.
        indicator.setViewPager(bottom_viewpager,0);
        indicator.setOnPageChangeListener(this);

        ins_name = (TextView) findViewById(R.id.ins_name);
        ins_age = (TextView) findViewById(R.id.ins_age);
        ins_stuage = (TextView) findViewById(R.id.ins_stuage);
        ins_stunum = (TextView) findViewById(R.id.ins_stunum);
        ins_type = (TextView) findViewById(R.id.ins_type);
        ins_teacher_num = (TextView) findViewById(R.id.ins_teacher_num);
        ins_address = (TextView) findViewById(R.id.ins_address);
        ins_distance = (TextView) findViewById(R.id.ins_distance);
        ins_introduction = (TextView) findViewById(R.id.ins_introduction);
        ins_focus = (TextView) findViewById(R.id.ins_focus);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);

    }
    private void initlistener() {
        back_lin.setOnClickListener(this);
    }

    /**
     * Builds the top pager from the video page plus one Glide-loaded image per URL. It then loads
     * a video into the player: the second URL when there is more than one, otherwise the first.
     * Playback starts only when the chosen URL is not null.
     */
    public void playVideo(InstitutionInfoBean teaching_data) {
        View iv = LayoutInflater.from(this).inflate(R.layout.goods_topvideo_layout, null);
        jzvdStd = (JzvdStd) iv.findViewById(R.id.video);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewList.add(iv);
        if (teaching_data.getImageUrl()!=null && teaching_data.getImageUrl().size()>0){
            for (int i=0;i<teaching_data.getImageUrl().size();i++){
                ImageView image=new ImageView(this);
                Glide.with(this).load(teaching_data.getImageUrl().get(i))
                        .into(image);
                viewList.add(image);
            }
        }
        GoodsTopAdapter topAdapter=new GoodsTopAdapter(viewList);
        viewPager.setAdapter(topAdapter);

        try {
            // For example, URLs [a, b, c] play b and [a] plays a. An empty list matches neither
            // branch, so the player is never set up.
            if (teaching_data.getInstitutionVideo()!=null && teaching_data.getInstitutionVideo().size()>1){
                jzvdStd.setUp(teaching_data.getInstitutionVideo().get(1), "", 1);
                if (teaching_data==null || teaching_data.getInstitutionVideo().get(1)==null){
                }else {
                    jzvdStd.startVideo();
                }
            }else if (teaching_data.getInstitutionVideo().size()==1){
                jzvdStd.setUp(teaching_data.getInstitutionVideo().get(0), "", 1);
                if (teaching_data==null || teaching_data.getInstitutionVideo().get(0)==null){

                }else {
                    jzvdStd.startVideo();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The static progress flag is cleared before all players are released, and any
            // RuntimeException during release is only logged.
            Jzvd.SAVE_PROGRESS = false;
            Jzvd.releaseAllVideos();
        }catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are paired so that Jzvd can stop and continue its current player along
        // with the activity.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    public void inittopdata(InstitutionInfoBean dataBean) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_lin:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests INSTITUTIONHOME with the institution id. On success it fills the views and then
     * starts the dynamics fragment, and on a failure flag it toasts the message and finishes.
     * Transport errors are ignored.
     */
    private void getInstitutionData() {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("institutionId", institutionId);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTIONHOME))
                .paramsObject(paramsMap)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils mData = ParseUtils.ParseString(result);
                if (mData.isSuccess()){
                    JSONObject json=JSON.parseObject(mData.getData());
                    try {
                        // The data object is serialized back to a string and parsed again, this
                        // time mapped onto InstitutionInfoBean.
                        institutiongInfo = JSON.parseObject(json.toJSONString(), InstitutionInfoBean.class);
                        updataInstitution(institutiongInfo);
                        // The dynamics load runs after the views and media are set, and is skipped
                        // if parsing threw.
                        teacherDynamicFragment.initDynamicData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(DetailsInstitutionActivity.this, mData.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * Writes the header text and wires the distance tap, then builds the media pager last through
     * playVideo.
     */
    private void updataInstitution(InstitutionInfoBean data) {
        ins_name.setText(data.getName());
        ins_age.setText("经营"+data.getOperationPeriod()+"年");
        StringBuffer sb=new StringBuffer();
        // Student ages are joined with commas before the suffix. For example, ["3-6", "7-12"]
        // gives "3-6,7-12" and a single entry is used as is. A null or empty list leaves only the
        // suffix.
        if (data.getStudentAge()!=null && data.getStudentAge().size()>0){
            if (data.getStudentAge().size()>1){
                for (int i=0;i<data.getStudentAge().size();i++){
                    if (i==0){
                        sb.append(data.getStudentAge().get(0));
                    }else {
                        sb.append(",");
                        sb.append(data.getStudentAge().get(i));
                    }
                }
            }else {
                sb.append(data.getStudentAge().get(0));
            }
        }
        ins_stuage.setText(sb.toString()+"儿童");
        ins_stunum.setText("总教的学生"+data.getStudentNum()+"名");
        // A missing distance is shown as "0km" instead of "nullkm".
        if (data.getDistance()==null){
            ins_distance.setText("0km");
        }else {
            ins_distance.setText(data.getDistance()+"km");
        }
        ins_introduction.setText(data.getIntro());
        // A tap opens the map app with a route to the institution.
        ins_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationIntentMap.getInstance().init(DetailsInstitutionActivity.this
                        , data.getLatitude()
                        , data.getLongitude()
                        , data.getAddress()).intentMap();
            }
        });
        playVideo(data);

    }

}
