/*
 * Shows one app-wide modal loading dialog with a spinning icon and a message, and closes it
 * automatically after 10 seconds. loading builds and shows the dialog and calls checkTimeOut. That
 * schedules a TimerTask, which posts message 5000 to the Handler, and the Handler calls
 * dismsiDialog. The lazily created singleton holds the single dialog, its context and the current
 * timer across calls.
 */
package com.lanvizo.artedu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingUtils {

    private static LoadingUtils instance;
    private Dialog loadingDialog;
    private Context context;

    private LoadingUtils() {
    }

    public static LoadingUtils getInstance() {
        if (instance == null) {
            instance = new LoadingUtils();
        }
        return instance;
    }

    /**
     * 加载dialog
     */
    public void loading(Context context, String loadingMsg) {
        this.context = context;
        // Only one dialog at a time. A call while one is showing returns without changing its
        // text, although the context has already been replaced above.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // 正在显示加载框 不在重复显示
            return;
        }
        // Only null is rejected; an empty message still shows the dialog.
        if (loadingMsg == null) {
            // 加载框显示内容为空 不执行显示
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.privatedailog, null);
        ImageView loadingImg = view.findViewById(R.id.loadingImg);
        TextView loadingTxt = view.findViewById(R.id.loadingTxt);
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        loadingImg.startAnimation(operatingAnim);
        loadingTxt.setText(loadingMsg);
        loadingDialog = new Dialog(context, R.style.add_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        // The anonymous listener reads the context parameter of this call, which hides the field.
        // So back finishes the activity the dialog was shown in, even after dismsiDialog has
        // cleared the field.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the first back event, ignoring key repeats. Returning false leaves
                // the rest of the dialog's key handling in place. setCancelable(false) means back
                // does not close the dialog by itself.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    if (context != null) {
                        ((Activity) context).finish();
                    }
                }
                return false;
            }
        });
        // If show throws, the exception is swallowed and no timeout is scheduled.
        try {
            loadingDialog.show();
            checkTimeOut();
        } catch (Exception e) {
        }
    }

    /**
     * 取消加载框
     */
    public void dismsiDialog() {
        // Errors from dismiss are only printed. The dialog and the activity it was shown in are
        // let go.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // Cleared whether or not the dialog was showing, so one already closed by the back key
            // is dropped too, and the next loading call builds a new one.
            loadingDialog = null;
        }
        context = null;
    }

    public Timer timer;
    ClassTimerTask task;

    /**
     * Cancels the previous timer and drops any timeout message already posted, so a countdown from
     * an earlier dialog cannot close this one. Only the newest 10-second countdown stays live.
     */
    private void checkTimeOut() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            handler.removeMessages(5000);
            timer = new Timer();
            task = new ClassTimerTask();
            timer.schedule(task, 10000);
        } catch (Exception e) {
            Log.e("timer", e.getMessage());
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that first called getInstance. The
     * TimerTask runs on the Timer's own thread and only posts here, so the dialog is dismissed on
     * that looper.
     */
    Handler handler = new Handler() {
        @Override
        @SuppressLint("WrongConstant")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5000) {
                timer.cancel();
                LoadingUtils.getInstance().dismsiDialog();
            }
        }
    };

    /**
     * Runs once, 10000 ms after scheduling.
     */
    class ClassTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(5000);
        }
    }
}
