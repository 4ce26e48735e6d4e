/*
 * Single callback that AdManager.showInterstitial calls right after the interstitial is shown.
 */
package unnamed;

/** Told when a full-screen ad has closed, so that what it held back can go on. */
public interface AdCloseListener {
    void onAdClosed();
}
