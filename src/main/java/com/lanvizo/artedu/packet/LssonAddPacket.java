/*
 * Sends the fields of a new lesson record as JSON and records whether the reply reported success.
 * Values come either all at once through the thirteen-argument constructor or, after the empty
 * constructor, one by one through setters. sendPacket reads the fields when it is called, so
 * setters must run before it. resultPacket decodes the reply, toasts its message in both outcomes
 * and sets issucc only on success.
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

public class LssonAddPacket extends BodyPacket {
    public static final String INTERFACE = APIConfig.LESSONADD;
    String TAG = "LssonAddPacket";
    /**
     * Starts false and is only ever set true by resultPacket; nothing resets it.
     */
    public boolean issucc = false;
    private String clazzCode;//班级code
    /**
     * Sent under the key type; it has a getter and setter like the other fields.
     */
    private int type;
    /**
     * subject has no getter or setter, so only the full constructor can give it a value other than
     * 0.
     */
    private int subject;//科目id
    private String lessonArrangeCode;//排课code
    private int studentId;//学生id
    private String studentName;//学生名字
    private String userTeacherName;//老师名字
    private int startDate;//上课的日期
    private String whatDay;//星期几
    private String lessonPeriod;//具体时间段
    private int studentStatus;//学生考勤
    private int createTime;//记录创建日期
    private String remark;//备注字段

    /**
     * Copies every argument into the field of the same name; String arguments may be null, and
     * those keys are then dropped from the body.
     */
    public LssonAddPacket(String clazzCode, int type, int subject, String lessonArrangeCode, int studentId, String studentName, String userTeacherName, int startDate, String whatDay, String lessonPeriod, int studentStatus, int createTime, String remark) {
        this.clazzCode = clazzCode;
        this.type = type;
        this.subject = subject;
        this.subject = subject;
        this.lessonArrangeCode = lessonArrangeCode;
        this.studentId = studentId;
        this.studentName = studentName;
        this.userTeacherName = userTeacherName;
        this.startDate = startDate;
        this.whatDay = whatDay;
        this.lessonPeriod = lessonPeriod;
        this.studentStatus = studentStatus;
        this.createTime = createTime;
        this.remark = remark;
    }

    /**
     * Leaves every int at 0 and every String null. With nothing set, sendPacket writes only the
     * six int keys, for example
     * {"type":0,"studentId":0,"startDate":0,"subject":0,"studentStatus":0,"createTime":0}, since
     * org.json drops null values.
     */
    public LssonAddPacket() {
    }

    @Override
    public String sendPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("clazzCode", this.clazzCode);
            json.put("type", this.type);
            json.put("lessonArrangeCode", this.lessonArrangeCode);
            json.put("studentId", this.studentId);
            json.put("studentName", this.studentName);
            json.put("userTeacherName", this.userTeacherName);
            json.put("startDate", this.startDate);
            json.put("subject", this.subject);
            json.put("whatDay", this.whatDay);
            json.put("lessonPeriod", this.lessonPeriod);
            json.put("studentStatus", this.studentStatus);
            json.put("createTime", this.createTime);
            json.put("remark", this.remark);
            // Logs the body at error level under the tag aaaa; this runs only when every put
            // before it succeeded.
            Log.e("aaaa", json.toString());
        } catch (JSONException e) {
            // A failing put lands here, so the keys written before it are still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void resultPacket(byte[] result) {
        // A null reply does nothing: no toast, and issucc keeps its value.
        if (result != null) {
            try {
                String resultJson = new String(result, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + resultJson);
                ParseUtils parse = ParseUtils.ParseString(resultJson);
                // Both branches toast the reply's message; only this one sets issucc, after the
                // toast.
                if (parse.isSuccess()) {
                    Lite.logger.d(TAG, "resultPacket==" + resultJson);
                    ToastUtils.showShort(parse.getMessage());
                    issucc = true;
                } else {
                    ToastUtils.showShort(parse.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The getters and setters cover every field except subject; they only read and store, and
     * nothing is sent until sendPacket runs.
     */
    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getUserTeacherName() {
        return userTeacherName;
    }

    public void setUserTeacherName(String userTeacherName) {
        this.userTeacherName = userTeacherName;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public String getWhatDay() {
        return whatDay;
    }

    public void setWhatDay(String whatDay) {
        this.whatDay = whatDay;
    }

    public String getLessonPeriod() {
        return lessonPeriod;
    }

    public void setLessonPeriod(String lessonPeriod) {
        this.lessonPeriod = lessonPeriod;
    }

    public int getStudentStatus() {
        return studentStatus;
    }

    public void setStudentStatus(int studentStatus) {
        this.studentStatus = studentStatus;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Accepts null, which makes sendPacket leave the remark key out.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
