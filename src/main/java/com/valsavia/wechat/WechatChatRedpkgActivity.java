/*
 * Shows a form for composing a red-packet chat message and hands it to SendMsgCenter. The sender
 * list starts with the local user, who has id -1 and is selected by default; in a one-to-one chat
 * the chat contact is added as a second choice. Every edit of the amount runs checkMoney, which
 * turns the save button on or off. Save sends the sender id, the contact id, the raw amount text
 * and the remark, and the screen closes only when the send succeeds.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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

public class WechatChatRedpkgActivity extends WechatBaseActivity {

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
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Read from the intent. When false, the chat contact from the intent is added to the sender
     * list and supplies the receiver id on send.
     */
    private boolean isRoomChat;
    /**
     * Sender choices with the local user first. The adapter is given this same list, so the
     * selection flags it changes are on these beans.
     */
    private List<WechatContactBean> list;
    private ContactAdapter adapter;
    /**
     * Set to the local user in onCreate before any tap, so a sender is chosen before save can be
     * pressed.
     */
    private WechatContactBean sender;
    /**
     * Assigned only in the one-to-one branch of onCreate.
     */
    private WechatContactBean contactBean;

    /**
     * Always puts isRoomChat as false, so a screen opened this way takes the one-to-one branch and
     * reads the contact stored under "WechatContactBean".
     */
    public static void start(Activity act , WechatContactBean WechatContactBean){
        Intent intent = new Intent(act, WechatChatRedpkgActivity.class);
        intent.putExtra("isRoomChat" , false);
        intent.putExtra("WechatContactBean" , WechatContactBean);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.wechat_activity_chat_send_single_redpkg, R.color.wechat_frag_bg, R.color.black, false, false);
        // Must run before onSenderChange below, which writes to the bound avatar, name and list
        // views.
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this , true);
        getSupportActionBar().hide();

        //获取是否是群聊
        isRoomChat = getIntent().getBooleanExtra("isRoomChat" , false);

        //获取联系人
        list = new ArrayList<>();
        WechatAppInfoBean appInfoBean = WechatAppInfoBean.get(this);
        //放我进去
        WechatContactBean myInfo = new WechatContactBean();
        // The -1 id marks the local user's row and is sent as the sender id when the user sends as
        // themselves.
        myInfo.setId(-1L);
        myInfo.setName(appInfoBean.getName() + "（我）");
        myInfo.setAvatarSrc(WechatContactBean.AVATAR_SRC_SDCARD);
        myInfo.setAvatar(appInfoBean.getAvatar());
        myInfo.setSelected(true);

        list.add(myInfo);

        // Besides choosing the local user, this hides the picker list and fills the header with
        // the name ending in "（我）".
        onSenderChange(myInfo);

        //设置发送人
        if(!isRoomChat){
            //单聊,把聊天对象加进去,可以选择是自己发
            contactBean = (WechatContactBean) getIntent().getSerializableExtra("WechatContactBean");
            list.add(contactBean);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter = new ContactAdapter(R.layout.wechat_select_sender_contact_item, list);
        rv.setAdapter(adapter);

        //监听编辑
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Runs after every change, including deletions, so clearing the field disables
                // save and shows the toast.
                checkMoney(text);
            }
        });


    }

    /**
     * Save is enabled only for amounts in (0, 200]. For example, 200 enables it, 200.01 disables
     * it and shows the tip, and 0 disables it without the tip. Text that does not parse, including
     * an empty field, disables it and shows a toast, leaving the tip as it was.
     */
    private void checkMoney(String text) {
        try{
            double num = Double.parseDouble(text);
            if(num > 200){
                tvTips.setVisibility(View.VISIBLE);
            }else {
                tvTips.setVisibility(View.GONE);
            }
            if(num > 0 && num <= 200){
                btnSave.setEnabled(true);
            }else {
                btnSave.setEnabled(false);
            }
        }catch (Exception e){
            btnSave.setEnabled(false);
            ToastUtils.showShort("金额输入有误");
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_pick_sender, R.id.btn_save})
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
     * The amount goes out as the field's raw text, not as the number checkMoney parsed. Only
     * success closes the screen; an error leaves it open.
     */
    private void onClickSend() {
        //收集数据
        String sMoney = etMoney.getText().toString();
        String remark = etRemark.getText().toString();

        //发送
        SendMsgCenter.sendRedpkg(new SendMsgCenter.SendMsgListener() {
            @Override
            public void onSendSuc() {
                finish();
            }

            @Override
            public void onSendError(String errMsg) {

            }
        },sender.getId() , contactBean.getId(),  sMoney, remark);
    }

    /**
     * Toggles the picker list. Choosing a row also hides it, through onSenderChange.
     */
    private void onSelectSender() {
        if(rv.getVisibility() == View.VISIBLE){
            rv.setVisibility(View.GONE);
        }else {
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选定发送人
     */
    private void onSenderChange(WechatContactBean contactBean ) {
        // The parameter hides the field of the same name, so only sender changes here and the
        // receiver stays the same.
        sender = contactBean;
        rv.setVisibility(View.GONE);
        WechatContactBean.setupAvatarIntoImageView(contactBean, ivAvatar , 12);
        tvSenderName.setText(contactBean.getName());
    }

    /**
     * Keeps a single selection across the sender rows, and tapping a row makes that row the
     * sender.
     */
    public class ContactAdapter extends BaseQuickAdapter<WechatContactBean,BaseViewHolder> {
        public ContactAdapter(int wechat_select_sender_contact_item, List<WechatContactBean> data) {
            super(wechat_select_sender_contact_item ,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WechatContactBean vo) {
            helper.setText(R.id.name ,vo.getName());
            WechatContactBean.setupAvatarIntoImageView(vo ,helper.getView(R.id.iv_avatar) , 12);
            helper.setChecked(R.id.rb , vo.isSelected());

            helper.getView(R.id.vg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clears every flag before marking the tapped row, so exactly one row is
                    // checked. notifyDataSetChanged then redraws the radio state of every row.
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
