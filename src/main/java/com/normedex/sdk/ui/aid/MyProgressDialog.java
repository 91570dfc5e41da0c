package com.normedex.sdk.ui.aid;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a text that can change while it shows.
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String text) {
        super(context);
        // Not cancelable: back cannot close it, so its owner must dismiss it.
        setCancelable(false);
        setMessage(text);
    }

    /**
     * Shows obj's text; null keeps the current text.
     */
    public void changeText(Object obj) {
        if (obj != null) {
            setMessage(String.valueOf(obj));
        }
    }
}
