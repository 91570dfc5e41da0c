/*
 * Reads every stored contact, sorts them with their own compareTo and splits the sorted list into
 * groups that share a first letter. For example, first letters A, A, B give two groups, [A, A] and
 * [B]. An empty store gives an empty outer list.
 */
package com.valsavia.wechat.contact;

import com.valsavia.wechat.WechatApplication;
import com.valsavia.wechat.bean.WechatContactBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class ContactUtils {

    public static ArrayList<ArrayList<WechatContactBean>> getSortContactList() {
        BoxStore boxStore = WechatApplication.getBoxStore();
        Box<WechatContactBean> contactBox = boxStore.boxFor(WechatContactBean.class);
        List<WechatContactBean> innerList = contactBox.getAll();
        //通讯录按照拼音字母进行排序
        Collections.sort(innerList);
        ArrayList<ArrayList<WechatContactBean>> contactList = new ArrayList<>();
        ArrayList<WechatContactBean> list = new ArrayList<>();
        String tag = "#";
        for (int i = 0; i < innerList.size(); i++) {
            WechatContactBean contact = innerList.get(i);
            // Only compares with the contact just before, so the sort must have put equal letters
            // next to each other; each change of letter starts and adds a new group.
            if (!contact.getFirstLetter().equals(tag)) {
                //如果首字母变了,重新new一个list
                list = new ArrayList<>();
                contactList.add(list);
            }
            list.add(contact);
            tag = contact.getFirstLetter();
        }
        return contactList;
    }
}
