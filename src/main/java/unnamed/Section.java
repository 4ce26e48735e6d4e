/*
 * Abstract, holding only four public mutable longs that its subclasses share.
 */
package unnamed;

/** An entry read from an ELF file. */
public abstract class Section {
    public long value;
    public long address;
    public long size;
    public long info;
}
