/*
 * Checks that analytics reports reach the StandInServer only while the Collect switch is on. setUp
 * starts the server and runs AdSwitchUtils.initAdInfo. The test first sends an event and an error
 * with Collect off and expects nothing on the server. It then turns Collect on and polls until
 * exactly one event report and one error report arrive. tearDown resets the static Collect flag
 * and calls Mtas.onKillProcess, so a later test does not inherit either.
 */
package com.normedex.vvv.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MtasTest {

    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initAdInfo sets the switch values the test reads, such as mta_url, which must equal
        // Mtas.defMtaUrl.
        AdSwitchUtils.getInstance(activity).initAdInfo();
    }

    @After
    public void tearDown() {
        AdSwitchUtils.Sws.Collect.flag = false;
        Mtas.onKillProcess(activity);
        server.close();
    }

    @Test
    public void reportsPassTheAnalyticsStandInsAndReachTheMtaServerOnlyWhileCollecting() throws Exception {
        assertEquals(Mtas.defMtaUrl, AdSwitchUtils.Vs.mta_url.value);

        Mtas.onResume(activity);
        AdSwitchUtils.reportEvent(activity, AdSwitchUtils.SjType.app_begin);
        AdSwitchUtils.reportError(activity, "NiN: not collected");
        Mtas.onPause(activity);
        // A fixed 300 ms pause gives any report sent by mistake time to arrive before the test
        // asserts that none did.
        Thread.sleep(300);
        assertTrue(server.reports().isEmpty());

        AdSwitchUtils.Sws.Collect.flag = true;
        AdSwitchUtils.reportEvent(activity, AdSwitchUtils.SjType.rate_ok);
        AdSwitchUtils.reportError(activity, "crash: collected");
        long end = System.currentTimeMillis() + 30000;
        // Polls for up to 30 seconds for both reports. Their arrival order is not fixed, so below
        // each report is matched by its path rather than its position.
        while (server.reports().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<JSONObject> reports = server.reports();
        assertEquals(2, reports.size());
        for (JSONObject report : reports) {
            if ("/mta/send_event".equals(report.getString("path"))) {
                assertEquals("rate_ok", report.getString("eid"));
            } else {
                assertEquals("/mta/report_big_data", report.getString("path"));
                assertEquals("crash: collected", report.getString("data"));
            }
        }
    }
}
