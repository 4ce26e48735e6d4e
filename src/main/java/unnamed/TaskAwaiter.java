/*
 * await only calls Future.get. It blocks the caller, and it rethrows the task's failure as
 * ExecutionException and an interrupt as InterruptedException.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Blocks until a task is done. */
public final class TaskAwaiter {
    private TaskAwaiter() {
    }

    public static <T> T await(Future<T> task) throws ExecutionException, InterruptedException {
        return task.get();
    }
}
