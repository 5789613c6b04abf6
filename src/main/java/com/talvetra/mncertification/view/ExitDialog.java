package com.talvetra.mncertification.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import lib.cert.base.Strings;

/**
 * Asks whether to leave the certification: "sure" leaves, "cancel" goes on scanning.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Context context) {
        super(context);
        setMessage(context.getString(Strings.exitTitle));
        setCancelable(false);
    }

    public ExitDialog setOnSureListener(DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, getContext().getString(Strings.exitSure), listener);
        return this;
    }

    public ExitDialog setOnCancelListener(DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, getContext().getString(Strings.exitCancel), listener);
        return this;
    }

    public ExitDialog onDissmiss(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }
}
