/*
 * Lets a student send a resume-class request with a typed reason for one lesson record. onCreate
 * reads the lesson record and the class info from the launching intent; the submit branch reads
 * from both without checks, so both must be present. On submit, a non-empty reason leads to
 * building the request parameters, which leaveApplaciton sends on a background task; on success
 * the handler finishes the screen on the main thread.
 */
package com.lanvizo.artedu.activity.consumer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.bean.consumer.StudentClassBean;
import com.lanvizo.artedu.packet.StudentApplyAddPacket;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.ToastUtils;

import compat.StringCompat;

import net.packet.PacketClientUtil;

import tools.Lite;

/**
 * 用户 复班申请界面
 * */
public class ResumptionClassActivity extends YsbBaseActivity implements View.OnClickListener {

    private EditText mEtActiResumClassData;
    private LinearLayout mLinResumClassTelnumber;
    private Button mButResumClassConfirm;
    private StudentClassBean.InfoBean infoBean;
    private StudentClassBean.InfoBean.LessonListBean lessonListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_class);
        // The caller must supply both extras under exactly the keys "LessonListBean" and
        // "StudentClassBean.InfoBean".
        lessonListBean = (StudentClassBean.InfoBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");
        infoBean = (StudentClassBean.InfoBean)getIntent().getSerializableExtra("StudentClassBean.InfoBean");
        initView();
    }

    private void initView() {

        mEtActiResumClassData = (EditText) findViewById(R.id.et_acti_resum_class_data);
        mLinResumClassTelnumber = (LinearLayout) findViewById(R.id.lin_resum_class_telnumber);
        mLinResumClassTelnumber.setOnClickListener(this);
        mButResumClassConfirm = (Button) findViewById(R.id.but_resum_class_confirm);
        mButResumClassConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comm_iv_back:
                this.finish();
                break;

            case R.id.lin_resum_class_telnumber:
                // The phone row only shows a toast; no dialer is opened.
                ToastUtils.showShort("拨打电话400-0000000");
                break;
            case R.id.tv_resum_class_cancel:
                finish();
                break;
            case R.id.but_resum_class_confirm:
            case R.id.tv_resum_class_confirm:
                //提交申请
                String trim = mEtActiResumClassData.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShort("理由不能为空");

                } else {
                    StudentApplyAddPacket.StuApplyAddParmars stuApplyAddParmars = new StudentApplyAddPacket.StuApplyAddParmars();
                    stuApplyAddParmars.setItemId(lessonListBean.getItemId());
                    stuApplyAddParmars.setSubject(lessonListBean.getSubject());
                    // Apply type: record status 9 gives 2, and any other status (for example 3)
                    // gives 1.
                    if (lessonListBean.getStudentRecordStatus() == 9) {
                        stuApplyAddParmars.setApplyType(2);
                    } else {
                        stuApplyAddParmars.setApplyType(1);
                    }
                    stuApplyAddParmars.setStudentId(lessonListBean.getStudentId());
                    stuApplyAddParmars.setStudentName(lessonListBean.getStudentName());
                    stuApplyAddParmars.setSerialNumber(lessonListBean.getSerialNumber());
                    stuApplyAddParmars.setLessonArrangeCode(lessonListBean.getLessonArrangeCode());
                    // Progress comes from the class info rather than from the lesson record, which
                    // is why both extras are needed.
                    stuApplyAddParmars.setStudentProgress(infoBean.getProgress());
                    stuApplyAddParmars.setApplyReason(trim);
                    stuApplyAddParmars.setInstitutionId(lessonListBean.getInstitutionId());
                    stuApplyAddParmars.setInstitutionName(lessonListBean.getInstitutionName());
                    stuApplyAddParmars.setClazzCode(lessonListBean.getClazzCode());
                    leaveApplaciton(stuApplyAddParmars);
                }
                break;
        }
    }

    /**
     * The handler is created on the main thread, so the background task can post message 0 here to
     * finish the activity on the UI thread; any other message code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ResumptionClassActivity.this.finish();
            }
        }
    };


    private void leaveApplaciton(final StudentApplyAddPacket.StuApplyAddParmars stuApplyAddParmars) {
        // Without a network connection nothing is sent and no message is shown; the user stays on
        // the screen.
        if (Lite.netWork.isNetworkAvailable()) {
            LoadingUtils.getInstance().loading(ResumptionClassActivity.this, "正在加载...");
            Lite.tasks.postRunnable(new Runnable()

            {
                @Override
                public void run() {
                    StudentApplyAddPacket packet = new StudentApplyAddPacket(stuApplyAddParmars);

                    packet.setUrl(StringCompat.formatURL(APIConfig.HOSTJAVA, StudentApplyAddPacket.INTERFACE));
                    // sendPacket runs inside the posted task, off the main thread; the loading
                    // dialog is dismissed whether or not the request succeeded, and on failure the
                    // screen stays open with no message.
                    PacketClientUtil.sendPacket(packet);
                    LoadingUtils.getInstance().dismsiDialog();
                    if (packet.issucc) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }
}
