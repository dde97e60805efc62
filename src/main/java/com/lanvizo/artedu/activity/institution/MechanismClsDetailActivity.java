/*
 * Shows an institution's class detail screen: a class header, a horizontally paged strip of
 * lessons, and the student roster with attendance for the lesson in view. The class code comes
 * from a schedule bean in the launching intent. institutionSelectClsDetail fetches the class into
 * clslBean, and initData then renders the header, rebuilds the lesson adapter and selects a
 * lesson. Selecting a lesson, by paging the strip or through initData, runs mRecyListener, which
 * sets the lesson status banner and calls selectClsStudents. That request refills the shared
 * studentsBeanList in place, builds the student adapter once and afterwards only notifies it, then
 * recounts attendance. Pull to refresh reloads the students of the snapped lesson and redraws the
 * header from the class already stored.
 */
package com.lanvizo.artedu.activity.institution;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.MeClsStudentAdapter;
import com.lanvizo.artedu.adapter.MechanismDetailKeShiAdapter;
import com.lanvizo.artedu.bean.InstitutionSelectClassDetailBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SelectClsStudentsBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.RecycleViewLayoutManager;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.lanvizo.artedu.view.TeacherContactDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import qiu.niorgai.StatusBarCompat;

/**
 * Handles its own clicks for the collapse and expand icons and the call-teacher button, all wired
 * in initView.
 */
public class MechanismClsDetailActivity extends YsbBaseActivity implements View.OnClickListener {

    private SmartRefreshLayout mBabyRefresh;
    /**
     * mechamis_top is looked up in initView and made visible at the end of onCreate.
     */
    private View mechamis_top, teacher_top;
    private TextView mTvClsTitle;
    private TextView mTvClsStatus;
    private ImageView mIvActiMcOpenOrClose;
    private ImageView mIvActiMcClose;
    private TextView mTvClsTime;
    private TextView mTvClsTechername;
    private TextView mTvClsValidity;
    private ProgressBar mPbClsPrb;
    private TextView mTvClsSchedule;
    private TextView mTvActiMeclsDetailChuqin;
    private RecyclerView mRecycActiMeclsDetail;
    /**
     * Refers to the same view as mLinClsOpenData, since both are looked up by lin_cls_open_data;
     * the collapse and expand clicks go through this field.
     */
    private LinearLayout mLinActiMcOpenData;
    private TextView mTvActiMeclsBotmStatus;
    private TextView mTvActiMeclsBotmTishi;
    private RecyclerView mRecycActiMeclsKeshi;
    private TextView mTvActiMcTitle;
    private TextView mTvActiMcStatus;
    private TextView mTvActiMcValidity;
    private TextView mTvActiMcAddress;
    private TextView mTvActiMcTechername;
    private TextView mTvActiMcStar;
    private TextView mTvActiMcClassNumber;
    private ImageView mIvClsCallTecher;
    private ProgressBar mPbActiMc;
    private TextView mTvActiMcSchedule;
    private LinearLayout mLinClsOpenData;

    /**
     * Pager-style horizontal manager for the lesson strip; findSnapPosition gives the lesson in
     * view, and every caller here treats -1 as index 0.
     */
    private RecycleViewLayoutManager recycleViewLayoutManager;
    private List<InstitutionSelectClassDetailBean> resultClslist;
    /**
     * Class detail from the last successful institutionSelectClsDetail response. It stays null
     * until then, and initData, mRecyListener, the refresh listener and the call button each check
     * for null before using it.
     */
    private InstitutionSelectClassDetailBean clslBean;
    private MechanismDetailKeShiAdapter courseDetailKeShiAdapter;

    /**
     * Lesson list shown by the lesson adapter. Once initData runs with a loaded class, it refers
     * to clslBean's own lesson list, so strip indexes are looked up in that list.
     */
    private List<InstitutionSelectClassDetailBean.LessonListBean> lessonList = new ArrayList<>();
    /**
     * Created once in onCreate and afterwards only cleared and refilled, because the student
     * adapter keeps this same list and is refreshed with notifyDataSetChanged rather than rebuilt.
     */
    private List<SelectClsStudentsBean> studentsBeanList;
    private MeClsStudentAdapter clsStudentAdapter;
    /**
     * Schedule entry passed in the intent; it supplies the class code for every request and the
     * lesson code used before the user picks a lesson.
     */
    private InstitutionAndTeacherScheduleBean selectArrangeBean;
    /**
     * Formats the class start and end times in the header as year.month.day.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private TitleCommonLayout titleCommonLayout;
    private RelativeLayout mRelActiMeclsDetailClStatus;
    private ImageView mIvClsStatus;
    private TextView mTvActiMeclsDetailClStatus;
    private ImageView mIvActiMeclsDetailClStatus;
    private TextView mTvActiMeclsDetailClStatusmall;
    private String userType;
    /**
     * Becomes true once initRecyc has built the student adapter; later student loads only notify
     * it, so the adapter and its divider are set up a single time.
     */
    private boolean isNotifiStudent = false;
    /**
     * Lesson last chosen through mRecyListener or the refresh listener. It is null until a lesson
     * is selected, which makes initData fall back to the intent's lesson code.
     */
    private InstitutionSelectClassDetailBean.LessonListBean lessonListBean;
    /**
     * Snapped lesson index, used to pick the lesson handed to the student adapter when that
     * adapter is first built.
     */
    int selectclassposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism_cls_detail);
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        titleCommonLayout.setCenterText(true, "班级详情");
        titleCommonLayout.getTitleBarLayout().setBackgroundColor(Color.TRANSPARENT);
        StatusBarCompat.translucentStatusBar(MechanismClsDetailActivity.this);
        titleCommonLayout.hasMargin();
        titleCommonLayout.getTitleBarCenterTv().setTextColor(getResources().getColor(R.color.white));
        titleCommonLayout.getTitleBarLeftIv().setImageResource(R.mipmap.back_white);
        resultClslist = new ArrayList<>();
        studentsBeanList = new ArrayList<>();
        // The activity needs this extra, because the class code it carries drives every request
        // below.
        selectArrangeBean = (InstitutionAndTeacherScheduleBean) getIntent().getSerializableExtra("InstitutionAndTeacherScheduleBean");
        // The request starts before the views are found; its callback uses mBabyRefresh and other
        // views, which initView assigns in the next call.
        institutionSelectClsDetail(selectArrangeBean.getClazzCode());
        initView();
        // On this first call clslBean is still null, so only the title is set. The lesson list is
        // empty, so no lesson is matched, and mRecyListener(0) does nothing without a class.
        initData();
        mechamis_top.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view, wires the click listeners, and sets up the lesson strip and pull to
     * refresh; it must run before any network callback touches the views.
     */
    private void initView() {
        mTvClsTitle = (TextView) findViewById(R.id.tv_cls_title);//班级编号
        mTvClsStatus = (TextView) findViewById(R.id.tv_cls_status);//班级状态
        mIvActiMcOpenOrClose = (ImageView) findViewById(R.id.iv_acti_mc_open_or_close);//打开收缩详情
        mIvActiMcOpenOrClose.setOnClickListener(this);
        mIvActiMcClose = (ImageView) findViewById(R.id.iv_acti_mc_close);
        mIvActiMcClose.setOnClickListener(this);
        mTvClsTime = (TextView) findViewById(R.id.tv_cls_time);//班级上课时间
        mTvClsTechername = (TextView) findViewById(R.id.tv_cls_techername);//班级老师
        mTvClsValidity = (TextView) findViewById(R.id.tv_cls_validity);//有效期
        mPbClsPrb = (ProgressBar) findViewById(R.id.pb_cls_prb);//进度条
        mTvClsSchedule = (TextView) findViewById(R.id.tv_cls_schedule);//进度
        mTvActiMeclsDetailChuqin = (TextView) findViewById(R.id.tv_acti_mecls_detail_chuqin);//出勤人数
        mRecycActiMeclsDetail = (RecyclerView) findViewById(R.id.recyc_acti_mecls_detail);//学生列表
        mLinActiMcOpenData = (LinearLayout) findViewById(R.id.lin_cls_open_data);//收缩状态
        mechamis_top = findViewById(R.id.layout_mechamis_top);
        mTvActiMeclsBotmStatus = (TextView) findViewById(R.id.tv_acti_mecls_botm_status);//班级状态
        mTvActiMeclsBotmTishi = (TextView) findViewById(R.id.tv_acti_mecls_botm_tishi);//停课提示
        mIvClsCallTecher = (ImageView) findViewById(R.id.iv_cls_call_techer);//联系老师
        mIvClsCallTecher.setOnClickListener(this);
        mRecycActiMeclsKeshi = (RecyclerView) findViewById(R.id.recyc_acti_mecls_keshi);//课时
        mTvActiMcTitle = (TextView) findViewById(R.id.tv_acti_mc_title);
        mTvActiMcStatus = (TextView) findViewById(R.id.tv_acti_mc_status);
        mTvActiMcValidity = (TextView) findViewById(R.id.tv_acti_mc_validity);
        mTvActiMcAddress = (TextView) findViewById(R.id.tv_acti_mc_address);
        mTvActiMcTechername = (TextView) findViewById(R.id.tv_acti_mc_techername);
        mTvActiMcStar = (TextView) findViewById(R.id.tv_acti_mc_star);
        mTvActiMcClassNumber = (TextView) findViewById(R.id.tv_acti_mc_class_number);
        mPbActiMc = (ProgressBar) findViewById(R.id.pb_acti_mc);
        mTvActiMcSchedule = (TextView) findViewById(R.id.tv_acti_mc_schedule);
        mLinClsOpenData = (LinearLayout) findViewById(R.id.lin_cls_open_data);
        mRelActiMeclsDetailClStatus = (RelativeLayout) findViewById(R.id.rel_acti_mecls_detail_clStatus);
        mIvClsStatus = (ImageView) findViewById(R.id.iv_cls_status);//班级图标
        mTvActiMeclsDetailClStatus = (TextView) findViewById(R.id.tv_acti_mecls_detail_clStatus);//班级状态
        mTvActiMeclsDetailClStatusmall = (TextView) findViewById(R.id.tv_acti_mecls_detail_clStatusmall);//课程状态
        mIvActiMeclsDetailClStatus = (ImageView) findViewById(R.id.iv_acti_mecls_detail_clStatus);//课程状态icon

        /*课程列表*/
        recycleViewLayoutManager = new RecycleViewLayoutManager(MechanismClsDetailActivity.this, RecyclerView.HORIZONTAL, false);
        mRecycActiMeclsKeshi.setLayoutManager(recycleViewLayoutManager);
        recycleViewLayoutManager.setOnViewPagerListener(new RecycleViewLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Called when the strip pages to a lesson; the position becomes the selected
                // lesson, which updates the banner and reloads that lesson's students.
                mRecyListener(position);
            }
        });
        // Read right after the manager is attached; the student code reads the snap position again
        // before using it.
        selectclassposition = recycleViewLayoutManager.findSnapPosition();

        // init baby_recyc refresh
        mBabyRefresh = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh);
        // Both refresh and load more are enabled, but only a refresh listener is set here.
        mBabyRefresh.setEnableLoadMore(true);
        mBabyRefresh.setEnableRefresh(true);
        mBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                /*选择是哪堂课*/
                int postion = recycleViewLayoutManager.findSnapPosition();
                // No snapped item yet counts as the first lesson.
                if (postion == -1) {
                    postion = 0;
                }
                // With no class or no lessons there is nothing to reload, so the header is closed
                // at once; otherwise the student request closes it when it finishes.
                if (clslBean == null || clslBean.getLessonList() == null || clslBean.getLessonList().isEmpty()) {
                    mBabyRefresh.closeHeaderOrFooter();
                    return;
                }
                lessonListBean = clslBean.getLessonList().get(postion);
                selectClsStudents("1", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());//学生列表
                // Redraws the header from the stored clslBean without refetching the class. It
                // also recreates the lesson adapter and re-runs mRecyListener for the matched
                // lesson, which starts one more student request.
                initData();
            }

        });

    }


    /**
     * <p>描述：</p>
     * 1.班级上方状态
     * 2.课程状态
     * 3.学生列表
     **/
    private void mRecyListener(int postion) {
        // Does nothing until a class with lessons is loaded; postion must be a valid index into
        // clslBean's lesson list.
        if (clslBean != null && clslBean.getLessonList() != null && !clslBean.getLessonList().isEmpty()) {
            // Stored as the current selection, which initData and the class-detail callback read
            // later.
            lessonListBean = clslBean.getLessonList().get(postion);
            // The student request starts before the status is checked, so students load even when
            // the list is hidden below.
            selectClsStudents("1", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());//学生列表
            int lessonStatus = lessonListBean.getLessonStatus();
            int applyType = lessonListBean.getApplyType();
            int applyStatus = lessonListBean.getApplyStatus();
            // A lesson with apply type 1 or 2 and apply status 2 shows the paused banner and hides
            // the student list, whatever its lesson status. Example: applyType 2, applyStatus 2
            // and lessonStatus 3 show "已暂停", not "已结束".
            if ((applyType == 1 || applyType == 2) && applyStatus == 2) {
                mRecycActiMeclsDetail.setVisibility(View.GONE);
                mRelActiMeclsDetailClStatus.setBackgroundResource(R.drawable.order_details_top_bg);
                mTvActiMeclsDetailClStatus.setText("已暂停");
                mTvActiMeclsDetailClStatusmall.setText("由于老师请假,课程推迟到下周同一时间上课");
                GlideUtils.setImage(MechanismClsDetailActivity.this, R.mipmap.suspended, mIvActiMeclsDetailClStatus);
            } else {
                // Shows the list again, since a paused lesson viewed before may have hidden it.
                mRecycActiMeclsDetail.setVisibility(View.VISIBLE);
                // Lesson statuses 1 to 4 each map to a banner; any other value leaves the banner
                // as the previous lesson set it.
                if (lessonStatus == 2) {
                    mRelActiMeclsDetailClStatus.setBackgroundResource(R.drawable.order_details_top_bg);
                    mTvActiMeclsDetailClStatus.setText("进行中");
                    mTvActiMeclsDetailClStatusmall.setText("课程进行中");
                    GlideUtils.setImage(MechanismClsDetailActivity.this, R.mipmap.cls_processing, mIvActiMeclsDetailClStatus);
                } else if (lessonStatus == 4) {
                    mRelActiMeclsDetailClStatus.setBackgroundResource(R.color.color_4960FF);
                    mTvActiMeclsDetailClStatus.setText("已停课");
                    // A stopped lesson shows the class-level stop reason from clslBean, not a text
                    // of its own.
                    mTvActiMeclsDetailClStatusmall.setText(clslBean.getStopReason());
                    GlideUtils.setImage(MechanismClsDetailActivity.this, R.mipmap.suspended, mIvActiMeclsDetailClStatus);
                } else if (lessonStatus == 3) {
                    mRelActiMeclsDetailClStatus.setBackgroundResource(R.drawable.order_details_top_bg);
                    mTvActiMeclsDetailClStatus.setText("已结束");
                    mTvActiMeclsDetailClStatusmall.setText("课程已结束");
                    GlideUtils.setImage(MechanismClsDetailActivity.this, R.mipmap.cls_end, mIvActiMeclsDetailClStatus);
                } else if (lessonStatus == 1) {
                    mRelActiMeclsDetailClStatus.setBackgroundResource(R.drawable.order_details_top_bg);
                    mTvActiMeclsDetailClStatus.setText("未开始");
                    mTvActiMeclsDetailClStatusmall.setText("课程还未开始");
                    GlideUtils.setImage(MechanismClsDetailActivity.this, R.mipmap.no_start, mIvActiMeclsDetailClStatus);
                }
            }
        }
    }

    /**
     * Renders the header from clslBean once it is loaded, recreates the lesson adapter, then picks
     * the lesson to select and scroll to. The title uses the intent's class code, so it shows even
     * before the class arrives.
     */
    private void initData() {
        mTvClsTitle.setText("班级编号" + selectArrangeBean.getClazzCode());//标题
        if (clslBean != null) {
            int clazzStatus = clslBean.getClazzStatus();
            // Class statuses 1 to 4 map to a label, colour and icon; any other value keeps
            // whatever was shown before.
            if (clazzStatus == 2) {//开课
                mTvClsStatus.setText("进行中");
                mTvClsStatus.setTextColor(getResources().getColor(R.color.color_8167F4));
                mIvClsStatus.setImageResource(R.mipmap.course_status_normal_green);
            } else if (clazzStatus == 3) {//停课
                mTvClsStatus.setText("已停课");
                mTvClsStatus.setTextColor(getResources().getColor(R.color.color_8b572A));
                mIvClsStatus.setImageResource(R.mipmap.course_status_suspension_blue);
            } else if (clazzStatus == 4) {//结束
                mTvClsStatus.setText("已结束");
                mTvClsStatus.setTextColor(getResources().getColor(R.color.color_d6d2d7));
                mIvClsStatus.setImageResource(R.mipmap.course_status_star_end_gray);
            } else if (clazzStatus == 1) {//未开课
                mTvClsStatus.setText("未开始");
                mTvClsStatus.setTextColor(getResources().getColor(R.color.color_7A7A83));
                mIvClsStatus.setImageResource(R.mipmap.course_status_star_end_gray);
            }
            // Subject 1 puts "每" before the weekday text; other subjects show the weekday text as
            // it is.
            if (clslBean.getSubject() == 1) {
                mTvClsTime.setText("每" + clslBean.getWhatDay() + "   " + clslBean.getLessonPeriod());
            } else {
                mTvClsTime.setText(clslBean.getWhatDay() + "   " + clslBean.getLessonPeriod());
            }
            mTvClsTechername.setText(clslBean.getUserTeacherName());

            // The start and end times are passed to TimeUtils.millisTenString as strings and shown
            // as "start-end" in the yyyy.MM.dd pattern.
            String fristTime = TimeUtils.millisTenString(clslBean.getFirstTime() + "", simpleDateFormat);
            String endTime = TimeUtils.millisTenString(clslBean.getEndTime() + "", simpleDateFormat);
            mTvClsValidity.setText(fristTime + "-" + endTime);
            String[] split = clslBean.getProgress().split("/");
            // Progress must have the form "done/total". A zero total shows as no progress.
            // Example: "3/4" gives 0.75, rounded to two places 0.75, and a bar value of 75.
            float total = Float.parseFloat(split[1]);
            float v = total == 0 ? 0 : Float.parseFloat(split[0]) / total;
            BigDecimal b = new BigDecimal(v);
            // Rounding applies to the ratio; the cast to int then drops any fraction left in the
            // percentage.
            int progress = (int) (b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100.0);
            mPbClsPrb.setProgress(progress);
            mTvClsSchedule.setText(clslBean.getProgress());
            // The field now points at clslBean's lesson list in place of the list filled in the
            // class-detail callback; the new adapter below and later index lookups use it.
            lessonList = clslBean.getLessonList();

            // A new adapter is created and bound on every call, so the strip is rebuilt each time
            // initData runs with a loaded class.
            courseDetailKeShiAdapter = new MechanismDetailKeShiAdapter(lessonList, selectArrangeBean, MechanismClsDetailActivity.this);
            courseDetailKeShiAdapter.bindToRecyclerView(mRecycActiMeclsKeshi);
            mRecycActiMeclsKeshi.setAdapter(courseDetailKeShiAdapter);

        }
        // The selected lesson's code takes priority; before any selection, the lesson from the
        // intent is looked up.
        String lessonArrangeCode = lessonListBean != null ? lessonListBean.getLessonArrangeCode() : selectArrangeBean.getLessonArrangeCode();
        // The last lesson whose arrange code matches the selected lesson, or the one passed in the
        // intent before any is selected, wins. If nothing matches, postion keeps its earlier value
        // (0 at first), and that index is then shown and scrolled to.
        for (int i = 0; i < lessonList.size(); i++) {
            if (lessonArrangeCode.equals(lessonList.get(i).getLessonArrangeCode())) {
                postion = i;
            }
        }
        mRecyListener(postion);
        mRecycActiMeclsKeshi.scrollToPosition(postion);
    }

    int postion = 0;
    /**
     * Runs on the thread that created the activity. Message 0 re-renders the header and reloads
     * the students of the current lesson; message 1 repeats the list and attendance update that
     * selectClsStudents does after a load.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initData();
                // lessonListBean must already be set here, so this message needs a selected
                // lesson.
                selectClsStudents("1", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());//学生列表
            } else if (msg.what == 1) {
                selectclassposition = recycleViewLayoutManager.findSnapPosition();
                if (selectclassposition == -1) {
                    selectclassposition = 0;
                }
                if (!isNotifiStudent) {
                    if (lessonList == null || lessonList.size() == 0) {
                    } else {
                        initRecyc(lessonList.get(selectclassposition));
                    }
                } else {
                    if (clsStudentAdapter != null) {
                        clsStudentAdapter.notifyDataSetChanged();
                    }
                }
                // Counts as present the students whose lesson status is 1, 9 or 10.
                int i = 0;
                for (SelectClsStudentsBean selectClsStudentsBean : studentsBeanList) {
                    int studentLessonStatus = selectClsStudentsBean.getStudentLessonStatus();
                    if (studentLessonStatus == 1 || studentLessonStatus == 9 || studentLessonStatus == 10) {
                        i++;
                    }
                }
                mTvActiMeclsDetailChuqin.setText("出勤" + i + "人," + "共" + studentsBeanList.size() + "人");
            }
        }
    };


    /**
     * Builds the vertical student list. The adapter shares studentsBeanList and gets the lesson it
     * belongs to; each call would add another divider, and the isNotifiStudent flag set here keeps
     * callers from calling again.
     */
    private void initRecyc(InstitutionSelectClassDetailBean.LessonListBean lessonListBea) {
        mRecycActiMeclsDetail.setLayoutManager(new LinearLayoutManager(MechanismClsDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        clsStudentAdapter = new MeClsStudentAdapter(studentsBeanList, MechanismClsDetailActivity.this, lessonListBea);
        mRecycActiMeclsDetail.addItemDecoration(new RecycleViewDivider(MechanismClsDetailActivity.this, LinearLayoutManager.HORIZONTAL));
        mRecycActiMeclsDetail.setAdapter(clsStudentAdapter);
        isNotifiStudent = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Collapsing hides the detail block and swaps the collapse icon for the expand icon;
            // the next case reverses this.
            case R.id.iv_acti_mc_open_or_close: //收缩状态
                mLinActiMcOpenData.setVisibility(View.GONE);
                mIvActiMcClose.setVisibility(View.VISIBLE);
                mIvActiMcOpenOrClose.setVisibility(View.GONE);
                break;
            case R.id.iv_acti_mc_close:
                mLinActiMcOpenData.setVisibility(View.VISIBLE);
                mIvActiMcClose.setVisibility(View.GONE);
                mIvActiMcOpenOrClose.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_cls_call_techer: //联系老师
                // Without a loaded class there is no teacher name or number, so the click does
                // nothing.
                if (clslBean == null) {
                    break;
                }
                final TeacherContactDialog contactDialog = new TeacherContactDialog(MechanismClsDetailActivity.this);
                contactDialog.contactname_tv.setText("确定要联系" + clslBean.getUserTeacherName() + "?");
                contactDialog.sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the teacher's number filled in; the
                        // user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + clslBean.getUserTeacherMobile()));
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Fetches the detail of one class. On success it stores the class, refills the lessons,
     * re-renders, and reloads the students if a lesson is already selected; a failure shows a
     * toast.
     */
    public void institutionSelectClsDetail(String clazzCode) {
        // TreeMap keeps the request parameters in key order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("clazzCode", clazzCode);
        OkHttpUtil.getInstance().init(MechanismClsDetailActivity.this).paramsObject(map).url(APIConfig.getJavaHostUrl(APIConfig.INS_CLZDETAIL_SELECT)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                boolean success = parseUtils.isSuccess();
                if (success) {
                    String data = parseUtils.getData();
                    // The data is parsed twice: once into the bean, and once as a plain object to
                    // read the lesson array.
                    clslBean = JSON.parseObject(data, InstitutionSelectClassDetailBean.class);
                    JSONObject entry = JSON.parseObject(data);
                    mBabyRefresh.closeHeaderOrFooter();
                    // Clears the list the field holds at this moment before refilling it; the
                    // local variable below shadows the field, hence the qualified name when
                    // adding.
                    lessonList.clear();
                    JSONArray lessonList = entry.getJSONArray("lessonList");
                    List<InstitutionSelectClassDetailBean.LessonListBean> lessonListBeen = JSON.parseObject(lessonList.toJSONString(), new TypeReference<List<InstitutionSelectClassDetailBean.LessonListBean>>() {
                    });
                    MechanismClsDetailActivity.this.lessonList.addAll(lessonListBeen);
                    // initData replaces the field with clslBean's own list, then selects and
                    // scrolls to a lesson.
                    initData();
                    if (courseDetailKeShiAdapter != null) {
                        courseDetailKeShiAdapter.notifyDataSetChanged();
                    }
                    // On the first load lessonListBean is still null, but when the class has
                    // lessons, initData's mRecyListener call has already started a student
                    // request.
                    if (lessonListBean != null) {
                        selectClsStudents("1", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());//学生列表
                    }
                } else {
                    // The leading "" turns a null message into the text "null" rather than passing
                    // null.
                    Toast.makeText(MechanismClsDetailActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort(e.getMessage());

            }
        });
    }

    /**
     * Loads the students of one lesson; every caller here passes "1" as evaluateSign. On success
     * it replaces the contents of studentsBeanList, builds or refreshes the list and updates the
     * attendance text.
     */
    public void selectClsStudents(String evaluateSign, String clazzCode, String lessonArrangeCode, int startDate, String lessonPeriod, int lessonStatus) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("evaluateSign", evaluateSign);
        map.put("clazzCode", clazzCode);
        map.put("lessonArrangeCode", lessonArrangeCode);
        map.put("startDate", startDate);
        map.put("lessonPeriod", lessonPeriod);
        map.put("lessonStatus", lessonStatus);
        OkHttpUtil.getInstance().init(MechanismClsDetailActivity.this)
                .paramsObject(map).url(APIConfig.getJavaHostUrl(APIConfig.CLS_STUDENTS_ALL)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                boolean success = parseUtils.isSuccess();
                if (success) {
                    String data = parseUtils.getData();
                    JSONArray entry = JSON.parseArray(data);
                    mBabyRefresh.closeHeaderOrFooter();
                    List<SelectClsStudentsBean> selectClsStudentsBeen = JSON.parseObject(entry.toJSONString(), new TypeReference<List<SelectClsStudentsBean>>() {
                    });
                    // The contents are replaced rather than the list itself, because the student
                    // adapter holds this list.
                    studentsBeanList.clear();
                    studentsBeanList.addAll(selectClsStudentsBeen);
                    /*判断是否有数据*/
                    selectclassposition = recycleViewLayoutManager.findSnapPosition();
                    if (selectclassposition == -1) {
                        selectclassposition = 0;
                    }
                    if (!isNotifiStudent) {
                        // With no lessons the adapter is not built, so the flag stays false and a
                        // later load tries again.
                        if (lessonList == null || lessonList.size() == 0) {
                        } else {
                            initRecyc(lessonList.get(selectclassposition));
                        }
                    } else {
                        if (clsStudentAdapter != null) {
                            clsStudentAdapter.notifyDataSetChanged();
                        }
                    }
                    // Example: student statuses 1, 3 and 10 count two as present and show
                    // "出勤2人,共3人".
                    int i = 0;
                    for (SelectClsStudentsBean selectClsStudentsBean : studentsBeanList) {
                        int studentLessonStatus = selectClsStudentsBean.getStudentLessonStatus();
                        if (studentLessonStatus == 1 || studentLessonStatus == 9 || studentLessonStatus == 10) {
                            i++;
                        }
                    }
                    mTvActiMeclsDetailChuqin.setText("出勤" + i + "人," + "共" + studentsBeanList.size() + "人");

                } else {
                    // The refresh header is closed on each outcome, including a failed response or
                    // error, so it never stays open.
                    mBabyRefresh.closeHeaderOrFooter();
                    Toast.makeText(MechanismClsDetailActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                mBabyRefresh.closeHeaderOrFooter();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

}
