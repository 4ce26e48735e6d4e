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
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (zzj.G7(this.host) != null) {
            zzj.G7(this.host).d(motionEvent);
            return false;
        }
        return false;
    }
}
