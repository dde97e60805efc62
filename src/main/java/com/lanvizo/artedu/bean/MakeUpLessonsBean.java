/*
 * Holds a lesson record of class, lesson, student, teacher, item, institution and location values,
 * all kept as Strings, together with a nested RepeatClaInfo record. Both types are Serializable,
 * so the whole object graph can be written with Java serialization. Each type also has a toString
 * that prints every field. The classes only store and return values; they do no parsing,
 * validation or defaulting.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

/**
 * The outer bean can be serialized because every field is a String or a RepeatClaInfo, and both of
 * those are serializable. No serialVersionUID is declared, so the runtime computes one from the
 * class structure, and adding, removing or retyping a field changes it.
 */
public class MakeUpLessonsBean implements Serializable {
    /**
     * Identifiers, dates, status and coordinates are all Strings, so callers must parse them
     * before doing arithmetic or numeric comparison. Unset fields are null.
     */
    private String id;
    private String clazzCode;
    private String lessonArrangeCode;
    private String studentId;
    private String studentName;
    private String userTeacherId;
    private String userTeacherName;
    private String startDate;
    private String serialNumber;
    private String itemId;
    private String itemName;
    private String institutionId;
    private String subject;
    private String institutionName;
    private String studentLessonStatus ;
    private String mobile;
    private String lessonPeriod;
    private String addressId;//补课的地址信息

    private String longitude;//代替补课的地址的经度和维度
    private String latitude;
    private  String  oldAddress;//代替补课的地址的名字
    /**
     * The nested details are held by reference and stay null until setRepeatClaInfo is called.
     */
    private RepeatClaInfo repeatClaInfo;
    private String parentMobile;

    /**
     * Builds the text by string concatenation and wraps each String field in single quotes, so a
     * null field prints as 'null'. For example, with only id set to 7, the output starts
     * MakeUpLessonsBean{id='7', clazzCode='null'. The nested repeatClaInfo is printed unquoted
     * through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        // itemName is appended before itemId, the reverse of the field order, so the printed order
        // does not match the declaration order.
        return "MakeUpLessonsBean{" +
                "id='" + id + '\'' +
                ", clazzCode='" + clazzCode + '\'' +
                ", lessonArrangeCode='" + lessonArrangeCode + '\'' +
                ", studentId='" + studentId + '\'' +
                ", studentName='" + studentName + '\'' +
                ", userTeacherId='" + userTeacherId + '\'' +
                ", userTeacherName='" + userTeacherName + '\'' +
                ", startDate='" + startDate + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemId='" + itemId + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", subject='" + subject + '\'' +
                ", institutionName='" + institutionName + '\'' +
                ", studentLessonStatus='" + studentLessonStatus + '\'' +
                ", mobile='" + mobile + '\'' +
                ", lessonPeriod='" + lessonPeriod + '\'' +
                ", addressId='" + addressId + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", oldAddress='" + oldAddress + '\'' +
                ", repeatClaInfo=" + repeatClaInfo +
                ", parentMobile='" + parentMobile + '\'' +
                '}';
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getParentMobile() {
        return parentMobile;
    }

    public void setParentMobile(String parentMobile) {
        this.parentMobile = parentMobile;
    }

    /**
     * Returns the stored nested object itself, so changes made through this reference are seen by
     * this bean.
     */
    public RepeatClaInfo getRepeatClaInfo() {
        return repeatClaInfo;
    }

    public void setRepeatClaInfo(RepeatClaInfo repeatClaInfo) {
        this.repeatClaInfo = repeatClaInfo;
    }

    public String getOldAddress() {
        return oldAddress;
    }

    public void setOldAddress(String oldAddress) {
        this.oldAddress = oldAddress;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getLessonPeriod() {
        return lessonPeriod;
    }

    public void setLessonPeriod(String lessonPeriod) {
        this.lessonPeriod = lessonPeriod;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(String userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public String getUserTeacherName() {
        return userTeacherName;
    }

    public void setUserTeacherName(String userTeacherName) {
        this.userTeacherName = userTeacherName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStudentLessonStatus() {
        return studentLessonStatus;
    }

    public void setStudentLessonStatus(String studentLessonStatus) {
        this.studentLessonStatus = studentLessonStatus;
    }

    /**
     * This class is static so it can be built without a MakeUpLessonsBean. It is Serializable
     * because a non-null field of a non-serializable type would make serializing the outer bean
     * fail with NotSerializableException.
     */
    public static class RepeatClaInfo implements Serializable {
        /**
         * address and the ins coordinates are separate fields from the outer bean's longitude,
         * latitude and oldAddress. Nothing here copies values between the two sets or keeps them
         * in step.
         */
        private  String  address;
        private  String  insLongitude ;
        private  String  insLatitude;
        private  String   repeatClazzCode ;
        private  String   repeatStartDate;
        private  String   repeatWhatDay;
        private  String  repeatLessonPeriod;


        /**
         * Prints the four repeat fields first and then address and the coordinates, which differs
         * from their declaration order. Each value is single-quoted, so unset ones appear as
         * 'null'.
         */
        @Override
        public String toString() {
            return "RepeatClaInfo{" +
                    "repeatClazzCode='" + repeatClazzCode + '\'' +
                    ", repeatStartDate='" + repeatStartDate + '\'' +
                    ", repeatWhatDay='" + repeatWhatDay + '\'' +
                    ", repeatLessonPeriod='" + repeatLessonPeriod + '\'' +
                    ", address='" + address + '\'' +
                    ", insLongitude='" + insLongitude + '\'' +
                    ", insLatitude='" + insLatitude + '\'' +
                    '}';
        }

        public String getInsLongitude() {
            return insLongitude;
        }

        public void setInsLongitude(String insLongitude) {
            this.insLongitude = insLongitude;
        }

        public String getInsLatitude() {
            return insLatitude;
        }

        public void setInsLatitude(String insLatitude) {
            this.insLatitude = insLatitude;
        }

        public String getRepeatClazzCode() {
            return repeatClazzCode;
        }

        public void setRepeatClazzCode(String repeatClazzCode) {
            this.repeatClazzCode = repeatClazzCode;
        }

        public String getRepeatStartDate() {
            return repeatStartDate;
        }

        public void setRepeatStartDate(String repeatStartDate) {
            this.repeatStartDate = repeatStartDate;
        }

        public String getRepeatWhatDay() {
            return repeatWhatDay;
        }

        public void setRepeatWhatDay(String repeatWhatDay) {
            this.repeatWhatDay = repeatWhatDay;
        }

        public String getRepeatLessonPeriod() {
            return repeatLessonPeriod;
        }

        public void setRepeatLessonPeriod(String repeatLessonPeriod) {
            this.repeatLessonPeriod = repeatLessonPeriod;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
