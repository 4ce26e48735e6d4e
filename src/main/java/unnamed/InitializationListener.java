/*
 * Each method may throw RemoteException, because calls across processes can fail.
 */
package unnamed;

import android.os.RemoteException;

/** The remote listener of a mediation adapter's initialization. */
public interface InitializationListener {
    void onInitializationSucceeded() throws RemoteException;

    void onInitializationFailed(String errorMessage) throws RemoteException;
}
