/*
 * Given a remote instream ad service, requests an ad with the stored config. It returns a new
 * pending task that is handed to the request inside an InstreamLoadCallback; the loader argument
 * is not kept.
 */
package unnamed;

import android.os.RemoteException;

public final class InstreamCallbackFunction implements AsyncTransform {
    public final InstreamAdConfig config;

    public InstreamCallbackFunction(InstreamAdLoader loader, InstreamAdConfig config) {
        this.config = config;
    }

    @Override
    public final PendingResult apply(Object remote) throws RemoteException {
        InstreamAdService server = (InstreamAdService) remote;
        InstreamCallbackTask task = new InstreamCallbackTask<>();
        server.requestAd(config, new InstreamLoadCallback(this, task));
        return task;
    }
}
