/*
 * Writes WechatLastMsgBean entities into ObjectBox. The Factory builds one cursor for each
 * transaction and handle. put flattens an entity into a single native collect call, tagging each
 * value with a property id that is copied from WechatLastMsgBean_ once, when the class loads.
 */
package com.valsavia.wechat.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class WechatLastMsgBeanCursor extends Cursor<WechatLastMsgBean> {
    /**
     * Shared id reader taken from the entity info, so getId here and the entity info read the id
     * the same way.
     */
    private static final WechatLastMsgBean_.WechatLastMsgBeanIdGetter ID_GETTER = WechatLastMsgBean_.__ID_GETTER;

    private final static int __ID_avatarSrc = WechatLastMsgBean_.avatarSrc.id;
    private final static int __ID_avatar = WechatLastMsgBean_.avatar.id;
    private final static int __ID_talkerName = WechatLastMsgBean_.talkerName.id;
    private final static int __ID_isRoomChat = WechatLastMsgBean_.isRoomChat.id;
    private final static int __ID_talkerID = WechatLastMsgBean_.talkerID.id;
    private final static int __ID_msgContent = WechatLastMsgBean_.msgContent.id;
    private final static int __ID_time = WechatLastMsgBean_.time.id;
    private final static int __ID_unReadCount = WechatLastMsgBean_.unReadCount.id;

    @Internal
    static final class Factory implements CursorFactory<WechatLastMsgBean> {
        @Override
        public Cursor<WechatLastMsgBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WechatLastMsgBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public WechatLastMsgBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WechatLastMsgBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WechatLastMsgBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as {@link #getId} to be consistent with other methods.
     */
    @Override
    public final long put(WechatLastMsgBean entity) {
        String avatar = entity.getAvatar();
        // A property id of 0 tells the native call to skip that slot, so a null avatar, name,
        // content or time is left unwritten instead of stored.
        int __id2 = avatar != null ? __ID_avatar : 0;
        String talkerName = entity.getTalkerName();
        int __id3 = talkerName != null ? __ID_talkerName : 0;
        String msgContent = entity.getMsgContent();
        int __id4 = msgContent != null ? __ID_msgContent : 0;
        Date time = entity.getTime();
        int __id7 = time != null ? __ID_time : 0;

        // One call carries every property, so it is flagged both first and complete. The entity's
        // id is the key, with 0 meaning a new entity, and the call returns the id the store kept
        // or assigned. The date goes in as epoch milliseconds and the flag as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(),
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, avatar,
                __id3, talkerName,
                __id4, msgContent,
                0, null,
                __ID_talkerID, entity.getTalkerID(),
                __id7, __id7 != 0 ? time.getTime() : 0,
                __ID_avatarSrc, entity.getAvatarSrc(),
                __ID_unReadCount, entity.getUnReadCount(),
                __ID_isRoomChat, entity.isRoomChat() ? 1 : 0,
                0, 0, 0, 0, 0, 0);

        // Writes the id back so that putting the same object again updates that record rather than
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
