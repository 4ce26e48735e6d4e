/*
 * Checks MarqueeEffectHelper's static entry points against stored preferences. updateMarquee
 * applies the width, speed, corner and colours from "setting_preference" and ColorStore to the
 * title views, and runs them only while its third argument is true and the marquee is enabled.
 * handleBackPressed defers the back action through a post, and onActivityResult clears the
 * floating flag when overlay permission was refused.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.coocent.marquee.MarqueeSweepGradientView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarqueeEffectHelperTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void titleMarqueeRunsWithTheStoredSettingsOnlyWhileMusicPlays() {
        // apply updates the in-memory preferences at once, so updateMarquee sees these values
        // straight away.
        activity.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("marquee_enable", true).putInt("marquee_width", 7)
                .putInt("marquee_speed", 9).putInt("marquee_radian_bottom_out", 30).apply();
        ColorStore store = ColorStore.getInstance(activity);
        List<ColorItem> colors = store.getColors();
        // Only the second stored colour changes; the first keeps whatever ColorStore started with.
        colors.get(1).setColor("#80112233");
        store.saveColors(colors);
        MarqueeSweepGradientView view = new MarqueeSweepGradientView(activity);
        // The null slot shows that updateMarquee skips missing views instead of failing.
        MarqueeSweepGradientView[] views = {view, null};

        MarqueeEffectHelper.updateMarquee(activity, views, true, false);
        assertTrue(view.isRunning());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(7, view.getMarqueeWidth());
        assertEquals(9, view.getBaseRotate());
        assertEquals(30, view.getRadii()[3]);
        int first = view.getColors()[0];
        // Two stored colours become three gradient stops, with the first repeated at the end.
        assertArrayEquals(new int[]{first, 0x80112233, first}, view.getColors());

        MarqueeEffectHelper.updateMarquee(activity, views, false, false);
        assertFalse(view.isRunning());
        // When the third argument is false, the view is stopped and made invisible.
        assertEquals(View.INVISIBLE, view.getVisibility());

        SettingsUtil.setMarqueeEnabled(activity, false);
        MarqueeEffectHelper.updateMarquee(activity, views, true, false);
        // A disabled marquee stays off even while music plays.
        assertFalse(view.isRunning());
    }

    @Test
    public void backIsHandedOnAfterThePostAndARefusedOverlayClearsFloating() {
        List<String> calls = new ArrayList<>();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        MarqueeEffectHelper.handleBackPressed(activity, anchor, () -> calls.add("back"));
        // Nothing runs synchronously; the callback waits for the main looper.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("back"), calls);

        SettingsUtil.setFloatingEnabled(activity, true);
        ShadowSettings.setCanDrawOverlays(false);
        // Delivers the overlay request's result while the permission is still refused.
        MarqueeEffectHelper.onActivityResult(activity, OverlayPermissionHelper.REQUEST_CODE);
        assertFalse(SettingsUtil.isFloatingEnabled(activity));
    }
}
