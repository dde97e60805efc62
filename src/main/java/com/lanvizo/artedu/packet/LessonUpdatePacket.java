/*
 * Builds the JSON body for a lesson record update from a ParamersBean and reads the server reply.
 * The caller fills a ParamersBean through its setters and hands it to the constructor. The packet
 * keeps that same reference, not a copy, so values set on the bean after construction but before
 * sendPacket are still sent. sendPacket copies every getter into a flat JSONObject whose keys
 * match the bean's field names. resultPacket decodes the reply, shows its message as a short toast
 * and sets issucc on success, which getResultList then returns.
 */
package com.lanvizo.artedu.packet;

import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class LessonUpdatePacket extends BodyPacket {
    /**
     * Exposes APIConfig.LESSONUPDATE under a fixed public name so it can be read without an
     * instance; the value itself is defined in APIConfig.
     */
    public static final String INTERFACE = APIConfig.LESSONUPDATE;
    String TAG = "LessonUpdatePacket";
    /**
     * Starts false and is only ever set to true, by resultPacket; nothing resets it, so an
     * instance that once succeeded keeps reporting success. It is public, so callers may read it
     * directly or through getResultList.
     */
    public boolean issucc = false;
    /**
     * sendPacket calls a getter on this for every key, so a null bean makes sendPacket throw a
     * NullPointerException, which the JSONException catch there does not cover.
     */
    private ParamersBean paramersBean;

    public LessonUpdatePacket(ParamersBean paramersBean) {
        this.paramersBean = paramersBean;
    }

    @Override
    public String sendPacket() {
        JSONObject json = new JSONObject();
        // Each int goes in as a JSON number. A String that is null, or the Float from
        // getTeacherScore5 while it is null, goes through put(String, Object), and org.json drops
        // a key whose value is null, so such keys are absent from the body rather than sent as
        // null.
        try {
            json.put("id", paramersBean.getId());
            json.put("clazzCode", paramersBean.getClazzCode());
            json.put("lessonArrangeCode", paramersBean.getLessonArrangeCode());
            json.put("studentId", paramersBean.getStudentId());
            json.put("studentName", paramersBean.getStudentName());
            json.put("userTeacherId", paramersBean.getUserTeacherId());
            json.put("userTeacherName", paramersBean.getUserTeacherName());
            json.put("startDate", paramersBean.getStartDate());
            json.put("whatDay", paramersBean.getWhatDay());
            json.put("lessonPeriod", paramersBean.getLessonPeriod());
            json.put("studentStatus", paramersBean.getStudentStatus());
            json.put("studentType", paramersBean.getStudentType());
            json.put("studentComment", paramersBean.getStudentComment());
            json.put("studentEvaluateTime", paramersBean.getStudentEvaluateTime());
            // The six student scores are primitive ints, so any score never set is sent as 0, not
            // left out.
            json.put("studentScore1", paramersBean.getStudentScore1());
            json.put("studentScore2", paramersBean.getStudentScore2());
            json.put("studentScore3", paramersBean.getStudentScore3());
            json.put("studentScore4", paramersBean.getStudentScore4());
            json.put("studentScore5", paramersBean.getStudentScore5());
            json.put("studentScore6", paramersBean.getStudentScore6());
            json.put("giftToStudent", paramersBean.getGiftToStudent());
            json.put("kidWord", paramersBean.getKidWord());
            json.put("kidPhotoUrl", paramersBean.getKidPhotoUrl());
            json.put("teacherComment", paramersBean.getTeacherComment());
            json.put("teacherEvaluateTime", paramersBean.getTeacherEvaluateTime());
            json.put("teacherScore1", paramersBean.getTeacherScore1());
            json.put("teacherScore2", paramersBean.getTeacherScore2());
            json.put("teacherScore3", paramersBean.getTeacherScore3());
            json.put("teacherScore4", paramersBean.getTeacherScore4());
            // The only boxed value in the bean: an unset teacherScore5 is null and drops its key,
            // while the other five teacher scores default to 0 and are always present.
            json.put("teacherScore5", paramersBean.getTeacherScore5());
            json.put("teacherScore6", paramersBean.getTeacherScore6());
            json.put("giftToTeacher", paramersBean.getGiftToTeacher());
            json.put("createTime", paramersBean.getCreateTime());
            json.put("remark", paramersBean.getRemark());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns compact JSON text, for example {"id":5,"clazzCode":"A1","studentScore1":3,...}
        // for a bean with id 5, class code A1 and first student score 3.
        return json.toString();
    }

    @Override
    public void resultPacket(byte[] result) {
        // A null reply does nothing: no toast is shown and issucc keeps its current value.
        if (result != null) {
            try {
                // Decodes with a named charset; this String constructor declares
                // UnsupportedEncodingException, which the general catch below absorbs along with
                // any parse error.
                String resultJson = new String(result, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + resultJson);
                ParseUtils parse = ParseUtils.ParseString(resultJson);
                // Both branches toast the reply's message, so the user sees the server text on
                // success and on failure alike; only this branch changes issucc.
                if (parse.isSuccess()) {
                    Lite.logger.d(TAG, "resultPacket==" + resultJson);
                    issucc = true;
                    ToastUtils.showShort(parse.getMessage());
                } else {
                    ToastUtils.showShort(parse.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the issucc flag: true once a reply on this instance reported success, false before
     * any reply or after only failures.
     */
    public boolean getResultList() {
        return issucc;
    }

    /**
     * Mutable holder for every value sendPacket writes. Nothing here checks ranges or nulls, so
     * whatever a setter receives is written into the JSON unchanged, apart from nulls, which drop
     * their key.
     */
    public static class ParamersBean {

        /**
         * Sent as the first key of the body; defaults to 0 when setId is never called.
         */
        private int id;
        private String clazzCode;//班级code
        private String lessonArrangeCode;//排课code
        private int studentId;//学生id
        private String studentName;//学生名字
        private int userTeacherId;//老师id
        private String userTeacherName;//	老师名字
        /**
         * Held as an int, not a date type, so it is sent as a JSON number.
         */
        private int startDate;//上课时的日期
        private String whatDay;//星期几
        private String lessonPeriod;//上课的时间段
        /**
         * Both status and type are ints, so they are sent as 0 when never set.
         */
        private int studentStatus;//学生考勤
        private int studentType;//课程类型
        private String studentComment;//学生/老师给学生的评语
        /**
         * An int, while teacherEvaluateTime is a String, so the two evaluate times reach the JSON
         * as a number and as a string respectively.
         */
        private int studentEvaluateTime;
        /**
         * Scores 1 through 6 are written by sendPacket under the keys studentScore1 to
         * studentScore6, one key per field.
         */
        private int studentScore1;
        private int studentScore2;
        private int studentScore3;
        private int studentScore4;
        private int studentScore5;
        private int studentScore6;
        private String giftToStudent;//赠送给学生的小礼物
        private String kidWord;//学生上本节课留下的容易想说的话
        private String kidPhotoUrl;//小孩子上课画的画的照片
        private String teacherComment;//学生/老师给老师的评语
        /**
         * A String, so unlike studentEvaluateTime it is left out of the body while null.
         */
        private String teacherEvaluateTime;
        private int teacherScore1;
        private int teacherScore2;
        private int teacherScore3;
        private int teacherScore4;
        /**
         * The one boxed Float field: it starts null, and while null sendPacket leaves the
         * teacherScore5 key out.
         */
        private Float teacherScore5;
        private int teacherScore6;
        private String giftToTeacher;
        /**
         * An int, sent as 0 if never set.
         */
        private int createTime;//	记录创建时间
        private String remark;//	备注字段

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getStudentType() {
            return studentType;
        }

        public void setStudentType(int studentType) {
            this.studentType = studentType;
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

        public int getStudentScore1() {
            return studentScore1;
        }

        public void setStudentScore1(int studentScore1) {
            this.studentScore1 = studentScore1;
        }

        public int getStudentScore2() {
            return studentScore2;
        }

        public void setStudentScore2(int studentScore2) {
            this.studentScore2 = studentScore2;
        }

        public int getStudentScore3() {
            return studentScore3;
        }

        public void setStudentScore3(int studentScore3) {
            this.studentScore3 = studentScore3;
        }

        public int getStudentScore4() {
            return studentScore4;
        }

        public void setStudentScore4(int studentScore4) {
            this.studentScore4 = studentScore4;
        }

        public int getStudentScore5() {
            return studentScore5;
        }

        public void setStudentScore5(int studentScore5) {
            this.studentScore5 = studentScore5;
        }

        public int getStudentScore6() {
            return studentScore6;
        }

        public void setStudentScore6(int studentScore6) {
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

        public String getTeacherComment() {
            return teacherComment;
        }

        public void setTeacherComment(String teacherComment) {
            this.teacherComment = teacherComment;
        }

        public String getTeacherEvaluateTime() {
            return teacherEvaluateTime;
        }

        public void setTeacherEvaluateTime(String teacherEvaluateTime) {
            this.teacherEvaluateTime = teacherEvaluateTime;
        }

        public int getTeacherScore1() {
            return teacherScore1;
        }

        public void setTeacherScore1(int teacherScore1) {
            this.teacherScore1 = teacherScore1;
        }

        public int getTeacherScore2() {
            return teacherScore2;
        }

        public void setTeacherScore2(int teacherScore2) {
            this.teacherScore2 = teacherScore2;
        }

        public int getTeacherScore3() {
            return teacherScore3;
        }

        public void setTeacherScore3(int teacherScore3) {
            this.teacherScore3 = teacherScore3;
        }

        public int getTeacherScore4() {
            return teacherScore4;
        }

        public void setTeacherScore4(int teacherScore4) {
            this.teacherScore4 = teacherScore4;
        }

        /**
         * Returns null until setTeacherScore5 is called, so a caller that unboxes the result to
         * float gets a NullPointerException while it is unset.
         */
        public Float getTeacherScore5() {
            return teacherScore5;
        }

        /**
         * Accepts null, which makes sendPacket omit the teacherScore5 key.
         */
        public void setTeacherScore5(Float teacherScore5) {
            this.teacherScore5 = teacherScore5;
        }

        public int getTeacherScore6() {
            return teacherScore6;
        }

        public void setTeacherScore6(int teacherScore6) {
            this.teacherScore6 = teacherScore6;
        }

        public String getGiftToTeacher() {
            return giftToTeacher;
        }

        public void setGiftToTeacher(String giftToTeacher) {
            this.giftToTeacher = giftToTeacher;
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
         * Setters only store values; nothing is sent until sendPacket reads them through the
         * getters, so every setter must run before that call.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
