/*
 * Stand-in for LQRImagePicker's ImageGridActivity (com.lqr.imagepicker, served by no registry). Own
 * code written from this app's callers: instead of its own grid it hands on to the system's image
 * picker.
 */
package com.lqr.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's image picker with the {@link ImagePicker} settings (several images in multi
 * mode, up to the select limit) and finishes with result code 1004 and extra "extra_result_items",
 * an ArrayList of {@link ImageItem} whose path is a file of this app (a copy of the picked image, or
 * its crop when crop is on in single mode). Cancelled or failed picks finish with RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {

    private static final String TAG = "ImageGridActivity";
    private static final int RESULT_CODE_ITEMS = 1004;
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the picker is already open
        }
        ImagePicker picker = ImagePicker.getInstance();
        boolean multiple = picker.isMultiMode() && picker.getSelectLimit() > 1;
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.setType("image/*");
        get.addCategory(Intent.CATEGORY_OPENABLE);
        get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            startActivityForResult(get, REQUEST_PICK);
        } catch (ActivityNotFoundException noGetContent) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException noPicker) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ImagePicker picker = ImagePicker.getInstance();
            List<Uri> uris = pickedUris(data);
            // The system picker does not stop at the limit, so picks beyond it are dropped in the
            // order given. ImagePicker's grid refuses them instead.
            int limit = picker.isMultiMode() ? Math.max(1, picker.getSelectLimit()) : 1;
            for (int i = 0; i < uris.size() && items.size() < limit; i++) {
                try {
                    // ImagePicker hands back the image's own media-store path. This stub hands
                    // back a copy in the cache under a new name.
                    File file = copyToCache(uris.get(i), i);
                    // The centre is cut without asking. ImagePicker opens a crop screen where the
                    // user moves the image under the frame.
                    if (picker.isCrop() && !picker.isMultiMode()) {
                        file = crop(file, picker);
                    }
                    items.add(new ImageItem(file.getAbsolutePath()));
                } catch (IOException e) {
                    Log.w(TAG, "cannot read the picked image " + uris.get(i), e);
                }
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT_ITEMS, items);
            setResult(RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies the picked image into this app's cache, so its path stays readable. */
    private File copyToCache(Uri uri, int index) throws IOException {
        File file = new File(new File(getCacheDir(), "imagepicker"), System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null || !FileIOUtils.writeFileFromIS(file, in)) {
            throw new IOException("cannot copy " + uri + " to " + file);
        }
        return file;
    }

    /**
     * Cuts the largest centred part with the crop frame's proportions out of the image and saves it
     * at the output size as a JPEG beside it. An image that cannot be decoded is returned uncropped.
     */
    private static File crop(File source, ImagePicker picker) throws IOException {
        int outX = picker.getOutPutX();
        int outY = picker.getOutPutY();
        if (outX <= 0 || outY <= 0 || picker.getFocusWidth() <= 0 || picker.getFocusHeight() <= 0) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= outX
                && bounds.outHeight / (options.inSampleSize * 2) >= outY) {
            options.inSampleSize *= 2;
        }
        Bitmap image = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (image == null) {
            return source;
        }
        float aspect = (float) picker.getFocusWidth() / picker.getFocusHeight();
        int width = image.getWidth();
        int height = Math.round(width / aspect);
        if (height > image.getHeight()) {
            height = image.getHeight();
            width = Math.round(height * aspect);
        }
        int left = (image.getWidth() - width) / 2;
        int top = (image.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(cropped).drawBitmap(image,
                new Rect(left, top, left + width, top + height), new Rect(0, 0, outX, outY),
                new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        image.recycle();
        File target = new File(source.getParentFile(), "crop_" + source.getName());
        OutputStream out = new FileOutputStream(target);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
            cropped.recycle();
        }
        return target;
    }
}
