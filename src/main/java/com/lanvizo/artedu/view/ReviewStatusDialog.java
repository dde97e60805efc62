/*
 * Shows a review-status message dialog as soon as it is constructed. Callers put text into the
 * public contactname_tv view, and tapping iknow or calling dismiss() closes the dialog.
 */
package com.lanvizo.artedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;

public class ReviewStatusDialog {
    Context context;
    public  Button cencel, sure;
    public TextView contactname_tv,iknow;
    RelativeLayout toevluation;

    Dialog mDialog;

    public ReviewStatusDialog(Context mcontext) {
        this.context = mcontext;
        mDialog = new Dialog(mcontext, R.style.fdialog);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_review_layout, null);
        contactname_tv = view.findViewById(R.id.tv_review_content);
        iknow =view.findViewById(R.id.tv_review_know);
        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Routing the tap through dismiss() applies its isShowing check here as well.
             dismiss();
            }
        });

        mDialog.setContentView(view);
        mDialog.show();
    }
    /**
     * Checks isShowing first, so calling this on a dialog that is already closed does nothing.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
