/*
 * One entry in the recent-conversation list, stored as an ObjectBox entity. It holds the talker's
 * name, id and avatar location, whether the chat is a group chat, the last message text and time,
 * and the unread count. compareTo() orders entries by time with the newest first.
 */
package com.valsavia.wechat.bean;

import android.support.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.Date;

@Keep
@Entity
public class WechatLastMsgBean implements Serializable, Comparable<WechatLastMsgBean> {
    @Id
    private long id;

    private int avatarSrc;
    private String avatar;

    private String talkerName;
    private boolean isRoomChat;
    /**
     * A plain long with no ObjectBox relation behind it; the store does not check that it refers
     * to anything.
     */
    private long talkerID;
    private String msgContent;
    private Date time;

    private int unReadCount;



    @Override
    public String toString() {
        return "WechatLastMsgBean{" +
                "id=" + id +
                ", avatarSrc=" + avatarSrc +
                ", avatar='" + avatar + '\'' +
                ", talkerName='" + talkerName + '\'' +
                ", isRoomChat=" + isRoomChat +
                ", talkerID=" + talkerID +
                ", msgContent='" + msgContent + '\'' +
                ", time=" + time +
                ", unReadCount=" + unReadCount +
                '}';
    }

    public int getAvatarSrc() {
        return avatarSrc;
    }

    public void setAvatarSrc(int avatarSrc) {
        this.avatarSrc = avatarSrc;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTalkerName() {
        return talkerName;
    }

    public void setTalkerName(String talkerName) {
        this.talkerName = talkerName;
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

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * Swapping the arguments to Long.compare reverses the order. With this at time 1000 and bean
     * at 2000, compare(2000, 1000) returns 1, so the newer bean sorts first. Every bean compared
     * must have a non-null time.
     */
    @Override
    public int compareTo(WechatLastMsgBean bean) {
        // newest first
        return Long.compare(bean.getTime().getTime(), this.getTime().getTime());
    }
}
