/*
 * Returns a TaskFuture right away. A thread of the executor later completes it with the callable's
 * result or with the error it threw.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Runs callables on an executor, each giving a future of its result. */
public class TaskRunner {
    private final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }

    public <T> TaskFuture<T> submit(Callable<T> task) {
        TaskFuture<T> future = new TaskFuture<>();
        executor.execute(() -> {
            // Catching Throwable rather than Exception means that even an Error completes the
            // future, so waiters are never left hanging.
            try {
                future.complete(task.call());
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }
}
