/*
 * Fills an empty contact store with built-in contacts. Four fixed entries come first, each using
 * "↑" as its pinyin and first letter and a drawable as its avatar. Then one entry is added for
 * each name in the wechat_inner_names string array, with a numbered asset image as its avatar. If
 * the store already holds any contact, nothing is added.
 */
package com.valsavia.wechat.contact;

import com.blankj.utilcode.util.Utils;
import com.valsavia.wechat.R;
import com.valsavia.wechat.bean.WechatContactBean;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class InitContact {
    public static void initDB(BoxStore store) {
        Box<WechatContactBean> box = store.boxFor(WechatContactBean.class);
        //如果没有任何数据的情况下，才需要填充
        long count = box.query().build().find().size();
        if (count == 0) {
            WechatContactBean contact;

            //第一批，不可选
            contact = new WechatContactBean();
            contact.setName("新的朋友");
            contact.setPingyin("↑");
            // All four fixed entries share "↑" as their first letter, so ContactUtils puts them in
            // one group.
            contact.setFirstLetter("↑");
            // The avatar is stored as a string, so the drawable resource ID is turned into text;
            // avatarSrc tells how to read it.
            contact.setAvatar(R.drawable.ic_wx_contacts_new_friend + "");
            contact.setAvatarSrc(WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE);
            contact.setInner(true);
            box.put(contact);

            contact = new WechatContactBean();
            contact.setName("群聊");
            contact.setPingyin("↑");
            contact.setFirstLetter("↑");
            contact.setAvatar(R.drawable.ic_wx_contacts_group_friend1380 + "");
            contact.setAvatarSrc(WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE);
            contact.setInner(true);
            box.put(contact);

            contact = new WechatContactBean();
            contact.setName("标签");
            contact.setPingyin("↑");
            contact.setFirstLetter("↑");
            contact.setAvatar(R.drawable.ic_wx_contact_tag + "");
            contact.setAvatarSrc(WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE);
            contact.setInner(true);
            box.put(contact);

            contact = new WechatContactBean();
            contact.setName("公众号");
            contact.setPingyin("↑");
            contact.setFirstLetter("↑");
            contact.setAvatar(R.drawable.ic_wx_contacts_gzh + "");
            contact.setAvatarSrc(WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE);
            contact.setInner(true);
            box.put(contact);

            //第二批,全是人名
            String[] names = Utils.getApp().getResources().getStringArray(R.array.wechat_inner_names);
            for (int i = 0; i < names.length; i++) {
                contact = new WechatContactBean();
                contact.setName(names[i]);
                // The array index picks the asset file, so the third name gets avatar_2.jpg.
                contact.setAvatar("avatar_" + i + ".jpg");
                contact.setAvatarSrc(WechatContactBean.AVATAR_SRC_APP_INNER_ASSETS);
                contact.setMute(false);
                contact.setInner(false);
                box.put(contact);
            }
        }
    }
}
