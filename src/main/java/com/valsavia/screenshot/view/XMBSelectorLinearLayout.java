/*
 * Gives a linear layout a pressed look without a selector drawable. On touch down it swaps its
 * background for a darkened copy made by XMBSelectorViewUtil, and on up or cancel it puts the
 * saved background back. Every touch event is logged.
 */
package com.valsavia.screenshot.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;

public class XMBSelectorLinearLayout extends LinearLayout {
    public XMBSelectorLinearLayout(Context context) {
        super(context);
    }

    public XMBSelectorLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XMBSelectorLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Background captured at ACTION_DOWN. Up and cancel restore it, so a background set while the
     * finger is down is replaced by this saved one on release.
     */
    private Drawable normalDrawable;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.i(event.toString());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                normalDrawable = getBackground();
                setBackground(XMBSelectorViewUtil.createPressImage(normalDrawable));
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackground(normalDrawable);
                break;
            case MotionEvent.ACTION_UP:
                setBackground(normalDrawable);
                break;
        }
        // The default handling still runs and its result is returned, so click handling is
        // unchanged; only the look is swapped.
        return super.onTouchEvent(event);
    }
}
