/*
 * Static helpers for the chat-home screen tests. click taps a view by id and drains the main
 * looper. text and toastText read a TextView's text or the latest toast's message. pickImage fakes
 * a pick through the image picker.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the mock chat home's tests do on its screens. */
final class Screens {

    private Screens() {
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toastText() {
        // Throws NullPointerException when no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Clicks the button that opens ImagePickerBuilder's picker and answers with one image the way
     * ImageGridActivity answers. Returns the picked file.
     */
    static File pickImage(Activity activity, int buttonId) throws IOException {
        // the app copies picked images under its external DCIM folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A three-byte file in the cache dir is enough to give the picked item a real path.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        click(activity, buttonId);
        // The button must start the picker for a result, and the request intent is handed back in
        // receiveResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());

        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(picked.getPath()));
        // The answer is request code 1004 with the ArrayList of ImageItem under
        // extra_result_items. The idle that follows runs the screen's handling of it.
        shadowOf(activity).receiveResult(request, 1004, new Intent().putExtra("extra_result_items", items));
        shadowOf(Looper.getMainLooper()).idle();
        return picked;
    }
}
