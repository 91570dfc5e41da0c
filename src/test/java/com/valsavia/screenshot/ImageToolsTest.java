/*
 * Follows the first tab's crop tool from MainActivity. Clicking btn_cut_img starts a GET_CONTENT
 * pick, and the test feeds back a temporary file's Uri. MainActivity then starts EditImageActivity
 * with functionType 4, and the editor's own result is handed back unchanged. The test expects
 * exactly one exported file in MyDir.getImgExportDir with the picked bytes. The positive button of
 * the latest dialog must then open ImageListShowActivity listing exactly that file.
 */
package com.valsavia.screenshot;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.PicassoProvider;
import com.valsavia.screenshot.util.MyDir;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An image tool of the first tab, from the pick to the list of exported images. */
@RunWith(RobolectricTestRunner.class)
public class ImageToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // DCIM holds the export folder
        Robolectric.setupContentProvider(PicassoProvider.class); // as the app's start creates it
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEditedImageLandsInTheExportFolderAndTheDialogOpensTheListShowingIt() throws Exception {
        File picked = folder.newFile("picked.jpg");
        // Three bytes are enough, because the export is compared with the picked file byte for
        // byte.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        main.findViewById(R.id.btn_cut_img).performClick();
        idle();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult delivers onActivityResult as a picker would, with the file Uri as the
        // result data.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();

        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(4, edit.getIntExtra("functionType", 0));
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        // The editor is set up but makes no edit; whatever result code and Intent it set are
        // forwarded to MainActivity as they are.
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();

        // Exactly one file must appear, with the same bytes as the picked one; the list screen
        // below must show this same file.
        File[] exported = new File(MyDir.getImgExportDir(main)).listFiles();
        assertEquals(1, exported.length);
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(exported[0].toPath()));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageListShowActivity.class.getName(), listIntent.getComponent().getClassName());
        ImageListShowActivity list = Robolectric.buildActivity(ImageListShowActivity.class, listIntent).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(Arrays.asList(exported), ((BaseQuickAdapter) rv.getAdapter()).getData());
    }
}
