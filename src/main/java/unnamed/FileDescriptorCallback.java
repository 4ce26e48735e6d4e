/*
 * Forwards the result of an asynchronous request to the listener held by a StreamSink: success
 * becomes an input stream, and failure becomes a zzas built from the error's zzack and errorCode.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzap;
import com.google.android.gms.ads.internal.util.zzas;

public final class FileDescriptorCallback extends BaseCallback {
    public final StreamSink sink;

    public FileDescriptorCallback(StreamSink streamSink) {
        this.sink = streamSink;
    }

    @Override
    public final void onSuccess(ParcelFileDescriptor parcelFileDescriptor) {
        // AutoCloseInputStream closes the descriptor when the stream is closed, so closing the
        // stream is up to the listener.
        this.sink.listener.onStreamReady(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor));
    }

    @Override
    public final void onFailure(zzap error) {
        this.sink.listener.onStreamError(new zzas(error.zzack, error.errorCode));
    }
}
