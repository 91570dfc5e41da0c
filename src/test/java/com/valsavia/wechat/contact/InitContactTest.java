/*
 * Builds a separate ObjectBox store in a temporary folder and runs InitContact.initDB on it twice.
 * The store must then hold the four fixed entries followed by the names from wechat_inner_names,
 * each exactly once and in that order. Every avatar must also resolve: as a drawable resource id
 * for inner-drawable sources, or otherwise as a file under avatars/ in assets.
 */
package com.valsavia.wechat.contact;

import android.app.Application;

import com.valsavia.wechat.R;
import com.valsavia.wechat.bean.MyObjectBox;
import com.valsavia.wechat.bean.WechatContactBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.objectbox.BoxStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class InitContactTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void seedsTheInnerEntriesAndNamedContactsOnceWithTheirAvatars() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A separate store keeps the seeding away from the store the application opens.
        BoxStore store = MyObjectBox.builder().directory(tmp.newFolder()).build();
        try {
            InitContact.initDB(store);
            // The second call must add nothing, since the expected list has each name only once.
            InitContact.initDB(store);

            List<String> expected = new ArrayList<>(Arrays.asList("新的朋友", "群聊", "标签", "公众号"));
            expected.addAll(Arrays.asList(app.getResources().getStringArray(R.array.wechat_inner_names)));
            List<String> names = new ArrayList<>();
            for (WechatContactBean contact : store.boxFor(WechatContactBean.class).getAll()) {
                names.add(contact.getName());
                if (contact.getAvatarSrc() == WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE) {
                    // For inner-drawable sources the avatar string is parsed as a resource id, and
                    // that drawable must load.
                    assertNotNull(app.getResources().getDrawable(Integer.parseInt(contact.getAvatar())));
                } else {
                    // For other sources, opening the asset throws if the file is missing.
                    app.getAssets().open("avatars/" + contact.getAvatar()).close();
                }
            }
            assertEquals(expected, names);
        } finally {
            // The store is closed in finally so that a failed assertion still releases it.
            store.close();
        }
    }
}
