package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MeasurementManagerProxy extends BinderProxy implements MeasurementManager {
    public MeasurementManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public final void register(ObjectWrapper objectWrapper, MeasurementRequest measurementRequest) {
        Parcel obtainParcel = obtainParcel();
        ParcelWriter.write(obtainParcel, objectWrapper);
        ParcelWriter.write(obtainParcel, measurementRequest);
        transact(2, obtainParcel);
    }
}
