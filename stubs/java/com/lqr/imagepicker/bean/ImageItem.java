/*
 * Stand-in for LQRImagePicker's ImageItem (com.lqr.imagepicker, served by no registry). Own code
 * written from this app's callers.
 */
package com.lqr.imagepicker.bean;

import java.io.Serializable;

/** A picked image, handed back in the picker's result. */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The image's file on this device. */
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
