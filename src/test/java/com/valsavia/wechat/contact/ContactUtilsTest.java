/*
 * Adds contacts with mixed names to the application's contact box and checks how
 * ContactUtils.getSortContactList groups them. Entries whose letter is "↑" come first, then letter
 * groups, where a Chinese name falls under its pinyin initial. Names starting with a digit or
 * another sign come last, under "#".
 */
package com.valsavia.wechat.contact;

import com.valsavia.wechat.WechatApplication;
import com.valsavia.wechat.bean.WechatContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactUtilsTest {

    /**
     * This is the application's own store, which is why the test empties the box before adding its
     * contacts.
     */
    private final Box<WechatContactBean> box = WechatApplication.getBoxStore().boxFor(WechatContactBean.class);

    private void put(String name) {
        WechatContactBean contact = new WechatContactBean();
        contact.setName(name);
        box.put(contact);
    }

    /**
     * Sets the pinyin and first letter to "↑" explicitly. put leaves both unset.
     */
    private void putUpArrow(String name) {
        WechatContactBean contact = new WechatContactBean();
        contact.setName(name);
        contact.setPingyin("↑");
        contact.setFirstLetter("↑");
        box.put(contact);
    }

    @Test
    public void groupsByPinyinLetterWithUpArrowEntriesFirstAndTheRestUnderHashLast() {
        box.removeAll();
        putUpArrow("新的朋友");
        put("张三");
        put("8哥");
        put("bob");
        put("阿强");
        put("#号");
        put("Alice");
        put("@某人");
        putUpArrow("群聊");

        List<String> groups = new ArrayList<>();
        for (List<WechatContactBean> group : ContactUtils.getSortContactList()) {
            // Each group is labelled by its first member's letter, followed by every member's
            // name.
            StringBuilder text = new StringBuilder(group.get(0).getFirstLetter());
            for (WechatContactBean contact : group) {
                text.append(' ').append(contact.getName());
            }
            groups.add(text.toString());
        }
        // 阿强 sorts under A and 张三 under Z. 8哥, #号 and @某人 share the "#" group at the end.
        assertEquals("[↑ 新的朋友 群聊, A Alice 阿强, B bob, Z 张三, # 8哥 #号 @某人]", groups.toString());
    }
}
