/*
 * Gives Box an empty type, for a box that has none.
 */
package unnamed;

/** A box without a type. */
public final class EmptyBox extends Box {
    public EmptyBox() {
        super("");
    }
}
