/*
 * Keeps the equalizer settings in the default SharedPreferences, one key per setting, with band
 * levels packed into one comma-separated string; each save uses apply, so the write finishes in
 * the background while later loads already see the new value. Premium is asked of the billing
 * check with PREMIUM_PRODUCT.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import billing.BillingStandIn;

/**
 * The equalizer's saved settings, and whether premium was bought.
 */
public class EqualizerUtils {
    public static final String PREMIUM_PRODUCT = "premium";
    public static final String KEY_SWITCH = "band_switch";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isPremium(Context context) {
        return BillingStandIn.isPurchased(context, PREMIUM_PRODUCT);
    }

    /**
     * Writes the levels in order, so {300, -100, 0} becomes "300,-100,0"; an empty array writes an
     * empty string.
     */
    public static void saveBandLevels(Context context, int[] levels) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < levels.length; i++) {
            text.append(i == 0 ? "" : ",").append(levels[i]);
        }
        prefs(context).edit().putString("band_levels", text.toString()).apply();
    }

    /** The saved levels of the first count bands; bands never saved are 0. */
    public static int[] loadBandLevels(Context context, int count) {
        int[] levels = new int[count];
        String text = prefs(context).getString("band_levels", "");
        // An empty string would split into one empty piece and fail to parse, so it is treated as
        // no saved bands.
        String[] saved = text.isEmpty() ? new String[0] : text.split(",");
        // Stops at whichever is shorter: with "100,-200" saved and count 3 the result is {100,
        // -200, 0}.
        for (int i = 0; i < count && i < saved.length; i++) {
            levels[i] = Integer.parseInt(saved[i]);
        }
        return levels;
    }

    public static void saveBass(Context context, int strength) {
        prefs(context).edit().putInt("bass_strength", strength).apply();
    }

    public static int loadBass(Context context) {
        return prefs(context).getInt("bass_strength", 0);
    }

    public static void saveVirtualizer(Context context, int strength) {
        prefs(context).edit().putInt("virtualizer_strength", strength).apply();
    }

    public static int loadVirtualizer(Context context) {
        return prefs(context).getInt("virtualizer_strength", 0);
    }

    public static void saveMode(Context context, int mode) {
        prefs(context).edit().putInt("reverb_mode", mode).apply();
    }

    public static int loadMode(Context context) {
        return prefs(context).getInt("reverb_mode", 0);
    }

    /**
     * KEY_SWITCH stores a band count, and loadSwitch gives 5 until one is saved.
     */
    public static void saveSwitch(Context context, int bandCount) {
        prefs(context).edit().putInt(KEY_SWITCH, bandCount).apply();
    }

    public static int loadSwitch(Context context) {
        return prefs(context).getInt(KEY_SWITCH, 5);
    }
}
