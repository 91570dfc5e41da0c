/*
 * Lets the user pick one of five system-tip messages, previews it and sends the previewed text to
 * the chat contact through SendMsgCenter. Two templates contain the placeholder 【对象】. It is
 * replaced by objUser, which is "我" for the local user (id -1) and the contact's name otherwise.
 * The sender picker is shown only while one of those two templates is chosen. Each template change
 * or sender change rebuilds the preview from tipTemple and objUser.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hacknife.immersive.Immersive;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.lsn.SendMsgCenter;

import java.util.ArrayList;
import java.util.List;

public class WechatChatSystipActivity extends WechatBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.btn_pick_sender)
    RelativeLayout btnPickSender;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rb_dazhaohu)
    RadioButton rbDazhaohu;
    @BindView(R.id.rb_tianjiahaoyou)
    RadioButton rbTianjiahaoyou;
    @BindView(R.id.rb_chehui)
    RadioButton rbChehui;
    @BindView(R.id.rb_moshengren)
    RadioButton rbMoshengren;
    @BindView(R.id.rb_weizhigongxiang)
    RadioButton rbWeizhigongxiang;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private boolean isRoomChat;
    private List<WechatContactBean> list;
    private ContactAdapter adapter;
    private WechatContactBean sender;
    private WechatContactBean contactBean;
    /**
     * Text substituted for 【对象】 in the preview. It starts as "我" and is reset on each sender
     * change.
     */
    private String objUser = "我";
    /**
     * The current template. Its default matches the first radio option, so the preview is filled
     * before any option is clicked.
     */
    private String tipTemple = "以上是打招呼的内容";

    /**
     * Always puts isRoomChat as false, so onCreate adds the contact and the send has a receiver
     * id.
     */
    public static void start(Activity act, WechatContactBean WechatContactBean) {
        Intent intent = new Intent(act, WechatChatSystipActivity.class);
        intent.putExtra("isRoomChat", false);
        intent.putExtra("WechatContactBean", WechatContactBean);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.wechat_activity_chat_send_systip, R.color.wechat_frag_bg, R.color.black, false, false);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().hide();

        //获取是否是群聊
        isRoomChat = getIntent().getBooleanExtra("isRoomChat", false);

        //获取联系人
        list = new ArrayList<>();
        WechatAppInfoBean appInfoBean = WechatAppInfoBean.get(this);
        //放我进去
        WechatContactBean myInfo = new WechatContactBean();
        myInfo.setId(-1L);
        myInfo.setName("我");
        myInfo.setAvatarSrc(WechatContactBean.AVATAR_SRC_SDCARD);
        myInfo.setAvatar(appInfoBean.getAvatar());
        myInfo.setSelected(true);

        list.add(myInfo);

        // Also renders the first preview, because onSenderChange ends with updatePreviewShow.
        // tvPreview must already be bound.
        onSenderChange(myInfo);

        //设置发送人
        if (!isRoomChat) {
            //单聊,把聊天对象加进去,可以选择是自己发
            contactBean = (WechatContactBean) getIntent().getSerializableExtra("WechatContactBean");
            list.add(contactBean);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter = new ContactAdapter(R.layout.wechat_select_sender_contact_item, list);
        rv.setAdapter(adapter);

    }

    /**
     * A radio click stores its template. It shows the sender picker only for the two templates
     * that contain 【对象】 and hides it for the other three.
     */
    @OnClick({R.id.iv_back, R.id.rb_dazhaohu, R.id.rb_tianjiahaoyou, R.id.rb_chehui, R.id.rb_moshengren, R.id.rb_weizhigongxiang, R.id.btn_pick_sender, R.id.btn_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_pick_sender) {
            onSelectSender();
        } else if (id == R.id.btn_save) {
            onClickSend();
        } else if (id == R.id.rb_dazhaohu) {
            setTipTemple("以上是打招呼的内容");
            setSenderSelectViewVisible(false);
        } else if (id == R.id.rb_tianjiahaoyou) {
            setTipTemple("你已添加了【对象】，现在可以开始聊天了。");
            setSenderSelectViewVisible(true);
        } else if (id == R.id.rb_chehui) {
            setTipTemple("【对象】撤回了一条消息");
            setSenderSelectViewVisible(true);
        } else if (id == R.id.rb_moshengren) {
            setTipTemple("如果陌生人主动添加你为朋友，请谨慎核实对方身份");
            setSenderSelectViewVisible(false);
        } else if (id == R.id.rb_weizhigongxiang) {
            setTipTemple("位置共享已经结束");
            setSenderSelectViewVisible(false);
        }
    }

    private void setSenderSelectViewVisible(boolean visible) {
        // Hiding the picker does not reset the chosen sender; objUser keeps its last value.
        btnPickSender.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTipTemple(String tip) {
        tipTemple = tip;
        updatePreviewShow();
    }

    private void updatePreviewShow() {
        // For example, with the contact "Amy" selected, "【对象】撤回了一条消息" becomes "Amy撤回了一条消息". With
        // the local user selected, it becomes "我撤回了一条消息".
        tvPreview.setText(tipTemple.replace("【对象】", objUser));
    }

    /**
     * Sends exactly the text shown in the preview with the contact id. The chosen sender affects
     * the message only through the name already placed in that text.
     */
    private void onClickSend() {
        //收集数据
        String preview = tvPreview.getText().toString();

        //发送
        SendMsgCenter.sendSystip(new SendMsgCenter.SendMsgListener() {
            @Override
            public void onSendSuc() {
                finish();
            }

            @Override
            public void onSendError(String errMsg) {

            }
        }, contactBean.getId(), preview);
    }

    private void onSelectSender() {
        if (rv.getVisibility() == View.VISIBLE) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选定发送人
     */
    private void onSenderChange(WechatContactBean contactBean) {
        // The parameter hides the contactBean field, so the receiver used by onClickSend stays the
        // same.
        sender = contactBean;
        rv.setVisibility(View.GONE);
        WechatContactBean.setupAvatarIntoImageView(contactBean, ivAvatar, 12);
        tvSenderName.setText(contactBean.getName());
        // Compares the id with -1, the value given to the local user's row in onCreate.
        objUser = contactBean.getId() == -1 ? "我" : contactBean.getName();
        updatePreviewShow();
    }

    public class ContactAdapter extends BaseQuickAdapter<WechatContactBean, BaseViewHolder> {
        public ContactAdapter(int wechat_select_sender_contact_item, List<WechatContactBean> data) {
            super(wechat_select_sender_contact_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WechatContactBean vo) {
            helper.setText(R.id.name, vo.getName());
            WechatContactBean.setupAvatarIntoImageView(vo, helper.getView(R.id.iv_avatar), 12);
            helper.setChecked(R.id.rb, vo.isSelected());

            helper.getView(R.id.vg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clears every flag before marking the tapped row, so exactly one row is
                    // checked. onSenderChange then updates the header and the preview.
                    for (WechatContactBean bean : getData()) {
                        bean.setSelected(false);
                    }
                    vo.setSelected(true);

                    ContactAdapter.this.notifyDataSetChanged();

                    onSenderChange(vo);
                }
            });
        }
    }
}
