/*
 * Builds a course booking screen with a month calendar, a three-column grid of classes, a vertical
 * teacher list and a booking button. onCreate binds the views and then starts two background
 * requests through Lite.tasks. Their results come back to the main thread through the handler,
 * either as posted runnables or as message codes. The shared list field backs the class grid
 * adapter, so filling it in place and notifying the adapter refreshes the grid. initData builds
 * fresh adapters for both lists each time it runs, once directly from loaddata and again on
 * message 0.
 */
package com.lanvizo.artedu.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.AppcourSelectTecherAdapter;
import com.lanvizo.artedu.adapter.AppointmentCourseXuankeAdapter;
import com.lanvizo.artedu.bean.InstitutionSelectClassBean;
import com.lanvizo.artedu.bean.SelectTeacherBean;
import com.lanvizo.artedu.packet.InstitutionSelectClassPacket;
import com.lanvizo.artedu.packet.SelectTeacherPacket;
import com.lanvizo.artedu.packet.StudentApplyBreakInPacket;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import compat.StringCompat;

import java.util.ArrayList;
import java.util.List;

import net.packet.PacketClientUtil;

import tools.Lite;

/**
 * Registers itself as the click listener for every tappable view in initView, and onClick
 * dispatches them all by view id.
 */
public class AppointmentCourseActivity extends YsbBaseActivity implements View.OnClickListener {

    private TextView mCommTvCenter;
    private ImageView mIvActiAppcourTopmonth;
    private TextView mTvActiAppcourDate;
    private ImageView mIvActiAppcourNextmonth;
    private CalendarLayout mCalendarLayout;
    private TextView mTvActiAppcourIselectStatus;
    private TextView mTvActiAppcourIselectTime;
    private Button mButActiAppcourAppointment;
    private ImageView mIvAppcourOpenOrClose;
    private TextView mTvLayoutAppcoudetailClsNumber;
    private TextView mTvLayoutAppcoudetailClsStatus;
    private TextView mTvLayoutAppcoudetailClsTime;
    private TextView mTvLayoutAppcoudetailTecherName;
    private ProgressBar mPbLayoutAppcoudetail;
    private TextView mTvLayoutAppcoudetailJindur;
    private RecyclerView mRecycActiAppcourClass;
    private RecyclerView mRecycActiAppcourTecher;
    private CalendarView mCalendarView;
    private ImageView mCommIvBack;
    /**
     * Assigned on the worker thread in loaddata from the teacher request's result list.
     */
    List<SelectTeacherBean> teacherBeans;
    /**
     * The same instance is handed to the grid adapter in initData, so loaddatadata refills it
     * rather than replacing it, and it is changed only inside a runnable posted to the handler.
     */
    private List<InstitutionSelectClassBean> list ;
    /**
     * Holds the first class of the latest non-empty result; an empty result keeps the previous
     * value, which starts as null.
     */
    private InstitutionSelectClassBean selectClassBean;


    /**
     * Carries the same API requirement as initView, which it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_course);
        // Must exist before loaddatadata's posted runnable clears it and before initData passes it
        // to the grid adapter.
        list = new ArrayList<>();
        initView();
        // The class request refills the shared list through the handler and refreshes the grid,
        // and the teacher request triggers a rebuild of both lists when it succeeds. The first
        // initData call therefore may show the grid before any classes have arrived.
        loaddatadata();
        loaddata();
    }

    /**
     * Shows the loading dialog and fetches teachers off the main thread, but calls initData right
     * away without waiting, so both lists get adapters at once. Message 0 rebuilds them later.
     * initData also runs when the network is unavailable.
     */
    private void loaddata() {
        if (Lite.netWork.isNetworkAvailable()) {
            LoadingUtils.getInstance().loading(this,"正在加载中,请稍等");
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    SelectTeacherPacket packet = new SelectTeacherPacket();
                    packet.setUrl(StringCompat.formatURL(APIConfig.HOSTJAVA, SelectTeacherPacket.INTERFACE));
                    // The result list is read on the next line of the same thread, so this relies
                    // on sendPacket finishing the request before it returns.
                    PacketClientUtil.sendPacket(packet);

                     teacherBeans= packet.getResultList();
                       // The loading dialog is always dismissed. Message 0 is sent when the
                       // request reports success, otherwise message 2 shows an error.
                       LoadingUtils.getInstance().dismsiDialog();
                       if (packet.issucc){
                           handler.sendEmptyMessage(0);
                       } else {
                           handler.sendEmptyMessage(2);
                       }
                }
            });

        } else {
            Toast.makeText(this, "当前网络不可用，请检查网络", Toast.LENGTH_LONG).show();

        }
        initData();
    }


    /**
     * Unlike loaddata it shows no dialog and no toast, so with no network it does nothing.
     */
    public void loaddatadata(){
        if (Lite.netWork.isNetworkAvailable()) {
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    InstitutionSelectClassPacket packet = new InstitutionSelectClassPacket("111111");
                    packet.setUrl(StringCompat.formatURL(APIConfig.HOSTJAVA, InstitutionSelectClassPacket.INTERFACE));
                    PacketClientUtil.sendPacket(packet);
                    // Declared final so the runnable posted below can capture it.
                    final List<InstitutionSelectClassBean> datalist = packet.getResultList();
                    // Runs on the main thread, where the adapter reads the list, so the list never
                    // changes while the grid is laying out.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            list.clear();
                            list.addAll(datalist);
                            // Guards get(0), which would throw on an empty result.
                            if (!datalist.isEmpty()) {
                                selectClassBean = datalist.get(0);
                            }
                            // An adapter is already set when this runs: initData runs inside
                            // onCreate, and this posted runnable can only run after onCreate
                            // returns. A later rebuild installs a new adapter that wraps the same
                            // list.
                            mRecycActiAppcourClass.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there.
     * Worker threads post here rather than touching views directly. Message 0 rebuilds the lists,
     * message 1 shows the booking confirmation, and messages 2 and 3 show the load and booking
     * errors.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 0 to 3 match the sendEmptyMessage calls in loaddata and gotoordered; other
            // codes are ignored.
            if (msg.what==0){
                initData();
            }else if (msg.what==1){
                Toast.makeText(AppointmentCourseActivity.this, "预约成功", Toast.LENGTH_LONG).show();
            }else if (msg.what==2){
                Toast.makeText(AppointmentCourseActivity.this, "加载失败，请稍后重试", Toast.LENGTH_LONG).show();
            }else if (msg.what==3){
                Toast.makeText(AppointmentCourseActivity.this, "预约失败，请稍后重试", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Replaces the layout manager and adapter of both RecyclerViews on each call. The grid shows
     * whatever the shared list holds at that moment, and the teacher rows come from fixed strings.
     */
    private void initData() {
        // Placeholder entries for the teacher list
        List<String> timedata=new ArrayList<>();
        // Twelve passes add twelve identical rows.
        for (int i=0;i<12;i++){
            timedata.add("7-14");
        }

        mRecycActiAppcourClass.setLayoutManager(new GridLayoutManager(
                this,3));
        mRecycActiAppcourClass.setNestedScrollingEnabled(false);
        AppointmentCourseXuankeAdapter xuankeadapter=new AppointmentCourseXuankeAdapter(list,this);
        mRecycActiAppcourClass.setAdapter(xuankeadapter);
        xuankeadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is zero-based, so the first cell reports 1.
                ToastUtils.showShort("您点击了第"+(position+1)+"条");
            }
        });

        mRecycActiAppcourTecher.setLayoutManager(new LinearLayoutManager(
                this,LinearLayoutManager.VERTICAL,false));
        mRecycActiAppcourTecher.setNestedScrollingEnabled(false);
        // Built from timedata, not from teacherBeans.
        AppcourSelectTecherAdapter mAdapterTow = new AppcourSelectTecherAdapter(timedata);
        mRecycActiAppcourTecher.setAdapter(mAdapterTow);
        mAdapterTow.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Must run before initData and loaddatadata's runnable, which both use the RecyclerView fields
     * bound here.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        mCommIvBack = (ImageView) findViewById(R.id.comm_iv_back);
        mCommTvCenter = (TextView) findViewById(R.id.comm_tv_center);
        mCommIvBack.setOnClickListener(this);
        mIvActiAppcourTopmonth = (ImageView) findViewById(R.id.iv_acti_appcour_topmonth);
        mIvActiAppcourTopmonth.setOnClickListener(this);
        mTvActiAppcourDate = (TextView) findViewById(R.id.tv_acti_appcour_date);
        mIvActiAppcourNextmonth = (ImageView) findViewById(R.id.iv_acti_appcour_nextmonth);
        mIvActiAppcourNextmonth.setOnClickListener(this);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView_acti_appcour_datemonth);
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout_acti_appcour);
        mTvActiAppcourIselectStatus = (TextView) findViewById(R.id.tv_acti_appcour_iselect_status);
        mTvActiAppcourIselectTime = (TextView) findViewById(R.id.tv_acti_appcour_iselect_time);
        mButActiAppcourAppointment = (Button) findViewById(R.id.but_acti_appcour_appointment);
        mButActiAppcourAppointment.setOnClickListener(this);
        mTvActiAppcourDate.setOnClickListener(this);

        mIvAppcourOpenOrClose = (ImageView) findViewById(R.id.iv_appcour_open_or_close);
        mIvAppcourOpenOrClose.setOnClickListener(this);
        mTvLayoutAppcoudetailClsNumber = (TextView) findViewById(R.id.tv_layout_appcoudetail_cls_number);
        mTvLayoutAppcoudetailClsStatus = (TextView) findViewById(R.id.tv_layout_appcoudetail_cls_status);
        mTvLayoutAppcoudetailClsTime = (TextView) findViewById(R.id.tv_layout_appcoudetail_cls_time);
        mTvLayoutAppcoudetailTecherName = (TextView) findViewById(R.id.tv_layout_appcoudetail_techer_name);
        mPbLayoutAppcoudetail = (ProgressBar) findViewById(R.id.pb_layout_appcoudetail);
        mTvLayoutAppcoudetailJindur = (TextView) findViewById(R.id.tv_layout_appcoudetail_jindur);
        mRecycActiAppcourClass = (RecyclerView) findViewById(R.id.recyc_acti_appcour_class);
        mRecycActiAppcourTecher = (RecyclerView) findViewById(R.id.recyc_acti_appcour_techer);
        // Added here rather than in initData, so repeated rebuilds don't stack extra dividers.
        mRecycActiAppcourTecher.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));

        // These two views and the date text are registered for clicks but match no case in
        // onClick, so tapping them does nothing.
        mTvActiAppcourIselectStatus.setOnClickListener(this);
        mTvActiAppcourIselectTime.setOnClickListener(this);

        // The shared header's center title is made visible and set to this screen's title.
        mCommTvCenter.setVisibility(View.VISIBLE);
        mCommTvCenter.setText("预约课程");
    }

    /**
     * Called from onClick on the main thread, so the offline toast shows at once. The request
     * result comes back as message 1 or 3.
     */
    public void gotoordered() {
        if (Lite.netWork.isNetworkAvailable()) {
            LoadingUtils.getInstance().loading(this,"正在加载中,请稍等");
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    StudentApplyBreakInPacket packet = new StudentApplyBreakInPacket();
                    packet.setUrl(StringCompat.formatURL(APIConfig.HOSTJAVA, StudentApplyBreakInPacket.INTERFACE));
                    PacketClientUtil.sendPacket(packet);
                    // The dialog is always dismissed. On success message 1 is sent for the
                    // confirmation toast, otherwise message 3 shows an error.
                    LoadingUtils.getInstance().dismsiDialog();
                    if (packet.issucc){
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                }
            });

        } else {
            Toast.makeText(this, "当前网络不可用，请检查网络", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are compared directly against R.id constants.
        switch (v.getId()) {
            case R.id.comm_iv_back:
                finish();
                break;
            case R.id.iv_acti_appcour_topmonth:
                // Moves the calendar back one page; the next case moves it forward one.
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_acti_appcour_nextmonth:
                mCalendarView.scrollToNext();
                break;
            case R.id.but_acti_appcour_appointment:
                gotoordered();
                break;
            case R.id.iv_appcour_open_or_close:
                // Toggles the calendar: collapsed expands and returns early, expanded falls
                // through to shrink. For example, a first tap expands and a second tap shrinks.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarLayout.shrink();
                break;
        }

    }
}
