// Stand-in for FlowLayout 1.0 (com.zhy.view.flowlayout): supplies one view per tag to a
// TagFlowLayout and the positions that start out selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> preSelected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this(Arrays.asList(datas));
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Positions to show selected; applied now when the adapter is already on a layout. */
    public void setSelectedList(Set<Integer> selected) {
        Set<Integer> copy = selected == null ? new HashSet<Integer>() : new HashSet<>(selected);
        preSelected.clear();
        preSelected.addAll(copy);
        if (layout != null) {
            layout.showTags();
        }
    }

    Set<Integer> getPreSelected() {
        return preSelected;
    }
}
