/*
 * Writes debug messages to Logcat under the app's single tag.
 */
package unnamed;

import android.util.Log;

public class AppLogger {
    public static final String TAG = "Equalizer";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
