package com.valsavia.wechat.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// instrumented so the cache's clock is Robolectric's, which the test moves on
@Config(instrumentedPackages = "com.normedex.sdk.utils")
public class WechatVIPUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void paySwitchIsOffUntilSetAndFollowsTheLastSetting() {
        assertFalse(WechatVIPUtil.isVIPSwitch(context));
        WechatVIPUtil.setVIPSwitch(context, true);
        assertTrue(WechatVIPUtil.isVIPSwitch(context));
        WechatVIPUtil.setVIPSwitch(context, false);
        assertFalse(WechatVIPUtil.isVIPSwitch(context));
    }

    @Test
    public void vipFlagWithSaveTimeEndsWhenItExpires() {
        assertFalse(WechatVIPUtil.isVIP(context));
        WechatVIPUtil.setVIP(context, true, 3600);
        assertTrue(WechatVIPUtil.isVIP(context));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3601));
        assertFalse(WechatVIPUtil.isVIP(context));

        WechatVIPUtil.setVIP(context, true);
        ShadowSystemClock.advanceBy(Duration.ofDays(30));
        assertTrue(WechatVIPUtil.isVIP(context));
        WechatVIPUtil.setVIP(context, false);
        assertFalse(WechatVIPUtil.isVIP(context));
    }
}
