/*
 * Builds chat message records of each kind (image, voice, red packet, transfer, call, system tip,
 * text, time separator), stores them in the ObjectBox store, and refreshes the per-contact
 * last-message row shown in the conversation list. Most send methods fill a new WechatMsgBean, put
 * it, log it, call onSendSuc, then pass a short summary to updateLastMsgList. The two confirm
 * methods mark an existing transfer or red packet as received and add a linked receipt record. A
 * sender ID of -1 stands for the local user when summary wording is chosen.
 */
package com.valsavia.wechat.lsn;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.valsavia.wechat.WechatApplication;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatLastMsgBean;
import com.valsavia.wechat.bean.WechatLastMsgBean_;
import com.valsavia.wechat.bean.WechatMsgBean;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.Date;

import javax.annotation.Nullable;

/**
 * @Description 发送消息中心
 */
public class SendMsgCenter {

    //***********************发出消息****************/
    public static void sendImg(SendMsgListener listener, long mySenderID, long otherTalkerID, String currentImgPath) {

        // A missing path, or one without "jpg" in it, gets onSendError and nothing is stored or
        // updated.
        if (!(currentImgPath != null && currentImgPath.contains("jpg"))) {
            listener.onSendError("请先选择要发送的图片");
            return;
        }

        WechatMsgBean newMsg = new WechatMsgBean();
        newMsg.setMsgType(WechatMsgBean.MSG_TYPE_IMG);
        newMsg.setContent(currentImgPath);
        newMsg.setMsgSenderID(mySenderID);
        newMsg.setTalkerID(otherTalkerID);
        newMsg.setMsgTime(new Date());

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(newMsg);
        LogUtils.d((newMsg.isMySend() ? "【我】" : "【" + mySenderID + "】") + "发送IMG：" + newMsg);

        // onSendSuc fires before updateLastMsgList, so at that moment the conversation list row
        // still shows the previous summary.
        listener.onSendSuc();
        updateLastMsgList(newMsg, null, "[图片]");
    }

    /**
     * Voice messages store only the duration as text in content, e.g. 12 becomes "12"; isRead is
     * stored as given.
     */
    public static void sendVoice(SendMsgListener listener, long mySenderID, long otherTalkerID, int voiceDuration, boolean isRead) {
        WechatMsgBean newMsg = new WechatMsgBean();
        newMsg.setMsgType(WechatMsgBean.MSG_TYPE_VOICE);
        newMsg.setContent(voiceDuration + "");
        newMsg.setMsgSenderID(mySenderID);
        newMsg.setTalkerID(otherTalkerID);
        newMsg.setMsgTime(new Date());
        newMsg.setRead(isRead);

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(newMsg);
        LogUtils.d((newMsg.isMySend() ? "【我】" : "【" + mySenderID + "】") + "发送语音：" + newMsg);

        listener.onSendSuc();
        updateLastMsgList(newMsg, null, "[语音]");
    }

    /**
     * The amount arrives as text and is parsed first, so a non-numeric money string throws
     * NumberFormatException before any record is written or the listener is called.
     */
    public static void sendRedpkg(SendMsgListener listener, long mySenderID, long otherTalkerID, String money, String remark) {
        double parsedMoney;
        parsedMoney = Double.parseDouble(money);
        // An empty or null remark becomes the default greeting, which also ends up in the list
        // summary.
        if (TextUtils.isEmpty(remark)) {
            remark = "恭喜发财，大吉大利";
        }

        WechatMsgBean newMsg = new WechatMsgBean();
        newMsg.setMsgType(WechatMsgBean.MSG_TYPE_RED_PKG);
        newMsg.setMoney(parsedMoney);
        newMsg.setMoneyRemark(remark);
        newMsg.setMsgSenderID(mySenderID);
        newMsg.setMoneySenderID(mySenderID);
        newMsg.setTalkerID(otherTalkerID);
        newMsg.setMsgTime(new Date());

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(newMsg);
        LogUtils.d((newMsg.isMySend() ? "【我】" : "【" + mySenderID + "】") + "发送红包：" + newMsg);

        listener.onSendSuc();
        updateLastMsgList(newMsg, null, "[微信红包]" + remark);
    }

    /**
     * money is already a double here, so no parsing or default remark is applied; a null remark is
     * stored as given.
     */
    public static void sendZhuanZhang(SendMsgListener listener, long mySenderID, long otherTalkerID, long moneySenderID, double money, String remark) {
        WechatMsgBean newMsg = new WechatMsgBean();
        newMsg.setMsgType(WechatMsgBean.MSG_TYPE_ZHUAN_ZHANG);
        newMsg.setMoney(money);
        newMsg.setMoneyRemark(remark);
        newMsg.setMsgSenderID(mySenderID);//转账的时候，消息发出者和钱的发出者是分离的
        newMsg.setTalkerID(otherTalkerID);
        newMsg.setMsgTime(new Date());
        newMsg.setMoneySenderID(moneySenderID);

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(newMsg);
        LogUtils.d((newMsg.isMySend() ? "【我】" : "【" + mySenderID + "】") + "转账：" + newMsg);

        listener.onSendSuc();
        // Summary follows who pays: moneySenderID -1 (the local user) gives the waiting-for-friend
        // text, any other ID the please-confirm text.
        updateLastMsgList(newMsg, null, newMsg.getMoneySenderID() == -1 ? "[转账]待朋友收款" : "[转账]请你确认收款");
    }

    /**
     * One method covers both call kinds; isVideoCall picks the message type and the summary, and
     * msgContent is stored as given.
     */
    public static void sendCall(SendMsgListener listener, long mySenderID, long otherTalkerID, boolean isVideoCall, String msgContent) {
        WechatMsgBean newMsg = new WechatMsgBean();
        newMsg.setMsgType(isVideoCall ? WechatMsgBean.MSG_TYPE_VIDEO_CALL : WechatMsgBean.MSG_TYPE_VOICE_CALL);
        newMsg.setContent(msgContent);
        newMsg.setMsgSenderID(mySenderID);
        newMsg.setTalkerID(otherTalkerID);
        newMsg.setMsgTime(new Date());

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(newMsg);
        LogUtils.d((newMsg.isMySend() ? "【我】" : "【" + mySenderID + "】") + "发送通话：" + msgContent);

        listener.onSendSuc();
        updateLastMsgList(newMsg, null, isVideoCall ? "[视频通话]" : "[语音通话]");
    }

    /**
     * System tips are stored without setting a sender ID, and their text doubles as the list
     * summary.
     */
    public static void sendSystip(SendMsgListener listener, long otherTalkerID, String msgContent) {
        WechatMsgBean newMsg = new WechatMsgBean();
        newMsg.setMsgType(WechatMsgBean.MSG_TYPE_SYS_TIP);
        newMsg.setContent(msgContent);
        newMsg.setTalkerID(otherTalkerID);
        newMsg.setMsgTime(new Date());

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(newMsg);
        LogUtils.d("发送系统提示：" + newMsg.getContent());

        listener.onSendSuc();
        updateLastMsgList(newMsg, null, msgContent);
    }

    public static void sendString(SendMsgListener listener, long mySenderID, long otherTalkerID, String msgContent) {
        WechatMsgBean newMsg = new WechatMsgBean();
        newMsg.setMsgType(WechatMsgBean.MSG_TYPE_STRING);
        newMsg.setContent(msgContent);
        newMsg.setMsgSenderID(mySenderID);
        newMsg.setTalkerID(otherTalkerID);
        newMsg.setMsgTime(new Date());

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(newMsg);
        LogUtils.d((newMsg.isMySend() ? "【我】" : "【对方】") + "发送聊天：" + newMsg);

        listener.onSendSuc();
        updateLastMsgList(newMsg, null, msgContent);
    }

    /**
     * Writes only a time separator with the caller-supplied time and leaves the conversation list
     * alone, so its row keeps the previous text and time.
     */
    public static void sendTime(SendMsgListener listener, long mockTalkerID, Date mockTime) {
        WechatMsgBean airMsg = new WechatMsgBean();
        airMsg.setMsgType(WechatMsgBean.MSG_TYPE_TIME);
        airMsg.setMsgTime(mockTime);
        airMsg.setTalkerID(mockTalkerID);

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(airMsg);
        LogUtils.d("发送Time：" + airMsg);

        listener.onSendSuc();
    }
    //***********************发出消息****************/

    //***********************接收消息****************/
    public static void confirmReceiveSingleRedpkg(SendMsgListener listener, WechatMsgBean oriMsg, WechatContactBean talker) {
        // The original is marked received and saved first, because the receipt below copies its
        // receive time and id.
        oriMsg.setReceiveMoney(true);
        oriMsg.setReceiveTime(new Date());
        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(oriMsg);
        LogUtils.d("【个人红包】之原记录：" + oriMsg);

        String content = oriMsg.getMsgSenderID() == -1 ? "【对象】领取了【对象2】的" : "【对象】领取了【对象2】的";
        // If the local user (-1) sent the packet, the talker took it from 你; otherwise 你 took it
        // from the talker. E.g. talker named A and sender -1 gives "A领取了你的".
        content = oriMsg.getMsgSenderID() == -1 ? content.replace("【对象】", talker.getName()).replace("【对象2】", "你")
                : content.replace("【对象】", "你").replace("【对象2】", talker.getName());

        WechatMsgBean moneyMsg = new WechatMsgBean();
        moneyMsg.setPid(oriMsg.getId());
        // The receipt appears from the opposite side: a packet sent by -1 is attributed to the
        // talker, otherwise to -1.
        moneyMsg.setMsgSenderID(oriMsg.getMsgSenderID() == -1 ? oriMsg.getTalkerID() : -1);
        moneyMsg.setReceiveMoney(true);
        moneyMsg.setMoneyRemark(content);
        moneyMsg.setReceiveTime(oriMsg.getReceiveTime());
        moneyMsg.setMsgType(WechatMsgBean.MSG_TYPE_RED_PKG_RECEIVE);
        moneyMsg.setMoney(oriMsg.getMoney());
        moneyMsg.setTalkerID(oriMsg.getTalkerID());
        moneyMsg.setMsgTime(oriMsg.getMsgTime());

        moneyMsg.setMoneySenderID(oriMsg.getMoneySenderID());

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(moneyMsg);
        LogUtils.d("【个人红包】之收款记录：" + moneyMsg);

        listener.onSendSuc();
        // The contact is passed in, so updateLastMsgList skips its own lookup; the wording follows
        // moneySenderID, not the message sender checked above.
        updateLastMsgList(oriMsg, talker, oriMsg.getMoneySenderID() == -1 ? "[对象]领取了你的红包".replace("[对象]", talker.getName()) : "你领取了[对象]的红包".replace("[对象]", talker.getName()));
    }

    /**
     * Same two-step flow as the red packet confirmation, but the receipt keeps the transfer
     * message type and a fixed "已收钱" remark, and the contact is looked up inside
     * updateLastMsgList.
     */
    public static void confirmReceiveZhuanZhang(SendMsgListener listener, WechatMsgBean oriMsg) {
        oriMsg.setReceiveMoney(true);
        oriMsg.setReceiveTime(new Date());
        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(oriMsg);
        LogUtils.d("确认收款之原记录：" + oriMsg);

        WechatMsgBean moneyMsg = new WechatMsgBean();
        moneyMsg.setPid(oriMsg.getId());
        moneyMsg.setMsgSenderID(oriMsg.getMsgSenderID() == -1 ? oriMsg.getTalkerID() : -1);
        moneyMsg.setReceiveMoney(true);
        moneyMsg.setMoneyRemark("已收钱");
        moneyMsg.setReceiveTime(oriMsg.getReceiveTime());
        moneyMsg.setMsgType(WechatMsgBean.MSG_TYPE_ZHUAN_ZHANG);
        moneyMsg.setMoney(oriMsg.getMoney());
        moneyMsg.setTalkerID(oriMsg.getTalkerID());
        moneyMsg.setMsgTime(oriMsg.getMsgTime());
        moneyMsg.setMoneySenderID(oriMsg.getMoneySenderID());

        WechatApplication.getBoxStore().boxFor(WechatMsgBean.class).put(moneyMsg);
        LogUtils.d("确认收款之收款记录：" + moneyMsg);

        listener.onSendSuc();
        updateLastMsgList(oriMsg, null, oriMsg.getMoneySenderID() == -1 ? "[转账]朋友已确认收款" : "[转账]你已确认收款");
    }
    //***********************接收消息****************/

    //***************************更新消息列表***************/
    public static void updateLastMsgList(WechatMsgBean currentMsg, @Nullable WechatContactBean contact, String lastMsgContent) {
        // Without a contact, it is loaded by the message's talker ID, so that ID must name a
        // stored contact.
        if (contact == null) {
            contact = WechatApplication.getBoxStore().boxFor(WechatContactBean.class).get(currentMsg.getTalkerID());
        }

        Box<WechatLastMsgBean> lastMsgBox = WechatApplication.getBoxStore().boxFor(WechatLastMsgBean.class);
        // One row per talker is kept: the first match is updated in place and a new row is made
        // only when none exists. The query is closed right after findFirst; the returned object
        // stays usable.
        Query<WechatLastMsgBean> query = lastMsgBox.query().equal(WechatLastMsgBean_.talkerID, contact.getId()).build();
        WechatLastMsgBean lastMsgBean = query.findFirst();
        query.close();

        if (lastMsgBean == null) {
            lastMsgBean = new WechatLastMsgBean();
        }
        lastMsgBean.setRoomChat(currentMsg.isRoomChat());
        // List time is the later of send and receive time, or the send time when nothing was
        // received; e.g. sent 10:00 and received 10:05 gives 10:05.
        lastMsgBean.setTime(currentMsg.getReceiveTime() != null ? currentMsg.getMsgTime().getTime() > currentMsg.getReceiveTime().getTime() ? currentMsg.getMsgTime() : currentMsg.getReceiveTime() : currentMsg.getMsgTime());
        lastMsgBean.setAvatarSrc(contact.getAvatarSrc());
        lastMsgBean.setAvatar(contact.getAvatar());
        lastMsgBean.setTalkerID(contact.getId());
        lastMsgBean.setTalkerName(contact.getName());
        lastMsgBean.setMsgContent(lastMsgContent);

        // put inserts a fresh bean and overwrites the found one.
        lastMsgBox.put(lastMsgBean);
    }
    //***************************更新消息列表***************/

    //**************************基础的方法（触发Listener）**********/
    public interface SendMsgListener {
        /**
         * Called after a record is stored; within this class onSendError is called only by
         * sendImg's path check.
         */
        void onSendSuc();

        void onSendError(String msg);
    }
    //**************************基础的方法（触发Listener）**********/

}
