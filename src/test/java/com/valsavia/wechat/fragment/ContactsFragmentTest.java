package com.valsavia.wechat.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.valsavia.wechat.R;
import com.valsavia.wechat.WechatApplication;
import com.valsavia.wechat.WechatChatActivity;
import com.valsavia.wechat.WechatMainActivity;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatLastMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    private WechatMainActivity activity;
    private ExpandableListView list;

    private static Box<WechatContactBean> contacts() {
        return WechatApplication.getBoxStore().boxFor(WechatContactBean.class);
    }

    private static WechatContactBean addContact(String name) {
        WechatContactBean contact = new WechatContactBean();
        contact.setName(name);
        contact.setAvatar(R.drawable.ic_wx_default_avatar + "");
        contact.setAvatarSrc(WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE);
        contacts().put(contact);
        return contact;
    }

    private void startContactsTab() {
        // Robolectric creates no content provider; this one gives Picasso.get() its context
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(WechatMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.expandable_listview);
    }

    /** Each group as its header letter followed by its contacts' names. */
    private List<String> shownGroups() {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            StringBuilder group = new StringBuilder(((TextView) adapter.getGroupView(g, true, null, list)
                    .findViewById(R.id.title)).getText());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                group.append(' ').append(((TextView) row(g, c).findViewById(R.id.name)).getText());
            }
            groups.add(group.toString());
        }
        return groups;
    }

    private View row(int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /** The row of the named contact. */
    private View row(String name) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = row(g, c);
                if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                    return row.findViewById(R.id.vg);
                }
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private String footerText() {
        ListAdapter withFooter = list.getAdapter();
        View footer = withFooter.getView(withFooter.getCount() - 1, null, list);
        return ((TextView) footer.findViewById(R.id.tv_contact_count)).getText().toString();
    }

    /** Long-presses the contact's row and picks an item of the menu (0 edit, 1 delete). */
    private void longPressAndPick(String name, int item) {
        row(name).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSeededAndAddedContactsByLetterWithCountAndTapOpensTheChat() {
        String[] seeded = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.wechat_inner_names);
        addContact("阿强");
        startContactsTab();

        // the first tab is told it is visible once attached, so its guide shows over the screen
        assertNotNull(activity.getWindow().getDecorView().findViewById(R.id.btn_guide_ok));

        List<String> groups = shownGroups();
        assertEquals("↑ 新的朋友 群聊 标签 公众号", groups.get(0));
        assertTrue(groups.toString(), groups.stream().anyMatch(g -> g.startsWith("A ") && g.contains(" 阿强")));
        // the four inner entries are not counted
        assertEquals((seeded.length + 1) + "位联系人", footerText());

        row("阿强").performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(WechatChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("阿强", ((WechatContactBean) chat.getSerializableExtra("WechatContactBean")).getName());

        // inner entries open nothing
        row("新的朋友").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longPressEditOpensTheContactForEditing() {
        addContact("阿强");
        startContactsTab();

        longPressAndPick("阿强", 0);

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valsavia.wechat.WechatAddContactActivity", edit.getComponent().getClassName());
        assertEquals("阿强", ((WechatContactBean) edit.getSerializableExtra("WechatContactBean")).getName());
    }

    @Test
    public void deleteRemovesTheContactAndItsLastMessageRow() {
        WechatContactBean contact = addContact("阿强");
        Box<WechatLastMsgBean> lastMsgs = WechatApplication.getBoxStore().boxFor(WechatLastMsgBean.class);
        WechatLastMsgBean lastMsg = new WechatLastMsgBean();
        lastMsg.setTalkerID(contact.getId());
        lastMsg.setTalkerName("阿强");
        lastMsgs.put(lastMsg);
        startContactsTab();
        String countBefore = footerText();

        longPressAndPick("阿强", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(contacts().get(contact.getId()));
        assertEquals(0, lastMsgs.count());
        assertFalse(shownGroups().toString().contains("阿强"));
        assertEquals(Integer.parseInt(countBefore.replace("位联系人", "")) - 1 + "位联系人", footerText());
    }
}
