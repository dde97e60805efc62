/*
 * Shows the signed-in user's messages in a pull-to-refresh list and opens a related screen when a
 * message is tapped. onCreate runs initView (views and refresh listener), then initRecyc (list,
 * first fetch or login redirect, adapter), then initData (list layout and tap routing). getData
 * posts type 3 to the message-list endpoint and, on success, refills the shared list in place, so
 * the adapter built over that same list shows the new items. Tap routing reads each item's jump
 * type and the cached user type to decide which screen, if any, to start.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.InTheTeacherActivity;
import com.lanvizo.artedu.activity.MakeUpLessonsActivity;
import com.lanvizo.artedu.activity.WithdrawRecordActivity;
import com.lanvizo.artedu.activity.YsbLoginActivity;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.teacher.DemandSquareActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.adapter.consumer.MyMsgdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.MyMsgBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.lanvizo.imageselector.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * 我的消息
 * */
public class MyMessageActivity extends AppCompatActivity{

    private Intent intent;
    private TitleCommonLayout mTitComActiMsn;
    private RecyclerView mRlActiMsn;
    private MyMsgdapter msgSysNotifiAdapter;
    private SmartRefreshLayout mMyBabyRefresh;
    private List<MyMsgBean.InfoBean> list;
    private TextView mNoDataView;

    /**
     * The user type is read from the cache once, when the activity object is built, so a change in
     * the cache while this screen is open is not seen by the tap routing below.
     */
    String ursetype=Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system_notification);

        initView();
        initRecyc();
        initData();
    }

    private void initView() {
        mTitComActiMsn = (TitleCommonLayout) findViewById(R.id.titCom_acti_msn);
        mRlActiMsn = (RecyclerView) findViewById(R.id.rl_acti_msn);
        mNoDataView = (TextView) findViewById(R.id.no_data_view);

        mTitComActiMsn.setCenterText(true,"我的消息");

        mMyBabyRefresh = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh);
        // Pulling down calls getData again; both of its callbacks call closeHeaderOrFooter, which
        // ends the refresh animation whether the request succeeds or fails.
        mMyBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    private void initRecyc() {

        // The list is created once and never replaced; getData clears and refills it, so the
        // adapter built over this same instance keeps pointing at current data.
        list = new ArrayList<>();
        // With a non-empty cached token the fetch starts here; otherwise the login screen is
        // opened and no fetch is made, leaving the list empty until a pull-to-refresh.
        if (StringUtils.isNotEmptyString(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN)))
            getData();
        else
            startActivity(new Intent(MyMessageActivity.this,YsbLoginActivity.class));
        msgSysNotifiAdapter = new MyMsgdapter(list);
    }

    private void initData() {
        mRlActiMsn.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlActiMsn.setNestedScrollingEnabled(false);
        mRlActiMsn.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        mRlActiMsn.setAdapter(msgSysNotifiAdapter);
        if (msgSysNotifiAdapter != null) {
            msgSysNotifiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Routing example: jump type "7" opens the demand square only for teacher or
                    // organization users, passing an empty index id and a title; jump type "4"
                    // from a non-teacher does nothing. Types not listed here, and listed types
                    // whose user-type check fails, leave the tap without effect.
                    String jump_id=((MyMsgBean.InfoBean)adapter.getItem(position)).getJump_type();
                    // Jump type "1" opens the withdraw record screen for every user type; it is
                    // the only branch with no user-type check.
                    if(jump_id.equals("1")){
                        //提现成功页
                        intent = new Intent(MyMessageActivity.this, WithdrawRecordActivity.class);
                        startActivity(intent);
                    }else if(jump_id.equals("4")){
                        if(ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)){
                            //补课详情页面
                            intent = new Intent(MyMessageActivity.this, MakeUpLessonsActivity.class);
                            startActivity(intent);
                        }
                    }else if(jump_id.equals("5")){
                        if(ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)){
                            //转班列表页面
                            intent = new Intent(MyMessageActivity.this, InTheTeacherActivity.class);
                            startActivity(intent);
                        }
                    }else if(jump_id.equals("7")){
                        if(ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION) || ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)){
                            //机构/老师需求广场
                            intent = new Intent(MyMessageActivity.this, DemandSquareActivity.class);
                            intent.putExtra(UserHomeAdapter.INDEX_ID, "");
                            intent.putExtra("title", "需求广场");
                            startActivity(intent);
                        }
                    }else if(jump_id.equals("8")){
                        if(ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)){
                            //职业信息
                            intent = new Intent(MyMessageActivity.this, TeacherProfessionInformationActivity.class);
                            startActivity(intent);
                        }

                    }else if(jump_id.equals("9")){
                        if(ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)){
                            //机构认证页面
                            intent = new Intent(MyMessageActivity.this, InstitutionJoinActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    private void getData(){
        TreeMap<String, String> map = new TreeMap<>();
        // Every request sends type "3"; the TreeMap keeps the parameters in key order.
        map.put("type","3");
        OkHttpUtil.getInstance()
                .init(MyMessageActivity.this)
                .params(map)
                .url(APIConfig.getHostUrl(APIConfig.MSG_LIST))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String string) {
                        ParseUtils util = ParseUtils.ParseString(string);
                        if (util.isSuccess()){
                            // The data field is parsed to a JSON object and serialized again
                            // before it is bound to MyMsgBean.
                            MyMsgBean bean = JSON.parseObject(JSON.parseObject(util.getData()).toJSONString(), MyMsgBean.class);
                            List<MyMsgBean.InfoBean> info = bean.getInfo();
                            // Clear followed by addAll keeps the list instance the adapter holds,
                            // so a refresh replaces the shown messages rather than appending to
                            // them.
                            list.clear();
                            list.addAll(info);
                            // An empty result hides the whole refresh layout and shows the no-data
                            // view instead; for example, 0 items makes the no-data view visible
                            // and the list hidden.
                            if (list.size() > 0){
                                msgSysNotifiAdapter.notifyDataSetChanged();
                                mNoDataView.setVisibility(View.GONE);
                                mMyBabyRefresh.setVisibility(View.VISIBLE);
                            }else {
                                mNoDataView.setVisibility(View.VISIBLE);
                                mMyBabyRefresh.setVisibility(View.GONE);
                            }
                        }else{
                            // The empty-string prefix turns a null server message into the text
                            // "null" instead of passing null to the toast.
                            Toast.makeText(MyMessageActivity.this, ""+util.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        mMyBabyRefresh.closeHeaderOrFooter();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                        mMyBabyRefresh.closeHeaderOrFooter();
                    }
                });
    }

}
