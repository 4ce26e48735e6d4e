package com.google.android.gms.ads.internal.util;

/** Stand-in for the ads service's system property reader (zzca). */
public final class zzca {
    private zzca() {
    }

    /** The value of the system property, or "" when it is not set. */
    public static String zzep(String key) {
        return key.isEmpty() ? "" : System.getProperty(key, "");
    }
}
