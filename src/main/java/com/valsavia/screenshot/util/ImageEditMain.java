/*
 * Entry points for the image flow, started from a fragment. startChoiceImage opens Matisse to pick
 * one image and returns under REQUEST_CODE_CHOOSE; start opens EditImageActivity on a file and
 * returns under REQUESET_CODE_IMAGE_EDIT. Both launch through the fragment, so results arrive in
 * that fragment's onActivityResult, which tells the two apart by these request codes.
 */
package com.valsavia.screenshot.util;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.valsavia.screenshot.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

public class ImageEditMain {

    public static final int REQUEST_CODE_CHOOSE = 1314;
    public static final int REQUESET_CODE_IMAGE_EDIT = 21;

    public static void startChoiceImage(Fragment fragment) {
        // One image only, with no selection counter and images alone; PicassoEngine reports no
        // animated GIF support, so GIFs appear as still frames.
        Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    public static void start(Fragment fragment, String filePath, String toPath, int functionType) {
        // An empty or null path launches nothing, so no result comes back for that call.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent it = new Intent(fragment.getContext(), EditImageActivity.class);
        it.putExtra("file_path", filePath);
        // toPath is passed exactly as given, null included.
        it.putExtra("extra_output",
                toPath);
        it.putExtra("functionType", functionType);
        fragment.startActivityForResult(it, REQUESET_CODE_IMAGE_EDIT);
    }

    public static void start(Fragment fragment, String filePath, int functionType) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent it = new Intent(fragment.getContext(), EditImageActivity.class);
        it.putExtra("file_path", filePath);
        it.putExtra("extra_output",
                MyDir.getImgExportDir(fragment.getContext()) + "/" + System.currentTimeMillis() + ".jpg");
        it.putExtra("functionType", functionType);
        fragment.startActivityForResult(it, REQUESET_CODE_IMAGE_EDIT);
    }

}
