/*
 * Lets a user pick the venue a class will be transferred to, after the reason screen has supplied
 * a reason. The location helper gives a position, and that position starts a paged request for
 * venues near it. Each successful page is parsed and appended to the shared info list shown by the
 * adapter, while the refresh layout reloads page one or fetches the next page. Tapping a venue
 * marks it checked, records its address id and builds the intent that the next button starts. A
 * local broadcast on the turn-class action with data "finish" closes the screen.
 */
package com.lanvizo.artedu.activity.consumer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.CityListActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.ChangeClassesMechanismAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.ChangeInsAddressListBean;
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BaiduLocationUtils;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

//转班申请机构选择
public class ChangeClassesMechanismActivity extends YsbBaseActivity implements View.OnClickListener {
    private LinearLayout mLinActiChclasMechanismCity;
    private TextView mTvActiChclasMechanismCity;
    private Button mButActiChclasMechanismnext;
    private LinearLayout mLinActiTransToClsReson;
    private RecyclerView mRecycActiChaclsMechnism;
    /**
     * The lesson, course and reason values arrive as extras and are passed on unchanged to
     * TransferToClassActivity.
     */
    private UserCourseDetailBean.LessonListBean lessonListBean;
    private UserCourseDetailBean userCourseDetailBean;
    private TitleCommonLayout titleCommonLayout;
    private String reason;
    /**
     * Both stay 0.0 until the first location callback, so a refresh or load more before that sends
     * "0.0" as coordinates.
     */
    private double mLongitude, mLatitude;
    private BroadcastReceiver mItemViewListClickReceiver;
    private LocalBroadcastManager broadcastManager;
    private TextView mTvActiChclasMechanismNum;
    private String code;
    String name;
    /**
     * Null until a venue is tapped; the next button does nothing while it is null.
     */
    private Intent intent;
    /**
     * The venue checked most recently, kept so that the next tap can uncheck it.
     */
    ChangeInsAddressListBean.InfoBean lastCheckItem;
    /**
     * One-based number of the page last requested; load more increments it before sending.
     */
    private int page = 1;
    private SmartRefreshLayout mSrlChclasMechanism;
    /**
     * Gets one id per venue tap and is sent as a JSON array with every request.
     */
    private List<String> addressIdArray;
    /**
     * The last parsed response, used for its total page count and for the venue count text.
     */
    private ChangeInsAddressListBean institutionBean;
    /**
     * The same list instance the adapter displays; reloads clear it and each page is appended to
     * it.
     */
    private List<ChangeInsAddressListBean.InfoBean> info;
    /**
     * Holds only the items of the most recent page.
     */
    private List<ChangeInsAddressListBean.InfoBean> institutionList;
    private ChangeClassesMechanismAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_classes_mechanism);
        // The receiver is unregistered in finish() and again in onDestroy, so both sides of the
        // registration live in this class.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Must exist before any load or tap, because loadData serializes it and the item click
        // appends to it.
        addressIdArray=new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDTURNCLASS);
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                if ("finish".equals(data)) {
                    finish();
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        titleCommonLayout = findViewById(R.id.top_title);
        // userCourseDetailBean is dereferenced in every load, so this screen expects that extra to
        // be present.
        lessonListBean = (UserCourseDetailBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");
        userCourseDetailBean = (UserCourseDetailBean) getIntent().getSerializableExtra("UserCourseDetailBean");
        reason = getIntent().getStringExtra("reason");
        // The order matters: initView finds the views, initRecyc creates the adapter, initData
        // binds that adapter to the found RecyclerView, and only then does getLocation start the
        // asynchronous fix that fills the list.
        initView();
        //初始化适配器
        initRecyc();
        //初始化列表和监听
        initData();
        //获取位置信息
        getLocation();
    }

    private void initRecyc() {
        info = new ArrayList<>();
        // No response has arrived when this runs from onCreate, so info starts empty.
        if (institutionBean != null) {
            if (info != null && info.size() > 0) {
                info.clear();
            }
            info.addAll(institutionList);
        }
        // The adapter keeps this info instance, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new ChangeClassesMechanismAdapter(info, ChangeClassesMechanismActivity.this);
    }

    //获取位置信息
    private void getLocation() {
        BaiduLocationUtils.getInstance().init(ChangeClassesMechanismActivity.this).setOnLocationListener(new BaiduLocationUtils.onClickLocationListener() {
            @Override
            public void location(double longitude, double latitude, String adCode, String city, String province, String district) {
                mLongitude = longitude;
                mLatitude = latitude;
                mTvActiChclasMechanismCity.setText(city);
                // Every callback sends another request with the current page, and its results are
                // appended to info.
                loadData(userCourseDetailBean.getItemId() + "", page, String.valueOf(mLongitude),String.valueOf(mLatitude),addressIdArray );
            }

            @Override
            public void locationError() {

            }
        });
    }

    private void initData() {
        mRecycActiChaclsMechnism.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycActiChaclsMechnism.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        adapter.bindToRecyclerView(mRecycActiChaclsMechnism);
        mRecycActiChaclsMechnism.setNestedScrollingEnabled(false);
        mRecycActiChaclsMechnism.setAdapter(adapter);
        mSrlChclasMechanism.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The pre-increment means that after page 1 the request asks for page 2; the field
                // stays advanced even if that request fails.
                loadData(userCourseDetailBean.getItemId() + "", ++page, mLongitude + "", mLatitude + "",addressIdArray );
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                reloadFirstPage();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChangeInsAddressListBean.InfoBean item = (ChangeInsAddressListBean.InfoBean) adapter.getItem(position);
                // Every tap appends, including repeat taps on the same venue, and reloads never
                // clear this list.
                addressIdArray.add(item.getAddressId()+"");
                // Trace: tap A checks A and stores it. Tapping B unchecks A and checks B. Tapping
                // B again unchecks B through lastCheckItem, then finds it unchecked and checks it
                // again, so a venue stays checked.
                if (lastCheckItem != null) {//处理切换地址的时候,需要把上一次设置过选中的需要设置为 没选中
                    lastCheckItem.setChecked(false);
                }
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    lastCheckItem = item;
                    item.setChecked(true);
                }
                // The intent is rebuilt and the button enabled on every tap, so next always opens
                // the last tapped venue.
                intent = new Intent(ChangeClassesMechanismActivity.this, TransferToClassActivity.class);
                intent.putExtra("InstitutionListBean", item);
                intent.putExtra("LessonListBean", lessonListBean);
                intent.putExtra("UserCourseDetailBean", userCourseDetailBean);
                intent.putExtra("reason", reason);
                mButActiChclasMechanismnext.setBackgroundResource(R.mipmap.login_bt_bg);
                mButActiChclasMechanismnext.setClickable(true);
                // A full redraw is needed so that the previously checked row loses its mark.
                adapter.notifyDataSetChanged();
            }
        });
        // institutionBean is still null when onCreate calls this, so the count text actually comes
        // from loadData or onActivityResult.
        if (institutionBean != null) {
            mTvActiChclasMechanismNum.setText(name + "共有" + institutionBean.getInfo().size() + "家可选场地");
        }
    }

    private void initView() {
        titleCommonLayout.setCenterText(true, "转班申请");
        mTvActiChclasMechanismNum = (TextView) findViewById(R.id.tv_acti_chclas_mechanism_num);
        mTvActiChclasMechanismCity = (TextView) findViewById(R.id.tv_acti_chclas_mechanism_city);
        mLinActiChclasMechanismCity = (LinearLayout) findViewById(R.id.lin_acti_chclas_mechanism_city);
        mRecycActiChaclsMechnism = (RecyclerView) findViewById(R.id.recyc_acti_chacls_mechnism);
        mButActiChclasMechanismnext = (Button) findViewById(R.id.but_acti_chclas_mechanismnext);
        mButActiChclasMechanismnext.setOnClickListener(this);
        mLinActiChclasMechanismCity.setOnClickListener(this);
        mButActiChclasMechanismnext.setBackgroundResource(R.drawable.login_et_shape);
        mButActiChclasMechanismnext.setClickable(false);
        mLinActiTransToClsReson = (LinearLayout) findViewById(R.id.lin_acti_trans_to_cls_reson);
        mLinActiTransToClsReson.setOnClickListener(this);
        mSrlChclasMechanism = (SmartRefreshLayout) findViewById(R.id.srl_chclas_mechanism);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_acti_chclas_mechanismnext:
                // The field intent is meant here; the local variable declared in the next case
                // shadows it only inside that case.
                if (intent != null)
                    startActivity(intent);
                break;
            case R.id.lin_acti_chclas_mechanism_city:
                Intent intent = new Intent(ChangeClassesMechanismActivity.this, CityListActivity.class);
                // Request code 111 is the one matched in onActivityResult.
                startActivityForResult(intent, 111);
                break;
            case R.id.comm_iv_back:
                finish();
                break;
            // Tapping the reason row closes this screen.
            case R.id.lin_acti_trans_to_cls_reson:
                finish();
                break;
        }
    }
    /**
     * Sends a fixed page size of 10, and the keys are kept in alphabetical order by the TreeMap.
     */
    private void loadData(String itemid, int page, String longitude, String latitude, List<String> addressIds) {
        TreeMap<String, Object> map=new TreeMap<>();
        map.put("itemId",itemid);
        map.put("longitude",longitude);
        map.put("latitude",latitude);
        // JSON.toJSON turns the id list into a JSON array value for the request.
        map.put("addressIdArray",JSON.toJSON(addressIds));
        map.put("page",page);
        map.put("page_size",10+"");
        // The city picked in CityListActivity; none is sent before a pick or after "current city".
        if (code != null) {
            map.put("cityCode",code);
        }
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.ADDRESS_GETBYITEMID)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils utils = ParseUtils.ParseString(result);
                if(utils.isSuccess()){
                    String data = utils.getData();
                    // The data is parsed twice: once into the bean for the total page count, and
                    // once as a raw object whose "info" array becomes the typed page list.
                    JSONObject object=JSON.parseObject(data);
                    institutionBean = JSON.parseObject(data, ChangeInsAddressListBean.class);
                    JSONArray jsonInfo = object.getJSONArray("info");
                    institutionList = JSON.parseObject(jsonInfo.toJSONString(), new TypeReference<List<ChangeInsAddressListBean.InfoBean>>() {
                    });
                    // An empty page leaves info and the count text unchanged.
                    if (institutionList != null && institutionList.size() > 0) {
                        // The count shows the running total of all loaded pages.
                        info.addAll(institutionList);
                        mTvActiChclasMechanismNum.setText("共有" + info.size() + "家可选场地");
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    mSrlChclasMechanism.closeHeaderOrFooter();
                    // This compares the page parameter, not the field. With 3 total pages, loading
                    // page 3 turns off load more until reloadFirstPage turns it on again.
                    if (page == institutionBean.getTotalPageCount()) {
                        mSrlChclasMechanism.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A failure only stops the header or footer animation, and the page field keeps
                // any increment.
                ToastUtils.showShort(e.getMessage());
                mSrlChclasMechanism.closeHeaderOrFooter();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes that a RESULT_OK reply from the city list carries a data intent with "code" and
        // "name".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            code = data.getStringExtra("code");
            name = data.getStringExtra("name");
            mTvActiChclasMechanismCity.setText(name);
            if (institutionBean != null) {
                // This uses info.size() before the reload clears it, and loadData's response later
                // overwrites the text.
                mTvActiChclasMechanismNum.setText(name + "共有" + info.size() + "家可选机构");
            }
            // Reloads the chosen city's list from page 1, as a refresh does, and empties the
            // list on screen meanwhile.
            reloadFirstPage();
            // Redraws the emptied list so that the old city's venues disappear before the response
            // arrives.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Restarts at page 1 and empties the shared list before reloading. Load more is re-enabled
     * because the last page may have disabled it.
     */
    private void reloadFirstPage() {
        page = 1;
        info.clear();
        mSrlChclasMechanism.setEnableLoadMore(true);
        loadData(userCourseDetailBean.getItemId() + "", page, mLongitude + "", mLatitude + "",addressIdArray );
    }

    @Override
    protected void onDestroy() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
        // Stops location updates along with the receiver cleanup.
        BaiduLocationUtils.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Unregisters as soon as the screen closes rather than waiting for onDestroy, so a later
        // "finish" broadcast does not call finish() again.
        super.finish();
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * A message with what 0 runs initData again, which rebinds the adapter, listeners and count
     * text.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initData();
            }
        }
    };
}
