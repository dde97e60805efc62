package com.lanvizo.artedu.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;

/**
 * Bottom sheet of a post's "more" menu, shown at construction: follow or unfollow the author,
 * report (or delete, for the author), cancel. The caller wires cancel_fouce_rel and
 * dynamic_report.
 */
public class DynamicMoreOperationDialog extends MoreOperationDialog {
    public RelativeLayout cancel_fouce_rel;
    public TextView dynamic_report;
    private TextView cancel_fouce_tv;

    public DynamicMoreOperationDialog(Context context) {
        super(context, R.layout.dialog_dynamic_more_operation);
        cancel_fouce_rel = mDialog.findViewById(R.id.cancel_fouce_rel);
        cancel_fouce_tv = mDialog.findViewById(R.id.cancel_fouce_tv);
        dynamic_report = mDialog.findViewById(R.id.dynamic_report);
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
}
