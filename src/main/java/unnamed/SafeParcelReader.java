/*
 * Parses a length-prefixed parcel layout. validateObjectHeader() returns the object's end, and a
 * caller then loops: readHeader(), switch on getFieldId(), then readInt(), createString() or
 * skipUnknownField(), and ensureAtEnd() last. Each field reader consumes the size first, so it
 * must run right after its header.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Reads a safe-parcelled object: a header (field id 0x4F45) and its size, then fields, each an int
 * header (field id in the low 16 bits, size in the high 16, or 0xFFFF and an int size) and its data.
 */
public final class SafeParcelReader {
    private static final int OBJECT_HEADER = 0x4F45;

    private SafeParcelReader() {
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int header) {
        // For example, header 0x00080002 gives field 2 with size 8; 0xFFFF in the top half means
        // the size follows as its own int.
        int size = header >>> 16;
        return size == 0xFFFF ? parcel.readInt() : size;
    }

    /** Returns where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end below start catches int overflow from a huge size; end past dataSize catches a size
        // longer than the parcel.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 got " + size);
        }
        return parcel.readInt();
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        // A zero-size field stands for null and leaves the position where it is.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Moving to the declared end, not where readString stopped, keeps the next header aligned
        // however much readString consumed.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
