/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, served by no registry): the settings the
 * app's TimePickerBuilder chain makes, handed to TimePickerView. Own code.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second are offered. */
    public boolean[] type = {true, true, true, false, false, false};
    public String textCancel = "Cancel";
    public String textSubmit = "OK";
    public String textTitle = "";
    public int textSizeTitle = 18;
    public int textColorCancel = 0xFF057DFF;
    public int textColorSubmit = 0xFF057DFF;
    public boolean cancelable = true;
    public boolean cyclic;
    /** Unit labels of year, month, day, hour, minute, second (null: none). */
    public String[] labels = new String[6];
    /** true: one label beside each column; false: the label after every value. */
    public boolean centerLabel = true;

    public PickerOptions(Context context, OnTimeSelectListener timeSelectListener) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
    }
}
