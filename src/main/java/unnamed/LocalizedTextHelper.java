/*
 * Builds maps from the app list's default texts to their translations in the current language. It
 * then sets a TextView from such a map, using a given fallback text when the map has no entry.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Shows an app list text in the user's language where the data file translates it. */
public final class LocalizedTextHelper {
    private LocalizedTextHelper() {
    }

    /** Default-language title to translated title, for the context's language. */
    public static Map<String, String> getTitles(Context context) {
        return translations(context, 0);
    }

    /** Default-language description to translated description, for the context's language. */
    public static Map<String, String> getDescriptions(Context context) {
        return translations(context, 1);
    }

    public static void setTitle(TextView view, Map<String, String> titles, String title, String fallback) {
        setText(view, titles, title, fallback);
    }

    public static void setDescription(TextView view, Map<String, String> descriptions, String description, String fallback) {
        setText(view, descriptions, description, fallback);
    }

    private static void setText(TextView view, Map<String, String> texts, String key, String fallback) {
        String text = texts.get(key);
        view.setText(text != null ? text : fallback);
    }

    private static Map<String, String> translations(Context context, int field) {
        // Only the language of the first configured locale counts; its region is ignored.
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        Map<String, String> texts = new HashMap<>();
        for (ExitAdItem item : PromotionUtils.getAppList()) {
            String[] localized = item.localized.get(language);
            // Slot 0 of each language's array holds the title and slot 1 the description; a
            // missing language or slot leaves the text out, so setText shows the fallback.
            if (localized != null && localized[field] != null) {
                // Example: for language de, a title Music whose slot 0 is Musik gives the entry
                // Music to Musik; a later item with the same title overwrites that entry.
                texts.put(field == 0 ? item.getTitle() : item.getDescription(), localized[field]);
            }
        }
        return texts;
    }
}
