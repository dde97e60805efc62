package com.lanvizo.artedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvizo.artedu.R;

/**
 * A yes/no prompt shown at construction; the caller sets the question in contactname_tv and the
 * action on sure. Cancel closes it unless the caller replaces its listener.
 */
public class TeacherContactDialog {
    Context context;
    Dialog mDialog;
    public Button cencel, sure;
    public TextView contactname_tv;

    public TeacherContactDialog(Context mcontext) {
        this.context = mcontext;
        mDialog = new Dialog(mcontext, R.style.fdialog);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_teacher_contact, null);
        contactname_tv = view.findViewById(R.id.contactname_tv);
        cencel = view.findViewById(R.id.cencel);
        cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sure = view.findViewById(R.id.sure);
        mDialog.setContentView(view);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
