/*
 * Shows a teacher one class: its header details and progress, a horizontally paged list of its
 * lessons, and the members of the lesson on the current page, from which the teacher can dial a
 * parent, write off a student's lesson or open an evaluation. onCreate reads the schedule entry
 * from the intent and calls teacherSelectClsDetail, which parses the response into
 * tchSelectClazzBean and hands it to initData. initData fills the header, picks the lesson whose
 * arrange code matches the schedule entry and calls mRecyListener, which paints that lesson's
 * status banner and calls selectClsStudents. Member responses refill studentsBeanList, build the
 * member adapter once through initRecyc and update the attendance count. Paging, pull-to-refresh,
 * closing the rename popup and returning to the screen each rerun part of this chain, and the
 * selected lesson index and last tapped member row are kept in fields read later by the click
 * handler and lessonAdd.
 */
package com.lanvizo.artedu.activity.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.EvaluationActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.CourseDetailKeShiAdapter;
import com.lanvizo.artedu.adapter.CourseDtailTeacherStudentAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SelectClsStudentsBean;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.dialog.UpdateClsNamePopWindow;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LocationIntentMap;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.RecycleViewLayoutManager;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.lanvizo.artedu.view.TeacherContactDialog;
import com.lanvizo.imageselector.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import qiu.niorgai.StatusBarCompat;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the click listener so the address, rename and collapse/expand views registered in
 * initView route to onClick.
 */
public class TeacherCourseDetailActivity extends YsbBaseActivity implements View.OnClickListener {

    private TitleCommonLayout top_title;
    /**
     * 课程名称
     */
    private TextView mTvActiMcTitle;
    /**
     * 班级状态
     */
    private TextView mTvActiMcStatus;
    /**
     * 有效期
     */
    private TextView mTvActiMcValidity;
    /**
     * address
     */
    private TextView mTvActiMcAddress;
    private TextView mTvActiMcTechername;
    private TextView mTvActiMcStar;
    private TextView mTvActiMcClassNumber;
    private TextView mTvActiMcClassName;
    private TextView mTvActiMcClassMake;
    private ProgressBar mPbActiMc;
    private TextView mTvActiMcSchedule;
    private LinearLayout mLinClsOpenData;
    /**
     * click close
     */
    private LinearLayout mLinActiMcOpenData;
    private ImageView mIvActiMcOpenOrClose;
    private ImageView mIvActiMcClose;
    private RecyclerView mRecycActiCd;
    //课时详情适配器
    private CourseDetailKeShiAdapter courseDetailKeShiAdapter;
    /**
     * The same list instance is handed to the lesson adapter and read by the member click handler,
     * so it is cleared and refilled in place rather than replaced.
     */
    private List<TchSelectClazzBean.LessonListBean> lessonList;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    //班级详情
    private TchSelectClazzBean tchSelectClazzBean;
    //传入的课程安排
    private InstitutionAndTeacherScheduleBean selectArrangeBean;
    //学生适配器
    private CourseDtailTeacherStudentAdapter clsStudentAdapter;
    /**
     * False until initRecyc builds the member adapter; selectClsStudents reads it to choose
     * between building the adapter and notifying it.
     */
    private boolean isNotifiStudent = false;
    private int page = 1;
    /**
     * 出勤人数
     */
    private TextView mTvActiMeclsDetailChuqin;
    /**成员列表*/
    private RecyclerView mRecycActiMeclsDetail;
    private TextView mTvActiMeclsDetailTeacherType;

    /** 上课头部背景图状态 */
    private TextView mTvActiCourseDetailStatus;

    /** 状态提示（已停课，已请假等等） */
    private TextView mTvActiCourseDetailTishi;

    /**课时横向滚动布局管理*/
    private RecycleViewLayoutManager recycleViewLayoutManager;
    //位置
    private int postion = 0;
    /**老师审核状态*/
    private TextView mTvActiMeclsDetailTeacherStatus;
    /**老师请假板块*/
    private LinearLayout mLinActiMeclsDetailTeacherLeave;
    /**
     * Pull-to-refresh container; the class-detail and member responses close its header.
     */
    private SmartRefreshLayout mBabyRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_detail);
        top_title = (TitleCommonLayout) findViewById(R.id.top_title);
        top_title.setCenterText(true, "课程详情");
        // Colour 0 is fully transparent, so together with the translucent status bar and the white
        // title and back icon the header background shows through behind the title bar.
        top_title.getTitleBarLayout().setBackgroundColor(0);
        StatusBarCompat.translucentStatusBar(this);
        top_title.hasMargin();
        top_title.getTitleBarCenterTv().setTextColor(ContextCompat.getColor(this, R.color.white));
        top_title.getTitleBarLeftIv().setImageResource(R.mipmap.back_white);

        // The key must match what the caller puts; when the extra is missing, no class request is
        // sent and the screen keeps its empty views.
        selectArrangeBean = (InstitutionAndTeacherScheduleBean) getIntent().getSerializableExtra("InstitutionAndTeacherScheduleBean");
        // Both lists are created before initView and before any request, because response handlers
        // and adapters work on these same instances.
        lessonList = new ArrayList<>();
        studentsBeanList = new ArrayList<>();
        initView();
        if (selectArrangeBean != null) {
            //班级详情接口
            teacherSelectClsDetail(selectArrangeBean.getClazzCode());
        }

    }

    @Override
    protected void onRestart() {
        // When the screen comes back to the foreground, for example after the evaluation screen or
        // the dialer, the members of the lesson the pager is snapped on are loaded again so
        // changes made there show up. A snap position of -1 or a missing or empty lesson list
        // skips the reload.
        super.onRestart();
        if (recycleViewLayoutManager != null) {
            int i = recycleViewLayoutManager.findSnapPosition();
            if (tchSelectClazzBean != null && tchSelectClazzBean.getLessonList() != null && i != -1 && tchSelectClazzBean.getLessonList().size() != 0) {
                TchSelectClazzBean.LessonListBean lessonListBean = tchSelectClazzBean.getLessonList().get(i);
                //成员学生接口
                selectClsStudents("1", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());

            }

        }
    }

    /**
     * 处理课程详情数据
     */
    private void initData() {
        // Everything inside depends on tchSelectClazzBean; the lesson selection after this block
        // runs even when it is null, with postion left as it was.
        if (tchSelectClazzBean != null) {
            //标题显示
            mTvActiMcTitle.setText(tchSelectClazzBean.getItemName());
            // Class status 1 to 4 picks the text, colour and icon; any other value leaves what the
            // views showed before.
            int clazzStatus = tchSelectClazzBean.getClazzStatus();
            //班级状态
            if (clazzStatus == 2) {
                mTvActiMcStatus.setText("进行中");
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(TeacherCourseDetailActivity.this, R.color.color_8167F4));
                mIvActiStatus.setImageResource(R.mipmap.course_status_normal_green);
            } else if (clazzStatus == 3) {
                mTvActiMcStatus.setText("已停课");
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(TeacherCourseDetailActivity.this, R.color.color_8b572A));
                mIvActiStatus.setImageResource(R.mipmap.course_status_suspension_blue);
            } else if (clazzStatus == 4) {
                mTvActiMcStatus.setText("已结束");
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(TeacherCourseDetailActivity.this, R.color.color_d6d2d7));
                mIvActiStatus.setImageResource(R.mipmap.course_status_star_end_gray);
            } else if (clazzStatus == 1) {
                mTvActiMcStatus.setText("未开始");
                mTvActiMcStatus.setTextColor(ContextCompat.getColor(TeacherCourseDetailActivity.this, R.color.color_7A7A83));
                mIvActiStatus.setImageResource(R.mipmap.course_status_star_end_gray);
            }
            //设置显示班级详情
            mTvActiMcTitle.setText(tchSelectClazzBean.getItemName());

            // Times arrive as whole seconds and are turned into strings first because getStrTime
            // parses its argument from text.
            String firstTime = getStrTime("" + tchSelectClazzBean.getFirstTime());
            String endTime = getStrTime("" + tchSelectClazzBean.getEndTime());
            // Subject 1 with class type 2 shows only the first date; subject 1 with any other type
            // shows a range, first - end; any other subject shows only the first date.
            int subject = tchSelectClazzBean.getSubject();
            int clazzType = tchSelectClazzBean.getClazzType();
            //课程
            if (subject == 1) {
                //试听课
                if (clazzType == 2) {
                    mTvActiMcValidity.setText(firstTime);
                }else{
                    mTvActiMcValidity.setText(firstTime + " - " + endTime);
                }
            }else{
                mTvActiMcValidity.setText(firstTime);
            }


            //详细地址
            mTvActiMcAddress.setText(tchSelectClazzBean.getAddress());
            mTvActiMcTechername.setText(tchSelectClazzBean.getUserTeacherName());
            mTvActiMcStar.setVisibility(View.GONE);
            // An empty class name keeps whatever the view already shows.
            if (StringUtils.isNotEmptyString(tchSelectClazzBean.getClazzName())) {
                mTvActiMcClassName.setText(tchSelectClazzBean.getClazzName());
            }
            //班级编码,班级名称
            if (TextUtils.equals(tchSelectClazzBean.getClazzName(), tchSelectClazzBean.getClazzCode())) {
                /** 班级编号 */
                mTvActiMcClassNumber.setText("");

            } else {
                mTvActiMcClassNumber.setText("(" + tchSelectClazzBean.getClazzCode() + ")");
            }
            //几次课时(进度)
            mTvActiMcSchedule.setText(tchSelectClazzBean.getProgress());
            //获取进度百分值
            String[] split = tchSelectClazzBean.getProgress().split("/");
            // Progress arrives as "done/total". For example "3/4" gives 0.75, which rounds to 0.75
            // at two decimals and sets the bar to 75. A total of 0 gives a ratio of 0.
            float done = Float.parseFloat(split[0]);
            // The string must contain a slash with a number on each side, otherwise split or
            // parseFloat throws before the bar is set. Rounding is half up at two places: 1/3
            // gives 0.33 and a bar of 33, 2/3 gives 0.67 and a bar of 67.
            float total = Float.parseFloat(split[1]);
            float v = total == 0 ? 0 : done / total;
            BigDecimal b = new BigDecimal(v);
            double scale = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            int progress = (int) (scale * 100.0);
            //显示进度比例
            mPbActiMc.setProgress(progress);
            //处理课时数据
            lessonList.clear();
            // Refilled in place so the lesson adapter, the member click handler and the pager all
            // see one list.
            lessonList.addAll(tchSelectClazzBean.getLessonList());
            //课时详情
            courseDetailKeShiAdapter = new CourseDetailKeShiAdapter(lessonList, tchSelectClazzBean, this);
            courseDetailKeShiAdapter.bindToRecyclerView(mRecycActiCd);
            mRecycActiCd.setAdapter(courseDetailKeShiAdapter);
            if (courseDetailKeShiAdapter != null) {
                courseDetailKeShiAdapter.notifyDataSetChanged();
            }
        }
        // The arrange code carried in from the schedule entry picks the starting page. The loop
        // keeps the last matching index; with no match postion keeps its previous value, 0 on the
        // first load.
        String lessonArrangeCode = selectArrangeBean.getLessonArrangeCode();
        if (lessonArrangeCode != null) {
            if (lessonList != null && lessonList.size() > 0) {
                for (int i = 0; i < lessonList.size(); i++) {
                    if (lessonArrangeCode.equals(lessonList.get(i).getLessonArrangeCode())) {
                        postion = i;
                    }
                }
            }
        }
        // The banner and member request for the chosen lesson are triggered directly here, then
        // the pager is moved to that page.
        mRecyListener(postion);
        mRecycActiCd.scrollToPosition(postion);
    }

    /**
     * 时间格式化
     */
    public String getStrTime(String cc_time) {
        // Converts a Unix time in seconds, given as text, to yyyy.MM.dd in the device's default
        // time zone. Integer.parseInt throws on text that is not a whole number or lies outside
        // the int range.
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // 例如：cc_time=1291778220
        int times = Integer.parseInt(cc_time);
        // The cast to long comes before the multiplication: 1291778220 * 1000 is 1291778220000,
        // far above the int maximum of 2147483647, so an int product would wrap around.
        long lcc_time = ((long) times * 1000);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }


    /**
     * 成员布局显示
     */
    private void initRecyc() {
        // Builds the vertical member list on the first successful member response, over the shared
        // studentsBeanList, and sets isNotifiStudent so later responses only notify this adapter.
        mRecycActiMeclsDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The member request that leads here is sent only after a guard that checks the class
        // bean's lesson list is non-empty, and initData copies that list into lessonList, so
        // get(0) finds a lesson; the adapter receives that first lesson.
        clsStudentAdapter = new CourseDtailTeacherStudentAdapter(studentsBeanList, this, lessonList.get(0));
        mRecycActiMeclsDetail.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        clsStudentAdapter.bindToRecyclerView(mRecycActiMeclsDetail);
        mRecycActiMeclsDetail.setAdapter(clsStudentAdapter);
        isNotifiStudent = true;
        // Row child clicks: the call view opens a confirmation dialog for the parent, and the
        // status view either writes off the student's lesson or opens the evaluation screen,
        // depending on the lesson and student status.
        clsStudentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field because lessonAdd reads it when it sends the request. It always
                // refers to the last tapped row.
                item = (SelectClsStudentsBean) adapter.getItem(position);
                //是否上课（是否消课）
                int studentLessonStatus = item.getStudentLessonStatus();
                //获取当前定位到的课时的状态
                TchSelectClazzBean.LessonListBean lessonListBean = lessonList.get(postion);
                //1未开始2进行中3已结束4已停课
                int lesson_status = lessonListBean.getLessonStatus();

                switch (view.getId()) {
                    //电话
                    case R.id.tv_item_mecls_callPars:
                        TeacherContactDialog contactDialog = new TeacherContactDialog(TeacherCourseDetailActivity.this);
                        // The confirmation text names the parent of the tapped row.
                        contactDialog.contactname_tv.setText("确定联系" + item.getUserParentName() + "吗?");
                        contactDialog.sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //调用系统自带拨号器
                                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + item.getUserParentMobile()));
                                // ACTION_DIAL only fills the dialer with the parent's mobile
                                // number and the user places the call. item is read when the
                                // button is pressed, so the number is that of the row last tapped
                                // at that moment.
                                startActivity(intent);
                            }
                        });
                        break;
                    case R.id.tv_item_mecls_status:
                        //课时进行中或学生状态为8时消课
                        if (lesson_status == 2 || studentLessonStatus == 8) {
                            // Arguments mix the tapped row (class code, student), the class bean
                            // (type, subject, teacher name) and the selected lesson (arrange code,
                            // date, weekday, period).
                            lessonAdd(
                                    item.getClazzCode(),
                                    tchSelectClazzBean.getClazzType(),
                                    tchSelectClazzBean.getSubject(),
                                    lessonListBean.getLessonArrangeCode(),
                                    item.getStudentId(),
                                    item.getStudentName(),
                                    tchSelectClazzBean.getUserTeacherName(),
                                    lessonListBean.getStartDate(),
                                    //星期
                                    lessonListBean.getWhatDay(),
                                    lessonListBean.getLessonPeriod()
                            );
                        }
                        //课时已结束或学生状态为9时进入评价
                        else if (lesson_status == 3 || studentLessonStatus == 9) {
                            //评价
                            Intent intent = new Intent(TeacherCourseDetailActivity.this, EvaluationActivity.class);
                            // The evaluation screen receives the tapped row and the selected
                            // lesson as extras; onRestart reloads the members when the user comes
                            // back.
                            intent.putExtra("SelectClsStudentsBean", item);
                            intent.putExtra("LessonListBean", lessonListBean);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 切换课时后刷新课时状态和成员
     */
    private void mRecyListener(int i) {
        // Paints the status banner for the lesson at index i, applies any stop or leave
        // application on top of it, and finally sends the member request for that lesson. Nothing
        // happens when i is -1 or the class bean or its lesson list is missing or empty.
        if (tchSelectClazzBean != null && tchSelectClazzBean.getLessonList() != null && i != -1 && tchSelectClazzBean.getLessonList().size() != 0) {
            TchSelectClazzBean.LessonListBean lessonListBean = tchSelectClazzBean.getLessonList().get(i);
            //休课申请状态 申请类型：1停课，2请假
            int applyType = lessonListBean.getApplyType();
            //申请状态 审核状态：1待批准2批准不通过3批准通过4取消
            int applyStatus = lessonListBean.getApplyStatus();
            //当前上课状态
            int lessonStatus = lessonListBean.getLessonStatus();
            /** 1未开始 2进行中 3已结束 4已停课 */
            //系统当前上课状态
            if (lessonStatus == 2) {
                // Lesson status 2, 3 and 1 share the gradient background and differ in text and
                // icon; status 4 uses a flat colour and shows the class's stop reason instead of a
                // fixed line.
                mRelActiMeclsDetailClStatus.setBackgroundResource(R.drawable.order_details_top_bg);
                mTvActiMeclsDetailClStatus.setText("进行中");
                mTvActiMeclsDetailClStatusmall.setText( "课程进行中");
                GlideUtils.setImage(this, R.mipmap.cls_processing, mIvActiMeclsDetailClStatus);
            } else if (lessonStatus == 4) {
                mRelActiMeclsDetailClStatus.setBackgroundResource(R.color.color_4960FF);
                mTvActiMeclsDetailClStatus.setText("已停课");
                mTvActiMeclsDetailClStatusmall.setText( tchSelectClazzBean.getStopReason());
                GlideUtils.setImage(this, R.mipmap.suspended, mIvActiMeclsDetailClStatus);
            } else if (lessonStatus == 3) {
                mRelActiMeclsDetailClStatus.setBackgroundResource(R.drawable.order_details_top_bg);
                mTvActiMeclsDetailClStatus.setText("已结束");
                mTvActiMeclsDetailClStatusmall.setText( "课程已结束");
                GlideUtils.setImage(this, R.mipmap.cls_end, mIvActiMeclsDetailClStatus);
            } else if (lessonStatus == 1) {
                mRelActiMeclsDetailClStatus.setBackgroundResource(R.drawable.order_details_top_bg);
                mTvActiMeclsDetailClStatus.setText("未开始");
                mTvActiMeclsDetailClStatusmall.setText( "课程还未开始");
                GlideUtils.setImage(this, R.mipmap.no_start, mIvActiMeclsDetailClStatus);
            }
            //老师请假状态
            if (applyType == 2) {
                // A leave application (type 2) overrides the text, icon and background set above.
                // A pending (1) or approved (3) application shows the teacher leave panel; any
                // other application status hides it.
                mTvActiMeclsDetailClStatus.setText("请假中");
                GlideUtils.setImage(this, R.mipmap.leave_ing, mIvActiMeclsDetailClStatus);
                mTvActiMeclsDetailClStatusmall.setText( "正在审核,请耐心等待");
                mRelActiMeclsDetailClStatus.setBackgroundResource(R.drawable.order_details_top_bg);
                //老师申请 等待批准 已批准
                if (applyStatus == 1 || applyStatus == 3) {
                    mLinActiMeclsDetailTeacherLeave.setVisibility(View.VISIBLE);
                    mRecycActiMeclsDetail.setVisibility(View.VISIBLE);
                } else {
                    mLinActiMeclsDetailTeacherLeave.setVisibility(View.GONE);
                    // studentsBeanList still holds the previously loaded lesson's members here,
                    // because the request for this lesson is sent only at the end of the method
                    // and answers later. An empty list switches the banner to the leave-done text
                    // and hides the member list.
                    if (studentsBeanList.size() > 0) {
                        mRecycActiMeclsDetail.setVisibility(View.VISIBLE);
                    } else {
                        mRecycActiMeclsDetail.setVisibility(View.GONE);
                        mTvActiMeclsDetailClStatus.setText("已请假");
                        mTvActiMeclsDetailClStatusmall.setText( "此节课已自动延顺到下周同一时间上课");
                    }
                }
            } else if (applyType == 1) {
                // A stop application (type 1) follows the same pattern as leave but keeps the
                // background chosen by the lesson status.
                mTvActiMeclsDetailClStatus.setText("停课申请中");
                mTvActiMeclsDetailClStatusmall.setText( "正在审核,请耐心等待");
                GlideUtils.setImage(this, R.mipmap.suspended, mIvActiMeclsDetailClStatus);
                //老师申请 等待批准 已批准
                if (applyStatus == 1 || applyStatus == 3) {
                    mLinActiMeclsDetailTeacherLeave.setVisibility(View.VISIBLE);
                    mRecycActiMeclsDetail.setVisibility(View.VISIBLE);
                } else {
                    mLinActiMeclsDetailTeacherLeave.setVisibility(View.GONE);
                    if (studentsBeanList.size() > 0) {
                        mRecycActiMeclsDetail.setVisibility(View.VISIBLE);
                    } else {
                        mRecycActiMeclsDetail.setVisibility(View.GONE);
                        mTvActiMeclsDetailClStatus.setText("已停课");
                        mTvActiMeclsDetailClStatusmall.setText( "此节课已自动延顺到下周同一时间上课");
                    }
                }
            } else {
                // With no application the member list is shown, the leave panel hidden, and the
                // banner keeps the lesson-status text.
                mRecycActiMeclsDetail.setVisibility(View.VISIBLE);
                mLinActiMeclsDetailTeacherLeave.setVisibility(View.GONE);
            }
            //成员学生接口
            selectClsStudents("1", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());
        }
    }

    /**
     * 课时状态
     */
    private TextView mTvActiMeclsDetailClStatus;
    /**
     * 课时状态说明
     */
    private TextView mTvActiMeclsDetailClStatusmall;
    /**
     * 课时状态图标
     */
    private ImageView mIvActiMeclsDetailClStatus;

    /**
     * 设置头部背景
     */
    private RelativeLayout mRelActiMeclsDetailClStatus;
    /**
     * Class status icon, set by initData alongside the status text.
     */
    private ImageView mIvActiStatus;

    /**
     * 初始化
     */
    private void initView() {
        // Looks up every view, registers click handling and sets up the horizontal pager and the
        // refresh layout; it runs before any request so the response handlers find the views
        // ready.
        mTvActiMcTitle = (TextView) findViewById(R.id.tv_acti_mc_title);
        mTvActiMcStatus = (TextView) findViewById(R.id.tv_acti_mc_status);
        mTvActiMcValidity = (TextView) findViewById(R.id.tv_acti_mc_validity);
        mTvActiMcAddress = (TextView) findViewById(R.id.tv_acti_mc_address);
        mTvActiMcAddress.setOnClickListener(this);
        mTvActiMcTechername = (TextView) findViewById(R.id.tv_acti_mc_techername);
        mTvActiMcStar = (TextView) findViewById(R.id.tv_acti_mc_star);
        mTvActiMcClassNumber = (TextView) findViewById(R.id.tv_acti_mc_class_number);
        mTvActiMcClassName = (TextView) findViewById(R.id.tv_acti_mc_class_name);
        mTvActiMcClassMake = (TextView) findViewById(R.id.tv_acti_mc_class_make);
        mPbActiMc = (ProgressBar) findViewById(R.id.pb_acti_mc);
        mTvActiMcSchedule = (TextView) findViewById(R.id.tv_acti_mc_schedule);
        // lin_cls_open_data is looked up again further down into mLinActiMcOpenData, so both
        // fields refer to the same view.
        mLinClsOpenData = (LinearLayout) findViewById(R.id.lin_cls_open_data);
        mRecycActiCd = (RecyclerView) findViewById(R.id.recyc_acti_cd);
        mTvActiMeclsDetailChuqin = (TextView) findViewById(R.id.tv_acti_mecls_detail_chuqin);
        mRecycActiMeclsDetail = (RecyclerView) findViewById(R.id.recyc_acti_mecls_detail);


        /**课程状态*/
        mTvActiCourseDetailStatus = (TextView) findViewById(R.id.tv_acti_course_detail_status);
        /**课程状态提示*/
        mTvActiCourseDetailTishi = (TextView) findViewById(R.id.tv_acti_course_detail_tishi);

        mIvActiMcOpenOrClose = (ImageView) findViewById(R.id.iv_acti_mc_open_or_close);
        mIvActiMcClose = (ImageView) findViewById(R.id.iv_acti_mc_close);
        mIvActiStatus = (ImageView) findViewById(R.id.iv_acti_mc_status);
        mIvActiMcOpenOrClose.setOnClickListener(this);
        mIvActiMcClose.setOnClickListener(this);
        mTvActiMcClassNumber.setOnClickListener(this);
        mTvActiMcClassMake.setOnClickListener(this);

        //点击关闭
        mLinActiMcOpenData = (LinearLayout) findViewById(R.id.lin_cls_open_data);

        //课时横向滚动布局管理
        recycleViewLayoutManager = new RecycleViewLayoutManager(this);
        // The lesson list pages horizontally through RecycleViewLayoutManager, whose
        // findSnapPosition onRestart and the class response use to find the lesson on screen.
        recycleViewLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecycActiCd.setLayoutManager(recycleViewLayoutManager);
        recycleViewLayoutManager.setOnViewPagerListener(new RecycleViewLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // When a page is released, the lesson at that position is painted and its members
                // requested; postion is updated afterwards, which mRecyListener does not need
                // since it takes the position as an argument.
                Log.e("aaa adf============", "" + position);
                mRecyListener(position);
                postion = position;
            }
        });
        mTvActiMeclsDetailTeacherType = (TextView) findViewById(R.id.tv_acti_mecls_detail_teacherType);
        mTvActiMeclsDetailTeacherStatus = (TextView) findViewById(R.id.tv_acti_mecls_detail_teacherStatus);
        mLinActiMeclsDetailTeacherLeave = (LinearLayout) findViewById(R.id.lin_acti_mecls_detail_teacherLeave);
        mBabyRefresh = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh);
        // Only pull-to-refresh is enabled; a refresh reloads the whole class detail, which in turn
        // redoes the lesson selection and the member load.
        mBabyRefresh.setEnableLoadMore(false);
        mBabyRefresh.setEnableRefresh(true);
        mBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always fetches the class named by the intent's schedule entry, not a
                // code typed or changed on screen.
                page = 1;
                teacherSelectClsDetail(selectArrangeBean.getClazzCode());
            }
        });
        mBabyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                teacherSelectClsDetail(selectArrangeBean.getClazzCode());
            }
        });
        // Banner views written by mRecyListener; it runs only after a class response, so these
        // lookups are in place by then.
        mTvActiMeclsDetailClStatus = (TextView) findViewById(R.id.tv_acti_mecls_detail_clStatus);
        mTvActiMeclsDetailClStatusmall = (TextView) findViewById(R.id.tv_acti_mecls_detail_clStatusmall);
        mIvActiMeclsDetailClStatus = (ImageView) findViewById(R.id.iv_acti_mecls_detail_clStatus);
        mRelActiMeclsDetailClStatus = (RelativeLayout) findViewById(R.id.rel_acti_mecls_detail_clStatus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_acti_mc_open_or_close:

                // The collapse icon hides the detail block and swaps to the expand icon; the
                // expand icon reverses both.
                mLinActiMcOpenData.setVisibility(View.GONE);
                mIvActiMcClose.setVisibility(View.VISIBLE);
                mIvActiMcOpenOrClose.setVisibility(View.GONE);
                break;
            case R.id.iv_acti_mc_close:
                //打开
                mLinActiMcOpenData.setVisibility(View.VISIBLE);
                mIvActiMcClose.setVisibility(View.GONE);
                mIvActiMcOpenOrClose.setVisibility(View.VISIBLE);
                break;
            //地址跳转到地图
            case R.id.tv_acti_mc_address:
                // Latitude and longitude arrive as strings. Without them no map opens.
                LocationIntentMap.getInstance().intentMap(this, tchSelectClazzBean.getLatitude(), tchSelectClazzBean.getLongitude(), tchSelectClazzBean.getAddress());
                break;
            case R.id.tv_acti_mc_class_make: //修改班级名称
                String clazzCode = tchSelectClazzBean.getClazzCode();
                // Renaming opens a popup for the current class code; when it is dismissed the
                // class detail is fetched again so a new name appears.
                UpdateClsNamePopWindow updateClsNamePopWindow = new UpdateClsNamePopWindow(this, clazzCode);
                updateClsNamePopWindow.showPopupWindow();
                updateClsNamePopWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //重新刷新数据
                        teacherSelectClsDetail(selectArrangeBean.getClazzCode());
                    }
                });
                break;
            case R.id.comm_iv_back:
                // Finishes the activity for a view that carries the shared back id.
                finish();
                break;

        }
    }

    /**
     * 老师查看班级详情
     */
    public void teacherSelectClsDetail(String clazzCode) {
        // Requests the class detail for one class code; the TreeMap holds the parameters sorted by
        // key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("clazzCode", clazzCode);
        OkHttpUtil.getInstance().init(this).paramsObject(params)
                .url(APIConfig.getJavaHostUrl(APIConfig.TEAINS_CLZDETAIL_SELECT))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // ParseUtils checks the response wrapper; only its data part is parsed,
                        // once into the typed bean and once as a raw JSON object to reach the
                        // lessonList array.
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            String data = parseUtils.getData();
                            tchSelectClazzBean = JSON.parseObject(data, TchSelectClazzBean.class);
                            JSONObject dateJson = JSON.parseObject(data);
                            // On a successful response the refresh header is closed here.
                            mBabyRefresh.closeHeaderOrFooter();
                            // Cleared before the new lessons are read; initData clears and refills
                            // it again from the bean.
                            lessonList.clear();
                            JSONArray xq = dateJson.getJSONArray("lessonList");
                            List<TchSelectClazzBean.LessonListBean> teaClassDetaillessonListBeans = JSON.parseObject(xq.toJSONString(), new TypeReference<List<TchSelectClazzBean.LessonListBean>>() {
                            });
                            // initData reads the bean assigned above, so it must follow that
                            // assignment; it also sends the first member request through
                            // mRecyListener.
                            initData();
                            xq.addAll(teaClassDetaillessonListBeans);
                            // After initData, this second lookup sends another member request only
                            // when the snapped page is the lesson initData selected.
                            if (recycleViewLayoutManager != null) {
                                int i = recycleViewLayoutManager.findSnapPosition();
                                if (tchSelectClazzBean != null && tchSelectClazzBean.getLessonList() != null && i != -1 && i == postion && tchSelectClazzBean.getLessonList().size() != 0) {
                                    TchSelectClazzBean.LessonListBean lessonListBean = tchSelectClazzBean.getLessonList().get(i);
                                    //成员学生接口
                                    selectClsStudents("1", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());
                                }
                            }


                        } else {
                            // A non-success response closes the header without a message and
                            // leaves the previous data on screen.
                            mBabyRefresh.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // Network failures show the exception message and close the refresh
                        // header. The previous data stays on screen.
                        mBabyRefresh.closeHeaderOrFooter();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    //班级成员list
    private List<SelectClsStudentsBean> studentsBeanList;

    /**
     * 老师查看班级成员
     */
    public void selectClsStudents(String evaluateSign, String clazzCode, String lessonArrangeCode, int startDate, String lessonPeriod, int lessonStatus) {
        // Loads the members of one lesson, identified by class code, arrange code, start date,
        // period and lesson status; every caller passes "1" as evaluateSign.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("evaluateSign", evaluateSign);
        params.put("clazzCode", clazzCode);
        params.put("lessonArrangeCode", lessonArrangeCode);
        params.put("startDate", startDate);
        params.put("lessonPeriod", lessonPeriod);
        params.put("lessonStatus", lessonStatus);
        OkHttpUtil.getInstance().init(this).paramsObject(params)
                .url(APIConfig.getJavaHostUrl(APIConfig.CLS_STUDENTS_ALL))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            String data = parseUtils.getData();
                            // The data part must be a JSON array of member rows.
                            JSONArray jsonArray = JSON.parseArray(data);
                            mBabyRefresh.closeHeaderOrFooter();
                            List<SelectClsStudentsBean> selectClsStudentsBeans = JSON.parseObject(jsonArray.toJSONString(), new TypeReference<List<SelectClsStudentsBean>>() {
                            });
                            // Cleared and refilled in place because the member adapter was built
                            // over this same list instance; assigning a new list would leave the
                            // adapter showing the old one.
                            studentsBeanList.clear();
                            studentsBeanList.addAll(selectClsStudentsBeans);
                            if (clsStudentAdapter != null) {
                                clsStudentAdapter.notifyDataSetChanged();
                            }
                            // On the first success clsStudentAdapter is still null, so initRecyc
                            // builds it; later successes find isNotifiStudent true and only
                            // notify.
                            if (isNotifiStudent) {
                                if (clsStudentAdapter != null) {
                                    clsStudentAdapter.notifyDataSetChanged();
                                }
                            } else {
                                initRecyc();
                            }
                            // Example: member statuses 1, 8, 9, 10 and 2 give 3 attended out of 5,
                            // shown as (出勤3人,共5人).
                            int i = 0;
                            for (SelectClsStudentsBean selectClsStudentsBean : studentsBeanList) {
                                //是否上课（是否消课）
                                int studentLessonStatus = selectClsStudentsBean.getStudentLessonStatus();
                                // 状态为1、9、10的学生计为出勤
                                if (studentLessonStatus == 1 || studentLessonStatus == 9 || studentLessonStatus == 10) {
                                    i++;
                                }
                            }
                            mTvActiMeclsDetailChuqin.setText("(出勤" + i + "人,共" + studentsBeanList.size() + "人)");
                        } else {
                            // An unsuccessful response empties the member list but leaves the
                            // attendance text from the previous load.
                            studentsBeanList.clear();
                            if (clsStudentAdapter != null) {
                                clsStudentAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onFaile(Exception e) {
                        // A network failure only shows the message; the refresh header and the
                        // member list are left as they were.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Set on each member-row tap and read by lessonAdd when it sends the request.
     */
    SelectClsStudentsBean item;

    /**
     * 消课
     */
    public void lessonAdd(String clazzCode, int clazzType, int subject, String lessonArrangeCode, int studentId, String studentName, String userTeacherName, int startDate, String whatDay, String lessonPeriod) {
        // Sends the write-off for one student's lesson, using class, lesson and student fields as
        // parameters.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("clazzCode", clazzCode);
        params.put("clazzType", clazzType);
        params.put("lessonArrangeCode", lessonArrangeCode);
        params.put("subject", subject);
        params.put("studentId", studentId);
        params.put("studentName", studentName);
        params.put("userTeacherName", userTeacherName);
        params.put("startDate", startDate);
        params.put("whatDay", whatDay);
        params.put("lessonPeriod", lessonPeriod);
        // The tapped row is captured when the request is sent, so the response updates that row
        // even if another row is tapped before it arrives.
        final SelectClsStudentsBean recordedItem = item;
        OkHttpUtil.getInstance().init(this).paramsObject(params)
                .url(APIConfig.getJavaHostUrl(APIConfig.STUDENT_RECORD_ADD))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            parseUtils.getData();
                            // On success the row's status becomes 1, one of the values
                            // selectClsStudents counts as attended; the attendance text is only
                            // rebuilt on the next member load.
                            recordedItem.setStudentLessonStatus(1);
                            clsStudentAdapter.notifyDataSetChanged();
                        } else {
                            // A server refusal shows its message; appending an empty string turns
                            // a null message into the text null.
                            Toast.makeText(TeacherCourseDetailActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


}
