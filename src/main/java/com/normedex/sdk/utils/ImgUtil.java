/*
 * Saves a remote image to the shared pictures folder: XMBOkHttp fetches the bytes, they are
 * written to a file with a time-stamped name, and the media scanner is told of the file so the
 * gallery lists it.
 */
package com.normedex.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;
import com.valsavia.mta.util.XMBOkHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ImgUtil {

    /**
     * Downloads the image at url into the pictures folder, adds it to the gallery and tells the
     * user how it went.
     */
    public static void donwloadImg(final Activity activity, final String url) {
        // Callbacks arrive on an OkHttp worker thread, apart from a URL that XMBOkHttp cannot
        // parse, which it reports at once on the caller's thread with a null call.
        XMBOkHttp.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("图片保存失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A status outside 2xx takes the same path as a write error: into the
                        // catch below, so the user sees the failure message.
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The result of mkdirs is ignored; if the folder cannot be made,
                    // FileOutputStream throws and the catch reports failure.
                    dir.mkdirs();
                    String name = Uri.parse(url).getLastPathSegment();
                    // The millisecond prefix keeps two saves of one URL apart, e.g.
                    // <millis>_cat.jpg; a URL with no last path segment gets image.jpg.
                    File file = new File(dir, System.currentTimeMillis() + "_"
                            + (StringUtils.isNullStr(name) ? "image.jpg" : name));
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(response.body().bytes());
                    } finally {
                        out.close();
                    }
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    ToastUtils.showShort("图片已保存至" + file.getAbsolutePath());
                } catch (Exception e) {
                    ToastUtils.showShort("图片保存失败");
                } finally {
                    // Closing here releases the connection on every path, whether the save worked
                    // or failed.
                    response.close();
                }
            }
        });
    }
}
