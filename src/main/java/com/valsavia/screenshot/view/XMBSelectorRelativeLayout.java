/*
 * Gives a relative layout a pressed look. On touch down it swaps in a darkened copy of its
 * background from XMBSelectorViewUtil, and on up or cancel it restores the saved one.
 */
package com.valsavia.screenshot.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class XMBSelectorRelativeLayout extends RelativeLayout {
    public XMBSelectorRelativeLayout(Context context) {
        super(context);
    }

    public XMBSelectorRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XMBSelectorRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Background saved at ACTION_DOWN and put back on up or cancel, replacing anything set in
     * between.
     */
    private Drawable normalDrawable;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
        // Default touch handling still runs, so clicks behave as usual.
        return super.onTouchEvent(event);
    }
}
