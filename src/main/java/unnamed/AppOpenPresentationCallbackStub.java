package unnamed;

import android.os.Parcel;

public abstract class AppOpenPresentationCallbackStub extends BinderStub implements AppOpenCallback {
    public AppOpenPresentationCallbackStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        onAdPresented();
        parcel2.writeNoException();
        return true;
    }
}
