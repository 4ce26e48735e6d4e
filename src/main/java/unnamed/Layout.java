/*
 * An immutable record of an entry table: where it starts, the distance between entries, and
 * whether the file is big-endian.
 */
package unnamed;

/** Where a table of ELF entries lies, how far apart they are, and the file's byte order. */
public final class Layout {
    public final boolean bigEndian;
    public final long offset;
    public final int stride;

    public Layout(boolean bigEndian, long offset, int stride) {
        this.bigEndian = bigEndian;
        this.offset = offset;
        this.stride = stride;
    }
}
