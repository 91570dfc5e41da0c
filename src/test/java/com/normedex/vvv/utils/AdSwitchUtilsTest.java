package com.normedex.vvv.utils;

import com.normedex.crash.utils.CrashApp;
import com.normedex.sdk.utils.DateUtils;
import com.normedex.vvv.utils.AdSwitchUtils.Ads;
import com.normedex.vvv.utils.AdSwitchUtils.Sws;
import com.normedex.vvv.utils.AdSwitchUtils.Vs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdSwitchUtilsTest {
    /**
     * Keys joined by "$$": one _open, one _close, one _id and one value key.
     */
    private static final String KEYS = "tab_open$$boot_close$$gg_id$$mta_url";

    @Test
    public void myContainsReadsCloseAndIdKeysAsOnUnlessListedOthersAsOffUnlessListed() {
        // A listed _close or _id key reads false and an unlisted one true; an _open key the other
        // way round. Case is ignored (GG_ID matches gg_id). A blank list or a null key gives
        // false.
        assertFalse(AdSwitchUtils.myContains(KEYS, "boot_close"));
        assertTrue(AdSwitchUtils.myContains(KEYS, "rate_close"));
        assertFalse(AdSwitchUtils.myContains(KEYS, "GG_ID"));
        assertTrue(AdSwitchUtils.myContains(KEYS, "qq_id"));
        assertTrue(AdSwitchUtils.myContains(KEYS, "tab_open"));
        assertFalse(AdSwitchUtils.myContains(KEYS, "kw_open"));
        assertFalse(AdSwitchUtils.myContains(" ", "rate_close"));
        assertFalse(AdSwitchUtils.myContains(KEYS, null));
    }

    @Test
    public void swsKeyIsCloseBeforeAllAndOpenFromAllOn() {
        assertEquals("c10_close", Sws.C10.getKey());
        assertEquals("all_open", Sws.All.getKey());
        assertEquals("notice_open", Sws.Notice.getKey());
    }

    @Test
    public void configAdSwVSetsEachSwitchFromTheKeyList() {
        // The flags live on enum constants and are shared between tests, so each test sets them
        // before reading.
        AdSwitchUtils utils = AdSwitchUtils.getInstance(null);
        utils.configAdSwV(KEYS);
        assertTrue(Sws.Tab.flag);
        assertFalse(Sws.Boot.flag);
        assertTrue(Sws.Rate.flag);
        assertFalse(Sws.Notice.flag);
        assertFalse(Ads.Gg.flag);
        assertTrue(Ads.Qq.flag);
        // A value key reads true only when listed.
        assertTrue(Vs.mta_url.flag);
        assertFalse(Vs.fb_period.flag);
    }

    @Test
    public void allOpenAndAllCloseOverrideEveryOtherKey() {
        AdSwitchUtils utils = AdSwitchUtils.getInstance(null);
        // all_open, in any case, overrides the keys before it, and all_close does the same below.
        utils.configAdSwV("boot_close$$gg_id$$ALL_OPEN");
        assertTrue(Sws.Boot.flag && Sws.Notice.flag && Ads.Gg.flag && Vs.fb_period.flag);

        utils.configAdSwV("tab_open$$all_close");
        assertFalse(Sws.Tab.flag || Sws.Rate.flag || Ads.Qq.flag || Vs.mta_url.flag);
    }

    /** The app's channel (manifest meta-data) with a switch, stored as the version value, is applied. */
    @Test
    public void aVersionValueForTheAppsChannelIsApplied() {
        AdSwitchUtils.getInstance(RuntimeEnvironment.getApplication()).setCurChannelValue(Sws.Tab.open());
        assertTrue(Sws.Tab.flag);
        assertFalse(Sws.Notice.flag);
    }

    /** The safe days after the build date count every year between the two dates, either way. */
    @Test
    public void safeDaysCountEveryYearBetweenTheDates() {
        // The two dates are 730 days apart, more than 700.
        assertTrue(DateUtils.isSafetyDay("2026/12/13", "2024/12/13", 700));
        assertFalse(DateUtils.isSafetyDay("2024/12/13", "2026/12/13", -700));
    }

    /**
     * The app starts the switches (CrashApp). With the channel channel_mix, no online values and no
     * build date in the APK, the release date 2066/06/06 applies, so the app is not past its safe
     * days: level 0 leaves every switch off but Ver_Sp, and the values take their defaults.
     */
    @Test
    @Config(application = CrashApp.class)
    public void theAppStartSetsTheDefaults() {
        // CrashApp has already run at start, before the test body.
        assertEquals(Mtas.defMtaUrl, Vs.mta_url.value);
        assertEquals("600", Vs.fb_period.value);
        assertTrue(Sws.Ver_Sp.flag);
        assertFalse(Sws.C1.flag);
        assertFalse(Sws.Fb_Period.flag);
        assertFalse(Ads.Gg.flag);
    }
}
