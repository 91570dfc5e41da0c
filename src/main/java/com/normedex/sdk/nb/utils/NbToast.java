package com.normedex.sdk.nb.utils;

import com.blankj.utilcode.util.ToastUtils;

public class NbToast {

    /**
     * A short toast of the object's text; callable from any thread.
     */
    public static void showToastInThread(Object object) {
        // String.valueOf turns null into the text "null" rather than throwing.
        ToastUtils.showShort(String.valueOf(object));
    }
}
