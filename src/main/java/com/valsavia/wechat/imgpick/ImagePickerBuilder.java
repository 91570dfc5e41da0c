/*
 * Sets up the shared ImagePicker for choosing one image from the gallery, with no camera button
 * and optional cropping, then opens the picker grid for a result. start4PickSingleImg configures
 * first and launches second, so the grid opens with these settings in place.
 */
package com.valsavia.wechat.imgpick;

import android.app.Activity;
import android.content.Intent;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.lqr.imagepicker.view.CropImageView;

public class ImagePickerBuilder {

    /**
     * The chosen image comes back to the caller's onActivityResult under requestResult.
     */
    public static void start4PickSingleImg(Activity context, int requestResult, boolean isCrop) {
        set2PickSingle(isCrop);
        Intent intent = new Intent(context, ImageGridActivity.class);
        context.startActivityForResult(intent, requestResult);
    }

    public static void set2PickSingle(boolean isCrop) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerPicassoImageLoader());
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(isCrop);        //裁剪
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);    //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

}
