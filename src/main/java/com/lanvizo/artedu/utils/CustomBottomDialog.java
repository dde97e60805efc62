/*
 * When built with the four-argument constructor, this Dialog shows the given view with its window
 * width set to the given value and its height wrapping the content. The other two constructors
 * skip initDialog, so they leave content and window size to the caller.
 */
package com.lanvizo.artedu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CustomBottomDialog extends Dialog {

    private int width;

    public CustomBottomDialog(Context context) {
        super(context);
    }

    public CustomBottomDialog(Context context, int theme, int width, View mView) {
        super(context, theme);
        this.width = width;
        initDialog(context, mView);
    }

    protected CustomBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Runs after super, so the window exists. The attributes are read, changed and then written
     * back with setAttributes, which is what applies the new size.
     */
    private void initDialog(Context context, View mView) {
        this.setContentView(mView);
        Window window = this.getWindow();
        //将属性设置给窗体
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = width;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }
}
