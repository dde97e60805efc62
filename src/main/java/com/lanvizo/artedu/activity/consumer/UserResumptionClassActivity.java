/*
 * Lets the user submit a resume-class or stop-class application for one lesson. onCreate reads the
 * lesson bean and course bean from intent extras, then initView uses the lesson's status to set
 * the title, the input hint and the submit action. Tapping the title bar's right-hand text calls
 * goGet, which requires a non-blank reason and collects fields from both beans. stopApplaciton
 * then posts those fields to the server. On success it toasts the server message and closes the
 * screen; otherwise it toasts the message or error and stays open.
 */
package com.lanvizo.artedu.activity.consumer;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;
import com.lanvizo.artedu.packet.StudentApplyAddPacket;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;

import compat.StringCompat;

import java.util.TreeMap;

import net.packet.PacketClientUtil;

import tools.Lite;

/**
 * 复课/停课申请
 */
public class UserResumptionClassActivity extends YsbBaseActivity implements View.OnClickListener {

    private EditText mEtActiResumClassData;
    private LinearLayout mLinResumClassTelnumber;
    private Button mButResumClassConfirm;
    TitleCommonLayout titleCommonLayout;
    /**
     * The lesson bean and course bean below must both be supplied as intent extras. initView and
     * goGet read them directly.
     */
    private UserCourseDetailBean.LessonListBean lessonListBean;
    private UserCourseDetailBean userCourseDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_class);
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        // The key "LessonListBean" carries the lesson and "UserCourseDetailBean" carries the
        // course. The callers must use these exact keys.
        lessonListBean = (UserCourseDetailBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");//课节
        userCourseDetailBean = (UserCourseDetailBean) getIntent().getSerializableExtra("UserCourseDetailBean");//课程
        // Runs after both beans are read, because it branches on the lesson status.
        initView();
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        mEtActiResumClassData = (EditText) findViewById(R.id.et_acti_resum_class_data);
        mLinResumClassTelnumber = (LinearLayout) findViewById(R.id.lin_resum_class_telnumber);
        mLinResumClassTelnumber.setOnClickListener(this);
        mButResumClassConfirm = (Button) findViewById(R.id.but_resum_class_confirm);
        mButResumClassConfirm.setOnClickListener(this);
        // A status of 11 selects the resume-class title ("复课申请") and hint. Any other value selects
        // the stop-class title and hint.
        if (lessonListBean.getStudentLessonStatus() == 11) {
            titleCommonLayout.setCenterText(true, "复课申请");
            mEtActiResumClassData.setHint(R.string.againclass);
        } else {
            titleCommonLayout.setCenterText(true, "停课申请");
            mEtActiResumClassData.setHint(R.string.stopclass);
        }
        // Submission is triggered by the title bar's right-hand text, which is relabelled "提交" and
        // coloured red here.
        TextView red = titleCommonLayout.getTitleBarRightTv();
        red.setText("提交");
        red.setTextColor(getResources().getColor(R.color.color_EE3A31));
        red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lessonListBean.getStudentLessonStatus() == 11) {
                    goGet("2");
                } else {
                    goGet("1");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_resum_class_confirm:
                break;
            case R.id.lin_resum_class_telnumber:
                ToastUtils.showShort("拨打电话400-00000000");
                break;
            default:
                break;
        }

    }

    private void goGet(String type) {

        // The reason is trimmed before the emptiness check. A reason of only spaces becomes "", so
        // the toast is shown and no request is sent.
        String mEtActiResumClass = mEtActiResumClassData.getText().toString().trim();
        if (TextUtils.isEmpty(mEtActiResumClass)) {
            ToastUtils.showShort("理由不能为空");
        } else {
            // Every field except the reason and lessonArrangeCode comes from the course bean. The
            // course bean's progress value is sent as serialNumber.
            int itemId = userCourseDetailBean.getItemId();
            int subJect = userCourseDetailBean.getSubject();
            String applyType = type;
            int studentId = userCourseDetailBean.getStudentId();
            String studentName = userCourseDetailBean.getStudentName();
            String serialNumber = userCourseDetailBean.getProgress();
            String lessonArrangeCode = lessonListBean.getLessonArrangeCode();
            String applyReason = mEtActiResumClass;
            // The institution id is turned into a string by concatenating it with "".
            String userInstitutionId = userCourseDetailBean.getUserInstitutionId()+"";
            String userInstitutionName = userCourseDetailBean.getUserInstitutionName();
            String mClazzCode = userCourseDetailBean.getClazzCode();

            stopApplaciton(itemId, subJect, applyType, studentId, studentName, serialNumber, lessonArrangeCode, applyReason, userInstitutionId, userInstitutionName, mClazzCode);
        }
    }

    /**
     * Sends the application as a keyed parameter map. The map keys are the server's field names,
     * so renaming a parameter here does not change what is sent.
     */
    private void stopApplaciton(int itemId,
                                int subJect,
                                String applyType,
                                int studentId,
                                String studentName,
                                String serialNumber,
                                String lessonArrangeCode,
                                String applyReason,
                                String userInstitutionId,
                                String userInstitutionName,
                                String mClazzCode) {
        // A TreeMap keeps the keys in sorted order, so the parameters are always added in the same
        // order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("itemId", itemId);
        params.put("subject", subJect);
        params.put("applyType", applyType);
        params.put("studentId", studentId);
        params.put("studentName", studentName);
        params.put("serialNumber", serialNumber);
        params.put("lessonArrangeCode", lessonArrangeCode);
        params.put("applyReason", applyReason);
        params.put("userInstitutionId",userInstitutionId);
        params.put("userInstitutionName",userInstitutionName);
        params.put("clazzCode",mClazzCode);

        OkHttpUtil.getInstance().init(this)
                .paramsObject(params)
                .url(APIConfig.getJavaHostUrl(APIConfig.STU_APPLY_ADD))
                .build().execute(new OkHttpUtil.StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                // On success the server's message is toasted and the screen is closed.
                if (parseUtils.isSuccess()) {
                    ToastUtils.showShort(parseUtils.getMessage());
                    finish();
                } else {
                    // On failure the screen stays open so the user can edit the reason and submit
                    // again. The "" + concatenation turns a null message into the text "null"
                    // rather than passing null.
                    Toast.makeText(UserResumptionClassActivity.this, ""+parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Transport errors show the exception's message and keep the screen open.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Posting message 0 to this handler closes the screen.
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

    /**
     * 请假申请
     */
    private void leaveApplaciton(final StudentApplyAddPacket.StuApplyAddParmars stuApplyAddParmars) {
        if (Lite.netWork.isNetworkAvailable()) {
            LoadingUtils.getInstance().loading(this, "正在加载...");
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    StudentApplyAddPacket studentApplyAddPacket = new StudentApplyAddPacket(stuApplyAddParmars);
                    studentApplyAddPacket.setUrl(StringCompat.formatURL(APIConfig.HOSTJAVA, StudentApplyAddPacket.INTERFACE));
                    PacketClientUtil.sendPacket(studentApplyAddPacket);
                    LoadingUtils.getInstance().dismsiDialog();
                    if (studentApplyAddPacket.issucc) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }
}
