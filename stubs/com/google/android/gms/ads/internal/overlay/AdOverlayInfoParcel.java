package com.google.android.gms.ads.internal.overlay;

/** Stand-in for the ads service's description of an ad overlay to show. */
public final class AdOverlayInfoParcel {
}
