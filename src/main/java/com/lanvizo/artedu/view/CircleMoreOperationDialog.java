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
 * Bottom sheet of a circle's "more" menu, shown at construction: leave the circle, report it,
 * cancel. The caller wires exit_circle_rel and report_circle.
 */
public class CircleMoreOperationDialog {
    Dialog mDialog;
    public RelativeLayout exit_circle_rel;
    public TextView report_circle;

    public CircleMoreOperationDialog(Context context) {
        mDialog = new Dialog(context, R.style.Jonincircle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_more_operation, null);
        exit_circle_rel = view.findViewById(R.id.exit_circle_rel);
        report_circle = view.findViewById(R.id.report_circle);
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
     * Leaving is offered only to a member (followStatus 1) who does not own the circle
     * (authorStatus 1 marks the owner). gangStatus is the circle's own state and changes nothing
     * here.
     */
    public void setisQuick(int followStatus, int gangStatus, int authorStatus) {
        exit_circle_rel.setVisibility(followStatus == 1 && authorStatus != 1 ? View.VISIBLE : View.GONE);
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
