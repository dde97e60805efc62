/*
 * Lists the classes a student could move to through the nested InfoBean. Each row holds a class
 * code, site and teacher names, weekday and lesson period text, and a selection mark set from
 * outside.
 */
package com.lanvizo.artedu.bean.consumer;

/**
 * Classes a student may move to.
 */
public class TransferToClassBean {

    /**
     * A class the student may move to. progress is "done/total"; checked is the screen's own choice mark.
     */
    public static class InfoBean {

        private String code;
        /**
         * userInstitutionId is an int, unlike the name beside it, so a row with no id reads 0
         * rather than null.
         */
        private int userInstitutionId;
        private String userInstitutionName;
        private String userTeacherName;
        private String whatDay;
        private String lessonPeriod;
        /**
         * progress stays one string such as "3/10", and splitting it at the slash gives 3 done and
         * 10 in total, each parsed by the reader.
         */
        private String progress;
        /**
         * checked starts false on every row, and making the choice single-select, if that is
         * wanted, is left to whatever sets it.
         */
        private boolean checked;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getUserInstitutionId() {
            return userInstitutionId;
        }

        public void setUserInstitutionId(int userInstitutionId) {
            this.userInstitutionId = userInstitutionId;
        }

        public String getUserInstitutionName() {
            return userInstitutionName;
        }

        public void setUserInstitutionName(String userInstitutionName) {
            this.userInstitutionName = userInstitutionName;
        }

        public String getUserTeacherName() {
            return userTeacherName;
        }

        public void setUserTeacherName(String userTeacherName) {
            this.userTeacherName = userTeacherName;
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

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
