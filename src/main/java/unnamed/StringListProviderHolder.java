/*
 * The provider is created eagerly when the class loads, and get always returns that same instance.
 */
package unnamed;

/** Holds the one StringListProvider. */
public final class StringListProviderHolder {
    private static final StringListProvider INSTANCE = new StringListProvider();

    private StringListProviderHolder() {
    }

    public static StringListProvider get() {
        return INSTANCE;
    }
}
