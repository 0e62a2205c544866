// Replacement for AndroidAutoSize (me.jessyan.autosize), which is not served: when the manifest's
// application meta-data gives design_width_in_dp, each activity's density is set so that the
// screen is that many dp wide; without it, densities stay as the system gives them.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {}

    public static void initCompatMultiProcess(Context context) {
        // AndroidAutoSize's own initCompatMultiProcess only queries the library's init provider so
        // that it starts in this process. Here the setup is done directly and reads the width
        // alone, never design_height_in_dp.
        Application app = (Application) context.getApplicationContext();
        int designWidthDp;
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            designWidthDp = meta == null ? 0 : meta.getInt("design_width_in_dp");
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (designWidthDp <= 0) return;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
                float density = (float) system.widthPixels / designWidthDp;
                for (DisplayMetrics dm : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(), app.getResources().getDisplayMetrics()}) {
                    dm.density = density;
                    dm.scaledDensity = density * (system.scaledDensity / system.density);
                    dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
                }
            }

            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }
}
