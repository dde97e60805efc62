/*
 * Wraps a styled Dialog that asks the user to confirm deleting an item. The constructor inflates
 * the layout, wires the cancel button to close the dialog and shows it immediately, so callers
 * never call show. The confirm button is public and has no listener here, so the caller attaches
 * one; article_id and the OnselcectCircle callback are plain fields the caller sets.
 */
package com.lanvizo.artedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanvizo.artedu.R;

public class DeleateCircleDialog {
    Context context;
    Dialog mDialog;
    public Button sure, cencel;
    public OnselcectCircle onselcectCircle;
    public String article_id;

    public DeleateCircleDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.fdialog);
        View view = LayoutInflater.from(context).inflate(R.layout.deletecircle_layout, null);
        cencel = (Button) view.findViewById(R.id.cencel);
        cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // The caller must attach this button's click handling after construction.
        sure = (Button) view.findViewById(R.id.sure);
        mDialog.setContentView(view);
        mDialog.show();


    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setShileCircleByid(OnselcectCircle onselcectCircle) {
        this.onselcectCircle = onselcectCircle;

    }

    public interface OnselcectCircle {
        void seleccircle();
    }


    public void dismiss() {
        // The dialog is dismissed only while it is showing, so repeated calls are harmless.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
