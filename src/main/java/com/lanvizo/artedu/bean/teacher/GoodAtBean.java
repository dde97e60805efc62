/*
 * Pairs a field of specialities, given by its code and value, with the list of specialities under
 * it. A pick can be recorded in two ways, as positions in selectIndex or as the check flag on each
 * child. The bean keeps neither in step with the other, so code that changes one updates the other
 * itself.
 */
package com.lanvizo.artedu.bean.teacher;

import java.util.List;
import java.util.Set;

/**
 * A field of specialities (eduDicts). selectIndex holds the positions the teacher picked.
 */
public class GoodAtBean {

    private String code;
    private String value;
    private List<GoodAtChildBean> eduDicts;
    /**
     * selectIndex holds positions into eduDicts, for example {0, 2} for the first and third
     * entries, and those positions stay meaningful only while eduDicts keeps its order and size.
     */
    private Set<Integer> selectIndex;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<GoodAtChildBean> getEduDicts() {
        return eduDicts;
    }

    public void setEduDicts(List<GoodAtChildBean> eduDicts) {
        this.eduDicts = eduDicts;
    }

    public Set<Integer> getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(Set<Integer> selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * One speciality.
     */
    public static class GoodAtChildBean {

        private String code;
        private String value;
        private boolean check;

        public GoodAtChildBean() {
        }

        /**
         * This constructor sets only value, so code stays null and check stays false.
         */
        public GoodAtChildBean(String value) {
            this.value = value;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
