/*
 * Writes WechatMsgBean entities into ObjectBox. put splits the fourteen non-id properties over two
 * native collect calls, then stores the returned id on the entity, attaches the box store and
 * applies pending changes to its redPkgReceives relation. Property ids are read from
 * WechatMsgBean_ at class load. The Factory creates a cursor for each transaction and handle.
 */
package com.valsavia.wechat.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class WechatMsgBeanCursor extends Cursor<WechatMsgBean> {
    private static final WechatMsgBean_.WechatMsgBeanIdGetter ID_GETTER = WechatMsgBean_.__ID_GETTER;

    private final static int __ID_pid = WechatMsgBean_.pid.id;
    private final static int __ID_msgType = WechatMsgBean_.msgType.id;
    private final static int __ID_msgSenderID = WechatMsgBean_.msgSenderID.id;
    private final static int __ID_msgTime = WechatMsgBean_.msgTime.id;
    private final static int __ID_content = WechatMsgBean_.content.id;
    private final static int __ID_sortIndex = WechatMsgBean_.sortIndex.id;
    private final static int __ID_isRoomChat = WechatMsgBean_.isRoomChat.id;
    private final static int __ID_talkerID = WechatMsgBean_.talkerID.id;
    private final static int __ID_isRead = WechatMsgBean_.isRead.id;
    private final static int __ID_moneySenderID = WechatMsgBean_.moneySenderID.id;
    private final static int __ID_money = WechatMsgBean_.money.id;
    private final static int __ID_moneyRemark = WechatMsgBean_.moneyRemark.id;
    private final static int __ID_isReceiveMoney = WechatMsgBean_.isReceiveMoney.id;
    private final static int __ID_receiveTime = WechatMsgBean_.receiveTime.id;

    @Internal
    static final class Factory implements CursorFactory<WechatMsgBean> {
        @Override
        public Cursor<WechatMsgBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WechatMsgBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public WechatMsgBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WechatMsgBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WechatMsgBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as {@link #getId} to be consistent with other methods.
     */
    @Override
    public final long put(WechatMsgBean entity) {
        String content = entity.getContent();
        // A property id of 0 leaves the slot unwritten, so a null content or remark is skipped.
        int __id6 = content != null ? __ID_content : 0;
        String moneyRemark = entity.getMoneyRemark();
        int __id14 = moneyRemark != null ? __ID_moneyRemark : 0;

        // As the argument list shows, each call has fixed slots for three strings, one byte array,
        // three longs, three ints, one float and one double. This entity has six longs, dates
        // included, and five ints, flags included, which is more than one call holds. This first
        // call, flagged first with key 0, takes both strings, three longs, three ints and money.
        collect313311(cursor, 0,
                PUT_FLAG_FIRST,
                __id6, content,
                __id14, moneyRemark,
                0, null,
                0, null,
                __ID_pid, entity.getPid(),
                __ID_msgSenderID, entity.getMsgSenderID(),
                __ID_talkerID, entity.getTalkerID(),
                __ID_msgType, entity.getMsgType(),
                __ID_sortIndex, entity.getSortIndex(),
                __ID_isRoomChat, entity.isRoomChat() ? 1 : 0,
                0, 0,
                __ID_money, entity.getMoney());

        Date msgTime = entity.getMsgTime();
        int __id3 = msgTime != null ? __ID_msgTime : 0;
        Date receiveTime = entity.getReceiveTime();
        int __id16 = receiveTime != null ? __ID_receiveTime : 0;
        // Carries the remaining long, both dates as epoch milliseconds and the two flags as 1 or
        // 0. Flagged complete with the entity's id as key, it finishes the put begun above and
        // returns the kept or new id, with 0 meaning new.
        long __assignedId = collect313311(cursor, entity.getId(),
                PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_moneySenderID, entity.getMoneySenderID(),
                __id3, __id3 != 0 ? msgTime.getTime() : 0,
                __id16, __id16 != 0 ? receiveTime.getTime() : 0,
                __ID_isRead, entity.isRead() ? 1 : 0,
                __ID_isReceiveMoney, entity.isReceiveMoney() ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        // Gives the entity this cursor's box store so its relation can reach the store after the
        // put.
        attachEntity(entity);

        // Runs after setId so the relation is applied for the stored id, not 0 for a new message.
        checkApplyToManyToDb(entity.redPkgReceives, WechatRedPkgReceiveBean.class);
        return __assignedId;
    }

    private void attachEntity(WechatMsgBean entity) {
        // boxStoreForEntities comes from the base Cursor and is set by the constructor's super
        // call.
        entity.__boxStore = boxStoreForEntities;
    }
}
