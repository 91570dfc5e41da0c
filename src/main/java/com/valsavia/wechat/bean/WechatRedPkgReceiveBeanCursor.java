/*
 * Stores WechatRedPkgReceiveBean objects in ObjectBox through a native cursor. The nested Factory
 * builds the cursor. put first saves a receiver contact that is still pending, then packs the
 * record's fields into one collect call. It writes the returned ID back into the entity and gives
 * the entity this store. Property IDs and the ID getter are read once from the
 * WechatRedPkgReceiveBean_ metamodel.
 */
package com.valsavia.wechat.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor 用于 WechatRedPkgReceiveBean 实体. 由 Box 自动创建.
 */
public final class WechatRedPkgReceiveBeanCursor extends Cursor<WechatRedPkgReceiveBean> {
    private final static WechatRedPkgReceiveBean_.WechatRedPkgReceiveBeanIdGetter ID_GETTER = WechatRedPkgReceiveBean_.__ID_GETTER;
    private final static int __ID_receiveTime = WechatRedPkgReceiveBean_.receiveTime.id;
    private final static int __ID_receiveMoney = WechatRedPkgReceiveBean_.receiveMoney.id;
    private final static int __ID_receiverId = WechatRedPkgReceiveBean_.receiverId.id;

    @Internal
    static final class Factory implements CursorFactory<WechatRedPkgReceiveBean> {
        @Override
        public Cursor<WechatRedPkgReceiveBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WechatRedPkgReceiveBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public WechatRedPkgReceiveBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WechatRedPkgReceiveBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WechatRedPkgReceiveBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(WechatRedPkgReceiveBean entity) {
        ToOne<WechatContactBean> receiver = entity.getReceiver();
        // Only when the ToOne says its target must be put first, so the contact is stored and has
        // an ID before getTargetId is read in the collect call below.
        if (receiver != null && receiver.internalRequiresPutTarget()) {
            Cursor<WechatContactBean> targetCursor = getRelationTargetCursor(WechatContactBean.class);
            try {
                receiver.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally, so the relation cursor is released even when putting the
                // target throws.
                targetCursor.close();
            }
        }

        Date receiveTime = entity.getReceiveTime();
        // A null receiveTime gets property id 0, which leaves the date slot empty; otherwise the
        // date is stored as epoch milliseconds.
        int __id1 = receiveTime != null ? __ID_receiveTime : 0;

        // Slots this entity does not use are passed as 0, 0.0f or null; the native call returns
        // the ID the object was stored under.
        long __assignedId = collect313311(cursor, entity.getId(), 3, 0, null, 0, null, 0, null, 0, null, __ID_receiverId, entity.getReceiver().getTargetId(), __id1, __id1 != 0 ? receiveTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, __ID_receiveMoney, entity.getReceiveMoney());
        // The ID is written back so that a later put of the same object updates this record.
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(WechatRedPkgReceiveBean entity) {
        // Gives the entity the store it was put into, so its relations can reach that store later.
        entity.__boxStore = boxStoreForEntities;
    }
}
