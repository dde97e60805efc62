/*
 * Base class that gives every subclass the same onCreate set-up: it restores mPhotoPath, gives the
 * status bar a light white style, adds the activity to the application's stack and, on API 28 and
 * up, marks the hidden-API warning as shown. A touch down hides the soft keyboard when it looks
 * open, and myStartActivity ignores clicks that come too quickly.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.UtilInputMethod;
import com.lanvizo.artedu.utils.flyn.Eyes;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * BaseActivity
 */
public class YsbBaseActivity extends FragmentActivity {

    /**
     * The file a subclass's camera shot is written to. It is kept in the saved state, so the shot
     * is still found when the screen is recreated while the camera app is in front.
     */
    protected String mPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state exists only when the activity is recreated; on a fresh start mPhotoPath
        // stays null.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("photo_path");
        }

        Eyes.setStatusBarLightMode(this, Color.WHITE);
        YsbApplication.addActivityToStack(this);
        disableAPIDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putString("photo_path", mPhotoPath);
    }

    //关闭Android P上的弹框
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            // Gets the process's ActivityThread by reflection and sets its mHiddenApiWarningShown
            // flag; any failure is only printed, and start-up goes on.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//隐藏键盘
            if (isSoftShowing()) {
                UtilInputMethod.hiddenInputMethod(this);
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = this.getWindow().getDecorView().getHeight();
        //考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
        //选取screenHeight*2/3进行判断
        Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // The visible frame shrinks while the keyboard is up. With a decor height of 1920, a
        // bottom of 1800 reads as closed, while 1000 reads as open because 1280 > 1000.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * 带防重复点击的跳转
     */
    public void myStartActivity(Class<? extends YsbBaseActivity> clazz) {
        // Does nothing when ButtonFastpoint reports a repeated quick click.
        if (ButtonFastpoint.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, clazz));
    }
}
