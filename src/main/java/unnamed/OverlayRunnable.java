/*
 * Runs an ad overlay: it calls zzp.zzkp, then passes the value zzapp.b derives from the held
 * activity, the overlay parcel and true to zzo.zza.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.internal.ads.zzapp;

public final class OverlayRunnable implements Runnable {
    public final zzapp activity;
    public final AdOverlayInfoParcel parcel;

    public OverlayRunnable(zzapp activity, AdOverlayInfoParcel parcel) {
        this.activity = activity;
        this.parcel = parcel;
    }

    @Override
    public final void run() {
        zzp.zzkp();
        zzo.zza(zzapp.b(this.activity), this.parcel, true);
    }
}
