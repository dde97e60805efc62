/*
 * Shows a message center with three fixed rows: system notices, personal messages and activity
 * notices. initRecyc seeds the rows with blank placeholders, then fetches the user's message
 * summary when a token is cached, or opens the login screen when it is not. A successful fetch
 * rebuilds the three rows from the summary in the same order, while a failed request swaps the
 * list for an empty-state view. Tapping a row opens the matching list screen by its key, and a
 * local broadcast asking to finish closes this screen.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbLoginActivity;
import com.lanvizo.artedu.adapter.consumer.MessageCenterAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.MsgAddBean;
import com.lanvizo.artedu.bean.consumer.MsgCenterBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.lanvizo.imageselector.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import tools.Lite;

/**
 * 消息中心  MessageCenterActivity
 */
public class MessageCenterActivity extends AppCompatActivity {


    private RecyclerView mRlActiMsgCenter;
    private TitleCommonLayout mMsgCenterTitle;
    private MessageCenterAdapter messageCenterAdapter;
    /**
     * Holds three rows, keyed xitong, mymsg and huodong; row clicks match on these keys.
     */
    private List<MsgAddBean> list;
    private QBadgeView mBadgeView;
    private QBadgeView mBadgeView2;
    private QBadgeView mBadgeView3;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver mItemViewListClickReceiver;
    private Intent intent;
    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop;
    private TextView mTvDefalutMapBottom;
    /**
     * Last parsed summary, assigned only inside the fetch callback.
     */
    MsgCenterBean msgCenterBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDTURNCLASS);
        // Finishes this screen only when the broadcast's data extra equals finish; other
        // broadcasts on the same action are ignored.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("finish".equals(intent.getStringExtra("data"))) {
                    finish();
                }
            }
        };
        // Registered for the life of the screen and released in both finish and onDestroy.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        initView();
        initRecyc();
        initRecycData();
    }

    private void initView() {
        mMsgCenterTitle = (TitleCommonLayout) findViewById(R.id.msgCenter_title);
        mRlActiMsgCenter = (RecyclerView) findViewById(R.id.rl_acti_msg_center);
        mMsgCenterTitle.setCenterText(true, "消息中心");
        mIvDefalutMap = (ImageView) findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop = (TextView) findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom = (TextView) findViewById(R.id.tv_defalut_map_bottom);
        // The empty-state view is filled in now, but whether it shows is left to isShow.
        mIvDefalutMap.setImageResource(R.mipmap.no_message);
        mTvDefalutMapTop.setText("暂无消息");
        mTvDefalutMapBottom.setText("您没有任何消息 ");

    }

    private void initRecyc() {
        list = new ArrayList<>();
        // The cached token decides whether the summary can be fetched.
        String userToken = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
        // Placeholder rows exist before any fetch and whether or not one happens, so the list
        // starts with all three rows.
        list.add(new MsgAddBean("系统公告", "", "", "", "", "xitong", R.mipmap.system_notify));
        list.add(new MsgAddBean("我的消息", "", "", "", "", "mymsg", R.mipmap.my_msg));
        list.add(new MsgAddBean("活动通知", "", "", "", "", "huodong", R.mipmap.activity_notify));

        if (StringUtils.isNotEmptyString(userToken)) {
            getData();
        } else {
            // With no token, the login screen opens on top and this screen keeps its placeholder
            // rows.
            startActivity(new Intent(MessageCenterActivity.this, YsbLoginActivity.class));
        }

        // The adapter wraps the same list object that the fetch later clears and refills.
        messageCenterAdapter = new MessageCenterAdapter(list, MessageCenterActivity.this);
    }

    private void initRecycData() {
        mRlActiMsgCenter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlActiMsgCenter.setNestedScrollingEnabled(false);
        mRlActiMsgCenter.addItemDecoration(new RecycleViewDivider(MessageCenterActivity.this, LinearLayoutManager.HORIZONTAL));
        mRlActiMsgCenter.setAdapter(messageCenterAdapter);
        messageCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgAddBean item = messageCenterAdapter.getItem(position);

                // Dispatch goes by the row key, not by position, so the row order can change
                // without breaking navigation.
                if (item.getName().equals("xitong")) {
                    intent = new Intent(MessageCenterActivity.this, MsgSystemNotificationActivity.class);
                    startActivity(intent);
                }
                if (item.getName().equals("huodong")) {
                    intent = new Intent(MessageCenterActivity.this, ActivityNotificationActivity.class);
                    startActivity(intent);
                }
                if (item.getName().equals("mymsg")) {
                    intent = new Intent(MessageCenterActivity.this, MyMessageActivity.class);
                    startActivity(intent);
                }
            }
        });

    }


    //是否展示无数据的默认界面
    private void isShow(boolean isShow, boolean isHint) {
        //如果无数据显示缺省界面，有的话就是recyclerview显示
        if (isShow) {
            // true shows the empty-state image and texts and hides the list; false does the
            // reverse.
            mIvDefalutMap.setVisibility(View.VISIBLE);
            mTvDefalutMapBottom.setVisibility(View.VISIBLE);
            mTvDefalutMapTop.setVisibility(View.VISIBLE);
            mRlActiMsgCenter.setVisibility(View.GONE);
        } else {

            mIvDefalutMap.setVisibility(View.GONE);
            mTvDefalutMapBottom.setVisibility(View.GONE);
            mTvDefalutMapTop.setVisibility(View.GONE);
            mRlActiMsgCenter.setVisibility(View.VISIBLE);
        }

    }


    //用户消息；；
    private void getData() {
        // Fetches the message summary and sends no parameters.
        OkHttpUtil.getInstance()
                .init(MessageCenterActivity.this)
                .params(null)
                .url(APIConfig.getHostUrl(APIConfig.USER_MSG))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {

                        ParseUtils instance = ParseUtils.ParseString(result);
                        if (instance.isSuccess()) {
                            // A successful reply always brings the list back into view, even when
                            // every message block is missing.
                            isShow(false, true);

                            String data = instance.getData();
                            JSONObject jsonObject = JSON.parseObject(data);
                            msgCenterBean = JSON.parseObject(jsonObject.toJSONString(), MsgCenterBean.class);
                            MsgCenterBean.InfoBean info = msgCenterBean.getInfo();

                            MsgCenterBean.InfoBean.ActivityMessageBean activity_message = info.getActivity_message();
                            MsgCenterBean.InfoBean.MyMessageBean my_message = info.getMy_message();
                            MsgCenterBean.InfoBean.SystemMessageBean system_message = info.getSystem_message();
                            // Rows are rebuilt in a fixed order: system, mine, activity. A missing
                            // block yields a blank row with the same key and icon, so all three
                            // rows remain.
                            list.clear();

                            if (system_message != null) {
                                // System rows carry no subtitle; their title, count and send time
                                // come from the summary.
                                list.add(new MsgAddBean("系统公告", system_message.getTitle(), "", system_message.getCount(), system_message.getSend_time(), "xitong", R.mipmap.system_notify));
                            } else {
                                list.add(new MsgAddBean("系统公告", "", "", "", "", "xitong", R.mipmap.system_notify));
                            }
                            if (my_message != null) {
                                list.add(new MsgAddBean("我的消息", my_message.getTitle(), my_message.getSub_title(), my_message.getCount(), my_message.getSend_time(), "mymsg", R.mipmap.my_msg));
                            } else {
                                list.add(new MsgAddBean("我的消息", "", "", "", "", "mymsg", R.mipmap.my_msg));
                            }
                            if (activity_message != null) {
                                list.add(new MsgAddBean("活动通知", activity_message.getTitle(), activity_message.getSub_title(), activity_message.getCount(), activity_message.getSend_time(), "huodong", R.mipmap.activity_notify));
                            } else {
                                list.add(new MsgAddBean("活动通知", "", "", "", "", "huodong", R.mipmap.activity_notify));
                            }


                            messageCenterAdapter.notifyDataSetChanged();
                        } else {
                            // A failure reported by the server keeps the current rows and only
                            // refreshes the adapter, with no message shown.
                            messageCenterAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // Request errors hide the list behind the empty-state view and show the
                        // exception message as a toast.
                        isShow(true, false);
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    public void finish() {
        // Unregistering here as well as in onDestroy releases the receiver as soon as the screen
        // finishes.
        super.finish();
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // Second release point for the receiver, covering destruction that does not go through
        // finish.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
        super.onDestroy();
    }

}
