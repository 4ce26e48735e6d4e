/*
 * Bridges an instream ad load callback to an InstreamCallbackTask. A loaded ad completes the task,
 * and either failure callback fails it with an IllegalStateException that carries the error code.
 */
package unnamed;

import android.os.IBinder;

/** Completes its task with the loaded instream ad, or fails it with the load error. */
public final class InstreamLoadCallback implements InstreamAdLoadCallback {
    public final InstreamCallbackFunction function;
    public final InstreamCallbackTask<Object> task;

    public InstreamLoadCallback(InstreamCallbackFunction function, InstreamCallbackTask<Object> task) {
        this.function = function;
        this.task = task;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onAdLoaded(InstreamAdRemote ad) {
        task.complete(ad);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        task.completeExceptionally(new IllegalStateException("Instream ad failed to load: " + errorCode));
    }

    @Override
    public void onAdFailedWithError(AdErrorInfo error) {
        // Only the error info's code is kept, so both failure paths fail the task in the same way.
        onAdFailedToLoad(error.code);
    }
}
