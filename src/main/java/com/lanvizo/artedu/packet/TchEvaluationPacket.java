/*
 * Sends a teacher's final evaluation of one student for a lesson and records whether the server
 * accepted it. The fields are filled through the long constructor or the setters. sendPacket
 * serialises a chosen subset of them into a JSON body and logs it. resultPacket decodes the reply,
 * runs it through ParseUtils, and either sets issucc on success or toasts the server's message on
 * failure. sendPacket reads the fields at call time, so all setter calls must come before the
 * packet is sent.
 */
package com.lanvizo.artedu.packet;

import android.util.Log;

import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

/**
 * 发送最终评课得到反馈
 */
public class TchEvaluationPacket extends BodyPacket {

    public static final String INTERFACE = APIConfig.TEACHEREVALUATION;

    String TAG = "TeacherEvaluationPacket";

    /**
     * Set to true on success and never cleared by this class, so a reused instance keeps an
     * earlier success even after a failed reply.
     */
    public boolean issucc = false;

    String lessonArrangeCode;
    int studentId;
    int userTeacherId;
    int startDate;
    String clazzCode;
    int studentStatus;
    String studentComment;
    int studentEvaluateTime;
    /**
     * The scores use the boxed Float so they can be null; a null score is left out of the body,
     * and a NaN or infinite score makes org.json throw JSONException.
     */
    Float studentScore1;
    Float studentScore2;
    Float studentScore3;
    Float studentScore4;
    Float studentScore5;
    Float studentScore6;
    String giftToStudent;
    String kidWord;
    String kidPhotoUrl;
    String remark;
    String studentName;


    /**
     * With this constructor every int field starts at 0 and every String and Float field at null,
     * so all values must come from the setters.
     */
    public TchEvaluationPacket() {

    }

    /**
     * studentName is not a constructor parameter, so it stays null unless setStudentName is
     * called, and a null name is left out of the body.
     */
    public TchEvaluationPacket(String lessonArrangeCode, int studentId, int userTeacherId, int startDate, int studentStatus, String studentComment,
                               int studentEvaluateTime, Float studentScore1, Float studentScore2, Float studentScore3, Float studentScore4, Float studentScore5,
                               Float studentScore6, String giftToStudent, String kidWord, String kidPhotoUrl, String remark) {
        this.lessonArrangeCode = lessonArrangeCode;
        this.studentId = studentId;
        this.userTeacherId = userTeacherId;
        this.startDate = startDate;
        this.clazzCode = clazzCode;
        this.studentStatus = studentStatus;
        this.studentComment = studentComment;
        this.studentEvaluateTime = studentEvaluateTime;
        this.studentScore1 = studentScore1;
        this.studentScore2 = studentScore2;
        this.studentScore3 = studentScore3;
        this.studentScore4 = studentScore4;
        this.studentScore5 = studentScore5;
        this.studentScore6 = studentScore6;
        this.giftToStudent = giftToStudent;
        this.kidWord = kidWord;
        this.kidPhotoUrl = kidPhotoUrl;
        this.remark = remark;
    }


    @Override
    public String sendPacket() {
        JSONObject jb = new JSONObject();
        try {
            jb.put("lessonArrangeCode", lessonArrangeCode);//课单编号
            jb.put("clazzCode", clazzCode);
            jb.put("studentId", studentId);
            jb.put("studentName",studentName);
            // startDate goes out as the raw int held in the field, with no date formatting.
            jb.put("startDate",startDate);
            jb.put("studentComment", studentComment);
            // If a score is NaN or infinite, put throws here and the catch logs it. The body
            // returned below then holds only the keys put before this point, for example the
            // lesson code, class code, student id, name, date and comment.
            jb.put("studentScore1", studentScore1);
            jb.put("studentScore2", studentScore2);
            jb.put("studentScore2", studentScore2);
            jb.put("studentScore3", studentScore3);
            jb.put("studentScore4", studentScore4);
            jb.put("studentScore5", studentScore5);
            jb.put("studentScore6", studentScore6);
            jb.put("giftToStudent", giftToStudent);
            jb.put("kidWord", kidWord);
            jb.put("kidPhotoUrl", kidPhotoUrl);
            // Logs the whole body at error level before returning, so every evaluation that is
            // sent shows up in the log.
            Log.e("aaaa","TchEvaluationPacket===="+jb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a JSONException, so a failed put yields a shorter body rather than
        // null.
        return jb.toString();
    }

    @Override
    public void resultPacket(byte[] bytes) {
        // A null reply is ignored. Decoding or parsing errors reach the catch and are only logged,
        // leaving issucc unchanged.
        if (bytes != null) {
            String result = null;
            try {
                result = new String(bytes, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + result);
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    Lite.logger.d(TAG, "resultPacket==" + result);
                    issucc = true;
                } else {
                    // A failure shows the server's message; a success shows nothing and only sets
                    // the flag.
                    ToastUtils.showShort(parseUtils.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getLessonArrangeCode() {
        return lessonArrangeCode;
    }

    public void setLessonArrangeCode(String lessonArrangeCode) {
        this.lessonArrangeCode = lessonArrangeCode;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(int userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public int getStudentStatus() {
        return studentStatus;
    }

    public void setStudentStatus(int studentStatus) {
        this.studentStatus = studentStatus;
    }

    public String getStudentComment() {
        return studentComment;
    }

    public void setStudentComment(String studentComment) {
        this.studentComment = studentComment;
    }

    public int getStudentEvaluateTime() {
        return studentEvaluateTime;
    }

    public void setStudentEvaluateTime(int studentEvaluateTime) {
        this.studentEvaluateTime = studentEvaluateTime;
    }

    public Float getStudentScore1() {
        return studentScore1;
    }

    public void setStudentScore1(Float studentScore1) {
        this.studentScore1 = studentScore1;
    }

    public Float getStudentScore2() {
        return studentScore2;
    }

    public void setStudentScore2(Float studentScore2) {
        this.studentScore2 = studentScore2;
    }

    public Float getStudentScore3() {
        return studentScore3;
    }

    public void setStudentScore3(Float studentScore3) {
        this.studentScore3 = studentScore3;
    }

    public Float getStudentScore4() {
        return studentScore4;
    }

    public void setStudentScore4(Float studentScore4) {
        this.studentScore4 = studentScore4;
    }

    public Float getStudentScore5() {
        return studentScore5;
    }

    public void setStudentScore5(Float studentScore5) {
        this.studentScore5 = studentScore5;
    }

    public Float getStudentScore6() {
        return studentScore6;
    }

    public void setStudentScore6(Float studentScore6) {
        this.studentScore6 = studentScore6;
    }

    public String getGiftToStudent() {
        return giftToStudent;
    }

    public void setGiftToStudent(String giftToStudent) {
        this.giftToStudent = giftToStudent;
    }

    public String getKidWord() {
        return kidWord;
    }

    public void setKidWord(String kidWord) {
        this.kidWord = kidWord;
    }

    public String getKidPhotoUrl() {
        return kidPhotoUrl;
    }

    public void setKidPhotoUrl(String kidPhotoUrl) {
        this.kidPhotoUrl = kidPhotoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }
}
