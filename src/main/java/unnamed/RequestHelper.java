/*
 * Asks at most once, only on Android O and later, to open the app's notification settings while
 * notifications are off. The ask is recorded in the default shared preferences, and the result
 * comes back to the activity under REQUEST_NOTIFICATION_SETTINGS, which isHandled() recognises.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * The service shows its state in a notification. When the app's notifications are off, the
 * screen asks once to turn them on in the system settings; on return it pushes its state to the
 * service again so that the notification shows.
 */
public class RequestHelper {
    public static final int REQUEST_NOTIFICATION_SETTINGS = 1207;
    public static final String KEY_ASKED = "notification_settings_asked";

    public static void request(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE exists only from O, so older
        // versions return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || preferences.getBoolean(KEY_ASKED, false)
                || NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        // The flag is stored before the launch, so a failed launch or a refusal still counts as
        // asked and is never repeated.
        preferences.edit().putBoolean(KEY_ASKED, true).apply();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivityForResult(intent, REQUEST_NOTIFICATION_SETTINGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isHandled(Activity activity, int requestCode) {
        return requestCode == REQUEST_NOTIFICATION_SETTINGS;
    }
}
