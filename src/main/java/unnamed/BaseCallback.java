/*
 * Subclasses must handle both the descriptor on success and the error on failure.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzap;

/** Receives the file descriptor of a stream request, or its error. */
public abstract class BaseCallback {
    public abstract void onSuccess(ParcelFileDescriptor descriptor);

    public abstract void onFailure(zzap error);
}
