/*
 * Shows the activity notification list with pull-to-refresh and an empty-state text. onCreate
 * looks up the views and sets the refresh listener. It then creates the shared list, starts the
 * request and builds the adapter, and finally attaches the adapter to the RecyclerView. getData
 * asks for message type "1". On success it refills the shared list in place and switches between
 * the list and the "暂无通知" text. The refresh header is closed whether the server reports success or
 * not, and also when the request fails.
 */
package com.lanvizo.artedu.activity.consumer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.ActivityNotifiAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.MsgActivityNotificationBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 活动通知
 */
public class ActivityNotificationActivity extends YsbBaseActivity {

    private TitleCommonLayout mTitComActiNotifi;
    private RecyclerView mRlActiNotifi;
    /**
     * Created once in initRecyc and handed to the adapter; getData clears and refills this same
     * instance so the adapter sees the new rows.
     */
    private List<MsgActivityNotificationBean.InfoBean> list;
    private ActivityNotifiAdapter notifiAdapter;

    private TextView mNoDataView;
    private SmartRefreshLayout mMyBabyRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // initView runs first so the views the response callback touches are already looked up.
        // initRecycData runs last because it attaches the adapter that initRecyc creates.
        initView();
        initRecyc();
        initRecycData();
    }

    private void initRecyc() {
        list = new ArrayList<>();
        //初始化数据

        getData();

        // getData has already started the request, so the callback's notifyDataSetChanged relies
        // on the response arriving after this assignment.
        notifiAdapter = new ActivityNotifiAdapter(list, this);
    }

    private void initRecycData() {
        mRlActiNotifi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlActiNotifi.setNestedScrollingEnabled(false);
        mRlActiNotifi.setAdapter(notifiAdapter);
    }

    private void initView() {
        mTitComActiNotifi = (TitleCommonLayout) findViewById(R.id.titCom_acti_notifi);
        mRlActiNotifi = (RecyclerView) findViewById(R.id.rl_acti_notifi);
        mTitComActiNotifi.setCenterText(true, "活动通知");

        mMyBabyRefresh = findViewById(R.id.my_baby_refresh);
        mNoDataView = findViewById(R.id.no_data_view);
        mNoDataView.setText("暂无通知");
        // Pull-to-refresh reruns the same request; because getData clears the list first, a
        // refresh replaces the rows rather than appending to them.
        mMyBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", "1");
        //活动通知
        OkHttpUtil.getInstance().init(this).params(params).url(APIConfig.getHostUrl(APIConfig.MSG_LIST)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String resultJson) {
                ParseUtils parseUtils = ParseUtils.ParseString(resultJson);
                if (parseUtils.isSuccess()) {
                    // The data payload is parsed into a JSON object and re-serialized before being
                    // mapped onto the bean class.
                    MsgActivityNotificationBean bean = JSON.parseObject(JSON.parseObject(parseUtils.getData()).toJSONString(), MsgActivityNotificationBean.class);
                    List<MsgActivityNotificationBean.InfoBean> info = bean.getInfo();
                    // Clear then addAll keeps the instance the adapter holds, so no new adapter is
                    // needed.
                    list.clear();
                    list.addAll(info);
                    // With 3 items the empty text is hidden, the list is shown and the adapter is
                    // notified. With 0 items the empty text is shown, the refresh layout is hidden
                    // and the adapter is not notified.
                    if (list.size() > 0) {
                        mNoDataView.setVisibility(View.GONE);
                        mMyBabyRefresh.setVisibility(View.VISIBLE);
                        notifiAdapter.notifyDataSetChanged();
                    } else {
                        mNoDataView.setVisibility(View.VISIBLE);
                        mMyBabyRefresh.setVisibility(View.GONE);
                    }
                } else {
                    // The "" + prefix turns a null message into the text "null" instead of passing
                    // null to the toast.
                    Toast.makeText(ActivityNotificationActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Sits outside the isSuccess branch, so the refresh header stops for both
                // server-reported success and error.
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
