/*
 * Registers itself as the local interface for its descriptor and then routes each incoming call:
 * system codes go to Binder, and interface codes are checked and passed to dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The receiving side of a binder interface: checks the token and dispatches each call. */
public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles a call; false for a code the interface does not have. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, which Binder handles without
        // a token check.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the caller wrote a different descriptor.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }
}
