// Stand-in for RongCloud IM (io.rong.imkit.utils): runtime permission checks and requests, and a
// dialog naming the permissions refused.
package io.rong.imkit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionCheckUtil {
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void showRequestPermissionFailedAlter(Context context, String[] permissions, int[] grantResults) {
        StringBuilder refused = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++)
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) refused.append(permissions[i]).append('\n');
        new AlertDialog.Builder(context).setMessage(refused.toString().trim()).setPositiveButton(android.R.string.ok, null).show();
    }
}
