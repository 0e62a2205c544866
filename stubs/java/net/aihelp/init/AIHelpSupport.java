// Stand-in for the AIHelp customer-support SDK: no support server is reached and no support
// screen opens. Init reports ready on the main thread; the FAQ request and the user info are
// kept (getShownFaq, getUserConfig) so a run can see what the app asked for.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.aihelp.config.FaqConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

public final class AIHelpSupport {
    private static final String TAG = "AIHelpSupport";
    private static boolean initialized;
    private static OnAIHelpInitializedCallback initializedCallback;
    private static FaqConfig shownFaq;
    private static UserConfig userConfig;

    private AIHelpSupport() {}

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        Log.d(TAG, "init " + appId + " @" + domain + " language " + language);
        initialized = false;
        // appKey and context are ignored, and readiness needs no check, so any key or domain
        // reports ready; the AIHelp SDK uses the key to reach its service.
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (initializedCallback != null) initializedCallback.onAIHelpInitialized();
        });
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initializedCallback = callback;
    }

    /** No support screen is ever open. */
    public static boolean isAIHelpShowing() {
        return false;
    }

    public static void showAllFAQSections(FaqConfig config) {
        Log.d(TAG, "showAllFAQSections, initialized " + initialized);
        shownFaq = config;
    }

    public static void updateUserInfo(UserConfig config) {
        userConfig = config;
    }

    public static FaqConfig getShownFaq() {
        return shownFaq;
    }

    public static UserConfig getUserConfig() {
        return userConfig;
    }
}
