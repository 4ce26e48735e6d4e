/*
 * Binder stub that answers transaction code 1 by calling onAdPresented() and writing an empty
 * success reply; any other code returns false to mark it unhandled.
 */
package unnamed;

import android.os.Parcel;

public abstract class AppOpenPresentationCallbackStub extends BinderStub implements AppOpenCallback {
    public AppOpenPresentationCallbackStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        onAdPresented();
        reply.writeNoException();
        return true;
    }
}
