package com.lanvizo.artedu.view;

import android.app.Dialog;
import android.content.Context;

import com.lanvizo.artedu.R;

/**
 * The circle-joining dialog; DetailsCircleActivity only closes it after a join succeeds.
 */
public class JoninCircleDialog extends Dialog {

    public JoninCircleDialog(Context context) {
        super(context, R.style.Jonincircle);
    }
}
