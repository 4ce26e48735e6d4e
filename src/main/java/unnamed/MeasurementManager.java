/*
 * Takes a binder-wrapped context and a request; it may fail with RemoteException.
 */
package unnamed;

import android.os.RemoteException;

/** Registers ad measurement requests. */
public interface MeasurementManager {
    void register(ObjectWrapper context, MeasurementRequest request) throws RemoteException;
}
