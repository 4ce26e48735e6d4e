/*
 * Binder stub serving two calls: code 1 replies with the wrapper from getWrapper() and code 2 with
 * the int from getCertHashCode(). Other codes return false.
 */
package unnamed;

import android.os.Parcel;

public abstract class CertDataStub extends CertDataBase implements CertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            ObjectWrapper wrapper = getWrapper();
            // The no-exception marker is written before the payload, matching the order in which
            // the caller reads the reply.
            reply.writeNoException();
            ParcelUtil.writeObjectWrapper(reply, wrapper);
        } else if (code != 2) {
            return false;
        } else {
            int hash = getCertHashCode();
            reply.writeNoException();
            reply.writeInt(hash);
        }
        return true;
    }
}
