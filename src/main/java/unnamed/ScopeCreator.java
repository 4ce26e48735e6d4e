/*
 * Rebuilds a Scope from a safe-parcel by reading tagged fields up to the object's end position.
 * Field 1 is kept as the version code and field 2 as the scope string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the field loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String scopeUri = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                // Unknown field ids are skipped using their header, so extra fields don't stop the
                // read.
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                scopeUri = SafeParcelReader.createString(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Missing fields keep their defaults: version 0 and a null string.
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
