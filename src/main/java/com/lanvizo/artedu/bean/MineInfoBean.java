/*
 * Groups summary values (counts, an amount, a resource URL, a background id and a flag, all
 * Strings) with a nested MineBasicBean holding name, avatar URL, self-introduction and audit
 * status. Both types are Serializable and only store and return values. Each type's toString
 * prints every field, and the outer one delegates to the nested toString for basic.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

public class MineInfoBean implements Serializable {
    private String orderFlag;
    private String resourceUrl;
    /**
     * focusCount, fansCount, dynamicCount and remainAmount are Strings, so no arithmetic happens
     * here. Callers must parse them and handle null or non-numeric text themselves.
     */
    private String focusCount;
    private String fansCount;
    private String backGroundId;
    private String dynamicCount;
    private String remainAmount;
    /**
     * basic is held by reference and stays null until setBasic is called; toString then prints
     * basic=null, unquoted.
     */
    private   MineBasicBean  basic;

    /**
     * Each String field is single-quoted, so unset fields print as 'null'. For example, with only
     * focusCount set to 12, the output begins MineInfoBean{orderFlag='null', resourceUrl='null',
     * focusCount='12'.
     */
    @Override
    public String toString() {
        return "MineInfoBean{" +
                "orderFlag='" + orderFlag + '\'' +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", focusCount='" + focusCount + '\'' +
                ", fansCount='" + fansCount + '\'' +
                ", backGroundId='" + backGroundId + '\'' +
                ", dynamicCount='" + dynamicCount + '\'' +
                ", remainAmount='" + remainAmount + '\'' +
                ", basic=" + basic +
                '}';
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(String dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getBackGroundId() {
        return backGroundId;
    }

    public void setBackGroundId(String backGroundId) {
        this.backGroundId = backGroundId;
    }

    public MineBasicBean getBasic() {
        return basic;
    }

    public void setBasic(MineBasicBean basic) {
        this.basic = basic;
    }

    /**
     * This class is static and Serializable, so the outer bean's basic field does not stop it from
     * being serialized, and it keeps no reference to a MineInfoBean.
     */
    public static class  MineBasicBean implements Serializable {
        private String name;
        private String avatarUrl;
        private String selfIntroduction;
        /**
         * auditStatus is a String here, while IsPwdAndCertifyBean keeps its audit statuses as
         * ints, so moving a value between them needs a conversion.
         */
        private String auditStatus;

        @Override
        public String toString() {
            return "MineBasicBean{" +
                    "name='" + name + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", selfIntroduction='" + selfIntroduction + '\'' +
                    ", auditStatus='" + auditStatus + '\'' +
                    '}';
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public void setSelfIntroduction(String selfIntroduction) {
            this.selfIntroduction = selfIntroduction;
        }
    }
}
