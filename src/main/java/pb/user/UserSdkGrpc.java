/*
 * Declares the client and server plumbing for the pb.user.UserSdk gRPC service: one lazily built
 * MethodDescriptor per rpc, three client stub kinds, a server base class and a dispatcher. Each
 * descriptor getter builds its descriptor once under the UserSdkGrpc.class lock and caches it in a
 * volatile static field. Every other part of the class reads descriptors only through those
 * getters. On the client side, a stub pairs a Channel with CallOptions and hands the cached
 * descriptor to ClientCalls, which serializes messages with protobuf lite marshallers. On the
 * server side, bindService pairs each descriptor with a MethodHandlers whose METHODID constant
 * picks the UserSdkImplBase override to run, and getServiceDescriptor supplies the method list
 * that binding is checked against.
 */
package pb.user;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import pb.Usertype;

/**
 * Every member is static or a nested class. The class object itself is the monitor that all
 * descriptor getters and getServiceDescriptor lock on, so two threads building different
 * descriptors for the first time still wait for each other.
 */
public final class UserSdkGrpc {

  /**
   * Becomes the prefix of every full method name and the name of the ServiceDescriptor. For
   * example, generateFullMethodName(SERVICE_NAME, "Login") gives "pb.user.UserSdk/Login". Clients
   * and servers match calls by that exact string, so a peer using a different service name gets no
   * match. ServiceDescriptor also rejects any method whose prefix differs from this value.
   */
  public static final String SERVICE_NAME = "pb.user.UserSdk";

  /**
   * Cache slot for the Login descriptor, filled once by getLoginMethod(). It is volatile so that a
   * thread reading a non-null value also sees the fully built descriptor written before it. Every
   * other descriptor field below follows the same scheme.
   */
  public static volatile MethodDescriptor<User.LoginRequest,
      Usertype.User> getLoginMethod;

  /**
   * Returns the Login descriptor, building it on first use with double-checked locking. The stubs,
   * the UserSdkImplBase default, bindService and getServiceDescriptor all receive the same
   * instance. That matters because the server definition is compared against the descriptor list
   * by identity, not by equal content.
   */
  public static MethodDescriptor<User.LoginRequest,
      Usertype.User> getLoginMethod() {
    // The local copy lets the fast path read the volatile field just once. It then returns exactly
    // the reference it tested, rather than reading the field a second time.
    MethodDescriptor<User.LoginRequest, Usertype.User> getLoginMethod;
    // Fast path: once the field has been published, no lock is taken and the cached instance is
    // returned straight away.
    if ((getLoginMethod = UserSdkGrpc.getLoginMethod) == null) {
      // This is the class-wide monitor shared with every other getter and with
      // getServiceDescriptor. getServiceDescriptor calls getters while already holding it, which
      // works because Java monitors are reentrant.
      synchronized (UserSdkGrpc.class) {
        // Second check under the lock. Without it, two threads that both saw null would each build
        // a descriptor, and different callers could end up holding different instances. Example:
        // threads A and B both pass the first check. A builds and publishes, then B rereads here,
        // finds A's instance and skips building.
        if ((getLoginMethod = UserSdkGrpc.getLoginMethod) == null) {
          // The builder's type parameters fix the request and response message classes. The
          // marshallers set below must produce exactly these types, or the casts in MethodHandlers
          // and the stubs would not hold.
          MethodDescriptor.Builder<User.LoginRequest, Usertype.User> builder = MethodDescriptor.newBuilder();
          // UNARY means one request and one response. It has to agree with the asyncUnaryCall
          // wrapper bindService uses for this rpc and with the unary helpers in all three stubs.
          builder.setType(MethodDescriptor.MethodType.UNARY);
          // Produces "pb.user.UserSdk/Login". The method part is case-sensitive and must equal the
          // rpc name the peer registers, or the server finds no handler for the call.
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Login"));
          // Marks the method so that the gRPC library's tracing support samples its calls locally.
          // It changes what diagnostics record, not how requests are routed or answered.
          builder.setSampledToLocalTracing(true);
          // The request marshaller writes LoginRequest with the protobuf lite runtime. On the
          // receiving side, it parses incoming bytes into new LoginRequest messages, using the
          // default instance as the parse prototype.
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.LoginRequest.getDefaultInstance()));
          // The response marshaller takes Usertype.User's default instance as its parse prototype.
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.User.getDefaultInstance()));
          // Publishes the descriptor to both the volatile field and the local in one statement.
          // The write happens only after build() returns, so other threads never observe a partly
          // configured descriptor.
          UserSdkGrpc.getLoginMethod = getLoginMethod = builder.build();
        }
      }
    }
    // After the first successful build, every call returns this one cached object.
    return getLoginMethod;
  }

  public static volatile MethodDescriptor<User.AttributionRequest,
      User.AttributionReply> getReportAttributionMethod;

  /**
   * Same lazy build as getLoginMethod(), for "pb.user.UserSdk/ReportAttribution", mapping
   * User.AttributionRequest to User.AttributionReply. The stubs' reportAttribution methods, the
   * UserSdkImplBase default and the METHODID_REPORT_ATTRIBUTION entry in bindService all fetch the
   * descriptor here. Each of them therefore sees the one instance stored in the
   * getReportAttributionMethod field.
   */
  public static MethodDescriptor<User.AttributionRequest,
      User.AttributionReply> getReportAttributionMethod() {
    MethodDescriptor<User.AttributionRequest, User.AttributionReply> getReportAttributionMethod;
    if ((getReportAttributionMethod = UserSdkGrpc.getReportAttributionMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getReportAttributionMethod = UserSdkGrpc.getReportAttributionMethod) == null) {
          MethodDescriptor.Builder<User.AttributionRequest, User.AttributionReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReportAttribution"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.AttributionRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.AttributionReply.getDefaultInstance()));
          UserSdkGrpc.getReportAttributionMethod = getReportAttributionMethod = builder.build();
        }
      }
    }
    return getReportAttributionMethod;
  }

  public static volatile MethodDescriptor<User.ConfigRequest,
      User.ConfigReply> getGetConfigMethod;

  /**
   * Lazily builds and caches the unary descriptor "pb.user.UserSdk/GetConfig", with
   * User.ConfigRequest in and User.ConfigReply out. Whichever caller reaches it first, a stub, the
   * getConfig default or bindService, pays the one-time build cost under the class lock.
   */
  public static MethodDescriptor<User.ConfigRequest,
      User.ConfigReply> getGetConfigMethod() {
    MethodDescriptor<User.ConfigRequest, User.ConfigReply> getGetConfigMethod;
    if ((getGetConfigMethod = UserSdkGrpc.getGetConfigMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetConfigMethod = UserSdkGrpc.getGetConfigMethod) == null) {
          MethodDescriptor.Builder<User.ConfigRequest, User.ConfigReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetConfig"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.ConfigRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.ConfigReply.getDefaultInstance()));
          UserSdkGrpc.getGetConfigMethod = getGetConfigMethod = builder.build();
        }
      }
    }
    return getGetConfigMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      Usertype.CheckinRecord> getCheckinMethod;

  /**
   * Builds "pb.user.UserSdk/Checkin". Its request type is Usertype.Empty, so callers still pass an
   * Empty message object. The response is a Usertype.CheckinRecord, marshalled with that type's
   * default instance as prototype.
   */
  public static MethodDescriptor<Usertype.Empty,
      Usertype.CheckinRecord> getCheckinMethod() {
    MethodDescriptor<Usertype.Empty, Usertype.CheckinRecord> getCheckinMethod;
    if ((getCheckinMethod = UserSdkGrpc.getCheckinMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getCheckinMethod = UserSdkGrpc.getCheckinMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, Usertype.CheckinRecord> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Checkin"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.CheckinRecord.getDefaultInstance()));
          UserSdkGrpc.getCheckinMethod = getCheckinMethod = builder.build();
        }
      }
    }
    return getCheckinMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      Usertype.User> getGetUserInfoMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetUserInfo": Usertype.Empty in, Usertype.User out.
   * Usertype.User is also returned by Login and NewUserReward and used on both sides of
   * UpdateUserInfo. All four therefore parse that type with the same Usertype.User prototype.
   */
  public static MethodDescriptor<Usertype.Empty,
      Usertype.User> getGetUserInfoMethod() {
    MethodDescriptor<Usertype.Empty, Usertype.User> getGetUserInfoMethod;
    if ((getGetUserInfoMethod = UserSdkGrpc.getGetUserInfoMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetUserInfoMethod = UserSdkGrpc.getGetUserInfoMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, Usertype.User> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetUserInfo"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.User.getDefaultInstance()));
          UserSdkGrpc.getGetUserInfoMethod = getGetUserInfoMethod = builder.build();
        }
      }
    }
    return getGetUserInfoMethod;
  }

  public static volatile MethodDescriptor<Usertype.User,
      Usertype.User> getUpdateUserInfoMethod;

  /**
   * Descriptor for "pb.user.UserSdk/UpdateUserInfo", whose request and response are both
   * Usertype.User. Both of its marshallers are built from the same default instance.
   */
  public static MethodDescriptor<Usertype.User,
      Usertype.User> getUpdateUserInfoMethod() {
    MethodDescriptor<Usertype.User, Usertype.User> getUpdateUserInfoMethod;
    if ((getUpdateUserInfoMethod = UserSdkGrpc.getUpdateUserInfoMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getUpdateUserInfoMethod = UserSdkGrpc.getUpdateUserInfoMethod) == null) {
          MethodDescriptor.Builder<Usertype.User, Usertype.User> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateUserInfo"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.User.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.User.getDefaultInstance()));
          UserSdkGrpc.getUpdateUserInfoMethod = getUpdateUserInfoMethod = builder.build();
        }
      }
    }
    return getUpdateUserInfoMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      User.AreaListReply> getGetAreaListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetAreaList", from Usertype.Empty to User.AreaListReply.
   * GetCrossAreaList has the identical type pair, so the compiler cannot tell the two apart. Only
   * the method name string and the METHODID constant keep them separate.
   */
  public static MethodDescriptor<Usertype.Empty,
      User.AreaListReply> getGetAreaListMethod() {
    MethodDescriptor<Usertype.Empty, User.AreaListReply> getGetAreaListMethod;
    if ((getGetAreaListMethod = UserSdkGrpc.getGetAreaListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetAreaListMethod = UserSdkGrpc.getGetAreaListMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, User.AreaListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetAreaList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.AreaListReply.getDefaultInstance()));
          UserSdkGrpc.getGetAreaListMethod = getGetAreaListMethod = builder.build();
        }
      }
    }
    return getGetAreaListMethod;
  }

  public static volatile MethodDescriptor<User.GetAreaRequest,
      Usertype.Area> getGetAreaMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetArea". It takes a User.GetAreaRequest and answers with a
   * single Usertype.Area.
   */
  public static MethodDescriptor<User.GetAreaRequest,
      Usertype.Area> getGetAreaMethod() {
    MethodDescriptor<User.GetAreaRequest, Usertype.Area> getGetAreaMethod;
    if ((getGetAreaMethod = UserSdkGrpc.getGetAreaMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetAreaMethod = UserSdkGrpc.getGetAreaMethod) == null) {
          MethodDescriptor.Builder<User.GetAreaRequest, Usertype.Area> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetArea"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.GetAreaRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Area.getDefaultInstance()));
          UserSdkGrpc.getGetAreaMethod = getGetAreaMethod = builder.build();
        }
      }
    }
    return getGetAreaMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      User.BlockInfo> getGetBlockInfoMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetBlockInfo", from Usertype.Empty to User.BlockInfo. As with
   * the other Empty-request rpcs, callers still send a message object.
   */
  public static MethodDescriptor<Usertype.Empty,
      User.BlockInfo> getGetBlockInfoMethod() {
    MethodDescriptor<Usertype.Empty, User.BlockInfo> getGetBlockInfoMethod;
    if ((getGetBlockInfoMethod = UserSdkGrpc.getGetBlockInfoMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetBlockInfoMethod = UserSdkGrpc.getGetBlockInfoMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, User.BlockInfo> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetBlockInfo"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.BlockInfo.getDefaultInstance()));
          UserSdkGrpc.getGetBlockInfoMethod = getGetBlockInfoMethod = builder.build();
        }
      }
    }
    return getGetBlockInfoMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      User.AreaListReply> getGetCrossAreaListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetCrossAreaList". Its types equal GetAreaList's, so swapping
   * getGetAreaListMethod() and getGetCrossAreaListMethod() in a stub or in bindService would still
   * compile, but would route the call to the other rpc.
   */
  public static MethodDescriptor<Usertype.Empty,
      User.AreaListReply> getGetCrossAreaListMethod() {
    MethodDescriptor<Usertype.Empty, User.AreaListReply> getGetCrossAreaListMethod;
    if ((getGetCrossAreaListMethod = UserSdkGrpc.getGetCrossAreaListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetCrossAreaListMethod = UserSdkGrpc.getGetCrossAreaListMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, User.AreaListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCrossAreaList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.AreaListReply.getDefaultInstance()));
          UserSdkGrpc.getGetCrossAreaListMethod = getGetCrossAreaListMethod = builder.build();
        }
      }
    }
    return getGetCrossAreaListMethod;
  }

  public static volatile MethodDescriptor<User.SendGiftRequest,
      Usertype.GiftRecord> getSendGiftMethod;

  /**
   * Descriptor for "pb.user.UserSdk/SendGift", from User.SendGiftRequest to Usertype.GiftRecord. A
   * failed call surfaces in one of three ways, depending on the stub: onError on the async
   * observer, a StatusRuntimeException from the blocking stub, or a failed future.
   */
  public static MethodDescriptor<User.SendGiftRequest,
      Usertype.GiftRecord> getSendGiftMethod() {
    MethodDescriptor<User.SendGiftRequest, Usertype.GiftRecord> getSendGiftMethod;
    if ((getSendGiftMethod = UserSdkGrpc.getSendGiftMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getSendGiftMethod = UserSdkGrpc.getSendGiftMethod) == null) {
          MethodDescriptor.Builder<User.SendGiftRequest, Usertype.GiftRecord> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SendGift"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.SendGiftRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.GiftRecord.getDefaultInstance()));
          UserSdkGrpc.getSendGiftMethod = getSendGiftMethod = builder.build();
        }
      }
    }
    return getSendGiftMethod;
  }

  public static volatile MethodDescriptor<User.GiftConfigRequest,
      User.GiftConfigReply> getGetGiftConfigMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetGiftConfig", from User.GiftConfigRequest to
   * User.GiftConfigReply. It is cached in getGetGiftConfigMethod after the first call.
   */
  public static MethodDescriptor<User.GiftConfigRequest,
      User.GiftConfigReply> getGetGiftConfigMethod() {
    MethodDescriptor<User.GiftConfigRequest, User.GiftConfigReply> getGetGiftConfigMethod;
    if ((getGetGiftConfigMethod = UserSdkGrpc.getGetGiftConfigMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetGiftConfigMethod = UserSdkGrpc.getGetGiftConfigMethod) == null) {
          MethodDescriptor.Builder<User.GiftConfigRequest, User.GiftConfigReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetGiftConfig"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.GiftConfigRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.GiftConfigReply.getDefaultInstance()));
          UserSdkGrpc.getGetGiftConfigMethod = getGetGiftConfigMethod = builder.build();
        }
      }
    }
    return getGetGiftConfigMethod;
  }

  public static volatile MethodDescriptor<User.CommodityListRequest,
      User.CommodityListReply> getGetCommodityListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetCommodityList", from User.CommodityListRequest to
   * User.CommodityListReply. It is built lazily under the shared class lock like every getter
   * above.
   */
  public static MethodDescriptor<User.CommodityListRequest,
      User.CommodityListReply> getGetCommodityListMethod() {
    MethodDescriptor<User.CommodityListRequest, User.CommodityListReply> getGetCommodityListMethod;
    if ((getGetCommodityListMethod = UserSdkGrpc.getGetCommodityListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetCommodityListMethod = UserSdkGrpc.getGetCommodityListMethod) == null) {
          MethodDescriptor.Builder<User.CommodityListRequest, User.CommodityListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCommodityList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.CommodityListRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.CommodityListReply.getDefaultInstance()));
          UserSdkGrpc.getGetCommodityListMethod = getGetCommodityListMethod = builder.build();
        }
      }
    }
    return getGetCommodityListMethod;
  }

  public static volatile MethodDescriptor<User.CallRecordListRequest,
      User.CallRecordListReply> getGetCallRecordListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetCallRecordList", from User.CallRecordListRequest to
   * User.CallRecordListReply. Its dispatch key in MethodHandlers is METHODID_GET_CALL_RECORD_LIST.
   */
  public static MethodDescriptor<User.CallRecordListRequest,
      User.CallRecordListReply> getGetCallRecordListMethod() {
    MethodDescriptor<User.CallRecordListRequest, User.CallRecordListReply> getGetCallRecordListMethod;
    if ((getGetCallRecordListMethod = UserSdkGrpc.getGetCallRecordListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetCallRecordListMethod = UserSdkGrpc.getGetCallRecordListMethod) == null) {
          MethodDescriptor.Builder<User.CallRecordListRequest, User.CallRecordListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCallRecordList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.CallRecordListRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.CallRecordListReply.getDefaultInstance()));
          UserSdkGrpc.getGetCallRecordListMethod = getGetCallRecordListMethod = builder.build();
        }
      }
    }
    return getGetCallRecordListMethod;
  }

  public static volatile MethodDescriptor<User.GiftRecordCountRequest,
      User.GiftRecordCountReply> getGetGiftRecordCountMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetGiftRecordCount", from User.GiftRecordCountRequest to
   * User.GiftRecordCountReply.
   */
  public static MethodDescriptor<User.GiftRecordCountRequest,
      User.GiftRecordCountReply> getGetGiftRecordCountMethod() {
    MethodDescriptor<User.GiftRecordCountRequest, User.GiftRecordCountReply> getGetGiftRecordCountMethod;
    if ((getGetGiftRecordCountMethod = UserSdkGrpc.getGetGiftRecordCountMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetGiftRecordCountMethod = UserSdkGrpc.getGetGiftRecordCountMethod) == null) {
          MethodDescriptor.Builder<User.GiftRecordCountRequest, User.GiftRecordCountReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetGiftRecordCount"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.GiftRecordCountRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.GiftRecordCountReply.getDefaultInstance()));
          UserSdkGrpc.getGetGiftRecordCountMethod = getGetGiftRecordCountMethod = builder.build();
        }
      }
    }
    return getGetGiftRecordCountMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      User.AnchorIdsReply> getGetAnchorIdsMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetAnchorIds", from Usertype.Empty to User.AnchorIdsReply. The
   * request carries no call-specific type, so what the server returns can depend only on the
   * call's context, not on request fields of its own.
   */
  public static MethodDescriptor<Usertype.Empty,
      User.AnchorIdsReply> getGetAnchorIdsMethod() {
    MethodDescriptor<Usertype.Empty, User.AnchorIdsReply> getGetAnchorIdsMethod;
    if ((getGetAnchorIdsMethod = UserSdkGrpc.getGetAnchorIdsMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetAnchorIdsMethod = UserSdkGrpc.getGetAnchorIdsMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, User.AnchorIdsReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetAnchorIds"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.AnchorIdsReply.getDefaultInstance()));
          UserSdkGrpc.getGetAnchorIdsMethod = getGetAnchorIdsMethod = builder.build();
        }
      }
    }
    return getGetAnchorIdsMethod;
  }

  public static volatile MethodDescriptor<User.AnchorListRequest,
      User.AnchorListReply> getGetAnchorListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetAnchorList", from User.AnchorListRequest to
   * User.AnchorListReply.
   */
  public static MethodDescriptor<User.AnchorListRequest,
      User.AnchorListReply> getGetAnchorListMethod() {
    MethodDescriptor<User.AnchorListRequest, User.AnchorListReply> getGetAnchorListMethod;
    if ((getGetAnchorListMethod = UserSdkGrpc.getGetAnchorListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetAnchorListMethod = UserSdkGrpc.getGetAnchorListMethod) == null) {
          MethodDescriptor.Builder<User.AnchorListRequest, User.AnchorListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetAnchorList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.AnchorListRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.AnchorListReply.getDefaultInstance()));
          UserSdkGrpc.getGetAnchorListMethod = getGetAnchorListMethod = builder.build();
        }
      }
    }
    return getGetAnchorListMethod;
  }

  public static volatile MethodDescriptor<User.AnchorInfoRequest,
      Usertype.AnchorInfo> getGetAnchorInfoMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetAnchorInfo", from User.AnchorInfoRequest to
   * Usertype.AnchorInfo. GetAIBAnchor returns the same Usertype.AnchorInfo type but takes
   * Usertype.Empty.
   */
  public static MethodDescriptor<User.AnchorInfoRequest,
      Usertype.AnchorInfo> getGetAnchorInfoMethod() {
    MethodDescriptor<User.AnchorInfoRequest, Usertype.AnchorInfo> getGetAnchorInfoMethod;
    if ((getGetAnchorInfoMethod = UserSdkGrpc.getGetAnchorInfoMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetAnchorInfoMethod = UserSdkGrpc.getGetAnchorInfoMethod) == null) {
          MethodDescriptor.Builder<User.AnchorInfoRequest, Usertype.AnchorInfo> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetAnchorInfo"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.AnchorInfoRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.AnchorInfo.getDefaultInstance()));
          UserSdkGrpc.getGetAnchorInfoMethod = getGetAnchorInfoMethod = builder.build();
        }
      }
    }
    return getGetAnchorInfoMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      User.CallAnchorListReply> getGetCallAnchorListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetCallAnchorList", from Usertype.Empty to
   * User.CallAnchorListReply.
   */
  public static MethodDescriptor<Usertype.Empty,
      User.CallAnchorListReply> getGetCallAnchorListMethod() {
    MethodDescriptor<Usertype.Empty, User.CallAnchorListReply> getGetCallAnchorListMethod;
    if ((getGetCallAnchorListMethod = UserSdkGrpc.getGetCallAnchorListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetCallAnchorListMethod = UserSdkGrpc.getGetCallAnchorListMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, User.CallAnchorListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCallAnchorList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.CallAnchorListReply.getDefaultInstance()));
          UserSdkGrpc.getGetCallAnchorListMethod = getGetCallAnchorListMethod = builder.build();
        }
      }
    }
    return getGetCallAnchorListMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      Usertype.AnchorInfo> getGetAIBAnchorMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetAIBAnchor", from Usertype.Empty to Usertype.AnchorInfo. The
   * name is used exactly as written in both the method string and the METHODID_GET_AIBANCHOR
   * constant.
   */
  public static MethodDescriptor<Usertype.Empty,
      Usertype.AnchorInfo> getGetAIBAnchorMethod() {
    MethodDescriptor<Usertype.Empty, Usertype.AnchorInfo> getGetAIBAnchorMethod;
    if ((getGetAIBAnchorMethod = UserSdkGrpc.getGetAIBAnchorMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetAIBAnchorMethod = UserSdkGrpc.getGetAIBAnchorMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, Usertype.AnchorInfo> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetAIBAnchor"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.AnchorInfo.getDefaultInstance()));
          UserSdkGrpc.getGetAIBAnchorMethod = getGetAIBAnchorMethod = builder.build();
        }
      }
    }
    return getGetAIBAnchorMethod;
  }

  public static volatile MethodDescriptor<User.SearchAnchorRequest,
      User.SearchAnchorReply> getSearchAnchorMethod;

  /**
   * Descriptor for "pb.user.UserSdk/SearchAnchor", from User.SearchAnchorRequest to
   * User.SearchAnchorReply.
   */
  public static MethodDescriptor<User.SearchAnchorRequest,
      User.SearchAnchorReply> getSearchAnchorMethod() {
    MethodDescriptor<User.SearchAnchorRequest, User.SearchAnchorReply> getSearchAnchorMethod;
    if ((getSearchAnchorMethod = UserSdkGrpc.getSearchAnchorMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getSearchAnchorMethod = UserSdkGrpc.getSearchAnchorMethod) == null) {
          MethodDescriptor.Builder<User.SearchAnchorRequest, User.SearchAnchorReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SearchAnchor"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.SearchAnchorRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.SearchAnchorReply.getDefaultInstance()));
          UserSdkGrpc.getSearchAnchorMethod = getSearchAnchorMethod = builder.build();
        }
      }
    }
    return getSearchAnchorMethod;
  }

  public static volatile MethodDescriptor<User.AnchorRelationRequest,
      Usertype.Empty> getChangeAnchorRelationMethod;

  /**
   * Descriptor for "pb.user.UserSdk/ChangeAnchorRelation", from User.AnchorRelationRequest to
   * Usertype.Empty. With an Empty reply, a normal return from the blocking stub is the only sign
   * of success.
   */
  public static MethodDescriptor<User.AnchorRelationRequest,
      Usertype.Empty> getChangeAnchorRelationMethod() {
    MethodDescriptor<User.AnchorRelationRequest, Usertype.Empty> getChangeAnchorRelationMethod;
    if ((getChangeAnchorRelationMethod = UserSdkGrpc.getChangeAnchorRelationMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getChangeAnchorRelationMethod = UserSdkGrpc.getChangeAnchorRelationMethod) == null) {
          MethodDescriptor.Builder<User.AnchorRelationRequest, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ChangeAnchorRelation"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.AnchorRelationRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getChangeAnchorRelationMethod = getChangeAnchorRelationMethod = builder.build();
        }
      }
    }
    return getChangeAnchorRelationMethod;
  }

  public static volatile MethodDescriptor<User.VerifyPayRequest,
      User.VerifyPayReply> getVerifyPayRecordMethod;

  /**
   * Descriptor for "pb.user.UserSdk/VerifyPayRecord", from User.VerifyPayRequest to
   * User.VerifyPayReply. Note that the rpc name ends in Record while the message types do not.
   */
  public static MethodDescriptor<User.VerifyPayRequest,
      User.VerifyPayReply> getVerifyPayRecordMethod() {
    MethodDescriptor<User.VerifyPayRequest, User.VerifyPayReply> getVerifyPayRecordMethod;
    if ((getVerifyPayRecordMethod = UserSdkGrpc.getVerifyPayRecordMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getVerifyPayRecordMethod = UserSdkGrpc.getVerifyPayRecordMethod) == null) {
          MethodDescriptor.Builder<User.VerifyPayRequest, User.VerifyPayReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "VerifyPayRecord"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.VerifyPayRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.VerifyPayReply.getDefaultInstance()));
          UserSdkGrpc.getVerifyPayRecordMethod = getVerifyPayRecordMethod = builder.build();
        }
      }
    }
    return getVerifyPayRecordMethod;
  }

  public static volatile MethodDescriptor<User.PayChannelRequest,
      User.PayChannelReply> getGetPayChannelMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetPayChannel", from User.PayChannelRequest to
   * User.PayChannelReply.
   */
  public static MethodDescriptor<User.PayChannelRequest,
      User.PayChannelReply> getGetPayChannelMethod() {
    MethodDescriptor<User.PayChannelRequest, User.PayChannelReply> getGetPayChannelMethod;
    if ((getGetPayChannelMethod = UserSdkGrpc.getGetPayChannelMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetPayChannelMethod = UserSdkGrpc.getGetPayChannelMethod) == null) {
          MethodDescriptor.Builder<User.PayChannelRequest, User.PayChannelReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPayChannel"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.PayChannelRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.PayChannelReply.getDefaultInstance()));
          UserSdkGrpc.getGetPayChannelMethod = getGetPayChannelMethod = builder.build();
        }
      }
    }
    return getGetPayChannelMethod;
  }

  public static volatile MethodDescriptor<User.PayListRequest,
      User.PayListReply> getGetPayListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetPayList", from User.PayListRequest to User.PayListReply.
   */
  public static MethodDescriptor<User.PayListRequest,
      User.PayListReply> getGetPayListMethod() {
    MethodDescriptor<User.PayListRequest, User.PayListReply> getGetPayListMethod;
    if ((getGetPayListMethod = UserSdkGrpc.getGetPayListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetPayListMethod = UserSdkGrpc.getGetPayListMethod) == null) {
          MethodDescriptor.Builder<User.PayListRequest, User.PayListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPayList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.PayListRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.PayListReply.getDefaultInstance()));
          UserSdkGrpc.getGetPayListMethod = getGetPayListMethod = builder.build();
        }
      }
    }
    return getGetPayListMethod;
  }

  public static volatile MethodDescriptor<User.ReportUsageRequest,
      User.ReportUsageReply> getReportUsageMethod;

  /**
   * Descriptor for "pb.user.UserSdk/ReportUsage". Unlike ReportCall, ReportEvent and
   * ReportViolation, which reply with Usertype.Empty, this one answers with its own
   * User.ReportUsageReply.
   */
  public static MethodDescriptor<User.ReportUsageRequest,
      User.ReportUsageReply> getReportUsageMethod() {
    MethodDescriptor<User.ReportUsageRequest, User.ReportUsageReply> getReportUsageMethod;
    if ((getReportUsageMethod = UserSdkGrpc.getReportUsageMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getReportUsageMethod = UserSdkGrpc.getReportUsageMethod) == null) {
          MethodDescriptor.Builder<User.ReportUsageRequest, User.ReportUsageReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReportUsage"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.ReportUsageRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.ReportUsageReply.getDefaultInstance()));
          UserSdkGrpc.getReportUsageMethod = getReportUsageMethod = builder.build();
        }
      }
    }
    return getReportUsageMethod;
  }

  public static volatile MethodDescriptor<User.SaveMediaRequest,
      Usertype.FileRecord> getSaveMediaMethod;

  /**
   * Descriptor for "pb.user.UserSdk/SaveMedia", a unary rpc that returns Usertype.FileRecord. That
   * is the same response type as the client-streaming UploadFile, but here the whole
   * User.SaveMediaRequest travels in one message.
   */
  public static MethodDescriptor<User.SaveMediaRequest,
      Usertype.FileRecord> getSaveMediaMethod() {
    MethodDescriptor<User.SaveMediaRequest, Usertype.FileRecord> getSaveMediaMethod;
    if ((getSaveMediaMethod = UserSdkGrpc.getSaveMediaMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getSaveMediaMethod = UserSdkGrpc.getSaveMediaMethod) == null) {
          MethodDescriptor.Builder<User.SaveMediaRequest, Usertype.FileRecord> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SaveMedia"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.SaveMediaRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.FileRecord.getDefaultInstance()));
          UserSdkGrpc.getSaveMediaMethod = getSaveMediaMethod = builder.build();
        }
      }
    }
    return getSaveMediaMethod;
  }

  public static volatile MethodDescriptor<User.GetTaskRecordRequest,
      User.TaskRecordReply> getGetTaskRecordMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetTaskRecord", from User.GetTaskRecordRequest to
   * User.TaskRecordReply.
   */
  public static MethodDescriptor<User.GetTaskRecordRequest,
      User.TaskRecordReply> getGetTaskRecordMethod() {
    MethodDescriptor<User.GetTaskRecordRequest, User.TaskRecordReply> getGetTaskRecordMethod;
    if ((getGetTaskRecordMethod = UserSdkGrpc.getGetTaskRecordMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetTaskRecordMethod = UserSdkGrpc.getGetTaskRecordMethod) == null) {
          MethodDescriptor.Builder<User.GetTaskRecordRequest, User.TaskRecordReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetTaskRecord"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.GetTaskRecordRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.TaskRecordReply.getDefaultInstance()));
          UserSdkGrpc.getGetTaskRecordMethod = getGetTaskRecordMethod = builder.build();
        }
      }
    }
    return getGetTaskRecordMethod;
  }

  public static volatile MethodDescriptor<User.SaveRecordRequest,
      Usertype.Empty> getSaveTaskRecordMethod;

  /**
   * Descriptor for "pb.user.UserSdk/SaveTaskRecord". Its request type is User.SaveRecordRequest,
   * not a type carrying the rpc's name, and its reply is Usertype.Empty.
   */
  public static MethodDescriptor<User.SaveRecordRequest,
      Usertype.Empty> getSaveTaskRecordMethod() {
    MethodDescriptor<User.SaveRecordRequest, Usertype.Empty> getSaveTaskRecordMethod;
    if ((getSaveTaskRecordMethod = UserSdkGrpc.getSaveTaskRecordMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getSaveTaskRecordMethod = UserSdkGrpc.getSaveTaskRecordMethod) == null) {
          MethodDescriptor.Builder<User.SaveRecordRequest, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SaveTaskRecord"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.SaveRecordRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getSaveTaskRecordMethod = getSaveTaskRecordMethod = builder.build();
        }
      }
    }
    return getSaveTaskRecordMethod;
  }

  public static volatile MethodDescriptor<User.SaveAdRecordRequest,
      Usertype.AdConfig> getSaveAdRecordMethod;

  /**
   * Descriptor for "pb.user.UserSdk/SaveAdRecord". It takes User.SaveAdRecordRequest and answers
   * with a Usertype.AdConfig rather than an empty acknowledgement.
   */
  public static MethodDescriptor<User.SaveAdRecordRequest,
      Usertype.AdConfig> getSaveAdRecordMethod() {
    MethodDescriptor<User.SaveAdRecordRequest, Usertype.AdConfig> getSaveAdRecordMethod;
    if ((getSaveAdRecordMethod = UserSdkGrpc.getSaveAdRecordMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getSaveAdRecordMethod = UserSdkGrpc.getSaveAdRecordMethod) == null) {
          MethodDescriptor.Builder<User.SaveAdRecordRequest, Usertype.AdConfig> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SaveAdRecord"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.SaveAdRecordRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.AdConfig.getDefaultInstance()));
          UserSdkGrpc.getSaveAdRecordMethod = getSaveAdRecordMethod = builder.build();
        }
      }
    }
    return getSaveAdRecordMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      Usertype.User> getNewUserRewardMethod;

  /**
   * Descriptor for "pb.user.UserSdk/NewUserReward", from Usertype.Empty to Usertype.User. It
   * shares the response prototype with Login and GetUserInfo.
   */
  public static MethodDescriptor<Usertype.Empty,
      Usertype.User> getNewUserRewardMethod() {
    MethodDescriptor<Usertype.Empty, Usertype.User> getNewUserRewardMethod;
    if ((getNewUserRewardMethod = UserSdkGrpc.getNewUserRewardMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getNewUserRewardMethod = UserSdkGrpc.getNewUserRewardMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, Usertype.User> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "NewUserReward"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.User.getDefaultInstance()));
          UserSdkGrpc.getNewUserRewardMethod = getNewUserRewardMethod = builder.build();
        }
      }
    }
    return getNewUserRewardMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      Usertype.Empty> getCancelUserMethod;

  /**
   * Descriptor for "pb.user.UserSdk/CancelUser", with Usertype.Empty in both directions. Both
   * marshallers use the same Empty prototype.
   */
  public static MethodDescriptor<Usertype.Empty,
      Usertype.Empty> getCancelUserMethod() {
    MethodDescriptor<Usertype.Empty, Usertype.Empty> getCancelUserMethod;
    if ((getCancelUserMethod = UserSdkGrpc.getCancelUserMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getCancelUserMethod = UserSdkGrpc.getCancelUserMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CancelUser"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getCancelUserMethod = getCancelUserMethod = builder.build();
        }
      }
    }
    return getCancelUserMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      User.BannerReply> getGetBannerMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetBanner", from Usertype.Empty to User.BannerReply.
   */
  public static MethodDescriptor<Usertype.Empty,
      User.BannerReply> getGetBannerMethod() {
    MethodDescriptor<Usertype.Empty, User.BannerReply> getGetBannerMethod;
    if ((getGetBannerMethod = UserSdkGrpc.getGetBannerMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetBannerMethod = UserSdkGrpc.getGetBannerMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, User.BannerReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetBanner"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.BannerReply.getDefaultInstance()));
          UserSdkGrpc.getGetBannerMethod = getGetBannerMethod = builder.build();
        }
      }
    }
    return getGetBannerMethod;
  }

  public static volatile MethodDescriptor<User.MakeCallRequest,
      User.MakeCallReply> getMakeCallMethod;

  /**
   * Descriptor for "pb.user.UserSdk/MakeCall", from User.MakeCallRequest to User.MakeCallReply.
   * Despite the name, it is an ordinary unary rpc and keeps no connection open after the reply.
   */
  public static MethodDescriptor<User.MakeCallRequest,
      User.MakeCallReply> getMakeCallMethod() {
    MethodDescriptor<User.MakeCallRequest, User.MakeCallReply> getMakeCallMethod;
    if ((getMakeCallMethod = UserSdkGrpc.getMakeCallMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getMakeCallMethod = UserSdkGrpc.getMakeCallMethod) == null) {
          MethodDescriptor.Builder<User.MakeCallRequest, User.MakeCallReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MakeCall"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.MakeCallRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.MakeCallReply.getDefaultInstance()));
          UserSdkGrpc.getMakeCallMethod = getMakeCallMethod = builder.build();
        }
      }
    }
    return getMakeCallMethod;
  }

  public static volatile MethodDescriptor<User.FetchCallRequest,
      User.FetchCallReply> getFetchCallMethod;

  /**
   * Descriptor for "pb.user.UserSdk/FetchCall", from User.FetchCallRequest to User.FetchCallReply.
   */
  public static MethodDescriptor<User.FetchCallRequest,
      User.FetchCallReply> getFetchCallMethod() {
    MethodDescriptor<User.FetchCallRequest, User.FetchCallReply> getFetchCallMethod;
    if ((getFetchCallMethod = UserSdkGrpc.getFetchCallMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getFetchCallMethod = UserSdkGrpc.getFetchCallMethod) == null) {
          MethodDescriptor.Builder<User.FetchCallRequest, User.FetchCallReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "FetchCall"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.FetchCallRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.FetchCallReply.getDefaultInstance()));
          UserSdkGrpc.getFetchCallMethod = getFetchCallMethod = builder.build();
        }
      }
    }
    return getFetchCallMethod;
  }

  public static volatile MethodDescriptor<User.HangCallRequest,
      User.HangCallReply> getHangCallMethod;

  /**
   * Descriptor for "pb.user.UserSdk/HangCall", from User.HangCallRequest to User.HangCallReply.
   */
  public static MethodDescriptor<User.HangCallRequest,
      User.HangCallReply> getHangCallMethod() {
    MethodDescriptor<User.HangCallRequest, User.HangCallReply> getHangCallMethod;
    if ((getHangCallMethod = UserSdkGrpc.getHangCallMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getHangCallMethod = UserSdkGrpc.getHangCallMethod) == null) {
          MethodDescriptor.Builder<User.HangCallRequest, User.HangCallReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "HangCall"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.HangCallRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.HangCallReply.getDefaultInstance()));
          UserSdkGrpc.getHangCallMethod = getHangCallMethod = builder.build();
        }
      }
    }
    return getHangCallMethod;
  }

  public static volatile MethodDescriptor<User.UpdateCallRequest,
      User.UpdateCallReply> getUpdateCallMethod;

  /**
   * Descriptor for "pb.user.UserSdk/UpdateCall", from User.UpdateCallRequest to
   * User.UpdateCallReply.
   */
  public static MethodDescriptor<User.UpdateCallRequest,
      User.UpdateCallReply> getUpdateCallMethod() {
    MethodDescriptor<User.UpdateCallRequest, User.UpdateCallReply> getUpdateCallMethod;
    if ((getUpdateCallMethod = UserSdkGrpc.getUpdateCallMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getUpdateCallMethod = UserSdkGrpc.getUpdateCallMethod) == null) {
          MethodDescriptor.Builder<User.UpdateCallRequest, User.UpdateCallReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateCall"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.UpdateCallRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.UpdateCallReply.getDefaultInstance()));
          UserSdkGrpc.getUpdateCallMethod = getUpdateCallMethod = builder.build();
        }
      }
    }
    return getUpdateCallMethod;
  }

  public static volatile MethodDescriptor<User.ReportCallRequest,
      Usertype.Empty> getReportCallMethod;

  /**
   * Descriptor for "pb.user.UserSdk/ReportCall", from User.ReportCallRequest to Usertype.Empty.
   */
  public static MethodDescriptor<User.ReportCallRequest,
      Usertype.Empty> getReportCallMethod() {
    MethodDescriptor<User.ReportCallRequest, Usertype.Empty> getReportCallMethod;
    if ((getReportCallMethod = UserSdkGrpc.getReportCallMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getReportCallMethod = UserSdkGrpc.getReportCallMethod) == null) {
          MethodDescriptor.Builder<User.ReportCallRequest, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReportCall"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.ReportCallRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getReportCallMethod = getReportCallMethod = builder.build();
        }
      }
    }
    return getReportCallMethod;
  }

  public static volatile MethodDescriptor<User.ReportEventRequest,
      Usertype.Empty> getReportEventMethod;

  /**
   * Descriptor for "pb.user.UserSdk/ReportEvent", from User.ReportEventRequest to Usertype.Empty.
   */
  public static MethodDescriptor<User.ReportEventRequest,
      Usertype.Empty> getReportEventMethod() {
    MethodDescriptor<User.ReportEventRequest, Usertype.Empty> getReportEventMethod;
    if ((getReportEventMethod = UserSdkGrpc.getReportEventMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getReportEventMethod = UserSdkGrpc.getReportEventMethod) == null) {
          MethodDescriptor.Builder<User.ReportEventRequest, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReportEvent"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.ReportEventRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getReportEventMethod = getReportEventMethod = builder.build();
        }
      }
    }
    return getReportEventMethod;
  }

  public static volatile MethodDescriptor<User.ReportViolationRequest,
      Usertype.Empty> getReportViolationMethod;

  /**
   * Descriptor for "pb.user.UserSdk/ReportViolation", from User.ReportViolationRequest to
   * Usertype.Empty.
   */
  public static MethodDescriptor<User.ReportViolationRequest,
      Usertype.Empty> getReportViolationMethod() {
    MethodDescriptor<User.ReportViolationRequest, Usertype.Empty> getReportViolationMethod;
    if ((getReportViolationMethod = UserSdkGrpc.getReportViolationMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getReportViolationMethod = UserSdkGrpc.getReportViolationMethod) == null) {
          MethodDescriptor.Builder<User.ReportViolationRequest, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReportViolation"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.ReportViolationRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getReportViolationMethod = getReportViolationMethod = builder.build();
        }
      }
    }
    return getReportViolationMethod;
  }

  public static volatile MethodDescriptor<User.LikeRequest,
      Usertype.Empty> getLikeMethod;

  /**
   * Descriptor for "pb.user.UserSdk/Like", from User.LikeRequest to Usertype.Empty. It is
   * dispatched through METHODID_LIKE.
   */
  public static MethodDescriptor<User.LikeRequest,
      Usertype.Empty> getLikeMethod() {
    MethodDescriptor<User.LikeRequest, Usertype.Empty> getLikeMethod;
    if ((getLikeMethod = UserSdkGrpc.getLikeMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getLikeMethod = UserSdkGrpc.getLikeMethod) == null) {
          MethodDescriptor.Builder<User.LikeRequest, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Like"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.LikeRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getLikeMethod = getLikeMethod = builder.build();
        }
      }
    }
    return getLikeMethod;
  }

  public static volatile MethodDescriptor<User.MomentListRequest,
      User.MomentListReply> getGetMomentListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetMomentList", from User.MomentListRequest to
   * User.MomentListReply.
   */
  public static MethodDescriptor<User.MomentListRequest,
      User.MomentListReply> getGetMomentListMethod() {
    MethodDescriptor<User.MomentListRequest, User.MomentListReply> getGetMomentListMethod;
    if ((getGetMomentListMethod = UserSdkGrpc.getGetMomentListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetMomentListMethod = UserSdkGrpc.getGetMomentListMethod) == null) {
          MethodDescriptor.Builder<User.MomentListRequest, User.MomentListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetMomentList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.MomentListRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.MomentListReply.getDefaultInstance()));
          UserSdkGrpc.getGetMomentListMethod = getGetMomentListMethod = builder.build();
        }
      }
    }
    return getGetMomentListMethod;
  }

  public static volatile MethodDescriptor<User.EmailCodeRequest,
      Usertype.Empty> getSendEmailCodeMethod;

  /**
   * Descriptor for "pb.user.UserSdk/SendEmailCode", from User.EmailCodeRequest to Usertype.Empty.
   * The rpc name and the request type name differ, so the two cannot be derived from each other.
   */
  public static MethodDescriptor<User.EmailCodeRequest,
      Usertype.Empty> getSendEmailCodeMethod() {
    MethodDescriptor<User.EmailCodeRequest, Usertype.Empty> getSendEmailCodeMethod;
    if ((getSendEmailCodeMethod = UserSdkGrpc.getSendEmailCodeMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getSendEmailCodeMethod = UserSdkGrpc.getSendEmailCodeMethod) == null) {
          MethodDescriptor.Builder<User.EmailCodeRequest, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SendEmailCode"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.EmailCodeRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getSendEmailCodeMethod = getSendEmailCodeMethod = builder.build();
        }
      }
    }
    return getSendEmailCodeMethod;
  }

  public static volatile MethodDescriptor<User.BindAuthRequest,
      Usertype.EntityAuth> getBindAuthMethod;

  /**
   * Descriptor for "pb.user.UserSdk/BindAuth". It takes User.BindAuthRequest and answers with a
   * Usertype.EntityAuth, whereas UnbindAuth answers with Usertype.Empty.
   */
  public static MethodDescriptor<User.BindAuthRequest,
      Usertype.EntityAuth> getBindAuthMethod() {
    MethodDescriptor<User.BindAuthRequest, Usertype.EntityAuth> getBindAuthMethod;
    if ((getBindAuthMethod = UserSdkGrpc.getBindAuthMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getBindAuthMethod = UserSdkGrpc.getBindAuthMethod) == null) {
          MethodDescriptor.Builder<User.BindAuthRequest, Usertype.EntityAuth> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "BindAuth"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.BindAuthRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.EntityAuth.getDefaultInstance()));
          UserSdkGrpc.getBindAuthMethod = getBindAuthMethod = builder.build();
        }
      }
    }
    return getBindAuthMethod;
  }

  public static volatile MethodDescriptor<User.UnbindAuthRequest,
      Usertype.Empty> getUnbindAuthMethod;

  /**
   * Descriptor for "pb.user.UserSdk/UnbindAuth", from User.UnbindAuthRequest to Usertype.Empty.
   */
  public static MethodDescriptor<User.UnbindAuthRequest,
      Usertype.Empty> getUnbindAuthMethod() {
    MethodDescriptor<User.UnbindAuthRequest, Usertype.Empty> getUnbindAuthMethod;
    if ((getUnbindAuthMethod = UserSdkGrpc.getUnbindAuthMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getUnbindAuthMethod = UserSdkGrpc.getUnbindAuthMethod) == null) {
          MethodDescriptor.Builder<User.UnbindAuthRequest, Usertype.Empty> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UnbindAuth"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.UnbindAuthRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          UserSdkGrpc.getUnbindAuthMethod = getUnbindAuthMethod = builder.build();
        }
      }
    }
    return getUnbindAuthMethod;
  }

  public static volatile MethodDescriptor<User.BuyVipRequest,
      Usertype.VipRecord> getBuyVipMethod;

  /**
   * Descriptor for "pb.user.UserSdk/BuyVip", from User.BuyVipRequest to Usertype.VipRecord.
   */
  public static MethodDescriptor<User.BuyVipRequest,
      Usertype.VipRecord> getBuyVipMethod() {
    MethodDescriptor<User.BuyVipRequest, Usertype.VipRecord> getBuyVipMethod;
    if ((getBuyVipMethod = UserSdkGrpc.getBuyVipMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getBuyVipMethod = UserSdkGrpc.getBuyVipMethod) == null) {
          MethodDescriptor.Builder<User.BuyVipRequest, Usertype.VipRecord> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "BuyVip"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.BuyVipRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.VipRecord.getDefaultInstance()));
          UserSdkGrpc.getBuyVipMethod = getBuyVipMethod = builder.build();
        }
      }
    }
    return getBuyVipMethod;
  }

  public static volatile MethodDescriptor<User.BuyCommodityRequest,
      User.BuyCommodityReply> getBuyCommodityMethod;

  /**
   * Descriptor for "pb.user.UserSdk/BuyCommodity", from User.BuyCommodityRequest to
   * User.BuyCommodityReply.
   */
  public static MethodDescriptor<User.BuyCommodityRequest,
      User.BuyCommodityReply> getBuyCommodityMethod() {
    MethodDescriptor<User.BuyCommodityRequest, User.BuyCommodityReply> getBuyCommodityMethod;
    if ((getBuyCommodityMethod = UserSdkGrpc.getBuyCommodityMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getBuyCommodityMethod = UserSdkGrpc.getBuyCommodityMethod) == null) {
          MethodDescriptor.Builder<User.BuyCommodityRequest, User.BuyCommodityReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "BuyCommodity"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.BuyCommodityRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.BuyCommodityReply.getDefaultInstance()));
          UserSdkGrpc.getBuyCommodityMethod = getBuyCommodityMethod = builder.build();
        }
      }
    }
    return getBuyCommodityMethod;
  }

  public static volatile MethodDescriptor<User.UserListRequest,
      User.UserListReply> getGetUserListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetUserList", from User.UserListRequest to User.UserListReply.
   */
  public static MethodDescriptor<User.UserListRequest,
      User.UserListReply> getGetUserListMethod() {
    MethodDescriptor<User.UserListRequest, User.UserListReply> getGetUserListMethod;
    if ((getGetUserListMethod = UserSdkGrpc.getGetUserListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetUserListMethod = UserSdkGrpc.getGetUserListMethod) == null) {
          MethodDescriptor.Builder<User.UserListRequest, User.UserListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetUserList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.UserListRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.UserListReply.getDefaultInstance()));
          UserSdkGrpc.getGetUserListMethod = getGetUserListMethod = builder.build();
        }
      }
    }
    return getGetUserListMethod;
  }

  public static volatile MethodDescriptor<User.TransactionListRequest,
      User.TransactionListReply> getGetTransactionListMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetTransactionList", from User.TransactionListRequest to
   * User.TransactionListReply.
   */
  public static MethodDescriptor<User.TransactionListRequest,
      User.TransactionListReply> getGetTransactionListMethod() {
    MethodDescriptor<User.TransactionListRequest, User.TransactionListReply> getGetTransactionListMethod;
    if ((getGetTransactionListMethod = UserSdkGrpc.getGetTransactionListMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetTransactionListMethod = UserSdkGrpc.getGetTransactionListMethod) == null) {
          MethodDescriptor.Builder<User.TransactionListRequest, User.TransactionListReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetTransactionList"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              User.TransactionListRequest.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.TransactionListReply.getDefaultInstance()));
          UserSdkGrpc.getGetTransactionListMethod = getGetTransactionListMethod = builder.build();
        }
      }
    }
    return getGetTransactionListMethod;
  }

  public static volatile MethodDescriptor<Usertype.StreamMessage,
      Usertype.StreamMessage> getStreamMethod;

  /**
   * Builds "pb.user.UserSdk/Stream", using Usertype.StreamMessage in both directions. Unlike the
   * unary getters, it sets a streaming method type. On the client it is reached only through
   * UserSdkStub.stream, because the blocking and future stubs expose unary calls only.
   */
  public static MethodDescriptor<Usertype.StreamMessage,
      Usertype.StreamMessage> getStreamMethod() {
    MethodDescriptor<Usertype.StreamMessage, Usertype.StreamMessage> getStreamMethod;
    if ((getStreamMethod = UserSdkGrpc.getStreamMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getStreamMethod = UserSdkGrpc.getStreamMethod) == null) {
          MethodDescriptor.Builder<Usertype.StreamMessage, Usertype.StreamMessage> builder = MethodDescriptor.newBuilder();
          // BIDI_STREAMING: both sides send any number of Usertype.StreamMessage values
          // independently. It must agree with the asyncBidiStreamingCall
          // handler bindService binds and with asyncBidiStreamingCall in the async stub.
          builder.setType(MethodDescriptor.MethodType.BIDI_STREAMING);
          // Produces "pb.user.UserSdk/Stream". The name is matched the same way as for unary rpcs,
          // whatever the method type.
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Stream"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.StreamMessage.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.StreamMessage.getDefaultInstance()));
          UserSdkGrpc.getStreamMethod = getStreamMethod = builder.build();
        }
      }
    }
    return getStreamMethod;
  }

  public static volatile MethodDescriptor<Usertype.FileChunk,
      Usertype.FileRecord> getUploadFileMethod;

  /**
   * Builds "pb.user.UserSdk/UploadFile", from Usertype.FileChunk to Usertype.FileRecord. On the
   * client it is reachable only through UserSdkStub.uploadFile, since the blocking and future
   * stubs have no counterpart.
   */
  public static MethodDescriptor<Usertype.FileChunk,
      Usertype.FileRecord> getUploadFileMethod() {
    MethodDescriptor<Usertype.FileChunk, Usertype.FileRecord> getUploadFileMethod;
    if ((getUploadFileMethod = UserSdkGrpc.getUploadFileMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getUploadFileMethod = UserSdkGrpc.getUploadFileMethod) == null) {
          MethodDescriptor.Builder<Usertype.FileChunk, Usertype.FileRecord> builder = MethodDescriptor.newBuilder();
          // CLIENT_STREAMING: many Usertype.FileChunk messages go up and a single
          // Usertype.FileRecord comes back. It must agree with asyncClientStreamingCall in bindService, and
          // with asyncClientStreamingCall in the async stub.
          builder.setType(MethodDescriptor.MethodType.CLIENT_STREAMING);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UploadFile"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.FileChunk.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              Usertype.FileRecord.getDefaultInstance()));
          UserSdkGrpc.getUploadFileMethod = getUploadFileMethod = builder.build();
        }
      }
    }
    return getUploadFileMethod;
  }

  public static volatile MethodDescriptor<Usertype.Empty,
      User.SignUrlReply> getGetSignUrlMethod;

  /**
   * Descriptor for "pb.user.UserSdk/GetSignUrl", from Usertype.Empty to User.SignUrlReply. It is
   * the last getter, but in METHODID order it sits at 38, ahead of several rpcs declared before
   * it.
   */
  public static MethodDescriptor<Usertype.Empty,
      User.SignUrlReply> getGetSignUrlMethod() {
    MethodDescriptor<Usertype.Empty, User.SignUrlReply> getGetSignUrlMethod;
    if ((getGetSignUrlMethod = UserSdkGrpc.getGetSignUrlMethod) == null) {
      synchronized (UserSdkGrpc.class) {
        if ((getGetSignUrlMethod = UserSdkGrpc.getGetSignUrlMethod) == null) {
          MethodDescriptor.Builder<Usertype.Empty, User.SignUrlReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetSignUrl"));
          builder.setSampledToLocalTracing(true);
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
              Usertype.Empty.getDefaultInstance()));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
              User.SignUrlReply.getDefaultInstance()));
          UserSdkGrpc.getGetSignUrlMethod = getGetSignUrlMethod = builder.build();
        }
      }
    }
    return getGetSignUrlMethod;
  }

  /**
   * Creates the callback-style stub. AbstractAsyncStub.newStub hands the channel and the starting
   * CallOptions to the anonymous factory. That factory is the way callers outside this class reach
   * the private UserSdkStub constructor. The stub's channel and options do not change after
   * creation, so one instance can be shared by many calls.
   */
  public static UserSdkStub newStub(Channel channel) {
    return AbstractAsyncStub.newStub(new AbstractStub.StubFactory<UserSdkStub>() {
      @Override
      public UserSdkStub newStub(Channel channel, CallOptions callOptions) {
        return new UserSdkStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Creates the stub whose methods wait for the reply on the calling thread and return it
   * directly, or throw StatusRuntimeException when the call fails. It offers only the unary rpcs.
   */
  public static UserSdkBlockingStub newBlockingStub(Channel channel) {
    return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<UserSdkBlockingStub>() {
      @Override
      public UserSdkBlockingStub newStub(Channel channel, CallOptions callOptions) {
        return new UserSdkBlockingStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Creates the stub whose unary methods return a ListenableFuture at once. The reply or the
   * failure completes that future later, and listeners run on whatever executor they were
   * registered with.
   */
  public static UserSdkFutureStub newFutureStub(Channel channel) {
    return AbstractFutureStub.newStub(new AbstractStub.StubFactory<UserSdkFutureStub>() {
      @Override
      public UserSdkFutureStub newStub(Channel channel, CallOptions callOptions) {
        return new UserSdkFutureStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Server base class. Subclass it, override the rpcs the server supports and pass the instance to
   * a server via bindService(). Each default passes its descriptor and the observer to
   * ServerCalls.asyncUnimplementedUnaryCall and
   * never reads the request.
   */
  public static abstract class UserSdkImplBase {
    /**
     * Default for Login. It fetches getLoginMethod(), so even an unimplemented call can trigger
     * the descriptor's first build. It then fails the call with UNIMPLEMENTED, with a description
     * naming pb.user.UserSdk/Login. An override must end every call with one onNext followed by
     * onCompleted, or with a single onError.
     */
    public void login(User.LoginRequest request, StreamObserver<Usertype.User> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getLoginMethod(), responseObserver);
    }

    public void reportAttribution(User.AttributionRequest request, StreamObserver<User.AttributionReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getReportAttributionMethod(), responseObserver);
    }

    public void checkin(Usertype.Empty request, StreamObserver<Usertype.CheckinRecord> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getCheckinMethod(), responseObserver);
    }

    public void getUserInfo(Usertype.Empty request, StreamObserver<Usertype.User> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetUserInfoMethod(), responseObserver);
    }

    /**
     * An override receives the client's Usertype.User and answers with a Usertype.User. Lite
     * protobuf messages are immutable, so a changed version has to be built, for example through
     * toBuilder(), rather than edited in place.
     */
    public void updateUserInfo(Usertype.User request, StreamObserver<Usertype.User> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getUpdateUserInfoMethod(), responseObserver);
    }

    /**
     * Both this default and getCrossAreaList receive Usertype.Empty and reply with
     * User.AreaListReply. An override placed on the wrong one would still compile.
     */
    public void getAreaList(Usertype.Empty request, StreamObserver<User.AreaListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetAreaListMethod(), responseObserver);
    }

    public void getArea(User.GetAreaRequest request, StreamObserver<Usertype.Area> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetAreaMethod(), responseObserver);
    }

    public void getBlockInfo(Usertype.Empty request, StreamObserver<User.BlockInfo> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetBlockInfoMethod(), responseObserver);
    }

    public void getCrossAreaList(Usertype.Empty request, StreamObserver<User.AreaListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetCrossAreaListMethod(), responseObserver);
    }

    public void sendGift(User.SendGiftRequest request, StreamObserver<Usertype.GiftRecord> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getSendGiftMethod(), responseObserver);
    }

    public void getGiftConfig(User.GiftConfigRequest request, StreamObserver<User.GiftConfigReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetGiftConfigMethod(), responseObserver);
    }

    public void getCommodityList(User.CommodityListRequest request, StreamObserver<User.CommodityListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetCommodityListMethod(), responseObserver);
    }

    public void getCallRecordList(User.CallRecordListRequest request, StreamObserver<User.CallRecordListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetCallRecordListMethod(), responseObserver);
    }

    public void getGiftRecordCount(User.GiftRecordCountRequest request, StreamObserver<User.GiftRecordCountReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetGiftRecordCountMethod(), responseObserver);
    }

    public void getAnchorIds(Usertype.Empty request, StreamObserver<User.AnchorIdsReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetAnchorIdsMethod(), responseObserver);
    }

    public void getAnchorList(User.AnchorListRequest request, StreamObserver<User.AnchorListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetAnchorListMethod(), responseObserver);
    }

    public void getAnchorInfo(User.AnchorInfoRequest request, StreamObserver<Usertype.AnchorInfo> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetAnchorInfoMethod(), responseObserver);
    }

    public void getCallAnchorList(Usertype.Empty request, StreamObserver<User.CallAnchorListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetCallAnchorListMethod(), responseObserver);
    }

    public void getAIBAnchor(Usertype.Empty request, StreamObserver<Usertype.AnchorInfo> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetAIBAnchorMethod(), responseObserver);
    }

    public void searchAnchor(User.SearchAnchorRequest request, StreamObserver<User.SearchAnchorReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getSearchAnchorMethod(), responseObserver);
    }

    public void changeAnchorRelation(User.AnchorRelationRequest request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getChangeAnchorRelationMethod(), responseObserver);
    }

    /**
     * Overrides are matched to rpcs only through the MethodHandlers switch. Renaming this method
     * without updating its case would break compilation rather than silently unbind it.
     */
    public void verifyPayRecord(User.VerifyPayRequest request, StreamObserver<User.VerifyPayReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getVerifyPayRecordMethod(), responseObserver);
    }

    public void getPayChannel(User.PayChannelRequest request, StreamObserver<User.PayChannelReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetPayChannelMethod(), responseObserver);
    }

    public void reportUsage(User.ReportUsageRequest request, StreamObserver<User.ReportUsageReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getReportUsageMethod(), responseObserver);
    }

    public void saveMedia(User.SaveMediaRequest request, StreamObserver<Usertype.FileRecord> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getSaveMediaMethod(), responseObserver);
    }

    public void getTaskRecord(User.GetTaskRecordRequest request, StreamObserver<User.TaskRecordReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetTaskRecordMethod(), responseObserver);
    }

    public void saveTaskRecord(User.SaveRecordRequest request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getSaveTaskRecordMethod(), responseObserver);
    }

    public void newUserReward(Usertype.Empty request, StreamObserver<Usertype.User> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getNewUserRewardMethod(), responseObserver);
    }

    /**
     * Even with an Empty reply, an override still has to call onNext with an Empty message before
     * onCompleted. A unary call completed without any message is reported to the client as an
     * error, not as success.
     */
    public void cancelUser(Usertype.Empty request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getCancelUserMethod(), responseObserver);
    }

    public void saveAdRecord(User.SaveAdRecordRequest request, StreamObserver<Usertype.AdConfig> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getSaveAdRecordMethod(), responseObserver);
    }

    public void getBanner(Usertype.Empty request, StreamObserver<User.BannerReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetBannerMethod(), responseObserver);
    }

    public void buyVip(User.BuyVipRequest request, StreamObserver<Usertype.VipRecord> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getBuyVipMethod(), responseObserver);
    }

    public void buyCommodity(User.BuyCommodityRequest request, StreamObserver<User.BuyCommodityReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getBuyCommodityMethod(), responseObserver);
    }

    public void getUserList(User.UserListRequest request, StreamObserver<User.UserListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetUserListMethod(), responseObserver);
    }

    public void getMomentList(User.MomentListRequest request, StreamObserver<User.MomentListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetMomentListMethod(), responseObserver);
    }

    public void getTransactionList(User.TransactionListRequest request, StreamObserver<User.TransactionListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetTransactionListMethod(), responseObserver);
    }

    public void getPayList(User.PayListRequest request, StreamObserver<User.PayListReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetPayListMethod(), responseObserver);
    }

    public void like(User.LikeRequest request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getLikeMethod(), responseObserver);
    }

    /**
     * The overrides here follow neither the getter order nor METHODID order. Only the switch in
     * MethodHandlers links an id to its method.
     */
    public void getConfig(User.ConfigRequest request, StreamObserver<User.ConfigReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetConfigMethod(), responseObserver);
    }

    /**
     * makeCall, hangCall, updateCall, fetchCall and reportCall are separate unary rpcs. Nothing in
     * this class ties them together or enforces an order between them, so any sequencing has to be
     * kept by the implementation and its clients.
     */
    public void makeCall(User.MakeCallRequest request, StreamObserver<User.MakeCallReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getMakeCallMethod(), responseObserver);
    }

    public void hangCall(User.HangCallRequest request, StreamObserver<User.HangCallReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getHangCallMethod(), responseObserver);
    }

    public void updateCall(User.UpdateCallRequest request, StreamObserver<User.UpdateCallReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getUpdateCallMethod(), responseObserver);
    }

    public void fetchCall(User.FetchCallRequest request, StreamObserver<User.FetchCallReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getFetchCallMethod(), responseObserver);
    }

    public void reportCall(User.ReportCallRequest request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getReportCallMethod(), responseObserver);
    }

    public void bindAuth(User.BindAuthRequest request, StreamObserver<Usertype.EntityAuth> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getBindAuthMethod(), responseObserver);
    }

    public void unbindAuth(User.UnbindAuthRequest request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getUnbindAuthMethod(), responseObserver);
    }

    /**
     * Default for the bidi call. It answers UNIMPLEMENTED and returns a no-op observer, so
     * messages the client keeps sending are discarded.
     */
    public StreamObserver<Usertype.StreamMessage> stream(
        StreamObserver<Usertype.StreamMessage> responseObserver) {
      return ServerCalls.asyncUnimplementedStreamingCall(getStreamMethod(), responseObserver);
    }

    /**
     * Default for the upload call. It answers UNIMPLEMENTED and returns a no-op observer, so
     * incoming chunks are discarded.
     */
    public StreamObserver<Usertype.FileChunk> uploadFile(
        StreamObserver<Usertype.FileRecord> responseObserver) {
      return ServerCalls.asyncUnimplementedStreamingCall(getUploadFileMethod(), responseObserver);
    }

    /**
     * Default for GetSignUrl. It answers UNIMPLEMENTED for "pb.user.UserSdk/GetSignUrl" without
     * touching the Empty request.
     */
    public void getSignUrl(Usertype.Empty request, StreamObserver<User.SignUrlReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetSignUrlMethod(), responseObserver);
    }

    public void reportEvent(User.ReportEventRequest request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getReportEventMethod(), responseObserver);
    }

    public void reportViolation(User.ReportViolationRequest request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getReportViolationMethod(), responseObserver);
    }

    public void sendEmailCode(User.EmailCodeRequest request, StreamObserver<Usertype.Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getSendEmailCodeMethod(), responseObserver);
    }

    /**
     * Builds the definition a server registers: the descriptor from getServiceDescriptor() plus
     * one call handler per rpc, each routing to this object's overrides. The method is final, so
     * subclasses change behaviour only by overriding rpc methods. Each call creates a new
     * definition and new MethodHandlers, all pointing at the same instance.
     */
    public final ServerServiceDefinition bindService() {
      // Starting from getServiceDescriptor() is what lets build() compare the bound methods
      // against the declared list.
      ServerServiceDefinition.Builder builder =
          ServerServiceDefinition.builder(getServiceDescriptor());

      // Each entry pairs a cached descriptor with a MethodHandlers that carries the matching
      // METHODID constant. A wrong pairing is not caught here. It surfaces per call, when invoke
      // casts the request to another message type and throws ClassCastException. Unary entries
      // wrap their handler with ServerCalls.asyncUnaryCall. The two streaming entries use
      // asyncBidiStreamingCall for the bidi Stream and asyncClientStreamingCall for the
      // client-streaming UploadFile; that has to agree with the MethodType set in getStreamMethod() and
      // getUploadFileMethod(). The builder keys methods by full method name, so each descriptor
      // can be added only once. Adding an rpc means touching its getter, getServiceDescriptor(),
      // this chain, a new METHODID and a case in MethodHandlers. Leaving out either of the first
      // two makes the check below throw.
      builder
        .addMethod(
          getGetAreaListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_AREA_LIST)))
        .addMethod(
          getGetCrossAreaListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_CROSS_AREA_LIST)))
        .addMethod(
          getGetAreaMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_AREA)))
        .addMethod(
          getSendEmailCodeMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_SEND_EMAIL_CODE)))
        .addMethod(
          getLoginMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_LOGIN)))
        .addMethod(
          getGetBlockInfoMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_BLOCK_INFO)))
        .addMethod(
          getBindAuthMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_BIND_AUTH)))
        .addMethod(
          getUnbindAuthMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_UNBIND_AUTH)))
        .addMethod(
          getReportAttributionMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_REPORT_ATTRIBUTION)))
        .addMethod(
          getGetConfigMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_CONFIG)))
        .addMethod(
          getCheckinMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_CHECKIN)))
        .addMethod(
          getGetPayChannelMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_PAY_CHANNEL)))
        .addMethod(
          getGetCommodityListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_COMMODITY_LIST)))
        .addMethod(
          getGetGiftConfigMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_GIFT_CONFIG)))
        .addMethod(
          getGetUserInfoMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_USER_INFO)))
        .addMethod(
          getUpdateUserInfoMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_UPDATE_USER_INFO)))
        .addMethod(
          getGetAnchorListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_ANCHOR_LIST)))
        .addMethod(
          getGetAnchorInfoMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_ANCHOR_INFO)))
        .addMethod(
          getGetGiftRecordCountMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_GIFT_RECORD_COUNT)))
        .addMethod(
          getGetAnchorIdsMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_ANCHOR_IDS)))
        .addMethod(
          getChangeAnchorRelationMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_CHANGE_ANCHOR_RELATION)))
        .addMethod(
          getGetUserListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_USER_LIST)))
        .addMethod(
          getGetTransactionListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_TRANSACTION_LIST)))
        .addMethod(
          getSearchAnchorMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_SEARCH_ANCHOR)))
        .addMethod(
          getSendGiftMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_SEND_GIFT)))
        .addMethod(
          getBuyVipMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_BUY_VIP)))
        .addMethod(
          getReportViolationMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_REPORT_VIOLATION)))
        .addMethod(
          getReportUsageMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_REPORT_USAGE)))
        .addMethod(
          getMakeCallMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_MAKE_CALL)))
        .addMethod(
          getFetchCallMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_FETCH_CALL)))
        .addMethod(
          getHangCallMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_HANG_CALL)))
        .addMethod(
          getUpdateCallMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_UPDATE_CALL)))
        .addMethod(
          getReportCallMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_REPORT_CALL)))
        .addMethod(
          getBuyCommodityMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_BUY_COMMODITY)))
        .addMethod(
          getGetPayListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_PAY_LIST)))
        .addMethod(
          getVerifyPayRecordMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_VERIFY_PAY_RECORD)))
        .addMethod(
          getGetMomentListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_MOMENT_LIST)))
        .addMethod(
          getLikeMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_LIKE)))
        .addMethod(
          getStreamMethod(),
          ServerCalls.<
              Usertype.StreamMessage,
              Usertype.StreamMessage>asyncBidiStreamingCall(
                new MethodHandlers<
                  Usertype.StreamMessage,
                  Usertype.StreamMessage>(
                    this, METHODID_STREAM)))
        .addMethod(
          getUploadFileMethod(),
          ServerCalls.<
              Usertype.FileChunk,
              Usertype.FileRecord>asyncClientStreamingCall(
                new MethodHandlers<
                  Usertype.FileChunk,
                  Usertype.FileRecord>(
                    this, METHODID_UPLOAD_FILE)))
        .addMethod(
          getGetSignUrlMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_SIGN_URL)))
        .addMethod(
          getReportEventMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_REPORT_EVENT)))
        .addMethod(
          getSaveMediaMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_SAVE_MEDIA)))
        .addMethod(
          getGetAIBAnchorMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_AIBANCHOR)))
        .addMethod(
          getGetBannerMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_BANNER)))
        .addMethod(
          getGetCallAnchorListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_CALL_ANCHOR_LIST)))
        .addMethod(
          getGetCallRecordListMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_CALL_RECORD_LIST)))
        .addMethod(
          getNewUserRewardMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_NEW_USER_REWARD)))
        .addMethod(
          getCancelUserMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_CANCEL_USER)))
        .addMethod(
          getSaveAdRecordMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_SAVE_AD_RECORD)))
        .addMethod(
          getGetTaskRecordMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_GET_TASK_RECORD)))
        .addMethod(
          getSaveTaskRecordMethod(),
          ServerCalls.asyncUnaryCall(
            new MethodHandlers(
              this, METHODID_SAVE_TASK_RECORD)));

      // build() runs that check: each descriptor entry needs the very same bound instance, and
      // nothing may be bound without an entry. A failure throws IllegalStateException.
      return builder.build();
    }
  }

  /**
   * Callback-style client. Each method starts a call and returns at once; the outcome reaches the
   * supplied StreamObserver later, from the channel's executor.
   */
  public static final class UserSdkStub extends AbstractAsyncStub<UserSdkStub> {
    /**
     * The constructor is private, so instances come only from newStub or from build.
     */
    private UserSdkStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with... methods call this to make a copy that carries the changed CallOptions
     * on the same channel. The original stub is left as it was.
     */
    @Override
    public UserSdkStub build(
        Channel channel, CallOptions callOptions) {
      return new UserSdkStub(channel, callOptions);
    }

    /**
     * Async Login. The request is sent once, and the User reply or an error arrives through
     * responseObserver.
     */
    public void login(User.LoginRequest request,
        StreamObserver<Usertype.User> responseObserver) {
      // newCall creates a fresh ClientCall for every invocation, carrying the stub's current
      // CallOptions such as deadline and credentials. asyncUnaryCall then sends the request,
      // half-closes the call, and delivers onNext plus onCompleted, or one onError, to
      // responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLoginMethod(), getCallOptions()), request, responseObserver);
    }

    public void reportAttribution(User.AttributionRequest request,
        StreamObserver<User.AttributionReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReportAttributionMethod(), getCallOptions()), request, responseObserver);
    }

    public void checkin(Usertype.Empty request,
        StreamObserver<Usertype.CheckinRecord> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckinMethod(), getCallOptions()), request, responseObserver);
    }

    public void getUserInfo(Usertype.Empty request,
        StreamObserver<Usertype.User> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetUserInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateUserInfo(Usertype.User request,
        StreamObserver<Usertype.User> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateUserInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAreaList(Usertype.Empty request,
        StreamObserver<User.AreaListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAreaListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getArea(User.GetAreaRequest request,
        StreamObserver<Usertype.Area> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAreaMethod(), getCallOptions()), request, responseObserver);
    }

    public void getBlockInfo(Usertype.Empty request,
        StreamObserver<User.BlockInfo> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBlockInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getCrossAreaList(Usertype.Empty request,
        StreamObserver<User.AreaListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCrossAreaListMethod(), getCallOptions()), request, responseObserver);
    }

    public void sendGift(User.SendGiftRequest request,
        StreamObserver<Usertype.GiftRecord> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendGiftMethod(), getCallOptions()), request, responseObserver);
    }

    public void getGiftConfig(User.GiftConfigRequest request,
        StreamObserver<User.GiftConfigReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetGiftConfigMethod(), getCallOptions()), request, responseObserver);
    }

    public void getCommodityList(User.CommodityListRequest request,
        StreamObserver<User.CommodityListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCommodityListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getCallRecordList(User.CallRecordListRequest request,
        StreamObserver<User.CallRecordListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCallRecordListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getGiftRecordCount(User.GiftRecordCountRequest request,
        StreamObserver<User.GiftRecordCountReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetGiftRecordCountMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAnchorIds(Usertype.Empty request,
        StreamObserver<User.AnchorIdsReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAnchorIdsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAnchorList(User.AnchorListRequest request,
        StreamObserver<User.AnchorListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAnchorListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAnchorInfo(User.AnchorInfoRequest request,
        StreamObserver<Usertype.AnchorInfo> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAnchorInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getCallAnchorList(Usertype.Empty request,
        StreamObserver<User.CallAnchorListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCallAnchorListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAIBAnchor(Usertype.Empty request,
        StreamObserver<Usertype.AnchorInfo> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAIBAnchorMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchAnchor(User.SearchAnchorRequest request,
        StreamObserver<User.SearchAnchorReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchAnchorMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The reply is Usertype.Empty, so the observer's onCompleted, preceded by an Empty onNext, is
     * the success signal.
     */
    public void changeAnchorRelation(User.AnchorRelationRequest request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getChangeAnchorRelationMethod(), getCallOptions()), request, responseObserver);
    }

    public void verifyPayRecord(User.VerifyPayRequest request,
        StreamObserver<User.VerifyPayReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getVerifyPayRecordMethod(), getCallOptions()), request, responseObserver);
    }

    public void getPayChannel(User.PayChannelRequest request,
        StreamObserver<User.PayChannelReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPayChannelMethod(), getCallOptions()), request, responseObserver);
    }

    public void reportUsage(User.ReportUsageRequest request,
        StreamObserver<User.ReportUsageReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReportUsageMethod(), getCallOptions()), request, responseObserver);
    }

    public void saveMedia(User.SaveMediaRequest request,
        StreamObserver<Usertype.FileRecord> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSaveMediaMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTaskRecord(User.GetTaskRecordRequest request,
        StreamObserver<User.TaskRecordReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTaskRecordMethod(), getCallOptions()), request, responseObserver);
    }

    public void saveTaskRecord(User.SaveRecordRequest request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSaveTaskRecordMethod(), getCallOptions()), request, responseObserver);
    }

    public void newUserReward(Usertype.Empty request,
        StreamObserver<Usertype.User> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNewUserRewardMethod(), getCallOptions()), request, responseObserver);
    }

    public void cancelUser(Usertype.Empty request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelUserMethod(), getCallOptions()), request, responseObserver);
    }

    public void saveAdRecord(User.SaveAdRecordRequest request,
        StreamObserver<Usertype.AdConfig> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSaveAdRecordMethod(), getCallOptions()), request, responseObserver);
    }

    public void getBanner(Usertype.Empty request,
        StreamObserver<User.BannerReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBannerMethod(), getCallOptions()), request, responseObserver);
    }

    public void buyVip(User.BuyVipRequest request,
        StreamObserver<Usertype.VipRecord> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBuyVipMethod(), getCallOptions()), request, responseObserver);
    }

    public void buyCommodity(User.BuyCommodityRequest request,
        StreamObserver<User.BuyCommodityReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBuyCommodityMethod(), getCallOptions()), request, responseObserver);
    }

    public void getUserList(User.UserListRequest request,
        StreamObserver<User.UserListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetUserListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getMomentList(User.MomentListRequest request,
        StreamObserver<User.MomentListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMomentListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTransactionList(User.TransactionListRequest request,
        StreamObserver<User.TransactionListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTransactionListMethod(), getCallOptions()), request, responseObserver);
    }

    public void getPayList(User.PayListRequest request,
        StreamObserver<User.PayListReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPayListMethod(), getCallOptions()), request, responseObserver);
    }

    public void like(User.LikeRequest request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLikeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same pattern as login, for GetConfig: no value is returned here, and the ConfigReply arrives
     * only through responseObserver.
     */
    public void getConfig(User.ConfigRequest request,
        StreamObserver<User.ConfigReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConfigMethod(), getCallOptions()), request, responseObserver);
    }

    public void makeCall(User.MakeCallRequest request,
        StreamObserver<User.MakeCallReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMakeCallMethod(), getCallOptions()), request, responseObserver);
    }

    public void hangCall(User.HangCallRequest request,
        StreamObserver<User.HangCallReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHangCallMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateCall(User.UpdateCallRequest request,
        StreamObserver<User.UpdateCallReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateCallMethod(), getCallOptions()), request, responseObserver);
    }

    public void fetchCall(User.FetchCallRequest request,
        StreamObserver<User.FetchCallReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getFetchCallMethod(), getCallOptions()), request, responseObserver);
    }

    public void reportCall(User.ReportCallRequest request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReportCallMethod(), getCallOptions()), request, responseObserver);
    }

    public void bindAuth(User.BindAuthRequest request,
        StreamObserver<Usertype.EntityAuth> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBindAuthMethod(), getCallOptions()), request, responseObserver);
    }

    public void unbindAuth(User.UnbindAuthRequest request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUnbindAuthMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Returns the observer for outgoing StreamMessage values. The caller sends with onNext and
     * must end its side with onCompleted or onError. Messages from the server arrive on
     * responseObserver independently, so reading and writing need not alternate.
     */
    public StreamObserver<Usertype.StreamMessage> stream(
        StreamObserver<Usertype.StreamMessage> responseObserver) {
      // asyncBidiStreamingCall starts the call right away, before any message is sent. The
      // returned observer should not be used after onCompleted or onError.
      return ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getStreamMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Returns the observer that takes FileChunk messages in order. After the last chunk, the
     * caller calls onCompleted, and the single FileRecord or an error then reaches
     * responseObserver.
     */
    public StreamObserver<Usertype.FileChunk> uploadFile(
        StreamObserver<Usertype.FileRecord> responseObserver) {
      // asyncClientStreamingCall expects at most one response message. A server that sent more
      // than one would make the client fail the call.
      return ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getUploadFileMethod(), getCallOptions()), responseObserver);
    }

    public void getSignUrl(Usertype.Empty request,
        StreamObserver<User.SignUrlReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSignUrlMethod(), getCallOptions()), request, responseObserver);
    }

    public void reportEvent(User.ReportEventRequest request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReportEventMethod(), getCallOptions()), request, responseObserver);
    }

    public void reportViolation(User.ReportViolationRequest request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReportViolationMethod(), getCallOptions()), request, responseObserver);
    }

    public void sendEmailCode(User.EmailCodeRequest request,
        StreamObserver<Usertype.Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendEmailCodeMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous client for the unary rpcs. Each method blocks its thread until the call finishes.
   */
  public static final class UserSdkBlockingStub extends AbstractBlockingStub<UserSdkBlockingStub> {
    private UserSdkBlockingStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with... methods to make a copy with new CallOptions, exactly as in UserSdkStub.
     */
    @Override
    public UserSdkBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new UserSdkBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server replies or the deadline in CallOptions expires. With no deadline
     * set, it can wait indefinitely.
     */
    public Usertype.User login(User.LoginRequest request) {
      // blockingUnaryCall takes the channel directly and creates the ClientCall itself. The async
      // and future stubs, by contrast, call newCall here and pass the ready call.
      return ClientCalls.blockingUnaryCall(
          getChannel(), getLoginMethod(), getCallOptions(), request);
    }

    public User.AttributionReply reportAttribution(User.AttributionRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getReportAttributionMethod(), getCallOptions(), request);
    }

    public Usertype.CheckinRecord checkin(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getCheckinMethod(), getCallOptions(), request);
    }

    public Usertype.User getUserInfo(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetUserInfoMethod(), getCallOptions(), request);
    }

    public Usertype.User updateUserInfo(Usertype.User request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateUserInfoMethod(), getCallOptions(), request);
    }

    public User.AreaListReply getAreaList(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetAreaListMethod(), getCallOptions(), request);
    }

    public Usertype.Area getArea(User.GetAreaRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetAreaMethod(), getCallOptions(), request);
    }

    public User.BlockInfo getBlockInfo(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetBlockInfoMethod(), getCallOptions(), request);
    }

    public User.AreaListReply getCrossAreaList(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetCrossAreaListMethod(), getCallOptions(), request);
    }

    public Usertype.GiftRecord sendGift(User.SendGiftRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSendGiftMethod(), getCallOptions(), request);
    }

    public User.GiftConfigReply getGiftConfig(User.GiftConfigRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetGiftConfigMethod(), getCallOptions(), request);
    }

    public User.CommodityListReply getCommodityList(User.CommodityListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetCommodityListMethod(), getCallOptions(), request);
    }

    public User.CallRecordListReply getCallRecordList(User.CallRecordListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetCallRecordListMethod(), getCallOptions(), request);
    }

    public User.GiftRecordCountReply getGiftRecordCount(User.GiftRecordCountRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetGiftRecordCountMethod(), getCallOptions(), request);
    }

    public User.AnchorIdsReply getAnchorIds(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetAnchorIdsMethod(), getCallOptions(), request);
    }

    public User.AnchorListReply getAnchorList(User.AnchorListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetAnchorListMethod(), getCallOptions(), request);
    }

    public Usertype.AnchorInfo getAnchorInfo(User.AnchorInfoRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetAnchorInfoMethod(), getCallOptions(), request);
    }

    public User.CallAnchorListReply getCallAnchorList(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetCallAnchorListMethod(), getCallOptions(), request);
    }

    public Usertype.AnchorInfo getAIBAnchor(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetAIBAnchorMethod(), getCallOptions(), request);
    }

    public User.SearchAnchorReply searchAnchor(User.SearchAnchorRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSearchAnchorMethod(), getCallOptions(), request);
    }

    /**
     * The returned Empty carries no data. A normal return means success, and a failure surfaces as
     * StatusRuntimeException.
     */
    public Usertype.Empty changeAnchorRelation(User.AnchorRelationRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getChangeAnchorRelationMethod(), getCallOptions(), request);
    }

    public User.VerifyPayReply verifyPayRecord(User.VerifyPayRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getVerifyPayRecordMethod(), getCallOptions(), request);
    }

    public User.PayChannelReply getPayChannel(User.PayChannelRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetPayChannelMethod(), getCallOptions(), request);
    }

    public User.ReportUsageReply reportUsage(User.ReportUsageRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getReportUsageMethod(), getCallOptions(), request);
    }

    public Usertype.FileRecord saveMedia(User.SaveMediaRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSaveMediaMethod(), getCallOptions(), request);
    }

    public User.TaskRecordReply getTaskRecord(User.GetTaskRecordRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetTaskRecordMethod(), getCallOptions(), request);
    }

    public Usertype.Empty saveTaskRecord(User.SaveRecordRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSaveTaskRecordMethod(), getCallOptions(), request);
    }

    public Usertype.User newUserReward(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getNewUserRewardMethod(), getCallOptions(), request);
    }

    /**
     * CancelUser returns Usertype.Empty, so the call matters only for whether it throws.
     */
    public Usertype.Empty cancelUser(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getCancelUserMethod(), getCallOptions(), request);
    }

    public Usertype.AdConfig saveAdRecord(User.SaveAdRecordRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSaveAdRecordMethod(), getCallOptions(), request);
    }

    public User.BannerReply getBanner(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetBannerMethod(), getCallOptions(), request);
    }

    public Usertype.VipRecord buyVip(User.BuyVipRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getBuyVipMethod(), getCallOptions(), request);
    }

    public User.BuyCommodityReply buyCommodity(User.BuyCommodityRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getBuyCommodityMethod(), getCallOptions(), request);
    }

    public User.UserListReply getUserList(User.UserListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetUserListMethod(), getCallOptions(), request);
    }

    public User.MomentListReply getMomentList(User.MomentListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetMomentListMethod(), getCallOptions(), request);
    }

    public User.TransactionListReply getTransactionList(User.TransactionListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetTransactionListMethod(), getCallOptions(), request);
    }

    public User.PayListReply getPayList(User.PayListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetPayListMethod(), getCallOptions(), request);
    }

    public Usertype.Empty like(User.LikeRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getLikeMethod(), getCallOptions(), request);
    }

    public User.ConfigReply getConfig(User.ConfigRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetConfigMethod(), getCallOptions(), request);
    }

    public User.MakeCallReply makeCall(User.MakeCallRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getMakeCallMethod(), getCallOptions(), request);
    }

    public User.HangCallReply hangCall(User.HangCallRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getHangCallMethod(), getCallOptions(), request);
    }

    public User.UpdateCallReply updateCall(User.UpdateCallRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateCallMethod(), getCallOptions(), request);
    }

    public User.FetchCallReply fetchCall(User.FetchCallRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getFetchCallMethod(), getCallOptions(), request);
    }

    public Usertype.Empty reportCall(User.ReportCallRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getReportCallMethod(), getCallOptions(), request);
    }

    public Usertype.EntityAuth bindAuth(User.BindAuthRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getBindAuthMethod(), getCallOptions(), request);
    }

    public Usertype.Empty unbindAuth(User.UnbindAuthRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getUnbindAuthMethod(), getCallOptions(), request);
    }

    public User.SignUrlReply getSignUrl(Usertype.Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetSignUrlMethod(), getCallOptions(), request);
    }

    public Usertype.Empty reportEvent(User.ReportEventRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getReportEventMethod(), getCallOptions(), request);
    }

    public Usertype.Empty reportViolation(User.ReportViolationRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getReportViolationMethod(), getCallOptions(), request);
    }

    public Usertype.Empty sendEmailCode(User.EmailCodeRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSendEmailCodeMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client for the unary rpcs. Each method returns without waiting for the reply.
   */
  public static final class UserSdkFutureStub extends AbstractFutureStub<UserSdkFutureStub> {
    private UserSdkFutureStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Creates copies with new CallOptions for the with... methods, like the other two stubs.
     */
    @Override
    public UserSdkFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new UserSdkFutureStub(channel, callOptions);
    }

    /**
     * Returns a ListenableFuture that completes with the User reply or fails with the call's
     * status.
     */
    public ListenableFuture<Usertype.User> login(
        User.LoginRequest request) {
      // futureUnaryCall starts the call immediately. Cancelling the returned future also cancels
      // the underlying call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getLoginMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.AttributionReply> reportAttribution(
        User.AttributionRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getReportAttributionMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.CheckinRecord> checkin(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckinMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.User> getUserInfo(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetUserInfoMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.User> updateUserInfo(
        Usertype.User request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateUserInfoMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.AreaListReply> getAreaList(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAreaListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Area> getArea(
        User.GetAreaRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAreaMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.BlockInfo> getBlockInfo(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBlockInfoMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.AreaListReply> getCrossAreaList(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCrossAreaListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.GiftRecord> sendGift(
        User.SendGiftRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendGiftMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.GiftConfigReply> getGiftConfig(
        User.GiftConfigRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetGiftConfigMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.CommodityListReply> getCommodityList(
        User.CommodityListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCommodityListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.CallRecordListReply> getCallRecordList(
        User.CallRecordListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCallRecordListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.GiftRecordCountReply> getGiftRecordCount(
        User.GiftRecordCountRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetGiftRecordCountMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.AnchorIdsReply> getAnchorIds(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAnchorIdsMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.AnchorListReply> getAnchorList(
        User.AnchorListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAnchorListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.AnchorInfo> getAnchorInfo(
        User.AnchorInfoRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAnchorInfoMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.CallAnchorListReply> getCallAnchorList(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCallAnchorListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.AnchorInfo> getAIBAnchor(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAIBAnchorMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.SearchAnchorReply> searchAnchor(
        User.SearchAnchorRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchAnchorMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> changeAnchorRelation(
        User.AnchorRelationRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getChangeAnchorRelationMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.VerifyPayReply> verifyPayRecord(
        User.VerifyPayRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getVerifyPayRecordMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.PayChannelReply> getPayChannel(
        User.PayChannelRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPayChannelMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.ReportUsageReply> reportUsage(
        User.ReportUsageRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getReportUsageMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.FileRecord> saveMedia(
        User.SaveMediaRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSaveMediaMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.TaskRecordReply> getTaskRecord(
        User.GetTaskRecordRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTaskRecordMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> saveTaskRecord(
        User.SaveRecordRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSaveTaskRecordMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.User> newUserReward(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getNewUserRewardMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> cancelUser(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelUserMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.AdConfig> saveAdRecord(
        User.SaveAdRecordRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSaveAdRecordMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.BannerReply> getBanner(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBannerMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.VipRecord> buyVip(
        User.BuyVipRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getBuyVipMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.BuyCommodityReply> buyCommodity(
        User.BuyCommodityRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getBuyCommodityMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.UserListReply> getUserList(
        User.UserListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetUserListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.MomentListReply> getMomentList(
        User.MomentListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMomentListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.TransactionListReply> getTransactionList(
        User.TransactionListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTransactionListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.PayListReply> getPayList(
        User.PayListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPayListMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> like(
        User.LikeRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getLikeMethod(), getCallOptions()), request);
    }

    /**
     * Same pattern as login, for GetConfig: the ConfigReply or the failure arrives in the returned
     * future.
     */
    public ListenableFuture<User.ConfigReply> getConfig(
        User.ConfigRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConfigMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.MakeCallReply> makeCall(
        User.MakeCallRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getMakeCallMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.HangCallReply> hangCall(
        User.HangCallRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getHangCallMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.UpdateCallReply> updateCall(
        User.UpdateCallRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateCallMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.FetchCallReply> fetchCall(
        User.FetchCallRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getFetchCallMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> reportCall(
        User.ReportCallRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getReportCallMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.EntityAuth> bindAuth(
        User.BindAuthRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getBindAuthMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> unbindAuth(
        User.UnbindAuthRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getUnbindAuthMethod(), getCallOptions()), request);
    }

    public ListenableFuture<User.SignUrlReply> getSignUrl(
        Usertype.Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSignUrlMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> reportEvent(
        User.ReportEventRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getReportEventMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> reportViolation(
        User.ReportViolationRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getReportViolationMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Usertype.Empty> sendEmailCode(
        User.EmailCodeRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendEmailCodeMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch keys read by MethodHandlers. They only need to be distinct within each switch: unary
   * ids go through one invoke overload and the two streaming ids through the other. Java rejects
   * duplicate labels within one switch at compile time. A unary id equal to 50 or 51, however,
   * would still compile, because the two switches never see each other's labels.
   */
  public static final int METHODID_GET_AREA_LIST = 0;
  public static final int METHODID_GET_CROSS_AREA_LIST = 1;
  public static final int METHODID_GET_AREA = 2;
  public static final int METHODID_SEND_EMAIL_CODE = 3;
  public static final int METHODID_LOGIN = 4;
  public static final int METHODID_GET_BLOCK_INFO = 5;
  public static final int METHODID_BIND_AUTH = 6;
  public static final int METHODID_UNBIND_AUTH = 7;
  public static final int METHODID_REPORT_ATTRIBUTION = 8;
  public static final int METHODID_GET_CONFIG = 9;
  public static final int METHODID_CHECKIN = 10;
  public static final int METHODID_GET_PAY_CHANNEL = 11;
  public static final int METHODID_GET_COMMODITY_LIST = 12;
  public static final int METHODID_GET_GIFT_CONFIG = 13;
  public static final int METHODID_GET_USER_INFO = 14;
  public static final int METHODID_UPDATE_USER_INFO = 15;
  public static final int METHODID_GET_ANCHOR_LIST = 16;
  public static final int METHODID_GET_ANCHOR_INFO = 17;
  public static final int METHODID_GET_GIFT_RECORD_COUNT = 18;
  public static final int METHODID_GET_ANCHOR_IDS = 19;
  public static final int METHODID_CHANGE_ANCHOR_RELATION = 20;
  public static final int METHODID_GET_USER_LIST = 21;
  public static final int METHODID_GET_TRANSACTION_LIST = 22;
  public static final int METHODID_SEARCH_ANCHOR = 23;
  public static final int METHODID_SEND_GIFT = 24;
  public static final int METHODID_BUY_VIP = 25;
  public static final int METHODID_REPORT_VIOLATION = 26;
  public static final int METHODID_REPORT_USAGE = 27;
  public static final int METHODID_MAKE_CALL = 28;
  public static final int METHODID_FETCH_CALL = 29;
  public static final int METHODID_HANG_CALL = 30;
  public static final int METHODID_UPDATE_CALL = 31;
  public static final int METHODID_REPORT_CALL = 32;
  public static final int METHODID_BUY_COMMODITY = 33;
  public static final int METHODID_GET_PAY_LIST = 34;
  public static final int METHODID_VERIFY_PAY_RECORD = 35;
  public static final int METHODID_GET_MOMENT_LIST = 36;
  public static final int METHODID_LIKE = 37;
  public static final int METHODID_GET_SIGN_URL = 38;
  public static final int METHODID_REPORT_EVENT = 39;
  public static final int METHODID_SAVE_MEDIA = 40;
  public static final int METHODID_GET_AIBANCHOR = 41;
  public static final int METHODID_GET_BANNER = 42;
  public static final int METHODID_GET_CALL_ANCHOR_LIST = 43;
  public static final int METHODID_GET_CALL_RECORD_LIST = 44;
  public static final int METHODID_NEW_USER_REWARD = 45;
  public static final int METHODID_CANCEL_USER = 46;
  public static final int METHODID_SAVE_AD_RECORD = 47;
  public static final int METHODID_GET_TASK_RECORD = 48;
  public static final int METHODID_SAVE_TASK_RECORD = 49;
  /**
   * Both streaming ids come last, after every unary id, and are handled only by the
   * observer-returning invoke overload.
   */
  public static final int METHODID_STREAM = 50;
  public static final int METHODID_UPLOAD_FILE = 51;

  /**
   * One class serves as every handler kind. UnaryMethod and ServerStreamingMethod share
   * invoke(Req, StreamObserver<Resp>), and ClientStreamingMethod and BidiStreamingMethod share
   * StreamObserver<Req> invoke(StreamObserver<Resp>), so two overloads cover all four. The
   * ServerCalls wrapper chosen in bindService decides which overload runs, and methodId then
   * decides which override of serviceImpl receives the call.
   */
  public static final class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The object whose overrides receive the calls. bindService passes this, so all handlers of
     * one definition share a single implementation instance, and concurrent calls may reach it
     * from several threads.
     */
    public final UserSdkImplBase serviceImpl;
    /**
     * One of the METHODID constants. It is set once at construction.
     */
    public final int methodId;

    /**
     * No check is made here that methodId suits the wrapper it is placed in. A mismatch shows up
     * only when a call arrives and an invoke reaches its default branch.
     */
    public MethodHandlers(UserSdkImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point, called once per incoming call with the fully received request. The
     * request cast is checked at runtime. The observer cast only changes the static type, because
     * generic type arguments are erased.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // Example: a call to pb.user.UserSdk/Login is bound with METHODID_LOGIN, which is 4. The
      // switch lands on that case, casts the request to User.LoginRequest and runs
      // serviceImpl.login.
      switch (methodId) {
        case METHODID_GET_AREA_LIST:
          serviceImpl.getAreaList((Usertype.Empty) request,
              (StreamObserver<User.AreaListReply>) responseObserver);
          break;
        case METHODID_GET_CROSS_AREA_LIST:
          serviceImpl.getCrossAreaList((Usertype.Empty) request,
              (StreamObserver<User.AreaListReply>) responseObserver);
          break;
        case METHODID_GET_AREA:
          serviceImpl.getArea((User.GetAreaRequest) request,
              (StreamObserver<Usertype.Area>) responseObserver);
          break;
        case METHODID_SEND_EMAIL_CODE:
          serviceImpl.sendEmailCode((User.EmailCodeRequest) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        case METHODID_LOGIN:
          serviceImpl.login((User.LoginRequest) request,
              (StreamObserver<Usertype.User>) responseObserver);
          break;
        case METHODID_GET_BLOCK_INFO:
          serviceImpl.getBlockInfo((Usertype.Empty) request,
              (StreamObserver<User.BlockInfo>) responseObserver);
          break;
        case METHODID_BIND_AUTH:
          serviceImpl.bindAuth((User.BindAuthRequest) request,
              (StreamObserver<Usertype.EntityAuth>) responseObserver);
          break;
        case METHODID_UNBIND_AUTH:
          serviceImpl.unbindAuth((User.UnbindAuthRequest) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        case METHODID_REPORT_ATTRIBUTION:
          serviceImpl.reportAttribution((User.AttributionRequest) request,
              (StreamObserver<User.AttributionReply>) responseObserver);
          break;
        case METHODID_GET_CONFIG:
          serviceImpl.getConfig((User.ConfigRequest) request,
              (StreamObserver<User.ConfigReply>) responseObserver);
          break;
        case METHODID_CHECKIN:
          serviceImpl.checkin((Usertype.Empty) request,
              (StreamObserver<Usertype.CheckinRecord>) responseObserver);
          break;
        case METHODID_GET_PAY_CHANNEL:
          serviceImpl.getPayChannel((User.PayChannelRequest) request,
              (StreamObserver<User.PayChannelReply>) responseObserver);
          break;
        case METHODID_GET_COMMODITY_LIST:
          serviceImpl.getCommodityList((User.CommodityListRequest) request,
              (StreamObserver<User.CommodityListReply>) responseObserver);
          break;
        case METHODID_GET_GIFT_CONFIG:
          serviceImpl.getGiftConfig((User.GiftConfigRequest) request,
              (StreamObserver<User.GiftConfigReply>) responseObserver);
          break;
        case METHODID_GET_USER_INFO:
          serviceImpl.getUserInfo((Usertype.Empty) request,
              (StreamObserver<Usertype.User>) responseObserver);
          break;
        case METHODID_UPDATE_USER_INFO:
          serviceImpl.updateUserInfo((Usertype.User) request,
              (StreamObserver<Usertype.User>) responseObserver);
          break;
        case METHODID_GET_ANCHOR_LIST:
          serviceImpl.getAnchorList((User.AnchorListRequest) request,
              (StreamObserver<User.AnchorListReply>) responseObserver);
          break;
        case METHODID_GET_ANCHOR_INFO:
          serviceImpl.getAnchorInfo((User.AnchorInfoRequest) request,
              (StreamObserver<Usertype.AnchorInfo>) responseObserver);
          break;
        case METHODID_GET_GIFT_RECORD_COUNT:
          serviceImpl.getGiftRecordCount((User.GiftRecordCountRequest) request,
              (StreamObserver<User.GiftRecordCountReply>) responseObserver);
          break;
        case METHODID_GET_ANCHOR_IDS:
          serviceImpl.getAnchorIds((Usertype.Empty) request,
              (StreamObserver<User.AnchorIdsReply>) responseObserver);
          break;
        case METHODID_CHANGE_ANCHOR_RELATION:
          serviceImpl.changeAnchorRelation((User.AnchorRelationRequest) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        case METHODID_GET_USER_LIST:
          serviceImpl.getUserList((User.UserListRequest) request,
              (StreamObserver<User.UserListReply>) responseObserver);
          break;
        case METHODID_GET_TRANSACTION_LIST:
          serviceImpl.getTransactionList((User.TransactionListRequest) request,
              (StreamObserver<User.TransactionListReply>) responseObserver);
          break;
        case METHODID_SEARCH_ANCHOR:
          serviceImpl.searchAnchor((User.SearchAnchorRequest) request,
              (StreamObserver<User.SearchAnchorReply>) responseObserver);
          break;
        case METHODID_SEND_GIFT:
          serviceImpl.sendGift((User.SendGiftRequest) request,
              (StreamObserver<Usertype.GiftRecord>) responseObserver);
          break;
        case METHODID_BUY_VIP:
          serviceImpl.buyVip((User.BuyVipRequest) request,
              (StreamObserver<Usertype.VipRecord>) responseObserver);
          break;
        case METHODID_REPORT_VIOLATION:
          serviceImpl.reportViolation((User.ReportViolationRequest) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        case METHODID_REPORT_USAGE:
          serviceImpl.reportUsage((User.ReportUsageRequest) request,
              (StreamObserver<User.ReportUsageReply>) responseObserver);
          break;
        case METHODID_MAKE_CALL:
          serviceImpl.makeCall((User.MakeCallRequest) request,
              (StreamObserver<User.MakeCallReply>) responseObserver);
          break;
        case METHODID_FETCH_CALL:
          serviceImpl.fetchCall((User.FetchCallRequest) request,
              (StreamObserver<User.FetchCallReply>) responseObserver);
          break;
        case METHODID_HANG_CALL:
          serviceImpl.hangCall((User.HangCallRequest) request,
              (StreamObserver<User.HangCallReply>) responseObserver);
          break;
        case METHODID_UPDATE_CALL:
          serviceImpl.updateCall((User.UpdateCallRequest) request,
              (StreamObserver<User.UpdateCallReply>) responseObserver);
          break;
        case METHODID_REPORT_CALL:
          serviceImpl.reportCall((User.ReportCallRequest) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        case METHODID_BUY_COMMODITY:
          serviceImpl.buyCommodity((User.BuyCommodityRequest) request,
              (StreamObserver<User.BuyCommodityReply>) responseObserver);
          break;
        case METHODID_GET_PAY_LIST:
          serviceImpl.getPayList((User.PayListRequest) request,
              (StreamObserver<User.PayListReply>) responseObserver);
          break;
        case METHODID_VERIFY_PAY_RECORD:
          serviceImpl.verifyPayRecord((User.VerifyPayRequest) request,
              (StreamObserver<User.VerifyPayReply>) responseObserver);
          break;
        case METHODID_GET_MOMENT_LIST:
          serviceImpl.getMomentList((User.MomentListRequest) request,
              (StreamObserver<User.MomentListReply>) responseObserver);
          break;
        case METHODID_LIKE:
          serviceImpl.like((User.LikeRequest) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        case METHODID_GET_SIGN_URL:
          serviceImpl.getSignUrl((Usertype.Empty) request,
              (StreamObserver<User.SignUrlReply>) responseObserver);
          break;
        case METHODID_REPORT_EVENT:
          serviceImpl.reportEvent((User.ReportEventRequest) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        case METHODID_SAVE_MEDIA:
          serviceImpl.saveMedia((User.SaveMediaRequest) request,
              (StreamObserver<Usertype.FileRecord>) responseObserver);
          break;
        case METHODID_GET_AIBANCHOR:
          serviceImpl.getAIBAnchor((Usertype.Empty) request,
              (StreamObserver<Usertype.AnchorInfo>) responseObserver);
          break;
        case METHODID_GET_BANNER:
          serviceImpl.getBanner((Usertype.Empty) request,
              (StreamObserver<User.BannerReply>) responseObserver);
          break;
        case METHODID_GET_CALL_ANCHOR_LIST:
          serviceImpl.getCallAnchorList((Usertype.Empty) request,
              (StreamObserver<User.CallAnchorListReply>) responseObserver);
          break;
        case METHODID_GET_CALL_RECORD_LIST:
          serviceImpl.getCallRecordList((User.CallRecordListRequest) request,
              (StreamObserver<User.CallRecordListReply>) responseObserver);
          break;
        case METHODID_NEW_USER_REWARD:
          serviceImpl.newUserReward((Usertype.Empty) request,
              (StreamObserver<Usertype.User>) responseObserver);
          break;
        case METHODID_CANCEL_USER:
          serviceImpl.cancelUser((Usertype.Empty) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        case METHODID_SAVE_AD_RECORD:
          serviceImpl.saveAdRecord((User.SaveAdRecordRequest) request,
              (StreamObserver<Usertype.AdConfig>) responseObserver);
          break;
        case METHODID_GET_TASK_RECORD:
          serviceImpl.getTaskRecord((User.GetTaskRecordRequest) request,
              (StreamObserver<User.TaskRecordReply>) responseObserver);
          break;
        case METHODID_SAVE_TASK_RECORD:
          serviceImpl.saveTaskRecord((User.SaveRecordRequest) request,
              (StreamObserver<Usertype.Empty>) responseObserver);
          break;
        // Reached only when methodId is not a unary id, for example METHODID_STREAM wrapped by
        // asyncUnaryCall. AssertionError is an unchecked Error, so it propagates out of this
        // handler.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point, called once when the call starts, before any client message arrives.
     * It returns the observer that will receive the client's messages.
     */
    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // Only two ids have streaming cases here, matching the two rpcs bindService wraps with
      // streaming ServerCalls helpers.
      switch (methodId) {
        // Bidi Stream: the override's returned observer is handed back so that gRPC can feed it
        // each StreamMessage the client sends.
        case METHODID_STREAM:
          return (StreamObserver<Req>) serviceImpl.stream(
              (StreamObserver<Usertype.StreamMessage>) responseObserver);
        // UploadFile: the returned observer receives each FileChunk, and the override answers on
        // responseObserver with one FileRecord.
        case METHODID_UPLOAD_FILE:
          return (StreamObserver<Req>) serviceImpl.uploadFile(
              (StreamObserver<Usertype.FileRecord>) responseObserver);
        default:
          // Reached for any unary id. Those ids are bound with asyncUnaryCall and go through the other
          // invoke overload.
          throw new AssertionError();
      }
    }
  }

  /**
   * Cache for the service descriptor that lists every rpc. It is volatile for the same publication
   * reason as the method descriptor fields.
   */
  public static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Returns the one ServiceDescriptor for pb.user.UserSdk, built on first use; bindService starts
   * from it. ServiceDescriptor's constructor checks that every method name carries the
   * SERVICE_NAME prefix and that no full name repeats, and throws IllegalArgumentException
   * otherwise.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once, so the unlocked path returns exactly the reference it
    // checked.
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class-wide lock as the method descriptor getters, so this build and theirs never run
      // at the same time.
      synchronized (UserSdkGrpc.class) {
        // Rereads the field under the lock, so a thread that waited here reuses the descriptor
        // another thread just built.
        result = serviceDescriptor;
        // Only the first caller to get this far builds. Every later caller returns the instance
        // stored below.
        if (result == null) {
          // Each getter called here may build its own descriptor while this thread already holds
          // the lock, which reentry allows. The list follows METHODID order and bindService's
          // chain, but matching is by full name, not by position. A descriptor left out here but
          // bound in bindService makes build() there throw.
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getGetAreaListMethod())
              .addMethod(getGetCrossAreaListMethod())
              .addMethod(getGetAreaMethod())
              .addMethod(getSendEmailCodeMethod())
              .addMethod(getLoginMethod())
              .addMethod(getGetBlockInfoMethod())
              .addMethod(getBindAuthMethod())
              .addMethod(getUnbindAuthMethod())
              .addMethod(getReportAttributionMethod())
              .addMethod(getGetConfigMethod())
              .addMethod(getCheckinMethod())
              .addMethod(getGetPayChannelMethod())
              .addMethod(getGetCommodityListMethod())
              .addMethod(getGetGiftConfigMethod())
              .addMethod(getGetUserInfoMethod())
              .addMethod(getUpdateUserInfoMethod())
              .addMethod(getGetAnchorListMethod())
              .addMethod(getGetAnchorInfoMethod())
              .addMethod(getGetGiftRecordCountMethod())
              .addMethod(getGetAnchorIdsMethod())
              .addMethod(getChangeAnchorRelationMethod())
              .addMethod(getGetUserListMethod())
              .addMethod(getGetTransactionListMethod())
              .addMethod(getSearchAnchorMethod())
              .addMethod(getSendGiftMethod())
              .addMethod(getBuyVipMethod())
              .addMethod(getReportViolationMethod())
              .addMethod(getReportUsageMethod())
              .addMethod(getMakeCallMethod())
              .addMethod(getFetchCallMethod())
              .addMethod(getHangCallMethod())
              .addMethod(getUpdateCallMethod())
              .addMethod(getReportCallMethod())
              .addMethod(getBuyCommodityMethod())
              .addMethod(getGetPayListMethod())
              .addMethod(getVerifyPayRecordMethod())
              .addMethod(getGetMomentListMethod())
              .addMethod(getLikeMethod())
              .addMethod(getStreamMethod())
              .addMethod(getUploadFileMethod())
              .addMethod(getGetSignUrlMethod())
              .addMethod(getReportEventMethod())
              .addMethod(getSaveMediaMethod())
              .addMethod(getGetAIBAnchorMethod())
              .addMethod(getGetBannerMethod())
              .addMethod(getGetCallAnchorListMethod())
              .addMethod(getGetCallRecordListMethod())
              .addMethod(getNewUserRewardMethod())
              .addMethod(getCancelUserMethod())
              .addMethod(getSaveAdRecordMethod())
              .addMethod(getGetTaskRecordMethod())
              .addMethod(getSaveTaskRecordMethod()).build();
        }
      }
    }
    // Every caller gets the same instance, which bindService relies on when it builds its
    // definition from this descriptor.
    return result;
  }
}
