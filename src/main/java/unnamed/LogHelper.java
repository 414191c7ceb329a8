/*
 * Passes tag, message and throwable straight to Android's error log.
 */
package unnamed;

import android.util.Log;

/** Logs errors. */
public final class LogHelper {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
