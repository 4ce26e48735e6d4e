/*
 * Each fetch gives its signal of type T as a PendingResult, not the value itself.
 */
package unnamed;

/** Fetches a signal. */
public interface SignalProvider<T> {
    PendingResult<T> fetch();
}
