/*
 * Sends update-URL callbacks across a binder: each method writes its argument into a parcel
 * obtained from the base proxy and transacts it, using code 1 for the URI list and code 2 for an
 * error string.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class UpdateUrlsCallbackProxy extends BinderProxy implements UpdateUrlsCallback {
    public UpdateUrlsCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
    }

    @Override
    public final void onUpdateUrls(List<Uri> clickPatterns) {
        Parcel parcel = obtainParcel();
        parcel.writeTypedList(clickPatterns);
        transact(1, parcel);
    }

    @Override
    public final void onError(String error) {
        Parcel parcel = obtainParcel();
        parcel.writeString(error);
        transact(2, parcel);
    }
}
