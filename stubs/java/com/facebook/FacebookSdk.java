// Stand-in for the Facebook SDK's FacebookSdk: keeps the application context; reaches no Facebook
// service.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {}

    public interface InitializeCallback {
        void onInitialized();
    }

    /**
     * The id is ignored in this stub, whereas the Facebook SDK stores it as the app id it reports
     * to Facebook.
     */
    public static void setApplicationId(String id) {
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        applicationContext = context.getApplicationContext();
        if (callback != null) callback.onInitialized();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
