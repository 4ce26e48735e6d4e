/*
 * Pairs a flag's key with the value that stands while the flag is unset.
 */
package unnamed;

/** A configuration flag: its key and the value it has until set. */
public final class ConfigFlag<T> {
    public final String key;
    public final T defaultValue;

    public ConfigFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
