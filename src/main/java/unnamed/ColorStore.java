/*
 * Reads and writes the marquee colour list as one JSON array of name and color objects under a
 * single key. One instance is kept per application context and is replaced when a different one
 * arrives. getGradientColors turns the stored strings into colour ints for drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import music.volume.equalizer.R;

/** The marquee colours, kept as JSON in the "setting_preference" preferences. */
public class ColorStore {
    private static final String KEY = "marquee_colors";
    private static final String[] DEFAULT_COLORS = {"#FFFF3D00", "#FF2979FF"};
    private static ColorStore instance;
    private final Context context;

    private ColorStore(Context context) {
        this.context = context;
    }

    public static synchronized ColorStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Only the application context is kept, so the instance holds no activity.
        if (instance == null || instance.context != app) instance = new ColorStore(app);
        return instance;
    }

    /** The stored colours; two default ones, "<marquee_color> 1" and "2", when none are stored. */
    public ArrayList<ColorItem> getColors() {
        ArrayList<ColorItem> items = new ArrayList<>();
        String json = SettingsUtil.prefs(context).getString(KEY, null);
        try {
            // With no stored value, the text parsed is an empty array, and the defaults are added
            // below.
            JSONArray array = new JSONArray(json != null ? json : "[]");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                items.add(item(object.getString("name"), object.getString("color")));
            }
        } catch (JSONException e) {
            // A malformed entry discards everything read so far. Defaults are added only when
            // nothing was ever stored, so a stored but unreadable list comes back empty.
            items.clear();
        }
        // A stored empty array "[]" stays empty; only a missing key brings the defaults.
        if (json == null) {
            String name = context.getString(R.string.marquee_color);
            for (int i = 0; i < DEFAULT_COLORS.length; i++) {
                items.add(item(name + " " + (i + 1), DEFAULT_COLORS[i]));
            }
        }
        return items;
    }

    public void saveColors(List<ColorItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (ColorItem item : items) {
                array.put(new JSONObject().put("name", item.getName()).put("color", item.getColor()));
            }
        } catch (JSONException e) {
            // The names are literals and the values are strings, so put has nothing to reject
            // here.
            throw new IllegalStateException(e);
        }
        SettingsUtil.prefs(context).edit().putString(KEY, array.toString()).apply();
    }

    /** The stored colours for a sweep gradient, the first one repeated at the end to close the loop. */
    public int[] getGradientColors() {
        List<ColorItem> items = getColors();
        int[] colors = new int[items.size() + 1];
        for (int i = 0; i < items.size(); i++) {
            colors[i] = Color.parseColor(items.get(i).getColor());
        }
        // Closes the loop. With an empty stored list the array holds a single 0.
        colors[items.size()] = colors[0];
        return colors;
    }

    private static ColorItem item(String name, String color) {
        ColorItem item = new ColorItem();
        item.setName(name);
        item.setColor(color);
        return item;
    }
}
