/*
 * Registers and unregisters one receiver for both player broadcast actions. The secondary calls do
 * the same as the primary ones but do nothing for a null receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers the now-playing receiver for the players' metadata and play state broadcasts.
 */
public class MainReceiverHolder {
    private static final String[] PLAYER_ACTIONS = {"com.android.music.metachanged",
            "com.android.music.playstatechanged"};

    public void registerPrimary(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        // One filter holds both actions, so a single registration receives both broadcasts.
        for (String action : PLAYER_ACTIONS) {
            filter.addAction(action);
        }
        context.registerReceiver(receiver, filter);
    }

    public void registerSecondary(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            registerPrimary(context, receiver);
        }
    }

    public void unregisterPrimary(Context context, BroadcastReceiver receiver) {
        // The platform throws IllegalArgumentException when the receiver is not registered, so
        // each unregister needs a matching earlier register.
        context.unregisterReceiver(receiver);
    }

    public void unregisterSecondary(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            unregisterPrimary(context, receiver);
        }
    }
}
