/*
 * Groups a list of child items of any type T under one category name, with a select flag that
 * starts false, so one bean can act as a selectable section of children.
 */
package com.lanvizo.artedu.bean;

import java.util.List;

public class AllCircleBean<T> {
    String category_name;
    List<T> child;
    boolean select;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<T> getChild() {
        return child;
    }

    public void setChild(List<T> child) {
        this.child = child;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
