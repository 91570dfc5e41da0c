/*
 * Holds one chat message as an ObjectBox entity that is also Serializable and supplies an item
 * type for a multi-type list adapter. Its fields cover ordering, sender, chat, read state and
 * transfer or red-packet details. redPkgReceives links to WechatRedPkgReceiveBean records through
 * a to-many relation. msgSenderID drives both isMySend and getItemType, so with its default of -1
 * a new message counts as sent by the user until a sender id is set.
 */
package com.valsavia.wechat.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.io.Serializable;
import java.util.Date;

@Keep
@Entity
public class WechatMsgBean implements Serializable, MultiItemEntity {
    /**
     * Assigned by WechatMsgBeanCursor after each put; package-private so that cursor can reach it,
     * and transient so it is left out when the message is serialized.
     */
    transient BoxStore __boxStore;

    /**
     * Type codes run from 1 to 10. getItemType negates them for received messages, so none may be
     * 0, or sent and received messages would share an item type.
     */
    public static final int MSG_TYPE_STRING = 0x01;
    public static final int MSG_TYPE_IMG = 0x02;
    public static final int MSG_TYPE_VOICE = 0x03;
    public static final int MSG_TYPE_RED_PKG = 0x04;
    public static final int MSG_TYPE_TIME = 0x05;//显示在聊天列表中的时间
    public static final int MSG_TYPE_SYS_TIP = 0x06;
    public static final int MSG_TYPE_VIDEO_CALL = 0x07;
    public static final int MSG_TYPE_VOICE_CALL = 0x08;
    public static final int MSG_TYPE_ZHUAN_ZHANG = 0x09;
    public static final int MSG_TYPE_RED_PKG_RECEIVE = 0x0A;
    /**
     * Starts at 0. put treats 0 as a new message and writes the assigned id back here.
     */
    @Id
    private long id;

    private long pid;//父级消息id,可以为自己的id

    private int msgType;

    private long msgSenderID = -1;//如果-1，表示自己发送，否则表示对方的id

    private Date msgTime;

    private String content;

    //消息的排列序号，越大的显示在下面
    private int sortIndex;

    private boolean isRoomChat;
    private long talkerID;
    private boolean isRead;

    //如果是转账或者领取红包，则为转账或者领红包操作的人的id
    private long moneySenderID;
    private double money;//转账金额，如果为0，表示没有转账
    private String moneyRemark;

    //如果是接收转账消息，表示转账是否到账
    private boolean isReceiveMoney;
    private Date receiveTime;

    // ----------- relations -----------

    public ToMany<WechatRedPkgReceiveBean> redPkgReceives = new ToMany<>(this, WechatMsgBean_.redPkgReceives);

    @Override
    public String toString() {
        // Includes every stored field plus redPkgReceives; null strings and dates print as null.
        return "WechatMsgBean{" +
                "id=" + id +
                ", pid=" + pid +
                ", msgType=" + msgType +
                ", msgSenderID=" + msgSenderID +
                ", msgTime=" + msgTime +
                ", content='" + content + '\'' +
                ", sortIndex=" + sortIndex +
                ", isRoomChat=" + isRoomChat +
                ", talkerID=" + talkerID +
                ", isRead=" + isRead +
                ", moneySenderID=" + moneySenderID +
                ", money=" + money +
                ", moneyRemark='" + moneyRemark + '\'' +
                ", isReceiveMoney=" + isReceiveMoney +
                ", receiveTime=" + receiveTime +
                ", redPkgReceives=" + redPkgReceives +
                '}';
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * True only for the -1 sentinel; any other value, 0 included, counts as received.
     */
    public boolean isMySend() {
        return msgSenderID == -1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Date getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Date msgTime) {
        this.msgTime = msgTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isRoomChat() {
        return isRoomChat;
    }

    public void setRoomChat(boolean roomChat) {
        isRoomChat = roomChat;
    }

    public long getTalkerID() {
        return talkerID;
    }

    public void setTalkerID(long talkerID) {
        this.talkerID = talkerID;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMoneyRemark() {
        return moneyRemark;
    }

    public void setMoneyRemark(String moneyRemark) {
        this.moneyRemark = moneyRemark;
    }

    public boolean isReceiveMoney() {
        return isReceiveMoney;
    }

    public void setReceiveMoney(boolean receiveMoney) {
        isReceiveMoney = receiveMoney;
    }

    /**
     * The cursor and WechatMsgBean_ read the public field directly, so a list set here is the one
     * applied on the next put.
     */
    public ToMany<WechatRedPkgReceiveBean> getRedPkgReceives() {
        return redPkgReceives;
    }

    public void setRedPkgReceives(ToMany<WechatRedPkgReceiveBean> redPkgReceives) {
        this.redPkgReceives = redPkgReceives;
    }

    public long getMsgSenderID() {
        return msgSenderID;
    }

    public void setMsgSenderID(long msgSenderID) {
        this.msgSenderID = msgSenderID;
    }

    public long getMoneySenderID() {
        return moneySenderID;
    }

    public void setMoneySenderID(long moneySenderID) {
        this.moneySenderID = moneySenderID;
    }

    @Override
    public int getItemType() {
        // Sent messages use the type code and received ones its negation. A sent image gives 2 and
        // a received image gives -2, so the adapter can tell the two directions apart.
        return isMySend() ? (getMsgType()) : (getMsgType() * -1);
    }
}
