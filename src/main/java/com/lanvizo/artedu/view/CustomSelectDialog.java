/*
 * A Dialog subclass with no behaviour of its own; each constructor passes context, theme or cancel
 * settings unchanged to Dialog, and the cancel-listener form is protected.
 */
package com.lanvizo.artedu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomSelectDialog extends Dialog {
    public CustomSelectDialog(Context context) {
        super(context);
    }

    public CustomSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
