/*
 * Tests the add-contact screen for new and edited contacts: empty names refused, the
 * default-avatar question, a picked avatar stored as a copy, and renaming in place. Results are
 * read straight from the ObjectBox store through contacts and stored(name). A Picasso provider is
 * set up before each test because the screen loads avatars through Picasso.get().
 */
package com.valsavia.wechat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatContactBean_;
import com.valsavia.wechat.bean.WechatLastMsgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.objectbox.Box;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WechatAddContactActivityTest {

    @Before
    public void startPicasso() {
        // Robolectric creates no content provider; this one gives Picasso.get() its context
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static Box<WechatContactBean> contacts() {
        return WechatApplication.getBoxStore().boxFor(WechatContactBean.class);
    }

    private static WechatContactBean stored(String name) {
        // findFirst returns null when no contact has this name, so later getters would throw.
        return contacts().query().equal(WechatContactBean_.name, name).build().findFirst();
    }

    private static void typeName(WechatAddContactActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
    }

    @Test
    public void emptyNameIsRefusedAndWithoutAvatarTheDefaultIsAskedFor() {
        // Counts are compared with the starting count, so the test does not depend on how many
        // contacts the store already holds.
        long count = contacts().count();
        WechatAddContactActivity activity = Robolectric.buildActivity(WechatAddContactActivity.class).setup().get();

        Screens.click(activity, R.id.btn_save);
        assertEquals("昵称不能为空！", Screens.toastText());
        assertEquals(count, contacts().count());

        typeName(activity, "阿强");
        Screens.click(activity, R.id.btn_save);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您未选择联系人头像，是否使用默认头像？",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // While the default-avatar question is open, nothing has been saved yet.
        assertEquals(count, contacts().count());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WechatContactBean saved = stored("阿强");
        // The default avatar is stored as its drawable resource id in string form, tagged
        // AVATAR_SRC_APP_INNER_DRAWABLE.
        assertEquals(R.drawable.ic_wx_default_avatar + "", saved.getAvatar());
        assertEquals(WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE, saved.getAvatarSrc());
        // The first letter is expected to be derived from the name, here giving A.
        assertEquals("A", saved.getFirstLetter());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withPickedAvatarTheContactIsSavedWithACopyOfIt() throws Exception {
        WechatAddContactActivity activity = Robolectric.buildActivity(WechatAddContactActivity.class).setup().get();
        File picked = Screens.pickImage(activity, R.id.btn_pick_avatar);
        typeName(activity, "阿强");
        Screens.click(activity, R.id.btn_save);

        // With an avatar chosen, saving must open no dialog at all, so the latest dialog stays
        // null.
        assertNull(ShadowDialog.getLatestDialog());
        WechatContactBean saved = stored("阿强");
        assertEquals(WechatContactBean.AVATAR_SRC_SDCARD, saved.getAvatarSrc());
        // A different path that exists as a file shows the screen saved a copy rather than the
        // picked path.
        assertNotEquals(picked.getPath(), saved.getAvatar());
        assertTrue(new File(saved.getAvatar()).isFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editRenamesTheContactAndItsLastMessageRow() {
        WechatContactBean contact = new WechatContactBean();
        contact.setName("阿强");
        contact.setAvatar("avatar_0.jpg");
        contact.setAvatarSrc(WechatContactBean.AVATAR_SRC_APP_INNER_ASSETS);
        contacts().put(contact);
        Box<WechatLastMsgBean> lastMsgs = WechatApplication.getBoxStore().boxFor(WechatLastMsgBean.class);
        WechatLastMsgBean lastMsg = new WechatLastMsgBean();
        lastMsg.setTalkerID(contact.getId());
        lastMsg.setTalkerName("阿强");
        // The last-message row is linked to the contact only by talkerID and has no avatar set.
        lastMsgs.put(lastMsg);
        long count = contacts().count();

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), WechatAddContactActivity.class)
                .putExtra("WechatContactBean", contact);
        // A contact in the extra puts the screen in edit mode, so the name field is filled in from
        // it.
        WechatAddContactActivity activity = Robolectric.buildActivity(WechatAddContactActivity.class, edit).setup().get();
        assertEquals("阿强", Screens.text(activity, R.id.et_name));
        typeName(activity, "张三");
        Screens.click(activity, R.id.btn_save);

        // An unchanged count means saving updated the contact instead of inserting a new one.
        assertEquals(count, contacts().count());
        WechatContactBean renamed = contacts().get(contact.getId());
        assertEquals("张三", renamed.getName());
        assertEquals("Z", renamed.getFirstLetter());
        WechatLastMsgBean renamedRow = lastMsgs.get(lastMsg.getId());
        assertEquals("张三", renamedRow.getTalkerName());
        // The row had no avatar before, so these values show that saving copied the contact's
        // avatar and source onto it.
        assertEquals("avatar_0.jpg", renamedRow.getAvatar());
        assertEquals(WechatContactBean.AVATAR_SRC_APP_INNER_ASSETS, renamedRow.getAvatarSrc());
    }
}
