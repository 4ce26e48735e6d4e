/*
 * Each box keeps its type string, which is set once at construction and never changed.
 */
package unnamed;

/** A box of an MP4 file, named by its four-letter type. */
public abstract class Box {
    public final String type;

    public Box(String type) {
        this.type = type;
    }
}
