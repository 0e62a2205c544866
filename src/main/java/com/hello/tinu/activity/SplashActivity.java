/*
 * Launch screen that sets up a local log file, asks for runtime permissions and then opens
 * MainActivity when a saved token exists or LoginActivity otherwise. onCreate installs the layout
 * and, unless LocalLogger already has a context and an existing log file, initializes it and
 * deletes the log when it is over 100 MB or when it is non-empty and its stored creation time is
 * before DateTimeUtil's expiry date. Each onResume that is not finishing runs the permission
 * check. initData runs when all permissions are already held, or when EasyPermissions reports a
 * grant, and it starts the next screen and finishes this one. A permanent denial opens the app
 * settings dialog instead.
 */
package com.hello.tinu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hello.tinu.R;


import app.session.UserCache;
import app.chat.DateTimeUtil;
import app.chat.LanguageUtil;
import app.chat.LocalLogger;
import app.chat.Logger;
import app.chat.PrefsManager;
import app.common.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code used for the permission request; the callbacks below do not check it.
     */
    public static final int REQUEST_CODE = 0;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reapplies the saved language, with an empty default, before EasyPermissions dispatches
        // the result to the callbacks, which may start the next screen.
        LanguageUtil.updateResourcesLocale(this, PrefsManager.getInstance().getStringWithDefault("CURRENT_LANGUAGE", ""));
        // EasyPermissions turns the raw result into calls to onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        initData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Logs a failure message together with whether any permission was permanently denied.
        Logger.errorChunked("权限获取失败" + EasyPermissions.somePermissionPermanentlyDenied(this, perms));
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String tips = getString(R.string.permission_tips);
            // When the app's permission_tips text is empty, the library's own ask-again text is
            // used as the rationale.
            String rationale = TextUtils.isEmpty(tips)
                    ? getString(pub.devrel.easypermissions.R.string.rationale_ask_again) : tips;
            // opens the app settings dialog (default title, OK and Cancel), answered with request
            // code 16061
            new AppSettingsDialog.Builder(this).setRationale(rationale).build().show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_flash);

        LocalLogger logger = LocalLogger.getInstance();
        // Read before the branch but used only by the expiry check in the cleanup path.
        long createTime = PrefsManager.getInstance().getLong("LOG_CREATE_TIME");
        File logFile;
        // LocalLogger's context and log file are static, so they survive across activity
        // instances; when both are set and the file still exists, initialization and cleanup are
        // skipped.
        if (LocalLogger.context != null && (logFile = LocalLogger.logFile) != null && logFile.exists()) {
            Logger.info("LocalLogUtils has been init ...");
        } else {
            LocalLogger.context = getApplicationContext();
            File file = logger.getLogFile(this);
            LocalLogger.logFile = file;
            long size;
            if (file.exists()) {
                try (FileInputStream input = new FileInputStream(file)) {
                    // The file's byte count is taken from available() on a freshly opened stream.
                    // On a read error the size becomes 0, so neither deletion below happens.
                    size = input.available();
                } catch (Exception e) {
                    Logger.errorChunked("LocalLog," + e.toString());
                    size = 0L;
                }
            } else {
                size = 0L;
            }
            // size limit of the local log: 100 MB
            Logger.info("LocalLog," + Formatter.formatFileSize(this, 104857600L));
            // For example, a log of 150 MB exceeds the limit of 104857600 bytes and is deleted.
            if (104857600L < size) {
                LocalLogger.deleteLogFile();
            }
            // Both checks are independent, so an oversized log with an old creation time reaches
            // deleteLogFile twice.
            if (size > 0L && createTime < DateTimeUtil.getExpiryDate().getTime()) {
                LocalLogger.deleteLogFile();
            }
        }
        initListener();

        // A launcher intent that arrives when this activity is not the task root finishes it,
        // which returns the user to the task already running; onResume then skips the permission
        // request because the activity is finishing.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    private void initListener() {

    }

    private void requestPermission() {
        // Below API 23 permissions are granted at install time, so the activity goes straight on
        // to initData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permList = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE };
            if (EasyPermissions.hasPermissions(this, permList)) {
                initData();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.permission_tips), REQUEST_CODE, permList);
            }
        } else {
            initData();
        }
    }

    private void initData() {
        int count = PrefsManager.getInstance().getInt("AREA_ID");
        String token = PrefsManager.getInstance().getString("TOKEN");
        UserCache.getInstance().getAnchorList();
        jumpActivity(count, token);
    }

    private void jumpActivity(int count, String token) {
        Intent intent;
        // A non-empty saved token leads to MainActivity. The splash finishes in both cases, so
        // Back does not return to it.
        if (!token.isEmpty()) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume means that coming back from system settings checks again and
        // moves on once everything is granted. A grant that has already opened the next screen
        // (its result arrives just before this resume) finished this one, so it is not opened again.
        if (!isFinishing()) requestPermission();
    }
}
