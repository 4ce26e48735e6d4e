/*
 * Sends each warning and its throwable to the Android log at warning level, under the LOTTIE tag.
 */
package unnamed;

import android.util.Log;

/** Logs the animation library's warnings. */
public final class WarningLog {
  public static final String TAG = "LOTTIE";

  public static void warning(String message, Throwable e) {
    Log.w(TAG, message, e);
  }
}
