/*
 * Shows the students of one lesson with their parent and teacher evaluations, as an expandable
 * list. The lesson and class beans arrive as intent extras. selectClsStudents posts them to the
 * class-students endpoint, and its callback refills studentsBeanList, the list initData hands to
 * the adapter, then notifies the adapter. Tapping a row toggles its bottom panel and lets
 * clickItem choose which evaluation views show from the two evaluation times. Child buttons open
 * EvaluationActivity for an unevaluated student or set up a dialog for calling the parent. The
 * fetch runs in onCreate and again in every onResume, so coming back to this screen reloads the
 * rows.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.EvaluationDetailAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SelectClsStudentsBean;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.RecycleViewDivider;
import com.lanvizo.artedu.view.TeacherContactDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @description：评价详情
 */
public class EvaluationDetailActivity extends YsbBaseActivity {

    // title 布局
    private TitleCommonLayout mTopTitle;
    // 列表数据
    private RecyclerView       mRecycAcevDetail;
    // 学生列表
    private List<SelectClsStudentsBean> studentsBeanList;
    // 课表详情
    private TchSelectClazzBean.LessonListBean lessonListBean;

    /**
     * Class bean from the intent; only its clazzCode is read here, as a query parameter for the
     * student fetch.
     */
    private TchSelectClazzBean selectArrangeBean;

    /**
     * Created by initData. The click handlers read row views through it, and the fetch callback
     * notifies it after refilling the list.
     */
    private EvaluationDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_detail);
        // Both extras are expected from the caller: onCreate reads from each bean without a null
        // check. lessonListBean is also given to the adapter and forwarded to EvaluationActivity.
        lessonListBean = (TchSelectClazzBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");
        selectArrangeBean = (TchSelectClazzBean) getIntent().getSerializableExtra("TchSelectClazzBean");
        studentsBeanList = new ArrayList<>();
        initView();
        // The request is asynchronous, so initData below normally runs first and the callback
        // finds an adapter ready. Android calls onResume right after onCreate, so a first launch
        // sends this request twice.
        selectClsStudents("2", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(),
                lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running the fetch here refreshes the rows each time the screen comes back to the
        // foreground, for example after EvaluationActivity closes.
        if (lessonListBean != null) {
            selectClsStudents("2", selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(),
                    lessonListBean.getStartDate(), lessonListBean.getLessonPeriod(), lessonListBean.getLessonStatus());
        }
    }

    private void initView() {
        // title 布局
        mTopTitle = (TitleCommonLayout) findViewById(R.id.top_title);
        // 列表数据
        mRecycAcevDetail = (RecyclerView) findViewById(R.id.recyc_acev_detail);

        mTopTitle.setCenterText(true, "评价详情");
    }

    private void initData() {
        // Vertical list. The adapter is given the same list object that the fetch callback later
        // clears and refills.
        mRecycAcevDetail.setLayoutManager(new LinearLayoutManager(EvaluationDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new EvaluationDetailAdapter(studentsBeanList, this, lessonListBean);
        mRecycAcevDetail.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        mRecycAcevDetail.setAdapter(adapter);
        // bindToRecyclerView ties the adapter to this RecyclerView, and the getViewByPosition
        // calls in the click handlers go through it to find a row's views.
        adapter.bindToRecyclerView(mRecycAcevDetail);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectClsStudentsBean studentsBean = (SelectClsStudentsBean) adapter.getItem(position);
                // Each tap flips the row's bottom panel between shown and gone, so a second tap
                // collapses it. clickItem then sets the evaluation views of the same row.
                LinearLayout layout = (LinearLayout) adapter.getViewByPosition(position, R.id.lin_item_evadetail_bottom);
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }
                clickItem(studentsBean, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelectClsStudentsBean studentsBean = (SelectClsStudentsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_item_evadetail:
                        // A zero evaluation time means "not yet evaluated", both here and in
                        // clickItem. The evaluation screen opens only for a zero teaEvaluateTime.
                        if (studentsBean.getTeaEvaluateTime() == 0) {
                            Intent intent = new Intent(EvaluationDetailActivity.this, EvaluationActivity.class);
                            intent.putExtra("SelectClsStudentsBean", studentsBean);
                            intent.putExtra("LessonListBean", lessonListBean);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_item_evadetail_callPars:
                        // The dialog text names the parent of the tapped row. The dial intent is
                        // built only when the dialog's confirm button is pressed.
                        final TeacherContactDialog teaPhone = new TeacherContactDialog(EvaluationDetailActivity.this);
                        teaPhone.contactname_tv.setText("确定联系" + studentsBean.getUserParentName() + "吗?");
                        teaPhone.sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialer opens with the parent's number filled in.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + studentsBean.getUserParentMobile()));
                                startActivity(intent);
                            }
                        });
                        break;
                }
            }
        });
    }

    private void clickItem(SelectClsStudentsBean studentsBean, int position) {
        View layoutParents = adapter.getViewByPosition(position, R.id.layout_parents_eval);
        View layoutTC = adapter.getViewByPosition(position, R.id.layout_teacher_eval);
        TextView tv_item_evadetail_no = (TextView) adapter.getViewByPosition(position, R.id.tv_item_evadetail_no);
        TextView tv_item_evadetail_noPing_bold = (TextView) adapter.getViewByPosition(position, R.id.tv_item_evadetail_noPing_bold);
        TextView tv_item_evadetail_noPing = (TextView) adapter.getViewByPosition(position, R.id.tv_item_evadetail_noPing);
        // Both times zero: only tv_item_evadetail_no is made visible, and both evaluation sections
        // and the two labels are hidden.
        if (studentsBean.getStuEvaluateTime() == 0 && studentsBean.getTeaEvaluateTime() == 0) {
            tv_item_evadetail_no.setVisibility(View.VISIBLE);
            layoutParents.setVisibility(View.GONE);
            layoutTC.setVisibility(View.GONE);
            tv_item_evadetail_noPing_bold.setVisibility(View.GONE);
            tv_item_evadetail_noPing.setVisibility(View.GONE);
        } else if (studentsBean.getTeaEvaluateTime() == 0 && studentsBean.getStuEvaluateTime() != 0) {
            layoutParents.setVisibility(View.VISIBLE);
            tv_item_evadetail_noPing_bold.setVisibility(View.VISIBLE);
            tv_item_evadetail_noPing.setVisibility(View.VISIBLE);
            tv_item_evadetail_noPing_bold.setText("老师评价");
            tv_item_evadetail_noPing.setText("老师未评价");
            tv_item_evadetail_no.setVisibility(View.GONE);
        } else if (studentsBean.getTeaEvaluateTime() != 0 && studentsBean.getStuEvaluateTime() == 0) {
            layoutTC.setVisibility(View.VISIBLE);
            tv_item_evadetail_noPing_bold.setVisibility(View.VISIBLE);
            tv_item_evadetail_noPing.setVisibility(View.VISIBLE);
            tv_item_evadetail_noPing_bold.setText("家长评价");
            tv_item_evadetail_noPing.setText("家长未评价");
            tv_item_evadetail_no.setVisibility(View.GONE);
        } else if (studentsBean.getTeaEvaluateTime() != 0 && studentsBean.getStuEvaluateTime() != 0) {
            tv_item_evadetail_no.setVisibility(View.GONE);
            tv_item_evadetail_noPing_bold.setVisibility(View.GONE);
            tv_item_evadetail_noPing.setVisibility(View.GONE);
            layoutTC.setVisibility(View.VISIBLE);
            layoutParents.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 根据班级编码查询班级下所有学生列表
     *
     * @param evaluateSign    评价标识
     * @param clazzCode       班级编码
     * @param lessonArrangeCode 备课安排编码
     * @param startDate 课程开始时间
     * @param lessonPeriod 第几节课
     * @param lessonStatus 课程状态
     */
    public void selectClsStudents(String evaluateSign, String clazzCode, String lessonArrangeCode, int startDate, String lessonPeriod, int lessonStatus) {
        // Raw TreeMap, so the keys go out in alphabetical order whatever the insertion order.
        // Values mix Strings and ints as passed in.
        TreeMap treeMap = new TreeMap();
        treeMap.put("evaluateSign", evaluateSign);
        treeMap.put("clazzCode", clazzCode);
        treeMap.put("lessonArrangeCode", lessonArrangeCode);
        treeMap.put("startDate", startDate);
        treeMap.put("lessonPeriod", lessonPeriod);
        treeMap.put("lessonStatus", lessonStatus);

        OkHttpUtil.getInstance().init(this).paramsObject(treeMap).url(APIConfig.getJavaHostUrl(APIConfig.CLS_STUDENTS_ALL)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils prase = ParseUtils.ParseString(s);
                if (prase.isSuccess()) {
                    // The data is parsed to a JSONArray and re-serialized, so that fastjson can
                    // bind it to a typed list through the TypeReference.
                    JSONArray array = JSON.parseArray(prase.getData());
                    List<SelectClsStudentsBean> studentsBeans = JSON.parseObject(array.toJSONString(), new TypeReference<List<SelectClsStudentsBean>>() {
                    });
                    // An empty or null result only shows the toast. The list is not cleared, so
                    // rows from an earlier fetch stay on screen.
                    if (studentsBeans == null || studentsBeans.size() == 0) {//暂无学生时提示
                        ToastUtils.showShort("暂时没有学生");
                    } else {
                        studentsBeanList.clear();
                        studentsBeanList.addAll(studentsBeans);
                    }
                    // Builds the adapter over the list only if none exists yet. From here on the
                    // adapter field is never null.
                    if (adapter == null) {
                        initData();
                    }
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A server-side failure shows the envelope's message. Appending "" turns a
                    // null message into the text "null".
                    Toast.makeText(EvaluationDetailActivity.this, prase.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Transport failures show the exception message, and the list keeps its current
                // rows.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Created on the activity's thread. A message with what 0 runs initData again, which builds a
     * new adapter over the same list and adds another divider decoration.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    initData();
                    break;
            }
        }
    };

}
