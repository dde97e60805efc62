/*
 * Wraps a single nested InfoBean whose five int fields are plain numeric flags with accessors. The
 * outer object adds only the info reference, which stays null until setInfo is called, so readers
 * must check it before calling getInfo().getPassword() or similar.
 */
package com.lanvizo.artedu.bean;

public class IsPwdAndCertifyBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Each field defaults to 0 when never set, so a reader cannot tell an explicit 0 from a
         * value that was never supplied.
         */
        private int password;
        private int certifyStatus;
        private int payPassword;
        private int insAuditStatus;
        private int teacherAuditStatus;

        public int getPassword() {
            return password;
        }

        public void setPassword(int password) {
            this.password = password;
        }

        public int getCertifyStatus() {
            return certifyStatus;
        }

        public void setCertifyStatus(int certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public int getPayPassword() {
            return payPassword;
        }

        public void setPayPassword(int payPassword) {
            this.payPassword = payPassword;
        }

        public int getInsAuditStatus() {
            return insAuditStatus;
        }

        public void setInsAuditStatus(int insAuditStatus) {
            this.insAuditStatus = insAuditStatus;
        }

        public int getTeacherAuditStatus() {
            return teacherAuditStatus;
        }

        public void setTeacherAuditStatus(int teacherAuditStatus) {
            this.teacherAuditStatus = teacherAuditStatus;
        }
    }
}
