/*
 * Client-side binder proxy for the named instream ad load callback interface. Each method obtains
 * a parcel, writes its argument and sends a transaction with a fixed code. Code 1 means loaded, 2
 * means failed with an int code, and 3 means failed with an error object. These codes must match
 * the receiving side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class InstreamAdLoadCallbackProxy extends RemoteProxyBase implements InstreamAdLoadCallback {
    public InstreamAdLoadCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
    }

    @Override
    public final void onAdLoaded(InstreamAdRemote ad) {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, ad);
        sendTransaction(1, parcel);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(errorCode);
        sendTransaction(2, parcel);
    }

    @Override
    public final void onAdFailedWithError(AdErrorInfo event) {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeParcelable(parcel, event);
        sendTransaction(3, parcel);
    }
}
