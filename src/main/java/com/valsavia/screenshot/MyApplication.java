/*
 * Application subclass that, after the parent's setup, initialises XSEUtils and logs whether that
 * init reported success.
 */
package com.valsavia.screenshot;

import com.android.vy.XSEUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valsavia.wechat.WechatApplication;

public class MyApplication extends WechatApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        boolean init = XSEUtils.init(this);
        LogUtils.dTag("MyApplication", "init is " + init);
    }
}
