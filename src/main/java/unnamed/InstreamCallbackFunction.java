package unnamed;

import android.os.RemoteException;

public final class InstreamCallbackFunction implements AsyncTransform {
    public final InstreamAdConfig callback;

    /**
     * The loader argument is not kept; only the config is used.
     */
    public InstreamCallbackFunction(InstreamAdLoader local, InstreamAdConfig callback) {
        this.callback = callback;
    }

    @Override
    public final PendingResult apply(Object remote) throws RemoteException {
        InstreamAdService server = (InstreamAdService) remote;
        InstreamCallbackTask task = new InstreamCallbackTask<>();
        server.requestAd(callback, new InstreamLoadCallback(this, task));
        return task;
    }
}
