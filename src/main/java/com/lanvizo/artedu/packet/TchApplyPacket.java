/*
 * Sends a teacher's course appeal request: the constructor captures seven values, and sendPacket
 * writes them into one flat JSON body. resultPacket decodes the reply, hands it to ParseUtils and
 * sets issucc on success. Only a failure produces a toast with the server's message; a success is
 * silent apart from logging. The setters let a caller change fields after construction, and the
 * next sendPacket call picks up the new values.
 */
package com.lanvizo.artedu.packet;

import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

/**
 * 课程申诉申请的接口
 */
public class TchApplyPacket extends BodyPacket {

    public static final String INTERFACE = APIConfig.TEACHERAPPLLY;

    String TAG = "TeacherApplyPacket";

    /**
     * Only resultPacket sets this, and only to true, so a failed reply leaves an earlier true in
     * place.
     */
    public boolean issucc = false;

    int userTeacherId;
    String userTeacherName;
    String clazzCode;
    String lessonArrangeCode;
    int type;
    String reason;
    /**
     * Sent as a JSON number exactly as given; no conversion happens in this class.
     */
    int applyTime;

    public TchApplyPacket(int userTeacherId, String userTeacherName, String clazzCode, String lessonArrangeCode, int type, String reason, int applyTime) {
        this.userTeacherId = userTeacherId;
        this.userTeacherName = userTeacherName;
        this.clazzCode = clazzCode;
        this.lessonArrangeCode = lessonArrangeCode;
        this.type = type;
        this.reason = reason;
        this.applyTime = applyTime;
    }

    @Override
    public String sendPacket() {
        JSONObject jb = new JSONObject();
        try {
            jb.put("userTeacherId", userTeacherId);
            // Null String fields are dropped from the body, since org.json removes a key when it
            // is given a null value.
            jb.put("userTeacherName", userTeacherName);
            jb.put("clazzCode", clazzCode);
            jb.put("lessonArrangeCode", lessonArrangeCode);
            jb.put("type",type);
            jb.put("reason", reason);
            jb.put("applyTime", applyTime);
            // Returns from inside the try so that the catch can return null instead of a partial
            // body; callers of sendPacket must cope with a null result.
            return jb.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void resultPacket(byte[] bytes) {
        // Null bytes are ignored. Decoding or parsing failures are only logged by the catch and
        // leave issucc as it was.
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
                    ToastUtils.showShort(parseUtils.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(int userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public String getUserTeacherName() {
        return userTeacherName;
    }

    public void setUserTeacherName(String userTeacherName) {
        this.userTeacherName = userTeacherName;
    }

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public String getLessonArrangeCode() {
        return lessonArrangeCode;
    }

    public void setLessonArrangeCode(String lessonArrangeCode) {
        this.lessonArrangeCode = lessonArrangeCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(int applyTime) {
        this.applyTime = applyTime;
    }
}
