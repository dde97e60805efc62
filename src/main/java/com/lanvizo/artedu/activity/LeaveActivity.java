/*
 * Lets a student submit a leave request for one lesson. The lesson and its course arrive as
 * serializable intent extras. The title bar's right-hand "提交" text checks that a reason was typed,
 * then posts the course, student, institution and lesson fields with apply type "4" to the student
 * apply endpoint. A success response shows the server message and closes the screen. A failed
 * response or failed request shows its message in a toast.
 */
package com.lanvizo.artedu.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.TreeMap;

/**
 * 上课请假界面
 */
public class LeaveActivity extends YsbBaseActivity implements View.OnClickListener {

    private Button mButResumClassConfirm;
    private EditText mEtActiResumClassData;
    private String msg2;
    /**
     * Read from the "UserCourseDetailBean" extra. The submit click dereferences it, so the caller
     * must supply it.
     */
    private UserCourseDetailBean userCourseDetailBean;
    /**
     * Read from the "LessonListBean" extra. It supplies the serial number and lesson arrangement
     * code of the lesson being missed.
     */
    private UserCourseDetailBean.LessonListBean lessonListBean;
    TitleCommonLayout top_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_class);
        lessonListBean = (UserCourseDetailBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");
        userCourseDetailBean = (UserCourseDetailBean) getIntent().getSerializableExtra("UserCourseDetailBean");
        initView();

    }

    private void initView() {
        top_title = findViewById(R.id.top_title);
        mEtActiResumClassData = findViewById(R.id.et_acti_resum_class_data);
        mButResumClassConfirm = findViewById(R.id.but_resum_class_confirm);
        mButResumClassConfirm.setOnClickListener(this);
        mEtActiResumClassData.setHint("请假描述...");
        top_title.setCenterText(true, "请假申请");

        TextView titleBarRightTv = top_title.getTitleBarRightTv();
        titleBarRightTv.setText("提交");
        titleBarRightTv.setTextColor(ContextCompat.getColor(this, R.color.color_EE3A31));
        titleBarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input of only spaces counts as empty and gets a toast
                // instead of a request.
                String trim = mEtActiResumClassData.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShort("请假理由不能为空");
                } else {
                    // Arguments pass by position into leaveApplaciton. The institution id is
                    // turned into a String by concatenation with "". Per the map comment below,
                    // "4" is the leave apply type.
                    leaveApplaciton(userCourseDetailBean.getItemId(),
                            userCourseDetailBean.getSubject(), "4", userCourseDetailBean.getStudentId(),
                            userCourseDetailBean.getStudentName(), lessonListBean.getSerialNumber(),
                            lessonListBean.getLessonArrangeCode(),
                            trim,
                            userCourseDetailBean.getUserInstitutionId() + "",
                            userCourseDetailBean.getUserInstitutionName(), userCourseDetailBean.getClazzCode());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only views that registered this activity as their click listener arrive here; in
            // initView that is only the confirm button.
            case R.id.comm_iv_back:
                finish();
                break;
            case R.id.but_resum_class_confirm://提交
                String trim = mEtActiResumClassData.getText().toString().trim();
                break;
        }
    }

    private void leaveApplaciton(int itemId, int subject/*级别*/, String applyType, int studentId, String studentName, String serialNumber, String lessonArrangeCode, String applyReason, String userInstitutionId, String userInstitutionName, String clazzCode) {

        // The map holds Object because the values mix ints and strings. The TreeMap sends its keys
        // in sorted order.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("itemId", itemId);//业务ID
        treeMap.put("subject", subject);//年级级别
        treeMap.put("applyType", applyType);//业务类型，4为请假
        treeMap.put("studentId", studentId);//学员ID
        treeMap.put("studentName", studentName);//学员姓名
        treeMap.put("serialNumber", serialNumber);//课表序号
        treeMap.put("lessonArrangeCode", lessonArrangeCode);//排课代码
        treeMap.put("applyReason", applyReason);//申请原因
        treeMap.put("userInstitutionId", userInstitutionId);//机构ID
        treeMap.put("userInstitutionName", userInstitutionName);//机构名称
        treeMap.put("clazzCode", clazzCode);//行政班代码
        OkHttpUtil.getInstance().init(this).paramsObject(treeMap)
                .url(APIConfig.getJavaHostUrl(APIConfig.STU_APPLY_ADD))
                .build().execute(new OkHttpUtil.StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                // On success the activity closes right after the toast, returning the user to the
                // previous screen.
                if (parseUtils.isSuccess()) {
                    ToastUtils.showShort(parseUtils.getMessage());
                    finish();
                } else {
                    Toast.makeText(LeaveActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A network or request failure shows only the exception message in a short toast.
                // The screen stays open, so the user can submit again.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Finishes the activity when it receives a message whose what is 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                finish();
            }
        }
    };

}
