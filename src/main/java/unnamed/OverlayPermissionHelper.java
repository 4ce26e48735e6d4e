/*
 * A single shared instance checks and requests the permission. requestPermission starts the system
 * screen for a result with REQUEST_CODE, which MarqueeEffectHelper.onActivityResult matches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Checks and requests the permission to draw over other apps, which the floating marquee needs. */
public class OverlayPermissionHelper {
    /** The request code of the system screen; its result comes back through onActivityResult. */
    public static final int REQUEST_CODE = 1;
    private static final OverlayPermissionHelper INSTANCE = new OverlayPermissionHelper();

    public static OverlayPermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context) {
        // A null context gives false; before Android M the permission is granted at install, so
        // any context gives true.
        return context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context));
    }

    /** Opens the system screen where the user grants the permission. */
    public void requestPermission(Activity activity, int dialogTheme) {
        // Below Android M nothing is started, so no result comes back for REQUEST_CODE.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        // The package URI makes the screen open on this app's entry.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
