/*
 * The three hooks do nothing here, so screens without the knob can ignore them.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Holds the volume boost hooks that a screen with the boost knob
 * overrides, and the colours that the media apps panel (SidebarHelper) is drawn with.
 */
public class BaseActivity extends AppCompatActivity {

    public void onVolumeBoostTouch(boolean touching) {
    }

    public void onVolumeBoostEnableChanged(boolean enabled) {
    }

    public void onVolumeBoostValueChanged(int value) {
    }

    /**
     * Builds a fresh default style on every call; a screen overrides this to change the panel's
     * colours.
     */
    public RecommendStyle getRecommendStyle() {
        return new RecommendStyleBuilder().build();
    }
}
