/*
 * Checks that XMBSelectorRelativeLayout swaps its background while pressed and puts back the very
 * drawable it had once released.
 */
package com.valsavia.screenshot.view;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import com.valsavia.screenshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class XMBSelectorRelativeLayoutTest {

    /**
     * A single-pointer event at (1,1) with no meta state, with down time and event time equal.
     */
    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 1, 1, 0);
    }

    @Test
    public void pressDarkensTheAppBackgroundAndReleaseRestoresIt() {
        XMBSelectorRelativeLayout button = new XMBSelectorRelativeLayout(RuntimeEnvironment.getApplication());
        Drawable normal = ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), R.drawable.tab_index);
        button.setBackground(normal);

        button.onTouchEvent(event(MotionEvent.ACTION_DOWN));
        assertNotSame(normal, button.getBackground());

        button.onTouchEvent(event(MotionEvent.ACTION_UP));
        // assertSame compares identity, so a rebuilt copy of the normal drawable would fail.
        assertSame(normal, button.getBackground());
    }
}
