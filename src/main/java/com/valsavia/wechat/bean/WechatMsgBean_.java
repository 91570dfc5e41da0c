/*
 * Describes the WechatMsgBean entity to ObjectBox: names, entity id, fifteen properties, the id
 * property, id getter, cursor factory and the redPkgReceives to-many relation to
 * WechatRedPkgReceiveBean. The interface methods return these static fields. WechatMsgBeanCursor
 * reads each property's id from here when writing, and queries can use the Property and
 * RelationInfo constants.
 */
package com.valsavia.wechat.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity "WechatMsgBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class WechatMsgBean_ implements EntityInfo<WechatMsgBean> {

    public static final String __DB_NAME = "WechatMsgBean";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "WechatMsgBean";

    public static final Class<WechatMsgBean> __ENTITY_CLASS = WechatMsgBean.class;

    public static final CursorFactory<WechatMsgBean> __CURSOR_FACTORY = new WechatMsgBeanCursor.Factory();

    @Internal
    static final WechatMsgBeanIdGetter __ID_GETTER = new WechatMsgBeanIdGetter();

    /**
     * Declared above every Property and the RelationInfo, because static fields initialise in text
     * order and each of them receives __INSTANCE, which would be null if it came later.
     */
    public final static WechatMsgBean_ __INSTANCE = new WechatMsgBean_();

    /**
     * Arguments are entity info, ordinal, property id, type and name, with true and "id" marking
     * the id property and its database name. The ordinal is the position in __ALL_PROPERTIES and
     * the property id is what the cursor writes with. For example, money has ordinal 11 and id 12.
     */
    public final static Property<WechatMsgBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<WechatMsgBean> pid = new Property<>(__INSTANCE, 1, 2, long.class, "pid");

    public final static Property<WechatMsgBean> msgType = new Property<>(__INSTANCE, 2, 3, int.class, "msgType");

    public final static Property<WechatMsgBean> msgSenderID = new Property<>(__INSTANCE, 3, 4, long.class, "msgSenderID");

    public final static Property<WechatMsgBean> msgTime = new Property<>(__INSTANCE, 4, 5, Date.class, "msgTime");

    public final static Property<WechatMsgBean> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");

    public final static Property<WechatMsgBean> sortIndex = new Property<>(__INSTANCE, 6, 7, int.class, "sortIndex");

    public final static Property<WechatMsgBean> isRoomChat = new Property<>(__INSTANCE, 7, 8, boolean.class, "isRoomChat");

    public final static Property<WechatMsgBean> talkerID = new Property<>(__INSTANCE, 8, 9, long.class, "talkerID");

    public final static Property<WechatMsgBean> isRead = new Property<>(__INSTANCE, 9, 10, boolean.class, "isRead");

    public final static Property<WechatMsgBean> moneySenderID = new Property<>(__INSTANCE, 10, 11, long.class, "moneySenderID");

    /**
     * money is a double, so the cursor writes it in the single double slot of its first collect
     * call.
     */
    public final static Property<WechatMsgBean> money = new Property<>(__INSTANCE, 11, 12, double.class, "money");

    public final static Property<WechatMsgBean> moneyRemark = new Property<>(__INSTANCE, 12, 13, String.class, "moneyRemark");

    public final static Property<WechatMsgBean> isReceiveMoney = new Property<>(__INSTANCE, 13, 14, boolean.class, "isReceiveMoney");

    public final static Property<WechatMsgBean> receiveTime = new Property<>(__INSTANCE, 14, 15, Date.class, "receiveTime");

    /**
     * Index i holds the property with ordinal i, from id at 0 to receiveTime at 14.
     */
    public final static Property<WechatMsgBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            pid,
            msgType,
            msgSenderID,
            msgTime,
            content,
            sortIndex,
            isRoomChat,
            talkerID,
            isRead,
            moneySenderID,
            money,
            moneyRemark,
            isReceiveMoney,
            receiveTime
    };

    public final static Property<WechatMsgBean> __ID_PROPERTY = id;

    /**
     * Links source WechatMsgBean_ to target WechatRedPkgReceiveBean_ with relation id 1. The
     * getter hands back the entity's public redPkgReceives field, the same ToMany the cursor
     * applies in put.
     */
    public final static RelationInfo<WechatMsgBean, WechatRedPkgReceiveBean> redPkgReceives = new RelationInfo<>(WechatMsgBean_.__INSTANCE,
            WechatRedPkgReceiveBean_.__INSTANCE,
            new ToManyGetter<WechatMsgBean>() {
                @Override
                public List<WechatRedPkgReceiveBean> getToMany(WechatMsgBean entity) {
                    // Returns the live field, so replacing it through setRedPkgReceives changes
                    // which list the relation sees.
                    return entity.redPkgReceives;
                }
            }, 1);

    @Override
    public Class<WechatMsgBean> getEntityClass() {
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
    public Property<WechatMsgBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WechatMsgBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<WechatMsgBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WechatMsgBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class WechatMsgBeanIdGetter implements IdGetter<WechatMsgBean> {
        @Override
        public long getId(WechatMsgBean object) {
            return object.getId();
        }
    }

}
