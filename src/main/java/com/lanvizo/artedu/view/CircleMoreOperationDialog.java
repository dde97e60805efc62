package com.lanvizo.artedu.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;

/**
 * Bottom sheet of a circle's "more" menu, shown at construction: leave the circle, report it,
 * cancel. The caller wires exit_circle_rel and report_circle.
 */
public class CircleMoreOperationDialog extends MoreOperationDialog {
    public RelativeLayout exit_circle_rel;
    public TextView report_circle;

    public CircleMoreOperationDialog(Context context) {
        super(context, R.layout.dialog_circle_more_operation);
        exit_circle_rel = mDialog.findViewById(R.id.exit_circle_rel);
        report_circle = mDialog.findViewById(R.id.report_circle);
    }

    /**
     * Leaving is offered only to a member (followStatus 1) who does not own the circle
     * (authorStatus 1 marks the owner). gangStatus is the circle's own state and changes nothing
     * here.
     */
    public void setisQuick(int followStatus, int gangStatus, int authorStatus) {
        exit_circle_rel.setVisibility(followStatus == 1 && authorStatus != 1 ? View.VISIBLE : View.GONE);
    }
}
