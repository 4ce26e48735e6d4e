/*
 * Applied to a screen at setup so that all windows share black bars and the same volume key
 * behaviour.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;

/** Window set-up shared by the screens: dark bars, and the volume keys drive the music volume. */
public class ActivityInitializer {
    public static void init(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.BLACK);
        activity.getWindow().setNavigationBarColor(Color.BLACK);
        // Makes the volume keys change the music volume even when nothing is playing.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
