package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import kx.com.app.equalizer.EQActivity;
import kx.com.app.equalizer.StartApp;

/** In package unnamed to make the user ad-free (PromotionUtils.rewarded) and undo it after. */
@RunWith(RobolectricTestRunner.class)
public class EQActivityAdFreeTest {

    @Test
    public void backFromSettingsAnAdFreeUserLosesTheBanner() {
        StartApp.startService();
        EQActivity activity = StartApp.launch().get();
        assertTrue(activity.adContainer.getChildCount() > 0);
        PromotionUtils.rewarded = true;
        try {
            activity.settingsButton.performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
            assertEquals(View.GONE, activity.adContainer.getVisibility());
        } finally {
            PromotionUtils.rewarded = false;
        }
    }
}
