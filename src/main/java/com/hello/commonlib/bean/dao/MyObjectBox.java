/*
 * Sets up the ObjectBox store for five entities. getModel describes each entity, its properties
 * and their fixed ids and uids to a ModelBuilder and serializes the result; builder passes those
 * bytes to a BoxStoreBuilder and registers each entity's info instance. The ids here must agree
 * with __ENTITY_ID and the Property ids in the matching info classes, and each uid must stay
 * paired with its id.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Builds a fresh model on every call; the registered instances and the model bytes must name
     * the same entities.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(GoogleCommodity_.__INSTANCE);
        builder.entity(GoogleOrderData_.__INSTANCE);
        builder.entity(HostInfo_.__INSTANCE);
        builder.entity(OrderInfo_.__INSTANCE);
        builder.entity(ThirdPayOrder_.__INSTANCE);
        return builder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // 5 is the highest entity id below, ThirdPayOrder's, and its uid repeats the one given to
        // ThirdPayOrder in buildEntityThirdPayOrder. A new entity with a higher id needs both
        // updated.
        modelBuilder.lastEntityId(5, 3223808176490495269L);
        // No property below is flagged as indexed and no relation is built, so nothing is recorded
        // for either.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Each buildEntity method ends its entity with entityDone before the next starts; the
        // order follows builder, not the entity ids, e.g. GoogleOrderData (3) comes before
        // HostInfo (2).
        buildEntityGoogleCommodity(modelBuilder);
        buildEntityGoogleOrderData(modelBuilder);
        buildEntityHostInfo(modelBuilder);
        buildEntityOrderInfo(modelBuilder);
        buildEntityThirdPayOrder(modelBuilder);

        // Writes the model table into the flatbuffer and finishes it with the model table as its root
        return modelBuilder.build();
    }

    /**
     * Adds GoogleCommodity with id plus the string properties userId 2, productId 3 and price 4,
     * the ids GoogleCommodity_ declares.
     */
    public static void buildEntityGoogleCommodity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GoogleCommodity");
        // The id and uid given to id must equal GoogleCommodity_.__ENTITY_ID and stay fixed. The
        // pair given to lastPropertyId repeats that of the highest property, price, which is 4.
        entityBuilder.id(1, 8840383927120540283L);
        entityBuilder.lastPropertyId(4, 3197146067570367820L);
        // GoogleCommodity declares no constructor, so it has the default no-argument one this flag
        // names.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", PropertyType.Long);
        idProperty.id(1, 6178412449312821674L);
        // Marks id as the key, the counterpart of the true argument on GoogleCommodity_.id.
        idProperty.flags(PropertyFlags.ID);
        entityBuilder.property("userId", PropertyType.String).id(2, 7324942484049827940L);
        entityBuilder.property("productId", PropertyType.String).id(3, 1126463826762315778L);
        entityBuilder.property("price", PropertyType.String).id(4, 3197146067570367820L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 3 with its uid, and property ids 1 to 5, must match GoogleOrderData_.
     */
    public static void buildEntityGoogleOrderData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GoogleOrderData");
        entityBuilder.id(3, 6019260386594264231L);
        entityBuilder.lastPropertyId(5, 8643716028272360489L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", PropertyType.Long);
        idProperty.id(1, 8990145709621473854L);
        idProperty.flags(PropertyFlags.ID);
        entityBuilder.property("userId", PropertyType.String).id(2, 1582554806183485634L);
        entityBuilder.property("purchaseToken", PropertyType.String).id(3, 3916444823811210655L);
        entityBuilder.property("sku", PropertyType.String).id(4, 1977032416947849767L);
        // ctTime is a long with property id 5, the pair repeated in the lastPropertyId call above.
        entityBuilder.property("ctTime", PropertyType.Long).id(5, 8643716028272360489L);
        entityBuilder.entityDone();
    }

    /**
     * HostInfo is entity 2; lastPropertyId repeats the pair of version, property 9, the last of
     * the nine.
     */
    public static void buildEntityHostInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HostInfo");
        entityBuilder.id(2, 1079702112775729852L);
        entityBuilder.lastPropertyId(9, 8940079110206226217L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", PropertyType.Long);
        idProperty.id(1, 7321996919023158272L);
        idProperty.flags(PropertyFlags.ID);
        entityBuilder.property("nickname", PropertyType.String).id(2, 2644770217348808409L);
        // Int here matches the int fields charge, isValid, auth and version in HostInfo.
        entityBuilder.property("charge", PropertyType.Int).id(3, 4736995094899848410L);
        entityBuilder.property("isValid", PropertyType.Int).id(4, 546477977595160284L);
        entityBuilder.property("uid", PropertyType.String).id(5, 6315164905727373633L);
        entityBuilder.property("portrait", PropertyType.String).id(6, 8526247494579286892L);
        entityBuilder.property("auth", PropertyType.Int).id(7, 7248632993672507452L);
        entityBuilder.property("rtc_token", PropertyType.String).id(8, 9222397664242851529L);
        entityBuilder.property("version", PropertyType.Int).id(9, 8940079110206226217L);
        entityBuilder.entityDone();
    }

    /**
     * OrderInfo is entity 4 with hostId as Int, ctTime as Long and userId as String, the types of
     * its fields; lastPropertyId repeats userId's pair, property 4.
     */
    public static void buildEntityOrderInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OrderInfo");
        entityBuilder.id(4, 8011187932540510550L);
        entityBuilder.lastPropertyId(4, 1191466887869995758L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", PropertyType.Long);
        idProperty.id(1, 8764560240970161537L);
        idProperty.flags(PropertyFlags.ID);
        entityBuilder.property("hostId", PropertyType.Int).id(2, 4839040505950043983L);
        entityBuilder.property("ctTime", PropertyType.Long).id(3, 3987421389654987238L);
        entityBuilder.property("userId", PropertyType.String).id(4, 1191466887869995758L);
        entityBuilder.entityDone();
    }

    /**
     * ThirdPayOrder is entity 5, with isSuccessful the only Bool property in the model.
     */
    public static void buildEntityThirdPayOrder(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ThirdPayOrder");
        entityBuilder.id(5, 3223808176490495269L);
        entityBuilder.lastPropertyId(6, 3638522919449751457L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", PropertyType.Long);
        idProperty.id(1, 7845234976946829250L);
        idProperty.flags(PropertyFlags.ID);
        // orderId is listed first but holds property id 6, the pair repeated in lastPropertyId(6, ...) above.
        // No property of this entity uses id 2.
        entityBuilder.property("orderId", PropertyType.Long).id(6, 3638522919449751457L);
        // Property ids count within each entity, so ctTime is 3 here but 5 in GoogleOrderData and
        // 3 in OrderInfo.
        entityBuilder.property("ctTime", PropertyType.Long).id(3, 6137346030377931358L);
        entityBuilder.property("userId", PropertyType.String).id(4, 8331904967159126930L);
        entityBuilder.property("isSuccessful", PropertyType.Bool).id(5, 813654124293527113L);
        entityBuilder.entityDone();
    }

}
