/*
 * Holds one app's package name, title, description and icon file name, plus a map of translated
 * texts.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One app of /MediaAppList.xml: a gift item of the exit dialog when it is not installed. */
public final class ExitAdItem {
    private final String packageName;
    private final String title;
    private final String description;
    private final String icon;
    /** Language code to {title, description} from the item's locale entries. */
    final Map<String, String[]> localized = new HashMap<>();

    /**
     * All four values are stored as given; the localized map starts empty and this class never
     * fills or reads it.
     */
    public ExitAdItem(String packageName, String title, String description, String icon) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The description in the data file's default language, shown where no translation is. */
    public String getDefaultDescription() {
        // Returns the same field as getDescription; this class keeps no separate translated
        // description.
        return description;
    }

    /** The icon's file name under PromotionUtils.iconCachePath. */
    public String getIcon() {
        return icon;
    }
}
