/*
 * Holds the object in a final field for receivers in the same process; its binder side handles no
 * transaction codes.
 */
package unnamed;

import android.os.Parcel;

/** Wraps an object as a binder, so that it can be handed across a binder call. */
public final class ObjectWrapper extends BinderStub {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.wrapped = wrapped;
    }

    /**
     * Returning false reports every incoming transaction as unhandled.
     */
    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
