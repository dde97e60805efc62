/*
 * Builds everything in the constructor: it inflates the bar, adds a text watcher that gates the
 * send button, sizes the window as a full-width strip at the bottom and shows it. Sending is left
 * to the caller through the public fields, and dismiss closes the dialog.
 */
package com.lanvizo.artedu.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvizo.artedu.R;

/**
 * Comment input bar shown at the bottom with the keyboard up as soon as it is built. The caller
 * sends comment_edit's text from release_comm, which stays disabled while the text is blank.
 */
public class InPutCommentDialog {
    Dialog mDialog;
    public EditText comment_edit;
    public TextView release_comm;

    public InPutCommentDialog(Context context) {
        mDialog = new Dialog(context, R.style.Jonincircle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_comment, null);
        comment_edit = view.findViewById(R.id.comment_edit);
        release_comm = view.findViewById(R.id.release_comm);
        // Starts disabled because the field begins empty and afterTextChanged has not run yet.
        release_comm.setEnabled(false);
        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim() makes text of only spaces or line breaks count as empty, so such a
                // comment can't be sent.
                release_comm.setEnabled(s.toString().trim().length() > 0);
            }
        });
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Drops the window's default padding so the bar reaches both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // ALWAYS_VISIBLE raises the keyboard when the dialog shows; ADJUST_RESIZE shrinks the
        // window so the bar stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus is set before show() so the keyboard opens for this field.
        comment_edit.requestFocus();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
