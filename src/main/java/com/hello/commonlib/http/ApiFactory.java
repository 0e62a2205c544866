/*
 * getInstance builds one ManagedChannel to the host from GrpcConstant on first use and keeps it,
 * and every stub, blocking or async, is made over that same channel. Each stub gets a Headers
 * interceptor, which writes the token and area id into the call's metadata when the call starts.
 * Both values are read from PrefsManager at that moment, so one stub picks up a new token or area
 * without being rebuilt.
 */
package com.hello.commonlib.http;

import app.chat.PrefsManager;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;

import pb.user.UserSdkGrpc;

/**
 * Holds the gRPC channel to the backend. build() gives a blocking stub for the user's own area,
 * build(areaId) one for a chosen area; userSdkStub is the async stub for the streaming calls.
 * Every call carries the TOKEN pref and the area id as metadata headers.
 */
public class ApiFactory {
    public static final Metadata.Key<String> TOKEN_KEY = Metadata.Key.of(GrpcConstant.HEADER_TOKEN, Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> AREA_KEY = Metadata.Key.of(GrpcConstant.HEADER_AREA, Metadata.ASCII_STRING_MARSHALLER);

    public static ApiFactory instance;
    public final ManagedChannel channel;
    public UserSdkGrpc.UserSdkStub userSdkStub;

    public ApiFactory(String target) {
        channel = NettyChannelBuilder.forTarget(target).usePlaintext().build();
        // The async stub always uses the user's own area, as it passes -1.
        userSdkStub = UserSdkGrpc.newStub(channel).withInterceptors(new Headers(-1));
    }

    /**
     * Synchronized so that two threads arriving on first use cannot each build a channel.
     */
    public static synchronized ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory(GrpcConstant.host());
        }
        return instance;
    }

    public UserSdkGrpc.UserSdkBlockingStub build() {
        return build(-1);
    }

    /** areaId -1 means the user's own area (the AREA_ID pref). */
    public UserSdkGrpc.UserSdkBlockingStub build(int areaId) {
        // Each call makes a new stub, but all share the one channel; e.g. build(5) sends area "5"
        // whatever AREA_ID holds.
        return UserSdkGrpc.newBlockingStub(channel).withInterceptors(new Headers(areaId));
    }

    /** Adds the headers when each call starts, so a token saved after login is sent at once. */
    public static class Headers implements ClientInterceptor {
        public final int areaId;

        public Headers(int areaId) {
            this.areaId = areaId;
        }

        @Override
        public <Q, R> ClientCall<Q, R> interceptCall(MethodDescriptor<Q, R> method, CallOptions options, Channel next) {
            return new ForwardingClientCall.SimpleForwardingClientCall<Q, R>(next.newCall(method, options)) {
                @Override
                public void start(Listener<R> listener, Metadata headers) {
                    PrefsManager prefs = PrefsManager.getInstance();
                    headers.put(TOKEN_KEY, prefs.getString("TOKEN"));
                    // E.g. with areaId -1 and AREA_ID 3 the header is "3"; any other areaId is
                    // sent as is.
                    headers.put(AREA_KEY, String.valueOf(areaId != -1 ? areaId : prefs.getInt("AREA_ID")));
                    super.start(listener, headers);
                }
            };
        }
    }
}
