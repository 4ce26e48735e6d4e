// Stand-in for the ads service's internal locator (zzp): zzku() is its error reporter, which logs;
// zzkp() readies the ad overlay, which needs nothing here.
package com.google.android.gms.ads.internal;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class zzp {
    private static final zzp INSTANCE = new zzp();

    private zzp() {
    }

    public static zzp zzku() {
        return INSTANCE;
    }

    public static zzp zzkp() {
        return INSTANCE;
    }

    /** Reports an exception caught at the named place. */
    public void e(Throwable error, String where) {
        Logger.getLogger("Ads").log(Level.WARNING, where, error);
    }
}
