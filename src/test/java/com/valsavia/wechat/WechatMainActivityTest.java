/*
 * Robolectric tests of the main activity's tabs and the screens opened from the Me tab. start
 * builds the activity and idles the looper. showTab moves the ViewPager and idles again so the
 * tab's views exist before they are clicked. openFromMe combines these steps: it shows the Me tab,
 * clicks a row, asserts the started intent's target class and builds that screen from the same
 * intent. The tests then change data on the opened screen and check it through WechatAppInfoBean
 * or the main activity after a pause and resume.
 */
package com.valsavia.wechat;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.squareup.picasso.PicassoProvider;
import com.valsavia.wechat.bean.WechatAppInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Find and Me tabs and the screens the Me tab opens. */
@RunWith(RobolectricTestRunner.class)
public class WechatMainActivityTest {

    private ActivityController<WechatMainActivity> main;

    @Before
    public void start() {
        // Robolectric creates no content provider; this one gives Picasso.get() its context
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(WechatMainActivity.class).setup();
        // Idles the main looper so work posted during setup finishes before the first assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showTab(int position) {
        ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a row of the Me tab and returns the screen it starts. */
    private <T extends android.app.Activity> ActivityController<T> openFromMe(int rowId, Class<T> screen) {
        // Index 2 is the Me tab.
        showTab(2);
        Screens.click(main.get(), rowId);
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Builds the screen with the intent the row started, so any extras it carries reach the
        // screen.
        return Robolectric.buildActivity(screen, started).setup();
    }

    @Test
    public void findTabPengyouquanRowShowsItsToast() {
        showTab(1);
        Screens.click(main.get(), R.id.btn_pengyouquan);
        assertEquals("正在开发中，更多功能即将开放", Screens.toastText());
    }

    @Test
    public void myInfoEditsShowOnTheMeTab() throws Exception {
        WechatMyInfoActivity info = openFromMe(R.id.btn_my_info, WechatMyInfoActivity.class).get();
        // A fresh install shows the default name from resources.
        assertEquals(main.get().getString(R.string.wechat_default_my_name), Screens.text(info, R.id.et_name));

        File picked = Screens.pickImage(info, R.id.btn_pick_avatar);
        ((EditText) info.findViewById(R.id.et_name)).setText("小王");
        ((EditText) info.findViewById(R.id.et_wechat_id)).setText("wxid_xiaowang");
        Screens.click(info, R.id.btn_save);
        assertTrue(info.isFinishing());

        // Pausing and resuming makes the Me tab reload the saved name and id.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小王", Screens.text(main.get(), R.id.tv_name));
        assertEquals("微信号：wxid_xiaowang", Screens.text(main.get(), R.id.tv_id));
        String avatar = WechatAppInfoBean.get(main.get()).getAvatar();
        // The stored avatar is a different path from the picked file, and that path must be an
        // existing file.
        assertNotEquals(picked.getPath(), avatar);
        assertTrue(new File(avatar).isFile());
    }

    @Test
    public void settingsStoreThePickedChatBackgroundAndResetClearsIt() throws Exception {
        WechatMyInfoSettingActivity setting = openFromMe(R.id.btn_setting, WechatMyInfoSettingActivity.class).get();

        Screens.pickImage(setting, R.id.btn_pick_chat_bg);
        // A picked background is stored as the path of an existing file.
        assertTrue(new File(WechatAppInfoBean.get(setting).getChatCommonBG()).isFile());

        Screens.click(setting, R.id.btn_clear_chat_bg);
        // Clearing it sets the stored value back to null.
        assertNull(WechatAppInfoBean.get(setting).getChatCommonBG());
    }
}
