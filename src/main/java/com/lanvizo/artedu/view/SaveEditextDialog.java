/*
 * A two-button dialog that is shown as soon as it is built: cancel closes it, and the caller
 * attaches its own action to sure, keeping any id that action needs in article_id.
 */
package com.lanvizo.artedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanvizo.artedu.R;

public class SaveEditextDialog {
    Context context;
    Dialog mDialog;
    public String article_id;

    public Button cencel, sure;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public SaveEditextDialog(Context mcontext) {
        this.context = mcontext;
        // The same fdialog style that TeacherContactDialog uses.
        mDialog = new Dialog(mcontext, R.style.fdialog);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.save_layout, null);
        cencel = (Button) view.findViewById(R.id.cencel);
        cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        sure = (Button) view.findViewById(R.id.sure);

        mDialog.setContentView(view);
        // The dialog is already visible when the constructor returns, so the caller sets sure's
        // listener afterwards.
        mDialog.show();
    }

    public interface OnselcectCircle {
        void seleccircle();
    }

    public OnselcectCircle onselcectCircle;

    public void setShileCircleByid(OnselcectCircle onselcectCircle) {
        this.onselcectCircle = onselcectCircle;
    }

    /**
     * The isShowing check makes a call after cancel, or a repeated call, do nothing.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
