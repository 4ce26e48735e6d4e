/*
 * Opens this app's own launch screen from any context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class EqualizerHelper {

    /** Opens the equalizer screen, where the equalizer can be turned on. */
    public static void showTurnOnHint(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher activity, and then nothing opens.
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
