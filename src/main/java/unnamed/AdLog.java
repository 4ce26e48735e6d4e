/*
 * Writes ads errors, with their stack trace, to the error log under one fixed tag.
 */
package unnamed;

import android.util.Log;

/** The ads code's log. */
public final class AdLog {
    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
