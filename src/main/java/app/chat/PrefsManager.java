/*
 * Wraps one SharedPreferences file named tinu behind a lazily created singleton. Reads use fixed
 * defaults and each write is committed at once. The static appContext must be set before the first
 * getInstance call, because loading InstanceHolder runs the constructor with it.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述: 配置管理
 */
public class PrefsManager {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static Context appContext;
    public static boolean initialized = false;

    private PrefsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("tinu", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    public static class InstanceHolder {
        /**
         * Created the first time InstanceHolder is touched, which happens inside getInstance. The
         * JVM runs this only once, so later changes to appContext do not produce a new instance.
         */
        public static final PrefsManager instance = new PrefsManager(appContext);
    }


    public static  PrefsManager getInstance() {
        if (prefs == null) {
            if(appContext!=null) {
                prefs = appContext.getSharedPreferences("tinu", Context.MODE_PRIVATE);
                editor = prefs.edit();
            }
        }
        return InstanceHolder.instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(final String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(final String key) {
        return prefs.getLong(key, 0L);
    }

    public String getString(final String key) {
        // An absent key reads as an empty string. That is why a missing AIHELP_LANGUAGE never
        // matches a language setting in AIHelpManager.
        return prefs.getString(key, "");
    }

    public String getStringWithDefault(final String key, final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void remove(final String key) {
        // Every write uses the one static editor and calls commit, which writes synchronously; the
        // boolean it returns is ignored.
        editor.remove(key);
        editor.commit();
    }

    public void putInt(final String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(final String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(final String key, final String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(final String key, final boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
