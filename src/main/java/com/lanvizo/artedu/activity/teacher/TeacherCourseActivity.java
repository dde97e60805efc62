/*
 * Lists a teacher's classes and opens a detail screen for the tapped one. onCreate builds an empty
 * list, binds it to the adapter in initData and then calls loaddata. loaddata sends the class-list
 * packet on a background task and passes any rows back through a Handler, which refills that same
 * list on the UI thread and refreshes the adapter. The adapter, the handler and the click listener
 * all share the list instance, so the list is only ever refilled and never replaced.
 */
package com.lanvizo.artedu.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.TeacherCourseDetailClassListAdapter;
import com.lanvizo.artedu.bean.StudentClassBean;
import com.lanvizo.artedu.packet.TeacherStudentClazzPacket;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;

import compat.StringCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.packet.PacketClientUtil;

import tools.Lite;

public class TeacherCourseActivity extends YsbBaseActivity implements View.OnClickListener {

    private ImageView mCommIvBack;
    private TextView mCommTvCenter;
    private RecyclerView mRecycActiMcdetailList;
    private List<StudentClassBean> list;
    private TeacherCourseDetailClassListAdapter classListAdapter;
    private String userToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        userToken = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
        list = new ArrayList<>();
        initView();
        // The adapter must exist before loaddata runs, because the handler refreshes
        // classListAdapter when results arrive.
        initData();
        loaddata();
    }


    public void loaddata() {
        // With no network, nothing is sent and the list stays as it is, with no message.
        if (Lite.netWork.isNetworkAvailable()) {
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    TeacherStudentClazzPacket packet = new TeacherStudentClazzPacket("", null);
                    packet.setUrl(StringCompat.formatURL(APIConfig.HOSTJAVA, TeacherStudentClazzPacket.INTERFACE));
                    // The result is read straight after this call on the same worker thread. The
                    // request therefore has to finish before sendPacket returns.
                    PacketClientUtil.sendPacket(packet);

                    List<StudentClassBean> resultList = packet.getResultList();
                    // On failure no message is sent, so the rows already on screen stay unchanged.
                    if (packet.issucc) {
                        Message msg = new Message();
                        if (resultList != null && resultList.size() > 0) {
                            // The adapter holds this same list instance, so the handler refills it
                            // in place. An empty result keeps the rows already shown.
                            msg.obj = resultList;
                        } else {
                            ToastUtils.showShort("没得数据");

                        }
                        msg.what = 0;
                        // The Handler was created during activity construction with the
                        // no-argument constructor. It is therefore tied to the main looper, so
                        // handleMessage can touch the views.
                        handler.sendMessage(msg);
                    }

                }
            });
        }

    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //刷新列表
                    if (msg.obj != null) {
                        list.clear();
                        list.addAll((List<StudentClassBean>) msg.obj);
                    }
                    classListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void initData() {
        mRecycActiMcdetailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycActiMcdetailList.setNestedScrollingEnabled(false);
        mRecycActiMcdetailList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        classListAdapter = new TeacherCourseDetailClassListAdapter(list, this);
        mRecycActiMcdetailList.setAdapter(classListAdapter);
        classListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TeacherCourseActivity.this, TeacherCourseDetailActivity.class);
                // The bean at the tapped position is passed as a Serializable extra, so
                // StudentClassBean has to be serializable for the cast to succeed.
                intent.putExtra("StudentClassBean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
    }


    private void initView() {
        mCommIvBack = (ImageView) findViewById(R.id.comm_iv_back);
        mCommIvBack.setOnClickListener(this);
        mCommTvCenter = (TextView) findViewById(R.id.comm_tv_center);
        mRecycActiMcdetailList = (RecyclerView) findViewById(R.id.recyc_acti_mc_class_list);
        mCommTvCenter.setVisibility(View.VISIBLE);
        mCommTvCenter.setText(getString(R.string.my_course));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comm_iv_back) {
            finish();
        }
    }
}
