/*
 * An immutable pair of a name and the value source it stands for.
 */
package unnamed;

/** A value source under a name. */
public final class KeyedValue {
    public final String name;
    public final ValueSource source;

    public KeyedValue(String name, ValueSource source) {
        this.name = name;
        this.source = source;
    }
}
