/*
 * Stores the array as given, so bindings is shared with the caller.
 */
package unnamed;

/** The binding of each argument; null where an argument is skipped. */
public final class CallTargets {
    public final Binding[] bindings;

    public CallTargets(Binding[] bindings) {
        this.bindings = bindings;
    }
}
