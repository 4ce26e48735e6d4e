// Stand-in for the ads service's ad info record (zzag): what an ad response says about the ad.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzag {
    public final Context context;
    public String responseInfo;
    public String details;
    public String configValue;
    public String adUnitId;

    public zzag(Context context) {
        this.context = context;
    }

    public void zzem(String responseInfo) {
        this.responseInfo = responseInfo;
    }

    public void zzen(String details) {
        this.details = details;
    }

    public void zzad(String configValue) {
        this.configValue = configValue;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
