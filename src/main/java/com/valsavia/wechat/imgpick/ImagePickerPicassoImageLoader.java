/*
 * Lets the image picker draw local image files through Picasso, turning each path into a file URI
 * and filling the view with a 200 by 200 center-cropped thumbnail.
 */
package com.valsavia.wechat.imgpick;

import android.app.Activity;
import android.widget.ImageView;

import com.lqr.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

public class ImagePickerPicassoImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Picasso.get()
                .load("file://" + path)                      //图片路径
                .resize(200, 200)    //调整图片的大小
                .centerCrop()               //长或者宽超出的部分不显示
                .into(imageView);          //load数据容器
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
