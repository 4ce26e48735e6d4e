/*
 * Created once, when the class loads; getValue is Flags.get under another name, so it gives the
 * set value or the flag's default.
 */
package unnamed;

/** The one flag store; Flags.getInstance() is the same store. */
public final class FlagStore extends Flags {
    private static final FlagStore INSTANCE = new FlagStore();

    public static FlagStore getInstance() {
        return INSTANCE;
    }

    public <T> T getValue(ConfigFlag<T> flag) {
        return get(flag);
    }
}
