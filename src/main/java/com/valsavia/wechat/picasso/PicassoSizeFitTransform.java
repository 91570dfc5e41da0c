/*
 * Scales a bitmap down to a set maximum width while keeping its aspect ratio, as a Picasso
 * transformation; narrower images pass through unchanged.
 */
package com.valsavia.wechat.picasso;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class PicassoSizeFitTransform implements Transformation {
    private int targetMaxWidth;

    public PicassoSizeFitTransform(int targetMaxWidth){
        this.targetMaxWidth = targetMaxWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A width equal to the target is not returned early, so it goes on to scaling at the same
        // size.
        int maxWidth = targetMaxWidth;

        //如果图片小于设置的宽度，则返回原图
        if(source.getWidth() == 0 || source.getWidth() < maxWidth){
            return source;
        }

        int targetWidth = maxWidth;

        //如果图片大于设置的宽度，则等比例缩放
        double aspectRatio = (double) source.getHeight() / source.getWidth();
        // For example, a 1000x500 source with width 400 gives a ratio of 0.5 and a height of 200.
        // The int cast truncates, so a very wide image can give 0 and is returned as is.
        int targetHeight = (int) (targetWidth * aspectRatio);
        if (targetHeight == 0 || targetWidth == 0) {
            return source;
        }
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        // createScaledBitmap may hand back the source itself, which must then not be recycled.
        if (result != source) {
            // Same bitmap is returned if sizes are the same
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Each width caches its own result.
        return "transformation desiredWidth" + targetMaxWidth;
    }
}
