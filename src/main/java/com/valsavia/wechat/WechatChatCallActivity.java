/*
 * Lets the user compose a voice or video call record from a chosen sender to one contact, then
 * hands it to SendMsgCenter.sendCall. start packs the contact and call type into the intent, and
 * onCreate reads them back. It then builds a sender list with a local "me" entry first and the
 * contact second, and shows it in a collapsible RecyclerView. Both the initial setup and row taps
 * go through onSenderChange, the one place where the sender field and header change. On send, the
 * minute and second spinner texts are parsed and formatted as a zero-padded mm:ss string.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
 * 发送语音/视频通话消息页面
 */
public class WechatChatCallActivity extends WechatBaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.btn_pick_sender)
    RelativeLayout btnPickSender;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.btn_save)
    Button btnSave;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.spinner_min)
    Spinner spinnerMin;
    @BindView(R2.id.spinner_second)
    Spinner spinnerSecond;
    /**
     * Backing list shared with the adapter; row taps change each entry's selected flag in place,
     * so the list and the radio buttons stay in step.
     */
    private List<WechatContactBean> list;
    /**
     * start always puts false here; when true, no contact is read and the list holds only the "me"
     * entry.
     */
    private boolean isRoomChat;
    private boolean isVideoCall;//是视频通话，false标识音频通话

    /**
     * Recipient read from the intent; its id is the target id passed to sendCall.
     */
    private WechatContactBean contactBean;
    /**
     * Current sender, set only by onSenderChange; it starts as the "me" entry, so sending works
     * without ever opening the picker.
     */
    private WechatContactBean sender;

    /**
     * The contact goes in as a Serializable extra because onCreate reads it back with
     * getSerializableExtra under the same key.
     */
    public static void start(Activity context,
                             WechatContactBean contactBean,
                             boolean isVideoCall
    ) {
        Intent intent = new Intent(context, WechatChatCallActivity.class);
        intent.putExtra("isRoomChat", false);
        intent.putExtra("WechatContactBean", contactBean);
        intent.putExtra("isVideoCall", isVideoCall);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in this layout.
        Immersive.setContentView(
                this,
                R.layout.wechat_activity_chat_send_voice_video_call,
                R.color.wechat_frag_bg,
                R.color.black,
                false,
                false);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        this.getSupportActionBar().hide();

        isRoomChat = getIntent().getBooleanExtra("isRoomChat", false);
        isVideoCall = getIntent().getBooleanExtra("isVideoCall", false);
        // The title is the only part of this screen that differs between the two call types;
        // isVideoCall is also passed through to sendCall.
        if (isVideoCall) {
            tvTitle.setText("视频通话");
        } else {
            tvTitle.setText("语音通话");
        }

        list = new ArrayList<>();

        // The local user appears as a contact with id -1 and the configured name plus a "(me)"
        // suffix; it starts selected so its radio button matches the initial sender.
        WechatAppInfoBean appInfoBean = WechatAppInfoBean.get(this);
        WechatContactBean me = new WechatContactBean();
        me.setId(-1l);
        me.setName(appInfoBean.getName() + "（我）");
        me.setAvatarSrc(WechatContactBean.AVATAR_SRC_SDCARD);
        me.setAvatar(appInfoBean.getAvatar());
        me.setSelected(true);
        list.add(me);

        // Sets sender and fills the header before the adapter exists; it also hides rv, so the
        // list starts collapsed.
        onSenderChange(me);


        // The contact is appended after "me", so the list order is always local user first, then
        // recipient.
        if (!isRoomChat) {
            contactBean = (WechatContactBean) getIntent().getSerializableExtra("WechatContactBean");
            list.add(contactBean);
        }

        LinearLayoutManager lm = new LinearLayoutManager(this);
        rv.setLayoutManager(lm);
        adapter = new ContactAdapter(R.layout.wechat_select_sender_contact_item, list);
        rv.setAdapter(adapter);
    }

    private ContactAdapter adapter;

    /**
     * Renders each entry's name, avatar and radio state; a row tap moves the single selection to
     * that entry and makes it the sender.
     */
    public class ContactAdapter extends BaseQuickAdapter<WechatContactBean, BaseViewHolder> {
        public ContactAdapter(int layoutResId, List<WechatContactBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WechatContactBean vo) {
            helper.setText(R.id.name, vo.getName());

            ImageView avatar = helper.getView(R.id.iv_avatar);
            WechatContactBean.setupAvatarIntoImageView(vo, avatar, 12);

            helper.setChecked(R.id.rb, vo.isSelected());
            helper.getView(R.id.vg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps exactly one radio checked;
                    // notifyDataSetChanged redraws all rows because the previously checked row may
                    // be anywhere.
                    for (WechatContactBean contactBean : getData()) {
                        contactBean.setSelected(false);
                    }
                    vo.setSelected(true);
                    adapter.notifyDataSetChanged();
                    onSenderChange(vo);
                }
            });
        }
    }


    /**
     * The annotation uses R2 ids while the comparisons use R ids; both must name the same views
     * for the branches to match.
     */
    @OnClick({R2.id.btn_pick_sender, R2.id.btn_save, R2.id.iv_back})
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
     * Spinner items are expected to be digits followed by the minute or second suffix, otherwise
     * parseInt throws. Example: "5分" and "7秒" give 5 and 7, then "05:07"; "12分" and "30秒" give
     * "12:30".
     */
    private void onClickSend() {
        String min = (String) spinnerMin.getSelectedItem();
        String second = (String) spinnerSecond.getSelectedItem();

        int min_i = Integer.parseInt(min.replace("分", ""));
        int second_i = Integer.parseInt(second.replace("秒", ""));

        // A 0:00 duration is rejected with a toast before anything is sent.
        if (second_i == 0 && min_i == 0) {
            ToastUtils.showShort("通话时长不能为0");
            return;
        }
        // Seconds are always two digits, so 7 becomes "07".
        if (second_i < 10) {
            second = "0" + second_i;
        } else {
            second = second_i + "";
        }
        // min is reused to hold the final "mm:ss" text; minutes of 100 or more simply print with
        // three digits.
        if (min_i < 10) {
            min = "0" + min_i + ":" + second;
        } else {
            min = min_i + ":" + second;
        }

        // Sender id (-1 for the local user), contact id, call type and duration text go to
        // SendMsgCenter; success closes the screen, while an error leaves it open with no message.
        SendMsgCenter.sendCall(new SendMsgCenter.SendMsgListener() {
            @Override
            public void onSendSuc() {
                finish();
            }

            @Override
            public void onSendError(String msg) {
            }
        }, sender.getId(), contactBean.getId(), isVideoCall, min);
    }

    /**
     * Toggles the sender list open or closed.
     */
    private void onSelectSender() {
        if (rv.getVisibility() == View.VISIBLE) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Choosing a sender also collapses the list and shows that sender's avatar and name in the
     * header.
     */
    private void onSenderChange(WechatContactBean senderBean) {
        sender = senderBean;
        rv.setVisibility(View.GONE);
        WechatContactBean.setupAvatarIntoImageView(senderBean, ivAvatar, 12);
        tvSenderName.setText(senderBean.getName());
    }


}
