package com.google.android.gms.ads.mediation;

/** Stand-in for the ads service's callback of a mediation adapter's initialization. */
public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String errorMessage);
}
