/*
 * Blurs an image as a Picasso transformation. The constructor creates one RenderScript context,
 * and each later transform call reuses it. transform copies the source into a mutable ARGB_8888
 * bitmap, runs the Gaussian blur intrinsic over it, and writes the result back into that copy. It
 * then recycles the source, so each call returns a new bitmap.
 */
package com.valsavia.wechat.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class PicassoBlurTransform implements Transformation {

    /**
     * This context is kept for the life of the transformation and is not destroyed here; only the
     * per-call allocations and script are.
     */
    RenderScript renderScript;

    public PicassoBlurTransform(Context context){
        // 创建RenderScript内核对象
        renderScript = RenderScript.create(context);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The copy must be mutable because output.copyTo writes into it, and ARGB_8888 matches the
        // four-byte U8_4 element the blur script uses.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // 创建要处理的bitmap的Allocation
        Allocation input = Allocation.createFromBitmap(
                renderScript,
                bitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED);

        // Allocation将用于脚本分配
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        // 创建模糊效果的实例/这里采用高斯模糊
        ScriptIntrinsicBlur blurEffect = ScriptIntrinsicBlur.create(
                renderScript,
                Element.U8_4(renderScript));

        // 脚本的输入Allocation。
        blurEffect.setInput(input);

        // 配置输出Allocation，并运行脚本
        float radius = 25.0F;

        // 模糊结果的半径，模糊效果着色器的可能值为0.0到25.0.
        blurEffect.setRadius(radius);

        blurEffect.forEach(output);

        output.copyTo(bitmap);
        input.destroy();
        output.destroy();
        blurEffect.destroy();

        // A different bitmap is returned, so the source is recycled and must not be used after
        // this line.
        source.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        // The key is a constant, so every instance shares the same cache entries.
        return "blur";
    }
}
