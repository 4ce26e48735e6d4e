/*
 * Touch listener that hands each MotionEvent to d() on the object returned by zzj.G7(host), when
 * that is non-null. It always returns false, so the view's normal touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzj;

public final class TouchForwarder implements View.OnTouchListener {
    public final zzj host;

    public TouchForwarder(zzj touchHost) {
        this.host = touchHost;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (zzj.G7(this.host) != null) {
            zzj.G7(this.host).d(event);
            return false;
        }
        return false;
    }
}
