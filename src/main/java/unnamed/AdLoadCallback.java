/*
 * Subclasses override only the outcome they need; AdManager.loadNativeAd calls exactly one of the
 * two per request.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;

/** Told how an ad request ended; both events do nothing unless overridden. */
public abstract class AdLoadCallback {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
