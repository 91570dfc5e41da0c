/*
 * Stand-in for LQRImagePicker's ImageLoader (com.lqr.imagepicker, served by no registry). Own code
 * written from the app's implementation (ImagePickerPicassoImageLoader).
 */
package com.lqr.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Loads the picker's images into views; the app supplies one built on Picasso. */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
