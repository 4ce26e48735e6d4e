/*
 * requestAd reports its outcome through the callback rather than returning it.
 */
package unnamed;

import android.os.RemoteException;

/** The ads service that loads instream ads. */
public interface InstreamAdService {
    void requestAd(InstreamAdConfig config, InstreamAdLoadCallback callback) throws RemoteException;
}
