/*
 * Carries one URI and writes only that URI into a parcel; describeContents returns 0 because
 * nothing written is a file descriptor.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** What an ad measurement is registered for. */
public final class MeasurementRequest implements Parcelable {
    public final Uri uri;

    public MeasurementRequest(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Uri.writeToParcel(parcel, uri);
    }
}
