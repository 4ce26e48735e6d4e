// Stand-in for the ads service's request error (zzap): its message and code.
package com.google.android.gms.ads.internal.util;

public final class zzap {
    public final String zzack;
    public final int errorCode;

    public zzap(String message, int errorCode) {
        this.zzack = message;
        this.errorCode = errorCode;
    }
}
