/*
 * Turns RecyclerView scroll events into page events for a snapping list. Raw scroll and state
 * changes are passed on to an OnPageChangeListener. Each time scrolling stops, the SnapHelper's
 * chosen view gives the page position. A page is reported only when it differs from the last one
 * reported, which oldPosition keeps.
 */
package com.lanvizo.artedu.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class RecyclerViewPageChangeListenerHelper
        extends RecyclerView.OnScrollListener {

    /**
     * 上一次选中的位置
     */
    private int oldPosition = -1;
    private SnapHelper snapHelper;
    private OnPageChangeListener onPageChangeListener;

    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper,
                                                OnPageChangeListener onPageChangeListener) {
        this.snapHelper = snapHelper;
        this.onPageChangeListener = onPageChangeListener;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (null != onPageChangeListener) {
            this.onPageChangeListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView,
                                     int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        // With no snap view, as in an empty list, the position falls back to 0.
        int pos = 0;
        if (snapView != null) {
            pos = layoutManager.getPosition(snapView);
        }

        if (null != onPageChangeListener) {
            this.onPageChangeListener.onScrollStateChanged(recyclerView, newState);

            // oldPosition starts at -1, so the first idle state always reports, even for page 0;
            // stopping again on the same page reports nothing.
            if (RecyclerView.SCROLL_STATE_IDLE == newState && oldPosition != pos) {
                oldPosition = pos;
                onPageChangeListener.onPageSelected(pos);
            }
        }
    }

    public interface OnPageChangeListener {
        /**
         * @param recyclerView RecyclerView
         * @param dx           dx
         * @param dy           dy
         */
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        /**
         * Changement d'état du défilement
         *
         * @param recyclerView RecyclerView
         * @param newState     newState
         */
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        /**
         * sélectionnée
         *
         * @param position position
         */
        void onPageSelected(int position);
    }
}
