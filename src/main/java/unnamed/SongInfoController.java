/*
 * Keeps the latest title and artist from player metadata broadcasts and re-sends their playing
 * flag under the app's play state action. It also forwards volume boost preference changes to two
 * optional listeners. This class never registers its receiver itself; callers get it through
 * primaryReceiver and register it. start and stop add and remove the preference listener on the
 * default SharedPreferences, so each start needs a matching stop.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Now playing: the title and artist from players' metadata broadcasts, and their play state,
 * passed on as PlayStateActions' action. Also follows the volume boost settings the screen saves.
 */
public class SongInfoController implements SharedPreferences.OnSharedPreferenceChangeListener {

    public interface OnLevelChangedListener {
        void onLevelChanged(int level);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(boolean enabled);
    }

    private final Context context;
    private String songTitle = "";
    private String songArtist = "";
    private OnLevelChangedListener levelListener;
    private OnSwitchChangedListener switchListener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a track extra leaves title and artist as they were. One with a
            // track but no artist resets the artist, so an earlier artist never stays beside a new
            // title.
            if (intent.hasExtra("track")) {
                songTitle = intent.getStringExtra("track");
                songArtist = intent.hasExtra("artist") ? intent.getStringExtra("artist") : "";
            }
            // The flag goes out as isPlaying. getBooleanExtra gives false when the playing extra
            // holds a non-boolean value.
            if (intent.hasExtra("playing")) {
                context.sendBroadcast(new Intent(PlayStateActions.Companion.getPlayStateAction(context))
                        .putExtra("isPlaying", intent.getBooleanExtra("playing", false)));
            }
        }
    };

    public SongInfoController(Context context, AudioEffectController audioEffect) {
        this.context = context;
    }

    public void start() {
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }

    public void stop() {
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only the two volume boost keys are passed on, and each is read fresh from preferences.
        // Any other key, or a boost key with no listener set for it, is dropped.
        if (VolumeBoostEffect.VolumeBoostSupport.KEY_VALUE.equals(key) && levelListener != null) {
            levelListener.onLevelChanged(VolumeBoostEffect.VolumeBoostSupport.getValue(context));
        } else if (VolumeBoostEffect.VolumeBoostSupport.KEY_ENABLED.equals(key) && switchListener != null) {
            switchListener.onSwitchChanged(VolumeBoostEffect.VolumeBoostSupport.isEnabled(context));
        }
    }

    /**
     * Only one listener of each kind is held: a new one replaces the old, and null stops the
     * callbacks.
     */
    public void setOnLevelChangedListener(OnLevelChangedListener listener) {
        levelListener = listener;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        switchListener = listener;
    }

    public String songTitle() {
        return songTitle;
    }

    public String songArtist() {
        return songArtist;
    }

    /** The receiver for the players' broadcasts in the app's main process. */
    public BroadcastReceiver primaryReceiver() {
        return receiver;
    }

    /** Another process follows no player. */
    public BroadcastReceiver secondaryReceiver() {
        // Callers get null here and must check for it before registering.
        return null;
    }
}
