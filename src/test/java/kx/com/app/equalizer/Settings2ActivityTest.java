/*
 * Opens Settings2Activity under Robolectric, clicks its rows, and checks checkboxes, preferences,
 * started screens and visibility. Each click idles the main looper so listeners and posted work
 * finish before anything is asserted. Some tests change shared test hooks for billing, ad fill,
 * exit ads and the SDK level. The @After method and the try/finally blocks put these back so the
 * tests stay independent.
 */
package kx.com.app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;

import net.coocent.android.xmlparser.PrivacyActivity;
import net.coocent.android.xmlparser.widget.view.GiftBadgeActionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import billing.BillingStandIn;
import unnamed.ActionNames;
import unnamed.EqualizerUtils;
import unnamed.ExitAdItem;
import unnamed.PromotionUtils;
import unnamed.SettingsUtil;

@RunWith(RobolectricTestRunner.class)
public class Settings2ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from the last open() so a test can drive later lifecycle steps, such as pause and
     * resume.
     */
    private ActivityController<Settings2Activity> controller;

    private Settings2Activity open() {
        controller = Robolectric.buildActivity(Settings2Activity.class).setup();
        return controller.get();
    }

    private static void click(Settings2Activity activity, int id) {
        // Clicks the view, then runs queued main-looper work so the click's effects are visible.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Settings2Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @After
    public void resetStandIns() {
        // Runs after every test to reset the shared state that StartApp manages, so hooks set in
        // one test do not leak into the next.
        StartApp.resetStandIns();
    }

    @Test
    public void rowsFlipTheirBoxAndPreferenceAndTheServiceDropsItsNotification() {
        EQService service = Robolectric.setupService(EQService.class);
        Settings2Activity activity = open();
        // Each settings row is paired with its checkbox and, by index, with the preference key it
        // writes.
        int[][] rows = {
                {R.id.option_enable_notification, R.id.checkbox_enable_notification},
                {R.id.option_enable_vibration, R.id.checkbox_enable_vibration},
                {R.id.option_start_equalizer_from_notification, R.id.checkbox_start_equalizer_from_notification},
                {R.id.option_start_equalizer_first, R.id.checkbox_start_equalizer_first}};
        String[] keys = {"enable_notification", "enable_vibration", "start_equalizer_from_notification", "start_equalizer_first"};
        for (int i = 0; i < rows.length; i++) {
            CheckBox box = activity.findViewById(rows[i][1]);
            boolean was = box.isChecked();
            click(activity, rows[i][0]);
            assertEquals(keys[i], !was, box.isChecked());
            // The preference is read with the old value as the default, so a key that was never
            // written fails the check.
            assertEquals(keys[i], !was, PreferenceManager.getDefaultSharedPreferences(app).getBoolean(keys[i], was));
        }
        // Turning notifications off made the running service leave the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void premiumStaysOffUntilTheStoreAnswersPaid() {
        Settings2Activity activity = open();
        CheckBox box = activity.findViewById(R.id.checkbox_premium_purchase);
        click(activity, R.id.option_premium_purchase);
        // Without a paid answer, the click leaves both the box and the premium flag off.
        assertFalse(box.isChecked() || EqualizerUtils.isPremium(app));

        BillingStandIn.setPaidForTest(true);
        click(activity, R.id.option_premium_purchase);

        assertTrue(box.isChecked() && EqualizerUtils.isPremium(app));
        // A screen opened after the purchase hides the reward-ad row.
        assertFalse(shown(open(), R.id.premium_reward_ad_cons));
    }

    @Test
    public void earnedRewardHidesTheBannerAndTheAdRows() {
        Settings2Activity activity = open();
        assertTrue(shown(activity, R.id.layout_ad) && shown(activity, R.id.premium_layout));
        // With an ad available, clicking the reward row earns a reward that hides the banner, the
        // premium block and the row itself.
        MobileAds.setFillForTest(true);

        click(activity, R.id.premium_reward_ad_cons);

        assertFalse(shown(activity, R.id.layout_ad) || shown(activity, R.id.premium_layout)
                || shown(activity, R.id.premium_reward_ad_cons));
    }

    @Test
    public void inviteMoreAppsFeedbackAndPrivacyRowsOpenTheirScreens() {
        Settings2Activity activity = open();
        int[] rows = {R.id.invite_friend, R.id.more_app, R.id.option_feedback, R.id.option_privacy};
        List<String> opened = new ArrayList<>();
        for (int row : rows) {
            click(activity, row);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // Share is wrapped in a chooser, so its inner action is read. The other rows yield a
            // component class or a data URI.
            opened.add(inner != null ? inner.getAction() : intent.getComponent() != null
                    ? intent.getComponent().getClassName() : intent.getDataString());
        }
        assertEquals(List.of(Intent.ACTION_SEND, "market://search?q=Equalizer", "mailto:",
                PrivacyActivity.class.getName()), opened);
    }

    @Test
    public void backRowReturns61AndUpFinishes() {
        Settings2Activity activity = open();
        // The back row sets result code 61 before finishing, and the toolbar's Up item finishes
        // the screen as well.
        click(activity, R.id.back);
        assertEquals(61, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        Settings2Activity other = open();
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void giftItemShowsItsBadgeViewWhileThereAreGifts() {
        ArrayList<ExitAdItem> gifts = new ArrayList<>();
        // One exit ad makes the gift item visible with a badge view, and clicking it opens that
        // package's store page.
        gifts.add(new ExitAdItem("com.example.gift", "Gift", "", ""));
        PromotionUtils.setExitAds(gifts);
        Settings2Activity activity = open();
        MenuItem gift = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_gift);
        assertTrue(gift.isVisible() && gift.getActionView() instanceof GiftBadgeActionView);
        gift.getActionView().performClick();
        assertEquals("market://details?id=com.example.gift", shadowOf(app).getNextStartedActivity().getDataString());

        PromotionUtils.setExitAds(null);
        // Gift visibility is checked again on resume, so clearing the list and cycling pause and
        // resume hides the item.
        controller.pause().resume();

        assertFalse(gift.isVisible());
    }

    @Test
    public void exitBroadcastFinishesTheScreen() {
        Settings2Activity activity = open();

        // The exit broadcast, the same one EQService sends on destroy, finishes this screen.
        app.sendBroadcast(new Intent(ActionNames.ActionNameProvider.getInstance(app).getExitAction()));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void bubbleShowsWhileTheFloatingMarqueeIsOn() {
        // With overlay permission granted, the bubble follows the floating setting as read when
        // the screen opens.
        ShadowSettings.setCanDrawOverlays(true);
        SettingsUtil.setFloatingEnabled(app, true);
        assertTrue(shown(open(), R.id.layout_bubble));

        SettingsUtil.setFloatingEnabled(app, false);
        assertFalse(shown(open(), R.id.layout_bubble));
    }

    @Test
    public void premiumAndInviteRowsHideBelowTheMinimumSdk() {
        int sdk = Build.VERSION.SDK_INT;
        // At SDK 20 the premium and invite rows are hidden. The static field is restored in
        // finally because it outlives the test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 20);
        try {
            Settings2Activity activity = open();
            assertFalse(shown(activity, R.id.option_premium_purchase) || shown(activity, R.id.invite_layout));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
