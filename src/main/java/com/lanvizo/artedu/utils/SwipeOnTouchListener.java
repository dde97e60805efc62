/*
 * Opens and closes swipe rows whose views carry a SwipeViewHolder as their tag, scrolling each
 * row's HorizontalScrollView to show or hide its action area. The static _currentActiveHSV is
 * shared by all instances, so touching or opening another row first scrolls the open one back to
 * 0. Each open or close also calls the registered SwipeOnTouchInterface, if one is set.
 */
package com.lanvizo.artedu.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SwipeOnTouchListener implements View.OnTouchListener {

    private boolean isDown = false;
    float downX = 0.0f;
    /**
     * Static, so one open row is tracked across every listener instance.
     */
    private static HorizontalScrollView _currentActiveHSV;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SwipeViewHolder viewHolder = (SwipeViewHolder) v.getTag();

        // A touch on a different row closes the row that was open before this event is handled.
        if (_currentActiveHSV != null && _currentActiveHSV != viewHolder.hSView) {
            _currentActiveHSV.smoothScrollTo(0, 0);//使滑动条复原
            _currentActiveHSV = null;
            HideSwipeActionView();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                isDown = false;
                int swipeOffset = viewHolder.hSView.getScrollX();
                float nowX = event.getX();
                // Width of the container's second child, the action area; scrolling by this width
                // shows the actions in full.
                int actionWidth = viewHolder.viewContainer.getChildAt(1).getWidth();//总显示宽度
                // downX comes from the first MOVE, not from DOWN. With downX 300 and nowX 200 the
                // difference is 100, so the row opens; with nowX 350 it is -50, so the row closes.
                if (downX - nowX < 0) {//收回操作   复原
                    viewHolder.hSView.smoothScrollTo(0, 0);
                    HideSwipeActionView();
                } else if (downX - nowX >= 0) { //展开删除按钮
                    viewHolder.hSView.smoothScrollTo(actionWidth, 0);
                    _currentActiveHSV = viewHolder.hSView;
                    ShowSwipeActionView();
                }

                // UP is consumed; other actions return false so the scroll view still follows the
                // finger.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDown) {
                    downX = event.getX();
                    isDown = true;
                }

                break;
            default:
                // Other actions, such as DOWN, drop the open row reference without scrolling it
                // back.
                _currentActiveHSV = null;
                break;
        }

        return false;
    }

    /**
     * Opens the given row from code with the same steps as a left swipe: close any other open row,
     * then show this one's actions.
     */
    public void setCurrentActiveHSV(SwipeViewHolder viewHolder) {
        if (_currentActiveHSV != null && _currentActiveHSV != viewHolder.hSView) {
            _currentActiveHSV.smoothScrollTo(0, 0);//使滑动条复原
            _currentActiveHSV = null;
            HideSwipeActionView();
        }
        int actionWidth = viewHolder.viewContainer.getChildAt(1).getWidth();//总显示宽度
        viewHolder.hSView.smoothScrollTo(actionWidth, 0);
        _currentActiveHSV = viewHolder.hSView;
        ShowSwipeActionView();
    }


    /**
     * called when any of the SwipeAction buttons get visible
     */
    public void ShowSwipeActionView() {
        if (swipeOnTouchInterface != null) {
            swipeOnTouchInterface.onSwipeActionShow();
        }
    }

    /**
     * called when any of the SwipeAction buttons get hidden
     */
    public void HideSwipeActionView() {
        if (swipeOnTouchInterface != null) {
            swipeOnTouchInterface.onSwipeActionHide();
        }
    }

    public SwipeOnTouchInterface swipeOnTouchInterface;

    public void setSwipeOnTouchInterface(SwipeOnTouchInterface swipeOnTouchInterface) {
        this.swipeOnTouchInterface = swipeOnTouchInterface;
    }

    public interface SwipeOnTouchInterface {
        void onSwipeActionShow();

        void onSwipeActionHide();
    }
}
