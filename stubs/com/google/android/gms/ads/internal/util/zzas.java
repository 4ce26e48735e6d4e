// Stand-in for the ads service's stream error (zzas): a message and an error code.
package com.google.android.gms.ads.internal.util;

public final class zzas extends Exception {
    public final int errorCode;

    public zzas(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
