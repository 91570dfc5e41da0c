/*
 * Stand-in for mediapicker's PickerActivity (com.dmcbig.mediapicker, served by no registry). Own code
 * written from this app's callers: instead of its own grid it hands on to the system's image picker.
 */
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.dmcbig.mediapicker.entity.Media;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Opens the system's image picker (several images when extra "max_select_count" is above 1) and
 * finishes with result code 19901026 and extra "select_result", an ArrayList of {@link Media} whose
 * path is a copy of the picked image in this app's cache, at most max_select_count of them. The app
 * only picks images (extra "select_mode"), so that is all this picker offers. Cancelled or failed
 * picks finish with RESULT_CANCELED.
 */
public class PickerActivity extends Activity {

    private static final String TAG = "PickerActivity";
    private static final int RESULT_CODE_SELECTED = 19901026;
    private static final String EXTRA_SELECT_RESULT = "select_result";
    private static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the picker is already open
        }
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.setType("image/*");
        get.addCategory(Intent.CATEGORY_OPENABLE);
        get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectCount() > 1);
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

    private int maxSelectCount() {
        return Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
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
        }
        ArrayList<Media> selected = new ArrayList<>();
        for (int i = 0; i < uris.size() && selected.size() < maxSelectCount(); i++) {
            try {
                selected.add(new Media(copyToCache(uris.get(i), i).getAbsolutePath()));
            } catch (IOException e) {
                Log.w(TAG, "cannot read the picked image " + uris.get(i), e);
            }
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_SELECT_RESULT, selected);
            setResult(RESULT_CODE_SELECTED, result);
        }
        finish();
    }

    /** Copies the picked image into this app's cache, so its path stays readable. */
    private File copyToCache(Uri uri, int index) throws IOException {
        // The library hands back the picked file's own path, not a copy.
        File file = new File(new File(getCacheDir(), "mediapicker"), System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null || !FileIOUtils.writeFileFromIS(file, in)) {
            throw new IOException("cannot copy " + uri + " to " + file);
        }
        return file;
    }
}
