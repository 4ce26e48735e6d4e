/*
 * A DispatchedTask for ad listeners that adds nothing to its fields.
 */
package unnamed;

import java.util.concurrent.Executor;

/** An ad listener bound to the executor its calls run on. */
public final class ExecutorBoundListener<T> extends DispatchedTask<T> {
    public ExecutorBoundListener(T listener, Executor executor) {
        super(listener, executor);
    }
}
