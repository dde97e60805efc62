/*
 * Makes a LinearLayoutManager page one item at a time. A PagerSnapHelper snaps the list to whole
 * items, and a child attach listener reports paging events to an OnViewPagerListener. Each scroll
 * call records its delta in mDrift. When a child view detaches, the listener learns whether the
 * move went forward or back and which page is now snapped. onAttachedToWindow connects both the
 * snap helper and the listener to the RecyclerView, so no events arrive before the list is
 * attached.
 */
package com.lanvizo.artedu.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class RecycleViewLayoutManager extends LinearLayoutManager {
    private OnViewPagerListener mOnViewPagerListener;

    private PagerSnapHelper mPagerSnapHelper;
    private RecyclerView mRecyclerView;
    /**
     * Last delta given to either scroll method; positive moves toward later positions in a
     * non-reversed layout, and zero makes a detach report nothing.
     */
    private int mDrift;

    public RecycleViewLayoutManager(Context context) {
        super(context);
        init();
    }

    public RecycleViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    public RecycleViewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mPagerSnapHelper = new PagerSnapHelper();

    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        mOnViewPagerListener = onViewPagerListener;

    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        // When moving to another RecyclerView, the listener is first removed from the old one so
        // it does not fire for both.
        if (mRecyclerView != null) {
            mRecyclerView.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        }
        mRecyclerView = view;
        mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Fires when a child attaches while exactly one is present, such as the first item
            // laid out into an empty list.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            Log.i("aaa", "mDrift===" + mDrift);
            if (mOnViewPagerListener != null) {
                if (mDrift > 0) {
                    // Reports the snapped page at detach time, not the detached view's own
                    // position, and -1 when no view can be snapped.
                    mOnViewPagerListener.onPageRelease(true, findSnapPosition());
                } else if (mDrift < 0) {

                    mOnViewPagerListener.onPageRelease(false, findSnapPosition());
                }
            }
        }
    };


    public int findSnapPosition() {
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView != null) {
            return getPosition(snapView);
        }
        return -1;
    }


    public interface OnViewPagerListener {

        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

    }


}
