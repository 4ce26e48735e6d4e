/*
 * The private constructor means no instance is ever made outside the class.
 */
package unnamed;

/** Marks the constructors that generated code calls with a null last argument. */
public final class SyntheticMarker {
    private SyntheticMarker() {
    }
}
