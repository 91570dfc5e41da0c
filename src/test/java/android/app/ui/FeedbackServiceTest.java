/*
 * Checks FeedbackService from both ends. A screen starts it only while the static Fb_Period switch
 * is on. Once started, it turns a developer reply found on the test server into a notification
 * that opens FeedbackUIV2. The switch and the notification are static state, so tearDown resets
 * both after each test.
 */
package android.app.ui;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.vvv.utils.AdSwitchUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackServiceTest {

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() {
        app = TestEnv.phone();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        FeedbackService.cleanNotification();
        // Reset so a later test sees the switch off, whichever test ran before it.
        AdSwitchUtils.Sws.Fb_Period.flag = false;
        server.close();
    }

    @Test
    public void aScreenStartsPollingOnlyWhenTheFbPeriodSwitchIsOn() {
        AdSwitchUtils.Sws.Fb_Period.flag = false;
        Robolectric.buildActivity(AboutUI.class).setup();
        // With the switch off, building the screen starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());

        AdSwitchUtils.Sws.Fb_Period.flag = true;
        Robolectric.buildActivity(AboutUI.class).setup();
        assertEquals(FeedbackService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aNewReplyOnTheServerIsNotifiedAndOpensFeedback() throws Exception {
        // The reply is filed under this package and the device's combined ID, which is where the
        // service's lookup for this device finds it.
        server.addDeveloperReply(app.getPackageName(), ACacheUtils.getCombinedID(), "您的问题已处理");
        // startCommand(0, 1) delivers one start with no flags and start id 1.
        ServiceController<FeedbackService> service = Robolectric.buildService(FeedbackService.class).create().startCommand(0, 1);
        final NotificationManager nm = app.getSystemService(NotificationManager.class);

        // The service fetches over the network off the main thread, so the test polls until the
        // notification is posted.
        TestEnv.await(() -> shadowOf(nm).getNotification(FeedbackService.FEEDBACK_NOTIFICATION_ID) != null);
        Notification notification = shadowOf(nm).getNotification(FeedbackService.FEEDBACK_NOTIFICATION_ID);
        assertEquals("您的问题已处理", shadowOf(notification).getContentText().toString());
        assertEquals(FeedbackUIV2.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Destroying the service ends its polling before the server closes in tearDown.
        service.destroy();
    }
}
