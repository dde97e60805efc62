/*
 * Shows one teacher's profile page. It reads the teacher id from the launching intent, builds two
 * tab fragments in a bottom pager, then requests the teacher's home data. When that request
 * succeeds, the JSON is mapped to a TeacherInfoBean and the header texts and avatar are filled. A
 * top pager is built with a video page followed by one page per image, and the dynamic-tab
 * fragment is told to load its data. The video player created in that step is then paused, resumed
 * and released with the activity's lifecycle, so it is only assigned once the profile has loaded.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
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
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TeacherInfoBean;
import com.lanvizo.artedu.fragment.TeacherDynamicFragment;
import com.lanvizo.artedu.fragment.teacher.TeacherClassFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.view.ImagePagerIndicator;
import com.lanvizo.zjvideoplayer.videoview.JzvdStd;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DetailsTeacherActivity extends YsbBaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    private ViewPager bottom_viewpager;
    /**
     * Set from the home-page response and null until that request succeeds.
     */
    private TeacherInfoBean teacherInfoBean;
    private ImageView teacher_headimg;
    private TextView teacher_name, tea_age, colleage_tv, tchstu_num, famous, expertise;
    private TextView fouce_btn;
    private LinearLayout back_lin;

    private String teacherId;
    private ViewPager viewPager;
    /**
     * Pages for the top pager: index 0 is the video view and the rest are images; playVideo
     * appends to it.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Assigned in playVideo from the inflated video layout; pause, resume and destroy all call
     * into it.
     */
    private JzvdStd jzvdStd;
    private TeacherDynamicFragment teacherDynamicFragment;
    private TeacherClassFragment teacherClassFragment;

    private String[] mTitle;

    private ArrayList<Fragment> fragments;
    private ViewPager topviewpager;
    OrderPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_details_layout);
        // Read before initview because the class fragment is handed this id there, and the request
        // in getTeacherHome sends it.
        teacherId = getIntent().getStringExtra("teacherId");
        initview();
        initlistener();
        // Runs last so the views and fragments that the success callback touches already exist.
        getTeacherHome();
    }

    @SuppressLint("WrongViewCast")
    private void initview() {
        // Tab titles follow the order of the fragments list below: index 0 is the dynamic tab and
        // index 1 the class tab.
        mTitle = new String[]{"精彩动态", "我的课堂"};
        bottom_viewpager = findViewById(R.id.bottom_viewpager);
        teacher_headimg = findViewById(R.id.teacher_headimg);
        teacher_name = findViewById(R.id.teacher_name);
        tea_age = findViewById(R.id.tea_age);
        colleage_tv = findViewById(R.id.colleage_tv);
        tchstu_num = findViewById(R.id.tchstu_num);
        famous = findViewById(R.id.famous);
        expertise = findViewById(R.id.expertise);
        fouce_btn = findViewById(R.id.fouce_btn);
        back_lin = findViewById(R.id.back_lin);
        teacherDynamicFragment=new TeacherDynamicFragment();
        teacherClassFragment =new TeacherClassFragment();
        // The class tab gets the teacher id through this field, which is set before the fragment
        // is handed to the pager adapter.
        teacherClassFragment.teacherId = teacherId;
        fragments=new ArrayList<>();
        fragments.add(teacherDynamicFragment);
        fragments.add(teacherClassFragment);


        adapter = new OrderPagerAdapter(getSupportFragmentManager(),fragments);
        bottom_viewpager.setAdapter(adapter);
        ImagePagerIndicator pager_order = findViewById(R.id.image_indicator);
        pager_order.setTabTitles(mTitle, 18.0F);
        // Binds the indicator to the bottom pager starting on tab 0 and routes page events to this
        // activity's page-change callbacks.
        pager_order.setViewPager(bottom_viewpager, 0);
        pager_order.setOnPageChangeListener(this);

    }


    private void initlistener() {
        fouce_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        // The back area uses the activity-wide onClick, which finishes the activity.
        back_lin.setOnClickListener(this);
    }




    /**
     * Builds the top pager: the inflated video layout goes first in viewList, then one
     * Glide-loaded ImageView per image URL, and the whole list is wrapped in a GoodsTopAdapter.
     */
    public void playVideo(final TeacherInfoBean teacherInfoBean){
        @SuppressLint("WrongConstant") View view = LayoutInflater.from(this)
                .inflate(R.layout.goods_topvideo_layout, null);
        jzvdStd = view.findViewById(R.id.video);
        viewPager = findViewById(R.id.viewPager);
        viewList.add(view);
        if(teacherInfoBean.getTeacherImge()!=null&&teacherInfoBean.getTeacherImge().size()>0){
            // The loop runs over the image list when it is non-empty.
            for(int i=0;i<teacherInfoBean.getTeacherImge().size();i++){
                ImageView imageView = new ImageView(this);
                Glide.with(this).load(teacherInfoBean.getTeacherImge().get(i)).into(imageView);
                viewList.add(imageView);
            }
        }
        GoodsTopAdapter adapter = new GoodsTopAdapter(viewList);
        viewPager.setAdapter(adapter);

        try {
            // Only the second video entry is used. For example, a list of two URLs sets up the one
            // at index 1, while a list of one URL skips setUp.
            if(teacherInfoBean.getTeacherVideo()!=null&&teacherInfoBean.getTeacherVideo().size()>1){
                jzvdStd.setUp(teacherInfoBean.getTeacherVideo().get(1), "", 1);
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
        jzvdStd.startVideo();//开始视频播放
    }


    /**
     * 获取老师信息
     */
    private void getTeacherHome() {
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("teacherId", teacherId);

        OkHttpUtil.getInstance().init(this).
                url(APIConfig.getJavaHostUrl(APIConfig.TEACHERHOMEPAGE)).
                paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String string) {
                ParseUtils parseUtils = ParseUtils.ParseString(string);
                if (parseUtils.isSuccess()) {
                    // The data payload is parsed to a JSON object and serialised again before
                    // being mapped onto TeacherInfoBean; a JSONException from the mapping is
                    // logged and leaves the page unfilled.
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    try {
                        teacherInfoBean = JSON.parseObject(jsonObject.toJSONString(), TeacherInfoBean.class);
                        updataTeacherview();
                        // The dynamic fragment is asked to load only after the teacher data is in
                        // place.
                        teacherDynamicFragment.initDynamicData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-success response shows the server message as a long toast.
                    Toast.makeText(DetailsTeacherActivity.this, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });

    }



    private void updataTeacherview(){
        // Called from the network success callback; the top pager and video are built first, then
        // the header fields are filled.
        playVideo(teacherInfoBean);
        GlideUtils.setArteImage(this, teacherInfoBean.getAvatarUrl(), teacher_headimg, 20);
        teacher_name.setText(teacherInfoBean.getTeacherName());
        // Numbers are joined with a unit suffix, so a seniority of 5 shows as 5年教龄 and a student
        // count of 120 as 120人.
        tea_age.setText(teacherInfoBean.getSeniority() + "年教龄");
        colleage_tv.setText(teacherInfoBean.getCollege());
        tchstu_num.setText(teacherInfoBean.getStudentNum() + "人");
        famous.setText(teacherInfoBean.getFamous());
        expertise.setText(teacherInfoBean.getExpertise());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls share one try, so a RuntimeException is only logged; this includes a
        // NullPointerException when no profile loaded and the player was never assigned.
        try {
            jzvdStd.SAVE_PROGRESS=false;
            jzvdStd.releaseAllVideos();
        }catch (RuntimeException e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player when the activity leaves the foreground; onResume resumes it.
        jzvdStd.goOnPlayOnPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        jzvdStd.goOnPlayOnResume();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back area is registered with this listener, so this is the only branch that
        // acts.
        if (id == R.id.back_lin) {
            finish();
        }
    }


        public void inittopdata(TeacherInfoBean teacherInfoBean){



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
}
