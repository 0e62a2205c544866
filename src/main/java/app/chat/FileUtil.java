/*
 * Reads and writes whole files by name in the internal files directory, and provides a media
 * directory that prefers external app storage. Read and write errors are printed and swallowed, so
 * callers get null or nothing rather than an exception.
 */
package app.chat;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Small files in the app's private files directory.
 */
public class FileUtil {

    public static String getDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** Directory for media the app makes itself (e.g. a camera capture); throws when none can be made. */
    public static File getStorageDir(Context context) throws IOException {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is the fallback.
        if (dir == null) dir = context.getFilesDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no storage directory: " + dir);
        return dir;
    }

    /** The file's bytes, or null when it is missing or unreadable. */
    public static byte[] readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeFile(Context context, byte[] data, String name) {
        // The stream is opened without append, so an existing file is replaced; if the write
        // fails, the caller is given no sign of it.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
