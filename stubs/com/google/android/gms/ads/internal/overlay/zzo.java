// Stand-in for the ads service's overlay launcher (zzo): it starts the ad activity.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class zzo {
    public static final String ACTION = "com.google.android.gms.ads.AdActivity";

    private zzo() {
    }

    public static void zza(Context context, AdOverlayInfoParcel info, boolean shouldCallOnOverlayOpened) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
