/*
 * Passes straight through to the equalizer screen. One intent, limited to this app's package, is
 * both broadcast and used to start the screen, and then this activity finishes.
 */
package kx.com.app.equalizer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the notification: passes on to the equalizer screen, which then shows the face the
 * start_equalizer_from_notification setting chooses.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent("music.volume.equalizer.EQActivity").setPackage(getPackageName());
        // A screen already open hears it as a broadcast.
        sendBroadcast(intent);
        startActivity(intent);
        // Finishing leaves nothing of this screen behind.
        finish();
    }
}
