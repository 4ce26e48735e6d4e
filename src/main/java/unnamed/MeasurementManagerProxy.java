/*
 * Client-side binder proxy: register() writes the wrapper and then the request into a parcel and
 * sends it as transaction 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MeasurementManagerProxy extends BinderProxy implements MeasurementManager {
    public MeasurementManagerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public final void register(ObjectWrapper objectWrapper, MeasurementRequest measurementRequest) {
        Parcel parcel = obtainParcel();
        // The write order must match the order in which the remote side reads the two values.
        ParcelWriter.write(parcel, objectWrapper);
        ParcelWriter.write(parcel, measurementRequest);
        transact(2, parcel);
    }
}
