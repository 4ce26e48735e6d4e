// Stand-in for the ads service's system property reader (zzca).
package com.google.android.gms.ads.internal.util;

public final class zzca {
    private zzca() {
    }

    /** The value of the system property, or "" when it is not set. */
    public static String zzep(String key) {
        return key.isEmpty() ? "" : System.getProperty(key, "");
    }
}
