/*
 * Pairs a listener with the executor on which its calls are made.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A listener together with the executor its calls run on. */
public class DispatchedTask<T> {
    public final T listener;
    public final Executor executor;

    public DispatchedTask(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
