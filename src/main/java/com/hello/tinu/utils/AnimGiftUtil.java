/*
 * Fetches a file named by the last path segment of a URL, keeps it in a local storage folder and
 * hands its whole contents as text to a callback. getPath checks that folder: on a hit getData
 * reads the file right away, on a miss downloadFile queues an OkHttp request, writes the body and
 * then calls getPath again with the bare file name so the read path is reused. Cache hits call
 * back on the caller's thread, while downloads call back on OkHttp's background thread.
 * getStorageDirectory, hasStorage and checkFsWritable together choose between shared external
 * storage and the app's own external files folder.
 */
package com.hello.tinu.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.hello.commonlib.base.BaseApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AnimGiftUtil {

    /**
     * Folder name appended to whichever base directory getStorageDirectory picks.
     */
    public static String USER_FILE = "/system_android_user";

    public interface CallBack {
        void execute(String result);
    }

    public static void getPath(String url, CallBack callback) {
        // An empty or null URL returns at once and the callback is never invoked.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the text after the last '/' names the cached file, so URLs sharing a last segment
        // share one file.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        try {
            File externalFilesDir = new File(getStorageDirectory(BaseApplication.getInstance()));
            if (!externalFilesDir.exists()) {
                try {
                    externalFilesDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("FileUtils", "61 saveFile: erro =  " + e.getMessage());
                }
            }
            File testFile = new File(externalFilesDir, fileName);
            if (testFile.exists()) {
                getData(fileName, callback);
            } else {
                // A fresh instance is needed because downloadFile is an instance method.
                new AnimGiftUtil().download(url, callback);
            }
        } catch (Exception e) {
            Log.e("FileUtils", "getPath: erro =  " + e.getMessage());
        }
    }

    private void download(String url, CallBack callback) {
        downloadFile(url, callback);
    }

    public static void getData(String fileName, CallBack callback) {
        String res = "";
        try {
            File externalFilesDir = new File(getStorageDirectory(BaseApplication.getInstance()));
            if (!externalFilesDir.exists()) {
                try {
                    externalFilesDir.mkdirs();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            File testFile = new File(externalFilesDir, fileName);
            // A missing file is created empty, so the callback then receives "".
            if (!testFile.exists()) {
                try {
                    testFile.createNewFile();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            try {
                FileInputStream fis = new FileInputStream(testFile);
                ByteArrayOutputStream ss = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int r;
                // Reads in 1KB chunks until read returns -1 (or 0), then decodes the bytes with
                // the platform default charset.
                while ((r = fis.read(buffer)) > 0) {
                    ss.write(buffer, 0, r);
                }
                fis.close();
                res = ss.toString();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FileUtils", "185 saveFile: erro =  " + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FileUtils", "190 saveFile: erro =  " + e.getMessage());
        }
        // Reached on every path, with "" when reading failed.
        callback.execute(res);
    }

    /** check whether fs is writable */
    public static boolean checkFsWritable() {
        // Besides testing, this creates DCIM under external storage when it is missing.
        String directoryName = Environment.getExternalStorageDirectory().toString() + "/DCIM";
        File directory = new File(directoryName);
        if (!directory.isDirectory()) {
            if (!directory.mkdirs()) {
                return false;
            }
        }
        return directory.canWrite();
    }

    public static String getStorageDirectory(Context context) throws IOException {
        // Below Android 11 with writable shared storage the folder sits under the external storage
        // root; otherwise it goes under the app's external files folder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && hasStorage(true)) {
            return Environment.getExternalStorageDirectory().getCanonicalPath() + USER_FILE;
        } else {
            return context.getExternalFilesDir(null).getAbsolutePath() + USER_FILE;
        }
    }

    public static boolean hasStorage(boolean requireWriteAccess) {
        String state = Environment.getExternalStorageState();
        // When not mounted, true is returned only for read access on read-only media.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (requireWriteAccess) {
                return checkFsWritable();
            } else {
                return true;
            }
        } else
            return !requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Enqueues the download with OkHttp; ws: and wss: URLs are fetched over http: and https:. An
     * unparseable URL throws IllegalArgumentException before anything is queued.
     */
    public void downloadFile(String url, CallBack callback) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        // A network failure in onFailure only prints the trace, so the callback is not invoked on
        // that path.
        Call call = client.newCall(request);


        Callback responseCallback = new Callback() {

            @Override
            public void onFailure(Call failedCall, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call responseCall, Response response) throws IOException {
                try {
                    File externalFilesDir = new File(getStorageDirectory(BaseApplication.getInstance()));
                    if (!externalFilesDir.exists()) {
                        try {
                            externalFilesDir.mkdirs();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("FileUtils", "61 saveFile: erro =  " + e.getMessage());
                        }
                    }

                    // The file is named from the original URL's last segment, captured before the
                    // request was queued.
                    File photoFile = new File(externalFilesDir, fileName);
                    if (!photoFile.exists()) {
                        try {
                            photoFile.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("FileUtils", "70 saveFile: erro =  " + e.getMessage());
                        }
                    }
                    // An error status or a body cut short leaves no file, so a later lookup downloads again.
                    try (FileOutputStream out = new FileOutputStream(photoFile)) {
                        byte[] body = response.body().bytes();
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        out.write(body);
                    } catch (Exception e) {
                        photoFile.delete();
                        e.printStackTrace();
                        Log.e("FileUtils", "81 saveFile: erro =  " + e.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("FileUtils", "86 saveFile: erro =  " + e.getMessage());
                } finally {
                    // Runs whether or not writing succeeded. The bare file name has no '/', so
                    // getPath looks up the same cached file and reads it into the callback; with no
                    // file it is no URL to download, so the callback is skipped.
                    AnimGiftUtil.getPath(fileName, callback);
                }
            }
        };

        call.enqueue(responseCallback);
    }
}
