/*
 * Writes one local log entry for each shown page, keyed by the page's simple class name and the
 * given kind; page must not be null.
 */
package app.track;

import android.app.Activity;

import app.chat.LocalLogger;

/**
 * Records that a page was shown, by its class name and kind, in the local log.
 */
public class PageTracker {

    public static void track(Activity page, String kind) {
        LocalLogger.getInstance().log(LocalLogger.LogBizType.other, 0, page.getClass().getSimpleName(), kind);
    }
}
