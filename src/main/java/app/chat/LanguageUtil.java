/*
 * Turns a language code into a Locale, where a null or empty code means the saved pref and then
 * the system language. The locale is applied either as a new configuration context or by
 * overwriting a context's own Resources. switchLanguage saves the code first, so later empty-code
 * calls follow the new choice.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language: saved as the CURRENT_LANGUAGE pref (a language code), applied to contexts.
 * An empty code means the saved one, or the system's when none is saved.
 */
public class LanguageUtil {

    public static Locale getSystemLocale() {
        // Resources.getSystem ignores the app's own overrides, so this stays the device's first
        // locale even after updateResourcesLocale.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The saved language, or null when none is saved. */
    public static Locale getSavedLocale() {
        // Prefs that are not yet set up count as nothing saved.
        String lang = PrefsManager.prefs == null ? "" : PrefsManager.prefs.getString("CURRENT_LANGUAGE", "");
        return lang.isEmpty() ? null : new Locale(lang);
    }

    public static Locale localeOf(String lang) {
        if (lang == null || lang.isEmpty()) {
            Locale saved = getSavedLocale();
            return saved != null ? saved : getSystemLocale();
        }
        return new Locale(lang);
    }

    public static Context configureContextWithLocale(Context context, String lang) {
        // The configuration is copied so the given context is left unchanged; only the returned
        // context uses the new locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(localeOf(lang));
        return context.createConfigurationContext(config);
    }

    public static Context wrapContext(Context context) {
        return configureContextWithLocale(context, "");
    }

    @SuppressWarnings("deprecation")
    public static void updateResourcesLocale(Context context, String lang) {
        Resources res = context.getResources();
        // Unlike configureContextWithLocale, this alters the given context's own Resources instead
        // of returning a new context.
        Configuration config = res.getConfiguration();
        config.setLocale(localeOf(lang));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void updateLocaleLegacy(Context context, String lang) {
        updateResourcesLocale(context, lang);
    }

    public static void applySavedLanguage(Context context) {
        updateResourcesLocale(context, "");
    }

    /** Saves the language, applies it and restarts the app at the given activity. */
    public static void switchLanguage(String lang, Activity activity, Class<?> target) {
        PrefsManager.getInstance().putString("CURRENT_LANGUAGE", lang);
        updateResourcesLocale(activity, lang);
        Intent intent = new Intent(activity, target);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, so no screen
        // keeps the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
