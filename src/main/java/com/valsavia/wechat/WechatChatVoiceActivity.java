/*
 * Lets the user compose a mock voice message for a one-to-one chat and hand it to SendMsgCenter.
 * start puts the contact in the Intent, and onCreate builds a picker list of my profile entry
 * (from WechatAppInfoBean) followed by that contact, with me preselected. Opening the picker
 * toggles the RecyclerView. A row tap moves the single selection to that row and calls
 * onSenderChange, which records the sender field, collapses the list and refreshes the header.
 * Save checks the duration, then passes the sender id, the contact id, the seconds and the read
 * checkbox, and the screen closes once SendMsgCenter reports success.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hacknife.immersive.Immersive;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.lsn.SendMsgCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送语音消息页面: sender (me, id -1, or the contact), length in seconds and the read flag (a
 * contact's unread voice message shows the red dot).
 */
public class WechatChatVoiceActivity extends WechatBaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.btn_pick_sender)
    RelativeLayout btnPickSender;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.et_duration)
    EditText etDuration;
    @BindView(R2.id.cb_read)
    CheckBox cbRead;
    @BindView(R2.id.btn_save)
    Button btnSave;
    /**
     * Rows of the sender picker, shared with the adapter: index 0 is my own entry, then the
     * contact when the chat is not a room chat.
     */
    private List<WechatContactBean> list;
    private ContactAdapter adapter;
    /**
     * Currently chosen sender. onCreate sets it through onSenderChange before any click can reach
     * onClickSend, so it is non-null when sending.
     */
    private WechatContactBean sender;
    /**
     * The chat partner read from the Intent; its id goes to sendVoice as the second id, after the
     * sender's.
     */
    private WechatContactBean contactBean;

    /**
     * Always marks the chat as one-to-one. The contact travels as a Serializable extra that
     * onCreate reads back under the same key.
     */
    public static void start(Activity act, WechatContactBean contactBean) {
        Intent intent = new Intent(act, WechatChatVoiceActivity.class);
        intent.putExtra("isRoomChat", false);
        intent.putExtra("WechatContactBean", contactBean);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, because binding looks up each
        // required view in it and fails when one is absent.
        Immersive.setContentView(this, R.layout.wechat_activity_chat_send_voice, R.color.wechat_frag_bg, R.color.black, false, false);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().hide();

        list = new ArrayList<>();
        WechatAppInfoBean appInfoBean = WechatAppInfoBean.get(this);
        // Id -1 is my own entry: first in the list and the default sender.
        WechatContactBean me = new WechatContactBean();
        me.setId(-1L);
        me.setName(appInfoBean.getName() + "（我）");
        me.setAvatarSrc(WechatContactBean.AVATAR_SRC_SDCARD);
        me.setAvatar(appInfoBean.getAvatar());
        me.setSelected(true);
        list.add(me);

        // Only hides rv and fills the header, so it needs the bound views but not the adapter,
        // which is attached below.
        onSenderChange(me);

        if (!getIntent().getBooleanExtra("isRoomChat", false)) {
            contactBean = (WechatContactBean) getIntent().getSerializableExtra("WechatContactBean");
            // Appended after me, so the contact is row 1 in the picker.
            list.add(contactBean);
        }

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter works on the same list object, so the selection flags it draws are the ones
        // set on the beans here.
        adapter = new ContactAdapter(R.layout.wechat_select_sender_contact_item, list);
        rv.setAdapter(adapter);
    }

    @OnClick({R2.id.iv_back, R2.id.btn_pick_sender, R2.id.btn_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_pick_sender) {
            onSelectSender();
        } else if (id == R.id.btn_save) {
            onClickSend();
        }
    }

    /**
     * The length must be a whole number of seconds from 1 to 60 (the adapter sizes the bubble from
     * it); otherwise nothing is sent and a toast says so.
     */
    private void onClickSend() {
        int second;
        try {
            // Empty text, letters or a number beyond int range throw and become 0, which the range
            // check rejects. For example "75" parses but fails the upper bound, while "12" is sent
            // as 12.
            second = Integer.parseInt(etDuration.getText().toString());
        } catch (Exception e) {
            second = 0;
        }
        if (second < 1 || second > 60) {
            ToastUtils.showShort("语音时长须为1到60秒");
            return;
        }
        // The screen closes only on success; after an error it stays open with the input kept.
        SendMsgCenter.sendVoice(new SendMsgCenter.SendMsgListener() {
            @Override
            public void onSendSuc() {
                finish();
            }

            @Override
            public void onSendError(String errMsg) {
            }
        }, sender.getId(), contactBean.getId(), second, cbRead.isChecked());
    }

    private void onSelectSender() {
        // Visible becomes GONE, and anything else, including the GONE set by onSenderChange,
        // becomes VISIBLE.
        rv.setVisibility(rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 选定发送人; also collapses the list.
     */
    private void onSenderChange(WechatContactBean senderBean) {
        sender = senderBean;
        rv.setVisibility(View.GONE);
        WechatContactBean.setupAvatarIntoImageView(senderBean, ivAvatar, 12);
        tvSenderName.setText(senderBean.getName());
    }

    /**
     * Non-static inner class, so a row click can call the activity's onSenderChange.
     */
    public class ContactAdapter extends BaseQuickAdapter<WechatContactBean, BaseViewHolder> {
        public ContactAdapter(int layoutResId, List<WechatContactBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WechatContactBean vo) {
            helper.setText(R.id.name, vo.getName());
            WechatContactBean.setupAvatarIntoImageView(vo, helper.getView(R.id.iv_avatar), 12);
            // The radio state is redrawn from the bean on every bind, because recycled rows would
            // otherwise keep a stale check.
            helper.setChecked(R.id.rb, vo.isSelected());
            // A new listener replaces the old one on each bind, so vo is always the bean now shown
            // in this row.
            helper.getView(R.id.vg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // exactly one entry stays checked
                    for (WechatContactBean bean : getData()) {
                        bean.setSelected(false);
                    }
                    vo.setSelected(true);
                    // The whole list is refreshed because two rows change: the old selection and
                    // the new one.
                    notifyDataSetChanged();
                    onSenderChange(vo);
                }
            });
        }
    }
}
