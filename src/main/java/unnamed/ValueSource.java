package unnamed;

/** Where a keyed value comes from. */
public interface ValueSource {
}
