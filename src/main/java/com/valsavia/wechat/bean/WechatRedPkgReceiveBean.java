package com.valsavia.wechat.bean;

import android.support.annotation.Keep;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.Date;

/**
 * One receipt of a red packet: who received it, when and how much. Field names must stay matched to the
 * WechatRedPkgReceiveBean properties declared in MyObjectBox; receiverId lives in the receiver relation.
 */
@Keep
@Entity
public class WechatRedPkgReceiveBean implements Serializable {
    /**
     * Set by WechatRedPkgReceiveBeanCursor.attachEntity on every put; transient so Java serialization skips
     * it.
     */
    transient BoxStore __boxStore;

    /**
     * ObjectBox assigns the id on the first put; 0 marks an entity that has not been stored yet.
     */
    @Id
    private long id;

    private Date receiveTime;
    private double receiveMoney;

    // ----------- relations -----------

    public ToOne<WechatContactBean> receiver = new ToOne<>(this, WechatRedPkgReceiveBean_.receiver);

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    public double getReceiveMoney() {
        return receiveMoney;
    }

    /**
     * There is no separate receiverId field; set or read the receiver through this relation, whose
     * target id is saved with the entity on put.
     */
    public ToOne<WechatContactBean> getReceiver() {
        return receiver;
    }
}
