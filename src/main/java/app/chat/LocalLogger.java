/*
 * Appends one pipe-separated line per business event to log/local.log in the files directory and
 * uploads that file when asked. Lines are built on the caller's thread and written by a
 * single-thread executor, so they keep call order without blocking the caller; log does nothing
 * until logFile is set. The LOG_CREATE_TIME pref tracks when the current file started.
 */
package app.chat;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local log file: one line per business event, written on a single thread, uploaded on
 * request to a signed URL (HTTP PUT). LOG_CREATE_TIME holds the file's creation time.
 */
public class LocalLogger {
    public enum LogBizType { other, agora, videoCall, googlePay, otherPay, AIA }

    public static LocalLogger instance;
    public static Context context;
    public static File logFile;
    /** The log directory, set once getLogFile has run. */
    public static File logDir;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized LocalLogger getInstance() {
        if (instance == null) {
            instance = new LocalLogger();
        }
        return instance;
    }

    public File getLogFile(Context context) {
        // The creation time is recorded only when local.log does not exist yet; the file itself is
        // created by the first appending write.
        logDir = new File(context.getFilesDir(), "log");
        logDir.mkdirs();
        File file = new File(logDir, "local.log");
        if (!file.exists()) {
            PrefsManager.getInstance().putLong("LOG_CREATE_TIME", System.currentTimeMillis());
        }
        return file;
    }

    public static void deleteLogFile() {
        if (logFile != null && logFile.delete()) {
            PrefsManager.getInstance().putLong("LOG_CREATE_TIME", System.currentTimeMillis());
        }
    }

    public void log(LogBizType type, long id, String message, String extra) {
        // The file is read once into a local, so the queued write keeps the file chosen at call
        // time.
        File file = logFile;
        if (file == null) return;
        String line = DateTimeUtil.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "|" + type + "|" + id + "|" + message + "|" + extra + "\n";
        executor.execute(() -> {
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(line);
            } catch (Exception e) {
                Logger.errorChunked("LocalLog," + e);
            }
        });
    }

    public void upload(String signUrl) {
        // Runs on the caller's thread and blocks on the network; the whole file is read into
        // memory and only the response code is logged.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(signUrl).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(Files.readAllBytes(logFile.toPath()));
            }
            Logger.debug("log upload: " + conn.getResponseCode());
            conn.disconnect();
        } catch (Exception e) {
            Logger.errorChunked("log upload failed: " + e);
        }
    }
}
