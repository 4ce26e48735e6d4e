/*
 * Reads and writes three marquee settings in private shared preferences: the marquee switch, the
 * floating switch and the floating mode. Writes go through apply(), so they are saved
 * asynchronously, and both switches read as false until set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The marquee's switches, kept in the "setting_preference" preferences. */
public class SettingsUtil {
    public static final String PREFS = "setting_preference";
    private static final String MARQUEE_ENABLE = "marquee_enable";
    private static final String FLOATING_ENABLE = "marquee_floating_enable";
    private static final String FLOATING_MODE = "marquee_floating_mode";

    /** Stores the floating mode, and the floating flag when none is stored yet. */
    public static void setup(Context context, int floatingMode, boolean floatingEnabled) {
        SharedPreferences prefs = prefs(context);
        // One editor carries both writes, so the mode and a first floating flag are applied
        // together.
        SharedPreferences.Editor editor = prefs.edit().putInt(FLOATING_MODE, floatingMode);
        // A stored floating flag is never overwritten here, so calling setup() again keeps the
        // earlier choice, while the mode is replaced on every call.
        if (!prefs.contains(FLOATING_ENABLE)) editor.putBoolean(FLOATING_ENABLE, floatingEnabled);
        editor.apply();
    }

    public static boolean isMarqueeEnabled(Context context) {
        return prefs(context).getBoolean(MARQUEE_ENABLE, false);
    }

    public static void setMarqueeEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(MARQUEE_ENABLE, enabled).apply();
    }

    public static boolean isFloatingEnabled(Context context) {
        return prefs(context).getBoolean(FLOATING_ENABLE, false);
    }

    public static void setFloatingEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(FLOATING_ENABLE, enabled).apply();
    }

    public static void setFloatingMode(Context context, int mode) {
        prefs(context).edit().putInt(FLOATING_MODE, mode).apply();
    }

    /** The floating marquee is a form of the marquee, so it is allowed only while that is on. */
    public static boolean isFloatingAllowed(Context context) {
        return isMarqueeEnabled(context);
    }

    /**
     * Package-private, so other classes in the package reach the same preferences file by name.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
