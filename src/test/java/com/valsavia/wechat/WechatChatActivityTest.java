/*
 * Tests the chat screen through ChatTestSupport. setUp gives each test a new contact with an open
 * chat. The tests send as either side, insert a time divider, and recall or delete messages. Each
 * checks both the messages stored under the contact's id and the texts of the rendered rows. One
 * test checks that PicassoSizeFitTransform keys differ by width.
 */
package com.valsavia.wechat;

import static com.valsavia.wechat.ChatTestSupport.chatRow;
import static com.valsavia.wechat.ChatTestSupport.chatRows;
import static com.valsavia.wechat.ChatTestSupport.chooseMenuItem;
import static com.valsavia.wechat.ChatTestSupport.click;
import static com.valsavia.wechat.ChatTestSupport.lastMsg;
import static com.valsavia.wechat.ChatTestSupport.longClick;
import static com.valsavia.wechat.ChatTestSupport.menuItems;
import static com.valsavia.wechat.ChatTestSupport.messages;
import static com.valsavia.wechat.ChatTestSupport.newContact;
import static com.valsavia.wechat.ChatTestSupport.openChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatLastMsgBean;
import com.valsavia.wechat.bean.WechatMsgBean;
import com.valsavia.wechat.picasso.PicassoSizeFitTransform;
import com.valsavia.wechat.util.WechatDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatChatActivityTest {
    private WechatContactBean contact;
    private WechatChatActivity chat;
    private EditText input;

    @Before
    public void setUp() {
        // Must come before openChat, since the chat loads avatars and images through
        // Picasso.get().
        ChatTestSupport.createPicassoProvider();
        contact = newContact("小明");
        chat = openChat(contact).get();
        input = chat.findViewById(R.id.et_input);
    }

    @Test
    public void tapSendsAsMeAndLongPressAsTheContact() {
        input.setText("你好");
        click(chat.findViewById(R.id.btn_send));
        assertEquals("", input.getText().toString());
        input.setText("在吗");
        longClick(chat.findViewById(R.id.btn_send));

        List<WechatMsgBean> stored = messages(contact);
        assertEquals(2, stored.size());
        // The user's own messages carry sender id -1, and the contact's carry the contact's id.
        assertEquals(-1, stored.get(0).getMsgSenderID());
        assertEquals(contact.getId(), stored.get(1).getMsgSenderID());
        assertEquals(Arrays.asList("你好", "在吗"), chatRows(chat));
        // the contact's row is the contact's layout (avatar left of the bubble), mine the other way
        assertEquals(R.id.iv_avatar, ((android.view.ViewGroup) chatRow(chat, 1)).getChildAt(0).getId());
        assertEquals(R.id.tv_content, ((android.view.ViewGroup) chatRow(chat, 0)).getChildAt(0).getId());

        // the conversation list row carries the last text and that message's time
        WechatLastMsgBean last = lastMsg(contact);
        assertEquals("在吗", last.getMsgContent());
        // The conversation row takes its time from the message itself, not from when the row was
        // written.
        assertEquals(stored.get(1).getMsgTime(), last.getTime());
    }

    @Test
    public void emptyInputSendsNothing() {
        // Neither gesture stores or shows anything while the input is empty.
        click(chat.findViewById(R.id.btn_send));
        longClick(chat.findViewById(R.id.btn_send));
        assertTrue(messages(contact).isEmpty());
        assertTrue(chatRows(chat).isEmpty());
    }

    @Test
    public void timePickerAddsATimeDivider() {
        // Opens the extra panel and the time picker, then confirms the picker's dialog by finding
        // its 确定 button by text.
        click(chat.findViewById(R.id.btn_add));
        click(chat.findViewById(R.id.btn_add_open_time));
        click(ChatTestSupport.findByText(ChatTestSupport.latestDialog().getWindow().getDecorView(), "确定"));

        WechatMsgBean stored = messages(contact).get(0);
        // A time divider is stored as type 5, and its row shows the time formatted by
        // formatInsideChat.
        assertEquals(5, stored.getMsgType());
        assertEquals(Arrays.asList(WechatDateFormat.formatInsideChat(stored.getMsgTime())), chatRows(chat));
    }

    @Test
    public void recallTurnsTheMessageIntoATipAndDeleteRemovesIt() {
        input.setText("发错了");
        // The first message comes from the contact by long press, the second from the user by tap.
        longClick(chat.findViewById(R.id.btn_send));
        input.setText("再见");
        click(chat.findViewById(R.id.btn_send));

        longClick(chatRow(chat, 0));
        // The menu on the contact's message offers exactly recall and delete, in that order.
        assertEquals(Arrays.asList("撤回消息", "删除"), menuItems());
        chooseMenuItem("撤回消息");
        assertEquals(Arrays.asList("小明撤回了一条消息", "再见"), chatRows(chat));
        // The recalled message keeps its place in the list but turns into type 6, a tip that names
        // the contact.
        assertEquals(6, messages(contact).get(0).getMsgType());

        longClick(chatRow(chat, 1));
        chooseMenuItem("删除");
        assertEquals(Arrays.asList("小明撤回了一条消息"), chatRows(chat));
        // Deleting removes the message from the store as well as from the list.
        assertEquals(1, messages(contact).size());
    }

    /** Chat images (134dp) and avatars (34dp) are fitted to their own widths, so each width caches apart. */
    @Test
    public void eachFitWidthHasItsOwnCacheKey() {
        assertNotEquals(new PicassoSizeFitTransform(34).key(), new PicassoSizeFitTransform(134).key());
    }
}
