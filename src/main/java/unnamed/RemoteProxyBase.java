/*
 * Sends calls over a binder. A subclass takes a parcel from obtainParcel(), writes its arguments
 * after the interface token, and passes it to sendTransaction() with a transaction code. The token
 * lets the receiving side check the descriptor before it reads arguments. Calls use flag 0, so
 * they are synchronous, and the reply is only checked for an exception.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The calling side of a binder interface: each call is a parcel sent under a transaction code. */
public class RemoteProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public RemoteProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel that starts with the interface token. */
    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data under code and reads the reply's exception; both parcels are recycled. A
     * RemoteException is logged, never thrown.
     */
    protected final void sendTransaction(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            AdLog.logError("#007 Could not call remote method.", e);
        } finally {
            // The data parcel is recycled here as well, so a caller must not touch it after
            // sending.
            data.recycle();
            reply.recycle();
        }
    }
}
