/*
 * Robolectric tests that open a chat for a new contact, start each composer from the chat's add
 * panel, check how it validates input, then save and check both the stored message and the rows
 * the chat shows afterwards. setUp builds the contact and the chat controller that every test
 * shares. openComposer pauses the chat before it fetches the started screen, and backInChat
 * resumes it. This pause and resume pair makes the chat run its resume path again, so it reloads
 * the new message. Stored results are read through messages(contact) and lastMsg(contact).
 */
package com.valsavia.wechat;

import static com.valsavia.wechat.ChatTestSupport.chatRows;
import static com.valsavia.wechat.ChatTestSupport.click;
import static com.valsavia.wechat.ChatTestSupport.lastMsg;
import static com.valsavia.wechat.ChatTestSupport.messages;
import static com.valsavia.wechat.ChatTestSupport.newContact;
import static com.valsavia.wechat.ChatTestSupport.openChat;
import static com.valsavia.wechat.ChatTestSupport.openStarted;
import static com.valsavia.wechat.ChatTestSupport.pickContactAsSender;
import static com.valsavia.wechat.ChatTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatMsgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each composer of the chat's add panel stores its message, and the chat shows it on return. */
@RunWith(RobolectricTestRunner.class)
public class WechatComposersTest {
    private WechatContactBean contact;
    private ActivityController<WechatChatActivity> chatController;
    private WechatChatActivity chat;

    @Before
    public void setUp() {
        ChatTestSupport.createPicassoProvider();
        contact = newContact("小明");
        chatController = openChat(contact);
        chat = chatController.get();
    }

    /**
     * Clicks the add button and asserts that the panel is visible, since the composer buttons sit
     * inside that panel. It then clicks the composer's button and pauses the chat, as leaving a
     * screen would. Finally it returns the activity of type cls that the chat started.
     */
    private <T extends Activity> T openComposer(int panelButton, Class<T> cls) {
        click(chat.findViewById(R.id.btn_add));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_add_open).getVisibility());
        click(chat.findViewById(panelButton));
        chatController.pause();
        return openStarted(chat, cls);
    }

    /** Back in the chat: the rows it shows. */
    private List<String> backInChat() {
        // Resumes the chat and idles the main looper so that work posted on resume finishes before
        // the rows are read.
        chatController.resume();
        ChatTestSupport.idle();
        return chatRows(chat);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void redPacketAmountMustBeAbove0AndAtMost200() {
        WechatChatRedpkgActivity composer = openComposer(R.id.btn_add_open_redpkg, WechatChatRedpkgActivity.class);
        View save = composer.findViewById(R.id.btn_save);
        View tip = composer.findViewById(R.id.tv_tips);
        assertFalse(save.isEnabled());
        type(composer, R.id.et_money, "0");
        assertFalse(save.isEnabled());
        assertEquals(View.GONE, tip.getVisibility());
        type(composer, R.id.et_money, "200.01");
        assertFalse(save.isEnabled());
        assertEquals(View.VISIBLE, tip.getVisibility());
        type(composer, R.id.et_money, "50");
        // Typing a valid "50" and then clearing the field checks that save turns off again, not
        // just that it starts off.
        type(composer, R.id.et_money, "");
        assertFalse(save.isEnabled());
        type(composer, R.id.et_money, "200");
        assertTrue(save.isEnabled());
        assertEquals(View.GONE, tip.getVisibility());

        click(save);
        assertTrue(composer.isFinishing());
        // The chat starts empty, so index 0 is the message this save created.
        WechatMsgBean stored = messages(contact).get(0);
        assertEquals(4, stored.getMsgType());
        assertEquals(200.0, stored.getMoney(), 0);
        // -1 is the sender id these tests use for the user's own side, which is the default when
        // no sender is picked.
        assertEquals(-1, stored.getMoneySenderID());
        // an empty remark gets the default blessing, shown on the bubble and in the list row
        assertEquals(Arrays.asList("恭喜发财，大吉大利|微信红包"), backInChat());
        assertEquals("[微信红包]恭喜发财，大吉大利", lastMsg(contact).getMsgContent());
    }

    @Test
    public void callOfLength0IsRefused() {
        click(chat.findViewById(R.id.btn_add));
        click(chat.findViewById(R.id.btn_add_open_video_call));
        ChatTestSupport.chooseMenuItem("语音通话");
        chatController.pause();
        WechatChatCallActivity composer = openStarted(chat, WechatChatCallActivity.class);
        assertEquals("语音通话", ((TextView) composer.findViewById(R.id.tv_title)).getText().toString());

        // With both spinners still at their first position the length is 0, so saving is refused
        // with a toast and nothing is stored.
        click(composer.findViewById(R.id.btn_save));
        assertEquals("通话时长不能为0", toast());
        assertTrue(messages(contact).isEmpty());

        ((Spinner) composer.findViewById(R.id.spinner_min)).setSelection(3);
        ((Spinner) composer.findViewById(R.id.spinner_second)).setSelection(5);
        // Picking the contact makes it the stored sender, as the check on getMsgSenderID shows.
        pickContactAsSender(composer);
        click(composer.findViewById(R.id.btn_save));
        WechatMsgBean stored = messages(contact).get(0);
        assertEquals(8, stored.getMsgType());
        assertEquals(contact.getId(), stored.getMsgSenderID());
        // Spinner positions 3 and 5 come back in the chat row as 03:05.
        assertEquals(Arrays.asList("聊天时长 03:05"), backInChat());
    }

    @Test
    public void imageMustBePicked() throws Exception {
        WechatChatImgActivity composer = openComposer(R.id.btn_add_open_img, WechatChatImgActivity.class);
        click(composer.findViewById(R.id.btn_save));
        assertEquals("请先选择要发送的图片", toast());
        assertTrue(messages(contact).isEmpty());

        // the picked image is copied into the app's external DCIM folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(composer.findViewById(R.id.btn_pick_img));
        Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), pick.getComponent().getClassName());
        // Creates an empty file in the cache dir, which is handed back as the single item the
        // picker selected.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        new FileOutputStream(jpg).close();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(jpg.getPath()));
        // Delivers the started pick intent's result to the composer, with the selection list under
        // the "select_result" extra.
        shadowOf(composer).receiveResult(pick, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
        click(composer.findViewById(R.id.btn_save));

        WechatMsgBean stored = messages(contact).get(0);
        assertEquals(2, stored.getMsgType());
        // The stored content is the path of the copy under /chatImgs/, and that file must exist.
        assertTrue(stored.getContent().contains("/chatImgs/"));
        assertTrue(new File(stored.getContent()).exists());
        backInChat();
        assertEquals("[图片]", lastMsg(contact).getMsgContent());
        // Row 0 of the chat's RecyclerView must contain the image view.
        assertTrue(((android.support.v7.widget.RecyclerView) chat.findViewById(R.id.msgContent))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img) != null);
    }

    @Test
    public void transferIsPaidByTheChosenSender() {
        WechatChatZhuanZhangActivity composer = openComposer(R.id.btn_add_open_zhuanzhang, WechatChatZhuanZhangActivity.class);
        type(composer, R.id.et_money, "0");
        click(composer.findViewById(R.id.btn_save));
        assertEquals("金额输入有误", toast());
        assertTrue(messages(contact).isEmpty());

        pickContactAsSender(composer);
        assertEquals("小明", ((TextView) composer.findViewById(R.id.tv_sender_name)).getText().toString());
        type(composer, R.id.et_money, "88.8");
        type(composer, R.id.et_remark, "房租");
        click(composer.findViewById(R.id.btn_save));

        WechatMsgBean stored = messages(contact).get(0);
        assertEquals(9, stored.getMsgType());
        assertEquals(contact.getId(), stored.getMsgSenderID());
        assertEquals(contact.getId(), stored.getMoneySenderID());
        // The amount typed as 88.8 is shown with two decimals as ¥88.80, next to the remark.
        assertEquals(Arrays.asList("¥88.80|房租|微信转账"), backInChat());
        assertEquals("[转账]请你确认收款", lastMsg(contact).getMsgContent());
    }

    @Test
    public void voiceKeepsItsLengthAndReadFlag() {
        WechatChatVoiceActivity composer = openComposer(R.id.btn_add_open_voice, WechatChatVoiceActivity.class);
        type(composer, R.id.et_duration, "61");
        click(composer.findViewById(R.id.btn_save));
        assertEquals("语音时长须为1到60秒", toast());
        assertTrue(messages(contact).isEmpty());

        pickContactAsSender(composer);
        type(composer, R.id.et_duration, "15");
        // The read box starts unchecked, so this save stores the voice message as unread.
        assertFalse(((CheckBox) composer.findViewById(R.id.cb_read)).isChecked());
        click(composer.findViewById(R.id.btn_save));

        WechatMsgBean stored = messages(contact).get(0);
        assertEquals(3, stored.getMsgType());
        assertEquals("15", stored.getContent());
        assertFalse(stored.isRead());
        // The stored duration "15" is shown in the row as 15''.
        assertEquals(Arrays.asList("15''"), backInChat());
        // the contact's unread voice message shows the red dot
        View row = ((android.support.v7.widget.RecyclerView) chat.findViewById(R.id.msgContent))
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void systemTipSendsThePreviewWithTheChosenSubject() {
        WechatChatSystipActivity composer = openComposer(R.id.btn_add_open_systip, WechatChatSystipActivity.class);
        TextView preview = composer.findViewById(R.id.tv_preview);
        assertEquals("以上是打招呼的内容", preview.getText().toString());
        assertEquals(View.GONE, composer.findViewById(R.id.btn_pick_sender).getVisibility());

        click(composer.findViewById(R.id.rb_chehui));
        assertEquals(View.VISIBLE, composer.findViewById(R.id.btn_pick_sender).getVisibility());
        assertEquals("我撤回了一条消息", preview.getText().toString());
        pickContactAsSender(composer);
        assertEquals("小明撤回了一条消息", preview.getText().toString());
        click(composer.findViewById(R.id.btn_save));

        // The text saved is the preview as it stood, now naming the picked contact.
        assertEquals(6, messages(contact).get(0).getMsgType());
        assertEquals(Arrays.asList("小明撤回了一条消息"), backInChat());
    }
}
