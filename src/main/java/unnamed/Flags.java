/*
 * A thread-safe map of flag values; Flags.getInstance hands back the FlagStore singleton, so every
 * caller shares one set of values.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The configured values of the flags; a flag not set has its default. */
public class Flags {
    private final Map<ConfigFlag<?>, Object> values = new ConcurrentHashMap<>();

    public static Flags getInstance() {
        return FlagStore.getInstance();
    }

    @SuppressWarnings("unchecked")
    public final <T> T get(ConfigFlag<T> flag) {
        return values.containsKey(flag) ? (T) values.get(flag) : flag.defaultValue;
    }

    public final <T> void set(ConfigFlag<T> flag, T value) {
        // A set value takes precedence over the default from then on; ConcurrentHashMap accepts no
        // null values, so passing null throws NullPointerException.
        values.put(flag, value);
    }
}
