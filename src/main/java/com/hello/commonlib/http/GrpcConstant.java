/*
 * Holds fixed build flags, the compiled-in backend address and the names of the metadata headers;
 * host() picks the backend address at call time.
 */
package com.hello.commonlib.http;

/**
 * Build flags and the backend address. BuildConfig says release, so isRelease is true.
 */
public class GrpcConstant {
    public static final boolean isRelease = true;
    public static final boolean isDebug = false;

    /** Backend host and port, used when the system property below is unset. */
    public static final String HOST = "localhost:50051";
    /** System property that points the app at a backend, as host:port (e.g. 127.0.0.1:50051). */
    public static final String HOST_PROPERTY = "tinu.backend";

    /** gRPC metadata headers sent on every call: the user's TOKEN pref and the area id. */
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_AREA = "area-id";

    public static String host() {
        // Read on every call rather than cached, so setting the property at runtime changes what
        // later callers get; the compiled-in HOST applies only while the property is absent.
        return System.getProperty(HOST_PROPERTY, HOST);
    }
}
