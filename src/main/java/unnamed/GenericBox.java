/*
 * A Box subclass with no behaviour of its own.
 */
package unnamed;

/** A box of a type read as it is. */
public final class GenericBox extends Box {
    public GenericBox(String type) {
        super(type);
    }
}
