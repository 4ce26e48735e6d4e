/*
 * Drives the floating marquee views. Each view that is shown gets the stored marquee settings,
 * becomes visible, starts and is added to a weakly held set. Hiding a view stops it, and release
 * stops every view still in the set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.coocent.marquee.MarqueeSmallCircleView;
import com.coocent.marquee.MarqueeSweepGradientView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Shows and hides the floating marquee views, and stops them all on release. */
public class FloatingHelper {
    /**
     * Weak keys let a view that nothing else holds be collected without release; a hidden view
     * stays in the set until release runs or the view is collected.
     */
    private static final Set<MarqueeSweepGradientView> views = Collections.newSetFromMap(new WeakHashMap<MarqueeSweepGradientView, Boolean>());

    /** Shows the small circle in the marquee colours while the floating marquee is on. */
    public static void setup(Activity activity, MarqueeSmallCircleView circleView, boolean show) {
        if (circleView == null) return;
        // The view shows only when the caller asks for it and both the floating setting and the
        // overlay permission allow it.
        applyFloatingView(activity, circleView, show && SettingsUtil.isFloatingEnabled(activity)
                && OverlayPermissionHelper.getInstance().hasPermission(activity));
    }

    /** Shows the view running with the stored marquee settings, or hides and stops it. */
    public static void applyFloatingView(Activity activity, MarqueeSweepGradientView view, boolean show) {
        MarqueeEffectHelper.applySettings(activity, view);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            view.start();
            views.add(view);
        } else {
            view.stop();
        }
    }

    public static void release() {
        for (MarqueeSweepGradientView view : views) {
            view.stop();
        }
        views.clear();
    }
}
