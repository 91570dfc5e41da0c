/*
 * Stand-in for imageeditlibrary's EditImageActivity (com.xinlan.imageeditlibrary, served by no
 * registry). A plain stand-in that EDITS NOTHING: it copies the image unchanged from intent extra
 * "file_path" to extra "extra_output" and finishes with RESULT_OK (RESULT_CANCELED when the copy
 * fails). The requested edit ("functionType") is not carried out.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditImageActivity extends Activity {

    private static final String TAG = "EditImageActivity";
    private static final String FILE_PATH = "file_path";
    private static final String EXTRA_OUTPUT = "extra_output";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent theme keeps this stub from showing anything, unlike the library's
        // activity, which opens an editing screen for the user.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra(FILE_PATH);
        String output = getIntent().getStringExtra(EXTRA_OUTPUT);
        try {
            if (source == null || output == null) {
                throw new IOException("file_path and extra_output are both needed");
            }
            copy(new File(source), new File(output));
            Intent result = new Intent();
            result.putExtra(FILE_PATH, source);
            result.putExtra(EXTRA_OUTPUT, output);
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            Log.w(TAG, "cannot copy " + source + " to " + output, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static void copy(File source, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
