package com.lanvizo.artedu.bean;

/**
 * A teacher offered when choosing a class time: the same teacher as a recommended one, plus
 * selected, the dialog's own choice mark.
 */
public class TeacherBean extends TeaRecommendListBean {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
