/*
 * Robolectric tests of money messages. Each test stores messages directly through SendMsgCenter,
 * opens the chat, and acts on rows through tap or long-press menus and the detail screens. They
 * check the stored messages, the chat rows and the contact's last-message entry. Receiving or
 * confirming adds a second message whose pid is the id of the original message. That link is what
 * lets deleting a transfer also remove its receipt.
 */
package com.valsavia.wechat;

import static com.valsavia.wechat.ChatTestSupport.chatRow;
import static com.valsavia.wechat.ChatTestSupport.chatRows;
import static com.valsavia.wechat.ChatTestSupport.chooseMenuItem;
import static com.valsavia.wechat.ChatTestSupport.click;
import static com.valsavia.wechat.ChatTestSupport.lastMsg;
import static com.valsavia.wechat.ChatTestSupport.latestDialog;
import static com.valsavia.wechat.ChatTestSupport.longClick;
import static com.valsavia.wechat.ChatTestSupport.menuItems;
import static com.valsavia.wechat.ChatTestSupport.messages;
import static com.valsavia.wechat.ChatTestSupport.newContact;
import static com.valsavia.wechat.ChatTestSupport.openChat;
import static com.valsavia.wechat.ChatTestSupport.openStarted;
import static com.valsavia.wechat.ChatTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatLastMsgBean;
import com.valsavia.wechat.bean.WechatMsgBean;
import com.valsavia.wechat.lsn.SendMsgCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Red packets received and transfers confirmed from the chat's message menu, and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class WechatMoneyReceiptTest {
    /**
     * A listener that does nothing, because the tests check the stored result and not the
     * callbacks.
     */
    private static final SendMsgCenter.SendMsgListener IGNORE = new SendMsgCenter.SendMsgListener() {
        public void onSendSuc() {
        }

        public void onSendError(String msg) {
        }
    };

    private WechatContactBean contact;

    @Before
    public void setUp() {
        ChatTestSupport.createPicassoProvider();
        contact = newContact("小明");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void receivingARedPacketAddsTheReceiptRowAndTheDetailShowsIt() {
        // A red packet of 8.88 with a remark, sent by the contact, which the user can then claim.
        SendMsgCenter.sendRedpkg(IGNORE, contact.getId(), contact.getId(), "8.88", "新年快乐");
        WechatChatActivity chat = openChat(contact).get();

        // a tap on the contact's unopened red packet offers to open it
        click(chatRow(chat, 0));
        assertEquals(Arrays.asList("领取红包", "删除"), menuItems());
        chooseMenuItem("领取红包");
        assertEquals("已领取红包", toast());

        List<WechatMsgBean> stored = messages(contact);
        // Claiming keeps the red packet, marks it received and adds a receipt message linked to it
        // by pid.
        assertEquals(2, stored.size());
        assertTrue(stored.get(0).isReceiveMoney());
        assertEquals(10, stored.get(1).getMsgType());
        assertEquals(stored.get(0).getId(), stored.get(1).getPid());
        assertEquals(Arrays.asList("新年快乐|已领取|微信红包", "你领取了小明的|红包"), chatRows(chat));
        WechatLastMsgBean last = lastMsg(contact);
        assertEquals("你领取了小明的红包", last.getMsgContent());
        // the list row shows the later of send and receive time
        assertEquals(stored.get(0).getReceiveTime(), last.getTime());

        // now a tap opens the detail
        click(chatRow(chat, 0));
        // Once the packet is claimed, the same tap opens the detail screen instead of the menu.
        WechatRedpkgDetailActivity detail = openStarted(chat, WechatRedpkgDetailActivity.class);
        assertEquals("小明的红包", text(detail, R.id.tv_state));
        assertEquals("8.88", text(detail, R.id.tv_money));
        assertEquals("新年快乐", text(detail, R.id.tv_remark));
    }

    @Test
    public void myRedPacketDetailWaitsThenShowsTheReceiver() {
        // A red packet of "5" from the user's side (-1) with an empty remark, which only the
        // contact can claim.
        SendMsgCenter.sendRedpkg(IGNORE, -1, contact.getId(), "5", "");
        WechatChatActivity chat = openChat(contact).get();

        click(chatRow(chat, 0));
        WechatRedpkgDetailActivity detail = openStarted(chat, WechatRedpkgDetailActivity.class);
        // Before it is claimed, the detail shows the amount as 5.0 with a waiting text, and the
        // receiver block stays hidden.
        assertEquals("红包金额5.0元，等待对方领取", text(detail, R.id.tv_money));
        assertEquals(View.GONE, visibility(detail, R.id.layout_receive));

        // The contact claims it directly through SendMsgCenter. The detail is opened again to read
        // its new state.
        SendMsgCenter.confirmReceiveSingleRedpkg(IGNORE, messages(contact).get(0), contact);
        click(chatRow(chat, 0));
        detail = openStarted(chat, WechatRedpkgDetailActivity.class);
        assertEquals("1个红包共5.0元", text(detail, R.id.tv_money));
        assertEquals(View.VISIBLE, visibility(detail, R.id.layout_receive));
        assertEquals("小明", text(detail, R.id.tv_receiver_name));
        assertEquals("5.0元", text(detail, R.id.tv_receiver_money));
        assertEquals("小明领取了你的红包", lastMsg(contact).getMsgContent());
    }

    @Test
    public void confirmingATransferFromTheMenuAndDeletingItWithItsReceipt() {
        // A transfer of 100 sent by the contact and paid by the contact, which the user can
        // confirm.
        SendMsgCenter.sendZhuanZhang(IGNORE, contact.getId(), contact.getId(), contact.getId(), 100, "还你的");
        WechatChatActivity chat = openChat(contact).get();

        longClick(chatRow(chat, 0));
        assertEquals(Arrays.asList("确认收款", "删除"), menuItems());
        chooseMenuItem("确认收款");
        assertEquals("已确认收款", toast());
        List<WechatMsgBean> stored = messages(contact);
        assertEquals(2, stored.size());
        assertTrue(stored.get(0).isReceiveMoney());
        assertEquals(stored.get(0).getId(), stored.get(1).getPid());
        // The receipt is sent from the user's side (-1), the one who confirmed.
        assertEquals(-1, stored.get(1).getMsgSenderID());
        assertEquals(Arrays.asList("¥100.00|还你的|微信转账", "¥100.00|已收钱|微信转账"), chatRows(chat));
        assertEquals("[转账]你已确认收款", lastMsg(contact).getMsgContent());

        // After confirmation the menu offers to view the transfer instead of confirming it.
        // Deleting the transfer also removes its receipt, which leaves the store and the chat
        // empty.
        longClick(chatRow(chat, 0));
        assertEquals(Arrays.asList("查看转账", "删除"), menuItems());
        chooseMenuItem("删除");
        assertTrue(messages(contact).isEmpty());
        assertTrue(chatRows(chat).isEmpty());
    }

    @Test
    public void transferDetailStatesConfirmAndRateEdit() {
        // Two transfers: the first sent and paid by the user (-1), the second by the contact.
        SendMsgCenter.sendZhuanZhang(IGNORE, -1, contact.getId(), -1, 20, "");
        SendMsgCenter.sendZhuanZhang(IGNORE, contact.getId(), contact.getId(), contact.getId(), 50, "");
        WechatChatActivity chat = openChat(contact).get();

        // mine, waiting for the contact
        click(chatRow(chat, 0));
        WechatZhuanZhangDetailActivity mine = openStarted(chat, WechatZhuanZhangDetailActivity.class);
        assertEquals("待小明确认收款", text(mine, R.id.tv_state));
        assertEquals("¥20.00", text(mine, R.id.tv_money));
        // On the user's own transfer there is no confirm button and no receive time.
        assertEquals(View.GONE, visibility(mine, R.id.btn_confirm_recieve));
        assertEquals(View.GONE, visibility(mine, R.id.tv_recieve_time));

        // the contact's, confirmed from the detail
        click(chatRow(chat, 1));
        WechatZhuanZhangDetailActivity theirs = openStarted(chat, WechatZhuanZhangDetailActivity.class);
        assertEquals("待确认收款", text(theirs, R.id.tv_state));
        assertEquals(View.GONE, visibility(theirs, R.id.vg_linqiantong));
        // Confirming in the detail updates the screen in place and adds a receipt, which makes
        // three messages.
        click(theirs.findViewById(R.id.btn_confirm_recieve));
        assertEquals("已收款", text(theirs, R.id.tv_state));
        assertEquals("查看零钱", text(theirs, R.id.tv_tip_2));
        assertEquals(View.GONE, visibility(theirs, R.id.btn_confirm_recieve));
        assertEquals(View.VISIBLE, visibility(theirs, R.id.tv_recieve_time));
        assertEquals(View.VISIBLE, visibility(theirs, R.id.vg_linqiantong));
        assertEquals(3, messages(contact).size());

        // the 零钱通 rate is edited there: a bad number is refused, a good one stored with two decimals
        click(theirs.findViewById(R.id.vg_linqiantong));
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("abc");
        // "abc" is refused with a toast, and the dialog stays open for a new try.
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("输入格式错误！", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_input)).setText("3.5");
        // "3.5" is accepted, shown as 3.50% and stored as the string "3.50".
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("3.50%", text(theirs, R.id.tv_lingqiantong_shouyilv));
        assertEquals("3.50", WechatAppInfoBean.get(RuntimeEnvironment.getApplication()).getLingqiantongRate());
    }
}
