/*
 * Describes the WechatLastMsgBean entity to ObjectBox: its names, entity id, nine properties, id
 * property, id getter and cursor factory, all held in static fields that the interface methods
 * return. The cursor class reads each property's id from here to tag the values it writes, and
 * query code can use the same Property constants.
 */
package com.valsavia.wechat.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "WechatLastMsgBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class WechatLastMsgBean_ implements EntityInfo<WechatLastMsgBean> {

    public static final String __DB_NAME = "WechatLastMsgBean";

    /**
     * Returned by getEntityId as this entity's id in the store's model.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "WechatLastMsgBean";

    public static final Class<WechatLastMsgBean> __ENTITY_CLASS = WechatLastMsgBean.class;

    public static final CursorFactory<WechatLastMsgBean> __CURSOR_FACTORY = new WechatLastMsgBeanCursor.Factory();

    @Internal
    static final WechatLastMsgBeanIdGetter __ID_GETTER = new WechatLastMsgBeanIdGetter();

    /**
     * Must stay above the Property fields. Java runs static initialisers in text order, and each
     * Property is built with __INSTANCE, which would still be null if it were declared later.
     */
    public final static WechatLastMsgBean_ __INSTANCE = new WechatLastMsgBean_();

    /**
     * Arguments are entity info, ordinal, property id, Java type and name; for id, true marks the
     * id property and the last argument is its database name. The ordinal is the position in
     * __ALL_PROPERTIES, while the property id is what the cursor uses. For example, avatar has id
     * 3, so __ID_avatar in the cursor is 3.
     */
    public final static Property<WechatLastMsgBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<WechatLastMsgBean> avatarSrc = new Property<>(__INSTANCE, 1, 2, int.class, "avatarSrc");

    public final static Property<WechatLastMsgBean> avatar = new Property<>(__INSTANCE, 2, 3, String.class, "avatar");

    public final static Property<WechatLastMsgBean> talkerName = new Property<>(__INSTANCE, 3, 4, String.class, "talkerName");

    public final static Property<WechatLastMsgBean> isRoomChat = new Property<>(__INSTANCE, 4, 5, boolean.class, "isRoomChat");

    public final static Property<WechatLastMsgBean> talkerID = new Property<>(__INSTANCE, 5, 6, long.class, "talkerID");

    public final static Property<WechatLastMsgBean> msgContent = new Property<>(__INSTANCE, 6, 7, String.class, "msgContent");

    public final static Property<WechatLastMsgBean> time = new Property<>(__INSTANCE, 7, 8, Date.class, "time");

    public final static Property<WechatLastMsgBean> unReadCount = new Property<>(__INSTANCE, 8, 9, int.class, "unReadCount");

    /**
     * Ordered by ordinal, so index i holds the property whose ordinal is i; getAllProperties
     * returns this same array.
     */
    public final static Property<WechatLastMsgBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            avatarSrc,
            avatar,
            talkerName,
            isRoomChat,
            talkerID,
            msgContent,
            time,
            unReadCount
    };

    public final static Property<WechatLastMsgBean> __ID_PROPERTY = id;

    @Override
    public Class<WechatLastMsgBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<WechatLastMsgBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WechatLastMsgBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<WechatLastMsgBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WechatLastMsgBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class WechatLastMsgBeanIdGetter implements IdGetter<WechatLastMsgBean> {
        @Override
        public long getId(WechatLastMsgBean object) {
            return object.getId();
        }
    }

}
