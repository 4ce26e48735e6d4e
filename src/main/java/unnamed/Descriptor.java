/*
 * Pairs a name with a detail, both stored exactly as given.
 */
package unnamed;

/** Describes an object by its name and an optional detail. */
public final class Descriptor {
    public final String name;
    public final String detail;

    public Descriptor(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }
}
