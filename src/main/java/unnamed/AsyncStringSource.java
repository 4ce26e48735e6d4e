/*
 * Pairs a string that is not yet available with the executor that should handle it, so the two
 * travel together.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A string that arrives later, with the executor to handle it on. */
public final class AsyncStringSource {
    public final PendingResult<String> value;
    public final Executor executor;

    public AsyncStringSource(PendingResult<String> value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}
