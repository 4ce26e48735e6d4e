package unnamed;

import android.os.Parcel;

public abstract class CertDataStub extends CertDataBase implements CertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            ObjectWrapper wrapper = getWrapper();
            parcel2.writeNoException();
            ParcelUtil.writeObjectWrapper(parcel2, wrapper);
        } else if (i != 2) {
            return false;
        } else {
            int hash = getCertHashCode();
            parcel2.writeNoException();
            parcel2.writeInt(hash);
        }
        return true;
    }
}
