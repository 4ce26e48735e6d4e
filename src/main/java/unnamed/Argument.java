/*
 * Describes one call argument: its kind, its flags and a support level per item, packed into an
 * int.
 */
package unnamed;

/** An argument of a call, and how well it supports each item of a candidate. */
public interface Argument {
    int kind();

    /** The low two bits are the support level, 0 to 3. */
    int levelOf(Object item);

    int flags();
}
