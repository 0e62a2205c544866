/*
 * Stateless time helpers: pattern formatting in the default locale, zero-padded durations in
 * Locale.US so the digits stay ASCII, whole-day and whole-year differences, and the cutoff before
 * which the local log has expired.
 */
package app.chat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting.
 */
public class DateTimeUtil {
    /** How long a local log file is kept. */
    public static final long LOG_DAYS = 7;

    public static String formatMillis(long millis, String pattern) {
        // A fresh formatter is made on every call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String parseDate(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** 75 gives "01:15". */
    public static String formatMinutesSeconds(long seconds) {
        // Minutes are not wrapped at 60, so 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 3725 gives "01:02:05". */
    public static String formatSecondsAsHms(long seconds) {
        // Hours are not wrapped at 24, so 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A millisecond span as "HH:mm:ss". */
    public static String formatTimeOfDay(long millis) {
        return formatSecondsAsHms(millis / 1000);
    }

    /** Two-digit hours (field 1), minutes (2) or seconds (3) of a millisecond span. */
    public static String getTimeField(long millis, int field) {
        long s = millis / 1000;
        // Any field other than 1 or 2 yields seconds.
        long v = field == 1 ? s / 3600 : field == 2 ? s / 60 % 60 : s % 60;
        return String.format(Locale.US, "%02d", v);
    }

    public static long daysBetween(Date from, Date to) {
        // Integer division truncates toward zero: 36 hours give 1, and a 'to' earlier than 'from'
        // gives a negative count.
        return (to.getTime() - from.getTime()) / (24L * 60 * 60 * 1000);
    }

    /** Whole years since the birthday. */
    public static int getAge(long birthdayMillis) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthdayMillis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--;
        return Math.max(age, 0);
    }

    /** Logs created before this date have expired. */
    public static Date getExpiryDate() {
        // LOG_DAYS is a long, so the product (604,800,000 ms for seven days) is computed without
        // int overflow.
        return new Date(System.currentTimeMillis() - LOG_DAYS * 24 * 60 * 60 * 1000);
    }
}
