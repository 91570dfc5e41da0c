/*
 * Robolectric tests of the wallet screen. The edit helper taps a value, types into the dialog that
 * opens and presses OK. The first test checks the formatted text and the stored WechatAppInfoBean
 * value after each edit, and checks that bad input is refused. The second test sets the VIP switch
 * and VIP flags and then pauses and resumes the activity, so it re-reads them before the watermark
 * is checked.
 */
package com.valsavia.wechat;

import static com.valsavia.wechat.ChatTestSupport.click;
import static com.valsavia.wechat.ChatTestSupport.latestDialog;
import static com.valsavia.wechat.ChatTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.util.WechatVIPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WechatWalletActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(WechatWalletActivity wallet, int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }

    /** Taps a value, types into the InputDialog and presses OK; returns the dialog. */
    private static Dialog edit(WechatWalletActivity wallet, int id, String input) {
        // The dialog opened by the tap is fetched with latestDialog, and its input and OK button
        // are used.
        click(wallet.findViewById(id));
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(input);
        click(dialog.findViewById(R.id.btn_ok));
        return dialog;
    }

    @Test
    public void editsAreSavedAndABadNumberIsRefused() {
        WechatWalletActivity wallet = Robolectric.buildActivity(WechatWalletActivity.class).setup().get();
        // With nothing stored, the balance shows as ¥0.00. After "0.5" it shows with two decimals
        // as ¥0.50.
        assertEquals("¥0.00", text(wallet, R.id.tv_lingqian));
        edit(wallet, R.id.tv_lingqian, "0.5");
        assertEquals("¥0.50", text(wallet, R.id.tv_lingqian));

        // An accepted edit closes the dialog.
        assertFalse(edit(wallet, R.id.tv_lingqian, "1234.5").isShowing());
        edit(wallet, R.id.btn_linqiantong, "88");
        edit(wallet, R.id.tv_lingqiantong_shouyilv, "2.5");
        assertEquals("¥1234.50", text(wallet, R.id.tv_lingqian));
        assertEquals("¥88.00", text(wallet, R.id.tv_lingqiantong));
        assertEquals("收益率2.50%", text(wallet, R.id.tv_lingqiantong_shouyilv));

        // btn_linqian edits the same balance as tv_lingqian. "12元" is not a number, so it is
        // refused, the dialog stays open and both the stored "1234.50" and its text keep their
        // values.
        Dialog refused = edit(wallet, R.id.btn_linqian, "12元");
        assertEquals("输入格式错误！", toast());
        assertTrue(refused.isShowing());
        assertEquals("1234.50", WechatAppInfoBean.get(app).getLingqian());
        assertEquals("¥1234.50", text(wallet, R.id.tv_lingqian));
    }

    @Test
    public void watermarkOnlyWithTheSwitchOnAndNoVip() {
        // Both flags are set before the activity starts, so its first state is known.
        WechatVIPUtil.setVIPSwitch(app, false);
        WechatVIPUtil.setVIP(app, false);
        ActivityController<WechatWalletActivity> controller =
                Robolectric.buildActivity(WechatWalletActivity.class).setup();
        View watermark = controller.get().findViewById(R.id.vg_not_vip_watermark);
        assertEquals(View.GONE, watermark.getVisibility());

        WechatVIPUtil.setVIPSwitch(app, true);
        // The activity re-reads the flags on resume. The watermark shows only while the switch is
        // on and the user is not VIP.
        controller.pause().resume();
        assertEquals(View.VISIBLE, watermark.getVisibility());

        WechatVIPUtil.setVIP(app, true);
        controller.pause().resume();
        assertEquals(View.GONE, watermark.getVisibility());
    }
}
