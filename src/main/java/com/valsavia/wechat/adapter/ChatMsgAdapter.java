/*
 * Shows one chat's messages in a RecyclerView. Each message's view type picks a layout: the
 * constructor comment says the sign marks the sender (positive for me, negative for the contact),
 * and the magnitude marks the kind of message. convert fills each row with text, images, voice
 * widths or money fields by type. It then attaches click and long-click listeners that open detail
 * screens or show action dialogs. Dialog actions write to the ObjectBox store from
 * WechatApplication, then either call notifyDataSetChanged on the adapter's own list or ask the
 * OnRefreshListener to reload, so store and list stay in step.
 */
package com.valsavia.wechat.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.R;
import com.valsavia.wechat.WechatApplication;
import com.valsavia.wechat.WechatRedpkgDetailActivity;
import com.valsavia.wechat.WechatZhuanZhangDetailActivity;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatMsgBean;
import com.valsavia.wechat.bean.WechatMsgBean_;
import com.valsavia.wechat.lsn.OnRefreshListener;
import com.valsavia.wechat.lsn.SendMsgCenter;
import com.valsavia.wechat.picasso.PicassoRoundByPercentTransform;
import com.valsavia.wechat.picasso.PicassoSizeFitTransform;
import com.valsavia.wechat.util.MoneyFormat;
import com.valsavia.wechat.util.WechatDateFormat;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

public class ChatMsgAdapter extends BaseMultiItemQuickAdapter<WechatMsgBean, BaseViewHolder> {
    /**
     * Profile of the local user; setAvatar loads its avatar file for every row whose view type is
     * zero or positive.
     */
    private WechatAppInfoBean myInfoBean;
    /**
     * The one contact this chat belongs to; its id is passed to every detail screen, and its name
     * is used when one of its messages is withdrawn.
     */
    private WechatContactBean contactBean;
    /**
     * Activity used both to build the option dialogs and to start the detail screens.
     */
    private Activity ctx;
    /**
     * Called after store changes that may touch messages other than the bound one, so the owner
     * can reload the whole list instead of the adapter editing getData.
     */
    private OnRefreshListener refreshLsn;

    public ChatMsgAdapter(Activity ctx, WechatAppInfoBean myInfoBean, WechatContactBean contactBean, List<WechatMsgBean> data, OnRefreshListener refreshLsn) {
        super(data);
        this.ctx = ctx;
        this.myInfoBean = myInfoBean;
        this.contactBean = contactBean;
        this.refreshLsn = refreshLsn;

        // positive view types are messages sent by me, negative ones by the contact
        addItemType(1, R.layout.wechat_msg_item_string_byme);
        addItemType(-1, R.layout.wechat_msg_item_string_bycontact);

        addItemType(3, R.layout.wechat_msg_item_voice_byme);
        addItemType(-3, R.layout.wechat_msg_item_voice_bycontact);

        addItemType(2, R.layout.wechat_msg_item_img_byme);
        addItemType(-2, R.layout.wechat_msg_item_img_bycontact);

        // Time rows, system tips and the received-red-packet notice use the same layout for both
        // signs, so for them the sign changes nothing on screen.
        addItemType(5, R.layout.wechat_msg_item_time);
        addItemType(-5, R.layout.wechat_msg_item_time);

        addItemType(7, R.layout.wechat_msg_item_video_call_byme);
        addItemType(-7, R.layout.wechat_msg_item_video_call_bycontact);

        addItemType(8, R.layout.wechat_msg_item_voice_call_byme);
        addItemType(-8, R.layout.wechat_msg_item_voice_call_bycontact);

        addItemType(4, R.layout.wechat_msg_item_redpkg_byme);
        addItemType(-4, R.layout.wechat_msg_item_redpkg_bycontact);

        addItemType(6, R.layout.wechat_msg_item_systip);
        addItemType(-6, R.layout.wechat_msg_item_systip);

        addItemType(9, R.layout.wechat_msg_item_zhuanzhang_byme);
        addItemType(-9, R.layout.wechat_msg_item_zhuanzhang_bycontact);

        addItemType(10, R.layout.wechat_msg_item_redpkg_receive);
        addItemType(-10, R.layout.wechat_msg_item_redpkg_receive);
    }

    /**
     * Binds one row by its view type; a type with no case here gets only the click listeners
     * below.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final WechatMsgBean vo) {
        switch (helper.getItemViewType()) {
            case 1:
            case -1:
                helper.setText(R.id.tv_content, vo.getContent());
                setAvatar(helper, vo);
                break;
            case 3:
            case -3:
                // For voice messages the content holds the length in whole seconds as text, which
                // buildVoiceByLength turns into both the label and the bubble width.
                TextView voiceTv = helper.getView(R.id.tv_content);
                buildVoiceByLength(vo, voiceTv);
                if (!vo.isMySend()) {  //别人发你的语音显示未读红点
                    helper.setVisible(R.id.iv_unread, !vo.isRead());
                }
                setAvatar(helper, vo);
                break;
            case 2:
            case -2:
                ImageView ivImg = helper.getView(R.id.iv_img);
                // For images the content is a local file path; Picasso scales the bitmap to fit
                // 134dp, rounds its corners, and shows the error drawable if the file can't be
                // read.
                Picasso.get()
                        .load("file:" + vo.getContent())
                        .transform(new PicassoSizeFitTransform(ConvertUtils.dp2px(134)))
                        .transform(new PicassoRoundByPercentTransform(40))
                        .error(R.drawable.mis_default_error)
                        .into(ivImg);
                setAvatar(helper, vo);
                break;
            case 5:
            case -5:
                helper.setText(R.id.tv_content, buildTimeString(vo));
                break;
            // Call rows show a fixed prefix followed by the duration string stored as content.
            case -7:
            case 7:
                helper.setText(R.id.tv_content, "聊天时长 " + vo.getContent());
                setAvatar(helper, vo);
                break;
            // Voice calls bind exactly like video calls above; the two differ only in the layout
            // registered for their type.
            case -8:
            case 8:
                helper.setText(R.id.tv_content, "聊天时长 " + vo.getContent());
                setAvatar(helper, vo);
                break;
            case 4:
            case -4:
                helper.setText(R.id.tv_content, vo.getMoneyRemark());
                ViewGroup redpkgBubbleVg = helper.getView(R.id.layout_bubble);
                // The small icon switches to the opened image once the packet is received; the
                // bubble background below follows the same flag, with right-hand drawables for my
                // messages and left-hand ones for the contact's.
                helper.setBackgroundRes(R.id.iv_small_icon, vo.isReceiveMoney() ? R.drawable.wechat_hongbao_opened : R.drawable.wechat_hongbao_intact_new);
                if (helper.getItemViewType() > 0) {
                    redpkgBubbleVg.setBackgroundResource(vo.isReceiveMoney() ? R.drawable.wechat_redpkg_2_right : R.drawable.wechat_redpkg_right);
                    TextView bottomTv = helper.getView(R.id.tv_remark);
                    // Only a received packet shows the bottom remark line: my own packet says it
                    // has been fully claimed, the contact's says it was taken; otherwise the line
                    // is GONE, so a recycled row never keeps stale text.
                    if (vo.isReceiveMoney()) {
                        helper.setText(R.id.tv_remark, "已被领完");
                        bottomTv.setVisibility(View.VISIBLE);
                    } else {
                        bottomTv.setVisibility(View.GONE);
                    }
                } else {
                    redpkgBubbleVg.setBackgroundResource(vo.isReceiveMoney() ? R.drawable.wechat_redpkg_2_left : R.drawable.wechat_redpkg_left);
                    TextView bottomTv = helper.getView(R.id.tv_remark);
                    if (vo.isReceiveMoney()) {
                        bottomTv.setText("已领取");
                        bottomTv.setVisibility(View.VISIBLE);
                    } else {
                        bottomTv.setVisibility(View.GONE);
                    }
                }
                setAvatar(helper, vo);
                break;
            // System tips carry no avatar; backMsg turns withdrawn messages into this kind of row.
            case 6:
            case -6:
                helper.setText(R.id.tv_content, vo.getContent());
                break;
            case 9:
            case -9:
                // The amount is shown with a currency sign through MoneyFormat, and the remark
                // goes on the second line.
                helper.setText(R.id.tv_content, "¥" + MoneyFormat.formatMoney(vo.getMoney()));
                helper.setText(R.id.tv_remark, vo.getMoneyRemark());
                helper.setBackgroundRes(R.id.iv_small_icon, vo.isReceiveMoney() ? R.drawable.ic_shouqian : R.drawable.ic_zhuanzhang);
                ViewGroup bubbleVg = helper.getView(R.id.layout_bubble);
                if (helper.getItemViewType() > 0) {
                    bubbleVg.setBackgroundResource(vo.isReceiveMoney() ? R.drawable.wechat_redpkg_2_right : R.drawable.wechat_redpkg_right);
                } else {
                    bubbleVg.setBackgroundResource(vo.isReceiveMoney() ? R.drawable.wechat_redpkg_2_left : R.drawable.wechat_redpkg_left);
                }
                setAvatar(helper, vo);
                break;
            // The received-red-packet notice shows only the remark text and no avatar.
            case 10:
            case -10:
                helper.setText(R.id.tv_money_remark, vo.getMoneyRemark());
                break;
        }

        // Listeners are set again on every bind because row views are recycled. Each new listener
        // replaces the old one, so it captures this row's holder and message. The long-click
        // returns true to consume the event, so a plain click does not also fire.
        helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                doItemLongClick(helper, vo);
                return true;
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doItemClick(helper, vo);
            }
        });
    }

    /**
     * Only red packet and transfer rows react to a plain tap; every other type does nothing here.
     */
    private void doItemClick(BaseViewHolder helper, WechatMsgBean vo) {
        switch (helper.getItemViewType()) {
            case 4:
            case -4:
                // A packet whose sender id is -1, or one already received, opens the detail
                // screen. Any other packet falls through to the same dialog as a long press, which
                // offers to receive it.
                if (vo.getMoneySenderID() == -1L || vo.isReceiveMoney()) {
                    WechatRedpkgDetailActivity.start(ctx, contactBean.getId(), vo.getId());
                    return;
                }
                doItemLongClick(helper, vo);
                break;
            case 9:
            case -9:
                //如果转账消息处于已收款状态，则跳转收款消息的详情
                if (vo.isReceiveMoney() && vo.getPid() != 0){
                    WechatZhuanZhangDetailActivity.start(ctx, contactBean.getId(), vo.getPid());
                }else{
                    //在此传递自身id跳转过去
                    WechatZhuanZhangDetailActivity.start(ctx, contactBean.getId(), vo.getId());
                }
                break;
        }
    }

    /**
     * Shows an option dialog whose entries depend on the view type and on the message's state. The
     * "which" index in each listener is a position in arr, so the case numbers must follow the
     * order of the array entries.
     */
    private void doItemLongClick(BaseViewHolder helper, WechatMsgBean vo) {
        int type = helper.getItemViewType();
        LogUtils.d(type);
        LogUtils.d(vo.toString());
        String[] arr;
        switch (helper.getItemViewType()) {
            case 9:
            case -9:
                // Transfers offer view-or-confirm as the first entry, depending on whether the
                // money was received, and delete as the second.
                arr = vo.isReceiveMoney() ? new String[]{"查看转账", "删除"} : new String[]{"确认收款", "删除"};
                new AlertDialog.Builder(ctx)
                        .setItems(arr, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        if (vo.isReceiveMoney()) {
                                            WechatZhuanZhangDetailActivity.start(ctx, contactBean.getId(), vo.getId());
                                        } else {
                                            // SendMsgCenter reports back through the listener: on
                                            // success a toast is shown and the owner reloads;
                                            // onSendError leaves the screen as it is.
                                            SendMsgCenter.confirmReceiveZhuanZhang(new SendMsgCenter.SendMsgListener() {
                                                @Override
                                                public void onSendSuc() {
                                                    ToastUtils.showShort("已确认收款");
                                                    refreshLsn.refresh();
                                                }

                                                @Override
                                                public void onSendError(String error) {

                                                }
                                            }, vo);
                                        }
                                        break;
                                    case 1:
                                        // Deleting a transfer also deletes its linked message. A
                                        // row with a nonzero pid removes the message with that id;
                                        // otherwise the query below looks for a message whose pid
                                        // equals this row's id.
                                        Box<WechatMsgBean> box = WechatApplication.getBoxStore().boxFor(WechatMsgBean.class);
                                        //如果是收款消息，需要把转账消息删除
                                        if (vo.getPid() != 0){
                                            WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).remove(vo.getPid());
                                        } else {
                                            //如果是转账消息，则需要把关联的收款消息删除，找到收款消息，删除
                                            try (Query<WechatMsgBean> query = box.query().equal(WechatMsgBean_.pid, vo.getId()).build()) {
                                                // Looks up the message whose pid points at this
                                                // transfer. When none exists, get(0) throws and the
                                                // empty catch leaves only this message to be
                                                // deleted; the query is closed either way.
                                                WechatMsgBean msgBean = query.find().get(0);
                                                box.remove(msgBean);
                                            } catch (Exception e){}
                                        }
                                        // The message itself is removed in every case. The owner
                                        // then reloads rather than editing getData, since a second
                                        // message may also have left the store.
                                        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).remove(vo);
                                        refreshLsn.refresh();
                                        break;
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case 4:
            case -4:
                // Red packets offer view-or-receive first, depending on the received flag, and
                // delete second.
                arr = vo.isReceiveMoney() ? new String[]{"查看红包", "删除"} : new String[]{"领取红包", "删除"};


                new AlertDialog.Builder(ctx)
                        .setItems(arr, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        if (vo.isReceiveMoney()) {
                                            // Viewing a received packet reuses the plain-click
                                            // path, which opens the detail screen for it.
                                            doItemClick(helper, vo);
                                        } else {
                                            // Receiving a packet also passes the contact to
                                            // SendMsgCenter; success shows a toast and reloads,
                                            // and errors are ignored.
                                            SendMsgCenter.confirmReceiveSingleRedpkg(new SendMsgCenter.SendMsgListener() {
                                                @Override
                                                public void onSendSuc() {
                                                    ToastUtils.showShort("已领取红包");
                                                    refreshLsn.refresh();
                                                }

                                                @Override
                                                public void onSendError(String error) {

                                                }
                                            }, vo, contactBean);
                                        }
                                        break;
                                    case 1:
                                        // Unlike transfer deletion, this removes only the packet
                                        // message itself and nothing linked to it.
                                        deleteMsg(vo);
                                        break;
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            // Only the contact's voice messages (-3) get the read toggle; my own voice messages
            // (3) fall to the default menu.
            case -3:
                arr = vo.isRead() ? new String[]{"设置为未读（显示小红点）", "撤回消息", "删除"} : new String[]{"设置为已读（去掉小红点）", "撤回消息", "删除"};
                new AlertDialog.Builder(ctx)
                        .setItems(arr, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // Flips the read flag, saves it, and redraws, so convert
                                        // shows or hides the unread dot from the new value.
                                        vo.setRead(!vo.isRead());
                                        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(vo);
                                        notifyDataSetChanged();
                                        break;
                                    case 1:
                                        backMsg(vo);
                                        break;
                                    case 2:
                                        deleteMsg(vo);
                                        break;

                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            // Every other type, including time rows and system tips, offers only withdraw and
            // delete.
            default:
                arr = new String[]{"撤回消息", "删除"};
                new AlertDialog.Builder(ctx)
                        .setItems(arr, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        backMsg(vo);
                                        break;
                                    case 1:
                                        deleteMsg(vo);
                                        break;

                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /**
     * Withdrawing keeps the message and its id. It rewrites the message as a system tip whose text
     * names me or the contact as the sender, saves it with put, and redraws the list, which holds
     * the same object.
     */
    private void backMsg(WechatMsgBean vo) {
        vo.setMsgType(WechatMsgBean.MSG_TYPE_SYS_TIP);
        vo.setContent((vo.isMySend() ? "我" : contactBean.getName()) + "撤回了一条消息");
        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(vo);
        notifyDataSetChanged();
    }

    /**
     * Removes the message from both the store and the adapter's list, so a redraw is enough and no
     * reload is needed.
     */
    private void deleteMsg(WechatMsgBean vo) {
        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).remove(vo);
        getData().remove(vo);
        notifyDataSetChanged();
    }

    /**
     * Removes a message by id from the store only, then relies on the owner's reload to update the
     * list.
     */
    private void deleteMsg(long id) {
        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).remove(id);
        refreshLsn.refresh();
    }

    /**
     * Types zero and up load my avatar from a local file path, with the default avatar as
     * placeholder and on error; negative types hand the avatar to the contact bean's helper. Both
     * use corner rounding of 12.
     */
    private void setAvatar(BaseViewHolder helper, WechatMsgBean vo) {
        if (helper.getItemViewType() >= 0) {
            Picasso.get()
                    .load("file://" + myInfoBean.getAvatar())
                    .placeholder(R.drawable.ic_wx_default_avatar)
                    .error(R.drawable.ic_wx_default_avatar)
                    .transform(new PicassoRoundByPercentTransform(12))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        } else {
            WechatContactBean.setupAvatarIntoImageView(contactBean, helper.getView(R.id.iv_avatar), 12);
        }
    }

    /**
     * The time row's label is the message time formatted for inside a chat by WechatDateFormat.
     */
    private String buildTimeString(WechatMsgBean vo) {
        return WechatDateFormat.formatInsideChat(vo.getMsgTime());
    }

    /**
     * The content must parse as an integer, or parseInt throws NumberFormatException. Up to 2s
     * (negatives included) the width is 72dp. From 3 to 10s it grows 8dp per second, so 5s gives
     * (5-2)*8+72 = 96dp and 10s gives 136dp. Below 60s each ten-second band then takes 137, 145,
     * 153, 161 or 170dp, and 60s or more gives 184dp.
     */
    private void buildVoiceByLength(WechatMsgBean vo, TextView v) {
        int second = Integer.parseInt(vo.getContent());
        int len = 0;
        if (second <= 2) {
            len = ConvertUtils.dp2px(72);
        } else if (second <= 10) {
            len = ConvertUtils.dp2px((second - 2) * 8 + 72);
        } else if (second < 20) {
            len = ConvertUtils.dp2px(137);
        } else if (second < 30) {
            len = ConvertUtils.dp2px(145);
        } else if (second < 40) {
            len = ConvertUtils.dp2px(153);
        } else if (second < 50) {
            len = ConvertUtils.dp2px(161);
        } else if (second < 60) {
            len = ConvertUtils.dp2px(170);
        } else if (second >= 60) {
            len = ConvertUtils.dp2px(184);
        }

        // The label is the seconds followed by two apostrophes, e.g. "5''".
        v.setText(vo.getContent() + "''");
        v.setWidth(len);
    }
}
