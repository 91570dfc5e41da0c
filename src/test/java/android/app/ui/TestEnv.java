package android.app.ui;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import com.blankj.utilcode.util.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What these screens find on a phone: utilcode started, a mounted primary storage (ACacheUtils keeps its values there). */
final class TestEnv {

    static Application phone() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The volume is backed by a directory in the app's cache, so what is written to it stays
        // within the test's files.
        File dir = new File(app.getCacheDir(), "storage-primary");
        dir.mkdirs();
        // The volume must be primary and mounted, because ACacheUtils keeps values on the primary
        // volume.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", dir, "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsEmulated(true).setIsRemovable(false).build());
        return app;
    }

    /** Idles the main looper until the condition holds: requests answer on OkHttp's threads. */
    static void await(Callable<Boolean> condition) throws Exception {
        // A 30 s limit makes a lost response fail the test instead of hanging it.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            // Idling after each pause runs the callbacks that OkHttp's threads posted to the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
