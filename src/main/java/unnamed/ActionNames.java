/*
 * Builds every action string from one prefix: the app's package followed by ".action.". A package
 * p yields names like p.action.TOGGLE. The provider is a lazy, synchronized singleton, and the
 * first context passed fixes the prefix for the life of the process; later contexts are ignored.
 */
package unnamed;

import android.content.Context;

/**
 * Broadcast and intent action names of the equalizer, prefixed with the app's package so that
 * they stay unique on the device.
 */
public class ActionNames {

    public static class ActionNameProvider {
        /**
         * Created on the first getInstance call and never replaced.
         */
        private static ActionNameProvider instance;
        private final String prefix;

        private ActionNameProvider(Context context) {
            // The application context is used only to read the package name; no context is kept.
            prefix = context.getApplicationContext().getPackageName() + ".action.";
        }

        /**
         * synchronized keeps two threads from building separate instances on the first call.
         */
        public static synchronized ActionNameProvider getInstance(Context context) {
            if (instance == null) {
                instance = new ActionNameProvider(context);
            }
            return instance;
        }

        public String getToggleAction() {
            return prefix + "TOGGLE";
        }

        public String getCloseAction() {
            return prefix + "CLOSE";
        }

        public String previousAction() {
            return prefix + "PREVIOUS";
        }

        public String nextAction() {
            return prefix + "NEXT";
        }

        /**
         * The level actions carry the BASS_DOWN and BASS_UP names, so receivers must match those
         * strings.
         */
        public String levelDownAction() {
            return prefix + "BASS_DOWN";
        }

        public String levelUpAction() {
            return prefix + "BASS_UP";
        }

        public String virtualizerDownAction() {
            return prefix + "VIRTUALIZER_DOWN";
        }

        public String virtualizerUpAction() {
            return prefix + "VIRTUALIZER_UP";
        }

        public String getPresetChangedAction() {
            return prefix + "PRESET_CHANGED";
        }

        public String getBassChangedAction() {
            return prefix + "BASS_CHANGED";
        }

        public String getVirtualizerChangedAction() {
            return prefix + "VIRTUALIZER_CHANGED";
        }

        public String getEqStateAction() {
            return prefix + "EQ_STATE";
        }

        public String getExitAction() {
            return prefix + "EXIT";
        }

        public String getBandsChangedAction() {
            return prefix + "BANDS_CHANGED";
        }

        public String getUpdateAction() {
            return prefix + "UPDATE";
        }

        public String getVolumeBoostOffAction() {
            return prefix + "VOLUME_BOOST_OFF";
        }

        public String getPremiumChangedAction() {
            return prefix + "PREMIUM_CHANGED";
        }
    }
}
