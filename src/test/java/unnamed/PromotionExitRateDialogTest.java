/*
 * Tests the exit rating dialog that PromotionUtils.showExitDialog adds as a tagged fragment,
 * following it from the first star animation through rating, the rated view, the gift list and ads
 * to the exit. The dialog is fetched again by tag every time, because dismissal and recreation
 * remove it, and a null lookup is how a test sees that it closed. Every click is followed by idle
 * so that fragment transactions and posted work settle, and background work such as the animation
 * file and cached icons is waited on with await. State that outlives a test, in the AdManager
 * singleton and in StartApp, is reset in setUp.
 */
package unnamed;

import static kx.com.app.equalizer.StartApp.await;
import static kx.com.app.equalizer.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;

import music.volume.equalizer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import kx.com.app.equalizer.StartApp;

@RunWith(RobolectricTestRunner.class)
public class PromotionExitRateDialogTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Resets state held in StartApp that would otherwise carry over from one test to the next.
        StartApp.resetStandIns();
        // AdManager is a singleton, so a native ad loaded by an earlier test would still be held.
        AdManager.getInstance().releaseNativeAd();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    private PromotionExitRateDialog open() {
        // idle lets the fragment transaction commit before the tag lookup.
        PromotionUtils.showExitDialog(activity, true);
        idle();
        return dialog();
    }

    private PromotionExitRateDialog dialog() {
        // The fragment is looked up on every call rather than kept, because recreation and
        // dismissal change what the manager holds.
        return (PromotionExitRateDialog) activity.getSupportFragmentManager().findFragmentByTag(PromotionExitRateDialog.CLASS_NAME);
    }

    private void click(int id) {
        // requireView throws once the dialog is gone, so clicks are only valid while it is shown.
        dialog().requireView().findViewById(id).performClick();
        idle();
    }

    /** Waits for the star animation, whose file loads in the background, to run to its end. */
    private static void awaitAnimationEnd(PromotionExitRateDialog dialog) throws InterruptedException {
        await(() -> dialog.mAnimationView.getVisibility() != View.VISIBLE);
    }

    private void loadGiftItems() {
        // Loads the app list from the bundled resource, then the exit ads, which the callback
        // stores through setExitAds.
        PromotionUtils.loadAppList(activity, "/MediaAppList.xml");
        PromotionUtils.loadExitAds(activity, data -> {
            PromotionUtils.setExitAds(data);
            return true;
        });
    }

    @Test
    public void opensWithStarsWhoseRowReplacesTheAnimationAndClosesWhenRecreated() throws Exception {
        PromotionExitRateDialog dialog = open();
        assertEquals(View.VISIBLE, dialog.mGroupRate.getVisibility());
        assertEquals(View.GONE, dialog.mRatedGiftLayout.getVisibility());
        // The rate button stays disabled until a star is chosen.
        assertFalse(dialog.mBtnRate.isEnabled());
        awaitAnimationEnd(dialog);
        assertEquals(View.INVISIBLE, dialog.mAnimationView.getVisibility());
        // When the animation ends it is hidden, and the real star row shows in its place.
        assertEquals(View.VISIBLE, dialog.mStarList.get(0).getVisibility());

        controller.recreate();
        activity = controller.get();
        idle();
        // Recreating the activity closes the dialog rather than restoring it.
        assertNull(dialog());
    }

    @Test
    public void opensRatedWhenTheAppIsRated() {
        // With APP_RATE already stored, the dialog opens straight into the rated view, whose rate
        // button becomes a cancel button.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("APP_RATE", true).apply();
        PromotionExitRateDialog dialog = open();
        assertTrue(dialog.mIsRated);
        assertEquals(View.VISIBLE, dialog.mRatedGiftLayout.getVisibility());
        assertEquals(activity.getString(android.R.string.cancel), dialog.mBtnRate.getText().toString());
    }

    @Test
    public void tappingAStarSelectsItAndThoseBeforeAndStopsTheAnimation() throws Exception {
        PromotionExitRateDialog dialog = open();
        awaitAnimationEnd(dialog);
        // The animation is restarted by hand so the test can see a star tap stop it.
        dialog.mAnimationView.setVisibility(View.VISIBLE);
        dialog.mAnimationView.playAnimation();
        assertTrue(dialog.mAnimationView.isAnimating());
        click(R.id.iv_3_star);
        assertFalse(dialog.mAnimationView.isAnimating());
        assertEquals(View.INVISIBLE, dialog.mAnimationView.getVisibility());
        for (int i = 0; i < 5; i++) {
            // Tapping the third star selects it and every star before it, indexes 0 to 2.
            assertEquals(i <= 2, dialog.mStarList.get(i).isSelected());
        }
        assertTrue(dialog.mBtnRate.isEnabled());
        // The button's tag holds the zero-based index of the chosen star, 2 for three stars.
        assertEquals(2, dialog.mBtnRate.getTag());
        // Robolectric's ViewAnimator shadow keeps its own displayed index, so the image is looked up.
        boolean shown = false;
        for (int i = 0; i < dialog.mImageSwitcher.getChildCount(); i++) {
            Drawable image = ((ImageView) dialog.mImageSwitcher.getChildAt(i)).getDrawable();
            shown |= image != null && shadowOf(image).getCreatedFromResId() == R.drawable.ic_rating_3_star;
        }
        assertTrue(shown);
    }

    @Test
    public void ratingBelowFiveStarsSavesItAndWithoutGiftsFinishes() {
        open();
        click(R.id.iv_2_star);
        click(R.id.btn_rate);
        // A two-star rating shows the submitted toast, stores APP_RATE and logs the star count
        // under "PromotionUtils".
        assertEquals(activity.getString(R.string.rate_submitted), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false));
        assertTrue(ShadowLog.getLogsForTag("PromotionUtils").stream().anyMatch(l -> l.msg.equals("rate_star rate_star_with_anim=2")));
        // With no gift items loaded, rating closes the dialog and finishes the activity.
        assertNull(dialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveStarsOpenTheRatePageThenTheRatedViewWhoseCancelOnlyCloses() {
        loadGiftItems();
        open();
        click(R.id.iv_5_star);
        click(R.id.btn_rate);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Five stars instead open the store page for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals(activity.getString(R.string.coocent_rate_feedback_message), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false));
        // The dialog stays open and switches to the rated view.
        assertEquals(View.VISIBLE, dialog().mRatedGiftLayout.getVisibility());

        // The button now only dismisses, and the activity keeps running.
        click(R.id.btn_rate);
        assertNull(dialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterARewardPromotionIsOff() {
        loadGiftItems();
        MobileAds.setFillForTest(true);
        // The listener does nothing; the test only needs a rewarded ad to have been shown.
        AdManager.getInstance().showRewardedAd(activity, new RewardedAdListener() {
            public void onUserEarnedReward() {
            }

            public void onRewardedVideoAdClosed() {
            }

            public void onRewardedVideoAdOpened() {
            }
        });
        PromotionExitRateDialog dialog = open();
        // After a reward the gift area stays hidden and no native ad is placed, even though gift
        // items are loaded.
        assertEquals(View.GONE, dialog.mGiftLayout.getVisibility());
        assertNull(AdManager.getInstance().getNativeAdLayout());
    }

    @Test
    public void exitFinishesAfterTheExitAdWhenOneIsReady() {
        open();
        // With no interstitial ready, exit closes the dialog and finishes the activity at once.
        click(R.id.btn_exit);
        assertNull(dialog());
        assertTrue(activity.isFinishing());

        // Calling setUp again gives a fresh activity and fresh ad state inside the same test.
        setUp();
        MobileAds.setFillForTest(true);
        AdManager.getInstance().loadInterstitial(activity, 4);
        open();
        click(R.id.btn_exit);
        assertNull(dialog());
        // With an interstitial ready, exit shows it and holds back the finish.
        assertFalse(activity.isFinishing());
        // Coming back to the activity after the ad completes the exit.
        PromotionUtils.onResume(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void giftShowsTheFirstItemAndItsGridOpensTheStore() throws Exception {
        loadGiftItems();
        // Cached icons are named by package with a png suffix; a 3 by 3 bitmap is written here so
        // the test can tell the loaded icon from anything else.
        File icon = new File(PromotionUtils.iconCachePath, "org.videolan.vlc.png");
        icon.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PromotionExitRateDialog dialog = open();
        View view = dialog.requireView();
        assertEquals(View.VISIBLE, dialog.mGiftLayout.getVisibility());
        // The first app in the list fills the title and the description.
        assertEquals("VLC", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Plays music and video files", ((TextView) view.findViewById(R.id.tv_description)).getText().toString());
        ImageView iconView = view.findViewById(R.id.iv_icon);
        // The icon decodes in the background, so the test waits until the drawable holds the
        // 3-pixel-wide bitmap.
        await(() -> ((BitmapDrawable) iconView.getDrawable()).getBitmap().getWidth() == 3);
        assertEquals(3, ((BitmapDrawable) iconView.getDrawable()).getBitmap().getWidth());

        click(R.id.btn_install);
        // Install opens that package's store page with a referrer attached.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details?id=org.videolan.vlc&referrer="));
        RecyclerView grid = view.findViewById(R.id.rv_gift);
        assertEquals(4, grid.getAdapter().getItemCount());
        // The grid is clicked only from the rated view, and idle lets it lay out its children
        // before one is clicked.
        dialog.showRatedView();
        idle();
        grid.getChildAt(1).performClick();
        // The grid's second item opens its own store page, with a URL-encoded referrer naming this
        // app's package and the exit placement.
        assertEquals("market://details?id=com.spotify.music&referrer=utm_source%3Dexamplevendor_exit_bottom_ad_music.volume.equalizer%26utm_medium%3Dclick_download",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLoadedNativeAdIsAddedAboveTheRateArea() {
        MobileAds.setFillForTest(true);
        PromotionExitRateDialog dialog = open();
        View ad = AdManager.getInstance().getNativeAdLayout();
        // The loaded native ad is added to the exit layout and constrained to sit above the rate
        // area.
        assertSame(dialog.mExitLayout, ad.getParent());
        assertEquals(R.id.layout_rate, ((ConstraintLayout.LayoutParams) ad.getLayoutParams()).bottomToTop);
    }

    @Test
    public void theDismissBroadcastClosesTheDialog() {
        open();
        // The action is this package name followed by ".DISMISS_RATE", and the open dialog closes
        // on it.
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".DISMISS_RATE"));
        idle();
        assertNull(dialog());
    }
}
