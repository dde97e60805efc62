/*
 * Runs the class-transfer application: it lists candidate classes, lets the user pick one, asks
 * the server whether the current class may move to it, and submits the application. The student's
 * course, lesson, reason and chosen institution arrive as intent extras and feed every request.
 * Tapping a class clears the earlier pick, enables Next, drops the previous contrast result and
 * starts a new contrast request, whose message is shown as a hint. Next submits only when that
 * stored result has flag 1, and a successful submit opens ReviewResultActivity. A local broadcast
 * with data "finish" closes this screen.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.consumer.TransferToClassAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.ChangeInsAddressListBean;
import com.lanvizo.artedu.bean.consumer.ClassContrastBean;
import com.lanvizo.artedu.bean.consumer.TransferToClassBean;
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 转班申请
 */

public class TransferToClassActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView mRecycActiTransToCls;
    private Button mButActiTransToClsNext;
    private TextView mCommTvCenter;
    private LinearLayout mLinActiTransToClsReson;
    private LinearLayout mLinActiTransToClsMem;
    private LinearLayout mLinActiTransToCls;
    private LinearLayout mLinActiTransToClsJieguo;
    private TitleCommonLayout mTopTitleTransToClsMem;
    private Intent intent;
    private UserCourseDetailBean userCourseDetailBean;
    /**
     * Supplies the lesson arrange code used by both the contrast and the apply requests.
     */
    private UserCourseDetailBean.LessonListBean lessonListBean;
    /**
     * Free-text reason from the previous screen, sent unchanged as applyReason.
     */
    private String reason;
    /**
     * Only its address id is used, as the addressId of the list request.
     */
    private ChangeInsAddressListBean.InfoBean institutionInfoBean;
    /**
     * Created once in onCreate and afterwards only cleared and refilled, because every adapter
     * built by initData is given this list.
     */
    private List<TransferToClassBean.InfoBean> resultList;
    /**
     * Sent as the page number of the list request.
     */
    private int page = 1;
    /**
     * Result of the latest contrast request; it is set to null on each tap so that a result for an
     * earlier pick cannot allow a submit.
     */
    private ClassContrastBean classContrastBean;
    private TextView mTvActiTransToClsTishi;
    /**
     * The item the last tap checked; the next tap unchecks it first to keep a single choice.
     */
    private TransferToClassBean.InfoBean lastCheckItem;
    private LocalBroadcastManager broadcastManager; //动态广播
    private BroadcastReceiver mItemViewListClickReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_to_class);

        //注册本地广播监听，处理item内部控件事件
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDTURNCLASS);
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the value finish closes the screen; any other data is ignored.
                String data = intent.getStringExtra("data");
                if ("finish".equals(data)) {
                    finish();
                }
            }
        };
        // Registered with the local manager, so only broadcasts sent inside this app process reach
        // it.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        //获取传递过来的实体类
        userCourseDetailBean = (UserCourseDetailBean) getIntent().
                getSerializableExtra("UserCourseDetailBean");
        lessonListBean = (UserCourseDetailBean.LessonListBean)
                getIntent().getSerializableExtra("LessonListBean");
        reason = getIntent().getStringExtra("reason");
        // The caller must pass these extras under exactly these keys; institutionInfoBean and
        // userCourseDetailBean are read just below with no null check, so a missing one throws.
        institutionInfoBean = (ChangeInsAddressListBean.InfoBean)
                getIntent().getSerializableExtra("InstitutionListBean");

        resultList = new ArrayList<>();
        initView();
        // Asks for the first page, 10 per page, of classes for the chosen address, course item and
        // subject, and sends the current class code as oldClazzCode.
        getJumpClaList(institutionInfoBean.getAddressId(), userCourseDetailBean.getItemId(),
                userCourseDetailBean.getSubject(), userCourseDetailBean.getClazzCode(), page, 10);

        // Binds an adapter over the still empty list so the RecyclerView has one from the start; a
        // non-empty list response calls initData again.
        initData();
    }

    private void initView() {
        mRecycActiTransToCls = (RecyclerView) findViewById(R.id.recyc_acti_trans_to_cls);
        mButActiTransToClsNext = (Button) findViewById(R.id.but_acti_trans_to_cls_next);
        mButActiTransToClsNext.setOnClickListener(this);
        mCommTvCenter = (TextView) findViewById(R.id.comm_tv_center);
        mCommTvCenter.setVisibility(View.VISIBLE);
        // Next starts greyed out and unclickable; only a tap on a class turns it on.
        mButActiTransToClsNext.setBackgroundResource(R.drawable.login_et_shape);
        mButActiTransToClsNext.setClickable(false);
        mCommTvCenter.setText("转班申请");
        mTvActiTransToClsTishi = (TextView) findViewById(R.id.tv_acti_trans_to_cls_tishi);
        // The contrast hint stays hidden until a contrast response succeeds.
        mTvActiTransToClsTishi.setVisibility(View.GONE);

        mLinActiTransToClsReson = (LinearLayout) findViewById(R.id.lin_acti_trans_to_cls_reson);
        mLinActiTransToClsReson.setOnClickListener(this);
        mLinActiTransToClsMem = (LinearLayout) findViewById(R.id.lin_acti_trans_to_cls_mem);
        mLinActiTransToClsMem.setOnClickListener(this);
        mLinActiTransToCls = (LinearLayout) findViewById(R.id.lin_acti_trans_to_cls);
        mLinActiTransToCls.setOnClickListener(this);
        mLinActiTransToClsJieguo = (LinearLayout) findViewById(R.id.lin_acti_trans_to_cls_jieguo);

        mTopTitleTransToClsMem = (TitleCommonLayout) findViewById(R.id.top_title_trans_to_cls_mem);
        mTopTitleTransToClsMem.setCenterText(true, "转班申请");
    }

    private void initData() {
        mRecycActiTransToCls.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Each call builds a new adapter over resultList, and the click listener reads beans from
        // resultList by position.
        final TransferToClassAdapter transferToClassAdapter =
                new TransferToClassAdapter(resultList);
        mRecycActiTransToCls.setAdapter(transferToClassAdapter);
        transferToClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Trace: tapping A checks A and records it; tapping B unchecks A and checks B;
                // tapping B again unchecks it through lastCheckItem, finds it unchecked and checks
                // it again. So a pick stays selected, and at most one item is checked after any
                // tap.
                if (lastCheckItem != null) {
                    lastCheckItem.setChecked(false);
                }
                TransferToClassBean.InfoBean bean = resultList.get(position);
                if (bean.isChecked()) {
                    bean.setChecked(false);
                } else {
                    lastCheckItem = bean;
                    bean.setChecked(true);
                }
                adapter.notifyDataSetChanged();

                // Every tap sets the active background and makes Next clickable, and this is the
                // only place that does so.
                mButActiTransToClsNext.setBackgroundResource(R.mipmap.login_bt_bg);
                mButActiTransToClsNext.setClickable(true);
                // The contrast request compares the student's current class code with the tapped
                // class's code for the same lesson arrangement.
                classContrastBean = null;
                //已选班级跟下拉列表某条进行对比
                classContrast(userCourseDetailBean.getClazzCode(),
                        bean.getCode(), lessonListBean.getLessonArrangeCode());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_acti_trans_to_cls_next:
                // classContrastBean is null until the contrast request for the current tap
                // succeeds, and Next becomes clickable as soon as an item is tapped, even before
                // that response arrives. Flag 1 lets the request go out. Any other flag, or no
                // result yet, shows the cannot-join toast.
                if (classContrastBean != null && classContrastBean.getFlag() == 1) {
                    // One application goes out for each checked item; after any tap the handler
                    // above leaves just one checked.
                    for (int i = 0; i < resultList.size(); i++) {
                        if (resultList.get(i).isChecked()) {
                            // The old values come from the current course and the new institution
                            // and class code from the picked bean; applyType is sent as "3" and
                            // the course progress goes in as serialNumber.
                            TransferToClassBean.InfoBean classBean = resultList.get(i);
                            //把字段都传过去
                            transferToClass(userCourseDetailBean.getItemId(),
                                    userCourseDetailBean.getSubject(), "3",
                                    userCourseDetailBean.getStudentId(),
                                    userCourseDetailBean.getStudentName(),
                                    userCourseDetailBean.getProgress(),
                                    lessonListBean.getLessonArrangeCode(),
                                    reason, userCourseDetailBean.getUserInstitutionId() + "",
                                    userCourseDetailBean.getUserInstitutionName(),
                                    userCourseDetailBean.getClazzCode(),
                                    classBean.getUserInstitutionId() + "",
                                    classBean.getUserInstitutionName(), classBean.getCode());
                        }
                    }
                } else {
                    ToastUtils.showShort("当前班级不可加入");
                }
                break;

        }
    }

    /**
     * 获取跳班班级列表
     */
    private void getJumpClaList(String addressId, int itemId, int subject,
                                String oldClazzCode, int page, int pagesize) {
        // TreeMap keeps the request parameters ordered by key name.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("addressId", addressId);
        treeMap.put("itemId", itemId);
        treeMap.put("subject", subject);
        treeMap.put("oldClazzCode", oldClazzCode);
        treeMap.put("page", page);
        treeMap.put("page_size", 10);
        OkHttpUtil.getInstance().init(this)
                .paramsObject(treeMap)
                .url(APIConfig.getJavaHostUrl(APIConfig.GET_JUMPCLS_LIST))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onSuccess(String string) {
                        ParseUtils parse = ParseUtils.ParseString(string);
                        if (parse.isSuccess()) {
                            String info = parse.getData();
                            JSONObject jsobject = JSON.parseObject(info);
                            TransferToClassBean bean = JSON.parseObject(info, TransferToClassBean.class);
                            // The data field must be a JSON object holding an info array of
                            // classes.
                            JSONArray jsonArray = jsobject.getJSONArray("info");
                            List<TransferToClassBean.InfoBean> classList =
                                    JSON.parseObject(jsonArray.toJSONString(),
                                            new TypeReference<List<TransferToClassBean.InfoBean>>() {
                                            });
                            // An empty class list leaves resultList and the current adapter
                            // unchanged; a non-empty one replaces the list contents and rebuilds
                            // the adapter through initData.
                            if (classList != null && classList.size() != 0) {
                                resultList.clear();
                                resultList.addAll(classList);
                                initData();
                            }
                            // The server's message is toasted on success too, whether or not any
                            // classes came back.
                            ToastUtils.showShort(parse.getMessage());
                        } else {
                            Toast.makeText(TransferToClassActivity.this, "" + parse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 班级对比
     */
    public void classContrast(String oldClazzCode, String clazzCode, String lessonArrangeCode) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("oldClazzCode", oldClazzCode);
        treeMap.put("clazzCode", clazzCode);
        treeMap.put("lessonArrangeCode", lessonArrangeCode);
        OkHttpUtil.getInstance().init(this)
                .paramsObject(treeMap)
                .url(APIConfig.getJavaHostUrl(APIConfig.CLS_CONTRAST))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onSuccess(String string) {
                        ParseUtils parseObj = ParseUtils.ParseString(string);
                        if (parseObj.isSuccess()) {
                            JSONObject jsobject = JSON.parseObject(parseObj.getData());
                            // Stored for onClick to read the flag; the hint then shows the
                            // server's message for this pick.
                            classContrastBean = JSON.parseObject(jsobject.toJSONString(),
                                    ClassContrastBean.class);
                            mTvActiTransToClsTishi.setVisibility(View.VISIBLE);
                            mTvActiTransToClsTishi.setText(classContrastBean.getMessage());
                        } else {
                            // When the response is not a success, the stored result stays null, so
                            // Next keeps showing the cannot-join toast.
                            Toast.makeText(TransferToClassActivity.this,
                                    "" + parseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 转班申请
     */
    private void transferToClass(int itemId, int subject, String applyType, int studentId,
                                 String studentName, String serialNumber, String lessonArrangeCode,
                                 String applyReason, String userInstitutionId,
                                 String userInstitutionName, String clazzCode,
                                 String newUserInstitutionId, String newUserInstitutionName,
                                 String newClazzCode) {
        // Each argument goes under its own key; the new-prefixed keys carry the picked class, and
        // the others carry the student's current enrolment.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("itemId", itemId);
        treeMap.put("subject", subject);
        treeMap.put("applyType", applyType);
        treeMap.put("studentId", studentId);
        treeMap.put("studentName", studentName);
        treeMap.put("serialNumber", serialNumber);
        treeMap.put("lessonArrangeCode", lessonArrangeCode);
        treeMap.put("applyReason", applyReason);
        treeMap.put("userInstitutionId", userInstitutionId);
        treeMap.put("userInstitutionName", userInstitutionName);
        treeMap.put("clazzCode", clazzCode);
        treeMap.put("newUserInstitutionId", newUserInstitutionId);
        treeMap.put("newUserInstitutionName", newUserInstitutionName);
        treeMap.put("newClazzCode", newClazzCode);

        OkHttpUtil.getInstance().init(this)
                .paramsObject(treeMap)
                .url(APIConfig.getJavaHostUrl(APIConfig.STU_APPLY_ADD))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onSuccess(String string) {
                        ParseUtils parseObj = ParseUtils.ParseString(string);
                        if (parseObj.isSuccess()) {

                            // Success only opens the review screen; this activity stays open until
                            // a finish broadcast arrives or the user leaves.
                            Intent intent = new Intent(TransferToClassActivity.this,
                                    ReviewResultActivity.class);
                            startActivity(intent);

                        } else {
                            Toast.makeText(TransferToClassActivity.this,
                                    "" + parseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 处理页面逻辑
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initData();
            } else if (msg.what == 1) {
                Intent intent = new Intent(TransferToClassActivity.this,
                        ReviewResultActivity.class);
                startActivity(intent);
            } else if (msg.what == 2) {
                mTvActiTransToClsTishi.setVisibility(View.VISIBLE);
                mTvActiTransToClsTishi.setText(classContrastBean.getMessage());
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        if (broadcastManager != null) {  //取消注册广播
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastManager != null) {  //取消注册广播
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }
}
