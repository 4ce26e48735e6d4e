/*
 * Holds five immutable colour ints for the media apps panel. RecommendStyleBuilder produces them
 * through build(), and SidebarHelper reads them: the two backgrounds for the panel and title,
 * installTextColor for the title text, and installButtonColor or defaultIconColor for each row.
 */
package unnamed;

/**
 * Colours of the recommended (media) apps panel.
 */
public class RecommendStyle {
    public final int installButtonColor;
    public final int installTextColor;
    public final int titleBackgroundColor;
    public final int backgroundColor;
    public final int defaultIconColor;

    public RecommendStyle(int installButtonColor, int installTextColor, int titleBackgroundColor,
                          int backgroundColor, int defaultIconColor) {
        this.installButtonColor = installButtonColor;
        this.installTextColor = installTextColor;
        this.titleBackgroundColor = titleBackgroundColor;
        this.backgroundColor = backgroundColor;
        this.defaultIconColor = defaultIconColor;
    }
}
