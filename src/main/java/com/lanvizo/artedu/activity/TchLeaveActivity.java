/*
 * Lets a teacher apply for leave from one scheduled lesson. onCreate reads the lesson and its
 * class from the launching intent, and initView turns the title-bar text into the submit control.
 * That control checks the typed reason and then calls leaveApplaciton, which posts it to the
 * teacher-application endpoint with type 2. The screen closes itself once the server reports
 * success; any other outcome only shows a toast and keeps the typed reason on screen.
 */
package com.lanvizo.artedu.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.TreeMap;

/**
 * 老师请假
 */

public class TchLeaveActivity extends YsbBaseActivity implements View.OnClickListener {


    private EditText mEtActiResumClassData;
    private Button mButResumClassConfirm;
    //标题
    TitleCommonLayout top_title;
    private String msg2;
    /**
     * Lesson whose arrange code and start date are sent. It is filled from the "LessonListBean"
     * extra and must be present before submit is tapped, because the click handler reads from it
     * directly.
     */
    private TchSelectClazzBean.LessonListBean lessonListBean;
    /**
     * Class record that supplies the teacher name and class code for the request. It is filled
     * from the "TchSelectClazzBean" extra.
     */
    private TchSelectClazzBean selectArrangeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_class);
        lessonListBean = (TchSelectClazzBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");
        selectArrangeBean = (TchSelectClazzBean) getIntent().getSerializableExtra("TchSelectClazzBean");
        // Runs after setContentView because every findViewById inside initView depends on that
        // layout being set.
        initView();
    }

    /**
     * Finishes this screen when a message with what 0 arrives; any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    TchLeaveActivity.this.finish();
                    break;
            }
        }
    };

    private void initView() {

        top_title = (TitleCommonLayout) findViewById(R.id.top_title);
        mEtActiResumClassData = (EditText) findViewById(R.id.et_acti_resum_class_data);
        mButResumClassConfirm = (Button) findViewById(R.id.but_resum_class_confirm);

        mButResumClassConfirm.setOnClickListener(this);

        mEtActiResumClassData.setHint("请假理由描述...");

        top_title.setCenterText(true, "请假申请");
        TextView titleBarRightTv = top_title.getTitleBarRightTv();
        titleBarRightTv.setText("提交");
        titleBarRightTv.setTextColor(getResources().getColor(R.color.color_EE3A31));
        titleBarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a reason made only of spaces counts as empty and no
                // request is sent.
                String content = mEtActiResumClassData.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请假理由不能为空");
                } else {
                    // The literal 2 marks the request as leave in the type field; the stop-class
                    // screen sends 1 to the same endpoint.
                    leaveApplaciton(selectArrangeBean.getUserTeacherName(), selectArrangeBean.getClazzCode(), lessonListBean.getLessonArrangeCode(), lessonListBean.getStartDate(), 2, content);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_resum_class_confirm:

                break;

            // The back icon closes the screen without submitting anything.
            case R.id.comm_iv_back:
                finish();
                break;
        }
    }


    /**
     * type 申请类型（1：停课，2：请假）
     */
    private void leaveApplaciton(String userTeacherName, String classId, String lessonId, int stratDate, final int type, String cause) {
        // TreeMap keeps the six keys sorted by name. startDate goes out as the int taken from the
        // lesson.
        TreeMap<String, Object> tree = new TreeMap<String, Object>();
        tree.put("userTeacherName", userTeacherName);
        tree.put("clazzCode", classId);
        tree.put("lessonArrangeCode", lessonId);
        tree.put("startDate", stratDate);
        tree.put("type", type);
        tree.put("applyReason", cause);

        OkHttpUtil.getInstance()
                .init(this)
                .paramsObject(tree)
                .url(APIConfig.getJavaHostUrl(APIConfig.TEACHERAPPLLY))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onSuccess(String data) {
                        // ParseUtils wraps the raw reply, and its isSuccess decides between
                        // closing the screen and staying on it.
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            ToastUtils.showShort(parseUtils.getMessage());
                            //成功后直接结束当前页面
                            finish();
                        } else {
                            // Appending an empty string turns a null message into the text "null"
                            // before it reaches makeText.
                            Toast.makeText(TchLeaveActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // A transport error shows only the exception message and leaves the form
                        // open, so the teacher can submit again.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


}
