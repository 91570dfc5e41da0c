/*
 * Returns a subfolder, named by a string resource, of the external DCIM path, creating it when
 * missing; the creation result is ignored, so the path is returned either way.
 */
package com.valsavia.screenshot.util;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.valsavia.screenshot.R;

public class MyDir {
    public static String getImgExportDir(Context context) {
        String path = PathUtils.getExternalDcimPath() + "/" + context.getString(R.string.img_export_dir);
        FileUtils.createOrExistsDir(path);
        return path;
    }
}
