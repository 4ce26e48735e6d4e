/*
 * Starts from default colours, lets any of the five be replaced in any order, and copies the
 * current values into an immutable RecommendStyle on build(), so later changes don't affect a
 * style already built.
 */
package unnamed;

import android.graphics.Color;

public class RecommendStyleBuilder {
    public int installButtonColor = Color.rgb(33, 150, 243);
    public int installTextColor = Color.WHITE;
    public int titleBackgroundColor = Color.rgb(48, 48, 48);
    public int backgroundColor = Color.rgb(33, 33, 33);
    public int defaultIconColor = Color.GRAY;

    public void setInstallButtonColor(int color) {
        installButtonColor = color;
    }

    public void setInstallTextColor(int color) {
        installTextColor = color;
    }

    public void setTitleBackgroundColor(int color) {
        titleBackgroundColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setDefaultIconColor(int color) {
        defaultIconColor = color;
    }

    public RecommendStyle build() {
        // The argument order must match the RecommendStyle constructor, because all five are plain
        // ints and a swap would still compile.
        return new RecommendStyle(installButtonColor, installTextColor, titleBackgroundColor, backgroundColor, defaultIconColor);
    }
}
