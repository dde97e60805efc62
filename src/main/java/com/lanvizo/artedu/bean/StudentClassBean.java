/*
 * Holds one class enrolment of a student as a serializable data object, together with its lessons
 * and the gifts attached to each lesson. It implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-item list adapter can ask getItemType which
 * row layout to use; that value comes from subject and clazzStatus. Each StudentClassBean owns a
 * list of nested LessonListBean records, and each lesson in turn holds GiftBean lists for gifts in
 * both directions. All state is plain fields reached through getters and setters, with no
 * validation and no order of calls required.
 */
package com.lanvizo.artedu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also walks lessonList and the gift lists, so the nested bean
 * classes must stay Serializable, as must any List implementation stored in those fields.
 */
public class StudentClassBean implements MultiItemEntity ,Serializable{
    private int itemId ;
    private String itemName ;
    /**
     * Set independently of endTime; nothing in this class keeps the two in any order or relates
     * them.
     */
    private int createTime ;
    /**
     * Kept as a String and never parsed here, so any numeric reading of progress is left to the
     * caller.
     */
    private String progress ;
    private int studentStatus ;
    /**
     * Read by getItemType only when subject is 1; for any other subject it has no effect on the
     * item type.
     */
    private int clazzStatus;
    private int endTime ;
    /**
     * Starts at 1 rather than 0, so a freshly built instance with clazzStatus still 0 reports item
     * type 1 from getItemType until setSubject changes it.
     */
    private int subject =1;
    private String userTeacherName ;
    private int userTeacherId ;
    private int lecturerLevel ;
    private int buyToLevel;
    private String code;
    private String address;
    private int clazzType;
    /**
     * Latitude and longitude are held as strings with no conversion or range check; callers must
     * parse them before doing any map or distance work.
     */
    private String latitude;
    private String longitude;
    private String firstTime;

    private String userTeacherMobile;

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list are seen by
     * this bean; the result is null until setLessonList has been called.
     */
    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }

    /**
     * Declared after its accessors, which is legal since field order does not matter to Java
     * member access; it defaults to null, not to an empty list.
     */
    private List<LessonListBean> lessonList ;

    public String getAddress() {
        return address;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getClazzType() {
        return clazzType;
    }

    public void setClazzType(int clazzType) {
        this.clazzType = clazzType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserTeacherMobile() {
        return userTeacherMobile;
    }

    public void setUserTeacherMobile(String userTeacherMobile) {
        this.userTeacherMobile = userTeacherMobile;
    }

    public int getBuyToLevel() {
        return buyToLevel;
    }

    public void setBuyToLevel(int buyToLevel) {
        this.buyToLevel = buyToLevel;
    }

    public int getSubject() {
        return subject;
    }


    /**
     * Changing subject also changes what getItemType returns, and so which layout an adapter would
     * pick for this item.
     */
    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getUserTeacherName() {
        return userTeacherName;
    }

    public void setUserTeacherName(String userTeacherName) {
        this.userTeacherName = userTeacherName;
    }

    public int getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(int userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public int getLecturerLevel() {
        return lecturerLevel;
    }

    public void setLecturerLevel(int lecturerLevel) {
        this.lecturerLevel = lecturerLevel;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Like the other setters here it stores the value as given, without checking sign or range.
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getStudentStatus() {
        return studentStatus;
    }

    public void setStudentStatus(int studentStatus) {
        this.studentStatus = studentStatus;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }


    public int getClazzStatus() {
        return clazzStatus;
    }

    /**
     * Only has an effect on getItemType while subject equals 1; see the branch order there.
     */
    public void setClazzStatus(int clazzStatus) {
        this.clazzStatus = clazzStatus;
    }

    /**
     * Maps the two fields to a view type in three steps, checked in order. Subject 1 with
     * clazzStatus 0 gives 1. Subject 1 with any other clazzStatus, for example 2, gives 2. Any
     * other subject is returned unchanged, so subject 3 gives 3 whatever clazzStatus is. As a
     * result, subject 2 and subject 1 with a non-zero clazzStatus share type 2.
     */
    @Override
    public int getItemType() {
        // This test must come before the plain subject check below, or every subject-1 item would
        // fall into the type-2 branch.
        if (subject ==1 && clazzStatus ==0){
            return 1;
        }else if (subject ==1){
            return 2;
        }
        // Subject values of 0 or below pass straight through as the item type, since no branch
        // filters them.
        return subject;
    }

    /**
     * One lesson inside a class: schedule data, request fields, six student and six teacher scores
     * with comments, photos and gifts. Its fields have no access modifier, so other classes in
     * this package can read and write them directly as well as through the accessors. Unlike the
     * outer class, it does not implement MultiItemEntity, and its subject field starts at 0.
     */
    public static class LessonListBean  implements Serializable{
        int id;
        String clazzCode;
        String lessonArrangeCode;
        int studentId;
        String studentName;
        int userTeacherId;
        String userTeacherName;
        /**
         * startDate is an int while repeatStartDate is a String, so copying a value between the
         * plain and repeat fields needs a conversion; the same holds for studentStatus and
         * repeatStudentStatus.
         */
        int startDate;
        String whatDay;
        String lessonPeriod;
        String serialNumber;
        int studentStatus;
        int studentRecordStatus;
        int lessonStatus;
        int itemId;
        String itemName;
        int subject;
        int institutionId;
        String institutionName;
        String address;
        String remark;
        String repeatStartDate;
        String repeatLessonPeriod;
        String repeatWhatDay;
        String applyReason;
        String currentTimestamp;
        String repeatStudentStatus;
        /**
         * The six student scores are separate fields with no array or total kept; an unset score
         * reads as 0, which cannot be told apart from a stored 0.
         */
        int studentScore1;
        int studentScore2;
        int studentScore3;
        int studentScore4;
        int studentScore5;
        int studentScore6;
        String studentComment ;
        /**
         * Stays 0 until set, like teacherEvaluateTime, so 0 is the only sign here that no time was
         * stored.
         */
        int studentEvaluateTime ;
        String teacherComment ;
        int teacherEvaluateTime ;
        int teacherScore1;
        int teacherScore2;
        int teacherScore3;
        int teacherScore4;
        int teacherScore5;
        int teacherScore6;
        String kidWord ;
        /**
         * kidPhotoUrl holds a single string and kidPhotoUrllist a list; nothing in this class
         * derives one from the other or keeps them in step.
         */
        String kidPhotoUrl ;
        /**
         * Same pairing as the photo fields: the giftToTeacher and giftToStudent strings are stored
         * apart from the GiftBean lists, and updating one leaves the other unchanged.
         */
        String giftToTeacher;
        String giftToStudent;
        int applyType;
        int applyStatus;
        /**
         * The three lists default to null, not to empty lists, so callers need a null check before
         * iterating them.
         */
        List<String> kidPhotoUrllist;
        List<GiftBean> giftToTeacherlist;
        List<GiftBean> giftToStudentlist;

        /**
         * Returns the stored list itself, not a copy, as do the other list getters in this class.
         */
        public List<GiftBean> getGiftToStudentlist() {
            return giftToStudentlist;
        }

        public void setGiftToStudentlist(List<GiftBean> giftToStudentlist) {
            this.giftToStudentlist = giftToStudentlist;
        }

        public List<GiftBean> getGiftToTeacherlist() {
            return giftToTeacherlist;
        }

        public void setGiftToTeacherlist(List<GiftBean> giftToTeacherlist) {
            this.giftToTeacherlist = giftToTeacherlist;
        }

        public List<String> getKidPhotoUrllist() {
            return kidPhotoUrllist;
        }

        public void setKidPhotoUrllist(List<String> kidPhotoUrllist) {
            this.kidPhotoUrllist = kidPhotoUrllist;
        }

        public String getGiftToStudent() {
            return giftToStudent;
        }

        public void setGiftToStudent(String giftToStudent) {
            this.giftToStudent = giftToStudent;
        }

        public String getKidPhotoUrl() {
            return kidPhotoUrl;
        }

        public void setKidPhotoUrl(String kidPhotoUrl) {
            this.kidPhotoUrl = kidPhotoUrl;
        }

        public String getGiftToTeacher() {
            return giftToTeacher;
        }

        public void setGiftToTeacher(String giftToTeacher) {
            this.giftToTeacher = giftToTeacher;
        }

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

        public String getRepeatStartDate() {
            return repeatStartDate;
        }

        public void setRepeatStartDate(String repeatStartDate) {
            this.repeatStartDate = repeatStartDate;
        }

        public String getRepeatStudentStatus() {
            return repeatStudentStatus;
        }

        public void setRepeatStudentStatus(String repeatStudentStatus) {
            this.repeatStudentStatus = repeatStudentStatus;
        }

        public String getCurrentTimestamp() {
            return currentTimestamp;
        }

        public void setCurrentTimestamp(String currentTimestamp) {
            this.currentTimestamp = currentTimestamp;
        }

        public int getApplyType() {
            return applyType;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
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

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getStudentStatus() {
            return studentStatus;
        }

        public void setStudentStatus(int studentStatus) {
            this.studentStatus = studentStatus;
        }

        public int getStudentRecordStatus() {
            return studentRecordStatus;
        }

        public void setStudentRecordStatus(int studentRecordStatus) {
            this.studentRecordStatus = studentRecordStatus;
        }

        public int getLessonStatus() {
            return lessonStatus;
        }

        public void setLessonStatus(int lessonStatus) {
            this.lessonStatus = lessonStatus;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getSubject() {
            return subject;
        }

        /**
         * Unlike the outer class, subject here starts at 0, and no getItemType reads it, so it has
         * no effect on layout choice.
         */
        public void setSubject(int subject) {
            this.subject = subject;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getKidWord() {
            return kidWord;
        }

        public void setKidWord(String kidWord) {
            this.kidWord = kidWord;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public void setTeacherComment(String teacherComment) {
            this.teacherComment = teacherComment;
        }

        public int getTeacherEvaluateTime() {
            return teacherEvaluateTime;
        }

        public void setTeacherEvaluateTime(int teacherEvaluateTime) {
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

        public int getTeacherScore5() {
            return teacherScore5;
        }

        public void setTeacherScore5(int teacherScore5) {
            this.teacherScore5 = teacherScore5;
        }

        public int getTeacherScore6() {
            return teacherScore6;
        }

        public void setTeacherScore6(int teacherScore6) {
            this.teacherScore6 = teacherScore6;
        }


        /**
         * One gift entry: an id, a display name, an image string and a count, used in the gift
         * lists of a lesson.
         */
        public static class GiftBean implements Serializable {
            private int id;
            private String name;
            private String img;
            private int cnt;

            /**
             * Builds a debug text that quotes the name and img values; for id 3, name a, img b and
             * cnt 2 it gives GiftBean{id=3, name='a', img='b', cnt=2}, and a null name prints as
             * name='null'.
             */
            @Override
            public String toString() {
                return "GiftBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", img='" + img + '\'' +
                        ", cnt=" + cnt +
                        '}';
            }

            public int getCnt() {
                return cnt;
            }

            /**
             * Stores the count as given; zero and negative values are accepted.
             */
            public void setCnt(int cnt) {
                this.cnt = cnt;
            }

            /**
             * Declaring the three-argument constructor removes Java's implicit no-argument one, so
             * this explicit empty constructor keeps new GiftBean() available, with all fields left
             * at their defaults.
             */
            public GiftBean() {
            }

            /**
             * Sets id, name and img only; cnt stays 0 until setCnt is called.
             */
            public GiftBean(int id, String name, String img) {
                this.id = id;
                this.name = name;
                this.img = img;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }

}
