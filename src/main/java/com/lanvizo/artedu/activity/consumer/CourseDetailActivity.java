/*
 * Shows one student's enrollment in a class. It has a header with the title, dates, address,
 * teacher, class code, progress bar and class status, plus a horizontally paged list of lessons. A
 * status banner below the list describes the lesson on the current page. onCreate reads the intent
 * extras and binds views through initView. It then calls initData once with no data and starts
 * loaddata. A successful load stores the parsed class in studentClassBean and the lesson list in
 * resultList, then calls initData again. initData rebuilds the adapter, scrolls to position and
 * renders that lesson through mRecyListener, stuDentStutas, evaluation and the two panel fillers.
 * The shared fields item and position track the shown lesson. Leave cancel, make-up confirm and a
 * returned evaluation each end in a fresh loaddata.
 */
package com.lanvizo.artedu.activity.consumer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.CommentPictureAdapter;
import com.lanvizo.artedu.adapter.GiftAdapter;
import com.lanvizo.artedu.adapter.consumer.UserCourseDetailKeShiAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.bean.consumer.SelectInfoBean;
import com.lanvizo.artedu.bean.consumer.StudentClassBean;
import com.lanvizo.artedu.bean.consumer.UserCourseBean;
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.H5APIConfig;
import com.lanvizo.artedu.utils.LocationIntentMap;
import com.lanvizo.artedu.utils.MathExtend;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.RecycleViewLayoutManager;
import com.lanvizo.artedu.utils.ShareDialog;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.CricleGridView;
import com.lanvizo.imageselector.ImageZoomActivity;
import com.lanvizo.imageselector.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import qiu.niorgai.StatusBarCompat;

/**
 * The activity is its own click listener. A single onClick switches on the view id for share,
 * leave cancel, make-up confirm, evaluation, header toggle and address taps.
 */
public class CourseDetailActivity extends YsbBaseActivity implements View.OnClickListener {
    private TextView mTvActiMcTitle;
    private TextView mTvActiMcStatus;
    private TextView mTvActiMcValidity;
    private TextView mTvActiMcAddress;
    private TextView mTvActiMcTechername;
    private TextView mTvActiMcStar;
    private TextView mTvActiMcClassNumber;
    private ProgressBar mPbActiMc;
    private TextView mTvActiMcSchedule;
    private TextView mTvLayparReTecherTime;
    private Button mButLayparReShare;
    private RatingBar mRbLayparReLvdong;
    private RatingBar mRbLayparReLuaguage;
    private RatingBar mRbLayparReJiezou;
    private RatingBar mRbLayparReCharacter;
    private RatingBar mRbLayparReYueli;
    private RatingBar mRbLayparRePerformance;
    private TextView mTvLayparReEvaluation;
    private TextView mTvLayparReBabyLanguage;
    private CricleGridView mRecycLayparReGift;
    private CricleGridView mRecycLayparReImage;
    private RecyclerView mRecycActiCd;
    private TextView mTvActiCdClassStatusBaby;
    private TextView mTvLayparReParentsTime;
    private RatingBar mRbLayparReParentsStar;
    private TextView mTvLayparReParentsEvaluation;
    private RecyclerView mRecycLayparReParentsGift;
    private Button mButActiCdLeaceCanle;
    private Button mButActiCdConfirm;
    private LinearLayout mLinActiCdButLeace;
    private Button mButActiCdGoEvaluationTecher;
    private ImageView mIvActiMcOpenOrClose;
    private ImageView mIvActiMcClose;
    private LinearLayout mLinActiMcOpenData;
    private View layout_techer;
    private View layout_parents;
    private Button mButHelp;

    /**
     * Filled from a second parse of the same response. initData uses it only to find the index of
     * the lesson whose arrange code matches item after a reload.
     */
    private List<UserCourseDetailBean.LessonListBean> resultList = new ArrayList<>();
    /**
     * Read from the "UserCourseBean" extra. Its class code and student id are used for every load
     * whenever the classCode extra is empty.
     */
    private UserCourseBean.InfoBean userCourseBean;//课程
    /**
     * Parsed response of the last successful load. It stays null until then, and initData,
     * mRecyListener and the address click all check it first.
     */
    private UserCourseDetailBean studentClassBean;
    /**
     * Lesson currently rendered in the banner. It is set only by mRecyListener and read by the
     * status, evaluation and share code.
     */
    private UserCourseDetailBean.LessonListBean item;
    /**
     * Index of the lesson page to show. It starts from the "position" extra (0 when absent) and is
     * updated on page changes and by the arrange-code match in initData.
     */
    private int position;
    TitleCommonLayout top_title;
    private TextView mTvActiMcClsadd;
    private TextView mTvActiMcClsQianjindu;
    /**
     * From the "classCode" extra. When empty, loads fall back to the codes inside userCourseBean.
     */
    String classCode;
    /**
     * From the "studentId" extra, defaulting to 0. It is used only together with a non-empty
     * classCode.
     */
    private int studentId;
    private SmartRefreshLayout mBabyRefresh;
    private RecycleViewLayoutManager recycleViewLayoutManager;//控制课程滑动
    private UserCourseDetailKeShiAdapter courseDetailKeShiAdapter;
    private  GiftAdapter giftAdapter;
    /**
     * Formats the header dates and the make-up date as, for example, 2020.03.05.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private TextView mTvLayparReParentsChidao;
    private TextView mTvLayparReParentsYouqu;
    private TextView mTvLayparReParentsFamilWork;
    private TextView mTvLayparReParentsParentsSay;
    private TextView mTvActiCourseDetailClStatus;//状态
    private TextView mTvActiCourseDetailClStatusmall;
    private ImageView mIvActiCourseDetailClStatus;
    private RelativeLayout mRelActiCourseDetailClStatus;
    private ImageView mIvActiMcStatus;
    private LinearLayout click_page_lin;
    private String kidPhotoUrl;
    private int lessonStatus;
    private List<String> imagelist=new ArrayList<>();
    private List<StudentClassBean.InfoBean.LessonListBean.GiftBean> giftStuList=new ArrayList<>();
    private List<StudentClassBean.InfoBean.LessonListBean.GiftBean> giftTeList=new ArrayList<>();
    private List<Integer> stuids;
    private boolean isVisible;
    private SelectInfoBean selectInfoBean;
    /**
     * Message 100 re-renders from the current data and closes the refresh header. Message 1 only
     * hides the baby status text. Other codes are ignored.
     */
    Handler handler=new Handler(){
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==100){
                initData();
               mBabyRefresh.closeHeaderOrFooter();
            }else if(msg.what==1){
                mTvActiCdClassStatusBaby.setVisibility(View.GONE);

            }
        }
    };
    /**
     * Make-up date text for the lesson being rendered. stuDentStutas resets it to empty at the
     * start of each render.
     */
    private String repeatTime;
    /**
     * Formats evaluation timestamps with date and time for the parent and teacher panels.
     */
    SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        top_title = (TitleCommonLayout) findViewById(R.id.top_title);
        // A background color of 0 makes the title bar fully transparent. Together with the
        // translucent status bar, the header image shows behind both, so the title text and back
        // icon are switched to white.
        top_title.getTitleBarLayout().setBackgroundColor(0);
        StatusBarCompat.translucentStatusBar(this);
        top_title.hasMargin();
        top_title.getTitleBarCenterTv().setTextColor(ContextCompat.getColor(this, R.color.white));
        top_title.getTitleBarLeftIv().setImageResource(R.mipmap.back_white);
        // Created before any page change can call clear on it.
        stuids=new ArrayList<>();
        // All extras are read before initView and the first load, because the load chooses its
        // codes from classCode or userCourseBean.
        userCourseBean= (UserCourseBean.InfoBean) getIntent().getSerializableExtra("UserCourseBean");
        classCode = getIntent().getStringExtra("classCode");
        studentId = getIntent().getIntExtra("studentId", 0);
        position = getIntent().getIntExtra("position", 0);
        // initView must run before initData, which writes into the bound views. This first
        // initData runs with studentClassBean still null, so it only hides the baby status text
        // and scrolls to the starting position.
        initView();
        initData();
        // The same fallback, classCode and studentId when present, otherwise userCourseBean, is
        // repeated for refresh, after leave or confirm requests and after an evaluation result.
        if (TextUtils.isEmpty(classCode)) {
            loaddata(userCourseBean.getClazzCode(), userCourseBean.getStudentId());
        } else {
            loaddata(classCode, studentId);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initData() {
        // Everything in this block needs loaded data. It runs again after each successful load, so
        // every header field is overwritten with the latest response.
        if (studentClassBean != null) {
            // Each timestamp is turned into a string by concatenation and then formatted with the
            // yyyy.MM.dd pattern.
            String startDate = TimeUtils.millisTenString(studentClassBean.getFirstTime() + "", simpleDateFormat);
            String endDate = TimeUtils.millisTenString(studentClassBean.getEndTime() + "", simpleDateFormat);
            int subject = studentClassBean.getSubject();
            // clazzType is checked before subject. A type-2 class shows its start date and lesson
            // period and leaves the title text untouched, whatever its subject. Subjects 1 and 3
            // show a date range such as "2020.03.01-2020.06.30". Subject 2 switches the labels to
            // the activity wording.
            if (studentClassBean.getClazzType() == 2) {
                mTvActiMcValidity.setText(startDate+"  "+studentClassBean.getLessonPeriod());
            }else if(subject==1||subject==3){
                top_title.setCenterText(true,"课程详情");
                mTvActiMcValidity.setText(startDate + "-" + endDate);
            } else if (subject == 2) {//活动
                top_title.setCenterText(true,"活动详情");
                mTvActiMcClsadd.setText("活动地址:");
                mTvActiMcClsQianjindu.setText("班级进度:");
                mTvActiMcValidity.setText(startDate+"  "+studentClassBean.getLessonPeriod());
            }
            mTvActiMcTitle.setText(studentClassBean.getItemName());
            mTvActiMcAddress.setText(studentClassBean.getAddress());
            mTvActiMcTechername.setText(studentClassBean.getUserTeacherName());
            mTvActiMcClassNumber.setText(studentClassBean.getClazzCode());
            mTvActiMcSchedule.setText(studentClassBean.getProgress());
            // The progress string must have the form "done/total" with two numbers. For example,
            // "3/10" gives 0.3, which rounds to 0.30 and sets the bar to 30. "1/3" gives 0.333…,
            // which rounds to 0.33 and sets the bar to 33. The product is rounded to the nearest
            // whole number.
            String progress= studentClassBean.getProgress();
            String[] split = progress.split("/");
            float done = Float.parseFloat(split[0]);
            float total = Float.parseFloat(split[1]);
            // A total of 0 gives a ratio of 0 instead of the infinite or undefined result of a
            // float division by zero.
            float v = total == 0 ? 0 : done / total;
            // BigDecimal takes the exact binary value of the float. A ratio of 1/8 is exactly
            // 0.125, so HALF_UP rounds it to 0.13 and the bar is set to 13.
            BigDecimal b = new BigDecimal(v) ;
            double roundedRatio = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mPbActiMc.setProgress((int) Math.round(100*roundedRatio));
            // Values 1 to 6 each set the status text, color and icon. Any other value leaves what
            // the previous render set.
            int clazzStatus = studentClassBean.getClazzStatus();
            if(clazzStatus==1){
                mTvActiMcStatus.setText("未开始");//未开始
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(this,R.color.color_7A7A83));
                mIvActiMcStatus.setImageResource(R.mipmap.course_status_star_end_gray);

            }else if(clazzStatus==2){
                mTvActiMcStatus.setText("进行中");//进行中
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(this,R.color.color_8167F4));
                mIvActiMcStatus.setImageResource(R.mipmap.course_status_normal_green);
            }else if(clazzStatus==3){
                mTvActiMcStatus.setText("已暂停");
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(this,R.color.color_8b572A));
                mIvActiMcStatus.setImageResource(R.mipmap.course_status_suspension_blue);

            }else if(clazzStatus==4){
                mTvActiMcStatus.setText("已结束");
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(this, R.color.color_d6d2d7));
                mIvActiMcStatus.setImageResource(R.mipmap.course_status_star_end_gray);
            }else if(clazzStatus==5){
                // For a transferred class with no lessons, no lesson page will ever set the
                // banner. So the banner itself is set here to the transferred text, an orange
                // background and an empty subtitle.
                if (studentClassBean.getLessonList()==null||studentClassBean.getLessonList().size()==0) {
                    mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
                    mTvActiCourseDetailClStatus.setText("已转班");
                    mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.color.color_FFA847));
                    mTvActiCourseDetailClStatusmall.setText("");
                }
                mTvActiMcStatus.setText("已转班");
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(this,R.color.color_8167F4));
                mIvActiMcStatus.setImageResource(R.mipmap.course_status_leave_orange);
            }else if(clazzStatus==6){

                mTvActiMcStatus.setText("已停课");
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(this,R.color.color_8167F4));
                mIvActiMcStatus.setImageResource(R.mipmap.course_status_suspension_blue);
            }
            // A new adapter is created on every load with the class's lesson list and the whole
            // class bean. It replaces the previous one, so later notifications reach this adapter.
            courseDetailKeShiAdapter= new UserCourseDetailKeShiAdapter(studentClassBean.getLessonList(),studentClassBean,this);

            courseDetailKeShiAdapter.bindToRecyclerView(mRecycActiCd);
            mRecycActiCd.setAdapter(courseDetailKeShiAdapter);

        }else {
            // With no data loaded, only the baby status text is touched, and the rest of the
            // header keeps its layout defaults.
            mTvActiCdClassStatusBaby.setVisibility(View.GONE);
        }

        // After a reload, the lesson shown before is looked up by its arrange code so the same
        // lesson stays on screen. For example, if the code was at index 2 and now sits at index 3,
        // position becomes 3. With no match, position is kept. With duplicate codes, the last
        // match wins.
        if (item != null) {
            if (item.getLessonArrangeCode() != null) {
                String lessonArrangeCode = item.getLessonArrangeCode();
                if (!TextUtils.isEmpty(lessonArrangeCode)) {
                    if (resultList.size() > 0) {
                        for (int i = 0; i < resultList.size(); i++) {
                            String lessonArrangeCode2 = resultList.get(i).getLessonArrangeCode();
                            if (lessonArrangeCode.equals(lessonArrangeCode2)) {
                                position = i;
                            }
                        }
                    }
                }
            }
        }
        // The list is scrolled first, and the banner is then rendered for that same index so the
        // two agree.
        mRecycActiCd.scrollToPosition(position);
        mRecyListener(position);
    }


    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void mRecyListener(int current) {
        // Returns without touching item when data is missing, the lesson list is empty, or current
        // is past its end. For example, a position of 5 with four lessons renders nothing and
        // keeps the previous banner.
        if (studentClassBean!=null) {
            if(studentClassBean.getLessonList()!=null&&studentClassBean.getLessonList().size()!=0){
                List<UserCourseDetailBean.LessonListBean> lessonList = studentClassBean.getLessonList();
                if (current>=lessonList.size()) {
                    return;
                }
                // item is assigned here so that stuDentStutas and evaluation, which read item
                // directly, describe this page's lesson.
                item = lessonList.get(current);
                int studentLessonStatus = item.getStudentLessonStatus();
                stuDentStutas(item.getLessonStatus(), studentLessonStatus,studentClassBean.getSubject());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void evaluation() {
        // Called only from the ended branch of stuDentStutas, after that branch has set its
        // defaults. The two evaluation timestamps, where 0 means not evaluated, select one of four
        // layouts that override those defaults.
        if (item.getTeaEvaluateTime() == 0 && item.getStuEvaluateTime() == 0) {//家长和老师都没有评价过
            mTvActiCdClassStatusBaby.setVisibility(View.GONE);
            mButActiCdGoEvaluationTecher.setVisibility(View.VISIBLE);
            layout_techer.setVisibility(View.GONE);
            layout_parents.setVisibility(View.GONE);
            mTvActiCourseDetailClStatus.setText("已结束");
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.order_details_top_bg));
            // For a subject other than 1 or 2, the subtitle keeps the "等待老师评价" text set by the
            // caller.
            if (studentClassBean.getSubject() == 1) {
                mTvActiCourseDetailClStatusmall.setText(getString(R.string.course_over));
            } else if (studentClassBean.getSubject() == 2) {
                mTvActiCourseDetailClStatusmall.setText("活动已结束,等待教师评价");
            }
        } else if (item.getTeaEvaluateTime() != 0 && item.getStuEvaluateTime() != 0) {//家长和老师都评价过

            // Both evaluations exist, so the evaluate button and the leave row are hidden and both
            // panels are filled.
            mTvActiCdClassStatusBaby.setVisibility(View.GONE);
            mButActiCdGoEvaluationTecher.setVisibility(View.GONE);
            mLinActiCdButLeace.setVisibility(View.GONE);
            parentsPing(item);
            teachersPing(item);

        } else if (item.getTeaEvaluateTime() != 0 && item.getStuEvaluateTime() == 0) {//家长要去评价
            // Only the teacher has evaluated, so the teacher panel is shown and the button stays
            // visible for the parent to evaluate.
            mButActiCdGoEvaluationTecher.setVisibility(View.VISIBLE);
            mTvActiCourseDetailClStatusmall.setVisibility(View.GONE);
            mTvActiCourseDetailClStatus.setText("已结束");
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.order_details_top_bg));
            layout_techer.setVisibility(View.VISIBLE);
            teachersPing(item);
        } else if (item.getTeaEvaluateTime() == 0 && item.getStuEvaluateTime() != 0) {//老师没有评价家长
            // Only the parent has evaluated, so only the parent panel is filled and the subtitle
            // reports that the teacher's evaluation is pending.
            mButActiCdGoEvaluationTecher.setVisibility(View.GONE);
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            layout_parents.setVisibility(View.VISIBLE);
            mTvActiCdClassStatusBaby.setVisibility(View.GONE);
            if (studentClassBean.getSubject() == 1) {
                mTvActiCourseDetailClStatusmall.setText("课程已结束,等待教师评价");
            } else if (studentClassBean.getSubject() == 2) {
                mTvActiCourseDetailClStatusmall.setText("活动已结束,等待教师评价");
            }
            parentsPing(item);
        }
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void stuDentStutas(int lessonStatus, int studentLessonStatus, int course_type) {
        // Every optional part of the banner is hidden and repeatTime is cleared first. This keeps
        // the leave row, evaluate button and panels of the previously shown lesson from carrying
        // over. Each branch below then re-enables only what its status needs.
        mTvActiCdClassStatusBaby.setVisibility(View.GONE);
        mTvActiCdClassStatusBaby.setTextColor(this.getResources().getColor(R.color.color_2F2F2F));
        mButActiCdGoEvaluationTecher.setVisibility(View.GONE);
        layout_techer.setVisibility(View.GONE);
        layout_parents.setVisibility(View.GONE);
        mTvActiCourseDetailClStatusmall.setVisibility(View.GONE);
        mLinActiCdButLeace.setVisibility(View.GONE);//请假
        repeatTime = "";
        // The default in-progress icon is used for both the signed-in status 1 and the
        // not-signed-in status 8.
        Integer kade_in = R.mipmap.cls_processing;//默认学生进行中
        if (studentLessonStatus == 1) {//已签到
            mTvActiCourseDetailClStatus.setText("已签到");
            GlideUtils.setImage(this, kade_in, mIvActiCourseDetailClStatus);
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.order_details_top_bg));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            // The parameter lessonStatus is tested here, not the field of the same name. 1 means
            // the lesson has not started and 2 means it is in progress. Any other value keeps
            // whatever text the subtitle already held.
            if (lessonStatus ==1) {
                mTvActiCourseDetailClStatusmall.setText("宝宝已准时签到，正在等待上课");
            } else if (lessonStatus == 2) {
                mTvActiCourseDetailClStatusmall.setText(getString(R.string.course_detail_ing));
            }
        } else if (studentLessonStatus == 2) {//课程缺勤
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.color.color_FF4565));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            mTvActiCourseDetailClStatus.setText("缺勤");
            GlideUtils.setImage(this, R.mipmap.is_absend, mIvActiCourseDetailClStatus);
            // A clazzType of 1 points the parent to the help button for leave and make-up. Other
            // class types show an absence message chosen by course_type, which is the class
            // subject.
            if (studentClassBean.getClazzType() == 1) {
                mTvActiCourseDetailClStatusmall.setText("您可以点击帮助按钮进行请假补课操作");
            } else {
                //宝宝已缺勤该课时
                if (course_type == 1) {
                    mTvActiCourseDetailClStatusmall.setText("宝宝已缺勤该课时");
                } else if (course_type == 2) {
                    mTvActiCourseDetailClStatusmall.setText("宝宝已缺勤该活动");
                }
            }
        } else if (studentLessonStatus == 3) {//请假中
            // repeatTime is cleared above and only set when the make-up date is nonzero.
            if (item.getRepeatStartDate() != 0) {
                repeatTime = TimeUtils.millisTenString(item.getRepeatStartDate() + "", simpleDateFormat);
            }
            // Leave is pending with no make-up arranged yet. The leave row is shown with the
            // confirm button hidden, so only cancel is offered.
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            mTvActiCourseDetailClStatus.setText("请假中");
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.color.color_FFA847));
            mLinActiCdButLeace.setVisibility(View.VISIBLE);
            mButActiCdConfirm.setVisibility(View.GONE);
            mTvActiCourseDetailClStatusmall.setText("请等待老师安排补课时间");
            GlideUtils.setImage(this, R.mipmap.leave_ing, mIvActiCourseDetailClStatus);
        } else if (studentLessonStatus == 5) {//已请假
            if (item.getRepeatStartDate() != 0) {
                repeatTime = TimeUtils.millisTenString(item.getRepeatStartDate() + "", simpleDateFormat);
            }
            // Leave is settled. The subtitle joins the make-up date with the lesson period. When
            // the make-up date is 0, repeatTime stays empty and only the label and the period
            // appear.
            mTvActiCourseDetailClStatus.setText("已请假");
            GlideUtils.setImage(this, R.mipmap.is_leaved, mIvActiCourseDetailClStatus);
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.color.color_FFA847));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            mTvActiCourseDetailClStatusmall.setText("补课时间" + repeatTime + "        " + item.getRepeatLessonPeriod());

        } else if (studentLessonStatus == 4) {//已安排补课时间
            // A make-up time is arranged. Both cancel and confirm are shown, and confirm sends
            // confirmTime for the lesson at the snapped page.
            mTvActiCourseDetailClStatus.setText("已安排补课时间");
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            GlideUtils.setImage(this, R.mipmap.is_leaved, mIvActiCourseDetailClStatus);
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.color.color_FFA847));
            mLinActiCdButLeace.setVisibility(View.VISIBLE);
            mButActiCdConfirm.setVisibility(View.VISIBLE);
            if (item.getRepeatStartDate() != 0) {
                repeatTime = TimeUtils.millisTenString(item.getRepeatStartDate() + "", simpleDateFormat);
            }
            mTvActiCourseDetailClStatusmall.setText("补课时间" + repeatTime+ "        " + item.getRepeatLessonPeriod());

        } else if (studentLessonStatus == 6) {
            // Shown like a settled leave but with the blue-toned default background, and the leave
            // row is kept hidden so no action is offered.
            mLinActiCdButLeace.setVisibility(View.GONE);
            mTvActiCourseDetailClStatus.setText("已请假");
            GlideUtils.setImage(this, R.mipmap.is_leaved, mIvActiCourseDetailClStatus);
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.order_details_top_bg));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            if (item.getRepeatStartDate() != 0) {
                repeatTime = TimeUtils.millisTenString(item.getRepeatStartDate() + "", simpleDateFormat);
            }
            mTvActiCourseDetailClStatusmall.setText("补课时间" + repeatTime+ "        " + item.getRepeatLessonPeriod());
        } else if (studentLessonStatus == 7) {//课程未开始
            mTvActiCourseDetailClStatus.setText("课程未开始");
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.order_details_top_bg));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            mTvActiCourseDetailClStatusmall.setText("课程还未开始");
            GlideUtils.setImage(this, R.mipmap.no_start, mIvActiCourseDetailClStatus);
        } else if (studentLessonStatus == 8) {//未签到
            mTvActiCourseDetailClStatus.setText("未签到");
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.order_details_top_bg));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            // As in status 1, the parameter selects between the not-started and the in-progress
            // messages.
            if (lessonStatus == 1) {//课程未开始
                mTvActiCourseDetailClStatusmall.setText("课程快要开始了,宝宝还未签到哦");
            } else if (lessonStatus == 2) {//课程进行中
                mTvActiCourseDetailClStatusmall.setText("课程已经开始了,宝宝还未签到哦");
            }
            GlideUtils.setImage(this, kade_in, mIvActiCourseDetailClStatus);

        } else if ((studentLessonStatus == 9 || studentLessonStatus == 10)) {//已结束
            // These defaults apply to both ended statuses. evaluation() then replaces parts of
            // them depending on which evaluations exist.
            mTvActiCourseDetailClStatus.setText("已结束");
            GlideUtils.setImage(this, R.mipmap.cls_end, mIvActiCourseDetailClStatus);
            mRelActiCourseDetailClStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.order_details_top_bg));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            mTvActiCourseDetailClStatusmall.setText("等待老师评价");
            mButActiCdGoEvaluationTecher.setVisibility(View.VISIBLE);
            evaluation();
        } else if (studentLessonStatus == 11) {
            mTvActiCdClassStatusBaby.setVisibility(View.GONE);
            // Statuses 11 and 12 show the server's stop reason as the subtitle, on the same blue
            // background.
            mTvActiCourseDetailClStatus.setText("已停课");
            GlideUtils.setImage(this, R.mipmap.suspended, mIvActiCourseDetailClStatus);
            mRelActiCourseDetailClStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_4960FF));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            mTvActiCourseDetailClStatusmall.setText(item.getStopReason());
        } else if (studentLessonStatus == 12) {
            mTvActiCdClassStatusBaby.setVisibility(View.GONE);
            GlideUtils.setImage(this, R.mipmap.suspended, mIvActiCourseDetailClStatus);
            mTvActiCourseDetailClStatus.setText("已暂停");
            mRelActiCourseDetailClStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_4960FF));
            mTvActiCourseDetailClStatusmall.setVisibility(View.VISIBLE);
            mTvActiCourseDetailClStatusmall.setText(item.getStopReason());
        }

    }


    /**
     * Only the address, share, leave cancel, confirm, evaluate and header-toggle views get this
     * activity as click listener here.
     */
    private void initView() {
        mTvActiMcTitle = (TextView) findViewById(R.id.tv_acti_mc_title);
        mTvActiMcStatus = (TextView) findViewById(R.id.tv_acti_mc_status);
        mTvActiMcValidity = (TextView) findViewById(R.id.tv_acti_mc_validity);
        mTvActiMcAddress = (TextView) findViewById(R.id.tv_acti_mc_address);
        mTvActiMcAddress.setOnClickListener(this);
        mTvActiMcTechername = (TextView) findViewById(R.id.tv_acti_mc_techername);
        mTvActiMcStar = (TextView) findViewById(R.id.tv_acti_mc_star);
        mTvActiMcClassNumber = (TextView) findViewById(R.id.tv_acti_mc_class_number);
        mPbActiMc = (ProgressBar) findViewById(R.id.pb_acti_mc);
        mTvActiMcSchedule = (TextView) findViewById(R.id.tv_acti_mc_schedule);
        mTvLayparReTecherTime = (TextView) findViewById(R.id.tv_laypar_re_techer_time);
        mButLayparReShare = (Button) findViewById(R.id.but_laypar_re_share);
        mButLayparReShare.setOnClickListener(this);
        mRbLayparReLvdong = (RatingBar) findViewById(R.id.rb_laypar_re_lvdong);
        mRbLayparReLuaguage = (RatingBar) findViewById(R.id.rb_laypar_re_luaguage);
        mRbLayparReJiezou = (RatingBar) findViewById(R.id.rb_laypar_re_jiezou);
        mRbLayparReCharacter = (RatingBar) findViewById(R.id.rb_laypar_re_character);
        mRbLayparReYueli = (RatingBar) findViewById(R.id.rb_laypar_re_yueli);
        mRbLayparRePerformance = (RatingBar) findViewById(R.id.rb_laypar_re_performance);
        mTvLayparReEvaluation = (TextView) findViewById(R.id.tv_laypar_re_evaluation);
        mTvLayparReBabyLanguage = (TextView) findViewById(R.id.tv_laypar_re_baby_language);
        mRecycLayparReGift = (CricleGridView) findViewById(R.id.recyc_laypar_re_gift);
        mRecycLayparReImage = (CricleGridView) findViewById(R.id.recyc_laypar_re_image);
        mRecycActiCd = (RecyclerView) findViewById(R.id.recyc_acti_cd);
        mTvActiCdClassStatusBaby = (TextView) findViewById(R.id.tv_acti_cd_class_status_baby);
        mTvLayparReParentsTime = (TextView) findViewById(R.id.tv_laypar_re_parents_time);
        mRbLayparReParentsStar = (RatingBar) findViewById(R.id.rb_laypar_re_parents_star);
        mTvLayparReParentsEvaluation = (TextView) findViewById(R.id.tv_laypar_re_parents_evaluation);
        mRecycLayparReParentsGift = (RecyclerView) findViewById(R.id.recyc_laypar_re_parents_gift);
        mButActiCdLeaceCanle = (Button) findViewById(R.id.but_acti_cd_leace_canle);
        mButActiCdLeaceCanle.setOnClickListener(this);
        mButActiCdConfirm = (Button) findViewById(R.id.but_acti_cd_confirm);
        mButActiCdConfirm.setOnClickListener(this);
        mLinActiCdButLeace = (LinearLayout) findViewById(R.id.lin_acti_cd_but_leace);
        mButActiCdGoEvaluationTecher = (Button) findViewById(R.id.but_acti_cd_go_evaluation_techer);
        mButActiCdGoEvaluationTecher.setOnClickListener(this);
        mIvActiMcOpenOrClose = (ImageView) findViewById(R.id.iv_acti_mc_open_or_close);
        mIvActiMcClose = (ImageView) findViewById(R.id.iv_acti_mc_close);
        mLinActiMcOpenData = (LinearLayout) findViewById(R.id.lin_acti_mc_open_data);
        layout_techer = findViewById(R.id.layout_acti_cd_techer);
        layout_parents = findViewById(R.id.layout_acti_cd_parents);
        click_page_lin = (LinearLayout) findViewById(R.id.click_page_lin);
        // Tag 0 means the header details are expanded. onClick flips it between 0 and 1.
        click_page_lin.setTag(0);
        click_page_lin.setOnClickListener(this);
        mTvActiMcClsadd = (TextView) findViewById(R.id.tv_acti_mc_clsadd);
        mTvActiMcClsQianjindu = (TextView) findViewById(R.id.tv_acti_mc_cls_qianjindu);
        mBabyRefresh = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh);
        // Only pull-to-refresh is enabled. It reloads the same class chosen in onCreate, and the
        // header is closed in the load callbacks.
        mBabyRefresh.setEnableLoadMore(false);
        mBabyRefresh.setEnableRefresh(true);
        mBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(classCode)) {
                    loaddata(userCourseBean.getClazzCode(), userCourseBean.getStudentId());
                } else {
                    loaddata(classCode, studentId);
                }
            }
        });
        // Horizontal lessons with a pager-style manager. onClick also asks it for the snapped
        // page.
        recycleViewLayoutManager = new RecycleViewLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecycActiCd.setLayoutManager(recycleViewLayoutManager);
        recycleViewLayoutManager.setOnViewPagerListener(new RecycleViewLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // A page change makes the reported index current and renders its banner right
                // away, without waiting for a reload.
                stuids.clear();
                CourseDetailActivity.this.position = position;
                mRecyListener(CourseDetailActivity.this.position);
            }
        });
        mTvLayparReParentsChidao = (TextView) findViewById(R.id.tv_laypar_re_parents_chidao);
        mTvLayparReParentsYouqu = (TextView) findViewById(R.id.tv_laypar_re_parents_youqu);
        mTvLayparReParentsFamilWork = (TextView) findViewById(R.id.tv_laypar_re_parents_familWork);
        mTvLayparReParentsParentsSay = (TextView) findViewById(R.id.tv_laypar_re_parents_parentsSay);
        mTvActiCourseDetailClStatus = (TextView) findViewById(R.id.tv_acti_course_detail_clStatus);
        mTvActiCourseDetailClStatusmall = (TextView) findViewById(R.id.tv_acti_course_detail_clStatusmall);
        mIvActiCourseDetailClStatus = (ImageView) findViewById(R.id.iv_acti_course_detail_clStatus);
        mRelActiCourseDetailClStatus = (RelativeLayout) findViewById(R.id.rel_acti_course_detail_clStatus);
        mIvActiMcStatus = (ImageView) findViewById(R.id.iv_acti_mc_status);
    }


    @Override
    public void onClick(View v) {
        // Every click, including the header toggle, first looks up the lesson at the snapped page.
        // The lesson stays null while no class is loaded or no lesson is at that page.
        int currentPosition = recycleViewLayoutManager.findSnapPosition();
        UserCourseDetailBean.LessonListBean lessonListBean = null;
        if (studentClassBean != null && studentClassBean.getLessonList() != null
                && currentPosition >= 0 && currentPosition < studentClassBean.getLessonList().size()) {
            // The cancel and confirm cases use this snapped-page lesson. Share uses item, and the
            // evaluate case uses the position field. Page changes keep all three pointing at the
            // same lesson.
            lessonListBean = studentClassBean.getLessonList().get(currentPosition);
        }
        switch (v.getId()) {

            case R.id.but_laypar_re_share://分享
                if(item!=null) {
                    // The share card is inflated off-screen and rendered at the full display size,
                    // then filled with the kid's word, the teacher's comment and the class name of
                    // the current lesson.
                    Display defaultDisplay = getWindowManager().getDefaultDisplay();
                    int width = defaultDisplay.getWidth();
                    int height = defaultDisplay.getHeight();
                    View inflate = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
                    TextView tv_layout_share_techer_eva = (TextView) inflate.findViewById(R.id.tv_layout_share_techer_eva);
                    TextView tv_layout_share_kid_comment = (TextView) inflate.findViewById(R.id.tv_layout_share_kid_comment);
                    TextView tv_layout_share_top = (TextView) inflate.findViewById(R.id.tv_layout_share_top);
                    tv_layout_share_kid_comment.setText(item.getKidWord());
                    tv_layout_share_techer_eva.setText(item.getTeaEvaluateStu());
                    tv_layout_share_top.setText(studentClassBean.getItemName());

                    ShareInfoBean linkShareInfo = new ShareInfoBean();
                    linkShareInfo.setShareName(studentClassBean.getStudentName() + "收到的表扬");
                    linkShareInfo.setShareContent(item.getTeaEvaluateStu());
                    // The link points to the comment page for this lesson by appending its id to
                    // the comment share base URL.
                    linkShareInfo.setShareUrl(H5APIConfig.COMMENT_SHARE  + item.getId());
                    linkShareInfo.setImageResource(R.mipmap.baby_head_share);
                    linkShareInfo.setShareType(0);//分享连接

                    // The card is rendered once for the saved PNG file. A failed save shows a
                    // toast and leaves the switch without opening the dialog.
                    File file = saveBitmap(createBitmap3(inflate, width, height));
                    if (file == null) {
                        ToastUtils.showShort("图片保存失败");
                        break;
                    }
                    ShareInfoBean imageShareInfo = new ShareInfoBean();
                    imageShareInfo.setImageUrl(file.getAbsolutePath());//图片路径
                    // A second render of the same card supplies the in-memory bitmap, alongside
                    // the saved file path.
                    imageShareInfo.setShareBitmap(createBitmap3(inflate, width, height));
                    imageShareInfo.setShareType(1);//分享图片
                    shareDialogg(linkShareInfo, imageShareInfo);
                }else {
                    ToastUtils.showShort("=============");
                }
                break;
            case R.id.but_acti_cd_leace_canle://取消请假
                // An empty make-up class code is sent as "" so the request always carries the
                // repeatClazzCode key.
                if (StringUtils.isNotEmptyString(lessonListBean.getRepeatClazzCode())) {
                    leaveCancel(studentClassBean.getStudentId(), studentClassBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getRepeatClazzCode());
                } else {
                    leaveCancel(studentClassBean.getStudentId(), studentClassBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), "");
                }
                break;
            case R.id.but_acti_cd_confirm://安排了补课时间-确认
                confirmTime(studentClassBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getRepeatClazzCode(), studentClassBean.getStudentId(), studentClassBean.getStudentName());
                break;
            case R.id.but_acti_cd_go_evaluation_techer://去评价老师
                Intent intent = new Intent(this, EvaluationTecherActivity.class);

                // Passes the lesson at the position field and the whole class bean as serializable
                // extras. Request code 100 is what onActivityResult checks before reloading.
                intent.putExtra("LessonListBean", (Serializable) studentClassBean.getLessonList().get(position));
                intent.putExtra("UserCourseDetailBean", (Serializable)studentClassBean);
                intent.setClassName(this, "com.lanvizo.artedu.activity.consumer.EvaluationTecherActivity");
                startActivityForResult(intent,100);
                overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
            case R.id.click_page_lin:
                // Tag 0 collapses the details and shows the close icon, then stores 1. Any other
                // tag expands them and stores 0.
                if ((int) click_page_lin.getTag() == 0) {
                    mLinActiMcOpenData.setVisibility(View.GONE);
                    mIvActiMcClose.setVisibility(View.VISIBLE);
                    mIvActiMcOpenOrClose.setVisibility(View.GONE);
                    click_page_lin.setTag(1);
                } else {
                    mLinActiMcOpenData.setVisibility(View.VISIBLE);
                    mIvActiMcClose.setVisibility(View.GONE);
                    mIvActiMcOpenOrClose.setVisibility(View.VISIBLE);
                    click_page_lin.setTag(0);
                }
                break;
            // These two cases set the visibility directly and leave click_page_lin's tag as it
            // was.
            case R.id.iv_acti_mc_close:
                mLinActiMcOpenData.setVisibility(View.VISIBLE);
                mIvActiMcClose.setVisibility(View.GONE);
                mIvActiMcOpenOrClose.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_acti_mc_open_or_close:
                mLinActiMcOpenData.setVisibility(View.GONE);
                mIvActiMcClose.setVisibility(View.VISIBLE);
                mIvActiMcOpenOrClose.setVisibility(View.GONE);
                break;
            case R.id.tv_acti_mc_address:
                // Does nothing before the class has loaded. Otherwise it passes the class
                // coordinates and address to the map helper.
                if (studentClassBean == null) {
                    break;
                }
                LocationIntentMap.getInstance().intentMap(this, studentClassBean.getLatitude(),
                        studentClassBean.getLongitude(), studentClassBean.getAddress());
                break;
        }
    }

    private void shareDialogg(final ShareInfoBean shareInfoBean, final ShareInfoBean imageShareInfo) {
        // The dialog is as wide as the display and sits at the bottom. Tapping outside cancels it.
        int with = getWindowManager().getDefaultDisplay().getWidth();
        final ShareDialog shareDialog = new ShareDialog(this, R.style.share_dialog, with, 0);
        shareDialog.setCanceledOnTouchOutside(true);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The link share info goes to setWXShare and the image share info to setWXFriendShare.
        shareDialog.setWXShare(shareInfoBean);
        shareDialog.setWXFriendShare(imageShareInfo);
        shareDialog.show();
    }


    //家长评价
    private void parentsPing(UserCourseDetailBean.LessonListBean item) {
        // Shows the parent's evaluation of the teacher, which is stored in the teacher score
        // fields. The timestamp is written only when nonzero, so a 0 keeps the text from a
        // previous render.
        layout_parents.setVisibility(View.VISIBLE);
        int stuEvaluateTime = item.getStuEvaluateTime();
        if (stuEvaluateTime != 0) {
            mTvLayparReParentsTime.setText(TimeUtils.millisTenString(stuEvaluateTime + "", sDateFormat));
        }
        int studentScore1 = item.getTeacherScore1();
        int studentScore2 = item.getTeacherScore2();
        int studentScore3 = item.getTeacherScore3();
        int studentScore4 = item.getTeacherScore4();
        int studentScore5 = item.getTeacherScore5();

        // The star bar takes MathExtend.division of score 5 by 2.
        mRbLayparReParentsStar.setRating(MathExtend.division(studentScore5,2));
        mTvLayparReParentsEvaluation.setText(item.getStuEvaluateTea());
        // Each of scores 1 to 4 controls one label. A score of 0 shows the label and any other
        // value hides it.
        if (studentScore1 == 0) {
            mTvLayparReParentsChidao.setVisibility(View.VISIBLE);
        } else {
            mTvLayparReParentsChidao.setVisibility(View.GONE);
        }
        if (studentScore2 == 0) {
            mTvLayparReParentsYouqu.setVisibility(View.VISIBLE);
        } else {
            mTvLayparReParentsYouqu.setVisibility(View.GONE);
        }
        if (studentScore3 == 0) {
            mTvLayparReParentsFamilWork.setVisibility(View.VISIBLE);
        } else {
            mTvLayparReParentsFamilWork.setVisibility(View.GONE);
        }
        if (studentScore4 == 0) {
            mTvLayparReParentsParentsSay.setVisibility(View.VISIBLE);
        } else {
            mTvLayparReParentsParentsSay.setVisibility(View.GONE);
        }
    }

    //老师评价
    private void teachersPing(final UserCourseDetailBean.LessonListBean item) {
        // Shows the teacher's evaluation of the student from the student score fields. The
        // timestamp is written only when nonzero.
        layout_techer.setVisibility(View.VISIBLE);
        int teaEvaluateTime = item.getTeaEvaluateTime();

        if (teaEvaluateTime != 0) {
            mTvLayparReTecherTime.setText(TimeUtils.millisTenString(teaEvaluateTime + "", sDateFormat));
        }
        int studentScore1 = item.getStudentScore1();
        int studentScore2 = item.getStudentScore2();//节奏
        int studentScore3 = item.getStudentScore3();
        int studentScore4 = item.getStudentScore4();
        int studentScore5 = item.getStudentScore5();
        int studentScore6 = item.getStudentScore6();

        // The score indices do not follow the order of the bars. Score 1 drives the first bar,
        // score 5 the language bar, score 2 the rhythm bar, score 4 the character bar, score 3 the
        // next one and score 6 the performance bar, each through MathExtend.division by 2.
        mRbLayparReLvdong.setRating(MathExtend.division(studentScore1,2));
        mRbLayparReLuaguage.setRating(MathExtend.division(studentScore5,2));
        mRbLayparReJiezou.setRating(MathExtend.division(studentScore2,2));
        mRbLayparReCharacter.setRating(MathExtend.division(studentScore4,2));
        mRbLayparReYueli.setRating(MathExtend.division(studentScore3,2));
        mRbLayparRePerformance.setRating(MathExtend.division(studentScore6,2));

        mTvLayparReEvaluation.setText(item.getTeaEvaluateStu());
        mTvLayparReBabyLanguage.setText(item.getKidWord());

        // An adapter is only set when photos exist. With no photos, the grid's adapter is
        // cleared.
        if (item.getKidPhotoUrl()!=null&&item.getKidPhotoUrl().size()>0) {
            CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(this, item.getKidPhotoUrl());
            mRecycLayparReImage.setAdapter(commentPictureAdapter);
        } else {
            mRecycLayparReImage.setAdapter(null);
        }
        // A tap opens the zoom screen with the full photo list and the tapped index. The extra key
        // is spelled "postion" and must match what the zoom screen reads.
        mRecycLayparReImage.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CourseDetailActivity.this, ImageZoomActivity.class);
                intent.putStringArrayListExtra("urlList", (ArrayList<String>) item.getKidPhotoUrl());
                intent.putExtra("postion", position);
                CourseDetailActivity.this.startActivity(intent);
            }
        });
    }


    /**
     * Parameters go in a TreeMap, so they are ordered by key. The request goes to the
     * lesson-select endpoint, and both callbacks close the refresh header.
     */
    public void loaddata(String clazzCode, int studentId) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("clazzCode", clazzCode);
        params.put("studentId", studentId);
        OkHttpUtil.getInstance().init(this).paramsObject(params).url(APIConfig.getJavaHostUrl(APIConfig.STU_LESSON_SELECT)).build().execute(new OkHttpUtil.StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String response) {
                ParseUtils p = ParseUtils.ParseString(response);
                if (p.isSuccess()) {
                    String data = p.getData();
                    // The refresh header is closed on every response and on a network
                    // failure.
                    mBabyRefresh.closeHeaderOrFooter();

                    // The raw object is kept only to check whether "lessonList" is present before
                    // parsing it into its own typed list.
                    JSONObject jsonObject = JSON.parseObject(data);
                    studentClassBean = JSON.parseObject(data, UserCourseDetailBean.class);
                    // The lesson list is parsed a second time from the same data into its own
                    // list. That list feeds resultList, while the adapter gets
                    // studentClassBean.getLessonList(), so both come from one response in the same
                    // order. A missing "lessonList" array gives an empty list.
                    List<UserCourseDetailBean.LessonListBean> lessonList = new ArrayList<>();
                    if (jsonObject.getJSONArray("lessonList") != null) {
                        lessonList = JSON.parseObject(jsonObject.getJSONArray("lessonList").toJSONString(), new TypeReference<List<UserCourseDetailBean.LessonListBean>>() {
                        });
                    }
                    // Clearing before adding replaces the old lessons instead of appending
                    // duplicates on each refresh.
                    resultList.clear();
                    resultList.addAll(lessonList);
                    // initData runs before the notification and creates a fresh adapter, so the
                    // notification goes to that new adapter.
                    initData();
                   if(courseDetailKeShiAdapter!=null){
                       courseDetailKeShiAdapter.notifyDataSetChanged();
                   }
                } else {
                    mBabyRefresh.closeHeaderOrFooter();
                    // Appending an empty string turns a null message into the text "null" instead
                    // of passing null to Toast.
                    Toast.makeText(CourseDetailActivity.this, p.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception error) {
                // A network failure shows the exception message and closes the header, and all
                // previously shown data stays on screen.
                ToastUtils.showShort(error.getMessage());
                mBabyRefresh.closeHeaderOrFooter();
            }
        });
    }


    /*
     * 取消请假
     * 参数：lessonArrangeCode课时编码
     * */
    private void leaveCancel(int studentId, String classCode, String lessonArrangeCode, String reClassCode) {
        // Sends the student, the lesson arrange code, the original class code and the make-up
        // class code. Only a successful response triggers a full reload, which then shows the
        // updated leave status.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("studentId", studentId);
        treeMap.put("lessonArrangeCode", lessonArrangeCode);
        treeMap.put("clazzCode", classCode);//旧班
        treeMap.put("repeatClazzCode", reClassCode);//补课班
        OkHttpUtil.getInstance().init(this).paramsObject(treeMap).url(APIConfig.getJavaHostUrl(APIConfig.STU_CANCELEAVE)).build().execute(new OkHttpUtil.StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String response) {
                ParseUtils p = ParseUtils.ParseString(response);
                if (p.isSuccess()) {
                    // The outer fields are named explicitly because the parameters of this method
                    // share their names.
                    if (TextUtils.isEmpty(CourseDetailActivity.this.classCode)) {
                        loaddata(userCourseBean.getClazzCode(), userCourseBean.getStudentId());
                    } else {
                        loaddata(CourseDetailActivity.this.classCode, CourseDetailActivity.this.studentId);
                    }

                } else {
                    Toast.makeText(CourseDetailActivity.this, p.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }


    /*
     * 确认补课时间
     * 参数：lessonArrangeCode课时编码
     * */
    private void confirmTime(String classCode, String lessonArrangeCode, String reClassCode, int studentId, String studentName) {
        // Sends the original class code, the make-up class code, the lesson arrange code, the
        // student id and the name. Success reloads the class so the banner can move past the
        // arranged status, and a server error only shows its message.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("clazzCode", classCode);//旧班班级码
        treeMap.put("repeatClazzCode", reClassCode);//补课班班级码
        treeMap.put("lessonArrangeCode", lessonArrangeCode);//课时码
        treeMap.put("studentId", studentId);//学员id
        treeMap.put("studentName", studentName);
        OkHttpUtil.getInstance().init(this).paramsObject(treeMap).url(APIConfig.getJavaHostUrl(APIConfig.STU_CONFIRMTIME)).build().execute(new OkHttpUtil.StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String response) {
                ParseUtils p = ParseUtils.ParseString(response);
                if (p.isSuccess()) {
                    if (TextUtils.isEmpty(CourseDetailActivity.this.classCode)) {
                        loaddata(userCourseBean.getClazzCode(), userCourseBean.getStudentId());
                    } else {
                        loaddata(CourseDetailActivity.this.classCode, CourseDetailActivity.this.studentId);
                    }

                } else {
                    Toast.makeText(CourseDetailActivity.this, p.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    public Bitmap createBitmap3(View view, int width, int height) {
        // EXACTLY specs force the view to the given size. The layout call then gives it real width
        // and height, which are read right after. A 1080×1920 card takes 1080 × 1920 × 4 =
        // 8,294,400 bytes in ARGB_8888.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The white fill gives the card an opaque background wherever the layout draws nothing.
        c.drawColor(Color.WHITE);
        view.draw(c);//截屏
        return b;
    }

    /**
     * Holds the result of the last save. Each call to saveBitmap overwrites it.
     */
    private File file;

    //本地保存的方法
    private File saveBitmap(Bitmap bitmap) {
        // Writes test.png in the external storage root and replaces any earlier file of that name.
        // PNG is lossless, so the quality value of 90 has no effect. A false compress result or
        // any exception returns null, and the stream is closed in finally in every case.
        FileOutputStream fos = null;
        try {
            File sdDir = Environment.getExternalStorageDirectory();
            file = new File(sdDir, "test.png");
            fos = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                file = null;
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100, the evaluation screen, reloads the class so the new
        // evaluation appears in the panels.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode==100){
            if (TextUtils.isEmpty(classCode)) {
                loaddata(userCourseBean.getClazzCode(), userCourseBean.getStudentId());
            } else {
                loaddata(classCode, studentId);
            }
        }
    }
}
