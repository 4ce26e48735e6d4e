/*
 * DEFAULT is the only constant, so every resolved argument has this one state.
 */
package unnamed;

/** The state of a resolved argument. */
public enum Status {
    DEFAULT
}
