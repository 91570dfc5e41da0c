package com.valsavia.wechat.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners by a percent of the shorter side: 12 gives slightly rounded corners, 50 a circle
 * (for a square image).
 */
public class PicassoRoundByPercentTransform implements Transformation {
    private int percent;

    public PicassoRoundByPercentTransform(int percent) {
        this.percent = percent;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        float radius = Math.min(width, height) * percent / 100f;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "transformation roundByPercent " + percent;
    }
}
