/*
 * Runs the app in a Robolectric test the way the platform would. The service is created and bound
 * by hand, and its binder is registered so that the activity's bindService receives it. Then the
 * launcher activity is set up, given window focus and drawn to PNG files. The static helpers also
 * serve other tests: settle, idle and await advance the paused main looper, touch sends synthetic
 * events, and resetStandIns clears shared static state. startService must run before launch, since
 * the activity binds while it is being laid out.
 */
package kx.com.app.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import billing.BillingStandIn;
import com.google.android.gms.ads.MobileAds;

import unnamed.EqualizerServiceInterface;
import unnamed.PromotionUtils;

/**
 * Starts the app as Android would: EQService created and bound, EQActivity launched from the
 * launcher intent with its window focused. Run: mvn -B test -Dtest=StartApp
 * It prints the texts on the screen and saves screenshots of both faces, target/eqactivity.png
 * (sliders) and target/eqactivity-knobs.png (knobs), after a tap on the flip button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The running service and its binder. */
    public static EQService service;
    public static EqualizerServiceInterface binder;

    /**
     * Calls onBind directly rather than going through bindService, so the same IBinder object is
     * both wrapped for the test and registered for the activity. Calling this again replaces
     * service and binder with new instances.
     */
    public static void startService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(EQService.class).create().get();
        IBinder serviceBinder = service.onBind(new Intent(app, EQService.class));
        binder = EqualizerServiceInterface.EqualizerServiceStub.asInterface(serviceBinder);
        // Robolectric hands this binder to every bindService for EQService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, EQService.class), serviceBinder);
    }

    public static ActivityController<EQActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package's launcher intent, so the activity starts with the same action and
        // category it would get from the home screen.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static ActivityController<EQActivity> launch(Intent intent) {
        // setup() drives create, start, post-create, resume and visible in order, but work posted
        // during them stays queued on the paused main looper until settle runs it.
        ActivityController<EQActivity> controller = Robolectric.buildActivity(EQActivity.class, intent).setup();
        // The screen binds once it is laid out (polled every 50 ms), then refreshes on focus.
        settle();
        // Focus comes after the first settle so that the refresh on focus finds the screen already
        // bound.
        controller.windowFocusChanged(true);
        settle();
        return controller;
    }

    public static void settle() {
        // Advances the main looper's clock by 100 ms and runs everything due by then, which covers
        // two rounds of a 50 ms poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for work that ends on a background thread (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each sleep, so it returns at once if the condition already
        // holds. After 1000 rounds of 10 ms it simply returns without failing, and the caller's
        // next assertion reports the timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event gets the same down and event time and no meta state, and it is not recycled
        // after dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Nothing paid, no reward, no ad fill and no gift items: the stand-ins' state between tests. */
    public static void resetStandIns() {
        BillingStandIn.setPaidForTest(false);
        // rewarded has no setter, so it is cleared by reflection; renaming that field makes this
        // throw at run time.
        ReflectionHelpers.setStaticField(PromotionUtils.class, "rewarded", false);
        MobileAds.setFillForTest(false);
        PromotionUtils.setExitAds(null);
    }

    public static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree of a
        // hidden group is skipped.
        if (!view.isShown()) {
            return;
        }
        // Texts print in depth-first child order, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void startApp() throws Exception {
        startService();
        EQActivity activity = launch().get();
        screenshot(activity, "target/eqactivity.png");
        // After the tap, one second of main-looper time lets posted and animated work run before
        // the second capture.
        activity.visualizerButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(activity, "target/eqactivity-knobs.png");
    }

    public static void screenshot(EQActivity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("EQActivity, texts on the screen:");
        printTexts(decor);
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
