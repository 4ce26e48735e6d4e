// Stand-in for the ads service's ad view host (zzj): it hands touches to its touch listener.
package com.google.android.gms.ads.internal;

import android.view.MotionEvent;

public class zzj {
    public TouchListener touchListener;

    public interface TouchListener {
        void d(MotionEvent event);
    }

    public static TouchListener G7(zzj host) {
        return host.touchListener;
    }
}
