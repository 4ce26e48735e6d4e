/*
 * A binder interface; a success arrives through onAdLoaded, and a failure arrives either as a bare
 * code or as error info.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** The remote callback of an instream ad load. */
public interface InstreamAdLoadCallback extends IInterface {
    void onAdLoaded(InstreamAdRemote ad) throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdFailedWithError(AdErrorInfo error) throws RemoteException;
}
