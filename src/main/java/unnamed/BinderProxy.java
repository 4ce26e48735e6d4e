/*
 * Sends a parcel under a transaction code by handing both to RemoteProxyBase's sendTransaction;
 * transact is final, so subclasses cannot change that path.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/** A binder proxy whose sending call is named transact. */
public class BinderProxy extends RemoteProxyBase {
    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final void transact(int code, Parcel data) {
        sendTransaction(code, data);
    }
}
