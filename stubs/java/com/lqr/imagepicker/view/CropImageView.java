/*
 * Stand-in for LQRImagePicker's CropImageView (com.lqr.imagepicker, served by no registry): the app
 * only names its Style, so only that is here.
 */
package com.lqr.imagepicker.view;

public class CropImageView {

    private CropImageView() {
    }

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }
}
