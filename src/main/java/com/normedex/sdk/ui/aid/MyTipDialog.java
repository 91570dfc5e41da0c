package com.normedex.sdk.ui.aid;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Simple tip dialogs of the SDK.
 */
public class MyTipDialog {

    /**
     * What a dialog runs when the user confirms. sure(Object) receives the dialog's input, for
     * dialogs that have one.
     */
    public static abstract class DialogMethod {
        public abstract void sure();

        /**
         * Ignores the input by default. Dialogs with a field, such as popEditDlg, need it
         * overridden to receive the text.
         */
        public void sure(Object obj) {
        }
    }

    /**
     * A message with one button that closes it.
     */
    public static AlertDialog popDialog(Context context, String msg) {
        // A null listener means the button only closes the dialog. The dialog is returned so the
        // caller can dismiss it early.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        return dialog;
    }
}
