/*
 * Base for the chat screens. On each resume it shows or hides an optional watermark view depending
 * on the VIP switch and the user's VIP status.
 */
package com.valsavia.wechat;

import android.view.View;

import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.valsavia.wechat.util.WechatVIPUtil;

public class WechatBaseActivity extends BaseAppCompatActivity {


    private boolean isShowWatermark() {
        //true显示watermark = 待开关启用 && 无VIP权限
        final boolean vipSwitch = WechatVIPUtil.isVIPSwitch(getActivity());
        final boolean vip = WechatVIPUtil.isVIP(getActivity());
        return vipSwitch && !vip;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screens without vg_not_vip_watermark are skipped. Checking on every resume picks up VIP
        // changes made while the screen was away.
        View view = findViewById(R.id.vg_not_vip_watermark);
        if (view != null) {
            view.setVisibility(isShowWatermark() ? View.VISIBLE : View.GONE);
        }
    }
}
