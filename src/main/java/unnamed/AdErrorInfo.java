/*
 * Immutable pair of error code and message that can be written to a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Why an ad failed: its error code and message. */
public final class AdErrorInfo implements Parcelable {
    public final int code;
    public final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The code goes before the message, so any reader must take them in that order.
        parcel.writeInt(code);
        parcel.writeString(message);
    }
}
