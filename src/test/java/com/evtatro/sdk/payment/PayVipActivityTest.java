/*
 * Runs the VIP purchase screen in Robolectric. setUp starts a StandInServer and a host activity.
 * startPayVip opens PayVipActivity through its start method and pumps the main looper until the
 * tier list has rows. Each test then drives clicks and waits on a toast, a dialog, a started
 * Intent or the orders the server recorded. PayTask.answerPaidForTest and
 * server.confirmPaymentsForTest decide whether the payment reports paid and whether the server
 * confirms it. OrderBeanV2.setOrderBean, updateOrderBean and hasViP let the tests seed the order,
 * recheck it and read the VIP state.
 */
package com.evtatro.sdk.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.Utils;
import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.evtatro.sdk.payment.vo.PayDlgVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP purchase job from PayVipActivity.start against the server and PayTask stand-ins, and the
 * order status it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PayVipActivityTest {

    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // ACacheUtils keeps its second copy on the device's shared storage: give it one.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "internal",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        // A new server for every test, so server.orders() starts empty; tearDown closes it.
        server = StandInServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // answerPaidForTest is static, so it is reset after every test; otherwise a paid answer
        // would carry into the next one.
        PayTask.answerPaidForTest(false);
        server.close();
    }

    @Test
    public void tiersShowWithTheDefaultSelectedAndTappingAnotherMovesThePrice() {
        PayVipActivity pay = startPayVip();
        RecyclerView list = pay.findViewById(R.id.rvVipList);
        // Four tiers are shown, and the row at index 2 is selected by default. The price field
        // ends with that tier's amount, 68.0.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("年度会员", text(list.getChildAt(2), R.id.tv_vip_type_name));
        assertTrue(price(pay).endsWith("68.0"));
        assertSelected(list, 2);

        // Clicking the first row's ll_vip_item must move both the selection and the price (to
        // 12.0); idle runs the UI updates the click posted.
        list.getChildAt(0).findViewById(R.id.ll_vip_item).performClick();
        idle();
        assertTrue(price(pay).endsWith("12.0"));
        assertSelected(list, 0);
    }

    @Test
    public void payingNeedsAContactAndEndsUnpaid() {
        PayVipActivity pay = startPayVip();
        // With the contact field still empty, pay must stop at a toast and send no order to the
        // server.
        pay.findViewById(R.id.tvbtnPay).performClick();
        idle();
        assertEquals("联系方式不能为空", latestToast());
        assertTrue(server.orders().isEmpty());

        ((EditText) pay.findViewById(R.id.etContactPhone)).setText("13800000000");
        pay.findViewById(R.id.tvbtnPay).performClick();
        // The order goes to the server off the main thread, so the test polls until the failure
        // toast appears. PayTask is not told to answer paid here, and the payment ends unpaid.
        waitFor(() -> "支付失败或已取消，请重试".equals(latestToast()));
        List<JSONObject> orders = server.orders();
        assertEquals(1, orders.size());
        // The order carries the default tier's price as text, and diy1 begins with the contact
        // number. paid stays false because the payment was not completed.
        assertEquals("68.0", orders.get(0).getString("money"));
        assertTrue(orders.get(0).getString("diy1").startsWith("13800000000"));
        assertFalse(orders.get(0).getBooleanValue("paid"));
    }

    @Test
    public void payAndTheAgreementDoNothingUntilTheTiersHaveLoaded() {
        PayVipActivity.start(host);
        // Only create() runs and the looper is never idled, so the tiers have not loaded when both
        // buttons are clicked. Neither click may start an activity or send an order.
        PayVipActivity pay = Robolectric.buildActivity(PayVipActivity.class, nextStarted()).create().get();
        ((EditText) pay.findViewById(R.id.etContactPhone)).setText("13800000000");
        pay.findViewById(R.id.tvbtnPay).performClick();
        pay.findViewById(R.id.tv_buy_agreement).performClick();
        assertNull(nextStarted());
        assertTrue(server.orders().isEmpty());
    }

    @Test
    public void aPaymentTheServerDoesNotConfirmGivesNoVip() {
        // PayTask now answers paid but the server does not confirm, so the screen must end at the
        // dialog showing that text, and the order must not make hasViP true.
        PayTask.answerPaidForTest(true);
        PayVipActivity pay = startPayVip();
        ((EditText) pay.findViewById(R.id.etContactPhone)).setText("13800000000");
        pay.findViewById(R.id.tvbtnPay).performClick();
        waitFor(() -> dialogShows("检查订单"));
        assertFalse(server.orders().get(0).getBooleanValue("paid"));
        assertFalse(OrderBeanV2.hasViP());
    }

    @Test
    public void aConfirmedPaymentShowsTheSuccessDialogAndTheOrderCheckFindsVip() {
        PayTask.answerPaidForTest(true);
        // The payment is both paid and confirmed. The success screen must be PayDlgActivity titled
        // pay_suc_dlg_title, and a fresh updateOrderBean must then find VIP.
        server.confirmPaymentsForTest(true);
        PayVipActivity pay = startPayVip();
        ((EditText) pay.findViewById(R.id.etContactPhone)).setText("13800000000");
        pay.findViewById(R.id.tvbtnPay).performClick();
        Intent[] started = new Intent[1];
        // The Intent is assigned inside the condition because nextStarted consumes it; reading it
        // again later would return null.
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(PayDlgActivity.class.getName(), started[0].getComponent().getClassName());
        PayDlgVO vo = (PayDlgVO) started[0].getSerializableExtra("paydlgvo");
        assertEquals(pay.getString(R.string.pay_suc_dlg_title), vo.getTitle());

        OrderBeanV2.updateOrderBean();
        waitFor(OrderBeanV2::hasViP);
    }

    @Test
    public void theStartOrderCheckDropsAVipTheServerDoesNotKnow() {
        // A paid order cached with a day left makes hasViP true until updateOrderBean checks with
        // the server, which has no such order and must drop it.
        OrderBeanV2.setOrderBean(vipOrder());
        assertTrue(OrderBeanV2.hasViP());
        OrderBeanV2.updateOrderBean();
        waitFor(() -> !OrderBeanV2.hasViP());
    }

    @Test
    public void popViPInfoDlgShowsPayDlgActivityForAVipOrder() {
        // With no VIP order cached, popViPInfoDlg starts nothing. Once vipOrder is cached, it
        // opens PayDlgActivity with the VIP title and content that contains the expiry text.
        PayVipActivity.popViPInfoDlg(host);
        assertNull(nextStarted());

        OrderBeanV2.setOrderBean(vipOrder());
        PayVipActivity.popViPInfoDlg(host);
        Intent intent = nextStarted();
        assertEquals(PayDlgActivity.class.getName(), intent.getComponent().getClassName());
        PayDlgActivity dlg = Robolectric.buildActivity(PayDlgActivity.class, intent).setup().get();
        assertEquals("欢迎您，尊贵的VIP会员", text(dlg.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(text(dlg.getWindow().getDecorView(), R.id.tv_content).contains("会员有效期至"));
    }

    private PayVipActivity startPayVip() {
        PayVipActivity.start(host);
        Intent intent = nextStarted();
        PayVipActivity pay = Robolectric.buildActivity(PayVipActivity.class, intent).setup().get();
        RecyclerView list = pay.findViewById(R.id.rvVipList);
        // The tiers arrive asynchronously, so this waits until the RecyclerView has laid out rows;
        // callers can then read rows by index.
        waitFor(() -> list.getChildCount() > 0);
        return pay;
    }

    private static OrderBeanV2 vipOrder() {
        OrderBeanV2 order = new OrderBeanV2();
        order.setPaid(true);
        // 86400000 ms is one day, so the order is still unexpired whenever the check runs.
        order.setDead_time(new Date(System.currentTimeMillis() + 86400000L));
        return order;
    }

    private static void assertSelected(RecyclerView list, int selected) {
        // Each attached row must show exactly one of the two radio images: rb_vip_type_item_press
        // only at the selected index, and rb_vip_type_item everywhere else.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(i == selected ? View.VISIBLE : View.GONE, row.findViewById(R.id.rb_vip_type_item_press).getVisibility());
            assertEquals(i == selected ? View.GONE : View.VISIBLE, row.findViewById(R.id.rb_vip_type_item).getVisibility());
        }
    }

    private static String price(Activity pay) {
        return ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads and removes the next start recorded on the application; returns null when none is
     * queued.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The latest toast's text, from utilcode's own toast view or a plain toast. */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // No toast shown yet gives null, so equals checks in waitFor simply fail and polling
        // continues.
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, and only a TextView whose whole text equals
        // the string.
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds; network answers come from other threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds. Each round runs the queued main-looper work, tests the
        // condition, then sleeps 20 ms so background threads can deliver their answers.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            sleep(20);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turns the checked exception into an unchecked one so the lambdas and helpers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
