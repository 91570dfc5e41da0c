/*
 * Application that opens the ObjectBox store once at start, seeds it through InitContact, and
 * hands it to screens through static getBoxStore helpers.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.normedex.crash.utils.CrashApp;
import com.valsavia.wechat.bean.MyObjectBox;
import com.valsavia.wechat.contact.InitContact;

import io.objectbox.BoxStore;

public class WechatApplication extends CrashApp {

    private BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();

        // The store must exist before initDB and before any screen asks for it.
        boxStore = MyObjectBox.builder().androidContext(this).build();//创建

        initDB();
    }

    private void initDB() {
        InitContact.initDB(boxStore);
    }

    public static BoxStore getBoxStore(Activity activity) {
        return ((WechatApplication) activity.getApplication()).getBox();
    }
    /**
     * The argument must be the application object itself; an activity is not a WechatApplication,
     * so the cast would fail.
     */
    public static BoxStore getBoxStore(Context application) {
        return ((WechatApplication) application).getBox();
    }

    public static BoxStore getBoxStore() {
        return ((WechatApplication)Utils.getApp()).getBox();
    }

    public BoxStore getBox() {
        return boxStore;
    }
}
