/*
 * Forwards an ad failure to the local dispatcher first and then, if a remote callback exists,
 * sends it twice: once as the full error object and once as just its code. Each remote call
 * catches and logs its own RemoteException, so a failed first call does not stop the second.
 */
package unnamed;

import android.os.RemoteException;

public final class AdEventForwarder implements AdFailureListener {
    public final AdFailureDispatcher callback;
    public final InstreamAdLoadCallback remoteListener;

    public AdEventForwarder(AdFailureDispatcher callback, InstreamAdLoadCallback remoteListener) {
        this.callback = callback;
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onAdFailed(AdErrorInfo event) {
        callback.onAdFailed(event);
        if (remoteListener != null) {
            try {
                remoteListener.onAdFailedWithError(event);
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            }
        }

        if (remoteListener != null) {
            try {
                remoteListener.onAdFailedToLoad(event.code);
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            }
        }
    }
}
