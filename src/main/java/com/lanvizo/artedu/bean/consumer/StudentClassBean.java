/*
 * Holds a class-list response as a tree of plain value objects. StudentClassBean carries a total
 * and a list of InfoBean class entries, each InfoBean carries a list of LessonListBean lesson
 * records, and each lesson can carry lists of GiftBean gift entries. All four levels implement
 * Serializable, so the whole tree can go through Java serialization together. InfoBean also
 * implements MultiItemEntity: its getItemType turns subject and clazzStatus into a view-type
 * number that a multi-layout list adapter uses to pick a layout. Apart from that method and
 * GiftBean's constructors and toString, every method only returns or stores a field, and nothing
 * checks codes or keeps related fields in agreement.
 */
package com.lanvizo.artedu.bean.consumer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 班级列表实体类
 */

public class StudentClassBean implements Serializable {

    /**
     * 总班级数
     */
    int totalCount;
    /**
     * 班级详情
     */
    List<InfoBean> info;

    /**
     * Returns the total exactly as stored; it is not derived from info, so the two can differ,
     * e.g. totalCount 12 while info holds 10 entries.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this bean; it is null if never set.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getInfo.
     */
    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * 班级详情实体类
     */
    public static class InfoBean implements MultiItemEntity, Serializable {
        /**
         * 上课地址
         */
        private String address;
        /**
         * 开课日期
         */
        private String createTime;
        //推荐班级专用字段：进度
        private String progress;
        /**
         * 是否是学期课 2: 学期课 0  1对1,1  系列或单次
         */
        private int buyToLevel;
        /**
         * 班级状态 0 待开课   1 正常上课   2 停课
         */
        private int clazzStatus;
        /**
         * 1系列课   2版权课   3一起微课
         */
        private int clazzType;
        /**
         * course_page 跳转到那个页面：0：支持点击 1：不可点击
         */
        private int firstTime;
        //课程id
        private int itemId;

        //课程名称
        private String itemName;
        /**
         * 授课结束时间
         */
        private String endTime;
        /**
         * 教师准入等级，0初级，1中级，2高级
         */
        private int lecturerLevel;
        /**
         * 排课编码
         */
        private String lessonArrangeCode;
        /**
         * 机构经度
         */
        private double longitude;
        /**
         * 机构纬度
         */
        private double latitude;
        /**
         * 课程列表
         */
        private List<LessonListBean> lessonList;

        /**
         * 学科 1：美术 2：舞蹈
         */
        private int subject = 1;
        /**
         * 班级编码
         */
        private String code;
        /**
         * 学生状态 0：班级正常 1：班级暂停 2：申请结束 3.删除
         */
        private int studentStatus;
        /**
         * 教师的手机号
         */
        private String userTeacherMobile;

        /**
         * Scheduling code of the class entry; each LessonListBean has its own lessonArrangeCode
         * field, and nothing here keeps the two equal.
         */
        public String getLessonArrangeCode() {
            return lessonArrangeCode;
        }

        public void setLessonArrangeCode(String lessonArrangeCode) {
            this.lessonArrangeCode = lessonArrangeCode;
        }

        /**
         * Coordinates here are primitive doubles, so an entry whose coordinates were never set
         * reads 0.0 rather than null; LessonListBean and UserCourseBean.InfoBean keep theirs as
         * Strings, so moving values between them needs parsing.
         */
        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        /**
         * Lesson records nested under this class entry; the stored list is returned as is and is
         * null if never set, so callers that iterate it need a null check.
         */
        public List<LessonListBean> getLessonList() {
            return lessonList;
        }

        public void setLessonList(List<LessonListBean> lessonList) {
            this.lessonList = lessonList;
        }

        public String getAddress() {
            return address;
        }


        /**
         * Returned as set; no check confines it to the documented codes, so an unknown code passes
         * through unchanged.
         */
        public int getClazzType() {
            return clazzType;
        }

        public void setClazzType(int clazzType) {
            this.clazzType = clazzType;
        }

        public int getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(int firstTime) {
            this.firstTime = firstTime;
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

        /**
         * Also read by getItemType: for subject 1 the view type depends on clazzStatus, while any
         * other value is itself the view type.
         */
        public int getSubject() {
            return subject;
        }

        /**
         * Changing the subject changes what getItemType returns, so set it before the entry is
         * shown in a multi-layout list.
         */
        public void setSubject(int subject) {
            this.subject = subject;
        }

        /**
         * 教师名称
         */
        private String userTeacherName;

        public String getUserTeacherName() {
            return userTeacherName;
        }

        public void setUserTeacherName(String userTeacherName) {
            this.userTeacherName = userTeacherName;
        }

        /**
         * 教师id
         */
        private int userTeacherId;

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

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        /**
         * Student-side status of this entry, separate from clazzStatus, which is the class's own
         * state; getItemType reads only clazzStatus and subject.
         */
        public int getStudentStatus() {
            return studentStatus;
        }

        public void setStudentStatus(int studentStatus) {
            this.studentStatus = studentStatus;
        }


        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getClazzStatus() {
            return clazzStatus;
        }

        /**
         * For art entries (subject 1) this setter also moves the entry between view types 1 and 2
         * through getItemType.
         */
        public void setClazzStatus(int clazzStatus) {
            this.clazzStatus = clazzStatus;
        }


        // 美术：待开课为1，其他状态为2；其他学科直接返回学科值
        @Override
        public int getItemType() {
            // Only subject 1 looks at clazzStatus; every other subject code skips straight to
            // returning itself.
            if (subject == 1) {
                // Returning subject here is the same as returning 1, since this branch runs only
                // when subject is 1. Trace: subject 1 with clazzStatus 0 gives 1; subject 1 with
                // clazzStatus 1 or 2 gives 2.
                return clazzStatus == 0 ? subject : 2;
            }
            // Dance (2) therefore yields 2, the same view type as a non-pending art class, so both
            // share one layout; any other code, say 3, becomes its own view type and the list
            // adapter must have a layout for that number.
            return subject;
        }

        /**
         * One lesson record within a class entry. Most fields are package-private, so code in this
         * package can read them directly as well as through the accessors; no constructor is
         * declared, so only the implicit no-argument one exists.
         */
        public static class LessonListBean implements Serializable {

            /**
             * Fields keep Java defaults when nothing sets them: ints start at 0 and Strings and
             * lists at null, so an id of 0 cannot be told apart from a missing one.
             */
            int id;
            String clazzCode;
            String lessonArrangeCode;
            int studentId;
            String studentName;
            int userTeacherId;
            String userTeacherName;
            /**
             * The repeat* fields run parallel by name to startDate, whatDay, lessonPeriod and
             * studentStatus below; repeatStartDate is a String while startDate is an int, so the
             * two cannot be compared without conversion.
             */
            String repeatStartDate;
            int repeatStudentStatus;
            String repeatWhatDay;
            String repeatLessonPeriod;
            /**
             * startDate is an int, unlike the String repeatStartDate and InfoBean's String date
             * fields such as createTime.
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
            String studentComment;
            int studentEvaluateTime;
            /**
             * Six student scores here and six teacher scores below, each a separate int with its
             * own accessor pair; there is no array or total, so code that sums or averages them
             * must read all six by name.
             */
            int studentScore1;
            int studentScore2;
            int studentScore3;
            int studentScore4;
            int studentScore5;
            int studentScore6;
            String kidWord;
            String teacherComment;
            int teacherEvaluateTime;
            int teacherScore1;
            int teacherScore2;
            int teacherScore3;
            int teacherScore4;
            int teacherScore5;
            int teacherScore6;

            /**
             * Application fields: applyStatus and applyType are int codes and applyReason is free
             * text; currentTimestamp is held as a String rather than a number.
             */
            int applyStatus;
            String currentTimestamp;
            int applyType;
            String applyReason;

            /**
             * Gifts and photos appear twice, as single Strings (giftToStudent, giftToTeacher,
             * kidPhotoUrl) and as the lists below; no method here converts one form into the
             * other, so whichever side a caller updates, the other stays as it was.
             */
            String giftToStudent;
            String giftToTeacher;
            String kidPhotoUrl;
            /**
             * The element type is the GiftBean nested in this class, not the type it extends, so a
             * List of the parent GiftBean type cannot be assigned here without building a new
             * list.
             */
            List<GiftBean> giftToStudentlist;
            List<String> kidPhotoUrllist;
            List<GiftBean> giftToTeacherlist;

            /**
             * Lesson coordinates are Strings, unlike InfoBean's doubles, so an unset value reads
             * null here instead of 0.0.
             */
            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public int getClazzType() {
                return clazzType;
            }

            public void setClazzType(int clazzType) {
                this.clazzType = clazzType;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            /**
             * These three fields are declared after the accessors that use them, which Java
             * allows; longitude alone is private, while latitude and clazzType are package-private
             * like most fields here.
             */
            private String longitude;
            String latitude;
            /**
             * LessonListBean is a static nested class with no link to an enclosing InfoBean, so
             * this clazzType, like clazzStatus further down, is independent of the class entry's
             * field of the same name.
             */
            int clazzType;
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

            /**
             * Returns the stored photo URL list as is; it may be null and is not rebuilt from
             * kidPhotoUrl.
             */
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
            /**
             * 重复上课 重复班级编码
             */
            String repeatClazzCode;

            public String getRepeatClazzCode() {
                return repeatClazzCode;
            }

            public void setRepeatClazzCode(String repeatClazzCode) {
                this.repeatClazzCode = repeatClazzCode;
            }

            /**
             * 替代课原班级状态 0 待开课   1 正常上课   2 停课
             */
            int clazzStatus;

            /**
             * Returns the lesson's own status copy, which may differ from the enclosing entry's
             * clazzStatus; unlike there, this value feeds no view type.
             */
            public int getClazzStatus() {
                return clazzStatus;
            }

            public void setClazzStatus(int clazzStatus) {
                this.clazzStatus = clazzStatus;
            }


            /**
             * Gift entry for a lesson. It extends the GiftBean nested in
             * com.lanvizo.artedu.bean.StudentClassBean.LessonListBean, so instances can be passed
             * wherever that type is expected, while the accessors and toString here use this
             * class's own private id, name, img and cnt fields.
             */
            public static class GiftBean extends com.lanvizo.artedu.bean.StudentClassBean.LessonListBean.GiftBean implements Serializable{
                /**
                 * Declaring the three-argument constructor below removes Java's implicit
                 * no-argument one, so this empty constructor keeps new GiftBean() available; it
                 * leaves id and cnt at 0 and name and img at null.
                 */
                public GiftBean() {
                }

                @Override
                public String toString() {
                    // Builds a debug string from this class's own fields; e.g. id 3, name "a", img
                    // null, cnt 0 gives GiftBean{id=3, name='a', img='null', cnt=0}, because a
                    // null String prints as null inside the quotes.
                    return "GiftBean{" +
                            "id=" + id +
                            ", name='" + name + '\'' +
                            ", img='" + img + '\'' +
                            ", cnt=" + cnt +
                            '}';
                }

                private int id;
                private String name;
                private String img;
                private int cnt;

                /**
                 * Neither constructor sets cnt, so it stays 0 until setCnt is called.
                 */
                public int getCnt() {
                    return cnt;
                }

                public void setCnt(int cnt) {
                    this.cnt = cnt;
                }

                /**
                 * Sets id, name and img only; cnt keeps its default of 0.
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

            public int getRepeatStudentStatus() {
                return repeatStudentStatus;
            }

            public void setRepeatStudentStatus(int repeatStudentStatus) {
                this.repeatStudentStatus = repeatStudentStatus;
            }

            /**
             * currentTimestamp is a String, so ordering or arithmetic on it needs parsing first.
             */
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

            /**
             * Evaluation times are ints while currentTimestamp is a String; the class never
             * converts between them.
             */
            public int getStudentEvaluateTime() {
                return studentEvaluateTime;
            }

            public void setStudentEvaluateTime(int studentEvaluateTime) {
                this.studentEvaluateTime = studentEvaluateTime;
            }

            /**
             * Each score getter returns its field unchecked; no range is enforced, so any int that
             * was set comes back unchanged.
             */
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

            /**
             * Teacher scores match the student scores one for one by number, but nothing links
             * teacherScoreN to studentScoreN.
             */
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
        }

    }
}
