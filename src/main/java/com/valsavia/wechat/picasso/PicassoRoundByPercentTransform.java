package com.valsavia.wechat.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners with a radius of the given percent of the image's shorter side: 12 gives
 * the usual avatar corners, 50 a circle.
 */
public class PicassoRoundByPercentTransform implements Transformation {
    private final int percent;

    public PicassoRoundByPercentTransform(int percent) {
        this.percent = percent;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Example: for 200 × 120 at percent 12, the radius is 120 * 12 / 100 = 14.4 px. At 50,
        // only a square image becomes a circle; others get pill-shaped ends.
        float radius = Math.min(width, height) * percent / 100F;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP never takes effect, because the rect drawn is exactly the source's size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // Picasso expects the input to be recycled when a different bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The percent is part of the key, so avatars rounded differently are cached apart.
        return "round_by_percent_" + percent;
    }
}
