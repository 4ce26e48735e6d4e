/*
 * A single, eagerly created instance that asks MobileAds for banner, interstitial, native and
 * rewarded ads and remembers what is loaded. The interstitial and the exit ad share one readiness
 * flag: loadInterstitial sets it, and showInterstitial and showExitAd each consume it, so one load
 * is shown at most once. The native ad lives in nativeAdLayout from loadNativeAd until
 * releaseNativeAd or resetAdState drops it. Every request and callback runs on the caller's thread
 * before the method returns.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * The app's ads: banner, interstitial (also shown as the exit ad), native ad for the exit dialog
 * and rewarded ad, each asked of the ad service (MobileAds).
 */
public final class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    private FrameLayout nativeAdLayout;
    /**
     * Set only by a successful loadInterstitial and cleared when the ad is shown.
     */
    private boolean interstitialReady;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Adds a banner to the layout and returns it. */
    public AdView loadBanner(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        // The view is added before the request, so a failed request still leaves an empty AdView
        // in the layout, and the view is returned either way.
        layout.addView(adView);
        LoadAdError error = MobileAds.request("banner");
        if (error != null) {
            Log.i(TAG, "banner: " + error);
        }
        return adView;
    }

    public void loadInterstitial(Activity activity, int placement) {
        LoadAdError error = MobileAds.request("interstitial " + placement);
        // A failed load also clears a flag left over from an earlier success.
        interstitialReady = error == null;
        if (error != null) {
            Log.i(TAG, "interstitial: " + error);
        }
    }

    /** Shows the interstitial if one is loaded; the listener hears when it closes. */
    public boolean showInterstitial(AdCloseListener listener) {
        // Goes through showExitAd, so it consumes the same loaded ad. When none is loaded, the
        // listener is not called and the caller must carry on by itself.
        if (!showExitAd()) {
            return false;
        }
        listener.onAdClosed();
        return true;
    }

    public boolean isExitAdReady() {
        return interstitialReady;
    }

    /** Shows the loaded interstitial as the exit ad; false when there is none. */
    public boolean showExitAd() {
        if (!interstitialReady) {
            return false;
        }
        // Cleared before returning so the same load is never shown twice; isExitAdReady stays
        // false until loadInterstitial succeeds again.
        interstitialReady = false;
        return true;
    }

    public FrameLayout getNativeAdLayout() {
        return nativeAdLayout;
    }

    public void loadNativeAd(Activity activity, AdLoadCallback callback) {
        LoadAdError error = MobileAds.request("native");
        if (error != null) {
            // On failure the field keeps whatever layout it already held.
            callback.onAdFailedToLoad(error);
            return;
        }
        nativeAdLayout = new FrameLayout(activity);
        nativeAdLayout.addView(new AdView(activity));
        callback.onAdLoaded();
    }

    public void releaseNativeAd() {
        // The null check makes repeated calls harmless.
        if (nativeAdLayout != null) {
            nativeAdLayout.removeAllViews();
            nativeAdLayout = null;
        }
    }

    /** Drops the native ad, so that the next exit dialog asks for a fresh one. */
    public void resetAdState() {
        releaseNativeAd();
    }

    /** Shows a rewarded ad; an earned reward makes the app ad-free (PromotionUtils.isAdFree). */
    public void showRewardedAd(Activity activity, RewardedAdListener listener) {
        LoadAdError error = MobileAds.request("rewarded");
        if (error != null) {
            Log.i(TAG, "rewarded: " + error);
            return;
        }
        listener.onRewardedVideoAdOpened();
        // Set before onUserEarnedReward so the listener already sees the ad-free flag. On a failed
        // request, no listener method is called at all.
        PromotionUtils.rewarded = true;
        listener.onUserEarnedReward();
        listener.onRewardedVideoAdClosed();
    }
}
