/*
 * Parses text into BigDecimal so amounts and durations divide without binary floating-point error,
 * and returns plain strings. Every helper except multiply and formatDecimal goes through quotient,
 * each with its own default unit.
 */
package app.chat;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on numbers given as text, rounded half-up to the given scale. In the
 * dividing helpers an empty divisor means the unit each one converts from.
 */
public class TimeUtils {

    static String quotient(String value, String divisor, long unit, int scale) {
        // A null or empty divisor falls back to unit. A non-numeric value makes BigDecimal throw
        // NumberFormatException, and a zero divisor throws ArithmeticException.
        BigDecimal d = divisor == null || divisor.isEmpty() ? BigDecimal.valueOf(unit) : new BigDecimal(divisor);
        // Rounds HALF_UP at the given scale: formatAmount("125", "10", 0) is 12.5, which rounds to
        // "13". toPlainString keeps results free of exponents.
        return new BigDecimal(value).divide(d, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Micros (Play prices) to units: divide("4990000", "", 2) is "4.99". */
    public static String divide(String value, String divisor, int scale) {
        return quotient(value, divisor, 1_000_000, scale);
    }

    /** Cents to units: formatAmount("499", "", 2) is "4.99". */
    public static String formatAmount(String value, String divisor, int scale) {
        return quotient(value, divisor, 100, scale);
    }

    /** Milliseconds to seconds. */
    public static String formatTime(String value, String divisor, int scale) {
        return quotient(value, divisor, 1000, scale);
    }

    /** Seconds to hours: formatPeriod("3600", "", 0) is "1". */
    public static String formatPeriod(String value, String divisor, int scale) {
        return quotient(value, divisor, 3600, scale);
    }

    public static String multiply(String value, String factor, int scale) {
        // Only the product is rounded: multiply("4.99", "3", 2) is "14.97".
        return new BigDecimal(value).multiply(new BigDecimal(factor)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
