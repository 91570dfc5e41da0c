/*
 * Shows the current chat background and lets the user replace it or reset it. A pick goes through
 * ImagePickerBuilder, and WechatMyInfoActivity.copyPickedImage copies the result into a ChatBG
 * folder. saveChatBG then writes the path, or null for a reset, into the bean returned by
 * WechatAppInfoBean.get, stores it and refreshes the preview.
 */
package com.valsavia.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hacknife.immersive.Immersive;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.imgpick.ImagePickerBuilder;

/**
 * Settings of the mock chats: the background image every chat shows
 * (WechatAppInfoBean.chatCommonBG, loaded by WechatChatActivity). A pick or a reset is stored
 * at once.
 */
public class WechatMyInfoSettingActivity extends WechatBaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult; distinct from the profile screen's 102.
     */
    public static final int IMAGE_PICKER = 103;

    private ImageView ivChatBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.wechat_activity_my_info_setting, R.color.wechat_frag_bg, R.color.black, false, false);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().hide();

        ivChatBg = findViewById(R.id.iv_chat_bg);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_pick_chat_bg).setOnClickListener(this);
        findViewById(R.id.btn_clear_chat_bg).setOnClickListener(this);

        showChatBG(WechatAppInfoBean.get(this).getChatCommonBG());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_pick_chat_bg) {
            // The whole image is kept: no crop for a background.
            ImagePickerBuilder.start4PickSingleImg(this, IMAGE_PICKER, false);
        } else if (id == R.id.btn_clear_chat_bg) {
            // Null is what WechatChatActivity reads as no custom background.
            saveChatBG(null);
            ToastUtils.showLong("已恢复默认聊天背景");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the stored background as it is.
        if (requestCode == IMAGE_PICKER && resultCode == 1004) {
            String path = WechatMyInfoActivity.copyPickedImage(data, "ChatBG");
            if (path == null) {
                ToastUtils.showLong("未选择任何图片");
                return;
            }
            saveChatBG(path);
            ToastUtils.showLong("聊天背景设置成功");
        }
    }

    private void saveChatBG(String path) {
        // Read again on each save rather than kept from onCreate; only chatCommonBG is changed
        // before the bean is written back.
        WechatAppInfoBean bean = WechatAppInfoBean.get(this);
        bean.setChatCommonBG(path);
        WechatAppInfoBean.putOrUptate(this, bean);
        showChatBG(path);
    }

    private void showChatBG(String path) {
        if (path == null) {
            // With no custom path, the preview shows the plain page colour.
            ivChatBg.setImageResource(R.color.wechat_frag_bg);
        } else {
            // Loaded as WechatChatActivity loads it.
            Picasso.get().load("file://" + path).into(ivChatBg);
        }
    }
}
