/*
 * One callback, fired once an app open ad has been shown.
 */
package unnamed;

/** Hears that an app open ad was shown. */
public interface AppOpenCallback {
    void onAdPresented();
}
