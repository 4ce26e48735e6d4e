/*
 * Drives an array of marquee views from the stored preferences and the play state. updateMarquee
 * is the one path through the class: startPreview and stopPreview only forward to it. Each call
 * pushes every stored setting onto each view, then starts or stops that view. The other static
 * methods send Back to a callback, posting it on an attached view's queue. They also switch
 * floating off when the overlay permission screen returns without the permission.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.coocent.marquee.MarqueeSweepGradientView;

/** Runs the marquee views with the stored settings of the "setting_preference" preferences. */
public class MarqueeEffectHelper {
    /**
     * Fallbacks that applySettings uses when no width or speed has been stored.
     */
    private static final int DEFAULT_WIDTH = 2;
    private static final int DEFAULT_SPEED = 5;

    public interface BackCallback {
        void onBackPressed();
    }

    /**
     * Runs the views while music plays and the marquee is switched on, else stops them. Stopped
     * views are hidden unless keepVisible.
     */
    public static void updateMarquee(Context context, MarqueeSweepGradientView[] views, boolean isPlaying, boolean keepVisible) {
        // Both conditions must hold, so a playing track with the marquee switched off leaves the
        // views stopped.
        boolean run = isPlaying && SettingsUtil.isMarqueeEnabled(context);
        for (MarqueeSweepGradientView view : views) {
            if (view == null) continue;
            // Settings are reapplied on every update, so a change saved between calls reaches the
            // views at the next call.
            applySettings(context, view);
            // Running views are always visible; stopped ones stay visible only with keepVisible.
            view.setVisibility(run || keepVisible ? View.VISIBLE : View.INVISIBLE);
            if (run) {
                view.start();
            } else {
                view.stop();
            }
        }
    }

    /** The settings dialog's preview: runs the views as if music played when run is set. */
    public static void startPreview(Context context, MarqueeSweepGradientView[] views, boolean run, boolean keepVisible) {
        // run is passed as isPlaying, so the stored switch still gates the preview: with the
        // marquee switched off, the preview stays stopped.
        updateMarquee(context, views, run, keepVisible);
    }

    /** Ends the preview: the views go back to following the music. */
    public static void stopPreview(Context context, MarqueeSweepGradientView[] views, boolean isPlaying, boolean keepVisible) {
        updateMarquee(context, views, isPlaying, keepVisible);
    }

    /** Sets the stored width, speed, colours and radii on a view. */
    public static void applySettings(Context context, MarqueeSweepGradientView view) {
        SharedPreferences prefs = SettingsUtil.prefs(context);
        view.setWidth(prefs.getInt("marquee_width", DEFAULT_WIDTH));
        view.setBaseRotate(prefs.getInt("marquee_speed", DEFAULT_SPEED));
        view.setColors(ColorStore.getInstance(context).getGradientColors());
        view.setRadiusTopIn(prefs.getInt("marquee_radian", MarqueeSettings.getDefaultRadian()));
        view.setRadiusTopOut(prefs.getInt("marquee_radian_top_out", MarqueeSettings.getDefaultRadianTopOut()));
        view.setRadiusBottomIn(prefs.getInt("marquee_radian_bottom_in", MarqueeSettings.getDefaultRadianBottomIn()));
        view.setRadiusBottomOut(prefs.getInt("marquee_radian_bottom_out", MarqueeSettings.getDefaultRadianBottomOut()));
    }

    /** Hands Back on to the callback, posted on the anchor view while that is attached. */
    public static void handleBackPressed(Activity activity, View anchor, final BackCallback callback) {
        if (callback == null) return;
        // Without an attached anchor, the callback runs at once instead of being queued on a view
        // that may never attach.
        if (anchor == null || !anchor.isAttachedToWindow()) {
            callback.onBackPressed();
            return;
        }
        anchor.post(new Runnable() {
            @Override
            public void run() {
                callback.onBackPressed();
            }
        });
    }

    /** Back from the overlay permission screen without the permission: floating stays off. */
    public static void onActivityResult(Activity activity, int requestCode) {
        // Floating is switched off only when this request code returns and the permission is still
        // missing; a granted permission leaves the setting as it was.
        if (requestCode == OverlayPermissionHelper.REQUEST_CODE && !OverlayPermissionHelper.getInstance().hasPermission(activity)) {
            SettingsUtil.setFloatingEnabled(activity, false);
        }
    }
}
