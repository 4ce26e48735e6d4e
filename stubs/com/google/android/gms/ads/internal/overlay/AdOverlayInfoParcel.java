// Stand-in for the ads service's description of an ad overlay to show.
package com.google.android.gms.ads.internal.overlay;

public final class AdOverlayInfoParcel {
}
