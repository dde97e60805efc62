package com.lanvizo.artedu.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvizo.artedu.activity.AllcircleActivity;

/**
 * Shown when the user has joined no circle to post in; sure opens the list of all circles.
 */
public class SelectcircleDialog extends TeacherContactDialog {

    public SelectcircleDialog(final Activity activity) {
        super(activity);
        contactname_tv.setText("你还没有加入任何圈子,去加入一个吧");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivity(new Intent(activity, AllcircleActivity.class));
            }
        });
    }
}
