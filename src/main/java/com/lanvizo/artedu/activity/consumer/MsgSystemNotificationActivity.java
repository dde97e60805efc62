/*
 * Shows the server's notification list in a RecyclerView with pull-to-refresh. onCreate builds the
 * views, then creates the shared list and adapter and starts the first request, then attaches the
 * adapter. Every request, both the first and each refresh, sends type "2" to the message-list
 * endpoint. On success the shared list is emptied and refilled, and either the list or the
 * empty-state text is shown. On a server error its message is toasted, and the refresh indicator
 * is closed in every outcome.
 */
package com.lanvizo.artedu.activity.consumer;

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
import com.lanvizo.artedu.adapter.consumer.MsgSysNotifiAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.MsgSystemNotificationBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MsgSystemNotificationActivity extends AppCompatActivity {

    private TitleCommonLayout mTitComActiMsn;
    private RecyclerView mRlActiMsn;

    private SmartRefreshLayout mMyBabyRefresh;
    private TextView mNoDataView;

    /**
     * Shared by the request callback and the adapter. The callback empties and refills this same
     * object in place rather than assigning a new list.
     */
    private List<MsgSystemNotificationBean.InfoBean> list;
    private MsgSysNotifiAdapter msgSysNotifiAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system_notification);
        // initRecyc must run before initData, because initData attaches msgSysNotifiAdapter, which
        // initRecyc creates. In the other order the RecyclerView would get a null adapter and the
        // click listener would be skipped.
        initView();
        initRecyc();
        initData();
    }

    private void initView() {
        mTitComActiMsn = (TitleCommonLayout) findViewById( R.id.titCom_acti_msn );
        mRlActiMsn = (RecyclerView) findViewById( R.id.rl_acti_msn );

        mTitComActiMsn.setCenterText(true, "系统公告");
        mMyBabyRefresh = (SmartRefreshLayout) findViewById(R.id.my_baby_refresh);
        mNoDataView = (TextView) findViewById(R.id.no_data_view);
        mNoDataView.setText("暂无公告");

        // A pull-down reruns the same request, which replaces the list contents rather than
        // appending to them.
        mMyBabyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void initData() {
        mRlActiMsn.setLayoutManager( new LinearLayoutManager( this,LinearLayoutManager.VERTICAL,false ) );
        mRlActiMsn.setNestedScrollingEnabled(false);
        mRlActiMsn.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        mRlActiMsn.setAdapter(msgSysNotifiAdapter);

        // Non-null here only because initRecyc has already run.
        if (msgSysNotifiAdapter != null) {
            msgSysNotifiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

    }

    private void initRecyc() {
        list = new ArrayList<>();
        // The request is started before the adapter exists. Its results reach the screen only
        // through the callback, which updates the list and notifies the adapter.
        getData();
        msgSysNotifiAdapter = new MsgSysNotifiAdapter( list );
    }


    private void getData() {
        // A TreeMap keeps the request parameters sorted by key.
        TreeMap<String,String> paramsMap = new TreeMap<>();
        paramsMap.put("type","2");
        OkHttpUtil.getInstance().init(this).params(paramsMap).url(APIConfig.getHostUrl(APIConfig.MSG_LIST)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()){
                    List<MsgSystemNotificationBean.InfoBean> infoBeanList;

                    // The data part is parsed into a JSON object, serialized back to a string, and
                    // then bound to the bean class.
                    MsgSystemNotificationBean bean = JSON.parseObject(JSON.parseObject(parseUtils.getData()).toJSONString(),
                            MsgSystemNotificationBean.class);
                    infoBeanList = bean.getInfo();
                    // Clearing first makes each successful load replace the previous contents
                    // instead of appending to them.
                    list.clear();
                    list.addAll( infoBeanList );
                    // Each branch sets both views, so exactly one of the list area or the
                    // empty-state text is visible. The adapter is notified only when there are
                    // items.
                    if (list.size() > 0) {
                        mNoDataView.setVisibility(View.GONE);
                        mMyBabyRefresh.setVisibility(View.VISIBLE);
                        msgSysNotifiAdapter.notifyDataSetChanged();
                    } else {
                        mNoDataView.setVisibility(View.VISIBLE);
                        mMyBabyRefresh.setVisibility(View.GONE);
                    }
                }else {
                    Toast.makeText(MsgSystemNotificationActivity.this,""+parseUtils.getMessage(),Toast.LENGTH_SHORT).show();
                }
                // Runs for both the success and the error response, so the refresh header never
                // stays open.
                mMyBabyRefresh.closeHeaderOrFooter();
            }

            @Override
            public void onFaile(Exception e) {
                // A transport failure leaves the list as it was; it only closes the indicator and
                // shows the exception message.
                mMyBabyRefresh.closeHeaderOrFooter();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
