/*
 * Owns one LoudnessEnhancer on an audio session. It remembers the level and the session so the
 * enhancer can be rebuilt after release. VolumeBoostSupport keeps the enabled flag and the gain in
 * the default SharedPreferences, under the keys that SongInfoController listens for. Until
 * initialize is called, setLevel only stores the level and setEnabled(false) does nothing.
 */
package unnamed;

import android.content.Context;
import android.media.audiofx.LoudnessEnhancer;
import android.preference.PreferenceManager;

/**
 * Volume boost: a LoudnessEnhancer whose gain in millibels is the boost value 0..1000.
 */
public class VolumeBoostEffect {
    private LoudnessEnhancer enhancer;
    private int level;
    private int audioSession;

    public void initialize(boolean enabled, int level, int audioSession) {
        this.audioSession = audioSession;
        enhancer = new LoudnessEnhancer(audioSession);
        // The gain is set before the enhancer is enabled, so it is already in place when the
        // enhancer is switched on.
        update(level, enabled);
    }

    public void setEnabled(boolean enabled) {
        // After a release, enabling rebuilds the enhancer on the remembered session and level.
        // Disabling while released does nothing.
        if (enhancer == null && enabled) {
            // released when a player closed its session: turning it on opens it again
            initialize(true, level, audioSession);
        } else if (enhancer != null) {
            enhancer.setEnabled(enabled);
        }
    }

    public void setLevel(int level) {
        // The level is stored even while released, so a later rebuild uses it. setTargetGain takes
        // millibels, so 1000 is 10 dB.
        this.level = level;
        if (enhancer != null) {
            enhancer.setTargetGain(level);
        }
    }

    public void update(int level, boolean enabled) {
        setLevel(level);
        setEnabled(enabled);
    }

    public void release() {
        if (enhancer != null) {
            enhancer.release();
            // A null field marks the effect as released, and setEnabled and setLevel check it
            // before touching the enhancer.
            enhancer = null;
        }
    }

    /** The saved volume boost settings: the gain, 0..1000 millibels. */
    public static class VolumeBoostSupport {
        private static final int MAX_VALUE = 1000;
        public static final String KEY_VALUE = "volume_boost_value";
        public static final String KEY_ENABLED = "volume_boost_enabled";

        public static int getMaxValue() {
            return MAX_VALUE;
        }

        public static int getValue(Context context) {
            // With nothing saved, the gain is 0 and the effect is disabled.
            return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_VALUE, 0);
        }

        public static void saveValue(Context context, int value) {
            // apply writes in the background, but listeners on the default preferences, such as
            // SongInfoController, are still told of the change.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_VALUE, value).apply();
        }

        public static boolean isEnabled(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ENABLED, false);
        }

        public static void saveEnabled(Context context, boolean enabled) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
        }

        /** The gain in dB, as the label beside the dB symbol shows it. */
        public static float toDisplayValue(int value) {
            // Converts millibels to decibels: 1000 gives 10.0 and 250 gives 2.5.
            return value / 100f;
        }
    }
}
