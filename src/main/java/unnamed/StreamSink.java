/*
 * Holds one Listener, fixed at construction. A ready stream goes to onStreamReady, and a failure
 * goes to onStreamError as a zzas.
 */
package unnamed;

import java.io.InputStream;

import com.google.android.gms.ads.internal.util.zzas;

/** Where a requested stream, or its error, goes. */
public final class StreamSink {
    public final Listener listener;

    public StreamSink(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onStreamReady(InputStream stream);

        void onStreamError(zzas error);
    }
}
