/*
 * Drives the feedback chat screen against the test server, which records every message sent and
 * serves replies added to it. The tests cover where the device ID's data and the contact are
 * cached, refusing a blank message, asking for a contact before the first send, and the chat list
 * after a refresh. They also trace the static hasLatestNews and cacheLatesNews pair through a set
 * of message ids. Each test starts a fresh server and closes it afterwards.
 */
package android.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.OpenMtaSDK.R;
import com.normedex.sdk.ui.vo.FeedBackBean;
import com.normedex.sdk.utils.ACache;
import com.normedex.sdk.utils.ACacheUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackUIV2Test {

    private StandInServer server;

    @Before
    public void setUp() {
        TestEnv.phone();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Opens the screen and waits for its first list from the server. */
    private FeedbackUIV2 open() throws Exception {
        // The screen loads its list from the server on another thread, so open returns only once
        // that list has arrived.
        final FeedbackUIV2 ui = Robolectric.buildActivity(FeedbackUIV2.class).setup().get();
        TestEnv.await(() -> ui.mAdapter.getData().size() > 0);
        return ui;
    }

    /**
     * Idling after the click lets the toast, dialog or request the click produced appear before
     * the caller asserts.
     */
    private static void send(FeedbackUIV2 ui, String text) {
        ui.etContent.setText(text);
        ui.findViewById(R.id.tvSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the list shows, laid out. */
    private static List<View> rows(FeedbackUIV2 ui) {
        // The list is measured and laid out by hand at 480 by 4000 pixels. The tall height lets
        // every row of these short lists become a child to inspect.
        RecyclerView rv = ui.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tvContent)).getText().toString();
    }

    /**
     * The drawable resource a bubble was created from tells a user message (green) from a
     * developer reply (white).
     */
    private static int bubble(View row) {
        return shadowOf(row.findViewById(R.id.tvContent).getBackground()).getCreatedFromResId();
    }

    /**
     * The user ID's series (raw IMEI and device data) stays in the app's own cache, off shared
     * storage; with no shared storage at all the contact is still kept in the app's cache.
     */
    @Test
    public void theCacheKeepsDeviceDataOffSharedStorageAndWorksWithoutIt() throws Exception {
        // Called first so the ID's series has been created before its location is checked.
        ACacheUtils.getCombinedID();
        // The series must not appear under the shared-storage cache path.
        assertNull(ACache.get(new File(ACacheUtils.getCachePath())).getAsString("CombinedID_Series"));
        assertNotNull(ACacheUtils.getCacheSeries());

        // With every storage volume removed, the contact saved next must still be read back from
        // the app's cache.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).resetStorageVolumeList();
        ACacheUtils.setCacheValue(FeedbackUIV2.NEWS_CONTACT_KEY, "qq 10001");
        assertEquals("qq 10001", open().getContact());
    }

    @Test
    public void anEmptyMessageIsRefused() throws Exception {
        // A saved contact makes send skip the contact dialog, so only the blank check can stop the
        // message.
        ACacheUtils.setCacheValue(FeedbackUIV2.NEWS_CONTACT_KEY, "qq 10001");
        FeedbackUIV2 ui = open();

        send(ui, "  ");

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("输入的内容不能为空", toast.getText().toString());
        // The pause gives a wrongly sent request time to reach the server before checking that
        // none arrived.
        Thread.sleep(300);
        assertTrue(server.feedbacks().isEmpty());
    }

    @Test
    public void theFirstSendAsksForAContactThenSends() throws Exception {
        FeedbackUIV2 ui = open();

        send(ui, "图片导出在哪里？");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("填写联系信息", shadowOf(dialog).getTitle().toString());
        // The message stays in the field while the dialog asks for a contact, and nothing has been
        // sent.
        assertEquals("图片导出在哪里？", ui.etContent.getText().toString());
        assertTrue(server.feedbacks().isEmpty());

        ((EditText) shadowOf(dialog).getView()).setText("qq 10001");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qq 10001", ui.getContact());

        send(ui, "图片导出在哪里？");
        TestEnv.await(() -> server.feedbacks().size() == 1);
        JSONObject sent = server.feedbacks().get(0);
        assertEquals("图片导出在哪里？", sent.getString("content"));
        // The contact arrives as the entered text followed by a slash and more data.
        assertTrue(sent.getString("contact").startsWith("qq 10001/"));
        // The field is emptied only after a successful send.
        assertEquals("", ui.etContent.getText().toString());
    }

    @Test
    public void afterRefreshTheSentMessageAndTheDevelopersReplyAreListedFromTheServer() throws Exception {
        ACacheUtils.setCacheValue(FeedbackUIV2.NEWS_CONTACT_KEY, "qq 10001");
        final FeedbackUIV2 ui = open();
        // Before any server data, the list holds only the local greeting row.
        assertEquals("亲，有什么可以帮到您？", ui.mAdapter.getData().get(0).getContent());

        send(ui, "怎么改红包金额？");
        TestEnv.await(() -> server.feedbacks().size() == 1);
        server.addDeveloperReply(RuntimeEnvironment.getApplication().getPackageName(),
                ACacheUtils.getCombinedID(), "长按红包消息即可修改");
        ((RefreshLayout) ui.findViewById(R.id.refreshLayout)).autoRefresh();
        // A positive id on the first row shows the list now comes from the server rather than the
        // local greeting.
        TestEnv.await(() -> ui.mAdapter.getData().size() == 2 && ui.mAdapter.getData().get(0).getID() > 0);

        List<View> rows = rows(ui);
        // The user's message comes first, in a green bubble with the user's avatar.
        assertEquals("怎么改红包金额？", text(rows.get(0)));
        assertEquals(R.drawable.xmta_fb_news_green, bubble(rows.get(0)));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.img_user).getVisibility());
        // The reply follows in a white bubble with the support avatar, and the user avatar hidden.
        assertEquals("长按红包消息即可修改", text(rows.get(1)));
        assertEquals(R.drawable.xmta_fb_news_white, bubble(rows.get(1)));
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.img_kf).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.img_user).getVisibility());
        assertTrue(ui.mAdapter.getData().get(1).getID() > ui.mAdapter.getData().get(0).getID());
    }

    /**
     * Builds beans through fastjson, each with the given id and the content "m" plus that id.
     */
    private static ArrayList<FeedBackBean> beans(int... ids) {
        ArrayList<FeedBackBean> list = new ArrayList<>();
        for (int id : ids) {
            list.add(JSON.parseObject("{\"id\":" + id + ",\"content\":\"m" + id + "\"}", FeedBackBean.class));
        }
        return list;
    }

    @Test
    public void latestNewsIsAnIdAboveTheCachedOneAndTheCacheKeepsTheHighest() {
        // A null or empty list never counts as news.
        assertFalse(FeedbackUIV2.hasLatestNews(null));
        assertFalse(FeedbackUIV2.hasLatestNews(new ArrayList<FeedBackBean>()));
        // With nothing cached yet, a list holding ids 1 and 3 counts as news.
        assertTrue(FeedbackUIV2.hasLatestNews(beans(1, 3)));

        // Caching the list stores its highest id, 3, so the same list is no longer news.
        FeedbackUIV2.cacheLatesNews(beans(1, 3));
        assertFalse(FeedbackUIV2.hasLatestNews(beans(1, 3)));

        // Caching a single bean with id 2 leaves 3 in place, so only id 4 is above it.
        FeedbackUIV2.cacheLatesNews(beans(2).get(0));
        assertFalse(FeedbackUIV2.hasLatestNews(beans(3)));
        assertTrue(FeedbackUIV2.hasLatestNews(beans(4)));

        // Caching id 5 raises the stored value, so 4 stops counting as news.
        FeedbackUIV2.cacheLatesNews(beans(5).get(0));
        assertFalse(FeedbackUIV2.hasLatestNews(beans(4)));
    }
}
