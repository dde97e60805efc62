/*
 * Wraps one page of group entries: a total item count, a total page count and the list of nested
 * CircleItemBean entries for the page. The nested class is static, so entries can be built without
 * an enclosing CircleBean.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class CircleBean {
    int totalCount;
    int totalPageCount;
    /**
     * The list is null until setInfo is called. The getter returns this same list, so edits made
     * through it change the bean.
     */
    List<CircleItemBean> info;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public List<CircleItemBean> getInfo() {
        return info;
    }

    public void setInfo(List<CircleItemBean> info) {
        this.info = info;
    }

    public static class CircleItemBean {
        /**
         gang_id: 专区id ,
         description: 描述 ,
         gang_name: 专区标题 ,
         gang_cover_url: 封面
         */
        String description;
        String gang_name;
        /**
         * gang_id is an int here but a String in ChildBean and DynamicBean.More. Ids from these
         * beans must be converted before they are matched.
         */
        int gang_id;
        String gang_cover_url;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGang_name() {
            return gang_name;
        }

        public void setGang_name(String gang_name) {
            this.gang_name = gang_name;
        }

        public int getGang_id() {
            return gang_id;
        }

        public void setGang_id(int gang_id) {
            this.gang_id = gang_id;
        }

        public String getGang_cover_url() {
            return gang_cover_url;
        }

        public void setGang_cover_url(String gang_cover_url) {
            this.gang_cover_url = gang_cover_url;
        }

    }

    /**
     * Printing info calls each element's toString. CircleItemBean does not override it, so each
     * entry prints as its class name and hash code rather than its fields.
     */
    @Override
    public String toString() {
        return "CircleBean{" +
                "totalCount=" + totalCount +
                ", totalPageCount=" + totalPageCount +
                ", info=" + info +
                '}';
    }
}
