/*
 * Single callback that receives the code and message of a failed ad.
 */
package unnamed;

/** Hears that an ad failed. */
public interface AdFailureListener {
    void onAdFailed(AdErrorInfo error);
}
