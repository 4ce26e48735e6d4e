// Stand-in for the ads service's overlay host (zzapp): b() is the context it shows in.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzapp {
    private final Context context;

    public zzapp(Context context) {
        this.context = context;
    }

    public static Context b(zzapp host) {
        return host.context;
    }
}
