// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (an ad service, not
// rebuilt here): an empty view where a banner would show.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Here this only removes the child views; the SDK's AdView.destroy also destroys its ad, and
     * the view must not be used afterwards.
     */
    public void destroy() {
        removeAllViews();
    }
}
