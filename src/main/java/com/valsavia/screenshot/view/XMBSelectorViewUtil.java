/*
 * Builds the darkened pressed-state drawables used by the selector layouts.
 */
package com.valsavia.screenshot.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class XMBSelectorViewUtil {
    /**
     * ARGB tint of black at alpha 0x33, about 20% opacity.
     */
    public static int TINT_COLOR = 0x33000000;

    //创建按下效果
    public static Drawable createPressImage(Drawable normal) {
        // Tints a new instance made from the background's constant state rather than the
        // background itself, which the layouts keep for restoring.
        Drawable pressImage = DrawableCompat.wrap(normal.getConstantState().newDrawable());
        DrawableCompat.setTintMode(pressImage, PorterDuff.Mode.DARKEN);
        DrawableCompat.setTint(pressImage, TINT_COLOR);
        return pressImage;
    }
}
