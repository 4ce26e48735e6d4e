// Stand-in for the Google Mobile Ads SDK's ad network (an ad service, not rebuilt here): no ad
// network answers, so every request ends in "no fill". Only a test's own call to setFillForTest
// makes requests fill (the filled ad is an empty AdView).
package com.google.android.gms.ads;

public final class MobileAds {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static boolean fill;

    private MobileAds() {
    }

    public static void setFillForTest(boolean value) {
        fill = value;
    }

    /** Asks for one ad of the format: null when it is filled, else the error. */
    public static LoadAdError request(String format) {
        return fill ? null : new LoadAdError(ERROR_CODE_NO_FILL, "No fill for " + format, "com.google.android.gms.ads");
    }
}
