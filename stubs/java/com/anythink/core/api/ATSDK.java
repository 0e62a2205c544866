// Stand-in for the AnyThink SDK entry point: remembers that init ran and with which app id; there
// is no ad server, consent service or test-device registry behind it.
package com.anythink.core.api;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.anythink.core.common.b.l_2;

public class ATSDK {
    public static final int NONPERSONALIZED = 1;
    public static final int UNKNOWN = 2;

    private static boolean initialized;
    private static boolean logDebug;
    private static int gdprLevel = UNKNOWN;

    public static void init(Context context, String appId, String appKey) {
        // The context and appKey are ignored in this stub, and no server is contacted; the real
        // SDK uses them to initialize against AnyThink's services.
        l_2.a().setAppId(appId);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setNetworkLogDebug(boolean debug) {
        logDebug = debug;
    }

    /** Logs which networks are integrated: here only the stand-in itself. */
    public static void integrationChecking(Context context) {
        if (logDebug) Log.i("anythink", "integration: stand-in ad network only");
    }

    /** No geo service here: traffic is reported as outside the EU. */
    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        callback.onResultCallback(false);
    }

    public static int getGDPRDataLevel(Context context) {
        return gdprLevel;
    }

    /** The consent page is left out: the user is taken as not having consented to personal ads. */
    public static void showGdprAuth(Context context) {
        gdprLevel = NONPERSONALIZED;
    }

    /** Reports this device's Android id, the id a test-device list would take. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("{\"android_id\":\"" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "\"}");
    }
}
