/*
 * Submits a student application: the caller fills a StuApplyAddParmars holder and passes it to the
 * constructor, and sendPacket copies its fields into one flat JSON object whose string is the
 * request body. resultPacket later decodes the response bytes and hands the text to ParseUtils. It
 * shows the parsed message as a short toast and sets issucc when the response reports success.
 * Callers read the outcome through issucc or getResultList once the response has been handled.
 */
package com.lanvizo.artedu.packet;

import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class StudentApplyAddPacket extends BodyPacket {

    /**
     * Constant taken from APIConfig and exposed publicly; nothing inside this class reads it.
     */
    public static final String INTERFACE = APIConfig.STUDENTAPPLYADD;
    String TAG = "StudentApplyAddPacket";
    /**
     * resultPacket only ever sets this to true, never back to false, so once one success has been
     * handled the flag stays true even if a later response fails.
     */
    public boolean issucc = false;

    /**
     * Held by reference and read only when sendPacket runs, so setter calls made on the holder
     * after construction still change the body; a null holder makes sendPacket throw
     * NullPointerException.
     */
    private StuApplyAddParmars parmars;

    public StudentApplyAddPacket(StuApplyAddParmars parmars) {
        this.parmars = parmars;
    }

    /**
     * Mutable parameter holder filled through the all-args constructor or the setters; with the
     * empty constructor every int field starts at 0 and every String field at null.
     */
    public static class StuApplyAddParmars{
        private int itemId;
        private int subject;
        private int applyType;
        private int studentId;
        private String studentName;
        private String serialNumber;
        private String  studentProgress;
        private String  lessonArrangeCode;
        private String applyReason;
        private String cityCode;
        private String cityName;
        private int institutionId;
        private String institutionName;
        private String clazzCode;
        private String  newInstitutionId;
        private String  newInstitutionName;
        private String  newClazzCode;

        public StuApplyAddParmars() {
        }

        /**
         * Each argument is stored in the field of the same name. newInstitutionId is a String
         * while institutionId is an int, so the two reach the JSON body as different types.
         */
        public StuApplyAddParmars(int itemId, int subject, int applyType, int studentId, String studentName, String serialNumber, String studentProgress, String lessonArrangeCode, String applyReason, String cityCode, String cityName, int institutionId, String institutionName, String clazzCode, String newInstitutionId, String newInstitutionName, String newClazzCode) {
            this.itemId = itemId;
            this.subject = subject;
            this.applyType = applyType;
            this.studentId = studentId;
            this.studentName = studentName;
            this.serialNumber = serialNumber;
            this.studentProgress = studentProgress;
            this.lessonArrangeCode = lessonArrangeCode;
            this.applyReason = applyReason;
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.institutionId = institutionId;
            this.institutionName = institutionName;
            this.clazzCode = clazzCode;
            this.newInstitutionId = newInstitutionId;
            this.newInstitutionName = newInstitutionName;
            this.newClazzCode = newClazzCode;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getApplyType() {
            return applyType;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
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

        public String getStudentProgress() {
            return studentProgress;
        }

        public void setStudentProgress(String studentProgress) {
            this.studentProgress = studentProgress;
        }

        public String getLessonArrangeCode() {
            return lessonArrangeCode;
        }

        public void setLessonArrangeCode(String lessonArrangeCode) {
            this.lessonArrangeCode = lessonArrangeCode;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getInstitutionId() {
            return institutionId;
        }

        public void setInstitutionId(int institutionId) {
            this.institutionId = institutionId;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getClazzCode() {
            return clazzCode;
        }

        public void setClazzCode(String clazzCode) {
            this.clazzCode = clazzCode;
        }

        public String getNewInstitutionId() {
            return newInstitutionId;
        }

        public void setNewInstitutionId(String newInstitutionId) {
            this.newInstitutionId = newInstitutionId;
        }

        public String getNewInstitutionName() {
            return newInstitutionName;
        }

        public void setNewInstitutionName(String newInstitutionName) {
            this.newInstitutionName = newInstitutionName;
        }

        public String getNewClazzCode() {
            return newClazzCode;
        }

        public void setNewClazzCode(String newClazzCode) {
            this.newClazzCode = newClazzCode;
        }
    }

    @Override
    public String sendPacket() {
        // Builds a flat object whose keys match the holder's field names one to one.
        JSONObject jb = new JSONObject();
        try {
            // int fields are always written, so an id that was never set goes out as 0 rather than
            // being left out.
            jb.put("itemId", parmars.getItemId());
            jb.put("subject", parmars.getSubject());
            jb.put("applyType", parmars.getApplyType());
            jb.put("studentId", parmars.getStudentId());
            // org.json removes a key when it is given a null value, so any String field left null
            // on the holder is absent from the body rather than sent as JSON null.
            jb.put("studentName",parmars.getStudentName());
            jb.put("studentProgress",parmars.getStudentProgress());
            jb.put("lessonArrangeCode",parmars.getLessonArrangeCode());
            jb.put("applyReason",parmars.getApplyReason());
            jb.put("cityCode",parmars.getCityCode());
            jb.put("cityName",parmars.getCityName());
            jb.put("institutionId",parmars.getInstitutionId());
            jb.put("institutionName",parmars.getInstitutionName());
            jb.put("clazzCode",parmars.getClazzCode());
            jb.put("newInstitutionId",parmars.getNewInstitutionId());
            jb.put("newInstitutionName",parmars.getNewInstitutionName());
            jb.put("newClazzCode",parmars.getNewClazzCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    @Override
    public void resultPacket(byte[] bytes) {
        // A null response body is ignored, leaving issucc and everything else as they were.
        if (bytes != null) {
            String result = null;
            try {
                // Decodes as UTF-8. Any exception from decoding or parsing falls to the catch-all
                // below and only gets logged, so issucc is left unchanged.
                result = new String(bytes, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + result);
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    // The server's message is toasted on success as well as on failure, so the
                    // user sees feedback either way.
                    ToastUtils.showShort(parseUtils.getMessage());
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

    /**
     * Returns the success flag, not a list; the value is the same as reading issucc directly.
     */
    public boolean getResultList() {
        return issucc;
    }

}
