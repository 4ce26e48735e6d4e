package unnamed;

/** A mediation adapter for native ads. */
public interface NativeAdapter {
}
