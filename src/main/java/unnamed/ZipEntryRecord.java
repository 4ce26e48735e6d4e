/*
 * Holds the metadata and raw header bytes of one ZIP entry as a value. equals and hashCode cover
 * every field and compare the header array by content, so records built from equal data match even
 * when their arrays are distinct objects. The fields are public and mutable, so a record changed
 * after being used as a hash key will no longer be found under it.
 */
package unnamed;

import java.util.Arrays;
import java.util.zip.ZipEntry;

/**
 * A ZIP entry together with its header bytes.
 */
public final class ZipEntryRecord {

    public String name;
    public long size;
    public int compressionMethod;
    public boolean isPartial;
    public boolean isEndOfArchive;
    /**
     * Stored without copying, so later changes to the caller's array change this record's equality
     * and hash.
     */
    public byte[] headerBytes;

    public ZipEntryRecord() {}

    public ZipEntryRecord(String name, long size, int compressionMethod, boolean isPartial, boolean isEndOfArchive, byte[] headerBytes) {
        this();
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        this.headerBytes = headerBytes;
    }

    /**
     * The parameter order differs from the constructor's: headerBytes comes before isEndOfArchive
     * here and is swapped back when forwarding.
     */
    public static ZipEntryRecord create(String name, long size, int compressionMethod, boolean isPartial, byte[] headerBytes, boolean isEndOfArchive) {
        return new ZipEntryRecord(name, size, compressionMethod, isPartial, isEndOfArchive, headerBytes);
    }

  public final boolean isDirectory() {
    // A null name counts as not a directory; otherwise a trailing slash marks one, so "a/b/" is a
    // directory and "a/b" is not.
    if (this.getName() == null) {
      return false;
    }
    return this.getName().endsWith("/");
  }

  public final boolean isStored() {
    return this.getCompressionMethod() == ZipEntry.STORED;
  }

  public String getName() {
    return name;
  }

  public long getSize() {
    return size;
  }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ZipEntryRecord) {
            ZipEntryRecord that = (ZipEntryRecord) obj;
            return (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
                    && this.size == that.getSize()
                    && this.compressionMethod == that.getCompressionMethod()
                    && this.isPartial == that.isPartial()
                    && this.isEndOfArchive == that.isEndOfArchive()
                    && Arrays.equals(this.headerBytes, that.headerBytes);
        }
        return false;
    }

  /** Compression method used for storing this entry in the ZIP archive; 0 is STORED. */
  public int getCompressionMethod() {
    return compressionMethod;
  }

  public boolean isPartial() {
    return isPartial;
  }

  public boolean isEndOfArchive() {
    return isEndOfArchive;
  }

    @Override
    public int hashCode() {
        // Each field is mixed in after a multiply by 1000003, so the order of fields affects the
        // result.
        int h = 1;
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        // XORing the high 32 bits onto the low ones lets both halves of the size count after the
        // compound assignment narrows to int; for example, size 0x100000002 contributes 3.
        h ^= (size >>> 32) ^ size;
        h *= 1000003;
        h ^= compressionMethod;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= isPartial ? 1231 : 1237;
        h *= 1000003;
        h ^= isEndOfArchive ? 1231 : 1237;
        h *= 1000003;
        h ^= Arrays.hashCode(headerBytes);
        return h;
    }

  public byte[] getHeaderBytes() {
    return headerBytes;
  }

    @Override
    public String toString() {
        return "ZipEntry{"
                + "name=" + name + ", "
                + "size=" + size + ", "
                + "compressionMethod=" + compressionMethod + ", "
                + "isPartial=" + isPartial + ", "
                + "isEndOfArchive=" + isEndOfArchive + ", "
                + "headerBytes=" + Arrays.toString(headerBytes)
                + "}";
    }
}
