/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, served by no
 * registry). Own code written from this app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen date and time when the picker's submit button is tapped. */
public interface OnTimeSelectListener {

    /**
     * @param v the view the picker was shown for; null, as show() names none
     */
    void onTimeSelect(Date date, View v);
}
