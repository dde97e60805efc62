/*
 * A NestedScrollView whose interception of drag gestures can be switched on or off at runtime
 * through setNeedScroll.
 */
package com.lanvizo.artedu.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class JudgeNestedScrollView extends NestedScrollView{

    /**
     * Starts as true, so the view takes drags away from its children until told otherwise.
     */
    private boolean isNeedScroll = true;
    public JudgeNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public JudgeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While isNeedScroll is true, every ACTION_MOVE is intercepted and the drag goes to this view.
     * When it is false, moves stay with the children. All other actions go to NestedScrollView so
     * that it still tracks the down and up state.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_MOVE:
                if(isNeedScroll){
                    return true;
                }
                return false;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    public void setNeedScroll(boolean needScroll) {
        isNeedScroll = needScroll;
    }
}
