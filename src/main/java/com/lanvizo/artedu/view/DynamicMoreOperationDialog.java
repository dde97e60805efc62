package com.lanvizo.artedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;

/**
 * Bottom sheet of a post's "more" menu, shown at construction: follow or unfollow the author,
 * report (or delete, for the author), cancel. The caller wires cancel_fouce_rel and
 * dynamic_report.
 */
public class DynamicMoreOperationDialog {
    Dialog mDialog;
    public RelativeLayout cancel_fouce_rel;
    public TextView dynamic_report;
    private TextView cancel_fouce_tv;

    public DynamicMoreOperationDialog(Context context) {
        mDialog = new Dialog(context, R.style.Jonincircle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_more_operation, null);
        cancel_fouce_rel = view.findViewById(R.id.cancel_fouce_rel);
        cancel_fouce_tv = view.findViewById(R.id.cancel_fouce_tv);
        dynamic_report = view.findViewById(R.id.dynamic_report);
        view.findViewById(R.id.cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        mDialog.show();
    }

    /**
     * followStatus 1: the author is followed, so the entry offers to unfollow.
     */
    public void setfoucStat(int followStatus) {
        cancel_fouce_tv.setText(followStatus == 1 ? "取消关注" : "关注");
    }

    /**
     * isAuthor 1: the viewer wrote the post, so the entry deletes it instead of reporting.
     */
    public void setReport(int isAuthor) {
        dynamic_report.setText(isAuthor == 1 ? "删除" : "举报");
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
