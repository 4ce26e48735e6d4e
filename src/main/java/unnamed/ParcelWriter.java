/*
 * Static helpers for writing binder call arguments, with write overloads that choose the writer by
 * the argument's declared type.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes binder call arguments into a parcel. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** The interface's binder, or null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** 0 for null, else 1 and the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // The leading int lets the reading side tell null from a value before it reads the value's
        // fields; null writes just 0.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * Overloads resolve at compile time, so an argument declared as both IInterface and Parcelable
     * needs a cast to pick one.
     */
    public static void write(Parcel parcel, IInterface value) {
        writeInterface(parcel, value);
    }

    public static void write(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }
}
