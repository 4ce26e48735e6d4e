package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class UpdateUrlsCallbackProxy extends BinderProxy implements UpdateUrlsCallback {
    public UpdateUrlsCallbackProxy(IBinder impl) {
        // The interface token must match the remote stub's descriptor exactly.
        super(impl, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
    }

    @Override
    public final void onUpdateUrls(List<Uri> clickPatterns) {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        obtainAndWriteInterfaceToken.writeTypedList(clickPatterns);
        // Transaction code 1 must match the receiving stub's code for onUpdateUrls; onError uses
        // 2.
        transact(1, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void onError(String error) {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        obtainAndWriteInterfaceToken.writeString(error);
        transact(2, obtainAndWriteInterfaceToken);
    }
}
