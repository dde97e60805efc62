/*
 * Confirmation popup built from the institution_site_pop layout. The constructor looks up two text
 * views by id after the library has created the popup view, and the popup opens with no animation.
 */
package com.lanvizo.artedu.dialog.consumer;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lanvizo.artedu.R;

import razerdp.basepopup.BasePopupWindow;

public class InstitutionSitePopWindow extends BasePopupWindow implements View.OnClickListener {

    private final TextView cancle;
    private final TextView yes;
    private Context context;

    public InstitutionSitePopWindow(Context context) {
        super(context);
        this.context = context;
        cancle = (TextView) findViewById(R.id.tv_ins_site_cancle);
        yes = (TextView) findViewById(R.id.tv_ins_site_sure);
    }

    /**
     * Returning the root popup view as the click-to-dismiss view lets the library close the popup
     * on a tap anywhere on it.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.institution_site_pop);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
