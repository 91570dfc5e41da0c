/*
 * Sets up the ObjectBox store for four entities: WechatContactBean, WechatLastMsgBean,
 * WechatMsgBean and WechatRedPkgReceiveBean. builder() hands the model bytes from getModel() to a
 * new BoxStoreBuilder and then registers each entity's generated meta-class, so both methods must
 * name the same four entities. getModel() gives every entity and property a small numeric id
 * paired with a long uid. It adds a to-many relation from WechatMsgBean to WechatRedPkgReceiveBean
 * and an indexed to-one link from WechatRedPkgReceiveBean to WechatContactBean. It then records
 * the highest ids used, so that later additions take higher ones.
 */
package com.valsavia.wechat.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns a builder that has not been built yet, so the caller still adds its own settings and
     * calls build(); each call makes a fresh builder and a fresh model array.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(WechatContactBean_.__INSTANCE);
        builder.entity(WechatLastMsgBean_.__INSTANCE);
        builder.entity(WechatMsgBean_.__INSTANCE);
        builder.entity(WechatRedPkgReceiveBean_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These are the highest ids in use: entity 4, index 1 and relation 1. Each uid equals the
        // uid of that item, as declared on the entity at 77, the index at 82 and the relation at
        // 73. A fifth entity would take id 5 and require updating this line.
        modelBuilder.lastEntityId(4, 3063804122569445464L);
        modelBuilder.lastIndexId(1, 9055822877116838715L);
        modelBuilder.lastRelationId(1, 3801424223964044444L);
        // WechatContactBean
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WechatContactBean");
        // lastPropertyId 9 names isInner, the highest property id here, with the same uid it has
        // at 38; adding a property means id 10 and updating this pair.
        entityBuilder.id(1, 3954189135297085903L).lastPropertyId(9, 6585517909932604577L);
        entityBuilder.flags(1);
        // Property uids identify stored columns across schema changes, so an existing uid must
        // never be changed or reused for another property.
        // Id properties carry flag 1 (ID) alone: the native library rejects the NOT_NULL flag 4 on them.
        entityBuilder.property("id", 6).id(1, 5331016788477626285L).flags(1);
        entityBuilder.property("name", 9).id(2, 1139117837104928924L);
        entityBuilder.property("pingyin", 9).id(3, 9080070668300799785L);
        entityBuilder.property("firstLetter", 9).id(4, 876853344285009581L);
        entityBuilder.property("avatar", 9).id(5, 6493454788193287758L);
        // In this entity flag 4 is set on each int and boolean field and on none of the String
        // fields.
        entityBuilder.property("avatarSrc", 5).id(6, 8708091611344512531L).flags(4);
        entityBuilder.property("chatBG", 9).id(7, 6454095558568312790L);
        entityBuilder.property("isMute", 1).id(8, 2934689941448133558L).flags(4);
        entityBuilder.property("isInner", 1).id(9, 6585517909932604577L).flags(4);
        entityBuilder.entityDone();
        // WechatLastMsgBean
        ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity("WechatLastMsgBean");
        // lastPropertyId 9 with its uid matches unReadCount, the last property declared below.
        entityBuilder2.id(2, 7040531440264046864L).lastPropertyId(9, 8926378599636387050L);
        entityBuilder2.flags(1);
        entityBuilder2.property("id", 6).id(1, 4215340123148781444L).flags(1);
        entityBuilder2.property("avatarSrc", 5).id(2, 4465852894439394297L).flags(4);
        entityBuilder2.property("avatar", 9).id(3, 8887473367251675073L);
        entityBuilder2.property("talkerName", 9).id(4, 8672980709926439508L);
        entityBuilder2.property("isRoomChat", 1).id(5, 8401447660688146157L).flags(4);
        // talkerID is stored as a plain long property, not as a relation, so the store does not
        // link it to any other entity.
        entityBuilder2.property("talkerID", 6).id(6, 6583115120238986803L).flags(4);
        entityBuilder2.property("msgContent", 9).id(7, 2827054292249281215L);
        entityBuilder2.property("time", 10).id(8, 8889751488013125956L);
        entityBuilder2.property("unReadCount", 5).id(9, 8926378599636387050L).flags(4);
        entityBuilder2.entityDone();
        // WechatMsgBean
        ModelBuilder.EntityBuilder entityBuilder3 = modelBuilder.entity("WechatMsgBean");
        // lastPropertyId 15 matches receiveTime, the last of this entity's fifteen properties.
        entityBuilder3.id(3, 2201981001676378515L).lastPropertyId(15, 6176144052528238987L);
        entityBuilder3.flags(1);
        entityBuilder3.property("id", 6).id(1, 6731072080261736860L).flags(1);
        entityBuilder3.property("pid", 6).id(2, 120404281989040228L).flags(4);
        entityBuilder3.property("msgType", 5).id(3, 1620730570825076532L).flags(4);
        entityBuilder3.property("msgSenderID", 6).id(4, 1667390339303848868L).flags(4);
        entityBuilder3.property("msgTime", 10).id(5, 9163044940933673433L);
        entityBuilder3.property("content", 9).id(6, 3509756024510046754L);
        entityBuilder3.property("sortIndex", 5).id(7, 7277193933231209763L).flags(4);
        entityBuilder3.property("isRoomChat", 1).id(8, 1496249004353656110L).flags(4);
        entityBuilder3.property("talkerID", 6).id(9, 4626514799936569093L).flags(4);
        entityBuilder3.property("isRead", 1).id(10, 358013746621368444L).flags(4);
        entityBuilder3.property("moneySenderID", 6).id(11, 934773368942286347L).flags(4);
        entityBuilder3.property("money", 8).id(12, 8908962034723256995L).flags(4);
        entityBuilder3.property("moneyRemark", 9).id(13, 6143408182056675600L);
        entityBuilder3.property("isReceiveMoney", 1).id(14, 427129547365646845L).flags(4);
        entityBuilder3.property("receiveTime", 10).id(15, 6176144052528238987L);
        // The relation's id and uid repeat the lastRelationId values, and its target entity id and
        // uid repeat those of WechatRedPkgReceiveBean at 77; all three places must change
        // together.
        entityBuilder3.relation("redPkgReceives", 1, 3801424223964044444L, 4, 3063804122569445464L);
        entityBuilder3.entityDone();
        // WechatRedPkgReceiveBean
        ModelBuilder.EntityBuilder entityBuilder4 = modelBuilder.entity("WechatRedPkgReceiveBean");
        entityBuilder4.id(4, 3063804122569445464L).lastPropertyId(4, 7333332292551524927L);
        entityBuilder4.flags(1);
        entityBuilder4.property("id", 6).id(1, 4002210541378538683L).flags(1);
        entityBuilder4.property("receiveTime", 10).id(2, 193906123567124954L);
        entityBuilder4.property("receiveMoney", 8).id(3, 3384908910521070714L).flags(4);
        // Declares the to-one link: it targets entity WechatContactBean, uses the relation field
        // name receiver, and has index id 1 whose uid is the lastIndexId value at 21.
        entityBuilder4.property("receiverId", "WechatContactBean", "receiver", 11).id(4, 7333332292551524927L).flags(1548).indexId(1, 9055822877116838715L);
        entityBuilder4.entityDone();
        // The model is serialized into the byte array that builder() passes to the BoxStoreBuilder
        // constructor.
        return modelBuilder.build();
    }
}
