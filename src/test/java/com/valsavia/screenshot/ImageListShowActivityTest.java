/*
 * Creates files with chosen modification times in a TemporaryFolder and opens
 * ImageListShowActivity on that folder through the path extra. The first test expects only the
 * image files, matched by extension in either case, sorted newest first. A tap on a row must start
 * ImageShowActivity with that File as the img extra. The second test expects an empty data list
 * and the adapter's empty view with its text.
 */
package com.valsavia.screenshot;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The exported-image list: which files it shows, in which order, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class ImageListShowActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Robolectric creates no manifest provider: this one hands Picasso.get() its context, as at app start. */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private File file(String name, long modified) throws IOException {
        File file = folder.newFile(name);
        // Modification time decides the list order; the values are milliseconds, and only their
        // relative order matters.
        file.setLastModified(modified);
        return file;
    }

    private static ImageListShowActivity open(File dir) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageListShowActivity.class)
                .putExtra("path", dir.getAbsolutePath());
        ImageListShowActivity list = Robolectric.buildActivity(ImageListShowActivity.class, intent).setup().get();
        // The main looper is drained before the data is read, so any work the list posts has run.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void showsOnlyImagesNewestFirstAndATapOpensTheViewer() throws Exception {
        File old = file("old.jpg", 1_000_000L);
        File upper = file("shot.PNG", 3_000_000L);
        File jpeg = file("b.jpeg", 2_000_000L);
        File gif = file("a.gif", 4_000_000L);
        // notes.txt and noext are newer than every image, so if they passed the filter they would
        // come first and break the expected list.
        file("notes.txt", 5_000_000L);
        file("noext", 6_000_000L);

        ImageListShowActivity list = open(folder.getRoot());
        RecyclerView rv = list.findViewById(R.id.rv);
        // Newest first: gif 4,000,000, then PNG 3,000,000, then jpeg 2,000,000, then jpg
        // 1,000,000. The upper-case .PNG must count as an image.
        assertEquals(Arrays.asList(gif, upper, jpeg, old), ((BaseQuickAdapter) rv.getAdapter()).getData());

        // Position 1 holds shot.PNG, the File the viewer must receive.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(upper, started.getSerializableExtra("img"));
        ImageShowActivity viewer = Robolectric.buildActivity(ImageShowActivity.class, started).setup().get();
        assertNotNull(viewer.photoView);
    }

    @Test
    public void aFolderWithoutImagesShowsTheEmptyView() throws Exception {
        file("notes.txt", 1_000_000L);

        RecyclerView rv = open(folder.getRoot()).findViewById(R.id.rv);
        assertEquals(0, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        // With no data, the RecyclerView's only child is the adapter's empty view.
        assertEquals("还没有导出的图片", ((TextView) rv.getChildAt(0)).getText().toString());
    }
}
