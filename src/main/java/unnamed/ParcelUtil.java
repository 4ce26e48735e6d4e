/*
 * Forwards to ParcelWriter.writeInterface, which writes the wrapper's binder into the parcel.
 */
package unnamed;

import android.os.Parcel;

/** Writes an object wrapper into a binder reply. */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static void writeObjectWrapper(Parcel parcel, ObjectWrapper wrapper) {
        ParcelWriter.writeInterface(parcel, wrapper);
    }
}
