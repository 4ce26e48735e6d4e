// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (an ad service,
// not rebuilt here): why an ad request ended without an ad.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        // Gives "domain code: message" here, whereas the SDK's LoadAdError gives a JSON text of
        // its code, message, domain, cause and response info.
        return domain + " " + code + ": " + message;
    }
}
