/*
 * Drives PayDlgActivity through PayDlgActivity.start from a plain host activity. Each test starts
 * the dialog, takes the Intent that Robolectric recorded on the application, and builds
 * PayDlgActivity from that Intent, so the extras arrive exactly as start packed them. With a
 * callback and setCancel(false), back is ignored and ok reaches the callback without finishing.
 * With no callback, ok finishes the dialog.
 */
package com.evtatro.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.evtatro.sdk.payment.vo.PayDlgVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PayDlgActivity, the payment part's dialog screen, as PayDlgActivity.start opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDlgActivityTest {

    private Activity host;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsTheTextsAndOkGoesToTheCallbackWhileBackIsRefused() {
        PayDlgVO vo = new PayDlgVO("支付成功", "会员已开通", "立即体验");
        vo.setCancel(false);
        // A one-element array lets the anonymous callback record the call, because a captured
        // local must be effectively final.
        boolean[] sure = new boolean[1];
        PayDlgActivity.start(host, vo, new IPayDlgDefCallback() {
            @Override
            public void sure() {
                sure[0] = true;
            }
        });
        PayDlgActivity dlg = open();
        assertEquals("支付成功", text(dlg, R.id.tv_title));
        assertEquals("会员已开通", text(dlg, R.id.tv_content));
        assertEquals("立即体验", text(dlg, R.id.tv_ok));
        assertEquals(View.GONE, dlg.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, dlg.findViewById(R.id.tv_neutral).getVisibility());

        // setCancel(false) above is what makes back leave the dialog open here.
        dlg.onBackPressed();
        assertFalse(dlg.isFinishing());
        dlg.findViewById(R.id.tv_ok).performClick();
        assertTrue(sure[0]);
        assertFalse(dlg.isFinishing());
    }

    @Test
    public void withoutACallbackAnyButtonClosesTheDialog() {
        PayDlgActivity.start(host, new PayDlgVO("欢迎您，尊贵的VIP会员", "会员有效期至", "返回上级"));
        PayDlgActivity dlg = open();
        dlg.findViewById(R.id.tv_ok).performClick();
        assertTrue(dlg.isFinishing());
    }

    private static PayDlgActivity open() {
        // getNextStartedActivity removes the Intent from Robolectric's queue, so each start can be
        // read only once; it returns null when nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayDlgActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayDlgActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
