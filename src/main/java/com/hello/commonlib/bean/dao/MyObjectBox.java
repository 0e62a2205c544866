package com.hello.commonlib.bean.dao;

import e.j.a.a.a.h.PermissionUtils;

import f.b.c_2;
import f.b.e_2;
import f.b.j.b_2;

// Property type codes used below: 1 boolean, 5 int, 6 long, 9 String.
public class MyObjectBox {

    /**
     * Registers the same five entities that getModel describes, so the two lists change together.
     */
    public static c_2 builder() {
        c_2 builder = new c_2(getModel());
        builder.g.add(GoogleCommodity_.__INSTANCE);
        builder.g.add(GoogleOrderData_.__INSTANCE);
        builder.g.add(HostInfo_.__INSTANCE);
        builder.g.add(OrderInfo_.__INSTANCE);
        builder.g.add(ThirdPayOrder_.__INSTANCE);
        return builder;
    }

    public static byte[] getModel() {
        e_2 modelBuilder = new e_2();
        // 5 is the highest entity id below, ThirdPayOrder's, and d repeats the uid given to
        // ThirdPayOrder in buildEntityThirdPayOrder. A new entity with a higher id needs both
        // updated.
        modelBuilder.c = 5;
        modelBuilder.d = 3223808176490495269L;
        // No entity below declares an index or a relation, so these counters stay at 0.
        modelBuilder.e_4 = 0;
        modelBuilder.f = 0L;
        modelBuilder.g = 0;
        modelBuilder.h = 0L;
        // Entities are added in the same order as in builder(), not sorted by entity id.
        buildEntityGoogleCommodity(modelBuilder);
        buildEntityGoogleOrderData(modelBuilder);
        buildEntityHostInfo(modelBuilder);
        buildEntityOrderInfo(modelBuilder);
        buildEntityThirdPayOrder(modelBuilder);

        // Writes the model table into the flatbuffer
        int nameOffset = modelBuilder.a.h("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        modelBuilder.a.q(9);
        modelBuilder.a.e(1, nameOffset, 0);
        modelBuilder.a.b(0, (int) 2L, 0);
        modelBuilder.a.c(2, 1L, 0L);
        modelBuilder.a.e(3, entitiesOffset, 0);
        Integer lastEntityId = modelBuilder.c;
        if (lastEntityId != null) {
            int idUidOffset = PermissionUtils.createIdUid(modelBuilder.a, lastEntityId.intValue(), modelBuilder.d);
            modelBuilder.a.g(4, idUidOffset, 0);
        }
        Integer lastIndexId = modelBuilder.e_4;
        if (lastIndexId != null) {
            int idUidOffset = PermissionUtils.createIdUid(modelBuilder.a, lastIndexId.intValue(), modelBuilder.f);
            modelBuilder.a.g(5, idUidOffset, 0);
        }
        Integer lastRelationId = modelBuilder.g;
        if (lastRelationId != null) {
            int idUidOffset = PermissionUtils.createIdUid(modelBuilder.a, lastRelationId.intValue(), modelBuilder.h);
            modelBuilder.a.g(7, idUidOffset, 0);
        }
        int modelOffset = modelBuilder.a.i();

        // Finishes the buffer with the model table as its root
        b_2 fbb = modelBuilder.a;
        // These steps close out the buffer, so they run only after the model table is ended by
        // i(), and p() comes last.
        fbb.n(fbb.c, 4);
        fbb.d(modelOffset);
        fbb.a.position(fbb.b);
        fbb.g = true;
        return modelBuilder.a.p();
    }

    public static void buildEntityGoogleCommodity(e_2 modelBuilder) {
        e_2.a_2 entityBuilder = modelBuilder.new a_2("GoogleCommodity");
        // The id and uid given to e must equal GoogleCommodity_.__ENTITY_ID and stay fixed. The
        // pair given to f repeats that of the highest property, price, which is 4.
        entityBuilder.e(1, 8840383927120540283L);
        entityBuilder.f(4, 3197146067570367820L);
        entityBuilder.d(1);
        // Type 6, a long. In every entity the id property gets property id 1.
        e_2.b_2 idProperty = entityBuilder.g("id", 6);
        idProperty.b(1, 6178412449312821674L);
        idProperty.a();
        idProperty.f = 1;
        entityBuilder.g("userId", 9).b(2, 7324942484049827940L);
        entityBuilder.g("productId", 9).b(3, 1126463826762315778L);
        entityBuilder.g("price", 9).b(4, 3197146067570367820L);
        entityBuilder.c();
    }

    public static void buildEntityGoogleOrderData(e_2 modelBuilder) {
        e_2.a_2 entityBuilder = modelBuilder.new a_2("GoogleOrderData");
        entityBuilder.e(3, 6019260386594264231L);
        entityBuilder.f(5, 8643716028272360489L);
        entityBuilder.d(1);
        e_2.b_2 idProperty = entityBuilder.g("id", 6);
        idProperty.b(1, 8990145709621473854L);
        idProperty.a();
        idProperty.f = 1;
        entityBuilder.g("userId", 9).b(2, 1582554806183485634L);
        entityBuilder.g("purchaseToken", 9).b(3, 3916444823811210655L);
        entityBuilder.g("sku", 9).b(4, 1977032416947849767L);
        // ctTime is a long with property id 5, the pair repeated in the f call above.
        entityBuilder.g("ctTime", 6).b(5, 8643716028272360489L);
        entityBuilder.c();
    }

    public static void buildEntityHostInfo(e_2 modelBuilder) {
        e_2.a_2 entityBuilder = modelBuilder.new a_2("HostInfo");
        entityBuilder.e(2, 1079702112775729852L);
        // HostInfo's highest property id is 9, version, whose uid is repeated here.
        entityBuilder.f(9, 8940079110206226217L);
        entityBuilder.d(1);
        e_2.b_2 idProperty = entityBuilder.g("id", 6);
        idProperty.b(1, 7321996919023158272L);
        idProperty.a();
        idProperty.f = 1;
        entityBuilder.g("nickname", 9).b(2, 2644770217348808409L);
        entityBuilder.g("charge", 5).b(3, 4736995094899848410L);
        entityBuilder.g("isValid", 5).b(4, 546477977595160284L);
        entityBuilder.g("uid", 9).b(5, 6315164905727373633L);
        entityBuilder.g("portrait", 9).b(6, 8526247494579286892L);
        entityBuilder.g("auth", 5).b(7, 7248632993672507452L);
        entityBuilder.g("rtc_token", 9).b(8, 9222397664242851529L);
        entityBuilder.g("version", 5).b(9, 8940079110206226217L);
        entityBuilder.c();
    }

    public static void buildEntityOrderInfo(e_2 modelBuilder) {
        e_2.a_2 entityBuilder = modelBuilder.new a_2("OrderInfo");
        entityBuilder.e(4, 8011187932540510550L);
        entityBuilder.f(4, 1191466887869995758L);
        entityBuilder.d(1);
        e_2.b_2 idProperty = entityBuilder.g("id", 6);
        idProperty.b(1, 8764560240970161537L);
        idProperty.a();
        idProperty.f = 1;
        // Types follow the OrderInfo fields: hostId is an int (5), ctTime a long (6) and userId a
        // String (9).
        entityBuilder.g("hostId", 5).b(2, 4839040505950043983L);
        entityBuilder.g("ctTime", 6).b(3, 3987421389654987238L);
        entityBuilder.g("userId", 9).b(4, 1191466887869995758L);
        entityBuilder.c();
    }

    public static void buildEntityThirdPayOrder(e_2 modelBuilder) {
        e_2.a_2 entityBuilder = modelBuilder.new a_2("ThirdPayOrder");
        entityBuilder.e(5, 3223808176490495269L);
        entityBuilder.f(6, 3638522919449751457L);
        entityBuilder.d(1);
        e_2.b_2 idProperty = entityBuilder.g("id", 6);
        idProperty.b(1, 7845234976946829250L);
        idProperty.a();
        idProperty.f = 1;
        // orderId is listed first but holds property id 6, the pair repeated in f(6, ...) above.
        // No property of this entity uses id 2.
        entityBuilder.g("orderId", 6).b(6, 3638522919449751457L);
        entityBuilder.g("ctTime", 6).b(3, 6137346030377931358L);
        entityBuilder.g("userId", 9).b(4, 8331904967159126930L);
        entityBuilder.g("isSuccessful", 1).b(5, 813654124293527113L);
        entityBuilder.c();
    }

}
