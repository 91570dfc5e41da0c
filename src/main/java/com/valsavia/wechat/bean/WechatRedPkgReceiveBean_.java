/*
 * Describes the WechatRedPkgReceiveBean entity to ObjectBox: its name, its four properties, its ID
 * property, its relation to WechatContactBean and the objects that read IDs and make cursors. A
 * single __INSTANCE is shared by every Property and by the RelationInfo.
 * WechatRedPkgReceiveBeanCursor reads property ids and __ID_GETTER from here, and the store asks
 * getCursorFactory for the factory that builds that cursor. The static Property fields can also be
 * used to build queries.
 */
package com.valsavia.wechat.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * ObjectBox生成的元模型和CursorFactory类。 您可以使用元模型类提供的静态属性构建查询.
 */
public final class WechatRedPkgReceiveBean_ implements EntityInfo<WechatRedPkgReceiveBean> {
    // @formatter:off
    public final static WechatRedPkgReceiveBean_ __INSTANCE = new WechatRedPkgReceiveBean_();

    /**
     * Arguments are the owning entity, the ordinal, the property id, the Java type and the name;
     * the id property also passes true and a database name.
     */
    public static final Property<WechatRedPkgReceiveBean> id = new Property<>(WechatRedPkgReceiveBean_.__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<WechatRedPkgReceiveBean> receiveTime = new Property<>(WechatRedPkgReceiveBean_.__INSTANCE, 1, 2, Date.class, "receiveTime");
    public static final Property<WechatRedPkgReceiveBean> receiveMoney = new Property<>(WechatRedPkgReceiveBean_.__INSTANCE, 2, 3, double.class, "receiveMoney");
    /**
     * Holds the ID of the linked contact; the cursor fills it from the receiver ToOne.
     */
    public static final Property<WechatRedPkgReceiveBean> receiverId = new Property<>(WechatRedPkgReceiveBean_.__INSTANCE, 3, 4, long.class, "receiverId", true);

    /**
     * Kept in ordinal order, 0 to 3, so each property's position in the array equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<WechatRedPkgReceiveBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            receiveTime,
            receiveMoney,
            receiverId
    };
    public static final Property<WechatRedPkgReceiveBean> __ID_PROPERTY = id;

    /**
     * Links the receiverId property to WechatContactBean; the getter hands ObjectBox the entity's
     * receiver ToOne so it can read or set the target.
     */
    public static final RelationInfo<WechatRedPkgReceiveBean, WechatContactBean> receiver =
            new RelationInfo<>(__INSTANCE, WechatContactBean_.__INSTANCE,
                    receiverId, new ToOneGetter<WechatRedPkgReceiveBean>() {
                @Override
                public ToOne<WechatContactBean> getToOne(WechatRedPkgReceiveBean entity) {
                    return entity.getReceiver();
                }
            });

    @Override
    @Internal
    public Class<WechatRedPkgReceiveBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Declared after the getter that returns it; a static final field is set when the class loads,
     * so the order does not matter.
     */
    public final static Class<WechatRedPkgReceiveBean> __ENTITY_CLASS = WechatRedPkgReceiveBean.class;

    @Override
    @Internal
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public final static String __ENTITY_NAME = "WechatRedPkgReceiveBean";

    @Override
    @Internal
    public String getDbName() {
        return __DB_NAME;
    }

    public final static String __DB_NAME = "WechatRedPkgReceiveBean";

    @Override
    public Property<WechatRedPkgReceiveBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WechatRedPkgReceiveBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    @Internal
    public IdGetter<WechatRedPkgReceiveBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returned by getEntityId for this type.
     */
    public final static int __ENTITY_ID = 4;

    @Internal
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The same instance is read by WechatRedPkgReceiveBeanCursor as its ID_GETTER.
     */
    @Internal
    final static WechatRedPkgReceiveBeanIdGetter __ID_GETTER = new WechatRedPkgReceiveBeanIdGetter();

    @Override
    @Internal
    public CursorFactory<WechatRedPkgReceiveBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The store calls this factory to make a WechatRedPkgReceiveBeanCursor for each transaction
     * that needs one.
     */
    public final static CursorFactory<WechatRedPkgReceiveBean> __CURSOR_FACTORY = new WechatRedPkgReceiveBeanCursor.Factory();

    @Internal
    static final class WechatRedPkgReceiveBeanIdGetter implements IdGetter<WechatRedPkgReceiveBean> {
        @Override
        public long getId(WechatRedPkgReceiveBean object) {
            return object.getId();
        }
    }
}
